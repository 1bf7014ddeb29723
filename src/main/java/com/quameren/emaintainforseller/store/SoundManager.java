package com.quameren.emaintainforseller.store;

import android.content.Context;

import com.quameren.emaintainforseller.util.SoundPlayer;

/**
 * Plays the tip sounds asked for by the pages.
 */
public class SoundManager {

	private final Context context;
	private SoundPlayer soundPlayer;

	public SoundManager(Context context) {
		this.context = context;
	}

	/**
	 * Plays a raw sound resource once it is loaded.
	 */
	public void playSound(int rawId) {
		if (soundPlayer == null) {
			soundPlayer = new SoundPlayer(context);
		}
		soundPlayer.load(rawId);
	}
}
