/*
 * Passes a tap on CommLoadErrLayout to its retry callback and does nothing while none is set.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
	final CommLoadErrLayout layout;

	RetryClickListener(CommLoadErrLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void onClick(View v)
	{
		if(layout.retryListener != null)
		{
			layout.retryListener.onRetry();
		}
	}
}
