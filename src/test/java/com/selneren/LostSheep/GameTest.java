package com.selneren.LostSheep;

import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.selneren.LostSheep.screens.GameScreen;

/**
 * Loads the real level images with libGDX's desktop files and natives; audio and graphics are
 * mocks, since nothing here draws. The menu level starts each test with a renderer joined to it
 * as GameScreen.load joins them.
 */
public abstract class GameTest {
	static final float STEP = 1 / 60f;

	Map map;
	MapRendererBase renderer;

	@BeforeClass
	public static void gdx() {
		GdxNativesLoader.load();
		Gdx.files = new LwjglFiles();
		Gdx.app = mock(Application.class);
		when(Gdx.app.getFiles()).thenReturn(Gdx.files);
		when(Gdx.app.getAudio()).thenReturn(mock(Audio.class, RETURNS_MOCKS));
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(800);
		when(Gdx.graphics.getHeight()).thenReturn(480);
		Gdx.gl = Gdx.gl10 = mock(GL10.class);
	}

	@Before
	public void menu() {
		GameScreen.unlockedLevel = 40;
		GameScreen.exitListener = null;
		map = new Map(0);
		// The backgrounds are art, which only the HD and LD renderers load.
		renderer = new MapRendererBase(map, 40) {
			@Override
			public void loadBackground(int type) {
			}
		};
		renderer.maxSeedLevelAmount = 20;
		map.renderer = renderer;
		renderer.reset();
	}

	/** A tap on the middle of a HUD rectangle, handled as GameScreen.touchDown handles it. */
	int press(Rectangle rect) {
		int type = renderer.GetPressedButton((int) (rect.x + rect.width / 2), (int) (rect.y + rect.height / 2));
		if (type != -1 && !map.mapView)
			map.SetCameraTarget(type);
		return type;
	}

	/** Runs the map as GameScreen.render does, until the condition holds or the time is up. */
	boolean run(float seconds, BooleanSupplier until) {
		for (float t = 0; t < seconds && !until.getAsBoolean(); t += STEP) {
			if (!map.pause)
				map.update(STEP);
		}
		return until.getAsBoolean();
	}

	Sheep sheep(int index) {
		return (Sheep) map.sheeps.get(index);
	}

	boolean onLever() {
		for (Base sheep : map.sheeps)
			if (sheep.bounds.overlaps(map.levers.first().bounds))
				return true;
		return false;
	}
}
