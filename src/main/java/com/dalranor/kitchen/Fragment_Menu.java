/*
 * Shows the menu screen and sends taps to the matching mode. The game1 button and the left area
 * switch to GAMEBAND, while the game2 button and the right area switch to GAMEFREE. In each case
 * the mode is set on MainActivity first and then startScreenFragment(null) is called. The width
 * and height are read from the arguments under the keys "width" and "height".
 */
package com.dalranor.kitchen;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment_Menu extends Fragment implements View.OnClickListener {
	int screenWidth, screenHeight;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// get arguments from Activity
		screenWidth = getArguments().getInt("width");
		screenHeight = getArguments().getInt("height");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.view_menu, container, false);
		bindWidget(v);
		return v;
	}

	private void bindWidget(View v) {
		// Each of the four views shares this fragment as its listener, and onClick tells them
		// apart by id.
		v.findViewById(R.id.ib_game1).setOnClickListener(this);
		v.findViewById(R.id.ib_game2).setOnClickListener(this);
		v.findViewById(R.id.leftClickableArea).setOnClickListener(this);
		v.findViewById(R.id.rightClickableArea).setOnClickListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightClickableArea:
		case R.id.ib_game2:
			((MainActivity) getActivity()).changeMode(Constants.MODE_GAMEFREE);
			((MainActivity) getActivity()).startScreenFragment(null);
			break;
		case R.id.leftClickableArea:
		case R.id.ib_game1:
			((MainActivity) getActivity()).changeMode(Constants.MODE_GAMEBAND);
			((MainActivity) getActivity()).startScreenFragment(null);
			break;
		}

	}

}
