/*
 * Holds the app's shared settings as static members: bundle, preference and save keys, menu item
 * ids, mode numbers and tags, particle and animation counts and durations, and per-object tables
 * for the two game modes. Each game mode has four parallel tables: frame lists of drawable ids,
 * screen positions, frame rates and sound names. Within a mode all four tables have the same
 * length, 12 for the free mode and 15 for the band mode, so one index reaches the matching entry
 * in each. Every getter builds new lists on each call, so a caller may change its copy without
 * affecting later results.
 */
package com.dalranor.kitchen;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

public class Constants {

	// key index start-stop , width and height
	public static final String	KEY_WIDTH	= "keywidth";
	public static final String	KEY_HEIGHT	= "keyheight";
	public static final String	KEY_ADHEIGHT	= "adheight";
	/**
	 * SAMPLEWIDTH and SAMPLEHEIGHT give the 1280 by 850 layout that the position fractions below
	 * are measured against. For example, 0.103125 * 1280 = 132 and 0.32588235 * 850 = 277, both
	 * whole pixels on that sample. Editing a point means dividing its sample pixel by these sizes.
	 */
	static final int	SAMPLEWIDTH	= 1280;
	static final int	SAMPLEHEIGHT	= 850;

	// code for menu item
	public static final int	ID_HOME	= 455;
	/**
	 * ID_ITEMSTART (555) sits apart from the fixed ids 455 to 457, so none of the three fixed
	 * values equals it.
	 */
	public static final int ID_ITEMSTART = 555;
	public static final int ID_SOUND = 456;
	public static final int ID_MUSIC = 457;
	public static final String	BUNDLE_MODE	= "mode";

	// modes
	public static final int MODE_MENU = 0;
	/**
	 * The three mode numbers 0, 1 and 2 are distinct, and BUNDLE_MODE is the key under which such
	 * a value can be put in a Bundle.
	 */
	public static final int MODE_GAMEBAND = 1;
	public static final int MODE_GAMEFREE = 2;
	
	// tags
	public static final String	TAG_GAMEBAND	= "game1";
	public static final String	TAG_GAMEFREE	= "game2";
	public static final String	TAG_MENU			= "menu";
	
	// admob and interstitial required
	public static final String ADMOB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static final String INTERSTITIAL_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	// Length of song
	public static final int SONG_LENGTH = 15;

	// PREFERENCE name
	public static final String PREF_NAME = "setting";
	/**
	 * Both keys belong to the preference file named PREF_NAME, so reads and writes must use that
	 * same name to see each other's values.
	 */
	public static final String PREFKEY_SOUND = "soundon";
	public static final String PREFKEY_MUSIC = "music";

	// songs
	public static final int[] IDs_DRAWABLE_MUSIC = { R.drawable.music1,
			R.drawable.music2, R.drawable.music3, R.drawable.music4,
			R.drawable.music5, };

	/**
	 * Unlike the other tables, this array and the bubble array are not final. Any code can replace
	 * the array or overwrite its entries, and every later reader sees the change.
	 */
	public static int[] IDs_DRAWABLE_STAR = { R.drawable.star };

	public static int[] IDs_DRAWABLE_BUBBLE = { R.drawable.bubble1,
			R.drawable.bubble2, R.drawable.bubble3, R.drawable.bubble4,
			R.drawable.bubble5 };

	/**
	 * SONGS has five names, the same count as IDs_DRAWABLE_MUSIC, so index i in one lines up with
	 * index i in the other. Adding a song means adding to both arrays.
	 */
	public static final String[] SONGS = { "bgmusic1", "bgmusic2", "bgmusic3",
			"bgmusic4", "bgmusic5" };

	/**
	 * SONGS_BAND holds 15 names, the same count as the band image lists, band points and band
	 * frame rates. It must keep that length and order so a shared index stays aligned.
	 */
	public static final String[] SONGS_BAND = { "bucketmetala", "lidjara",
			"glasscupa", "milkpourera", "metalpana", "traymetala",
			"sticksnplatea", "cupa", "teapota", "potsteela", "glassbottlea",
			"koalaa", "pandaa", "racoona", "moulda" };
	public static final int	COLOR_Particles	= Color.WHITE;
	/**
	 * update and the counts below are non-final statics, so they can be reassigned at runtime, and
	 * the new value is then shared by every user of the class.
	 */
	public static float	update	= 0.006f;

	public static int NUMBER_particle = 150;
	public static float	NUM_YPOS_STAR	= 0.4f;
	public static int	NUMBER_STARs	= 10;
	public static int DURATION_ANIM_BUBBLESTAR =6000;

	/**
	 * The flash interval bounds must keep MIN below MAX. With 20000 and 40000 the span between
	 * them is 20000.
	 */
	public static final int MAX_REPEATINTERVAL_flash = 40000;
	public static final int MIN_REPEATINTERVAL_flash = 20000;
	
	public static final int DURATION_anim_flashlight = 1000;

	
	// for save instance
	public static final String SAVE_STATUS = "statusforimage";
	/**
	 * The four status values are drawable ids in the order dark3, dark2, dark1, clear100, stored
	 * under the SAVE_STATUS key.
	 */
	public static final int STATUS_1 = R.drawable.dark3;
	public static final int STATUS_2 = R.drawable.dark2;
	public static final int STATUS_3 = R.drawable.dark1;
	public static final int STATUS_4 = R.drawable.clear100;
	
	/**
	 * This touch count (15) and the light duration (1000) are plain numbers, so any code using
	 * them supplies the unit.
	 */
	public static final int GAME2_TOUCHNUMBER_FOR_RANDOMLIGHT =15;
	public static final int DURATION_ANIM_LIGHT = 1000;

	/**
	 * Builds 12 frame lists, one per object of the free mode, in the order bucket, cup, jar,
	 * glass, pan, stickplate, teapot, pm, tray, bottle, pot, jug. Index i here pairs with point i,
	 * frame rate i and sound i in the other free-mode getters.
	 */
	public static ArrayList<ArrayList<Integer>> getGameFreeImageIds() {
		ArrayList<ArrayList<Integer>> toReturn = new ArrayList<ArrayList<Integer>>();
		ArrayList<Integer> toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.bucket1);
		toAdd.add(R.drawable.bucket2);
		toAdd.add(R.drawable.bucket3);
		toAdd.add(R.drawable.bucket4);
		toAdd.add(R.drawable.bucket5);
		toAdd.add(R.drawable.bucket6);
		toAdd.add(R.drawable.bucket7);
		toAdd.add(R.drawable.bucket8);
		toAdd.add(R.drawable.bucket9);
		// Every free-mode list ends with its first frame again, so the sequence finishes on the
		// image it began with. The bucket list holds 9 distinct frames plus this repeat, 10
		// entries in all.
		toAdd.add(R.drawable.bucket1);
		toReturn.add(toAdd);
		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.cup1);
		toAdd.add(R.drawable.cup2);
		toAdd.add(R.drawable.cup3);
		toAdd.add(R.drawable.cup4);
		toAdd.add(R.drawable.cup5);
		toAdd.add(R.drawable.cup6);
		toAdd.add(R.drawable.cup7);
		toAdd.add(R.drawable.cup8);
		toAdd.add(R.drawable.cup9);
		toAdd.add(R.drawable.cup10);
		toAdd.add(R.drawable.cup11);
		toAdd.add(R.drawable.cup12);
		toAdd.add(R.drawable.cup13);
		toAdd.add(R.drawable.cup14);
		toAdd.add(R.drawable.cup1);
		toReturn.add(toAdd);
		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.jar1);
		toAdd.add(R.drawable.jar2);
		toAdd.add(R.drawable.jar3);
		toAdd.add(R.drawable.jar4);
		toAdd.add(R.drawable.jar5);
		toAdd.add(R.drawable.jar6);
		toAdd.add(R.drawable.jar7);
		toAdd.add(R.drawable.jar8);
		toAdd.add(R.drawable.jar9);
		toAdd.add(R.drawable.jar10);
		toAdd.add(R.drawable.jar1);
		toReturn.add(toAdd);
		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.glass1);
		toAdd.add(R.drawable.glass2);
		toAdd.add(R.drawable.glass3);
		toAdd.add(R.drawable.glass4);
		toAdd.add(R.drawable.glass5);
		toAdd.add(R.drawable.glass6);
		toAdd.add(R.drawable.glass7);
		toAdd.add(R.drawable.glass1);
		toReturn.add(toAdd);
		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.pan1);
		toAdd.add(R.drawable.pan2);
		toAdd.add(R.drawable.pan3);
		toAdd.add(R.drawable.pan4);
		toAdd.add(R.drawable.pan5);
		toAdd.add(R.drawable.pan6);
		toAdd.add(R.drawable.pan7);
		toAdd.add(R.drawable.pan8);
		toAdd.add(R.drawable.pan9);
		toAdd.add(R.drawable.pan10);
		toAdd.add(R.drawable.pan11);
		toAdd.add(R.drawable.pan12);
		toAdd.add(R.drawable.pan13);
		toAdd.add(R.drawable.pan1);
		toReturn.add(toAdd);
		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.stickplate1);
		toAdd.add(R.drawable.stickplate2);
		toAdd.add(R.drawable.stickplate3);
		toAdd.add(R.drawable.stickplate4);
		toAdd.add(R.drawable.stickplate5);
		toAdd.add(R.drawable.stickplate6);
		toAdd.add(R.drawable.stickplate7);
		toAdd.add(R.drawable.stickplate8);
		toAdd.add(R.drawable.stickplate9);
		toAdd.add(R.drawable.stickplate10);
		toAdd.add(R.drawable.stickplate11);
		toAdd.add(R.drawable.stickplate12);
		toAdd.add(R.drawable.stickplate1);
		toReturn.add(toAdd);
		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.teapot1);
		toAdd.add(R.drawable.teapot2);
		toAdd.add(R.drawable.teapot3);
		toAdd.add(R.drawable.teapot4);
		toAdd.add(R.drawable.teapot5);
		toAdd.add(R.drawable.teapot6);
		toAdd.add(R.drawable.teapot7);
		toAdd.add(R.drawable.teapot8);
		toAdd.add(R.drawable.teapot9);
		toAdd.add(R.drawable.teapot10);
		toAdd.add(R.drawable.teapot11);
		toAdd.add(R.drawable.teapot1);
		toReturn.add(toAdd);
		toAdd = new ArrayList<Integer>();
		// The pm list is the shortest free-mode list: four frames plus the repeated first frame, 5
		// entries.
		toAdd.add(R.drawable.pm1);
		toAdd.add(R.drawable.pm2);
		toAdd.add(R.drawable.pm3);
		toAdd.add(R.drawable.pm4);
		toAdd.add(R.drawable.pm1);
		toReturn.add(toAdd);
		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.tray1);
		toAdd.add(R.drawable.tray2);
		toAdd.add(R.drawable.tray3);
		toAdd.add(R.drawable.tray4);
		toAdd.add(R.drawable.tray5);
		toAdd.add(R.drawable.tray6);
		toAdd.add(R.drawable.tray7);
		toAdd.add(R.drawable.tray8);
		toAdd.add(R.drawable.tray9);
		toAdd.add(R.drawable.tray10);
		toAdd.add(R.drawable.tray1);
		toReturn.add(toAdd);
		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.bottle1);
		toAdd.add(R.drawable.bottle2);
		toAdd.add(R.drawable.bottle3);
		toAdd.add(R.drawable.bottle4);
		toAdd.add(R.drawable.bottle5);
		toAdd.add(R.drawable.bottle6);
		toAdd.add(R.drawable.bottle7);
		toAdd.add(R.drawable.bottle8);
		toAdd.add(R.drawable.bottle1);
		toReturn.add(toAdd);
		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.pot1);
		toAdd.add(R.drawable.pot2);
		toAdd.add(R.drawable.pot3);
		toAdd.add(R.drawable.pot4);
		toAdd.add(R.drawable.pot5);
		toAdd.add(R.drawable.pot6);
		toAdd.add(R.drawable.pot7);
		toAdd.add(R.drawable.pot1);
		toReturn.add(toAdd);
		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.jug1);
		toAdd.add(R.drawable.jug2);
		toAdd.add(R.drawable.jug3);
		toAdd.add(R.drawable.jug4);
		toAdd.add(R.drawable.jug5);
		toAdd.add(R.drawable.jug6);
		toAdd.add(R.drawable.jug7);
		toAdd.add(R.drawable.jug8);
		toAdd.add(R.drawable.jug9);
		toAdd.add(R.drawable.jug10);
		toAdd.add(R.drawable.jug11);
		toAdd.add(R.drawable.jug12);
		toAdd.add(R.drawable.jug13);
		toAdd.add(R.drawable.jug14);
		toAdd.add(R.drawable.jug1);
		toReturn.add(toAdd);
		// The lists are created fresh on each call, so each caller gets its own copy.
		return toReturn;
	}

	/**
	 * Builds 15 frame lists for the band mode in the order bucket, jar, glass, jug, pan, tray,
	 * stickplate, cup, teapot, pot, bottle, koala, panda, raccoon, pm. This order differs from the
	 * free mode's order, so an index is only meaningful within one mode's tables.
	 */
	public static ArrayList<ArrayList<Integer>> getGameBandImageIds() {
		ArrayList<ArrayList<Integer>> toReturn = new ArrayList<ArrayList<Integer>>();

		ArrayList<Integer> toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.bucket1);
		toAdd.add(R.drawable.bucket2);
		toAdd.add(R.drawable.bucket3);
		toAdd.add(R.drawable.bucket4);
		toAdd.add(R.drawable.bucket5);
		toAdd.add(R.drawable.bucket6);
		toAdd.add(R.drawable.bucket7);
		toAdd.add(R.drawable.bucket8);
		toAdd.add(R.drawable.bucket9);
		// Unlike the free-mode lists, band lists do not repeat the first frame at the end. The
		// bucket list here has 9 entries, not 10.
		toReturn.add(toAdd);

		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.jar1);
		toAdd.add(R.drawable.jar2);
		toAdd.add(R.drawable.jar3);
		toAdd.add(R.drawable.jar4);
		toAdd.add(R.drawable.jar5);
		toAdd.add(R.drawable.jar6);
		toAdd.add(R.drawable.jar7);
		toAdd.add(R.drawable.jar8);
		toAdd.add(R.drawable.jar9);
		toAdd.add(R.drawable.jar10);
		toReturn.add(toAdd);

		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.glass1);
		toAdd.add(R.drawable.glass2);
		toAdd.add(R.drawable.glass3);
		toAdd.add(R.drawable.glass4);
		toAdd.add(R.drawable.glass5);
		toAdd.add(R.drawable.glass6);
		toAdd.add(R.drawable.glass7);
		toReturn.add(toAdd);

		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.jug1);
		toAdd.add(R.drawable.jug2);
		toAdd.add(R.drawable.jug3);
		toAdd.add(R.drawable.jug4);
		toAdd.add(R.drawable.jug5);
		toAdd.add(R.drawable.jug6);
		toAdd.add(R.drawable.jug7);
		toAdd.add(R.drawable.jug8);
		toAdd.add(R.drawable.jug9);
		toAdd.add(R.drawable.jug10);
		toAdd.add(R.drawable.jug11);
		toAdd.add(R.drawable.jug12);
		toAdd.add(R.drawable.jug13);
		toAdd.add(R.drawable.jug14);
		toReturn.add(toAdd);

		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.pan1);
		toAdd.add(R.drawable.pan2);
		toAdd.add(R.drawable.pan3);
		toAdd.add(R.drawable.pan4);
		toAdd.add(R.drawable.pan5);
		toAdd.add(R.drawable.pan6);
		toAdd.add(R.drawable.pan7);
		toAdd.add(R.drawable.pan8);
		toAdd.add(R.drawable.pan9);
		toAdd.add(R.drawable.pan10);
		toAdd.add(R.drawable.pan11);
		toAdd.add(R.drawable.pan12);
		toAdd.add(R.drawable.pan13);
		toReturn.add(toAdd);

		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.tray1);
		toAdd.add(R.drawable.tray2);
		toAdd.add(R.drawable.tray3);
		toAdd.add(R.drawable.tray4);
		toAdd.add(R.drawable.tray5);
		toAdd.add(R.drawable.tray6);
		toAdd.add(R.drawable.tray7);
		toAdd.add(R.drawable.tray8);
		toAdd.add(R.drawable.tray9);
		toAdd.add(R.drawable.tray10);

		toReturn.add(toAdd);

		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.stickplate1);
		toAdd.add(R.drawable.stickplate2);
		toAdd.add(R.drawable.stickplate3);
		toAdd.add(R.drawable.stickplate4);
		toAdd.add(R.drawable.stickplate5);
		toAdd.add(R.drawable.stickplate6);
		toAdd.add(R.drawable.stickplate7);
		toAdd.add(R.drawable.stickplate8);
		toAdd.add(R.drawable.stickplate9);
		toAdd.add(R.drawable.stickplate10);
		toAdd.add(R.drawable.stickplate11);
		toAdd.add(R.drawable.stickplate12);
		toReturn.add(toAdd);

		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.cup1);
		toAdd.add(R.drawable.cup2);
		toAdd.add(R.drawable.cup3);
		toAdd.add(R.drawable.cup4);
		toAdd.add(R.drawable.cup5);
		toAdd.add(R.drawable.cup6);
		toAdd.add(R.drawable.cup7);
		toAdd.add(R.drawable.cup8);
		toAdd.add(R.drawable.cup9);
		toAdd.add(R.drawable.cup10);
		toAdd.add(R.drawable.cup11);
		toAdd.add(R.drawable.cup12);
		toAdd.add(R.drawable.cup13);
		toAdd.add(R.drawable.cup14);
		toReturn.add(toAdd);

		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.teapot1);
		toAdd.add(R.drawable.teapot2);
		toAdd.add(R.drawable.teapot3);
		toAdd.add(R.drawable.teapot4);
		toAdd.add(R.drawable.teapot5);
		toAdd.add(R.drawable.teapot6);
		toAdd.add(R.drawable.teapot7);
		toAdd.add(R.drawable.teapot8);
		toAdd.add(R.drawable.teapot9);
		toAdd.add(R.drawable.teapot10);
		toAdd.add(R.drawable.teapot11);
		toReturn.add(toAdd);

		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.pot1);
		toAdd.add(R.drawable.pot2);
		toAdd.add(R.drawable.pot3);
		toAdd.add(R.drawable.pot4);
		toAdd.add(R.drawable.pot5);
		toAdd.add(R.drawable.pot6);
		toAdd.add(R.drawable.pot7);
		toReturn.add(toAdd);

		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.bottle1);
		toAdd.add(R.drawable.bottle2);
		toAdd.add(R.drawable.bottle3);
		toAdd.add(R.drawable.bottle4);
		toAdd.add(R.drawable.bottle5);
		toAdd.add(R.drawable.bottle6);
		toAdd.add(R.drawable.bottle7);
		toAdd.add(R.drawable.bottle8);
		toReturn.add(toAdd);

		// The koala, panda and raccoon lists occur only in this band-mode table.
		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.koala1);
		toAdd.add(R.drawable.koala2);
		toAdd.add(R.drawable.koala3);
		toAdd.add(R.drawable.koala4);
		toAdd.add(R.drawable.koala5);
		toAdd.add(R.drawable.koala6);
		toAdd.add(R.drawable.koala7);
		toAdd.add(R.drawable.koala8);
		toAdd.add(R.drawable.koala9);
		toAdd.add(R.drawable.koala10);
		toAdd.add(R.drawable.koala11);
		toAdd.add(R.drawable.koala12);
		toAdd.add(R.drawable.koala13);
		toReturn.add(toAdd);

		toAdd = new ArrayList<Integer>();

		// The panda list holds frames by repeating ids: panda1 appears many times in a row, so one
		// image stays on screen for several frame slots. Between these holds, short runs step
		// through the other panda frames.
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda13);
		toAdd.add(R.drawable.panda12);
		toAdd.add(R.drawable.panda11);
		toAdd.add(R.drawable.panda10);
		toAdd.add(R.drawable.panda11);
		toAdd.add(R.drawable.panda12);
		toAdd.add(R.drawable.panda13);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);

		// This run steps down from 13 to 10 and back up to 13, then returns to panda1, the same
		// pattern as the list's opening entries.
		toAdd.add(R.drawable.panda13);
		toAdd.add(R.drawable.panda12);
		toAdd.add(R.drawable.panda11);
		toAdd.add(R.drawable.panda10);
		toAdd.add(R.drawable.panda11);
		toAdd.add(R.drawable.panda12);
		toAdd.add(R.drawable.panda13);
		toAdd.add(R.drawable.panda1);

		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		// Here the frames run forward from panda2 to panda13 and then return to panda1. The same
		// sweep appears twice more below.
		toAdd.add(R.drawable.panda2);
		toAdd.add(R.drawable.panda3);
		toAdd.add(R.drawable.panda4);
		toAdd.add(R.drawable.panda5);
		toAdd.add(R.drawable.panda6);
		toAdd.add(R.drawable.panda7);
		toAdd.add(R.drawable.panda8);
		toAdd.add(R.drawable.panda9);
		toAdd.add(R.drawable.panda10);
		toAdd.add(R.drawable.panda11);
		toAdd.add(R.drawable.panda12);
		toAdd.add(R.drawable.panda13);
		toAdd.add(R.drawable.panda1);

		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);

		toAdd.add(R.drawable.panda2);
		toAdd.add(R.drawable.panda3);
		toAdd.add(R.drawable.panda4);
		toAdd.add(R.drawable.panda5);
		toAdd.add(R.drawable.panda6);
		toAdd.add(R.drawable.panda7);
		toAdd.add(R.drawable.panda8);
		toAdd.add(R.drawable.panda9);
		toAdd.add(R.drawable.panda10);
		toAdd.add(R.drawable.panda11);
		toAdd.add(R.drawable.panda12);
		toAdd.add(R.drawable.panda13);
		toAdd.add(R.drawable.panda1);

		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda1);
		toAdd.add(R.drawable.panda2);
		toAdd.add(R.drawable.panda3);
		toAdd.add(R.drawable.panda4);
		toAdd.add(R.drawable.panda5);
		toAdd.add(R.drawable.panda6);
		toAdd.add(R.drawable.panda7);
		toAdd.add(R.drawable.panda8);
		toAdd.add(R.drawable.panda9);
		toAdd.add(R.drawable.panda10);
		toAdd.add(R.drawable.panda11);
		toAdd.add(R.drawable.panda12);
		toAdd.add(R.drawable.panda13);
		toAdd.add(R.drawable.panda1);

		// The panda list totals 106 entries (31 + 8 + 19 + 11 + 13 + 24), far more than any other
		// list, which run 4 to 14 entries. Any code that ties play time to list length will play
		// this one longest.
		toReturn.add(toAdd);

		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.raccoon1);
		toAdd.add(R.drawable.raccoon2);
		toAdd.add(R.drawable.raccoon3);
		toAdd.add(R.drawable.raccoon4);
		toAdd.add(R.drawable.raccoon5);
		toAdd.add(R.drawable.raccoon6);
		toAdd.add(R.drawable.raccoon7);
		toAdd.add(R.drawable.raccoon8);
		toAdd.add(R.drawable.raccoon9);
		toAdd.add(R.drawable.raccoon10);
		toAdd.add(R.drawable.raccoon11);
		toAdd.add(R.drawable.raccoon12);
		toAdd.add(R.drawable.raccoon13);
		toAdd.add(R.drawable.raccoon14);

		toReturn.add(toAdd);

		// The pm list is the last band entry, at index 14, with four frames and no repeat.
		toAdd = new ArrayList<Integer>();
		toAdd.add(R.drawable.pm1);
		toAdd.add(R.drawable.pm2);
		toAdd.add(R.drawable.pm3);
		toAdd.add(R.drawable.pm4);

		toReturn.add(toAdd);

		return toReturn;
	}

	/**
	 * Returns 15 positions, three rows of five, each coordinate a fraction of the given width and
	 * height. On a 1920 by 1080 view, the first point is 0.103125 * 1920 = 198 and 0.32588235 *
	 * 1080 ≈ 352. Point i belongs to band image list i.
	 */
	public static ArrayList<PointF> getPointsGameBand(float width, float height) {
		ArrayList<PointF> points = new ArrayList<PointF>();
		// 1 row
		points.add(new PointF(width * (0.1031250f), height * (0.32588235f)));
		points.add(new PointF(width * (0.296875f), height * (0.2764706f)));
		points.add(new PointF(width * (0.493750f), height * (0.31176472f)));
		points.add(new PointF(width * (0.703125f), height * (0.2882353f)));
		points.add(new PointF(width * (0.89218750f), height * (0.31764707f)));

		// 2nd row

		points.add(new PointF(width * (0.1031250f), height * (0.5905882f)));
		points.add(new PointF(width * (0.31250f), height * (0.5294118f)));
		points.add(new PointF(width * (0.49765626f), height * (0.5f)));
		points.add(new PointF(width * (0.6875f), height * (0.5411765f)));
		points.add(new PointF(width * (0.89843750f), height * (0.58235294f)));

		// 3rd row
		points.add(new PointF(width * (0.10546875f), height * (0.8329412f)));
		points.add(new PointF(width * (0.269531250f), height * (0.82117647f)));
		points.add(new PointF(width * (0.5031250f), height * (0.8235294f)));
		points.add(new PointF(width * (0.73828125f), height * (0.81764704f)));
		points.add(new PointF(width * (0.90468750f), height * (0.82941175f)));
		// Because new PointF objects are made on each call, callers may move points without
		// affecting other calls.
		return points;
	}

	/**
	 * Returns the 12 free-mode positions: five in the first row, two in the second and five in the
	 * third. Each coordinate is scaled from the 1280 by 850 sample the same way as the band
	 * points.
	 */
	public static ArrayList<PointF> getPointsGameFree(float width, float height) {
		ArrayList<PointF> points = new ArrayList<PointF>();
		// 1 row
		points.add(new PointF(width * (0.11093750f), height * (0.384705882f)));
		points.add(new PointF(width * (0.3125f), height * (0.31176472f)));
		points.add(new PointF(width * (0.498437500f), height * (0.329411765f)));
		points.add(new PointF(width * (0.69375000f), height * (0.33529413f)));
		points.add(new PointF(width * (0.88125f), height * (0.4f)));
		// 2nd row
		points.add(new PointF(width * (0.31640625f), height * (0.5764706f)));
		points.add(new PointF(width * (0.68359375f), height * (0.5905882f)));

		// 3rd row
		points.add(new PointF(width * (0.1031250f), height * (0.8235294f)));
		points.add(new PointF(width * (0.3046875f), height * (0.8494118f)));
		points.add(new PointF(width * (0.50546875f), height * (0.758823529f)));
		points.add(new PointF(width * (0.6796875f), height * (0.84705883f)));
		// The last y fraction is written as .82705885, which is the same value as 0.82705885.
		points.add(new PointF(width * (0.88671875f), height * (.82705885f)));
		return points;
	}

	/**
	 * Returns 12 frame rates that line up by index with the free-mode image lists. Most are 12.
	 * Index 2 (jar) and index 8 (tray) use 6, and index 4 (pan) uses 20, so those objects step
	 * frames at different speeds from the rest.
	 */
	public static ArrayList<Integer> getFrameRateForGameFree() {
		ArrayList<Integer> fRates = new ArrayList<Integer>();
		fRates.add(12);
		fRates.add(12);
		fRates.add(6);
		fRates.add(12);
		fRates.add(20);
		fRates.add(12);
		fRates.add(12);
		fRates.add(12);
		fRates.add(6);
		fRates.add(12);
		fRates.add(12);
		fRates.add(12);
		return fRates;
	}

	/**
	 * Returns 15 frame rates, all 10, one per band image list. The list length must stay 15 to
	 * match the other band tables, even though every value is the same.
	 */
	public static ArrayList<Integer> getFrameRateForGameBand() {
		ArrayList<Integer> fRates = new ArrayList<Integer>();
		fRates.add(10);
		fRates.add(10);
		fRates.add(10);
		fRates.add(10);
		fRates.add(10);
		fRates.add(10);
		fRates.add(10);
		fRates.add(10);
		fRates.add(10);
		fRates.add(10);
		fRates.add(10);
		fRates.add(10);
		fRates.add(10);
		fRates.add(10);
		fRates.add(10);
		return fRates;
	}

	/**
	 * Returns 12 sound names that line up by index with the free-mode image lists and points.
	 * These names lack the trailing "a" that the SONGS_BAND names carry, so the two modes refer to
	 * different sound names.
	 */
	public static ArrayList<String> soundForGameFree() {
		ArrayList<String> toReturn = new ArrayList<String>();
		toReturn.add("bucketmetal");
		toReturn.add("cup");
		toReturn.add("lidjar");
		toReturn.add("glasscup");
		toReturn.add("metalpan");
		toReturn.add("sitcksnplate");
		toReturn.add("teapot");
		toReturn.add("mould");
		toReturn.add("traymetal");
		toReturn.add("glassbottle");
		toReturn.add("potsteel");
		toReturn.add("milkpourer");
		return toReturn;
	}

}
