package com.quameren.emaintainforseller.ui.dialog;

/**
 * Shows a toast from the main thread.
 */
class ToastTask implements Runnable {

	private final String msg;
	private final int duration;

	ToastTask(String msg, int duration) {
		this.msg = msg;
		this.duration = duration;
	}

	@Override
	public void run() {
		// Runs on the main thread, so show toasts directly instead of posting again.
		ToastUtil.show(msg, duration);
	}
}
