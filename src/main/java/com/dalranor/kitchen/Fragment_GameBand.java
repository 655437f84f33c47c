/*
 * Runs a tap-driven band screen: each item view toggles a looping sound and a frame animation, and
 * the number of playing items drives a staged set of background, light, flash, particle and bubble
 * effects. onCreate reads the screen size from the arguments, sets up per-item state and starts
 * BitmapWorkerTaskInitialize; when that task finishes it lays out the views, replays effects for
 * any restored playing list and sets playable. Taps go through onClick to performClick, which adds
 * or removes an index in intList_currentAnimItems and then calls checkEffect or closeEffects with
 * the new count. A single self-posting MyRunnableForFrames on exHandler advances the frames of
 * every playing item, and onStop cancels it along with the effect runnables.
 */
package com.dalranor.kitchen;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Random;

public class Fragment_GameBand extends Fragment implements View.OnClickListener {

	/**
	 * Stored in landscape form (width at least height) once onCreate has run; all layout and
	 * effect sizes are computed from these two values.
	 */
	int screenWidth, screenHeight;
	float imageFactor;
	
	/**
	 * Time of the last frame tick, reset in onStart and on each tick; it is read only to log how
	 * far a tick drifted.
	 */
	private long lastTime;
	long lastDraw;
	String TAG = "Fragment_GameBand";
	int adHeight;

	ArrayList<Bitmap> bitmapList_items;
	ImageView iv_home, iv_LightSmallRight, iv_LightSmallLeft, iv_LightTopLeft,
			iv_LightTopRight;

	/**
	 * Gates taps in onClick and every setImageBitmap done by the frame code; it is false from
	 * setup until loading ends, and on pause and stop.
	 */
	boolean playable;

	Random rnd ;
	/**
	 * Built in setupData as a semi-opaque dark gray over each item's own pixels (SRC_ATOP), so
	 * items that are not playing look dimmed.
	 */
	PorterDuffColorFilter colorFilter ;
	 
	
	Handler animHandler;

	/**
	 * intList_currentAnimItems holds the indices of playing items, and its size selects the effect
	 * stage. Of fRates only element 0 is read, as frames per second.
	 */
	ArrayList<Integer> intList_currentAnimItems, fRates;
	ArrayList<ImageView> iVList_items;
	ArrayList<Boolean> boolUpdateIVs;
	/**
	 * Current frame index per item, in the same order as intAArrayImageIds.
	 */
	ArrayList<Integer> intList_currentImagePos;
	/**
	 * For each item, the drawable ids of its frames; the inner list's size is that item's frame
	 * count.
	 */
	ArrayList<ArrayList<Integer>> intAArrayImageIds;
	/**
	 * status holds a drawable resource id that is applied as the background of view_filter.
	 */
	int currentTouchNumber, status;

	boolean topLightOn, smallLightOn, startedFlash;
	
	View view_filter, viewParticle;
	RelativeLayout rl_container;

	Handler exHandler;
	AnimatorSet anim_Left, anim_Right;
	
	ArrayList<BitmapCreateAnimTask> tasks;
	ArrayList<Runnable> runners, runnersToStop;

	int currentTimeElapsed;
	Runnable runn;
	View View_Effect_BubbleStar;
	/**
	 * The six bars of the running flash, or null when no flash is on screen.
	 */
	ArrayList<View> list_view_flash;

	ArrayList<String> sounds;
	ArrayList<Bitmap> bubbles, stars;
	
	/**
	 * Counts item taps from 0 to 15 and then wraps to 0.
	 */
	int touchNumbers;
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.e(TAG, "OnCreate ");

		// getArguments() must be set before onCreate, or these calls throw.
		this.screenHeight = getArguments().getInt(Constants.KEY_HEIGHT);
		this.screenWidth = getArguments().getInt(Constants.KEY_WIDTH);
		this.adHeight = getArguments().getInt(Constants.KEY_ADHEIGHT);

		// always work in landscape dimensions
		if (screenHeight> screenWidth) {
			int temp = screenHeight ;
			screenHeight = screenWidth ;
			screenWidth = temp;
		}
		
		touchNumbers = 0;
		
		
		PlaySound_forBand.initializeSounds(getActivity());

		// The "bundle" flag selects the restore path; status and the playing list are then read
		// from the arguments bundle itself.
		if (!getArguments().getBoolean("bundle"))
			startApp();
		else
			startAppWithBundle(getArguments());

		// Assigning rnd after setupData still comes before any use: startFlashLightAnimation runs
		// only after the load task's onPostExecute or after a tap, and both happen later on the
		// main thread.
		rnd = new Random();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e(TAG, "OnCreateView");
		View v = inflater.inflate(R.layout.view_gameband, container, false);
		bindWidget(v);
		return v;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e(TAG, "OnActivityCreated");

	}

	@Override
	public void onStart() {
		super.onStart();
		Log.e(TAG, "OnStart");
		lastTime = System.currentTimeMillis();

	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e(TAG, "OnResume");
		// After a pause alone the screen is still there: taps come back, and the loops start
		// again together.
		if (iv_home != null) {
			playable = true;
			for (int i : intList_currentAnimItems)
				PlaySound_forBand.play(getActivity(), i, 0);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	public ArrayList<Integer> returnAnimList() {
		return intList_currentAnimItems;
	}

	public ArrayList<Integer> returnImageList() {
		return intList_currentImagePos;
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e(TAG, "ONPAUSE");
		PlaySound_forBand.pause();
		playable = false;
	}

	@Override
	public void onStop() {
		super.onStop();

		Log.e(TAG, "OnStop");

		// Clearing playable blocks taps and drawing. Only a finished bitmap load, or a resume
		// after a pause alone, sets it true again.
		playable = false;
		
		// Drops the pending posts so that no runnable touches views or sounds after the screen has
		// stopped.
		if (runners!= null){
			for (Runnable r: runners)
				exHandler.removeCallbacks(r);
		}
		
		if (runnersToStop!=null){
			for (Runnable r: runnersToStop)
				exHandler.removeCallbacks(r);
		}
				
		exHandler.removeCallbacks(MyRunnableForFlash);
		exHandler.removeCallbacks(MyRunnableForStartEffect2);
		exHandler.removeCallbacks(MyRunnableForStopEffect2);
		exHandler.removeCallbacks(MyRunnableForFrames);
		
		
		// These effect views are created only in setupLayoutForViews.
		if (View_Effect_BubbleStar != null)
			rl_container.removeView(View_Effect_BubbleStar);
		if (viewParticle!=null)
			rl_container.removeView(viewParticle);
		
		PlaySound_forBand.stop();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(TAG, "OnDestroy");
		PlaySound.stop();
	}

	private void startAppWithBundle(Bundle savedInstanceState) {

		playable = false;

		setupData(savedInstanceState);

	}

	private void startApp() {
		playable = false;
		setupData(null);
	}

	private void setupData(Bundle savedInstanceState) {

		intList_currentAnimItems = new ArrayList<Integer>();
		intList_currentImagePos = new ArrayList<Integer>();
		currentTouchNumber = -1;
		
		iVList_items = new ArrayList<ImageView>();
		boolUpdateIVs = new ArrayList<Boolean>();
		
		exHandler = new Handler();
		sounds = new ArrayList<String>();
		runners = new ArrayList<Runnable>();
		runnersToStop = new ArrayList<Runnable>();

		
		fRates = new ArrayList<Integer>();

		intAArrayImageIds = Constants.getGameBandImageIds();

		colorFilter = new PorterDuffColorFilter(Color
				.argb(180, 70, 70, 70), PorterDuff.Mode.SRC_ATOP);

		// One frame position per item, each starting at frame 0.
		for (int i = 0; i < Constants.getGameBandImageIds().size(); i++) {
			intList_currentImagePos.add(0);
		}
		
		// Replaces the empty list created above with the configured rates.
		fRates = Constants.getFrameRateForGameBand();

		if (savedInstanceState == null) {
			// dark3 is the background for the stage with nothing playing, the same value
			// closeEffects sets at size 0.
			status = R.drawable.dark3;
		} else {
			status = savedInstanceState.getInt(Constants.SAVE_STATUS);
		}

		// Only starts the asynchronous load. The rest of setupData and onCreate finish before its
		// onPostExecute runs, so the restored list assigned below is the one checkEffectOnce sees.
		createBitmaps();

		startedFlash = false;
		
		if (savedInstanceState != null){
			intList_currentAnimItems = savedInstanceState
					.getIntegerArrayList("currentanimlist");

			// Removing before posting keeps a single frame chain. Ticks that run before loading
			// ends only advance positions, because playable is still false.
			exHandler.removeCallbacks(MyRunnableForFrames);
			exHandler.post(MyRunnableForFrames);

		}
	}

	private void setupLayoutForViews() {

		// One point per item, used as the centre of that item's view.
		ArrayList<PointF> points = Constants.getPointsGameBand(screenWidth, screenHeight);
		
		
		
		for (int i = 0; i < bitmapList_items.size(); i++) {
			
			ImageView iv = new ImageView(getActivity());
			iv.setSoundEffectsEnabled(false);
			// The id encodes the item index, so performClick can get it back by subtracting
			// ID_ITEMSTART.
			iv.setId(i + Constants.ID_ITEMSTART);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					bitmapList_items.get(i).getWidth(),
					bitmapList_items.get(i).getHeight());
			// Centres the bitmap on its point. For example, a point x of 400 and a width of 120
			// give a left margin of 340.
			lp.setMargins((int) (points.get(i).x- (bitmapList_items
					.get(i).getWidth()/2)),
					
					(int) (points.get(i).y- (bitmapList_items
							.get(i).getHeight()/2)),
							
					0, 0);
			iv.setLayoutParams(lp);

			iv.setImageBitmap(bitmapList_items.get(i));
			iv.setOnClickListener(this);

			iVList_items.add(iv);
			rl_container.addView(iv);
		}
		iv_home = new ImageView(getActivity());
		iv_home.setSoundEffectsEnabled(false);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				bitmap_Home.getWidth(), bitmap_Home.getHeight());
		lp.setMargins(bitmap_Home.getWidth() / 10,
				bitmap_Home.getWidth() / 10, 0, 0);
		iv_home.setLayoutParams(lp);
		iv_home.setImageBitmap(bitmap_Home);
		rl_container.addView(iv_home);
		iv_home.setId(Constants.ID_HOME);
		iv_home.setOnClickListener(this);

		iv_LightSmallLeft = new ImageView(getActivity());
		iv_LightSmallRight = new ImageView(getActivity());
		iv_LightSmallLeft.setSoundEffectsEnabled(false);
		iv_LightSmallRight.setSoundEffectsEnabled(false);
		iv_LightTopLeft = new View_TopLight(getActivity(),
				bitmap_TopLightOn.getWidth(),bitmap_TopLightOn.getHeight());
		
		
		iv_LightTopRight = new View_TopLight(getActivity(),
				bitmap_TopLightOn.getWidth(),bitmap_TopLightOn.getHeight());

		RelativeLayout.LayoutParams lpSL = new RelativeLayout.LayoutParams(
				bitmap_SmallOff.getWidth(), bitmap_SmallOff.getHeight());
		// The small lights sit flush in the bottom-left and bottom-right corners.
		lpSL.setMargins(0, screenHeight - bitmap_SmallOff.getHeight(), 0, 0);
		iv_LightSmallLeft.setLayoutParams(lpSL);
		iv_LightSmallLeft.setScaleType(ImageView.ScaleType.FIT_XY);
		rl_container.addView(iv_LightSmallLeft);

		RelativeLayout.LayoutParams lpSR = new RelativeLayout.LayoutParams(
				bitmap_SmallOff.getWidth(), bitmap_SmallOff.getHeight());
		lpSR.setMargins(screenWidth - bitmap_SmallOff.getWidth(), screenHeight
				- bitmap_SmallOff.getHeight(), 0, 0);
		iv_LightSmallRight.setLayoutParams(lpSR);
		iv_LightSmallRight.setScaleType(ImageView.ScaleType.FIT_XY);
		rl_container.addView(iv_LightSmallRight);

		RelativeLayout.LayoutParams lpTL = new RelativeLayout.LayoutParams(
				bitmap_TopLightOff.getWidth(), bitmap_TopLightOff.getHeight());
		// Each top light hangs half off-screen, one at the left edge and one at the right edge.
		lpTL.setMargins(-bitmap_TopLightOff.getWidth() / 2, 0, 0, 0);
		iv_LightTopLeft.setLayoutParams(lpTL);
		iv_LightTopLeft.setScaleType(ImageView.ScaleType.FIT_XY);
		rl_container.addView(iv_LightTopLeft);

		RelativeLayout.LayoutParams lpTR = new RelativeLayout.LayoutParams(
				bitmap_TopLightOff.getWidth(), bitmap_TopLightOff.getHeight());
		lpTR.setMargins(0, 0, -bitmap_TopLightOff.getWidth() / 2, 0);
		lpTR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		iv_LightTopRight.setLayoutParams(lpTR);
		iv_LightTopRight.setScaleType(ImageView.ScaleType.FIT_XY);
		rl_container.addView(iv_LightTopRight);

		// Pivoting at the top centre and turning to 315 and 45 degrees makes both beams point down
		// toward the middle; the anim_Left end listener restores these rest angles.
		iv_LightTopLeft.setPivotX(bitmap_TopLightOn.getWidth() / 2);
		iv_LightTopLeft.setPivotY(0);
		iv_LightTopRight.setPivotX(bitmap_TopLightOn.getWidth() / 2);
		iv_LightTopRight.setPivotY(0);

		iv_LightTopLeft.setRotation(360 - 45);
		iv_LightTopRight.setRotation(45);

		setupSmallLights();
		setupTopLight();

		// Applies the default status, or the one restored from the bundle.
		view_filter.setBackgroundResource(status);
		changePaint();
		
		// Three particle sources at one quarter, one half and three quarters of the width, at
		// height adHeight.
		ArrayList<Point> points_particle = new ArrayList<Point>();
		points_particle.add(new Point(screenWidth/4, adHeight));
		points_particle.add(new Point(screenWidth/2,  adHeight));
		points_particle.add(new Point(screenWidth/4*3,  adHeight));

		viewParticle = new Touchmode_one(getActivity(), points_particle, screenHeight, screenWidth, Constants.COLOR_Particles);
		rl_container.addView(viewParticle);
		
		// The bubble and star area covers four fifths of each dimension; for a 1280x720 screen
		// that is 1024x576.
		View_Effect_BubbleStar = new Effect2(getActivity(), screenWidth - screenWidth/5,  screenHeight - screenHeight/5, 0, adHeight,
				bubbles, stars, Constants.NUMBER_STARs);
		rl_container.addView(View_Effect_BubbleStar);
		// Brings the lights, background and sounds in line with a restored playing list. With an
		// empty list it does nothing.
		checkEffectOnce();
	}

	private void setupSmallLights() {
		if (smallLightOn) {
			iv_LightSmallLeft.setImageBitmap(bitmap_SmallOn);
			iv_LightSmallRight.setImageBitmap(bitmap_SmallOn);
		} else {
			iv_LightSmallLeft.setImageBitmap(bitmap_SmallOff);
			iv_LightSmallRight.setImageBitmap(bitmap_SmallOff);
		}
	}

	private void setupTopLight() {
		if (topLightOn) {
			Log.e(TAG,"TOPLIGHTON w, h : "+ bitmap_TopLightOn.getWidth() + " , " + bitmap_TopLightOn.getHeight() );
			
			iv_LightTopLeft.setImageBitmap(bitmap_TopLightOn);
			iv_LightTopRight.setImageBitmap(bitmap_TopLightOn);

		} else {
			Log.e(TAG,"TOPLIGHTOFF w, h : "+ bitmap_TopLightOff.getWidth() + " , " + bitmap_TopLightOff.getHeight() );
			
			iv_LightTopLeft.setImageBitmap(bitmap_TopLightOff);
			iv_LightTopRight.setImageBitmap(bitmap_TopLightOff);
		}
	}

	// advances the frame of every playing item and reschedules itself at the band frame rate
	Runnable MyRunnableForFrames = new Runnable() {
		public void run() {
			// Only playing items advance. For an item with 4 frames, the position runs 0, 1, 2, 3,
			// 0, and so on.
			for (int i = 0; i < intList_currentImagePos.size(); i++) {
				if (intList_currentAnimItems.contains(i)) {
					if (intList_currentImagePos.get(i) < intAArrayImageIds.get(i)
							.size() - 1) {
						intList_currentImagePos.set(i,
								intList_currentImagePos.get(i) + 1);
					} else {
						intList_currentImagePos.set(i, 0);
					}
					
					if (playable)
						iVList_items.get(i).setImageBitmap(
								bitmapList_all.get(i).get(
										intList_currentImagePos.get(i)));
				}
			}
			
			// Drift of this tick. At 10 fps the nominal gap is 100 ms, so an actual gap of 115 ms
			// logs 15.
			int p = (int) (System.currentTimeMillis() - lastTime - 1000 / fRates.get(0));
			Log.e(TAG, "Fragment_GameBand : Extra : " + p);
			lastTime = System.currentTimeMillis();
			
			// Uses integer division, so 12 fps gives a delay of 83 ms.
			exHandler.postDelayed(MyRunnableForFrames, 1000/fRates.get(0));
		}
	};


	Runnable MyRunnableForStartEffect2 = new Runnable() {
		// The cast needs View_Effect_BubbleStar to be the Effect2 created in setupLayoutForViews.
		public void run() {
			((Effect2) View_Effect_BubbleStar)
					.restartThis();

		}
	};

	Runnable MyRunnableForStopEffect2 = new Runnable() {

		public void run() {

			((Effect2) View_Effect_BubbleStar)
			.removeThis();

		}
	};

	Runnable MyRunnableForFlash = new Runnable() {
		public void run() {
			startFlashLightAnimation();
		}

	};

	/**
	 * Carries an item index into a posted runnable that advances that item by one frame.
	 */
	class MyRunnable implements Runnable {
		private final int index;

		MyRunnable(int index) {
			this.index = index;
		}

		public void run() {
			startAnimatorFun(index);
		}

	}

	/**
	 * Carries an item index into a posted runnable that stops that item's animation.
	 */
	class MyRunnableForStopAnim implements Runnable {
		private final int index;

		MyRunnableForStopAnim(int index) {
			this.index = index;
		}

		public void run() {
			removeFromAnim(index);
		}
	}

	/**
	 * Removes the bars of the previous flash and drops the list, so the next flash starts with a
	 * new set of views.
	 */
	private void removeFlash() {
		if (list_view_flash != null) {
			for (View v : list_view_flash)
				rl_container.removeView(v);

			list_view_flash.clear();
			list_view_flash = null;

		}

		System.gc();

	}

	private void startFlashLightAnimation() {
		// With nothing playing it returns before re-posting itself, so the repeating flash chain
		// ends here.
		if (intList_currentAnimItems.size() == 0)
			return;

		removeFlash();

		list_view_flash = new ArrayList<View>();
		// Each bar spans the full width, is pinned to the bottom and is pushed down by its own
		// height so it starts just below the screen. Rotating it about its left end to -100
		// degrees sweeps it upward.
		for (int i = 0; i < 3; i++) {
			final ImageView iv = new ImageView(getActivity());
			iv.setSoundEffectsEnabled(false);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					screenWidth, screenHeight / 20);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			lp.setMargins(0, 0, 0, -screenHeight / 20);

			iv.setImageResource(R.drawable.random);
			iv.setLayoutParams(lp);
			rl_container.addView(iv);
			list_view_flash.add(iv);
			iv.setPivotX(0);
			Animator s = ObjectAnimator.ofFloat(iv, "rotation", 0,
					-100);
			s.setDuration(Constants.DURATION_anim_flashlight);
			// The left bars start at delays of 0, 200 and 400 ms.
			s.setStartDelay(i * 200);
			s.start();
		}
		for (int i = 3; i < 6; i++) {
			final ImageView iv = new ImageView(getActivity());
			iv.setSoundEffectsEnabled(false);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					screenWidth, screenHeight / 20);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			lp.setMargins(0, 0, 0, -screenHeight / 20);

			iv.setImageResource(R.drawable.random);
			iv.setLayoutParams(lp);
			rl_container.addView(iv);
			list_view_flash.add(iv);
			// These bars pivot at the right edge and turn the other way, starting at delays of
			// 600, 800 and 1000 ms because i runs from 3 to 5.
			iv.setPivotX(screenWidth);
			Animator s = ObjectAnimator.ofFloat(iv, "rotation", 0, 100);
			s.setDuration(Constants.DURATION_anim_flashlight);
			s.setStartDelay(i * 200);
			s.start();
			// All six bars share one duration, so the bar at index 5, which starts last, also ends
			// last; its end clears all six.
			if (i == 5) {
				s.addListener(new Animator.AnimatorListener() {

					public void onAnimationStart(Animator animation) {
					}

					public void onAnimationRepeat(Animator animation) {
					}

					public void onAnimationEnd(Animator animation) {
						removeFlash();
					}

					public void onAnimationCancel(Animator animation) {
					}
				});
			}
		}

		// The next flash comes after 20000 to 39999 ms, in place of one still pending.
		exHandler.removeCallbacks(MyRunnableForFlash);
		exHandler.postDelayed(MyRunnableForFlash, rnd.nextInt(Constants.MAX_REPEATINTERVAL_flash
				- Constants.MIN_REPEATINTERVAL_flash) + Constants.MIN_REPEATINTERVAL_flash);

	}
	
	private void createBitmaps() {
		new BitmapWorkerTaskInitialize()
				.execute(0);
	}

	Bitmap bitmap_Home, bitmap_TopLightOn, bitmap_TopLightOff, bitmap_SmallOn,
			bitmap_SmallOff;

	ArrayList<ArrayList<Bitmap>> bitmapList_all;
	
	private void disposeBitmaps() {
		// Each view lets go of its bitmap before the bitmaps are recycled, so no view is left
		// holding a recycled bitmap.
		if (iv_home != null) {
			iv_home.destroyDrawingCache();
			iv_home.setImageBitmap(null);
		}

		if (iv_LightSmallLeft != null) {
			iv_LightSmallLeft.destroyDrawingCache();
			iv_LightSmallLeft.setImageBitmap(null);
		}
		if (iv_LightSmallRight != null) {
			iv_LightSmallRight.destroyDrawingCache();
			iv_LightSmallRight.setImageBitmap(null);
		}

		if (iv_LightTopLeft != null) {
			iv_LightTopLeft.destroyDrawingCache();
			iv_LightTopLeft.setImageBitmap(null);
		}
		if (iv_LightTopRight != null) {
			iv_LightTopRight.destroyDrawingCache();
			iv_LightTopRight.setImageBitmap(null);
		}

		if (bitmap_Home != null)
			bitmap_Home.recycle();

		if (bitmap_SmallOff != null)
			bitmap_SmallOff.recycle();

		if (bitmap_SmallOn != null)
			bitmap_SmallOn.recycle();

		if (bitmap_TopLightOff != null)
			bitmap_TopLightOff.recycle();

		if (bitmap_TopLightOn != null)
			bitmap_TopLightOn.recycle();

		// The isRecycled check skips bitmaps already recycled; BitmapCreateAnimTask can put a
		// frame bitmap into bitmapList_items, so the same object can appear in both lists.
		for (ArrayList<Bitmap> bb : bitmapList_all)
			for (Bitmap b : bb) {
				if (b!= null)
				if (!b.isRecycled())
					b.recycle();
			}

		for (Bitmap b : bitmapList_items) {
			if (b!= null)
				if (!b.isRecycled())
					b.recycle();
			}
	}

	private void bindWidget(View v) {
		rl_container = v.findViewById(R.id.rl_container);
		view_filter = v.findViewById(R.id.view_filter);

	}

	public void onClick(View v) {
		if (playable) {
			switch (v.getId()) {
			

			// The home button leaves the band screen and returns to the menu.
			case Constants.ID_HOME:
				((MainActivity) getActivity()).changeMode(Constants.MODE_MENU);
				((MainActivity) getActivity()).startScreenFragment(null);
				
				break;
				
			default:
				performClick(v.getId());
				break;
			}
		}
	}

	private void performClick(int id) {
		// Item index, recovered from the id given in setupLayoutForViews.
		int i = id - Constants.ID_ITEMSTART;
		
		Log.e(TAG,
				"Perform Click , currentTimeElapse: "
						+ currentTimeElapsed + " , sound_ id : "
						+ Constants.SONGS_BAND[i]);

		 
			 // Takes sixteen taps per cycle: 0 through 15, then back to 0.
			 if (touchNumbers== 15) {
				touchNumbers = 0;
			} else{
				touchNumbers++;
				 
			}
			 
		if (!intList_currentAnimItems.contains(i)) {
			// The first playing item starts its sound at 0 and starts the one frame chain.
			if (intList_currentAnimItems.size() ==0)
			{
				PlaySound_forBand.play(getActivity(), i, 0);
				exHandler.removeCallbacks(MyRunnableForFrames);
				exHandler.post(MyRunnableForFrames);
				
			}
			else {
				// A later item starts at the current playback position, so its loop lines up with
				// the ones already playing.
				currentTimeElapsed = PlaySound_forBand.getCurrentPosition();
				PlaySound_forBand.play(getActivity(), i,
						currentTimeElapsed);
			}
			
			intList_currentAnimItems.add(i);
			
		
			changePaint();
			// Called after the add, so checkEffect sees the new count; adding the first item gives
			// size 1, which starts the flash.
			checkEffect();

			// Wraps one frame earlier than the frame loop does. With 5 frames, positions 0 to 2
			// advance and position 3 goes back to 0.
			if (intList_currentImagePos.get(i) < intAArrayImageIds.get(i)
					.size() - 2) {
				intList_currentImagePos.set(i,
						intList_currentImagePos.get(i) + 1);
			} else {
				intList_currentImagePos.set(i, 0);
			}

		} else {

			// Only this item's sound is paused.
			PlaySound_forBand.pause(i);

			// Removing the last playing item also stops the frame chain.
			if (intList_currentAnimItems.size() == 1) {
				exHandler.removeCallbacks(MyRunnableForFrames);
			}
			removeFromAnim(i);

		}

	}

	private void checkEffect() {


		
			// Checks for exact sizes, so each stage fires once, on the add that reaches 1, 4, 8,
			// 12 or 15 playing items.
			if (intList_currentAnimItems.size() == 1) {
	
				status = R.drawable.dark2;
				

				view_filter.setBackgroundResource(status);
				
				if (!startedFlash)
					startFlashLightAnimation();
				
			} else if (intList_currentAnimItems.size() == 4) {
				
				status = R.drawable.dark1;
				

				view_filter.setBackgroundResource(status);
				((Touchmode_one) viewParticle).restartThis();

				
			} else if (intList_currentAnimItems.size() == 8) {
				
				status = R.drawable.clear100;
				

				view_filter.setBackgroundResource(status);
				
				smallLightOn = true;
				setupSmallLights();
				
			} else if (intList_currentAnimItems.size() == 12) {
				
				topLightOn = true;
				setupTopLight();
				startLightAnims();
				
			}else if (intList_currentAnimItems.size() == 15) {
				// Restarts the bubble and star effect and schedules its removal after
				// DURATION_ANIM_BUBBLESTAR; removing both first keeps one of each pending.
				exHandler.removeCallbacks(MyRunnableForStartEffect2);
				exHandler.removeCallbacks(MyRunnableForStopEffect2);

				exHandler
						.post(MyRunnableForStartEffect2);

				exHandler
						.postDelayed(MyRunnableForStopEffect2,
								Constants.DURATION_ANIM_BUBBLESTAR);
				
				
			}
		
		

	}

	private void checkEffectOnce() {
		// Uses >= so that a restored list of any size gets its stage in one call. For example, 9
		// items land in the >=8 branch: background clear100 and small lights on.
		if (intList_currentAnimItems.size()>= 15) {
			topLightOn = true;
			smallLightOn = true;
			setupSmallLights();
			setupTopLight();
			startLightAnims();
			
			
			status = R.drawable.clear100;
		exHandler.removeCallbacks(MyRunnableForStartEffect2);
		exHandler.removeCallbacks(MyRunnableForStopEffect2);
		exHandler
				.post(MyRunnableForStartEffect2);

		exHandler
				.postDelayed(MyRunnableForStopEffect2,
						Constants.DURATION_ANIM_BUBBLESTAR);
		
			
			
			
		} else if (intList_currentAnimItems.size() >= 12) {
			topLightOn = true;
			smallLightOn = true;
			setupSmallLights();
			setupTopLight();
			startLightAnims();
			
		} else if (intList_currentAnimItems.size() >= 8) {
			
			status = R.drawable.clear100;
			

			view_filter.setBackgroundResource(status);
			
			smallLightOn = true;
			setupSmallLights();
			
		} else if (intList_currentAnimItems.size() >= 4) {
			
			status = R.drawable.dark1;
			

			view_filter.setBackgroundResource(status);
			((Touchmode_one) viewParticle).restartThis();

			

		} else if (intList_currentAnimItems.size() >= 1) {

			status = R.drawable.dark2;
			
			view_filter.setBackgroundResource(status);
			
			
			if (!startedFlash)
				startFlashLightAnimation();
			
		}	
		
		// Restarts each restored sound from 0 and shows one frame of each playing item.
		if (intList_currentAnimItems.size()>0)
		for (int i = 0; i <intList_currentAnimItems.size();i++){
			PlaySound_forBand.play(getActivity(), intList_currentAnimItems.get(i), 0);
			startAnimatorFun(intList_currentAnimItems.get(i));
		}
		
		

	}

	/**
	 * Performs the same frame step as MyRunnableForFrames without re-posting, and logs the interval
	 * since the last tick and the time taken.
	 */
	public void test() {

		Log.e("MyRunnableForFrames","timeElapsed : between updates : "+( System.currentTimeMillis() - lastTime));
		lastTime = System.currentTimeMillis();
		
		
		for (int i = 0; i < intList_currentImagePos.size(); i++) {
			if (intList_currentAnimItems.contains(i)) {
				if (intList_currentImagePos.get(i) < intAArrayImageIds.get(i)
						.size() - 1) {
					intList_currentImagePos.set(i,
							intList_currentImagePos.get(i) + 1);
				} else {
					intList_currentImagePos.set(i, 0);
				}
				
				if (playable)
					iVList_items.get(i).setImageBitmap(
							bitmapList_all.get(i).get(
									intList_currentImagePos.get(i)));
			}
		}
		
		Log.e(TAG,"Fragment_GameBand : time taken to run : "+ (System.currentTimeMillis()- lastTime));

	}
	

	private void startLightAnims() {
		// The animators and their end listener are created only on the first call; later calls
		// just start them again.
		if (anim_Left == null) {
			anim_Left = (AnimatorSet) AnimatorInflater.loadAnimator(
				getActivity(), R.animator.animator_toplightleft);
		anim_Left.setTarget(iv_LightTopLeft);

		anim_Right = (AnimatorSet) AnimatorInflater
				.loadAnimator(getActivity(),
						R.animator.animator_toplightright);
		anim_Right.setTarget(iv_LightTopRight);
		
		anim_Left.addListener(new Animator.AnimatorListener() {
			
			public void onAnimationStart(Animator animation) {
				
			}
			
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			// Puts both lights back at their rest angles once the set finishes.
			public void onAnimationEnd(Animator animation) {
				iv_LightTopLeft.setRotation(360 - 45);
				iv_LightTopRight.setRotation(45);
			}
			
			public void onAnimationCancel(Animator animation) {
				
			}
		});

		}
		
		if (anim_Left != null) {
			anim_Left.start();
			anim_Right.start();
		}
	}

	
	
	/**
	 * Playing items are shown undimmed and all others get the dark filter.
	 */
	private void changePaint() {
		for (int i = 0; i < iVList_items.size(); i++) {

			if (intList_currentAnimItems.contains(i))
				iVList_items.get(i).setColorFilter(null);
			else
				iVList_items.get(i).setColorFilter(colorFilter);

		}
	}

	public void closeEffects() {
		// Runs after a removal. The sizes 0, 3, 7 and 11 are one below the checkEffect thresholds,
		// so dropping from 8 items to 7 undoes the 8 stage: background dark1 and small lights off.
		if (intList_currentAnimItems.size() == 0) {

			status = R.drawable.dark3;
			

			view_filter.setBackgroundResource(status);

		} else if (intList_currentAnimItems.size() == 3) {

			status = R.drawable.dark2;	
			
			view_filter.setBackgroundResource(status);

		} else if (intList_currentAnimItems.size() == 7) {

			status = R.drawable.dark1;
			

			view_filter.setBackgroundResource(status);
			smallLightOn = false;
			setupSmallLights();
		} else if (intList_currentAnimItems.size() == 11) {
			topLightOn = false;
			setupTopLight();

			
			// anim_Left is set only after startLightAnims has run once, and the null check covers
			// the case where it never has.
			if (anim_Left != null) {
				anim_Left.cancel();
				anim_Right.cancel();
			}
			
		}

	}

	private void startAnimatorFun(int i) {
		
		// Does nothing for an index that is not playing.
		if (intList_currentAnimItems.contains(i)) {
			if (intList_currentImagePos.get(i) < intAArrayImageIds.get(i)
					.size() - 1)
			{
				
				intList_currentImagePos.set(i,
						intList_currentImagePos.get(i) + 1);
			}
			else
			{
				intList_currentImagePos.set(i, 0);
			}
			if (playable)
			iVList_items
					.get(i)
					.setImageBitmap(
							bitmapList_all.get(i).get(
									intList_currentImagePos.get(i)));
		}

		

	}

	public void removeFromAnim(int i) {
		// Setting the last frame lets startAnimatorFun wrap it to 0, so the item rests on its
		// first frame. This works only while i is still in the list, which is why it runs before
		// the remove.
		intList_currentImagePos.set(i, intAArrayImageIds.get(i).size() - 1);
		startAnimatorFun(i);
		// The cast makes this remove(Object), which removes the value i; remove(i) would remove
		// the element at position i instead.
		intList_currentAnimItems.remove((Integer) i);
		closeEffects();
		changePaint();

	}

	public void showFrame(int i, int elapsedTime) {
		// Shows whatever bitmapList_items holds for i: the thumbnail, or a frame that
		// BitmapCreateAnimTask put there.
		iVList_items.get(i).setImageBitmap(bitmapList_items.get(i));
	}

	
	class BitmapWorkerTaskInitialize extends
			AsyncTask<Integer, Integer, Integer> {

		Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Blocks the screen with a non-cancelable, untitled, transparent progress dialog until
			// decoding finishes.
			dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.layout_progressbar);
			dialog.setCancelable(false);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.show();

		}

		@Override
		protected void onPostExecute(Integer result) {
			// A screen that was left while loading has no activity any more.
			if (getActivity() == null)
				return;
			// The result is the number of item thumbnails decoded. When it is 0, no views are laid
			// out; the dialog closes either way.
			if (result > 0)
				setupLayoutForViews();
			if (dialog != null)
				if (dialog.isShowing())
					dialog.cancel();
			((MainActivity) getActivity()).hideSystemUI() ;
			playable = true ;
			
		}

		@Override
		protected Integer doInBackground(Integer... ids) {

			try {
			

				bitmapList_items = new ArrayList<Bitmap>();
				bitmapList_all = new ArrayList<ArrayList<Bitmap>>();

				// One scale factor, taken from the game background measured against the screen
				// width, sizes every decoded bitmap.
				imageFactor = ImageUtility.decodeImageBounds(getResources(),
						R.drawable.bggame2, screenWidth);

				for (int i = 0; i < intAArrayImageIds.size(); i++) {

					ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
					// The thumbnail is decoded separately from frame 0, so it is its own bitmap
					// and not an element of bitmapList_all.
					bitmapList_items.add(ImageUtility.decodeBitmap(
							getResources(), intAArrayImageIds.get(i).get(0),
							imageFactor));

					for (int j = 0; j < intAArrayImageIds.get(i).size(); j++) {
						bitmapList.add(ImageUtility.decodeBitmap(getResources(),
								intAArrayImageIds.get(i).get(j), imageFactor));
					}

					bitmapList_all.add(bitmapList);

				}

				// The home button uses 0.85 of the factor, stars use half of it and bubbles use
				// 1.5 times it.
				bitmap_Home = ImageUtility.decodeBitmap(getResources(),
						R.drawable.home, imageFactor*0.85f);
				bitmap_SmallOn = ImageUtility.decodeBitmap(getResources(),
						R.drawable.lightsmlon, imageFactor);
				bitmap_SmallOff = ImageUtility.decodeBitmap(getResources(),
						R.drawable.lightsmloff, imageFactor);
				bitmap_TopLightOn = ImageUtility.decodeBitmap(getResources(),
						R.drawable.lighta2, imageFactor);
				bitmap_TopLightOff = ImageUtility.decodeBitmap(getResources(),
						R.drawable.lighta1, imageFactor);

				stars = new ArrayList<Bitmap>();
				bubbles = new ArrayList<Bitmap>();

				for (int i = 0; i < Constants.IDs_DRAWABLE_STAR.length; i++) {
					stars.add(ImageUtility.decodeBitmap(getResources(),
							Constants .IDs_DRAWABLE_STAR[i],
							imageFactor/2));
				}
				for (int i = 0; i < Constants.IDs_DRAWABLE_BUBBLE.length; i++) {
					bubbles.add(ImageUtility.decodeBitmap(getResources(),
							Constants .IDs_DRAWABLE_BUBBLE[i],
							imageFactor*1.5f));
					
				}
			} catch (Exception e) {
				// no views are laid out from a partial set
				return 0;
			}
			// Counts one thumbnail per item group; onPostExecute skips the layout when this is 0.
			return bitmapList_items.size();
		}

	}

	class BitmapCreateAnimTask extends AsyncTask<Long, Long, Long> {

		private int i;

		public BitmapCreateAnimTask(int i) {
			this.i = i;
		}

		@Override
		protected Long doInBackground(Long... params) {
			// Puts the current frame bitmap into the thumbnail slot, so showFrame in onPostExecute
			// displays that frame.
			if (playable)
				bitmapList_items.set(
						i,
						bitmapList_all.get(i).get(
								intList_currentImagePos.get(i)));
			// Passes the argument through, so onPostExecute can compute how much time has passed
			// since it.
			return params[0];
		}

		@Override
		protected void onPostExecute(Long result) {
			super.onPostExecute(result);
			if (playable)
				showFrame(i, (int) (System.currentTimeMillis() - result));
		}

	}

}
