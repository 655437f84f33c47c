package com.dalranor.kitchen;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One looping player for each band sound, in Constants.SONGS_BAND order. The loops are all of
 * one length, so a loop started at another's position plays in step with it.
 */
public class PlaySound_forBand {
	private static MediaPlayer[] players;

	static void initializeSounds(Context context) {
		stop();
		players = new MediaPlayer[Constants.SONGS_BAND.length];
		for (int i = 0; i < players.length; i++) {
			try {
				players[i] = PlaySound.prepare(context, Constants.SONGS_BAND[i]);
				players[i].setLooping(true);
			} catch (IOException ioe) {}
		}
	}

	/**
	 * Starts loop i at the offset in ms.
	 */
	static void play(Context context, int i, int offset) {
		players[i].seekTo(offset);
		players[i].start();
	}

	/**
	 * The position of a loop that is playing, 0 when none is.
	 */
	static int getCurrentPosition() {
		for (MediaPlayer mp : players) {
			if (mp.isPlaying())
				return mp.getCurrentPosition();
		}
		return 0;
	}

	static void pause(int i) {
		if (players[i].isPlaying())
			players[i].pause();
	}

	static void pause() {
		for (int i = 0; i < players.length; i++)
			pause(i);
	}

	static void stop() {
		if (players == null)
			return;
		for (MediaPlayer mp : players) {
			if (mp != null) {
				mp.stop();
				mp.release();
			}
		}
		players = null;
	}
}
