package com.dalranor.kitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;

import java.util.function.BooleanSupplier;

/** Jobs 1 to 4 and 10: splash, straight to the game, app list, menu, full screen. */
public class AppTest extends KitchenTest {

	/** Runs the clock until DONE holds, and gives the time since START. */
	long until(long start, BooleanSupplier done) {
		while (!done.getAsBoolean())
			host.run(Host.STEP);
		return SystemClock.uptimeMillis() - start;
	}

	@Test
	public void splashPlaysTheJingleOpensTheListAndCloses() {
		long start = SystemClock.uptimeMillis();
		Activity splash = host.launch(new Intent(Intent.ACTION_MAIN));
		assertFalse(shadowOf((View) splash.findViewById(R.id.imageView1)).getAnimations().isEmpty());
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
		long jingle = until(start, () -> playing("dalranor"));
		assertTrue(jingle >= 430 && jingle < 1100);
		long list = until(start, () -> host.top() instanceof applistbup);
		assertTrue(list >= 1100 && list < 1700);
		long close = until(start, splash::isDestroyed);
		assertTrue(close >= 1700 && close < 1800);
	}

	@Test
	public void straightToGameOpensTheGameAlone() {
		Activity splash = host.launch(new Intent().putExtra("straighttogame", "true"));
		host.run(2000);
		assertTrue(host.top() instanceof MainActivity);
		assertEquals(1, host.activities.size());
		assertTrue(splash.isDestroyed());
		assertTrue(players("dalranor").isEmpty());
	}

	@Test
	public void appListLoopsTheIntroStartsTheGameAndExitsWithItsSound() {
		host.launch(new Intent(Intent.ACTION_MAIN));
		host.run(1200);
		Activity list = host.top();
		host.run(5000);
		assertTrue(playing("intronew"));
		list.findViewById(R.id.entry).performClick();
		host.run(100);
		assertTrue(host.top() instanceof MainActivity);
		assertFalse(playing("intronew"));
		host.top().onBackPressed();
		host.run(100);
		assertTrue(host.top() == list);
		assertTrue(playing("intronew"));
		list.onBackPressed();
		host.run(Host.STEP);
		assertTrue(list.isDestroyed());
		assertFalse(playing("intronew"));
		assertTrue(playing("exit2"));
	}

	@Test
	public void menuOpensTheBandOnTheLeftAndFreePlayOnTheRight() {
		MainActivity main = game();
		int[] views = { R.id.ib_game1, R.id.leftClickableArea, R.id.ib_game2, R.id.rightClickableArea };
		String[] tags = { Constants.TAG_GAMEBAND, Constants.TAG_GAMEBAND, Constants.TAG_GAMEFREE, Constants.TAG_GAMEFREE };
		for (int i = 0; i < views.length; i++) {
			main.changeMode(Constants.MODE_MENU);
			main.startScreenFragment(null);
			host.run(Host.STEP);
			main.findViewById(views[i]).performClick();
			host.run(Host.STEP);
			assertNotNull(screen(main, tags[i]));
		}
	}

	@Test
	public void playScreensHideTheSystemBarsOnceLoaded() {
		MainActivity main = game();
		int hidden = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		for (int mode = Constants.MODE_GAMEBAND; mode <= Constants.MODE_GAMEFREE; mode++) {
			View decor = main.getWindow().getDecorView();
			decor.setSystemUiVisibility(0);
			main.changeMode(mode);
			main.startScreenFragment(null);
			host.run(100);
			assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
		}
	}
}
