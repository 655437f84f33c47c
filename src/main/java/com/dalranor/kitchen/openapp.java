/*
 * Splash activity: it fades in an image, plays sound code 10 at 430 ms, opens applistbup at 1100
 * ms and finishes itself at 1700 ms, all through Handler posts. When the launching intent carries
 * a straighttogame string, it goes to MainActivity instead and sets finish, so the sound and list
 * runnables do nothing.
 */
package com.dalranor.kitchen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class openapp extends Activity {

	Handler handler = new Handler();

	boolean finish = false;

	/**
	 * The empty body makes Back do nothing on this screen.
	 */
	@Override
    public void onBackPressed() {
    	
      }

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Without extras, getExtras returns null and this throws; the empty catches swallow that,
		// so a plain launch falls through to the splash.
		try {
			String straightToGame = getIntent().getExtras().getString
					("straighttogame");
			if(straightToGame!=null){
				finish = true;
				Intent intent = new Intent(
						openapp.this,
						MainActivity.class);

			startActivity(intent);
			finish();	
			}
			
		}catch (Exception e) {

		} catch (Throwable e) {

		}
		// This still runs after finish() on the shortcut path, so the layout loads and close calls
		// finish again at 1700 ms.
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);

		setContentView(R.layout.openapp);

		Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
		ImageView splashimagetoanimate = findViewById
				(R.id.imageView1);
		splashimagetoanimate.startAnimation(fadeIn);

		handler.postDelayed(saykissta, 430);
		handler.postDelayed(openapplist, 1100);
		handler.postDelayed(close, 1700);

	}

	private Runnable openapplist = new Runnable() {

		public void run() {
			if(!finish){
			Intent leaveIntent = new Intent(openapp.this,
					applistbup.class);

			startActivity(leaveIntent);
			}

		}
	};
	
	private Runnable saykissta = new Runnable() {

		public void run() {

			if(!finish){
			Playsound2.play(openapp.this, 10);
		}

		}
	};

	private Runnable close = new Runnable() {

		public void run() {

			finish();

		}
	};

	@Override
	public void onPause() {

		super.onPause();

	}

}
