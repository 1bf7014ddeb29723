/*
 * Confirmation handler for the non-Wi-Fi warning. The continue button starts the download through
 * the layout that owns the upgrade click listener; other buttons do nothing.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class WifiWarnCallback implements DialogButtonListener
{
	final UpgradeClickListener clickListener;

	WifiWarnCallback(UpgradeClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public void onButtonClick(int button)
	{
		// 256: the continue button was pressed
		if (button == 256)
		{
			clickListener.layout.startDownload();
		}
	}
}
