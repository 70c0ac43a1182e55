/*
 * Android activity hosting the libgdx LostSheep game and storing level progress. onCreate reads
 * the saved level (default 1), registers itself as the game's ExitListener and starts it; save
 * stores a level and close saves and then finishes the activity.
 */
package com.selneren.lostsheepmayhem;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.selneren.LostSheep.ExitListener;
import com.selneren.LostSheep.LostSheep;

public class lostsheepmayhem extends AndroidApplication implements ExitListener
{
	LostSheep tm;
	public static final String PREFS_NAME = "LSMLevel";

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //This sets the app to landscape, it should never rotate.
		// Mode 0 is MODE_PRIVATE.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		int newLevel = settings.getInt("level", 1);
		
		tm = new LostSheep();
		tm.SetExitListener(this);
		tm.SetContext(this);
		tm.SetMaxLevels(40, newLevel);
        initialize(tm, false); //Sets this android app to run the libgdx LostSheep game.
    }

	public void save(int newLevel) 
	{
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("level", newLevel);
		// commit writes synchronously, so the level is stored before close calls finish.
		editor.commit();
	}

	public void close(int newLevel) 
	{
		save(newLevel);
		finish();
	}
}
