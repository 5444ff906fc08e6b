/*
 * Lazily creates one looping player for the runfever track, so later calls return that same player
 * whatever context they pass.
 */
package com.jaldenix.game;

import android.content.Context;
import android.media.MediaPlayer;

import com.jaldenix.nemo.R;

public class MediaPlayerIns {

	public static MediaPlayer mp = null;

	public static MediaPlayer getMusicPlayerIns(Context context) {
		// Musicplayer instance 생성
		if (mp == null) {
			mp = MediaPlayer.create(context, R.raw.runfever);
			
			mp.setLooping(true);
			return mp;
		} else {
			return mp;
		}
		
	}
}
