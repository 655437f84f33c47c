/*
 * Runs a tap-to-animate screen where tapping a placed item plays its sound and loops its frames at
 * the item's own frame rate until that sound's duration has passed. Home, music and sound buttons
 * sit along the top. onCreate reads the screen size and the saved sound and music choices, then
 * setupData builds one frame position, frame runner and stop runner per item and starts a
 * background loader that decodes every frame and then builds the views on the main thread. Each
 * animating item repeats a loop: startAnimatorFun advances its frame index, BitmapCreateAnimTask
 * picks that frame, and showFrame draws it and posts MyRunnable for the next one. Taps are ignored
 * while playable is false, which holds during loading and after onPause or onStop.
 */
package com.dalranor.kitchen;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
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
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.util.ArrayList;

public class Fragment_GameFree extends Fragment implements View.OnClickListener {
	String TAG = "Fragment_GameFree";
	int screenWidth, screenHeight;
	RelativeLayout rl_container;

	ArrayList<ImageView> iVList_items;
	/**
	 * The first list holds the indices of items whose frame loop is running. The second holds each
	 * item's current frame index, where 0 is the rest frame.
	 */
	ArrayList<Integer> intList_currentAnimItems, intList_currentImagePos;
	ArrayList<ArrayList<Integer>> intAArrayImageIds;
	ArrayList<ArrayList<Bitmap>> bitmapList_all;
	/**
	 * bitmapList_items holds the bitmap each item view shows, and its entries are replaced frame
	 * by frame during animation.
	 */
	ArrayList<Bitmap> bitmapList_items, bitmap_Music;
	ArrayList<Boolean> boolUpdateIVs;
	ArrayList<String> sounds;
	ArrayList<View> list_view_flash;
	ArrayList<Integer> fRates;
	ArrayList<BitmapCreateAnimTask> tasks;
	/**
	 * Both lists are indexed by item, so the same Runnable instance can be posted and later
	 * removed for that item.
	 */
	ArrayList<Runnable> runners, runnersToStop;
	ImageView	iv_home, iv_music, iv_sound;
	Bitmap bitmap_Home, bitmap_Sound, bitmap_SoundOff, bitmap_background;

	Handler exHandler;

	/**
	 * touchNumbers counts item taps since the last flash animation.
	 */
	int currentTouchNumber, touchNumbers;
	/**
	 * Extra variables and fields
	 */
	float imageFactor;
	boolean soundON, playable;
	int music;
	long lastDraw;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(TAG, "OnCreate ");
		// get arguments from Activity
		screenHeight = getArguments().getInt(Constants.KEY_HEIGHT);
		screenWidth = getArguments().getInt(Constants.KEY_WIDTH);

		soundON = getActivity().getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE).getBoolean(Constants.PREFKEY_SOUND, true);
		music = getActivity().getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE).getInt(Constants.PREFKEY_MUSIC, 0);
		
		Log.e(TAG, "Screenwidth , Screenheight : " + screenWidth + " , " + screenHeight);
		
		// Swaps the values so that the width is the longer side, e.g. 720x1280 becomes 1280x720,
		// because every position below assumes landscape.
		if (screenHeight > screenWidth) {
			int temp = screenHeight;
			screenHeight = screenWidth;
			screenWidth = temp;
		}
		touchNumbers = 0;
		// Both branches reach setupData, which rebuilds all state from scratch and reads nothing
		// from the bundle.
		if (savedInstanceState == null) {
			startApp();
		} else {
			startAppWithBundle(savedInstanceState);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.e(TAG, "OnCreateView");
		View v = inflater.inflate(R.layout.view_gamefree, container, false);

		bindWidget(v);

		return v;

	}

	@Override
	public void onStart() {
		super.onStart();
		Log.e(TAG, "OnStart");
		PlaySound.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e(TAG, "OnResume");
		// After a pause alone the views are still there: taps and the paused sounds come back.
		if (iv_home != null) {
			playable = true;
			PlaySound.start();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e(TAG, "ONPAUSE");
		PlaySound.pause();

		playable = false;
		((MainActivity) getActivity()).savePref(soundON, music);
		
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e(TAG, "OnStop");
		
		playable = false;
		// Removing every posted frame runner and stop runner ends all loops. Setting playable to
		// false also keeps any frame task that is already running from drawing or reposting.
		if (runners != null) {
			for (Runnable r : runners) {
				exHandler.removeCallbacks(r);
			}
		}
		if (runnersToStop != null) {
			for (Runnable r : runnersToStop) {
				exHandler.removeCallbacks(r);
			}
		}
		((MainActivity) getActivity()).savePref(soundON, music);
		PlaySound.stop();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(TAG, "OnDestroy");
		
		PlaySound.stop();
	}

	/**
	 * First build app or build on screen rotation
	 * 
	 * @param savedInstanceState
	 */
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
		bitmap_Music = new ArrayList<Bitmap>();
		exHandler = new Handler();
		tasks = new ArrayList<BitmapCreateAnimTask>();

		runners = new ArrayList<Runnable>();
		runnersToStop = new ArrayList<Runnable>();
		fRates = new ArrayList<Integer>();
		sounds = new ArrayList<String>();
		// Each item gets one entry in every parallel list, always at the same index, and its frame
		// position starts at 0.
		intAArrayImageIds = Constants.getGameFreeImageIds();
		for (int i = 0; i < Constants.getGameFreeImageIds().size(); i++) {
			intList_currentImagePos.add(0);
			tasks.add(new BitmapCreateAnimTask(i));

			runners.add(new MyRunnable(i));
			runnersToStop.add(new MyRunnableForStopAnim(i));
		}
		// These replace the empty lists created above and are also indexed by item.
		fRates = Constants.getFrameRateForGameFree();
		sounds = Constants.soundForGameFree();

		createBitmaps();
	}

	private void disposeBitmaps() {
		if (iv_home != null) {
			iv_home.destroyDrawingCache();
			iv_home.setImageBitmap(null);
		}
		if (iv_music != null) {
			iv_music.destroyDrawingCache();
			iv_music.setImageBitmap(null);
		}
		if (iv_sound != null) {
			iv_sound.destroyDrawingCache();
			iv_sound.setImageBitmap(null);
		}
		if (bitmap_Home != null) {
			bitmap_Home.recycle();
		}
		if (bitmap_Sound != null) {
			bitmap_Sound.recycle();
		}
		if (bitmap_SoundOff != null) {
			bitmap_SoundOff.recycle();
		}
		for (ArrayList<Bitmap> bitmaps : bitmapList_all) {
			for (Bitmap b : bitmaps) {
				if (b != null && !b.isRecycled()) {
					b.recycle();
				}
			}
		}
		for (Bitmap b : bitmap_Music) {
			if (b != null && !b.isRecycled()) {
				b.recycle();
			}
		}
		for (Bitmap b : bitmapList_items) {
			if (b != null && !b.isRecycled()) {
				b.recycle();
			}
		}
	}

	/**
	 * Creates the item, home, music and sound views from the loaded bitmaps
	 */
	private void setupLayoutForViews() {
		// One point per item gives the item's centre.
		ArrayList<PointF> points = Constants.getPointsGameFree(screenWidth, screenHeight);
		for (int i = 0; i < bitmapList_items.size(); i++) {
			{
				ImageView iv = new ImageView(getActivity());
				iv.setSoundEffectsEnabled(false);
				// Item ids are ID_ITEMSTART plus the index, so performClick can recover the index
				// by subtraction.
				iv.setId(Constants.ID_ITEMSTART + i);
				LayoutParams lp = new LayoutParams(bitmapList_items.get(i).getWidth(), bitmapList_items.get(i).getHeight());
				// The view's top-left corner is the point minus half the bitmap size, e.g. point
				// (400,300) with a 120x80 bitmap gives margins 340 and 260.
				lp.setMargins((int) (points.get(i).x - bitmapList_items.get(i).getWidth() / 2),
						(int) (points.get(i).y - bitmapList_items.get(i).getHeight() / 2), 0, 0);
				iv.setLayoutParams(lp);
				iv.setImageBitmap(bitmapList_items.get(i));
				iv.setOnClickListener(this);
				iVList_items.add(iv);
				rl_container.addView(iv);
			}
		}
		{
			// create home button
			iv_home = new ImageView(getActivity());
			iv_home.setSoundEffectsEnabled(false);
			LayoutParams lp = new LayoutParams(bitmap_Home.getWidth(), bitmap_Home.getHeight());
			lp.setMargins(bitmap_Home.getWidth() / 10, bitmap_Home.getWidth() / 10, 0, 0);
			iv_home.setLayoutParams(lp);
			iv_home.setImageBitmap(bitmap_Home);
			rl_container.addView(iv_home);
		}

		{
			// create music button
			iv_music = new ImageView(getActivity());
			iv_music.setSoundEffectsEnabled(false);
			LayoutParams lp = new LayoutParams(bitmap_Music.get(music).getWidth(), bitmap_Music.get(music).getHeight());
			// The sound button sits one home-button width plus a tenth in from the right edge, and
			// the music button sits one step further left. With a 100 px home bitmap and a width
			// of 1280, sound is at x 1170 and music at x 1060.
			lp.setMargins(screenWidth - bitmap_Home.getWidth() / 10 * 2 - bitmap_Home.getWidth() * 2, bitmap_Home.getWidth() / 10, 0, 0);
			iv_music.setLayoutParams(lp);
			iv_music.setImageBitmap(bitmap_Music.get(music));
			rl_container.addView(iv_music);

		}
		{
			// create sound button
			iv_sound = new ImageView(getActivity());
			iv_sound.setSoundEffectsEnabled(false);
			LayoutParams lp = new LayoutParams(bitmap_Sound.getWidth(), bitmap_Sound.getHeight());
			lp.setMargins(screenWidth - bitmap_Home.getWidth() / 10 - bitmap_Home.getWidth(), bitmap_Home.getWidth() / 10, 0, 0);
			iv_sound.setLayoutParams(lp);
			iv_sound.setImageBitmap(soundON ? bitmap_Sound : bitmap_SoundOff);
			rl_container.addView(iv_sound);
		}

		{ // set Id for Views
			iv_home.setId(Constants.ID_HOME);
			iv_music.setId(Constants.ID_MUSIC);
			iv_sound.setId(Constants.ID_SOUND);
		}
		{// set on click listener for views
			iv_home.setOnClickListener(this);
			iv_music.setOnClickListener(this);
			iv_sound.setOnClickListener(this);
		}

		// Music starts only after the views exist, and only if sound was left on.
		if (soundON) {
			PlaySound.play(getActivity(), Constants.SONGS[music]);
		}
	}

	private void createBitmaps() {
		new BitmapWorkerTaskInitialize().execute(0);
	}

	class BitmapWorkerTaskInitialize extends AsyncTask<Integer, Integer, Integer> {
		Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The non-cancelable dialog covers the screen until onPostExecute closes it.
			dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.layout_progressbar);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected void onPostExecute(Integer result) {
			// A screen that was left while loading has no activity any more.
			if (getActivity() == null)
				return;
			// Result is the number of item bitmaps decoded, and views are built only when it is
			// above zero. The dialog closes and playable becomes true either way.
			if (result > 0)
				setupLayoutForViews();
			if (dialog != null && dialog.isShowing())
				dialog.cancel();
			((MainActivity) getActivity()).hideSystemUI();

			playable = true;

		}

		@Override
		protected Integer doInBackground(Integer... params) {
			try {
				bitmapList_items = new ArrayList<Bitmap>();
				// The factor comes from the background drawable and the screen width. Every item
				// frame is decoded at this factor, and the buttons at 0.85 of it.
				imageFactor = ImageUtility.decodeImageBounds(getResources(), R.drawable.bggame2, screenWidth);
				bitmapList_all = new ArrayList<ArrayList<Bitmap>>();
				for (int i = 0; i < intAArrayImageIds.size(); i++) {
					ArrayList<Bitmap> bitmaps;
					bitmaps = new ArrayList<Bitmap>();
					// The item's first frame is decoded a second time for the view at rest,
					// separate from the copy in bitmapList_all.
					bitmapList_items.add(ImageUtility.decodeBitmap(getResources(), intAArrayImageIds.get(i).get(0), imageFactor));
					for (int j = 0; j < intAArrayImageIds.get(i).size(); j++) {
						bitmaps.add(ImageUtility.decodeBitmap(getResources(), intAArrayImageIds.get(i).get(j), imageFactor));
					}
					bitmapList_all.add(bitmaps);
				}
				bitmap_Home = ImageUtility.decodeBitmap(getResources(), R.drawable.home, imageFactor * 0.85f);
				for (int i = 0; i < Constants.IDs_DRAWABLE_MUSIC.length; i++) {
					bitmap_Music.add(ImageUtility.decodeBitmap(getResources(), Constants.IDs_DRAWABLE_MUSIC[i], imageFactor * 0.85f));
				}
				bitmap_Sound = ImageUtility.decodeBitmap(getResources(), R.drawable.soundon, imageFactor * 0.85f);
				bitmap_SoundOff = ImageUtility.decodeBitmap(getResources(), R.drawable.soundoff, imageFactor * 0.85f);
			} catch (Exception e) {
				// no views are built from a partial set
				return 0;
			}
			// Result is the number of items decoded, which is 0 only when the list stays empty.
			return bitmapList_items.size();
		}

	}

	private void bindWidget(View v) {
		rl_container = v.findViewById(R.id.rl_container);
	}

	@Override
	public void onClick(View v) {
		if (!playable) {
			return;
		}
		// Taps are dropped while playable is false, so nothing responds during loading or while
		// paused.
		switch (v.getId()) {
		case Constants.ID_HOME:
			((MainActivity) getActivity()).changeMode(Constants.MODE_MENU);
			((MainActivity) getActivity()).startScreenFragment(null);
			break;
		case Constants.ID_SOUND:
			// The sound toggle swaps the icon, starts or stops the song, and saves the choice
			// straight away.
			soundON = !soundON;
			iv_sound.setImageBitmap(soundON ? bitmap_Sound : bitmap_SoundOff);
			if (soundON)
				PlaySound.play(getActivity(), Constants.SONGS[music]);
			else
				PlaySound.stop();
			((MainActivity) getActivity()).savePref(soundON, music);
			break;
		case Constants.ID_MUSIC:
			// Music cycles through the songs, e.g. with 3 songs index 2 wraps to 0. The song
			// restarts only when sound is on.
			music++;
			if (music >= Constants.SONGS.length)
				music = 0;
			iv_music.setImageBitmap(bitmap_Music.get(music));
			((MainActivity) getActivity()).savePref(soundON, music);
			PlaySound.stop();
			if (soundON)
				PlaySound.play(getActivity(), Constants.SONGS[music]);
			break;
		default:
			// Any other id belongs to an item view.
			performClick(v.getId());
			break;
		}
	}

	/**
	 * showFrame posts this runner to ask for the item's next frame.
	 */
	class MyRunnable implements Runnable { 
	    private final int index;

	    MyRunnable(int m) {
	        index = m;
	    }

	    @Override
	    public void run() {

	    	startAnimatorFun(index);
	    }
	}
	
	/**
	 * Posted for the length of the item's sound, this runner ends that item's loop.
	 */
	class MyRunnableForStopAnim implements Runnable { 
	    private final int index;

	    MyRunnableForStopAnim(int m) {
	        index = m;
	    }

	    @Override
	    public void run() {
	    	removeFromAnim(index);
	    }
	}
	private void performClick(int id) {
		// Worked example for the tap counter with a threshold of 5: taps 1 to 5 raise touchNumbers
		// to 5, and tap 6 starts the flash and resets the counter. So the flash comes every sixth
		// tap. It is checked before the tapped item is added to the animating list.
		int i = id - Constants.ID_ITEMSTART;

		if (touchNumbers == Constants.GAME2_TOUCHNUMBER_FOR_RANDOMLIGHT) {
			startFlashLightAnimation();
			touchNumbers = 0;
		} else
			touchNumbers++;
		if (!intList_currentAnimItems.contains(i)) {
			intList_currentAnimItems.add(i);

			// With 4 frames, a resting item goes from 0 to 1 here and from 1 to 2 in
			// startAnimatorFun, so its frames run 2, 3, 0, 1 and so on.
			if (intList_currentImagePos.get(i) < intAArrayImageIds.get(i).size() - 2) // start performing at second animation
				intList_currentImagePos.set(i, intList_currentImagePos.get(i) + 1);
			else
				intList_currentImagePos.set(i, 0);
			// A frame runner left from the last run would make a second chain.
			exHandler.removeCallbacks(runners.get(i));
			startAnimatorFun(i);
			PlaySound.play(getActivity(), sounds.get(i));
			exHandler.removeCallbacks(runnersToStop.get(i));
			// Reposting the stop runner makes each new sound run for its full duration before the
			// loop ends.
			exHandler.postDelayed(runnersToStop.get(i), PlaySound.getDuration(getActivity(), sounds.get(i)));
		} else {
			// Tapping an item that is already animating only rewinds it. The next frame runner
			// advances it to 1, and neither the sound nor the stop time changes.
			intList_currentImagePos.set(i, 0);
		}
	}

	private void startAnimatorFun(int i) {
		if (intList_currentAnimItems.contains(i)) {
			// The frame index wraps from the last frame back to 0.
			if (intList_currentImagePos.get(i) < intAArrayImageIds.get(i).size() - 1) {
				intList_currentImagePos.set(i, intList_currentImagePos.get(i) + 1);
			} else
				intList_currentImagePos.set(i, 0);

			// A new task is needed per frame because an AsyncTask runs once. The thread pool lets
			// items advance in parallel, and the start time lets showFrame subtract the elapsed
			// time.
			new BitmapCreateAnimTask(i).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, System.currentTimeMillis());
		}
	}

	/**
	 * Removes any strips left by an earlier flash so that runs never stack.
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
		// The flash needs at least one item already animating.
		if (intList_currentAnimItems.size() == 0)
			return;
		removeFlash();
		list_view_flash = new ArrayList<View>();
		for (int i = 0; i < 3; i++) {
			ImageView iv = new ImageView(getActivity());
			iv.setSoundEffectsEnabled(false);
			// Each strip is a twentieth of the screen height, e.g. 36 px at a height of 720. The
			// negative bottom margin places it just below the visible area until rotation swings
			// it up.
			LayoutParams lp = new LayoutParams(screenWidth, (screenHeight / 20));
			iv.setScaleType(ScaleType.FIT_XY);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp.setMargins(0, 0, 0, -(screenHeight / 20));
			iv.setImageResource(R.drawable.random);
			iv.setLayoutParams(lp);
			rl_container.addView(iv);
			list_view_flash.add(iv);

			// The first three strips pivot on the left edge and swing up by -100 degrees. They
			// start at 0, 200 and 400 ms.
			iv.setPivotX(0);
			Animator animator = ObjectAnimator.ofFloat(iv, "rotation", 0f, -100f);
			animator.setDuration(Constants.DURATION_anim_flashlight);
			animator.setStartDelay(i * 200);
			animator.start();
		}
		for (int i = 3; i < 6; i++) {
			ImageView iv = new ImageView(getActivity());
			iv.setSoundEffectsEnabled(false);
			LayoutParams lp = new LayoutParams(screenWidth, (screenHeight / 20));
			iv.setScaleType(ScaleType.FIT_XY);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp.setMargins(0, 0, 0, -(screenHeight / 20));
			iv.setImageResource(R.drawable.random);
			iv.setLayoutParams(lp);
			rl_container.addView(iv);
			list_view_flash.add(iv);

			// The last three pivot on the right edge and swing by +100 degrees, starting at 600,
			// 800 and 1000 ms.
			iv.setPivotX(screenWidth);
			Animator animator = ObjectAnimator.ofFloat(iv, "rotation", 0f, 100f);
			animator.setDuration(Constants.DURATION_anim_flashlight);
			animator.setStartDelay(i * 200);
			animator.start();
			// Only the last strip to start gets the listener, so all six strips are removed once
			// that strip's animation ends.
			if (i == 5) {
				animator.addListener(new AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						removeFlash();
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});
			}
		}
	}

	/**
	 * Each task runs once per frame. The start time passes through doInBackground unchanged so
	 * that onPostExecute can measure elapsed time.
	 */
	class BitmapCreateAnimTask extends AsyncTask<Long, Long, Long> {
		private int i;

		public BitmapCreateAnimTask(int i) {
			this.i = i;
		}

		@Override
		protected Long doInBackground(Long... params) {
			// The frame is swapped only while playable. Otherwise showFrame is skipped too, and the
			// loop ends.
			if (playable)
				bitmapList_items.set(i, bitmapList_all.get(i).get(intList_currentImagePos.get(i)));
			return params[0];
		}

		@Override
		protected void onPostExecute(Long result) {
			super.onPostExecute(result);
			if (playable)
				showFrame(i, (int) (System.currentTimeMillis() - result));
		}
	}

	/**
	 * Setting the index to the last frame makes startAnimatorFun wrap it to 0, which queues the
	 * rest frame. Removing the item afterwards means that the runner posted by showFrame finds it
	 * gone, and the loop stops there.
	 */
	public void removeFromAnim(int i) {
		intList_currentImagePos.set(i, intAArrayImageIds.get(i).size() - 1);
		startAnimatorFun(i);
		intList_currentAnimItems.remove((Integer) i); 
		
	}

	public void showFrame(int i, int elapsed) {
		iVList_items.get(i).setImageBitmap(bitmapList_items.get(i));
		// The delay is one frame period minus the time already spent, floored at 0. At 12 fps the
		// period is 83 ms, so an elapsed time of 30 gives 53 ms and 90 gives 0.
		exHandler.postDelayed(runners.get(i), 1000 / fRates.get(i) - elapsed < 1 ? 0 : 1000 / fRates.get(i) - elapsed);
	
	}

}
