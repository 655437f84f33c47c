package com.dalranor.kitchen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The app list: one entry, which starts the game. The intro loops while it is shown.
 */
public class applistbup extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applistbup);
		findViewById(R.id.entry).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Playsound2.play(this, 5);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Back's exit sound has stopped the intro itself and is left to finish.
		if (!isFinishing())
			Playsound2.stop();
	}

	@Override
	public void onBackPressed() {
		Playsound2.play(this, 699);
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, openapp.class);
		intent.putExtra("straighttogame", "true");
		startActivity(intent);
	}
}
