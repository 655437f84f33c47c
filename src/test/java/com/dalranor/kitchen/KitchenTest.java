package com.dalranor.kitchen;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

/**
 * Starts the app through its host and keeps every MediaPlayer it makes, so a test can tell which
 * sounds play.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KitchenTest {
	final Host host = new Host();
	final ArrayList<ShadowMediaPlayer> players = new ArrayList<>();

	KitchenTest() {
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/** The players made for the raw sound NAME, oldest first. */
	ArrayList<ShadowMediaPlayer> players(String name) {
		ArrayList<ShadowMediaPlayer> found = new ArrayList<>();
		for (ShadowMediaPlayer shadow : players) {
			if (shadow.getSourceUri() != null && shadow.getSourceUri().getLastPathSegment().equals(name))
				found.add(shadow);
		}
		return found;
	}

	boolean playing(String name) {
		for (ShadowMediaPlayer shadow : players(name)) {
			if (shadow.getState() == ShadowMediaPlayer.State.STARTED)
				return true;
		}
		return false;
	}

	/** The game, started as the app list's entry starts it. */
	MainActivity game() {
		host.launch(new Intent().putExtra("straighttogame", "true"));
		host.run(Host.STEP);
		return (MainActivity) host.top();
	}

	/** The fragment shown under TAG, once it has loaded. */
	static <T extends Fragment> T screen(Activity main, String tag) {
		return (T) main.getFragmentManager().findFragmentByTag(tag);
	}

	/** Opens the mode's screen from the menu and lets it load. */
	<T extends Fragment> T open(MainActivity main, int mode, String tag) {
		main.changeMode(mode);
		main.startScreenFragment(null);
		host.run(100);
		return screen(main, tag);
	}
}
