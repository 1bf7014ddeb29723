package com.quameren.emaintainforseller.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.ui.NoNetTipDialogActivity;
import com.quameren.emaintainforseller.ui.userdefined.NoNetDialogLayout;

/**
 * Builds and shows the app's dialogs, all on CustomDialog.
 * <p>
 * A text dialog is shown as soon as it is created by create/with; each chained setter then fills
 * it in (title, message, ok/cancel button texts, button listener), so a chain needs no terminal
 * call. Ok reports 256 and cancel 768 to the DialogButtonListener. The static create* methods
 * return a CustomDialog holding the given content view, which the caller shows.
 */
public class DialogBuilder {

	/** The last text dialog shown, for dismissDialog. */
	private static Dialog lastDialog;
	/** The dialog of the no-network screen, so that showNetworkError does not stack it. */
	private static Dialog networkErrorDialog;

	private final CustomDialog dialog;

	private DialogBuilder(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
		dialog = new CustomDialog(context);
		// The title bar appears once a title is set.
		dialog.setDividerVisible(false);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		// Shown from the constructor, so each chained setter updates a dialog that is already
		// visible.
		show();
	}

	public static DialogBuilder create(Context context) {
		return new DialogBuilder(context, true, true);
	}

	public static DialogBuilder create(Context context, boolean cancelable) {
		// The single flag sets both back-key cancelling and cancelling on an outside touch.
		return new DialogBuilder(context, cancelable, cancelable);
	}

	public static DialogBuilder create(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
		return new DialogBuilder(context, cancelable, canceledOnTouchOutside);
	}

	public static DialogBuilder with(Context context) {
		return create(context);
	}

	// ---- title and message ----

	public DialogBuilder setTitle(CharSequence title) {
		dialog.setTitleText(title);
		// The divider appears together with a title and stays hidden otherwise.
		dialog.setDividerVisible(true);
		return this;
	}

	public DialogBuilder setTitleText(String title) {
		return setTitle(title);
	}

	public DialogBuilder setMessage(CharSequence message) {
		dialog.setMessage(message);
		return this;
	}

	public DialogBuilder setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	// ---- buttons: positive is the ok button, negative the cancel button ----

	public DialogBuilder setPositiveText(String text) {
		dialog.setOkButton(text);
		return this;
	}

	public DialogBuilder setPositiveButton(String text) {
		return setPositiveText(text);
	}

	public DialogBuilder setOkButton(String text) {
		return setPositiveText(text);
	}

	/** Text of the single (ok) button. */
	public DialogBuilder setButtonText(String text) {
		return setPositiveText(text);
	}

	public DialogBuilder setNegativeText(String text) {
		dialog.setCancelButton(text);
		return this;
	}

	public DialogBuilder setNegativeButton(String text) {
		return setNegativeText(text);
	}

	public DialogBuilder setCancelButton(String text) {
		return setNegativeText(text);
	}

	// ---- listener ----

	public DialogBuilder setButtonListener(DialogButtonListener listener) {
		dialog.setButtonListener(listener);
		return this;
	}

	public DialogBuilder setListener(DialogButtonListener listener) {
		return setButtonListener(listener);
	}

	public DialogBuilder setOnButtonClickListener(DialogButtonListener listener) {
		return setButtonListener(listener);
	}

	public DialogBuilder setOnButtonListener(DialogButtonListener listener) {
		return setButtonListener(listener);
	}

	// ---- show ----

	/** Shows the dialog if it is not showing. */
	public DialogBuilder show() {
		// A repeated show does nothing, but it still records this dialog as lastDialog.
		if (!dialog.isShowing()) {
			dialog.show();
		}
		// Only the latest text dialog is remembered; earlier ones are out of reach of
		// dismissDialog.
		lastDialog = dialog;
		return this;
	}

	public DialogBuilder show(DialogButtonListener listener) {
		setButtonListener(listener);
		return show();
	}

	// ---- dialogs with a content view ----

	private static CustomDialog createContentDialog(Context context, BaseDialogLayout content) {
		CustomDialog d = new CustomDialog(context);
		// Content dialogs are not shown here and not recorded, so dismissDialog never closes them.
		// The caller shows them.
		d.setDividerVisible(false);
		d.setCustomContent(content);
		// The content needs its dialog so it can dismiss itself, as FilterPopupContent does on a
		// tap.
		content.setDialog(d);
		return d;
	}

	public static CustomDialog create(Activity activity, FilterPopupContent content) {
		return createContentDialog(activity, content);
	}

	public static CustomDialog createCustom(Activity activity, CommodityOrderListDialog content) {
		return createContentDialog(activity, content);
	}

	public static CustomDialog createWithContent(Activity activity, CommodityOrderListDialog content) {
		return createContentDialog(activity, content);
	}

	public static CustomDialog createWithView(Context context, CommodityOrderListDialog content) {
		return createContentDialog(context, content);
	}

	public static CustomDialog createModelsDialog(Activity activity, CommodityAllFitDialog content) {
		return createContentDialog(activity, content);
	}

	public static CustomDialog createSkuDialog(Activity activity, CommoditySkuDialog content) {
		return createContentDialog(activity, content);
	}

	// ---- progress ----

	/**
	 * Creates and shows a progress dialog with the message.
	 */
	public static ProgressDialog createProgressDialog(Activity activity, String message) {
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(message);
		// The back key still cancels it; only outside touches do not.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		return progressDialog;
	}

	public static ProgressDialog showProgressDialog(Context context, String message,
			boolean indeterminate, boolean cancelable) {
		// Creates and shows the dialog in one step, without a title.
		return ProgressDialog.show(context, null, message, indeterminate, cancelable);
	}

	// ---- app-wide ----

	/**
	 * Dismisses the last text dialog if it is still showing.
	 */
	public static void dismissDialog() {
		if (lastDialog != null) {
			if (lastDialog.isShowing()) {
				lastDialog.dismiss();
			}
			// Cleared even when the dialog has already closed, so a second call does nothing.
			lastDialog = null;
		}
	}

	/**
	 * Opens the no-network screen (go to settings / cancel) from the application, unless its
	 * dialog is already showing.
	 */
	public static void showNetworkError() {
		// networkErrorDialog is set only by showNoNetTip, so until that runs the screen is always
		// started.
		if (networkErrorDialog == null || !networkErrorDialog.isShowing()) {
			Context app = EMaintainForSellerApp.getInstance();
			// Started from the application context, which Android allows only with
			// FLAG_ACTIVITY_NEW_TASK.
			app.startActivity(new Intent(app, NoNetTipDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/**
	 * Shows the no-network dialog (go to settings / cancel) on the host activity, which the
	 * dialog's buttons finish.
	 */
	public static void showNoNetTip(Activity activity) {
		NoNetDialogLayout content = new NoNetDialogLayout(activity);
		CustomDialog d = new CustomDialog(activity);
		d.setDividerVisible(false);
		d.setCustomContent(content);
		// Neither the back key nor an outside touch closes it; only its buttons do.
		d.setCancelable(false);
		content.setDialog(d);
		d.show();
		// Recorded so that showNetworkError does not open the screen again while this dialog
		// shows.
		networkErrorDialog = d;
	}
}
