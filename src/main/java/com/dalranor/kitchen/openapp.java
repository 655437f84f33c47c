package com.dalranor.kitchen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class openapp extends Activity {

	Handler myHandler2 = new Handler();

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

		try {
			// getExtras returns null when no extras were sent. The resulting exception is
			// swallowed and the splash runs normally.
			String Straighttogame = getIntent().getExtras().getString
					("straighttogame");
			if(Straighttogame!=null){
				// finish keeps the delayed runnables from playing the sound or opening the list.
				finish = true;
				Intent xIntent = new Intent(
						openapp.this,
						MainActivity.class);

			startActivity(xIntent);
			finish();	
			}
			
		}catch (Exception e) {

		} catch (Throwable e) {

		}
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);

		setContentView(R.layout.openapp);

		Animation an1 = AnimationUtils.loadAnimation(this, R.anim.fadein);
		ImageView splashimagetoanimate = (ImageView) findViewById
				(R.id.imageView1);
		splashimagetoanimate.startAnimation(an1);

		// The timeline is: sound at 430 ms, list at 1100 ms, and this activity closes at 1700 ms.
		myHandler2.postDelayed(saykissta, 430);
		myHandler2.postDelayed(openapplist, 1100);
		myHandler2.postDelayed(close, 1700);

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
