/*
 * Error view that inflates a shared load-error layout into itself. Through RetryClickListener, a
 * tap anywhere on its root becomes an onRetry call on the registered RetryCallback.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

public class CommLoadErrLayout extends FrameLayout
{
	/**
	 * Package-visible so that RetryClickListener can read it; while it is null, taps do nothing.
	 */
	RetryCallback retryListener;

	private View rootView;
	private TextView msgView;

	public CommLoadErrLayout(Context context)
	{
		super(context);
		init();
	}

	public CommLoadErrLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		View.inflate(getContext(), R.layout.cv_comm_load_err, this);
		rootView = findViewById(R.id.errlayout_root);
		msgView = (TextView) findViewById(R.id.errlayout_msg);
		rootView.setOnClickListener(new RetryClickListener(this));
	}

	public void setRetryListener(RetryCallback retryListener)
	{
		this.retryListener = retryListener;
	}
}
