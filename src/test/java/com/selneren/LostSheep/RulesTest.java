/*
 * Checks single rules by loading a level with SetCameraTarget, adding objects straight into Map's
 * lists and stepping the map, or one object, for a frame or a few seconds.
 */
package com.selneren.LostSheep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.math.MathUtils;
import com.selneren.LostSheep.screens.GameScreen;

/**
 * The rules play rests on: the tiles' water and spikes, the items' answers, a bomb's blast,
 * levers, the item slots, moving spikes and the level a win saves.
 */
public class RulesTest extends GameTest {

	<T extends Base> T add(T animal) {
		// map.animals is the list a bomb's blast walks; callers also add the object to its own
		// list where Map needs it.
		map.animals.add(animal);
		return animal;
	}

	@Test
	public void waterDrownsWhatItKillsOnceUnderAndSpikesKillAtOnce() {
		map.SetCameraTarget(25);
		Dog dog = add(new Dog(map, 2, 1));
		map.dogs.add(dog);
		// The dog placed in deep water drowns in one step, leaving 16 bubbles.
		map.update(STEP);
		assertTrue(dog.isGhost);
		assertEquals(16, map.bubbles.size);

		// Fixed seed, so BaseUpdate's bubble roll (chance STEP per frame) comes out the same each
		// run; the sign is in no list, so it is updated by hand, and it sits in water without
		// dying.
		MathUtils.random.setSeed(1);
		Text sign = new Text(map, 22, 4);
		assertTrue(run(5, () -> {
			sign.update(STEP);
			return map.bubbles.size > 16;
		}));
		assertEquals(1, sign.State);
		assertFalse(sign.isGhost);

		// Sheep 2 is expected to wade in and back out alive.
		assertTrue(run(15, () -> sheep(2).State == 1));
		assertFalse(sheep(2).isGhost);
		assertTrue(run(5, () -> sheep(2).State == 0));

		map.SetCameraTarget(29);
		Sheep sheep = new Sheep(map, 31, 2, 0);
		map.sheeps.add(sheep);
		// A sheep put at (31, 2) dies in one step, leaving 8 meat pieces.
		map.update(STEP);
		assertTrue(sheep.isGhost);
		assertEquals(8, map.meats.size);
	}

	@Test
	public void itemsAnswerWhetherTheyWereUsed() {
		map.SetCameraTarget(20);
		Sheep sheep = sheep(0);
		sheep.grounded = true;
		assertFalse(sheep.ActionItem(0));
		assertFalse(sheep.ActionItem(0xffffff));
		assertTrue(sheep.ActionItem(0xaa0015));
		assertTrue(sheep.stop);
		// Stop widens bounds to height + 0.3, here 1.5; a second stop is refused because stop is
		// already set.
		assertEquals(1.5f, sheep.bounds.width, 0.001f);
		assertFalse(sheep.ActionItem(0xaa0015));
		// Touching the stopped sheep is expected to release it and restore its width of 2.
		map.Touched((int) sheep.bounds.x, (int) sheep.bounds.y);
		assertFalse(sheep.stop);
		assertEquals(2, sheep.bounds.width, 0);
		// Parachutes and shoes answer what AddParachutes and AddShoes return, false the second
		// time.
		assertTrue(sheep.ActionItem(0xaa0014));
		assertFalse(sheep.ActionItem(0xaa0014));
		assertTrue(sheep.ActionItem(0xaa0041));
		assertFalse(sheep.ActionItem(0xaa0041));
		assertTrue(sheep.ActionItem(0xaa0040));
		assertTrue(sheep.dig);

		sheep(1).grounded = false;
		assertFalse(sheep(1).ActionItem(0xaa0015));
		sheep(2).isGhost = true;
		assertFalse(sheep(2).ActionItem(0xaa0013));

		// The player's bird (Type 6) refuses parachutes but takes the bomb.
		map.SetCameraTarget(27);
		assertFalse(map.bird.ActionItem(0xaa0014));
		assertTrue(map.bird.ActionItem(0xaa0013));
		assertEquals(1, map.bombs.size);
	}

	@Test
	public void aDugSheepSinksThroughTheFloor() {
		map.SetCameraTarget(30);
		Sheep sheep = sheep(0);
		sheep.grounded = true;
		assertTrue(sheep.ActionItem(0xaa0040));
		assertTrue(run(2, () -> map.tileBits.size > 0));
		// tiles is indexed [x][rows - 1 - y], as tileAt reads it, so world cell (2, 8) must be dug
		// out.
		assertEquals(0, map.tiles[2][map.tiles[0].length - 1 - 8]);
		assertTrue(run(5, () -> sheep.grounded && sheep.bounds.y < 5));
		assertFalse(sheep.dig);
		assertFalse(sheep.isGhost);
	}

	@Test
	public void aBombFallsToTheFloorAndItsBlastTakesBricksAndAnimals() {
		map.SetCameraTarget(22);
		Bomb bomb = new Bomb(map, 27, 6);
		map.bombs.add(bomb);
		Dog dog = add(new Dog(map, 24, 2));
		// a trapped dog stands still in the blast
		dog.trapped = true;
		map.dogs.add(dog);
		// The bomb lands at y 2; its blast, 3 wide and 1.5 high from x 26, must take the bricks
		// and the trapped dog but no sheep.
		assertTrue(run(2, () -> bomb.grounded));
		assertEquals(2, bomb.pos.y, 0);
		assertTrue(run(2, () -> map.bricks.size == 0));
		assertTrue(bomb.exploded);
		assertEquals(12, map.brickBits.size);
		assertTrue(dog.isGhost);
		assertEquals(8, map.meats.size);
		for (Base sheep : map.sheeps)
			assertFalse(sheep.isGhost);
		assertTrue(run(1, () -> map.bombs.size == 0));
	}

	@Test
	public void aLeverSwitchesItsBridgeOrElseItsCageOnce() {
		map.SetCameraTarget(23);
		Lever lever = map.levers.first();
		// A lever switches once; a second switch, or one where no lever is, answers false.
		assertTrue(map.SwitchLever(lever.pos.x, lever.pos.y));
		assertTrue(map.bridges.first().On);
		assertEquals(5, map.bridges.first().bounds.width, 0);
		assertFalse(map.SwitchLever(lever.pos.x, lever.pos.y));
		assertFalse(map.SwitchLever(1, 1));

		// a left-facing bridge lies 4 back once, however often it is switched on, and comes back
		Bridge left = new Bridge(map, 10, 3);
		left.dir = -1;
		left.SetOn(true);
		left.SetOn(true);
		assertEquals(6.2f, left.pos.x, 0.001f);
		left.SetOn(false);
		left.SetOn(true);
		assertEquals(6.2f, left.pos.x, 0.001f);
		left.SetOn(false);
		assertEquals(10, left.pos.x, 0.001f);

		map.SetCameraTarget(24);
		assertTrue(map.SwitchLever(map.levers.first().pos.x, map.levers.first().pos.y));
		assertTrue(map.cages.first().On);

		// Reloading resets the lever; with leverNumber 9 on the cage the lever turns On, but
		// SwitchLever answers false and the cage stays off.
		map.SetCameraTarget(24);
		map.cages.first().leverNumber = 9;
		assertFalse(map.SwitchLever(map.levers.first().pos.x, map.levers.first().pos.y));
		assertTrue(map.levers.first().On);
		assertFalse(map.cages.first().On);
	}

	@Test
	public void anUpgradeFillsTheFirstEmptySlotAndWaitsWhileAllAreFull() {
		map.SetCameraTarget(20);
		map.frame1 = 0xaa0013;
		Upgrade stop = new Upgrade(map, 12, 2);
		stop.Type = 0xaa0015;
		map.upgrades.add(stop);
		assertTrue(run(10, () -> map.upgrades.size == 0));
		// The upgrade went to slot 2, the first empty one.
		assertEquals(0xaa0015, map.frame2);

		map.frame3 = map.frame4 = 0xaa0014;
		Upgrade dig = new Upgrade(map, 20, 2);
		dig.Type = 0xaa0040;
		map.upgrades.add(dig);
		// With all four slots full, the dig upgrade stays on the map and slot 4 keeps its item.
		assertFalse(run(15, () -> map.upgrades.size == 0));
		assertEquals(0xaa0014, map.frame4);
	}

	@Test
	public void movingSpikesPatrolTheirFloorOrWallAndKillSheep() {
		map.SetCameraTarget(29);
		MovingSpikes floor = map.movingSpikes.first();
		MovingSpikes wall = add(new MovingSpikes(map, 58, 10));
		// init runs after the level is read; a wall on the right gives angle 90.
		wall.init();
		map.movingSpikes.add(wall);
		assertEquals(0, floor.angle, 0);
		assertEquals(90, wall.angle, 0);
		float[] range = {floor.pos.x, floor.pos.x, wall.pos.y, wall.pos.y};
		run(15, () -> {
			range[0] = Math.min(range[0], floor.pos.x);
			range[1] = Math.max(range[1], floor.pos.x);
			range[2] = Math.min(range[2], wall.pos.y);
			range[3] = Math.max(range[3], wall.pos.y);
			return false;
		});
		// Over 15 s the floor spikes span x 32 to 34 and the wall spikes y 6 to 21, the ends init
		// found.
		assertEquals(32, range[0], 0);
		assertEquals(34, range[1], 0);
		assertEquals(6, range[2], 0);
		assertEquals(21, range[3], 0);

		Sheep sheep = new Sheep(map, floor.pos.x + 1, 6, 0);
		map.sheeps.add(sheep);
		map.update(STEP);
		// A sheep placed just right of the floor spikes dies in the next step.
		assertTrue(sheep.isGhost);
	}

	@Test
	public void aWinBelowTheUnlockedLevelSavesNothing() {
		ExitListener listener = mock(ExitListener.class);
		GameScreen.exitListener = listener;
		GameScreen.unlockedLevel = 5;
		map.SetCameraTarget(20);
		assertTrue(run(40, () -> map.win));
		// Winning level 20 with level 5 already unlocked saves nothing and leaves unlockedLevel at
		// 5.
		verify(listener, never()).save(anyInt());
		assertEquals(5, GameScreen.unlockedLevel);
	}
}
