/*
 * Starts the game in an 800 by 480 window through WindowTest.menu and reads or changes the menu's
 * renderer and map only through onGameThread. The first test checks that the HD renderer is
 * chosen, that the point 400, 312 maps to button 17, and that the first sheep and chicken move
 * within three seconds. It then renders one frame with ghost creatures placed ahead of real ones
 * and checks that the real ones are still drawn. The second test touches Exit and waits for the
 * static GameScreen.exitListener to get the static unlockedLevel.
 */
package com.selneren.LostSheep.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selneren.LostSheep.Bird;
import com.selneren.LostSheep.Chicken;
import com.selneren.LostSheep.ExitListener;
import com.selneren.LostSheep.Map;
import com.selneren.LostSheep.MapRendererBase;
import com.selneren.LostSheep.MapRendererHD;

/**
 * The desktop start: the intro, then the game screen with the menu level and its panel.
 */
public class StartTest extends WindowTest {

	@Test
	public void theIntroGivesWayToTheMenuWhereSheepAndAChickenWalk() throws Exception {
		GameScreen screen = menu(800, 480);
		assertTrue(screen.renderer instanceof MapRendererHD);
		assertEquals(17, (int) onGameThread(() -> screen.renderer.GetPressedButton(400, 312)));
		float[] start = onGameThread(() -> new float[] {screen.map.sheeps.get(0).pos.x, screen.map.chickens.get(0).pos.x});
		// Real frames run during the sleep; assertNotEquals with a delta fails unless x changed by
		// more than 0.1 for the sheep and 0.01 for the chicken.
		Thread.sleep(3000);
		float[] later = onGameThread(() -> new float[] {screen.map.sheeps.get(0).pos.x, screen.map.chickens.get(0).pos.x});
		assertNotEquals(start[0], later[0], 0.1f);
		assertNotEquals(start[1], later[1], 0.01f);

		// a ghost ahead of others in the chickens' or the birds' list hides itself alone
		Field batchField = MapRendererBase.class.getDeclaredField("batch");
		// The batch is a private field of MapRendererBase, so reflection swaps in a Mockito spy
		// for one render and then puts the real batch back for the later frames.
		batchField.setAccessible(true);
		onGameThread(() -> {
			Map map = screen.map;
			Chicken ghostChicken = new Chicken(map, 2, 2), chicken = map.chickens.get(0);
			Bird ghostBird = new Bird(map, 3, 3), bird = new Bird(map, 5, 5);
			ghostChicken.isGhost = ghostBird.isGhost = true;
			// Index 0 puts the ghost chicken before the real one, and the ghost bird is added
			// before the real bird, so each ghost comes first in its list.
			map.chickens.insert(0, ghostChicken);
			map.birds.add(ghostBird);
			map.birds.add(bird);
			SpriteBatch batch = (SpriteBatch) batchField.get(screen.renderer), drawn = spy(batch);
			batchField.set(screen.renderer, drawn);
			screen.renderer.render(0);
			batchField.set(screen.renderer, batch);
			// The added creatures are removed before verify runs, so a failing check does not
			// leave them in the running menu.
			map.chickens.removeValue(ghostChicken, true);
			map.birds.removeValue(ghostBird, true);
			map.birds.removeValue(bird, true);
			// Chickens are drawn 0.7 by 0.7 at pos, while birds are drawn 1.2 by 1 at bounds.
			verify(drawn).draw(any(TextureRegion.class), eq(chicken.pos.x), eq(chicken.pos.y), eq(0.7f), eq(0.7f));
			verify(drawn).draw(any(TextureRegion.class), eq(bird.bounds.x), eq(bird.bounds.y), eq(1.2f), eq(1f));
			return null;
		});
	}

	@Test
	public void exitOnTheMenuAsksTheExitListenerToClose() throws Exception {
		GameScreen screen = menu(800, 480);
		AtomicInteger closed = new AtomicInteger();
		GameScreen.exitListener = new ExitListener() {
			public void close(int currentLevel) {
				closed.set(currentLevel);
			}

			public void save(int levelToSave) {
			}
		};
		// the middle of Exit, in the pixels of the screen the game sees
		int x = 400 * Gdx.graphics.getWidth() / 800, y = 308 * Gdx.graphics.getHeight() / 480;
		// touchDown must report the touch as handled.
		assertTrue(onGameThread(() -> screen.touchDown(x, y, 0, 0)));
		for (int i = 0; i < 50 && closed.get() == 0; i++)
			Thread.sleep(100);
		assertEquals(GameScreen.unlockedLevel, closed.get());
	}
}
