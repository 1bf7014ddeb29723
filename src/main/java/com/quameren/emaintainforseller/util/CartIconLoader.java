/*
 * Requests the current user's cart count and lets a handler set the background of the given
 * ImageView, with plain cart icons or round cart icons.
 */
package com.quameren.emaintainforseller.util;

import android.widget.ImageView;

import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;

public class CartIconLoader {
	public static void loadCartIcon(ImageView v) {
		ApiService.SINGLETON.getCartCount(UserPrefs.getUserId(), new CartCountHandler(v));
	}

	public static void loadCartRoundIcon(ImageView v) {
		ApiService.SINGLETON.getCartCount(UserPrefs.getUserId(), new CartRoundCountHandler(v));
	}
}
