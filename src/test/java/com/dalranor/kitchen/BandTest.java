package com.dalranor.kitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 5 to 7: the band, its stage, and its coming back. */
public class BandTest extends KitchenTest {
	MainActivity main = game();
	Fragment_GameBand band = open(main, Constants.MODE_GAMEBAND, Constants.TAG_GAMEBAND);

	ImageView instrument(int i) {
		return (ImageView) band.rl_container.findViewById(Constants.ID_ITEMSTART + i);
	}

	void tap(int i) {
		instrument(i).performClick();
		host.run(Host.STEP);
	}

	ShadowMediaPlayer loop(int i) {
		ArrayList<ShadowMediaPlayer> found = players(Constants.SONGS_BAND[i]);
		return found.get(found.size() - 1);
	}

	@Test
	public void tapStartsAndStopsAnInstrumentAndHomeGoesBack() {
		ArrayList<PointF> points = Constants.getPointsGameBand(640, 400);
		for (int i = 0; i < 15; i++) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) instrument(i).getLayoutParams();
			assertEquals((int) (points.get(i).x - lp.width / 2), lp.leftMargin);
			assertEquals((int) (points.get(i).y - lp.height / 2), lp.topMargin);
			assertNotNull(instrument(i).getColorFilter());
		}
		tap(3);
		assertTrue(playing("milkpourera"));
		assertNull(instrument(3).getColorFilter());
		int frame = band.intList_currentImagePos.get(3);
		host.run(300);
		assertEquals((frame + 3) % 14, (int) band.intList_currentImagePos.get(3));
		host.run(8000);
		assertTrue(playing("milkpourera"));
		tap(3);
		assertFalse(playing("milkpourera"));
		assertNotNull(instrument(3).getColorFilter());
		assertEquals(0, (int) band.intList_currentImagePos.get(3));
		band.rl_container.findViewById(Constants.ID_HOME).performClick();
		host.run(Host.STEP);
		assertNotNull(screen(main, Constants.TAG_MENU));
	}

	@Test
	public void laterInstrumentStartsAtThePositionOfThosePlaying() {
		tap(0);
		host.run(700);
		tap(1);
		assertTrue(loop(1).getCurrentPositionRaw() >= 700);
		assertEquals(loop(0).getCurrentPositionRaw(), loop(1).getCurrentPositionRaw());
	}

	@Test
	public void stageStepsUpAtOneFourEightTwelveFifteenAndBackAtElevenSevenThreeNone() {
		Touchmode_one particles = (Touchmode_one) band.viewParticle;
		Effect2 bubbles = (Effect2) band.View_Effect_BubbleStar;
		// the surface is there, as on a device
		bubbles.surfaceCreated(bubbles.getHolder());
		instrument(0).performClick();
		assertEquals(R.drawable.dark2, band.status);
		assertEquals(6, band.list_view_flash.size());
		host.run(2500);
		assertNull(band.list_view_flash);
		for (int i = 1; i < 4; i++)
			tap(i);
		assertEquals(R.drawable.dark1, band.status);
		assertNotNull(particles.mythread);
		for (int i = 4; i < 8; i++)
			tap(i);
		assertEquals(R.drawable.clear100, band.status);
		assertTrue(band.smallLightOn);
		for (int i = 8; i < 12; i++)
			tap(i);
		assertTrue(band.topLightOn);
		// Robolectric ends an endless swing at once; that it was started is what is seen
		assertNotNull(band.anim_Left);
		for (int i = 12; i < 15; i++)
			tap(i);
		assertTrue(bubbles.started);
		host.run(Constants.DURATION_ANIM_BUBBLESTAR);
		assertFalse(bubbles.started);

		for (int i = 14; i > 11; i--)
			tap(i);
		assertTrue(band.topLightOn);
		tap(11);
		assertFalse(band.topLightOn);
		assertEquals(315, band.iv_LightTopLeft.getRotation(), 0);
		for (int i = 10; i > 7; i--)
			tap(i);
		assertTrue(band.smallLightOn);
		tap(7);
		assertEquals(R.drawable.dark1, band.status);
		assertFalse(band.smallLightOn);
		for (int i = 6; i > 3; i--)
			tap(i);
		assertEquals(R.drawable.dark1, band.status);
		tap(3);
		assertEquals(R.drawable.dark2, band.status);
		for (int i = 2; i >= 0; i--)
			tap(i);
		assertEquals(R.drawable.dark3, band.status);
	}

	@Test
	public void flashBeamsComeAgainEveryTwentyToFortySeconds() {
		ArrayList<Long> beams = new ArrayList<>();
		band.rl_container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			public void onChildViewAdded(View parent, View child) {
				beams.add(SystemClock.uptimeMillis());
			}

			public void onChildViewRemoved(View parent, View child) {
			}
		});
		// stopped and started again before the next flash: still one chain of flashes
		tap(0);
		tap(0);
		beams.clear();
		tap(0);
		host.run(40000 + 100);
		assertTrue(beams.size() >= 12);
		for (int i = 6; i < beams.size(); i += 6) {
			long gap = beams.get(i) - beams.get(i - 6);
			assertTrue(gap >= 20000 && gap < 40000 + 100);
		}
	}

	@Test
	public void aPauseAloneLeavesTheBandPlayingAndTappable() {
		tap(0);
		host.activities.get(0).pause();
		assertFalse(playing(Constants.SONGS_BAND[0]));
		host.activities.get(0).resume();
		assertTrue(playing(Constants.SONGS_BAND[0]));
		tap(1);
		assertTrue(playing(Constants.SONGS_BAND[1]));
	}

	@Test
	public void comingBackPlaysTheSameInstrumentsAtTheirStage() {
		for (int i = 0; i < 5; i++)
			tap(i);
		host.leave();
		assertFalse(playing("bucketmetala"));
		host.comeBack();
		host.run(100);
		Fragment_GameBand again = screen(main, Constants.TAG_GAMEBAND);
		assertNotSame(band, again);
		assertEquals(Arrays.asList(0, 1, 2, 3, 4), again.returnAnimList());
		assertEquals(R.drawable.dark1, again.status);
		assertTrue(again.playable);
		for (int i = 0; i < 5; i++)
			assertEquals(ShadowMediaPlayer.State.STARTED, loop(i).getState());
		assertNull(again.iVList_items.get(0).getColorFilter());
		assertNotNull(again.iVList_items.get(5).getColorFilter());
	}

	@Test
	public void effectsStartedAgainLeaveOneThreadThatCanBeStopped() throws Exception {
		Touchmode_one particles = (Touchmode_one) band.viewParticle;
		particles.surfaceCreated(particles.getHolder());
		particles.restartThis();
		Thread first = particles.mythread;
		particles.restartThis();
		first.join(1000);
		assertFalse(first.isAlive());
		particles.surfaceDestroyed(particles.getHolder());

		Effect2 bubbles = (Effect2) band.View_Effect_BubbleStar;
		bubbles.surfaceCreated(bubbles.getHolder());
		bubbles.restartThis();
		Thread running = bubbles.mythread;
		bubbles.restartThis();
		running.join(1000);
		assertFalse(running.isAlive());
		bubbles.surfaceDestroyed(bubbles.getHolder());
		// stopped and at once started again: the old thread's last frame, run here, leaves the
		// new one alone
		bubbles.surfaceCreated(bubbles.getHolder());
		Effect2.MyThread old = bubbles.mythread;
		bubbles.removeThis();
		bubbles.restartThis();
		Effect2.MyThread last = bubbles.mythread;
		old.run();
		assertSame(last, bubbles.mythread);
		bubbles.removeThis();
		last.join(1000);
		assertFalse(last.isAlive());
	}

	@Test
	public void particlesEndOnceAllAreSpent() {
		ArrayList<android.graphics.Point> points = new ArrayList<>();
		for (int x : new int[] { 320, 640, 960 })
			points.add(new android.graphics.Point(x, 0));
		Touchmode_one view = new Touchmode_one(main, points, 800, 1280, -1);
		view.surfaceCreated(view.getHolder());
		Canvas canvas = new Canvas(Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888));
		while (view.mythread != null)
			view.doDraw(canvas);
		for (ArrayList<Particle> list : view.mParticles.particles) {
			for (Particle p : list)
				assertTrue(p.removed);
		}
	}
}
