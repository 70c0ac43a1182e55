/*
 * Draws a tile-based level and its objects in world units through the camera cam, then draws the
 * HUD, menus and level-select grid in an 800x480 screen space, and maps touches in that screen
 * space to button codes. reset() must run before render(): it fills the blocks and blocksEdges
 * grids from map.tiles and map.backgroundTiles and flags the camera to snap onto map.cameraTarget
 * on the next frame. Each render() moves the camera, culls both grids to the visible area and
 * draws everything in back-to-front order inside one SpriteBatch pass, then renderControls() opens
 * a second pass with a pixel projection. render() and dispose() read the texture, region and
 * animation fields and need them assigned first. GetPressedButton tests the same rectangle fields
 * that renderControls draws into, so drawn buttons and hit areas line up.
 */
package com.selneren.LostSheep;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.selneren.LostSheep.screens.GameScreen;

public class MapRendererBase {
	/**
	 * The capacity of 5460 sprites, the most libGDX allows, bounds how many draws fit in one batch
	 * flush.
	 */
	SpriteBatch batch = new SpriteBatch(5460);
	/**
	 * Both grids are indexed [x][y] in map tile order, sized by reset() to map.tiles; a null cell
	 * draws nothing. blocks holds foreground tiles, blocksEdges the background edge pieces.
	 */
	DrawInfo[][] blocks, blocksEdges;
	int backgroundPixType = 0;
	
	/**
	 * Number of levels before the first slot of the current level-select page; the grid shows
	 * levels seedLevelAmount+1 to seedLevelAmount+20.
	 */
	public int seedLevelAmount = 0;
	/**
	 * Upper limit for seedLevelAmount; the Next arrow is drawn only while seedLevelAmount is below
	 * it.
	 */
	public int maxSeedLevelAmount = 0;
	
	/**
	 * Screen rectangles in the 800x480 space set up by renderControls, y pointing up; the same
	 * rectangles serve drawing and touch tests.
	 */
	Rectangle rectNext = new Rectangle(700, 92, 60, 310);
	Rectangle rectBack = new Rectangle(40, 92, 60, 310);
	
	/**
	 * Twenty level slots in four rows of five, spaced 80 px in both directions; slot 1 is top left
	 * at y 335 and slot 20 bottom right at y 95.
	 */
	Rectangle rectLevel1 = new Rectangle(208, 335, 64, 64);
	Rectangle rectLevel2 = new Rectangle(288, 335, 64, 64);
	Rectangle rectLevel3 = new Rectangle(368, 335, 64, 64);
	Rectangle rectLevel4 = new Rectangle(448, 335, 64, 64);
	Rectangle rectLevel5 = new Rectangle(528, 335, 64, 64);
	
	Rectangle rectLevel6 = new Rectangle(208, 255, 64, 64);
	Rectangle rectLevel7 = new Rectangle(288, 255, 64, 64);
	Rectangle rectLevel8 = new Rectangle(368, 255, 64, 64);
	Rectangle rectLevel9 = new Rectangle(448, 255, 64, 64);
	Rectangle rectLevel10 = new Rectangle(528, 255, 64, 64);
	
	Rectangle rectLevel11 = new Rectangle(208, 175, 64, 64);
	Rectangle rectLevel12 = new Rectangle(288, 175, 64, 64);
	Rectangle rectLevel13 = new Rectangle(368, 175, 64, 64);
	Rectangle rectLevel14 = new Rectangle(448, 175, 64, 64);
	Rectangle rectLevel15 = new Rectangle(528, 175, 64, 64);
	
	Rectangle rectLevel16 = new Rectangle(208, 95, 64, 64);
	Rectangle rectLevel17 = new Rectangle(288, 95, 64, 64);
	Rectangle rectLevel18 = new Rectangle(368, 95, 64, 64);
	Rectangle rectLevel19 = new Rectangle(448, 95, 64, 64);
	Rectangle rectLevel20 = new Rectangle(528, 95, 64, 64);
	
	/**
	 * Four stacked 256x64 menu buttons 70 px apart; the pause menu uses all four, the main menu
	 * buttons 2 to 4.
	 */
	Rectangle rectButton1 = new Rectangle(272, 350, 256, 64);
	Rectangle rectButton2 = new Rectangle(272, 280, 256, 64);
	Rectangle rectButton3 = new Rectangle(272, 210, 256, 64);
	Rectangle rectButton4 = new Rectangle(272, 140, 256, 64);
	
	/**
	 * Bottom HUD row at y 4, inside the 80 px control panel; three sheep slots and the bird slot
	 * 96 px apart.
	 */
	Rectangle rectSheep1 = new Rectangle(32, 4, 64, 64);
	Rectangle rectSheep2 = new Rectangle(128, 4, 64, 64);
	Rectangle rectSheep3 = new Rectangle(224, 4, 64, 64);
	Rectangle rectBird = new Rectangle(320, 4, 64, 64);
	
	/**
	 * Four item frames whose contents come from map.frame1 to map.frame4.
	 */
	Rectangle rectFrame1 = new Rectangle(424, 4, 64, 64);
	Rectangle rectFrame2 = new Rectangle(520, 4, 64, 64);
	Rectangle rectFrame3 = new Rectangle(616, 4, 64, 64);
	Rectangle rectFrame4 = new Rectangle(712, 4, 64, 64);
	
	/**
	 * Top row of in-game buttons at y 406: pause at the left, map in the middle, fast forward at
	 * the right.
	 */
	Rectangle rectFastForward = new Rectangle(726, 406, 64, 64);
	Rectangle rectPause = new Rectangle(10, 406, 64, 64);
	Rectangle rectMap = new Rectangle(368, 406, 64, 64);

	/**
	 * View size in tiles; only the zoom-out branch of SwitchViewSize writes these.
	 */
	int tileWidth = 18;
	int tileHeight = 14;
	
	/**
	 * Baseline view of 18x14 tiles that both view switches return to.
	 */
	int tileWidthOriginal = 18;
	int tileHeightOriginal = 14;
	
	/**
	 * Tutorial page counter: GetPressedButton moves it 0 to 1 to 2 and then ends the tutorial,
	 * while renderControls shows the first text at 0 and the second at 1 and 2, so three touches
	 * close the tutorial.
	 */
	int tutCount = 0;
	
	public boolean tutorialMode = false;
	
	/**
	 * Advanced by deltaTime at the end of every render call.
	 */
	float stateTime = 0;
	
	/**
	 * World camera measured in tiles; render requires it to be assigned.
	 */
	public OrthographicCamera cam;
	public OrthographicCamera camControls;
	Map map;
	/**
	 * Reused as the lerp goal each frame so render allocates no vector for it.
	 */
	Vector3 lerpTarget = new Vector3();
	
	/**
	 * viewMatrix is rebuilt to an 800x480 orthographic projection in each renderControls call;
	 * transformMatrix stays identity and clears any batch transform for the HUD pass.
	 */
	private Matrix4 viewMatrix = new Matrix4();
	private Matrix4 transformMatrix = new Matrix4();
	SpriteCache cache, cacheEdges;
	
	/**
	 * Set by reset() and consumed by the next render() to jump the camera to the target instead of
	 * easing.
	 */
	private boolean reset = false;
	
	/**
	 * TextureRegion.flip toggles orientation, so this flag keeps sheepGhost from being flipped
	 * again on later frames; once set it is never cleared.
	 */
	boolean flipedSheepGhost = false;
	
	/**
	 * Stores the map only; the tile grids stay null until reset() runs, so reset() has to precede
	 * render().
	 */
	public MapRendererBase(Map map, int unlocked){
		this.map = map;
	}
	
	/**
	 * Reallocates both grids at the map's current dimensions, rebuilds them, and requests a camera
	 * snap; call it whenever the map's tiles are replaced.
	 */
	public void reset(){
		blocks = new DrawInfo[map.tiles.length][map.tiles[0].length];
		blocksEdges = new DrawInfo[map.tiles.length][map.tiles[0].length];
		createBlocks();
		reset = true;
	}
	
	/**
	 * Does nothing until cam exists. With map view on and a mapViewRect, the rect's x and y become
	 * the camera centre, since OrthographicCamera.position is the view centre, and its size
	 * becomes the viewport; otherwise the viewport returns to 18x14 tiles without moving the
	 * camera.
	 */
	public void SwitchMapView(){
		if (cam != null){
			if (map.mapView && map.mapViewRect != null){
				cam.position.x = map.mapViewRect.x;
				cam.position.y = map.mapViewRect.y;
				cam.viewportWidth = map.mapViewRect.width;
				cam.viewportHeight = map.mapViewRect.height;
			}else{
				cam.viewportWidth = tileWidthOriginal;
				cam.viewportHeight = tileHeightOriginal;
			}
		}
	}
	
	/**
	 * Toggles zoom only outside map view: a viewport width of exactly 18 doubles to 36x28 and
	 * copies into tileWidth and tileHeight, any other width returns to 18x14.
	 */
	public void SwitchViewSize(){
		if (cam != null){
			if (!map.mapView){
				if (cam.viewportWidth == tileWidthOriginal){
					cam.viewportWidth = tileWidthOriginal * 2;
					cam.viewportHeight = tileHeightOriginal * 2;
					tileWidth = (int)cam.viewportWidth;
					tileHeight = (int)cam.viewportHeight;
				}else{
					cam.viewportWidth = tileWidthOriginal;
					cam.viewportHeight = tileHeightOriginal;
				}
			}
		}
	}
	
	/**
	 * Turns each recognised tile ID into a DrawInfo holding its texture ID, flipped world position
	 * and draw size; IDs with no rule here leave the cell null. Foreground tiles come from
	 * map.tiles, edge pieces from map.backgroundTiles.
	 */
	void createBlocks(){
		int width = map.tiles.length;
		int height = map.tiles[0].length;
		
		// blocks has the same dimensions as map.tiles, so width and height equal blocks.length and
		// blocks[0].length here.
		for (int y = 0; y < blocks[0].length; y++){
			for (int x = 0; x < blocks.length; x++){
				if (x <= width && y <= height){
					int posX = x;
					//flip y so row 0 of the map is drawn at the top
					int posY = height - y - 1;
					
					// Example of the flip: with a height of 20, row y 0 lands at posY 19 and row
					// 19 at posY 0.
					if (map.tiles[x][y] == Map.TILE) blocks[x][y] = new DrawInfo(Map.TILE, posX, posY, 1f, 1f);
					if (map.tiles[x][y] == Map.SPIKES) blocks[x][y] = new DrawInfo(Map.SPIKES, posX, posY, 1f, 1f);
					if (map.tiles[x][y] == Map.WATER) blocks[x][y] = new DrawInfo(Map.WATER, posX, posY, 1f, 1f);
					if (map.tiles[x][y] == Map.GRASS) blocks[x][y] = new DrawInfo(Map.GRASS, posX, posY, 1f, 1f);
					if (map.tiles[x][y] == Map.TILE_BOTTOM) blocks[x][y] = new DrawInfo(Map.TILE_BOTTOM, posX, posY, 1f, 1f);
					// Trees (3x4.5) and houses (4x4) are anchored at the cell's lower-left corner
					// and spread right and up over neighbouring cells.
					if (map.tiles[x][y] == Map.TREE) blocks[x][y] = new DrawInfo(Map.TREE, posX, posY, 3f, 4.5f);
					if (map.tiles[x][y] == Map.HOUSE) blocks[x][y] = new DrawInfo(Map.HOUSE, posX, posY, 4f, 4f);
					if (map.tiles[x][y] == Map.LADDER) blocks[x][y] = new DrawInfo(Map.LADDER, posX, posY, 1f, 1f);
					// A rock is 2 tiles wide and starts 0.9 left of its cell, spanning posX-0.9 to
					// posX+1.1.
					if (map.tiles[x][y] == Map.ROCK) blocks[x][y] = new DrawInfo(Map.ROCK, posX - 0.9f, posY, 2f, 2f);
					
					//Hot vents next to water are drawn as water
					if (map.tiles[x][y] == Map.HOT_VENT && (map.tiles[x - 1][y] == Map.WATER || map.tiles[x + 1][y] == Map.WATER || map.tiles[x][y - 1] == Map.WATER || map.tiles[x][y + 1] == Map.WATER)){
						blocks[x][y] = new DrawInfo(Map.WATER, posX, posY, 1f, 1f);
					}
				}
			}
		}
		
		// Menu maps get no edge pieces, so blocksEdges stays all null for them.
		if (!map.menu){
			for (int y = 0; y < blocksEdges[0].length; y++){
				for (int x = 0; x < blocksEdges.length; x++){
					if (x <= width && y <= height){
						int posX = x;
						int posY = height - y - 1;
						
						if (map.backgroundTiles[x][y] == Map.TILE_BOTTOM) blocksEdges[x][y] = new DrawInfo(Map.TILE_BOTTOM, posX, posY, 1f, 1f);
						if (map.backgroundTiles[x][y] == Map.WATER) blocksEdges[x][y] = new DrawInfo(Map.WATER, posX, posY, 1f, 1f);
						if (map.backgroundTiles[x][y] == Map.TILE_LEFT) blocksEdges[x][y] = new DrawInfo(Map.TILE_LEFT, posX, posY, 1f, 1f);
						if (map.backgroundTiles[x][y] == Map.TILE_RIGHT) blocksEdges[x][y] = new DrawInfo(Map.TILE_RIGHT, posX, posY, 1f, 1f);
						// TILE_TOP pieces are drawn with the grass region by GetTexture.
						if (map.backgroundTiles[x][y] == Map.TILE_TOP) blocksEdges[x][y] = new DrawInfo(Map.TILE_TOP, posX, posY, 1f, 1f);
						if (map.backgroundTiles[x][y] == Map.TILE_RIGHT_BOTTOM) blocksEdges[x][y] = new DrawInfo(Map.TILE_RIGHT_BOTTOM, posX, posY, 1f, 1f);
						if (map.backgroundTiles[x][y] == Map.TILE_LEFT_BOTTOM) blocksEdges[x][y] = new DrawInfo(Map.TILE_LEFT_BOTTOM, posX, posY, 1f, 1f);
						if (map.backgroundTiles[x][y] == Map.TILE_RIGHT_TOP) blocksEdges[x][y] = new DrawInfo(Map.TILE_RIGHT_TOP, posX, posY, 1f, 1f);
						if (map.backgroundTiles[x][y] == Map.TILE_LEFT_TOP) blocksEdges[x][y] = new DrawInfo(Map.TILE_LEFT_TOP, posX, posY, 1f, 1f);
						if (map.backgroundTiles[x][y] == Map.TILE_RIGHT_CORNER_TOP) blocksEdges[x][y] = new DrawInfo(Map.TILE_RIGHT_CORNER_TOP, posX, posY, 1f, 1f);
						if (map.backgroundTiles[x][y] == Map.TILE_LEFT_CORNER_TOP) blocksEdges[x][y] = new DrawInfo(Map.TILE_LEFT_CORNER_TOP, posX, posY, 1f, 1f);
						if (map.backgroundTiles[x][y] == Map.TILE_SMALL_LEFT) blocksEdges[x][y] = new DrawInfo(Map.TILE_SMALL_LEFT, posX, posY, 1f, 1f);
						if (map.backgroundTiles[x][y] == Map.TILE_SMALL_RIGHT) blocksEdges[x][y] = new DrawInfo(Map.TILE_SMALL_RIGHT, posX, posY, 1f, 1f);
					}
				}
			}
		}
		
		System.out.println("blocks created");
	}

	/**
	 * Avatar regions for the HUD; each Selected variant replaces the plain one while that unit is
	 * map.cameraTarget.
	 */
	TextureRegion sheepAvatar, sheepAvatarSelected, birdAvatar, birdAvatarSelected, 
		dogAvatar, dogAvatarSelected, wolfAvatar, bombAvatar, digAvatar, shoesAvatar, stopAvatar, bottomControlPanel;
	TextureRegion tile;
	TextureRegion tileDug;
	TextureRegion spikes;
	TextureRegion tree;
	TextureRegion house;
	TextureRegion grass;
	TextureRegion tileBottom;
	TextureRegion tileLeft;
	TextureRegion tileRight;
	TextureRegion tileRightBottom;
	TextureRegion tileLeftBottom;
	TextureRegion tileRightTop;
	TextureRegion tileLeftTop;
	TextureRegion tileTopRight;
	TextureRegion tileTopLeft;
	TextureRegion tileSmallLeft;
	TextureRegion tileSmallRight;
	TextureRegion ladder;
	TextureRegion rock;
	TextureRegion fence;
	TextureRegion water;
	TextureRegion complete;
	TextureRegion failed;
	TextureRegion padlock;
	TextureRegion dispenser;
	TextureRegion laser;
	
	//EndDoor
	TextureRegion endDoor;
	
	//Sheep
	Texture sheepTexture;
	/**
	 * Walking, digging and facing variants of the sheep; renderSheep picks one per sheep from its
	 * flags.
	 */
	TextureRegion sheep;
	Animation sheepRight;
	Animation sheepLeft;
	Animation sheepDig;
	
	//Dog
	Animation bobLeft, bobRight, bobIdleLeft, bobIdleRight, bobJumpLeft, bobJumpRight, bobDead;
	
	//TileBits
	Texture tileBitsTexture;
	TextureRegion tileBit1, tileBit2, tileBit3, tileBit4;
	TextureRegion brickBit1, brickBit2, brickBit3, brickBit4;
	Texture brickBitsTexture;
	
	//Death
	Texture deathTexture;
	Animation death, dying;
	
	//Wolf
	Texture wolfTexture;
	TextureRegion sheepStopRight;
	TextureRegion sheepStopLeft;
	
	//Shoes
	Animation sheepShoesLeft;
	Animation sheepShoesRight;
	Animation sheepShoesLeftUp;
	Animation sheepShoesRightUp;

	//Sheep ghost
	TextureRegion sheepGhost;
	
	//Controls
	Texture birdControlTexture;
	Animation birdControlLeft, birdControlRight;
	
	//Bugs
	Texture bugTexture;
	Animation bug;
	
	//Chickens
	Texture chickenTexture;
	Animation chickenRight, chicken, chickenPecking, chickenPeckingRight;
	
	//Cage
	TextureRegion cage;
	
	//Meat
	TextureRegion meat1, meat2;
	Texture meatTexture;

	//Hot vent
	Texture hotVentTexture;
	Animation hotVent;
	
	//Bubble
	TextureRegion bubble;
	
	//Poof
	Texture poofTexture;
	Animation poof;
	
	//Bomb
	Texture bombTexture;
	Animation bomb;
	
	//Explosion
	TextureRegion explosion;
	
	//Zap
	Animation zap;
	
	//Spawn
	Animation spawn;
	
	//Bird
	Animation birdLeft;
	Animation birdRight;
	Texture birdTexture;
	
	//Upgrades
	TextureRegion parachuteUpgrade;
	Texture sheepParachuteTexture;
	TextureRegion parachuteLeft, parachuteRight, parachuteSideLeft, parachuteSideRight;
	
	//Brick
	TextureRegion brickBlown;
	TextureRegion brick;
	
	//Others
	TextureRegion frame;
	
	//Bridge / Lever
	TextureRegion leverOn;
	TextureRegion leverOff;
	TextureRegion bridge;
	TextureRegion bridgeDown;
	
	//Parachute
	TextureRegion parachute;
	
	//Background
	TextureRegion skyBlue;
	Texture whiteBackgroundTexture;
	
	//Spikes
	TextureRegion movingSpikes;
	
	//Text
	TextureRegion text1, text2, text3, text4, text5;
	
	//Rocket
	TextureRegion rocketPad;
	Animation rocket, rocketExplosion;

	BitmapFont font36;
	TextureRegion pause, fastforward, play, mapButton;
	
	/**
	 * Disposes the texture behind the previous background before loading a new one; each image is
	 * used as a 1024x512 region. Only types 1, 2 and 3 load an image.
	 */
	public void loadBackground(int type){
		if (this.skyBlue != null) this.skyBlue.getTexture().dispose();
		if (type == 1){
			skyBlue = new TextureRegion(new Texture(Gdx.files.internal("data/background1.png")), 0, 0, 1024, 512);
		}else if (type == 2){
			skyBlue = new TextureRegion(new Texture(Gdx.files.internal("data/background2.png")), 0, 0, 1024, 512);
		}else if (type == 3){
			skyBlue = new TextureRegion(new Texture(Gdx.files.internal("data/background3.png")), 0, 0, 1024, 512);
		}
	}
	
	public void render(float deltaTime){
		
		// After reset() the camera jumps straight to the target; the other branches ease or
		// follow.
		if (reset){
			reset = false;
			cam.position.x = map.cameraTarget.bounds.x;
			cam.position.y = map.cameraTarget.bounds.y;
		}else if (map.cameraPos != null){
			// A scripted camera position takes priority over following: freeCam places the camera
			// there at once, otherwise it moves 2*deltaTime of the remaining distance per frame,
			// about 3.3% at 60 frames per second.
			if (map.freeCam){
				cam.position.set(map.cameraPos.x, map.cameraPos.y, 0f);
			}else{
				cam.position.lerp(lerpTarget.set(map.cameraPos.x, map.cameraPos.y, 0f), 2 * deltaTime);
			}
			
			// Once the eased camera is within 0.5 tiles of cameraPos on both axes, cameraPos is
			// cleared and the next frame goes back to following cameraTarget; with freeCam it is
			// never cleared here.
			if (!map.freeCam && cam.position.x + 0.5f > map.cameraPos.x && cam.position.x - 0.5f < map.cameraPos.x && cam.position.y + 0.5f > map.cameraPos.y && cam.position.y - 0.5f < map.cameraPos.y){
				map.cameraPos = null;
			}
		}else if (map.cameraTarget != null && !map.mapView){
			// Normal follow mode, skipped in map view so the overview camera stays put.
			cam.position.lerp(lerpTarget.set(map.cameraTarget.bounds.x, map.cameraTarget.bounds.y, 0f), 2 * deltaTime);
		}		
			
		cam.update();

		// Visible area padded by 1 tile left and right and 0.5 top and bottom. Example: camera at
		// (10, 7) with an 18x14 viewport gives x 0, y -0.5, width 20, height 15.
		Rectangle rectScreen = new Rectangle(cam.position.x - cam.viewportWidth / 2 - 1.0f, cam.position.y - cam.viewportHeight / 2 - 0.5f, cam.viewportWidth + 2.0f, cam.viewportHeight + 1.0f);

		batch.setProjectionMatrix(cam.combined);
		batch.begin();

		// The background is stretched over the padded area, 3 tiles wider still.
		batch.draw(skyBlue, rectScreen.x, rectScreen.y, rectScreen.width + 3, rectScreen.height);

		Gdx.gl.glEnable(GL20.GL_BLEND);
		
		// Painter's order: everything drawn before the tile pass below sits behind the tiles.
		renderBridges();
		renderHotVents();
		renderUpgrades();
		renderBirds();
		renderBugs();
		renderMovingSpikes();
		renderChickens();
		renderDog();
		renderCages();
		renderMeat();
		renderLevers();
		renderRockets();
		renderBombs();
		renderBird();
		renderBricks();
		
		// Tile index range to draw, taken from the camera in world units; the y values are world
		// rows before the flip below. The int cast truncates toward zero.
		int camStartX = (int)(cam.position.x - cam.viewportWidth / 2 - 1);
		int camStartY = (int)(cam.position.y + cam.viewportHeight / 2 + 1);
		int camEndX = (int)(cam.position.x + cam.viewportWidth + 2);
		int camEndY = (int)(cam.position.y - cam.viewportHeight - 1);
		
		
		//reverse cam y
		camStartY = blocks[0].length - 1 - camStartY;
		// Worked example with camera (10, 7), viewport 18x14 and grid height 20: camStartY world
		// 15 becomes row 4, camEndY world -8 becomes row 27, later clamped to 20, so rows 4 to 19
		// are visited.
		camEndY = blocks[0].length - 1 - camEndY;
		
		// Clamping keeps both loops inside the grids; blocks and blocksEdges share dimensions
		// because reset() builds both from map.tiles.
		if (camStartX < 0) camStartX = 0;
		if (camStartY < 0) camStartY  = 0;
		if (camEndX > blocksEdges.length) camEndX = blocksEdges.length;
		if (camEndY > blocksEdges[0].length) camEndY  = blocksEdges[0].length;
		
		if (camStartX < 0) camStartX = 0;
		if (camStartY < 0) camStartY  = 0;
		if (camEndX > blocksEdges.length) camEndX = blocksEdges.length;
		if (camEndY > blocksEdges[0].length) camEndY  = blocksEdges[0].length;
		
		// Rocks met in the tile pass are collected here and drawn after the sheep and doors so
		// they cover them.
		Array<DrawInfo> shrubs = new Array<DrawInfo>();
		
		// Tiles are drawn with blending switched off; it is turned back on before the sheep.
		Gdx.gl.glDisable(GL20.GL_BLEND);
		
		for (int j = camStartY; j < camEndY; j++){
			for (int i = camStartX; i < camEndX; i++){
				
				if (blocks[i][j] != null){
					DrawInfo di = blocks[i][j];
					if (di != null){
						//Draw shrrubs last
						if (di.ID == map.ROCK){
							shrubs.add(di);
							continue;
						}
						
						// GetTexture returns null for IDs it has no region for; createBlocks
						// stores only IDs it can map.
						TextureRegion texture = GetTexture(di.ID);
						batch.draw(texture, di.PosX, di.PosY, di.Width, di.Height);
					}
				}
			}
		}
		
		Gdx.gl.glEnable(GL20.GL_BLEND);
		
		// Sheep go over tiles but under rocks, edge pieces and the overlays that follow.
		renderSheep(false);

		// Each end door is a 4x2 sprite; a left door is moved 3 tiles left so it extends leftward
		// from its bounds.
		for (int i = 0; i < map.endDoors.size; i++){
			EndDoor endDoorObj = map.endDoors.get(i);
			if (endDoorObj.isLeft){
				batch.draw(endDoor, endDoorObj.bounds.x - 3, endDoorObj.bounds.y, 4, 2);
			}else batch.draw(endDoor, endDoorObj.bounds.x, endDoorObj.bounds.y, 4, 2);
		}
		
		// Rocks are drawn after the sheep and end doors, so they overlap both.
		for (int i = 0; i < shrubs.size; i++){
			DrawInfo di = shrubs.get(i);
			TextureRegion texture = GetTexture(di.ID);
			batch.draw(texture, di.PosX, di.PosY, di.Width, di.Height);
		}
		
		// Edge pieces use the same index range but also skip any piece whose lower-left corner
		// lies outside rectScreen.
		for (int j = camStartY; j < camEndY; j++){
			for (int i = camStartX; i < camEndX; i++){
				
				if (blocksEdges[i][j] != null){
					DrawInfo di = blocksEdges[i][j];
					if (rectScreen.contains(di.PosX, di.PosY)){
						TextureRegion texture = GetTexture(di.ID);
						batch.draw(texture, di.PosX, di.PosY, di.Width, di.Height);
					}
				}
			}
		}

		Gdx.gl.glEnable(GL20.GL_BLEND);

		//Selected sheep arrow
		if (map.cameraTarget != null && map.cameraTarget.Type != 6 && !map.cameraTarget.isGhost){
			Sheep sheep = (Sheep)map.cameraTarget;
			// A stopped sheep or one climbing with shoes draws a taller sprite, so the arrow sits
			// two sheep heights up instead of one; map.selectedArrow.extraPos is added to either
			// height.
			if (sheep.stop || (sheep.up && sheep.shoes)){
				
				if (sheep.dir == 1) batch.draw(arrow, sheep.bounds.x + sheep.width / 2, sheep.pos.y + sheep.height * 2 + map.selectedArrow.extraPos, 0.5f, 0.5f);
				else batch.draw(arrow, sheep.bounds.x + 0.5f, sheep.pos.y + sheep.height * 2 + map.selectedArrow.extraPos, 0.5f, 0.5f);
			}else batch.draw(arrow, sheep.bounds.x + sheep.width / 2 - 0.25f, sheep.pos.y + sheep.height + map.selectedArrow.extraPos, 0.5f, 0.5f);
		}
		
		// Effects and level text are drawn last in the world pass, over everything else.
		renderBubbles();
		renderPoofs();
		renderTileBits();
		renderBrickBits();
		renderText();
		
		stateTime += deltaTime;
		
		// The world pass ends before renderControls, which begins its own pass with a pixel
		// projection.
		batch.end();
		
		//Render controls
		renderControls();
	}

	/**
	 * Clears the tile at (x, y) and the one above it in map rows, plus the edge pieces at y-1 and
	 * y+1, so they stop drawing. y-1 and y+1 must both be valid rows or the array access throws.
	 */
	public void AddDugTile(int x, int y) {
		blocks[x][y] = null;
		blocks[x][y - 1] = null;
		blocksEdges[x][y + 1] = null;
		blocksEdges[x][y - 1] = null;
	}

	/**
	 * Returns a button code for a touch at (X, Y) in the 800x480 space renderControls draws in,
	 * testing a 1x1 rectangle, or -1 if nothing is hit. Tests run in order and the first hit wins.
	 */
	public int GetPressedButton(int X, int Y){
		Rectangle touchRect = new Rectangle(X, Y, 1, 1);
		
		// Each call turns a tutorial page whatever was touched, and the touch still falls through
		// to the button tests below.
		if (tutorialMode && tutCount == 0){
			tutCount = 1;
		}else if (tutorialMode && tutCount == 1){
			tutCount = 2;
		}else if (tutorialMode && tutCount == 2){
			tutorialMode = false;
			tutCount = 0;
		}
		
		// On the level-select screen: 40 is next page, 41 is previous page, and 20..39 is the
		// pressed slot 1..20. A slot counts only while the level it shows, seedLevelAmount plus its
		// position, is at most unlockedLevel.
		if (map.level){

			// Example: with GameScreen.unlockedLevel 23 on the page where seedLevelAmount is 20,
			// unlockedLevel is 3, so only slots 1 to 3 (levels 21 to 23) respond; this matches the
			// padlocks renderControls draws.
			int unlockedLevel = GameScreen.unlockedLevel - seedLevelAmount;
			if (rectNext.overlaps(touchRect)) return 40;
			
			if (rectBack.overlaps(touchRect)) return 41;
			
			if (unlockedLevel >= 1 && rectLevel1.overlaps(touchRect)) return 20;
			
			if (unlockedLevel >= 2 && rectLevel2.overlaps(touchRect)) return 21;
			
			if (unlockedLevel >= 3 && rectLevel3.overlaps(touchRect)) return 22;
			
			if (unlockedLevel >= 4 && rectLevel4.overlaps(touchRect)) return 23;
			
			if (unlockedLevel >= 5 && rectLevel5.overlaps(touchRect)) return 24;
			
			if (unlockedLevel >= 6 && rectLevel6.overlaps(touchRect)) return 25;
			
			if (unlockedLevel >= 7 && rectLevel7.overlaps(touchRect)) return 26;
			
			if (unlockedLevel >= 8 && rectLevel8.overlaps(touchRect)) return 27;
			
			if (unlockedLevel >= 9 && rectLevel9.overlaps(touchRect)) return 28;
			
			if (unlockedLevel >= 10 && rectLevel10.overlaps(touchRect)) return 29;
			
			if (unlockedLevel >= 11 && rectLevel11.overlaps(touchRect)) return 30;
			
			if (unlockedLevel >= 12 && rectLevel12.overlaps(touchRect)) return 31;
			
			if (unlockedLevel >= 13 && rectLevel13.overlaps(touchRect)) return 32;
			
			if (unlockedLevel >= 14 && rectLevel14.overlaps(touchRect)) return 33;
			
			if (unlockedLevel >= 15 && rectLevel15.overlaps(touchRect)) return 34;
			
			if (unlockedLevel >= 16 && rectLevel16.overlaps(touchRect)) return 35;
			
			if (unlockedLevel >= 17 && rectLevel17.overlaps(touchRect)) return 36;
			
			if (unlockedLevel >= 18 && rectLevel18.overlaps(touchRect)) return 37;
			
			if (unlockedLevel >= 19 && rectLevel19.overlaps(touchRect)) return 38;
			
			if (unlockedLevel >= 20 && rectLevel20.overlaps(touchRect)) return 39;
			
		}else if (!map.pause && !map.menu){
			// In play: 1 to 3 select sheep, 6 the bird (only when map.bird exists), 7 to 10 the
			// item frames, 11 fast forward, 12 pause and 42 the map view. These rectangles do not
			// overlap, so test order does not change the result.
			if (rectSheep1.overlaps(touchRect)) return 1;
			
			if (map.bird != null && rectBird.overlaps(touchRect)) return 6;
			
			if (rectSheep2.overlaps(touchRect)) return 2;
			
			if (rectSheep3.overlaps(touchRect)) return 3;
			
			if (rectFrame1.overlaps(touchRect)) return 7;
			
			if (rectFrame2.overlaps(touchRect)) return 8;
			
			if (rectFrame3.overlaps(touchRect)) return 9;
			
			if (rectFrame4.overlaps(touchRect)) return 10;
			
			if (rectFastForward.overlaps(touchRect)) return 11;
			
			if (rectPause.overlaps(touchRect)) return 12;
			
			if (rectMap.overlaps(touchRect)) return 42;
		}else {
			
			// Pause and main menu share the four stacked buttons, returning 16 to 19 from top to
			// bottom.
			if (rectButton1.overlaps(touchRect)) return 16;
			
			if (rectButton2.overlaps(touchRect)) return 17;
			
			if (rectButton3.overlaps(touchRect)) return 18;
			
			if (rectButton4.overlaps(touchRect)) return 19;
		}
		
		return -1;
	}

	/**
	 * Disposes the batch, cache and textures; every field used here has to be assigned except
	 * skyBlue, which is null-checked.
	 */
	public void dispose() {
		cache.dispose();
		batch.dispose();
		chickenTexture.dispose();
		
		tileBitsTexture.dispose();
		brickBitsTexture.dispose();
		deathTexture.dispose();
		wolfTexture.dispose();
		sheepTexture.dispose();
		
		parachuteUpgrade.getTexture().dispose();
		sheepParachuteTexture.dispose();
		hotVentTexture.dispose();
		meatTexture.dispose();
		poofTexture.dispose();
		bombTexture.dispose();
		birdTexture.dispose();
		birdControlTexture.dispose();
		bugTexture.dispose();
		
		buttonLevel.getTexture().dispose();
		
		tile.getTexture().dispose();
		tileDug.getTexture().dispose();
		tree.getTexture().dispose();
		house.getTexture().dispose();
		tileBottom.getTexture().dispose();
		bridge.getTexture().dispose();
		bridgeDown.getTexture().dispose();
		ladder.getTexture().dispose();
		
		sheepAvatar.getTexture().dispose();
		birdAvatar.getTexture().dispose();
		bottomControlPanel.getTexture().dispose();
		frame.getTexture().dispose();
		dogAvatar.getTexture().dispose();
		wolfAvatar.getTexture().dispose();
		parachute.getTexture().dispose();
		stopAvatar.getTexture().dispose();	
		shoesAvatar.getTexture().dispose();
		digAvatar.getTexture().dispose();
		menu.getTexture().dispose();
		buttonContinue.getTexture().dispose();
		buttonRestart.getTexture().dispose();
		buttonMenu.getTexture().dispose();
		buttonLevels.getTexture().dispose();
		cage.getTexture().dispose();
		buttonNewGame.getTexture().dispose();
		buttonExit.getTexture().dispose();
		failed.getTexture().dispose();
		arrow.getTexture().dispose();
		complete.getTexture().dispose();
		padlock.getTexture().dispose();
		rock.getTexture().dispose();
		
		dogAvatarSelected.getTexture().dispose();
		sheepAvatarSelected.getTexture().dispose();
		birdAvatarSelected.getTexture().dispose();
		
		play.getTexture().dispose();
		fastforward.getTexture().dispose();
		pause.getTexture().dispose();
		
		brick.getTexture().dispose();
		endDoor.getTexture().dispose();
		grass.getTexture().dispose();

		explosion.getTexture().dispose();
		tileRight.getTexture().dispose();
		tileLeft.getTexture().dispose();
		tileRightBottom.getTexture().dispose();
		tileLeftBottom.getTexture().dispose();
		tileRightTop.getTexture().dispose();
		tileLeftTop.getTexture().dispose();
		
		parachuteLeft.getTexture().dispose();
		parachuteRight.getTexture().dispose();
		parachuteSideLeft.getTexture().dispose();
		parachuteSideRight.getTexture().dispose();
		tileTopRight.getTexture().dispose();
		tileTopLeft.getTexture().dispose();
		tileSmallLeft.getTexture().dispose();
		tileSmallRight.getTexture().dispose();
		
		water.getTexture().dispose();
		
		if (skyBlue != null)
			skyBlue.getTexture().dispose();
	}
	
	/**
	 * Maps a tile ID to its region through a chain of comparisons where the first match wins; an
	 * unmatched ID yields null. TILE_TOP reuses the grass region.
	 */
	private TextureRegion GetTexture(int id){
		return (id == map.TILE ? tile : id == map.TILE_DUG ? tileDug :
			   id == map.SPIKES ? spikes :
			   id == map.WATER ? water :
			   id == map.GRASS ? grass :
			   id == map.TILE_BOTTOM ? tileBottom :
			   id == map.TREE ? tree :
			   id == map.HOUSE ? house :
			   id == map.LADDER ? ladder :
			   id == map.ROCK ? rock : 
			   id == map.TILE_BOTTOM ? tileBottom :
			   id == map.TILE_LEFT ? tileLeft :
			   id == map.TILE_RIGHT ? tileRight:
			   id == map.TILE_RIGHT_BOTTOM ? tileRightBottom:
			   id == map.TILE_LEFT_BOTTOM ? tileLeftBottom:
			   id == map.TILE_RIGHT_TOP ? tileRightTop:
			   id == map.TILE_LEFT_TOP ? tileLeftTop:
			   id == map.TILE_TOP ? grass :
			   id == map.TILE_RIGHT_CORNER_TOP ? tileTopRight :
			   id == map.TILE_LEFT_CORNER_TOP ? tileTopLeft :
			   id == map.TILE_SMALL_LEFT ? tileSmallLeft :
			   id == map.TILE_SMALL_RIGHT ? tileSmallRight : null);
	}
	
	/**
	 * Menu and button regions drawn by renderControls; their textures are released in dispose().
	 */
	TextureRegion menuNext, menuBack, buttonLevel, menu, buttonContinue, buttonNext, buttonRestart, buttonMenu, buttonLevels, arrow, buttonNewGame, buttonExit;
	
	/**
	 * Draws the icon for an item code inside a 64 px frame, using the same regions renderUpgrades
	 * draws for the same codes in the world. The bomb (42x48 at +13,+13) and parachute (42x35 at
	 * +11,+13) are inset; the other three fill the frame. Unknown codes draw nothing.
	 */
	void drawFrame(int frameType, Rectangle frameRect){
		if (frameType == 0xaa0013){
			batch.draw(bombAvatar, frameRect.x + 13, frameRect.y + 13, 42, 48);
		}else if (frameType == 0xaa0014){
			batch.draw(parachuteUpgrade, frameRect.x + 11, frameRect.y + 13, 42, 35);
		}else if (frameType == 0xaa0015){
			batch.draw(stopAvatar, frameRect.x, frameRect.y, 64, 64);
		}else if (frameType == 0xaa0040){
			batch.draw(digAvatar, frameRect.x, frameRect.y, 64, 64);
		}else if (frameType == 0xaa0041){
			batch.draw(shoesAvatar, frameRect.x, frameRect.y, 64, 64);
		}
	}
	
	/**
	 * Skipped entirely in map view, so no HUD or menu appears over the overview.
	 */
	private void renderControls(){
		if (!map.mapView){
			// Resets the batch to pixel coordinates 0 to 800 by 0 to 480 after the world pass used
			// the camera matrix.
			viewMatrix.setToOrtho2D(0, 0, 800, 480);
			batch.setProjectionMatrix(viewMatrix);
			batch.setTransformMatrix(transformMatrix);
	
			batch.begin();
			batch.enableBlending();
			
			// The tutorial page replaces the whole HUD while tutorialMode is on.
			if (tutorialMode){
				String str;
				if (tutCount == 0){
					str = "To select the bird or individual sheep, select the appropriate avatar at the bottom of the screen.\r\n\r\n" +
					"To pick up an item to use (like a bomb), either fly the bird over the item, or use a sheep to walk past it." +
					"\r\n\r\nTo use an item that you have picked up, select the item you want to use from the bottom of the screen." + 
					" The item will be used if it can.\r\n\r\nTo switch a lever, either fly the bird over the lever, or touch a sheep as it walks past a lever.";
				}else str = "\r\n\r\nTo zoom in and out of the map, double tap the screen. \r\n\r\nTo scroll the map, select a sheep and touch and drag the screen.\r\n\r\n" + 
						"Good luck, and watch out for the black birds and wolves!!";
				// A 780x460 white panel with a 10 px border; the wrapped text starts 10 px inside
				// it, with its top at y 460.
				batch.draw(whiteBackgroundTexture, 10, 10, 780, 460);
				font36.drawWrapped(batch, str , 20, 460, 760, HAlignment.CENTER);
				// The tutorial branch ends the batch itself because the closing end() below
				// belongs to the other branch.
				batch.end();
			}else{

				// The bottom panel, avatars and item frames appear only in play, not on the main
				// menu or level select.
				if (!map.menu && !map.level){
					//HUD bottom
					batch.draw(bottomControlPanel, 0, 0, 800, 80);
					
					if (map.bird != null){
						if (map.cameraTarget != null && map.cameraTarget.Type == 6)
							batch.draw(birdAvatarSelected, rectBird.x, rectBird.y, 64, 64);
						else batch.draw(birdAvatar, rectBird.x, rectBird.y, 64, 64);
					}
					// One avatar per existing sheep; slot n shows the selected variant when
					// cameraTarget.Type equals n.
					if (map.sheeps.size >= 1){
						if (map.cameraTarget != null && map.cameraTarget.Type == 1)
							batch.draw(sheepAvatarSelected, rectSheep1.x, rectSheep1.y, 64, 64);
						else batch.draw(sheepAvatar, rectSheep1.x, rectSheep1.y, 64, 64);
					}
					
					if (map.sheeps.size >= 2){
						if (map.cameraTarget != null && map.cameraTarget.Type == 2)
							batch.draw(sheepAvatarSelected, rectSheep2.x, rectSheep2.y, 64, 64);
						else batch.draw(sheepAvatar, rectSheep2.x, rectSheep2.y, 64, 64);
					}
					
					if (map.sheeps.size >= 3){
						if (map.cameraTarget != null && map.cameraTarget.Type == 3)
							batch.draw(sheepAvatarSelected, rectSheep3.x, rectSheep3.y, 64, 64);
						else batch.draw(sheepAvatar, rectSheep3.x, rectSheep3.y, 64, 64);
					}
					
					// Empty frames are drawn first; a nonzero map.frameN then adds its item icon
					// on top.
					batch.draw(frame, rectFrame1.x, rectFrame1.y, 64, 64);
					batch.draw(frame, rectFrame2.x, rectFrame2.y, 64, 64);
					batch.draw(frame, rectFrame3.x, rectFrame3.y, 64, 64);
					batch.draw(frame, rectFrame4.x, rectFrame4.y, 64, 64);
					
					//Frames
					if (map.frame1 != 0) drawFrame(map.frame1, rectFrame1);
					
					if (map.frame2 != 0) drawFrame(map.frame2, rectFrame2);
					
					if (map.frame3 != 0) drawFrame(map.frame3, rectFrame3);
					
					if (map.frame4 != 0) drawFrame(map.frame4, rectFrame4);
				}
					
				// Main menu: Continue, New Game and Exit on buttons 2 to 4, which GetPressedButton
				// reports as 17, 18 and 19.
				if (map.menu){
					batch.draw(menu, 174, 82, 453, 330);
					
					batch.draw(buttonContinue, rectButton2.x, rectButton2.y, rectButton2.width, rectButton2.height);
					batch.draw(buttonNewGame, rectButton3.x, rectButton3.y, rectButton3.width, rectButton3.height);
					batch.draw(buttonExit, rectButton4.x, rectButton4.y, rectButton4.width, rectButton4.height);
				}else if (map.level){
					batch.draw(menu, 174, 82, 453, 330);

					//Back and next
					if (seedLevelAmount < maxSeedLevelAmount){
						// Page arrows appear only when another page exists in that direction: Next
						// below maxSeedLevelAmount, Back above zero.
						batch.draw(menuNext, rectNext.x, rectNext.y, rectNext.width, rectNext.height);
					}
					
					if (seedLevelAmount > 0){
						batch.draw(menuBack, rectBack.x, rectBack.y, rectBack.width, rectBack.height);
					}
					
					// Slot labels count up from the page offset; with seedLevelAmount 20 the slots
					// read 21 to 40.
					int levelNum = seedLevelAmount;
					
					//Level 1
					levelNum++;
					batch.draw(buttonLevel, rectLevel1.x, rectLevel1.y, rectLevel1.width, rectLevel1.height);
					// Label top is set at two thirds of the slot height, about 42.7 px above its
					// bottom edge, and centred across the slot width.
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel1.x, rectLevel1.y + rectLevel1.height / 1.5f, rectLevel1.width, HAlignment.CENTER);

					//Level 2
					levelNum++;
					batch.draw(buttonLevel, rectLevel2.x, rectLevel2.y, rectLevel2.width, rectLevel2.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel2.x, rectLevel2.y + rectLevel2.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 3
					levelNum++;
					batch.draw(buttonLevel, rectLevel3.x, rectLevel3.y, rectLevel3.width, rectLevel3.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel3.x, rectLevel3.y + rectLevel3.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 4
					levelNum++;
					batch.draw(buttonLevel, rectLevel4.x, rectLevel4.y, rectLevel4.width, rectLevel4.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel4.x, rectLevel4.y + rectLevel4.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 5
					levelNum++;
					batch.draw(buttonLevel, rectLevel5.x, rectLevel5.y, rectLevel5.width, rectLevel5.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel5.x, rectLevel5.y + rectLevel5.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 6
					levelNum++;
					batch.draw(buttonLevel, rectLevel6.x, rectLevel6.y, rectLevel6.width, rectLevel6.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel6.x, rectLevel6.y + rectLevel6.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 7
					levelNum++;
					batch.draw(buttonLevel, rectLevel7.x, rectLevel7.y, rectLevel7.width, rectLevel7.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel7.x, rectLevel7.y + rectLevel7.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 8
					levelNum++;
					batch.draw(buttonLevel, rectLevel8.x, rectLevel8.y, rectLevel8.width, rectLevel8.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel8.x, rectLevel8.y + rectLevel8.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 9
					levelNum++;
					batch.draw(buttonLevel, rectLevel9.x, rectLevel9.y, rectLevel9.width, rectLevel9.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel9.x, rectLevel9.y + rectLevel9.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 10
					levelNum++;
					batch.draw(buttonLevel, rectLevel10.x, rectLevel10.y, rectLevel10.width, rectLevel10.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel10.x, rectLevel10.y + rectLevel10.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 11
					levelNum++;
					batch.draw(buttonLevel, rectLevel11.x, rectLevel11.y, rectLevel11.width, rectLevel11.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel11.x, rectLevel11.y + rectLevel11.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 12
					levelNum++;
					batch.draw(buttonLevel, rectLevel12.x, rectLevel12.y, rectLevel12.width, rectLevel12.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel12.x, rectLevel12.y + rectLevel12.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 13
					levelNum++;
					batch.draw(buttonLevel, rectLevel13.x, rectLevel13.y, rectLevel13.width, rectLevel13.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel13.x, rectLevel13.y + rectLevel13.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 14
					levelNum++;
					batch.draw(buttonLevel, rectLevel14.x, rectLevel14.y, rectLevel14.width, rectLevel14.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel14.x, rectLevel14.y + rectLevel14.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 15
					levelNum++;
					batch.draw(buttonLevel, rectLevel15.x, rectLevel15.y, rectLevel15.width, rectLevel15.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel15.x, rectLevel15.y + rectLevel15.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 16
					levelNum++;
					batch.draw(buttonLevel, rectLevel16.x, rectLevel16.y, rectLevel16.width, rectLevel16.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel16.x, rectLevel16.y + rectLevel16.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 17
					levelNum++;
					batch.draw(buttonLevel, rectLevel17.x, rectLevel17.y, rectLevel17.width, rectLevel17.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel17.x, rectLevel17.y + rectLevel17.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 18
					levelNum++;
					batch.draw(buttonLevel, rectLevel18.x, rectLevel18.y, rectLevel18.width, rectLevel18.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel18.x, rectLevel18.y + rectLevel18.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 19
					levelNum++;
					batch.draw(buttonLevel, rectLevel19.x, rectLevel19.y, rectLevel19.width, rectLevel19.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel19.x, rectLevel19.y + rectLevel19.height / 1.5f, rectLevel2.width, HAlignment.CENTER);

					//Level 20
					levelNum++;
					batch.draw(buttonLevel, rectLevel20.x, rectLevel20.y, rectLevel20.width, rectLevel20.height);
					font36.drawWrapped(batch, Integer.toString(levelNum), rectLevel20.x, rectLevel20.y + rectLevel20.height / 1.5f, rectLevel2.width, HAlignment.CENTER);
					
					// Slot k is locked when unlockedLevel is below seedLevelAmount + k. Example:
					// unlockedLevel 3 on the first page locks slots 4 to 20.
					int unlockedLevel = GameScreen.unlockedLevel;
					// Slot 1 is tested only when seedLevelAmount is above zero, so the first slot
					// of the first page never shows a padlock.
					if (seedLevelAmount > 0 && unlockedLevel < seedLevelAmount + 1) batch.draw(padlock, rectLevel1.x, rectLevel1.y, rectLevel1.width, rectLevel1.height);
					if (unlockedLevel < seedLevelAmount + 2) batch.draw(padlock, rectLevel2.x, rectLevel2.y, rectLevel2.width, rectLevel2.height);
					if (unlockedLevel < seedLevelAmount + 3) batch.draw(padlock, rectLevel3.x, rectLevel3.y, rectLevel3.width, rectLevel3.height);
					if (unlockedLevel < seedLevelAmount + 4) batch.draw(padlock, rectLevel4.x, rectLevel4.y, rectLevel4.width, rectLevel4.height);
					if (unlockedLevel < seedLevelAmount + 5) batch.draw(padlock, rectLevel5.x, rectLevel5.y, rectLevel5.width, rectLevel5.height);
					if (unlockedLevel < seedLevelAmount + 6) batch.draw(padlock, rectLevel6.x, rectLevel6.y, rectLevel6.width, rectLevel6.height);
					if (unlockedLevel < seedLevelAmount + 7) batch.draw(padlock, rectLevel7.x, rectLevel7.y, rectLevel7.width, rectLevel7.height);
					if (unlockedLevel < seedLevelAmount + 8) batch.draw(padlock, rectLevel8.x, rectLevel8.y, rectLevel8.width, rectLevel8.height);
					if (unlockedLevel < seedLevelAmount + 9) batch.draw(padlock, rectLevel9.x, rectLevel9.y, rectLevel9.width, rectLevel9.height);
					if (unlockedLevel < seedLevelAmount + 10) batch.draw(padlock, rectLevel10.x, rectLevel10.y, rectLevel10.width, rectLevel10.height);
					if (unlockedLevel < seedLevelAmount + 11) batch.draw(padlock, rectLevel11.x, rectLevel11.y, rectLevel11.width, rectLevel11.height);
					if (unlockedLevel < seedLevelAmount + 12) batch.draw(padlock, rectLevel12.x, rectLevel12.y, rectLevel12.width, rectLevel12.height);
					if (unlockedLevel < seedLevelAmount + 13) batch.draw(padlock, rectLevel13.x, rectLevel13.y, rectLevel13.width, rectLevel13.height);
					if (unlockedLevel < seedLevelAmount + 14) batch.draw(padlock, rectLevel14.x, rectLevel14.y, rectLevel14.width, rectLevel14.height);
					if (unlockedLevel < seedLevelAmount + 15) batch.draw(padlock, rectLevel15.x, rectLevel15.y, rectLevel15.width, rectLevel15.height);
					if (unlockedLevel < seedLevelAmount + 16) batch.draw(padlock, rectLevel16.x, rectLevel16.y, rectLevel16.width, rectLevel16.height);
					if (unlockedLevel < seedLevelAmount + 17) batch.draw(padlock, rectLevel17.x, rectLevel17.y, rectLevel17.width, rectLevel17.height);
					if (unlockedLevel < seedLevelAmount + 18) batch.draw(padlock, rectLevel18.x, rectLevel18.y, rectLevel18.width, rectLevel18.height);
					if (unlockedLevel < seedLevelAmount + 19) batch.draw(padlock, rectLevel19.x, rectLevel19.y, rectLevel19.width, rectLevel19.height);
					if (unlockedLevel < seedLevelAmount + 20) batch.draw(padlock, rectLevel20.x, rectLevel20.y, rectLevel20.width, rectLevel20.height);
					
				}else if (map.pause){
					// Pause screen: button 1 shows Continue while the game runs, else the complete
					// or failed banner; button 3 shows Next after a win, otherwise Restart.
					batch.draw(menu, 174, 115, 453, 330);
					
					if (!map.gameOver) batch.draw(buttonContinue, rectButton1.x, rectButton1.y, rectButton1.width, rectButton1.height);
					else if (map.win) batch.draw(complete, rectButton1.x, rectButton1.y, rectButton1.width, rectButton1.height);
					else batch.draw(failed, rectButton1.x, rectButton1.y, rectButton1.width, rectButton1.height);

					batch.draw(buttonMenu, rectButton2.x, rectButton2.y, rectButton2.width, rectButton2.height);
					
					if (map.win) batch.draw(buttonNext, rectButton3.x, rectButton3.y, rectButton3.width, rectButton3.height);
					else batch.draw(buttonRestart, rectButton3.x, rectButton3.y, rectButton3.width, rectButton3.height);
					
					batch.draw(buttonLevels, rectButton4.x, rectButton4.y, rectButton4.width, rectButton4.height);
				}else{
					//Pause
					if (map.fastforward) batch.draw(play, rectFastForward.x, rectFastForward.y, 64, 64);
					else batch.draw(fastforward, rectFastForward.x, rectFastForward.y, 64, 64);

					// In play the fast-forward slot above swaps to the play icon while
					// map.fastforward is set; the map and pause buttons are always shown.
					batch.draw(mapButton, rectMap.x, rectMap.y, 64, 64);
					batch.draw(pause, rectPause.x, rectPause.y, 64, 64);
				}
				batch.end();
			}
		}
	}

	/**
	 * Draws level text sprites at their bounds in world units: 12x10 for types 1, 2 and 5, 10x8
	 * for types 3 and 4.
	 */
	private void renderText() {
		for (int i = 0; i < map.texts.size; i++){
			
			Text text = map.texts.get(i);
			
			if (text.TextType == map.TEXT1)
				batch.draw(text1, text.bounds.x, text.bounds.y, 12, 10);
			if (text.TextType == map.TEXT2)
				batch.draw(text2, text.bounds.x, text.bounds.y, 12, 10);
			if (text.TextType == map.TEXT3)
				batch.draw(text3, text.bounds.x, text.bounds.y, 10, 8);
			if (text.TextType == map.TEXT4)
				batch.draw(text4, text.bounds.x, text.bounds.y, 10, 8);
			if (text.TextType == map.TEXT5)
				batch.draw(text5, text.bounds.x, text.bounds.y, 12, 10);
		}
	}

	/**
	 * Each brick fragment is a 0.5 square rotated by tileBit.rotation degrees about its lower-left
	 * corner; BitType 0 to 3 picks the fragment image.
	 */
	private void renderBrickBits() {
		for (int i = 0; i < map.brickBits.size; i++){
			TileBits tileBit = map.brickBits.get(i);
			
			batch.draw(brickBit1, tileBit.bounds.x, tileBit.bounds.y, 0, 0, 0.5f, 0.5f, 1, 1, tileBit.rotation);
			
			if (tileBit.BitType == 0)
				batch.draw(brickBit1, tileBit.bounds.x, tileBit.bounds.y, 0, 0, 0.5f, 0.5f, 1, 1, tileBit.rotation);
			else if (tileBit.BitType == 1){
				batch.draw(brickBit2, tileBit.bounds.x, tileBit.bounds.y, 0, 0, 0.5f, 0.5f, 1, 1, tileBit.rotation);
			}else if (tileBit.BitType == 2){
				batch.draw(brickBit3, tileBit.bounds.x, tileBit.bounds.y, 0, 0, 0.5f, 0.5f, 1, 1, tileBit.rotation);
			}else if (tileBit.BitType == 3){
				batch.draw(brickBit4, tileBit.bounds.x, tileBit.bounds.y, 0, 0, 0.5f, 0.5f, 1, 1, tileBit.rotation);
			}
		}
	}
	
	/**
	 * Tile fragments are drawn unrotated as 0.5 squares at their position; BitType 0 to 3 picks
	 * the image and other values draw nothing.
	 */
	private void renderTileBits() {
		for (int i = 0; i < map.tileBits.size; i++){
			
			TileBits tileBit = map.tileBits.get(i);
			
			if (tileBit.BitType == 0)
				batch.draw(tileBit1, tileBit.pos.x, tileBit.pos.y, 0.5f, 0.5f);
			else if (tileBit.BitType == 1){
				batch.draw(tileBit2, tileBit.pos.x, tileBit.pos.y, 0.5f, 0.5f);
			}else if (tileBit.BitType == 2){
				batch.draw(tileBit3, tileBit.pos.x, tileBit.pos.y, 0.5f, 0.5f);
			}else if (tileBit.BitType == 3){
				batch.draw(tileBit4, tileBit.pos.x, tileBit.pos.y, 0.5f, 0.5f);
			}
		}
	}

	/**
	 * Cages are stretched to fill their bounds exactly.
	 */
	private void renderCages() {
		for (int i = 0; i < map.cages.size; i++){
			
			Cage cage = map.cages.get(i);
			
			batch.draw(this.cage, cage.bounds.x, cage.bounds.y, cage.bounds.width, cage.bounds.height);
		}
	}

	/**
	 * An exploded bomb shows a 3x1.5 explosion moved 1 tile left, spanning pos.x-1 to pos.x+2;
	 * otherwise its animation runs once and holds its last frame.
	 */
	private void renderBombs() {
		for (int i = 0; i < map.bombs.size; i++){
			Bomb bomb = map.bombs.get(i);

			if (bomb.exploded){
				batch.draw(explosion, bomb.pos.x - 1, bomb.pos.y, 3f, 1.5f);
			}else{
				batch.draw(this.bomb.getKeyFrame(bomb.stateTime, false), bomb.pos.x, bomb.pos.y, 1, 1.2f);
			}
		}
	}

	/**
	 * Picks an animation from the dog's state, with later checks overriding earlier ones, and
	 * draws it over the dog's bounds. States that assign no animation here, SPAWN among them, draw
	 * nothing that frame.
	 */
	private void renderDog() {
		for (int i = 0; i < map.dogs.size; i++){
			Dog dog = map.dogs.get(i);
			Animation anim = null;
			boolean loop = true;
			
			// Ghost dogs are skipped entirely.
			if (!dog.isGhost){
				
				if (dog.state == Dog.RUN || dog.state == Dog.SWIM){
					if (dog.dir == -1) anim = bobLeft;
					else anim = bobRight;
				}
				
				if (dog.state == Dog.IDLE){
					if (dog.dir == -1) anim = bobIdleLeft;
					else anim = bobIdleRight;
				}
				
				if (dog.state == Dog.JUMP){
					if (dog.dir == -1) anim = bobJumpLeft;
					else anim = bobJumpRight;
				}
				
				// loop false makes getKeyFrame hold the last frame once the animation ends, which
				// keeps the dying pose on screen.
				if (dog.state == Dog.SPAWN) loop = false;
				
				if (dog.state == Dog.DYING) {anim = dying; loop = false;}
				
				if (dog.state == Dog.CLIMB) {anim = bobIdleRight; loop = true;}
				
				if (dog.state == Dog.SWIM){
					if (dog.dir == -1) anim = bobLeft;
					else anim = bobRight;
					loop = true;
				}
				
				if (anim != null)
					batch.draw(anim.getKeyFrame(dog.stateTime, loop), dog.bounds.x, dog.bounds.y, dog.bounds.width, dog.bounds.height);
			}
		}
	}

	/**
	 * Only intact bricks are drawn, each as one 1x1 tile.
	 */
	private void renderBricks() {
		
		for (int i = 0; i < map.bricks.size; i++){
			
			Brick brick = map.bricks.get(i);
			
			if (!brick.isBlown){
				batch.draw(this.brick, brick.bounds.x, brick.bounds.y, 1, 1);
			}
		}
	}

	/**
	 * Enemy birds, looping by facing direction and stretched to their bounds; ghosts are skipped.
	 */
	private void renderBirds() {
		for (int i = 0; i < map.birds.size; i++){
			Bird bird = map.birds.get(i);
			
			if (bird.isGhost){ continue;
			}
			
			if (bird.dir == -1){
				batch.draw(birdLeft.getKeyFrame(bird.stateTime, true), bird.bounds.x, bird.bounds.y, bird.bounds.width, bird.bounds.height);
			}else{
				batch.draw(birdRight.getKeyFrame(bird.stateTime, true), bird.bounds.x, bird.bounds.y, bird.bounds.width, bird.bounds.height);
			}
		}
	}

	/**
	 * Item pickups drawn by their code, each with its own world size; unknown codes draw nothing.
	 */
	private void renderUpgrades() {
		for (int i = 0; i < map.upgrades.size; i++){
			Upgrade upgrade = map.upgrades.get(i);
			
			if (upgrade.Type == 0xaa0013)
				batch.draw(bombAvatar, upgrade.bounds.x, upgrade.bounds.y, 1f, 1.2f);
			
			if (upgrade.Type == 0xaa0015)
				batch.draw(stopAvatar, upgrade.bounds.x, upgrade.bounds.y, 2, 2);
			
			if (upgrade.Type == 0xaa0014)
				batch.draw(parachuteUpgrade, upgrade.bounds.x, upgrade.bounds.y, 1, 1);
			
			if (upgrade.Type == 0xaa0041)
				batch.draw(shoesAvatar, upgrade.bounds.x, upgrade.bounds.y, 1.5f, 1.5f);
			
			if (upgrade.Type == 0xaa0040)
				batch.draw(digAvatar, upgrade.bounds.x, upgrade.bounds.y, 2, 2);
		}
	}

	/**
	 * The player's bird, a looping 1x1 sprite chosen by dir; a ghost bird is hidden.
	 */
	private void renderBird() {
		if (map.bird != null && !map.bird.isGhost){
			if (map.bird.dir == -1){
				batch.draw(birdControlLeft.getKeyFrame(map.bird.stateTime, true), map.bird.bounds.x, map.bird.bounds.y, 1f, 1f);
			}else{
				batch.draw(birdControlRight.getKeyFrame(map.bird.stateTime, true), map.bird.bounds.x, map.bird.bounds.y, 1f, 1f);
			}
		}
	}

	/**
	 * Bugs are tiny 0.15x0.22 sprites with looping animation.
	 */
	private void renderBugs() {
		for (int i = 0; i < map.bugs.size; i++){
			Bug bug = map.bugs.get(i);
			batch.draw(this.bug.getKeyFrame(bug.stateTime, true), bug.pos.x, bug.pos.y, 0.15f, 0.22f);
		}
	}

	/**
	 * Bubbles are fixed 0.3 squares at their bounds.
	 */
	private void renderBubbles() {
		for (int i = 0; i < map.bubbles.size; i++){
			Bubble bubble = map.bubbles.get(i);
			batch.draw(this.bubble, bubble.bounds.x, bubble.bounds.y, 0.3f, 0.3f);
		}
	}

	/**
	 * Small poofs use half the poof's width and height.
	 */
	private void renderPoofs() {
		for (int i = 0; i < map.poofs.size; i++){
			Poof poof = map.poofs.get(i);
			if (poof.isSmall){
				batch.draw(this.poof.getKeyFrame(poof.stateTime, true), poof.bounds.x, poof.bounds.y, poof.width / 2, poof.height / 2);
			}else{
				batch.draw(this.poof.getKeyFrame(poof.stateTime, true), poof.bounds.x, poof.bounds.y, poof.width, poof.height);
			}
		}
	}

	/**
	 * Chickens are 0.7 squares; eating picks the pecking animation, dir -1 the left-facing one,
	 * and ghosts are skipped.
	 */
	private void renderChickens() {
		for (int i = 0; i < map.chickens.size; i++){
			Chicken chicken = map.chickens.get(i);
			
			if (chicken.isGhost){
				continue;
			}
			
			if (chicken.eating){
				if (chicken.dir == -1)
					batch.draw(chickenPecking.getKeyFrame(chicken.stateTime, true), chicken.pos.x, chicken.pos.y, 0.7f, 0.7f);
				else batch.draw(chickenPeckingRight.getKeyFrame(chicken.stateTime, true), chicken.pos.x, chicken.pos.y, 0.7f, 0.7f);
			}else{
				if (chicken.dir == -1)
					batch.draw(this.chicken.getKeyFrame(chicken.stateTime, true), chicken.pos.x, chicken.pos.y, 0.7f, 0.7f);
				else batch.draw(chickenRight.getKeyFrame(chicken.stateTime, true), chicken.pos.x, chicken.pos.y, 0.7f, 0.7f);
			}
		}
	}

	/**
	 * TYPE_MEAT_1 draws at 0.7, any other meat type at 1.
	 */
	private void renderMeat() {
		for (int i = 0; i < map.meats.size; i++){
			Meat meat = map.meats.get(i);
			
			if (meat.type == Meat.TYPE_MEAT_1)
				batch.draw(meat1, meat.pos.x, meat.pos.y, 0.7f, 0.7f);
			else batch.draw(meat2, meat.pos.x, meat.pos.y, 1f, 1f);
		}
	}

	/**
	 * Levers fill their bounds with the on or off image.
	 */
	private void renderLevers() {
		for (int i = 0; i < map.levers.size; i++){
			Lever lever = map.levers.get(i);
			if (lever.On){
				batch.draw(leverOn, lever.bounds.x, lever.bounds.y, lever.bounds.width, lever.bounds.height);
			}else{
				batch.draw(leverOff, lever.bounds.x, lever.bounds.y, lever.bounds.width, lever.bounds.height);
			}
		}
	}

	/**
	 * A bridge that is On lies flat as 5x1 raised 0.5; otherwise it stands upright as 1x5 at its
	 * position.
	 */
	private void renderBridges() {
		for (int i = 0; i < map.bridges.size; i++){
			Bridge bridge = map.bridges.get(i);
			if (bridge.On){
				batch.draw(bridgeDown, bridge.pos.x, bridge.pos.y + 0.5f, 5f, 1f);
			}else{
				batch.draw(this.bridge, bridge.pos.x, bridge.pos.y, 1, 5f);
			}
		}
	}

	/**
	 * Draws every sheep not marked for removal in layers: a canopy behind the body, the body
	 * picked by state, then a parachute overlay in front.
	 */
	private void renderSheep(boolean afterVal) {
		for (int i = 0; i < map.sheeps.size; i++){
			Sheep sheep = (Sheep)map.sheeps.get(i);
			
			if (sheep.remove) continue;
			
			// Digging overrides every other pose and overlay.
			if (sheep.dig){
				batch.draw(sheepDig.getKeyFrame(sheep.stateTime, true), sheep.bounds.x, sheep.pos.y, sheep.width, sheep.height);
			}else{
				if (sheep.State == 6){
					
				}
				
				if (sheep.isGhost){
					
				}
				
				// The large 2.5x3 canopy is drawn behind the body while the sheep has a parachute
				// and addMeatOnGround is set.
				if (sheep.parachute && sheep.addMeatOnGround){
					batch.draw(parachute, sheep.bounds.x - 0.3f, sheep.pos.y + sheep.height / 2, 2.5f, 3f);
				}
				
				// The ghost image is flipped on the first left-facing ghost and left that way
				// afterwards.
				if (sheep.isGhost){
					if (!flipedSheepGhost && sheep.dir == -1){
						   flipedSheepGhost = true;
						   sheepGhost.flip(true, false);
					}
					
					batch.draw(sheepGhost, sheep.bounds.x, sheep.pos.y, sheep.width, sheep.height);
				}else{
					// Stopped and climbing sprites swap the sheep's width and height in the draw
					// size (stopped ones add 0.3 to the width), matching their sideways images.
					if (sheep.stop){
						if (sheep.dir == -1)
							batch.draw(sheepStopLeft, sheep.bounds.x, sheep.pos.y, sheep.height + 0.3f, sheep.width);
						else batch.draw(sheepStopRight, sheep.bounds.x, sheep.pos.y, sheep.height + 0.3f, sheep.width);
					}else{
						
						if (sheep.shoes){
							if (sheep.up){
								if (sheep.dir == -1){
									batch.draw(sheepShoesLeftUp.getKeyFrame(sheep.stateTime, true), sheep.bounds.x + 0.2f, sheep.pos.y, sheep.height, sheep.width);
								}else batch.draw(sheepShoesRightUp.getKeyFrame(sheep.stateTime, true), sheep.bounds.x + 0.6f, sheep.pos.y, sheep.height, sheep.width);
							}else{
								if (sheep.dir == -1){
									// Walking sprites rotate by sheep.rotation about their
									// lower-left corner; left-facing ones are lowered by
									// downAmount.
									batch.draw(sheepShoesLeft.getKeyFrame(sheep.stateTime, true), sheep.bounds.x, sheep.bounds.y - sheep.downAmount, 0,0, sheep.bounds.width, sheep.bounds.height, 1, 1, sheep.rotation);
								}else batch.draw(sheepShoesRight.getKeyFrame(sheep.stateTime, true), sheep.bounds.x, sheep.bounds.y, 0,0, sheep.bounds.width, sheep.bounds.height, 1, 1, sheep.rotation);
							}
						}else if (sheep.dir == -1){
							batch.draw(sheepLeft.getKeyFrame(sheep.stateTime, true), sheep.bounds.x, sheep.bounds.y - sheep.downAmount, 0,0, sheep.bounds.width, sheep.bounds.height, 1, 1, sheep.rotation);
						}else batch.draw(sheepRight.getKeyFrame(sheep.stateTime, true), sheep.bounds.x, sheep.bounds.y, 0,0, sheep.bounds.width, sheep.bounds.height, 1, 1, sheep.rotation);
					}
					
					//Parachute overlay
					if (sheep.parachute){
						
						// Overlay offsets depend on pose: side overlays for climbing and stopped
						// sheep, upright ones while walking, each nudged to sit on that sprite.
						if (sheep.up && sheep.shoes){
							//Overlay parachute ontop
							if (sheep.dir == -1){
								batch.draw(parachuteSideLeft, sheep.bounds.x + 0.3f, sheep.pos.y + 0.6f, 0.9f, 0.7f);
							}else{
								batch.draw(parachuteSideRight, sheep.bounds.x + 0.8f, sheep.pos.y + 0.6f, 0.9f, 0.7f);
							}
						}else{
							if (sheep.stop){
								if (sheep.dir == -1){
									batch.draw(parachuteSideLeft, sheep.bounds.x + 0.5f, sheep.pos.y + 0.3f, 0.9f, 0.7f);
								}else{
									batch.draw(parachuteSideRight, sheep.bounds.x + 0.1f, sheep.pos.y + 0.3f, 0.9f, 0.7f);
								}
							}else{
								if (sheep.dir == -1){
									batch.draw(parachuteLeft, sheep.bounds.x + 0.8f, sheep.pos.y + 0.1f, 0.7f, 0.9f);
								}else{
									batch.draw(parachuteRight, sheep.bounds.x + 0.5f, sheep.pos.y + 0.1f, 0.7f, 0.9f);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Each hot vent plays a looping 1x3 animation at its position.
	 */
	private void renderHotVents() {
		for (int i = 0; i < map.hotVents.size; i++){
			
			HotVent hotVent = map.hotVents.get(i);
			
			batch.draw(this.hotVent.getKeyFrame(hotVent.stateTime, true), hotVent.pos.x, hotVent.pos.y,  1, 3);

		}
	}
	
	/**
	 * A rocket in state 0 flies rotated by rocket.vel.angle() about the centre of its 1x1 sprite;
	 * any other state plays the explosion once. Its launch pad is drawn at startPos in every
	 * state.
	 */
	private void renderRockets() {
		for (int i = 0; i < map.rockets.size; i++){
			
			Rocket rocket = map.rockets.get(i);
			
			if (rocket.state == 0){
				TextureRegion frame = this.rocket.getKeyFrame(rocket.stateTime, true);
				batch.draw(frame, rocket.pos.x, rocket.pos.y, 0.5f, 0.5f, 1, 1, 1, 1, rocket.vel.angle());
			}else{
				TextureRegion frame = rocketExplosion.getKeyFrame(rocket.stateTime, false);
				batch.draw(frame, rocket.pos.x, rocket.pos.y, 1f, 1f);
			}
			batch.draw(rocketPad, rocket.startPos.x, rocket.startPos.y, 1, 1);
		}
	}

	private void renderDispensers() {
		for (int i = 0; i < map.dispensers.size; i++){
		}
	}
	
	/**
	 * Moving spikes use the death animation stretched 0.8 wider than their bounds and rotated by
	 * their angle about the lower-left corner.
	 */
	private void renderMovingSpikes() {
		for (int i = 0; i < map.movingSpikes.size; i++){
			
			MovingSpikes spikes = map.movingSpikes.get(i);
			
			// At -90 and 90 degrees the draw point moves one bounds width left or right to offset
			// the turn about the lower-left corner.
			if (spikes.angle == -90){
				batch.draw(death.getKeyFrame(spikes.stateTime, true), spikes.bounds.x - spikes.bounds.width, spikes.bounds.y, 0 , 0, spikes.bounds.width + 0.8f, spikes.bounds.height, 1, 1, spikes.angle);
			}else if (spikes.angle == 90){
				batch.draw(death.getKeyFrame(spikes.stateTime, true), spikes.bounds.x + spikes.bounds.width, spikes.bounds.y, 0, 0, spikes.bounds.width + 0.8f, spikes.bounds.height, 1, 1, spikes.angle);
			}else{
				batch.draw(death.getKeyFrame(spikes.stateTime, true), spikes.bounds.x, spikes.bounds.y, 0, 0, spikes.bounds.width + 0.8f, spikes.bounds.height, 1, 1, spikes.angle);
			}
		}
	}

	
}
