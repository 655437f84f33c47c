package com.dalranor.kitchen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * The app's host here, where Robolectric stands in for the device. Like the launcher and the
 * system, it starts openapp, starts each activity that the app asks for and ends those that
 * finish, while it runs the clock; it gives MediaPlayer each raw sound's length, read from its
 * file. Its test is the start: it saves a PNG of each screen it reaches under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {
	static final int STEP = 10;
	final ArrayList<ActivityController<? extends Activity>> activities = new ArrayList<>();

	public Host() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		try {
			for (Field f : R.raw.class.getFields()) {
				AudioInputStream in = AudioSystem.getAudioInputStream(
						new BufferedInputStream(res.openRawResource(f.getInt(null))));
				int ms = (int) (in.getFrameLength() * 1000 / in.getFormat().getFrameRate());
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
						Uri.parse("android.resource://com.dalranor.kitchen/raw/" + f.getName())),
						new ShadowMediaPlayer.MediaInfo(ms, 0));
				in.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// background tasks run in step with the clock, so each run goes the same way
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Starts the app as the launcher does. */
	Activity launch(Intent intent) {
		start(intent.setClassName(RuntimeEnvironment.getApplication(), openapp.class.getName()));
		return top();
	}

	Activity top() {
		return activities.get(activities.size() - 1).get();
	}

	private void start(Intent intent) {
		ActivityController<? extends Activity> below = activities.isEmpty() ? null
				: activities.get(activities.size() - 1);
		if (below != null)
			below.pause();
		try {
			activities.add(Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
					intent).setup());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		if (below != null)
			below.stop();
	}

	/** Runs the clock for ms, doing the system's part at every step. */
	void run(long ms) {
		for (long t = 0; t < ms; t += STEP) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
			Intent intent;
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
				start(intent);
			for (int i = activities.size() - 1; i >= 0; i--) {
				if (activities.get(i).get().isFinishing()) {
					boolean onTop = i == activities.size() - 1;
					ActivityController<? extends Activity> gone = activities.remove(i);
					(onTop ? gone.pause().stop() : gone).destroy();
					if (onTop && !activities.isEmpty())
						activities.get(activities.size() - 1).restart().resume();
				}
			}
		}
	}

	/** The app leaves the front, as on the home key. */
	void leave() {
		activities.get(activities.size() - 1).pause().stop().saveInstanceState(new Bundle());
	}

	/** The app comes back to the front. */
	void comeBack() {
		activities.get(activities.size() - 1).restart().resume();
		run(STEP);
	}

	/** Saves the screen on top as target/NAME.png. */
	void save(String name) throws Exception {
		View decor = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void start() throws Exception {
		launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		run(500);
		save("splash");
		run(1300);
		save("applist");
		top().findViewById(R.id.entry).performClick();
		run(500);
		save("menu");
	}
}
