/*
 * On message 0, plays sample arg1 at volume 0.8 on each channel, with priority 16, no loop and
 * normal rate.
 */
package com.quameren.emaintainforseller.util;

import android.os.Handler;
import android.os.Message;

class SoundHandler extends Handler {

	SoundHandler(SoundPlayer player) {
		this.player = player;
	}

	final SoundPlayer player;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			player.soundPool.play(msg.arg1, 0.8f, 0.8f, 16, 0, 1f);
			break;
		}
	}
}
