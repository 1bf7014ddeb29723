package com.quameren.emaintainforseller.ui.dialog;

/**
 * Told the accessory brand id picked in FilterPopupContent.
 */
public interface OnFilterSelectListener {
	/**
	 * Gets getAccessoryBrandId of the tapped item, just before the dialog closes.
	 */
	public void onKeywordChanged(String brandId);
}
