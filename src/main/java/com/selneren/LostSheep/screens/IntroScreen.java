/*
 * Draws a splash frame with a white background, the logo and a loading image in an 800x480 space,
 * then on the second render call loads the supplied GameScreen and switches to it. The first frame
 * is drawn before the slow load so the loading image is on screen while it runs.
 */
package com.selneren.LostSheep.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class IntroScreen extends SheepScreen
{
	float time = 0f;
	boolean runOnce = false;
    //Loads the logo as a basic texture region, which is very convenient for screen sized raster graphics with no transparency.
	TextureRegion intro = new TextureRegion(new Texture(Gdx.files.internal("datahd/logo.png")), 0, 0, 512, 128);
	TextureRegion whitebackground = new TextureRegion(new Texture(Gdx.files.internal("datahd/whitebackground.png")), 0, 0, 16, 16);
    TextureRegion loading = new TextureRegion(new Texture(Gdx.files.internal("datahd/loading.png")), 0, 0, 512, 128);
	SpriteBatch batch = new SpriteBatch();
    GameScreen gameScreen;
    public IntroScreen(Game game, GameScreen gameScreen)
    {
        super(game);
        // Fixes drawing to an 800x480 virtual space on any device resolution, so all draw
        // positions below use it.
        batch.getProjectionMatrix().setToOrtho2D(0, 0, 800, 480);
        this.gameScreen = gameScreen;
    }

    @Override
    public void show()
    {

    }

    @Override
    public void render(float delta)
    {
        
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        batch.begin();
        batch.draw(whitebackground, 0, 0, 800, 480);
        // 144 = (800-512)/2 and 208 = (480-128)/2 center the 512x128 logo.
        batch.draw(intro, 144, 208);
        batch.draw(loading, 10, 10);
        batch.end();
        time += delta;
        
        //after the first frame has been drawn, load the game and switch to it.
        if(runOnce)
        {
	        // Must run before setScreen, since GameScreen.render uses the map and renderer that
	        // load creates.
	        gameScreen.load();
	        game.setScreen(gameScreen);
        }
        else
        	runOnce = true;
    }

    @Override
    public void hide()
    {
        System.out.println("dispose intro");
        // Runs when setScreen replaces this screen, freeing the batch and all three textures.
        batch.dispose();
        intro.getTexture().dispose();
        whitebackground.getTexture().dispose();
        loading.getTexture().dispose();
    }
}
