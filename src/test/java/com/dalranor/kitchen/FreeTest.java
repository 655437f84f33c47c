package com.dalranor.kitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

/** Jobs 8 and 9: free play, its music and its saved settings. */
public class FreeTest extends KitchenTest {
	MainActivity main = game();
	Fragment_GameFree free = open(main, Constants.MODE_GAMEFREE, Constants.TAG_GAMEFREE);

	ImageView view(int id) {
		return (ImageView) free.rl_container.findViewById(id);
	}

	static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void tapPlaysTheSoundOnceAndRunsTheFramesUntilItsEnd() {
		ArrayList<PointF> points = Constants.getPointsGameFree(640, 400);
		for (int i = 0; i < 12; i++) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view(Constants.ID_ITEMSTART + i).getLayoutParams();
			assertEquals((int) (points.get(i).x - lp.width / 2), lp.leftMargin);
			assertEquals((int) (points.get(i).y - lp.height / 2), lp.topMargin);
		}
		// the pan: 14 frames at 20 a second, for its sound's 0.9 s
		view(Constants.ID_ITEMSTART + 4).performClick();
		assertTrue(playing("metalpan"));
		host.run(500);
		assertEquals(1 + 500 / 50, (int) free.intList_currentImagePos.get(4), 1);
		host.run(500);
		assertFalse(playing("metalpan"));
		assertFalse(free.intList_currentAnimItems.contains(4));
		assertEquals(0, (int) free.intList_currentImagePos.get(4));
		assertSame(free.bitmapList_all.get(4).get(0), shown(view(Constants.ID_ITEMSTART + 4)));
		view(Constants.ID_HOME).performClick();
		host.run(Host.STEP);
		assertNotNull(screen(main, Constants.TAG_MENU));
	}

	@Test
	public void tapWhileRunningRewindsAndTheSixteenthSendsTheBeams() {
		ImageView bucket = view(Constants.ID_ITEMSTART);
		bucket.performClick();
		int made = players("bucketmetal").size();
		for (int tap = 2; tap <= 15; tap++) {
			host.run(20);
			bucket.performClick();
			assertEquals(0, (int) free.intList_currentImagePos.get(0));
		}
		assertEquals(made, players("bucketmetal").size());
		assertNull(free.list_view_flash);
		bucket.performClick();
		assertEquals(6, free.list_view_flash.size());
		host.run(2500);
		assertNull(free.list_view_flash);
	}

	@Test
	public void aPauseAloneLeavesFreePlayTappableWithItsMusic() {
		host.activities.get(0).pause();
		assertFalse(playing("bgmusic1"));
		host.activities.get(0).resume();
		assertTrue(playing("bgmusic1"));
		view(Constants.ID_ITEMSTART + 4).performClick();
		assertTrue(playing("metalpan"));
	}

	@Test
	public void leftWhileLoadingItLoadsAnewOnComingBack() {
		ArrayList<Runnable> loads = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		main.startScreenFragment(null);
		host.run(Host.STEP);
		host.leave();
		// the bitmaps are decoded while the app is away
		loads.remove(0).run();
		host.comeBack();
		loads.remove(0).run();
		host.run(100);
		free = screen(main, Constants.TAG_GAMEFREE);
		assertTrue(free.playable);
		assertNotNull(view(Constants.ID_HOME));
	}

	@Test
	public void soundAndMusicButtonsSwitchStepWrapAndAreSaved() {
		assertTrue(playing("bgmusic1"));
		host.run(10500);
		assertTrue(playing("bgmusic1"));
		view(Constants.ID_SOUND).performClick();
		assertFalse(playing("bgmusic1"));
		assertSame(free.bitmap_SoundOff, shown(view(Constants.ID_SOUND)));
		view(Constants.ID_SOUND).performClick();
		assertTrue(playing("bgmusic1"));
		assertSame(free.bitmap_Sound, shown(view(Constants.ID_SOUND)));
		for (int step = 1; step <= 5; step++) {
			view(Constants.ID_MUSIC).performClick();
			int music = step % 5;
			assertEquals(music, free.music);
			assertSame(free.bitmap_Music.get(music), shown(view(Constants.ID_MUSIC)));
			assertTrue(playing(Constants.SONGS[music]));
			assertFalse(playing(Constants.SONGS[(music + 4) % 5]));
		}
		view(Constants.ID_MUSIC).performClick();
		view(Constants.ID_MUSIC).performClick();
		view(Constants.ID_SOUND).performClick();
		view(Constants.ID_HOME).performClick();
		host.run(Host.STEP);
		free = open(main, Constants.MODE_GAMEFREE, Constants.TAG_GAMEFREE);
		assertFalse(free.soundON);
		assertEquals(2, free.music);
		assertSame(free.bitmap_Music.get(2), shown(view(Constants.ID_MUSIC)));
		assertSame(free.bitmap_SoundOff, shown(view(Constants.ID_SOUND)));
		assertFalse(playing("bgmusic3"));
	}
}
