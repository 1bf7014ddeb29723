/*
 * Callback run when the user taps the load-error view to retry.
 */
package com.quameren.emaintainforseller.ui.userdefined;

public interface RetryCallback
{
	public void onRetry();
}
