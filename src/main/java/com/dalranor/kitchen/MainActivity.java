package com.dalranor.kitchen;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Holds one screen at a time: the menu, the band or free play, chosen by the mode.
 */
public class MainActivity extends Activity {

	int mode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a recreation the fragment manager brings the screen back by itself.
		if (savedInstanceState == null) {
			changeMode(Constants.MODE_MENU);
			startScreenFragment(null);
		} else {
			mode = savedInstanceState.getInt(Constants.BUNDLE_MODE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(Constants.BUNDLE_MODE, mode);
	}

	/**
	 * A play screen is dead once stopped, so coming back to the front starts it anew; the band
	 * gets what was playing and its stage.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		if (mode == Constants.MODE_GAMEBAND) {
			Fragment_GameBand band = (Fragment_GameBand) getFragmentManager()
					.findFragmentByTag(Constants.TAG_GAMEBAND);
			Bundle bundle = new Bundle();
			bundle.putIntegerArrayList("currentanimlist", band.returnAnimList());
			bundle.putInt(Constants.SAVE_STATUS, band.status);
			startScreenFragment(bundle);
		} else if (mode == Constants.MODE_GAMEFREE) {
			startScreenFragment(null);
		}
	}

	public void changeMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Shows the current mode's fragment in place of the one shown. A bundle's entries go along to
	 * the band.
	 */
	public void startScreenFragment(Bundle bundle) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Bundle args = new Bundle();
		Fragment fragment;
		String tag;
		if (mode == Constants.MODE_MENU) {
			fragment = new Fragment_Menu();
			tag = Constants.TAG_MENU;
			args.putInt("width", dm.widthPixels);
			args.putInt("height", dm.heightPixels);
		} else {
			args.putInt(Constants.KEY_WIDTH, dm.widthPixels);
			args.putInt(Constants.KEY_HEIGHT, dm.heightPixels);
			if (mode == Constants.MODE_GAMEBAND) {
				fragment = new Fragment_GameBand();
				tag = Constants.TAG_GAMEBAND;
				if (bundle != null)
					args.putAll(bundle);
				args.putBoolean("bundle", bundle != null);
				// no ad view is shown
				args.putInt(Constants.KEY_ADHEIGHT, 0);
			} else {
				fragment = new Fragment_GameFree();
				tag = Constants.TAG_GAMEFREE;
			}
		}
		fragment.setArguments(args);
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, fragment, tag).commit();
	}

	public void savePref(boolean soundOn, int music) {
		getSharedPreferences(Constants.PREF_NAME, MODE_PRIVATE).edit()
				.putBoolean(Constants.PREFKEY_SOUND, soundOn)
				.putInt(Constants.PREFKEY_MUSIC, music).apply();
	}

	public void hideSystemUI() {
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
