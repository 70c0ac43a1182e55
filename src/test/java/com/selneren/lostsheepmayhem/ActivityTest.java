/*
 * Builds the activity with Robolectric and checks its links to the game and to SharedPreferences.
 * save and close write the level under the key level in PREFS_NAME. A later start reads that level
 * back into LostSheep's private unlockedLevel. GameScreen.saveUnlockedLevel reaches the activity
 * through the static exitListener.
 */
package com.selneren.lostsheepmayhem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.selneren.LostSheep.LostSheep;
import com.selneren.LostSheep.screens.GameScreen;

/**
 * The activity as Robolectric starts it. The game's GL thread does not run here, so LostSheep's
 * create is not called.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

	lostsheepmayhem start() {
		return Robolectric.buildActivity(lostsheepmayhem.class).setup().get();
	}

	int savedLevel(lostsheepmayhem activity) {
		// The default of -1 tells a missing key apart from any level that was saved.
		return activity.getSharedPreferences(lostsheepmayhem.PREFS_NAME, Context.MODE_PRIVATE).getInt("level", -1);
	}

	@Test
	public void theLevelOneRunSavedIsTheLevelTheNextRunHandsTheGame() throws Exception {
		lostsheepmayhem first = start();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, first.getRequestedOrientation());
		assertSame(first, first.tm.exitListener);
		assertSame(first, first.tm._context);
		first.save(7);

		// This second activity, built in the same test, reads the preferences the first one wrote.
		lostsheepmayhem next = start();
		// the level SetMaxLevels handed the game, which LostSheep.create passes on to GameScreen
		Field unlocked = LostSheep.class.getDeclaredField("unlockedLevel");
		unlocked.setAccessible(true);
		assertEquals(7, unlocked.getInt(next.tm));
	}

	@Test
	public void aLevelTheGameSavesIsWrittenToThePreferences() {
		lostsheepmayhem activity = start();
		// The listener is set by hand because create, which would pass it to GameScreen, does not
		// run here.
		GameScreen.exitListener = activity.tm.exitListener;
		GameScreen.saveUnlockedLevel(12);
		assertEquals(12, savedLevel(activity));
	}

	@Test
	public void closeSavesAndFinishes() {
		lostsheepmayhem activity = start();
		activity.close(9);
		assertEquals(9, savedLevel(activity));
		assertTrue(activity.isFinishing());
	}
}
