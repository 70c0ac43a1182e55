package com.selneren.LostSheep.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

/**
 * The base of the game's screens: keeps the game, so a screen can switch to another, and gives
 * the Screen methods that neither screen needs.
 */
public abstract class SheepScreen implements Screen
{
	protected Game game;

	public SheepScreen(Game game)
	{
		this.game = game;
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{
	}
}
