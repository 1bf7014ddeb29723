/*
 * Loads raw sound resources into a SoundPool of up to 10 streams on the music stream, and plays
 * each one once its load completes by handing playback to SoundHandler through a message.
 */
package com.quameren.emaintainforseller.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;

public class SoundPlayer implements SoundPool.OnLoadCompleteListener {
	public SoundPlayer(Context context) {
		this.context = context;
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
		soundPool.setOnLoadCompleteListener(this);
	}

	private Handler handler = new SoundHandler(this);

	private Context context;
	SoundPool soundPool;

	public void release() {
		if (soundPool != null)
			soundPool.release();
	}

	public void load(int notificationRaw) {
		soundPool.load(context, notificationRaw, 1);
	}

	// Plays each sample as soon as it has been loaded
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		// The load status is not checked, so the sample id is posted whatever the result.
		Message msg = handler.obtainMessage(0);
		msg.arg1 = sampleId;
		handler.sendMessage(msg);
	}
}
