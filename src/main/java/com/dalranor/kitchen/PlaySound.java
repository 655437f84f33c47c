package com.dalranor.kitchen;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Plays raw sounds by name for free play: a song of Constants.SONGS loops, any other sound plays
 * once, and several can sound at a time.
 */
public class PlaySound {
	private static HashSet<MediaPlayer> mpSet = new HashSet<>();
	// players that pause() stopped, for start() to go on with
	private static ArrayList<MediaPlayer> paused = new ArrayList<>();

	static void play(Context context, String name) {
		try {
			MediaPlayer mp = prepare(context, name);
			mp.setLooping(Arrays.asList(Constants.SONGS).contains(name));
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mpSet.remove(mp);
					mp.release();
				}
			});
			mpSet.add(mp);
			mp.start();
		} catch (IOException ioe) {}
	}

	/**
	 * The sound's length in ms, 0 when it can't be read.
	 */
	static int getDuration(Context context, String name) {
		try {
			MediaPlayer mp = prepare(context, name);
			int duration = mp.getDuration();
			mp.release();
			return duration;
		} catch (IOException ioe) {
			return 0;
		}
	}

	/**
	 * A player made ready for the raw sound NAME.
	 */
	static MediaPlayer prepare(Context context, String name) throws IOException {
		MediaPlayer mp = new MediaPlayer();
		mp.setDataSource(context, Uri.parse("android.resource://com.dalranor.kitchen/raw/" + name));
		mp.prepare();
		return mp;
	}

	static void start() {
		for (MediaPlayer mp : paused)
			mp.start();
		paused.clear();
	}

	static void pause() {
		for (MediaPlayer mp : mpSet) {
			if (mp.isPlaying()) {
				mp.pause();
				paused.add(mp);
			}
		}
	}

	static void stop() {
		for (MediaPlayer mp : mpSet) {
			mp.stop();
			mp.release();
		}
		mpSet.clear();
		paused.clear();
	}
}
