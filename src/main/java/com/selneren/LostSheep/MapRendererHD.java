/*
 * Sets up a map renderer that draws from the "datahd" asset folder. The constructor fixes the tile
 * size at 24 by 16, makes a camera of that many world units centred on the map's active dispenser,
 * and sizes two sprite caches and two DrawInfo grids to the map's tile count. It then loads every
 * texture and builds the animations before calling createBlocks. The two loaders share fields:
 * createAnimations runs first and createAnimations2 second, so the bob run, jump and idle
 * animations end up with the wolf-sheet frames. loadBackground later swaps the sky texture,
 * reloading only when the background type changes.
 */
package com.selneren.LostSheep;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The fields assigned here are not declared in this class, so they come from MapRendererBase or
 * its supertypes; this subclass only fills them with its own sizes and assets.
 */
public class MapRendererHD extends MapRendererBase{
	
	public MapRendererHD(Map map, int unlockedLevel){
		super(map, unlockedLevel);
		this.map = map;
		this.tileWidth = 24;
		this.tileHeight = 16;
		this.tileWidthOriginal = 24;
		this.tileHeightOriginal = 16;
		this.map = map;
		// Each construction resets the map's deltaMultiplier to 1, whatever an earlier renderer or
		// game state left there.
		this.map.deltaMultiplier = 1;
		// The viewport is 24 by 16 world units, not pixels, so the camera shows that many units of
		// the map around its position.
		this.cam = new OrthographicCamera(tileWidth, tileHeight);
		// Only x and y of the dispenser's bounds are used, so the camera starts on the dispenser's
		// bounds origin rather than its centre; z stays 0 as usual for an orthographic 2D camera.
		this.cam.position.set(this.map.activeDispenser.bounds.x, this.map.activeDispenser.bounds.y, 0);
		// Capacity is rows times columns, one sprite per tile. Reading tiles[0] requires the map
		// to have at least one row, or this line throws ArrayIndexOutOfBoundsException. The false
		// argument builds the cache without an index buffer.
		this.cache = new SpriteCache(this.map.tiles.length * this.map.tiles[0].length, false);
		this.cacheEdges = new SpriteCache(this.map.tiles.length * this.map.tiles[0].length, false);
		// blocks and blocksEdges mirror the tiles array's shape, so a tile at [i][j] has its
		// DrawInfo slots at the same [i][j].
		this.blocks = new DrawInfo[this.map.tiles.length][this.map.tiles[0].length];
		this.blocksEdges = new DrawInfo[this.map.tiles.length][this.map.tiles[0].length];
		// The order of these two calls matters. createAnimations2 reassigns bobLeft, bobRight,
		// bobJumpLeft, bobJumpRight, bobIdleLeft and bobIdleRight, so its frames win. Reversing
		// the calls would leave the small 20 by 20 bob frames in those fields.
		createAnimations();
		createAnimations2();
		
		// Called only after both caches, both DrawInfo grids and all texture regions have been
		// created.
		createBlocks();
				
		// The font is read from "data/", not "datahd/". The false flag keeps glyphs unflipped for
		// the default y-up coordinate system.
		font36 = new BitmapFont(Gdx.files.internal("data/font36.fnt"), Gdx.files.internal("data/font36.png"), false);
		font36.setColor(Color.BLACK);
	}
	
	/**
	 * Loads the character and effect sprite sheets and cuts them into frames.
	 * TextureRegion.split(w, h) returns a [row][column] grid of w by h regions counted from the
	 * top-left, and the trailing [n] picks row n. Rows cut with different cell sizes start at
	 * different heights. For example, split(128, 100)[2] begins at y = 200, while split(128,
	 * 101)[2] begins at y = 202 and split(100, 150)[2] at y = 300 with 100-pixel columns.
	 */
	private void createAnimations2(){
		
  	   	// The constructor never sets backgroundPixType here. A later loadBackground(1) therefore
  	   	// loads background1 again unless that field already holds 1.
  	   	skyBlue = new TextureRegion(new Texture(Gdx.files.internal("datahd/background1.png")), 0, 0, 1024, 512);
  	   	chickenTexture = new Texture(Gdx.files.internal("datahd/chicken.png"));
  	   	tileBitsTexture =  new Texture(Gdx.files.internal("datahd/tilebits.png"));
  	   	brickBitsTexture =  new Texture(Gdx.files.internal("datahd/brickbits.png"));
    	whiteBackgroundTexture = new Texture(Gdx.files.internal("datahd/whitebackground50.png"));
  	   	deathTexture =   new Texture(Gdx.files.internal("datahd/death.png"));
    	wolfTexture =   new Texture(Gdx.files.internal("datahd/wolfwalk.png"));
    	sheepTexture =   new Texture(Gdx.files.internal("datahd/sheep.png"));
    	sheepParachuteTexture =   new Texture(Gdx.files.internal("datahd/sheepparachute.png"));
    	hotVentTexture =   new Texture(Gdx.files.internal("datahd/hotvent.png"));
    	meatTexture = new Texture(Gdx.files.internal("datahd/meat.png"));
    	poofTexture = new Texture(Gdx.files.internal("datahd/animations1.png"));
    	bombTexture = new Texture(Gdx.files.internal("datahd/bombsmall.png"));
    	birdTexture = new Texture(Gdx.files.internal("datahd/bird.png"));
       	birdControlTexture = new Texture(Gdx.files.internal("datahd/birdblue.png"));
       	bugTexture = new Texture(Gdx.files.internal("datahd/bug.png"));
    	
    	
	   	// Chicken row 0 uses 21 by 20 cells, but row 1 is cut from a 23 by 18 grid. That row
	   	// starts at y = 18, not y = 20, and its frames are 23 pixels wide.
	   	TextureRegion[] splitChicken1 = new TextureRegion(chickenTexture).split(21, 20)[0];
	   	TextureRegion[] splitChicken2 = new TextureRegion(chickenTexture).split(23, 18)[1];
	   	// The mirror arrays come from their own split calls, so they hold new region objects.
	   	// Flipping them below leaves the matching split arrays facing the original way.
	   	TextureRegion[] mirrorChicken1 = new TextureRegion(chickenTexture).split(21, 20)[0];
	   	TextureRegion[] mirrorChicken2 = new TextureRegion(chickenTexture).split(23, 18)[1];
	   	TextureRegion[] splitBomb = new TextureRegion(bombTexture).split(37, 42)[0];
	   	TextureRegion[] splitBomb1 = new TextureRegion(bombTexture).split(37, 42)[1];
	   	TextureRegion[] splitBomb2 = new TextureRegion(bombTexture).split(37, 42)[2];
	   	TextureRegion[] splitBird1 = new TextureRegion(birdTexture).split(30, 26)[0];
	   	TextureRegion[] splitBird2 =  new TextureRegion(birdTexture).split(30, 26)[1];
	   	TextureRegion[] mirrorBird1 = new TextureRegion(birdTexture).split(30, 26)[0];
	   	TextureRegion[] mirrorBird2 =  new TextureRegion(birdTexture).split(30, 26)[1];
	   	TextureRegion[] splitBug = new TextureRegion(bugTexture).split(11, 19)[0];
	   	TextureRegion[] splitBrickBits = new TextureRegion(brickBitsTexture).split(16, 16)[0];
	   	TextureRegion[] splitBrickBits2 =   new TextureRegion(brickBitsTexture).split(16, 16)[1];
	   	TextureRegion[] splittileBits =  new TextureRegion(tileBitsTexture).split(16, 16)[0];
	   	TextureRegion[] splittileBits2 =   new TextureRegion(tileBitsTexture).split(16, 16)[1];
	   	TextureRegion[] splitBirdControl1 =   new TextureRegion(birdControlTexture).split(59, 50)[0];
	   	TextureRegion[] splitBirdControl2 =   new TextureRegion(birdControlTexture).split(59, 50)[1];
	   	TextureRegion[] mirrorBirdControl1 =   new TextureRegion(birdControlTexture).split(59, 50)[0];
	   	TextureRegion[] mirrorBirdControl2 =   new TextureRegion(birdControlTexture).split(59, 50)[1];
   	 	TextureRegion[] splitHotVent =   new TextureRegion(hotVentTexture).split(60, 78)[0];
   	 	// This row uses height 79, unlike the 78 of the line above, so row 1 starts at y = 79.
   	 	TextureRegion[] split2HotVent =   new TextureRegion(hotVentTexture).split(60, 79)[1];
   	 	TextureRegion[] splitSheep =   new TextureRegion(sheepTexture).split(128, 100)[0];
   	 	TextureRegion[] splitSheep2  =  new TextureRegion(sheepTexture).split(128, 100)[1];
    	TextureRegion[] splitSheepShoes  =  new TextureRegion(sheepTexture).split(128, 101)[2];
    	TextureRegion[] mirrorSheepShoes   =  new TextureRegion(sheepTexture).split(128, 101)[2];
    	TextureRegion[] splitSheepShoesUp    =    new TextureRegion(sheepTexture).split(100, 150)[2];
    	TextureRegion[] mirrorSheepShoesUp    =    new TextureRegion(sheepTexture).split(100, 150)[2];
    	TextureRegion[] splitDeath  =  new TextureRegion(deathTexture).split(100, 96)[0];
    	TextureRegion[] splitDeath2  =  new TextureRegion(deathTexture).split(100, 96)[1];
    	TextureRegion[] splitSheepStop  =  new TextureRegion(sheepParachuteTexture).split(110, 150)[2];
    	TextureRegion[] splitSheepLStop   =  new TextureRegion(sheepParachuteTexture).split(110, 150)[2];
    	TextureRegion[] mirrorSheep   =  new TextureRegion(sheepTexture).split(128, 100)[0];
    	TextureRegion[] mirrorSheepParachute   =  new TextureRegion(sheepParachuteTexture).split(128, 100)[0];
    	TextureRegion[] splitMeat   =  new TextureRegion(meatTexture).split(100, 50)[0];
    	TextureRegion[] spltSheepDig   =  new TextureRegion(sheepParachuteTexture).split(128, 100)[2];
        TextureRegion[] splitPoof  = new TextureRegion(poofTexture).split(90, 100)[0];
        TextureRegion[] splitLever  = new TextureRegion(poofTexture).split(200, 100)[1];
    	// The wolf sheet is a grid of 300 by 200 frames. Three rows are taken twice each: once to
    	// keep as-is and once to mirror.
    	TextureRegion[] split   =  new TextureRegion(wolfTexture).split(300, 200)[0];
    	TextureRegion[] mirror   =  new TextureRegion(wolfTexture).split(300, 200)[0];
    	TextureRegion[] split1   =  new TextureRegion(wolfTexture).split(300, 200)[1];
    	TextureRegion[] mirror1   =  new TextureRegion(wolfTexture).split(300, 200)[1];
    	TextureRegion[] split2   =  new TextureRegion(wolfTexture).split(300, 200)[2];
    	TextureRegion[] mirror2   =  new TextureRegion(wolfTexture).split(300, 200)[2];
    	
    	// flip(true, false) toggles horizontal mirroring on each region. Each region must be
    	// flipped exactly once, because a second flip would restore the original facing.
    	for(TextureRegion region : mirror){
         region.flip(true, false);
    	}
    	for(TextureRegion region : mirror1){
            region.flip(true, false);
        }
    	for(TextureRegion region : mirror2){
            region.flip(true, false);
        }
    	for (TextureRegion region : mirrorSheep){
            region.flip(true, false);
        }
    	for (TextureRegion region : mirrorSheepParachute){
            region.flip(true, false);
        }
     	for (TextureRegion region : mirrorChicken1){
            region.flip(true, false);
        }
     	for (TextureRegion region : mirrorChicken2){
            region.flip(true, false);
        }
     	for (TextureRegion region : mirrorSheepShoes){
            region.flip(true, false);
        }
     	for (TextureRegion region : mirrorSheepShoesUp){
            region.flip(true, false);
        }
     	for (TextureRegion region : mirrorBird1){
            region.flip(true, false);
        }
     	for (TextureRegion region : mirrorBird2){
            region.flip(true, false);
        }
     	for (TextureRegion region : mirrorBirdControl1){
            region.flip(true, false);
        }
     	for (TextureRegion region : mirrorBirdControl2){
            region.flip(true, false);
        }
    	
    	// Eight wolf frames play rows 2 and 1 from column 2 down to 0, then row 0 columns 2 and 0.
    	// At 0.1 s each, one cycle lasts 0.8 s. The left-facing animation uses the unflipped
    	// frames and the right-facing one the mirrored frames.
    	bobLeft = new Animation(0.1f, split2[2], split2[1], split2[0], split1[2], split1[1], split1[0],  split[2], split[0]);
     	bobRight = new Animation(0.1f, mirror2[2], mirror2[1], mirror2[0], mirror1[2], mirror1[1], mirror1[0], mirror[2], mirror[0]);
     	// Jumping and idling show one still frame each, so their frame durations have no visible
     	// effect.
     	bobJumpLeft = new Animation(0.1f,  split[2]);
     	bobJumpRight = new Animation(0.1f,  mirror[2]);
    	bobIdleLeft = new Animation(0.5f, split[0]);
    	bobIdleRight = new Animation(0.5f, mirror[0]);
    	sheepRight = new Animation(0.15f, splitSheep[0], splitSheep[1], splitSheep[2]);
    	sheepLeft = new Animation(0.15f, mirrorSheep[0], mirrorSheep[1], mirrorSheep[2]);
    	sheepShoesRight = new Animation(0.15f, splitSheepShoes[0], splitSheepShoes[1], splitSheepShoes[2]);
    	sheepShoesLeft = new Animation(0.15f, mirrorSheepShoes[0], mirrorSheepShoes[1], mirrorSheepShoes[2]);
       	// Only the middle dig frame is mirrored, in place, before the animation is built. The
       	// cycle plays frames 0, 2 and then the flipped 1, at 0.08 s each, for 0.24 s per loop.
       	spltSheepDig[1].flip(true, false);
    	sheepDig = new Animation(0.08f, spltSheepDig[0], spltSheepDig[2], spltSheepDig[1]);
    	sheepShoesRightUp = new Animation(0.15f, splitSheepShoesUp[0], splitSheepShoesUp[1], splitSheepShoesUp[2]);
    	sheepShoesLeftUp = new Animation(0.15f, mirrorSheepShoesUp[0], mirrorSheepShoesUp[1], mirrorSheepShoesUp[2]);
    	// splitSheepStop and splitSheepLStop come from separate split calls. Flipping
    	// sheepStopLeft on the next lines therefore does not mirror sheepStopRight.
    	sheepStopRight = splitSheepStop[0];
    	sheepStopLeft = splitSheepLStop[0];
    	sheepStopLeft.flip(true, false);
    	meat1 = splitMeat[0];
    	meat2 = splitMeat[1];
    	leverOn = splitLever[1];
    	leverOff = splitLever[0];
    	// Nine frames across three rows at 0.3 s give a 2.7 s sequence. bombAvatar reuses the
    	// region that is the fifth frame of that sequence.
    	bomb = new Animation(0.3f, splitBomb[0], splitBomb[1], splitBomb[2], splitBomb1[0], splitBomb1[1], splitBomb1[2], splitBomb2[0], splitBomb2[1], splitBomb2[2]);
    	bombAvatar = splitBomb1[1];
    	
    	// The left-facing chicken walk plays its row from column 2 down to 0 at 0.12 s. The
    	// mirrored right-facing walk plays columns 0 to 2 at 0.1 s.
    	chicken = new Animation(0.12f, splitChicken1[2],splitChicken1[1],splitChicken1[0]);
    	chickenRight = new Animation(0.1f, mirrorChicken1[0], mirrorChicken1[1], mirrorChicken1[2]);
    	chickenPecking = new Animation(0.1f, splitChicken2[0],splitChicken2[1]);
    	chickenPeckingRight = new Animation(0.1f, mirrorChicken2[0],mirrorChicken2[1]);
    	sheepGhost = splitSheep2[0];
    	poof = new Animation(0.1f, splitPoof[0], splitPoof[1], splitPoof[2], splitPoof[3], splitPoof[4]);
    	// Seven frames play in reverse: row 1 of the 79-high grid from column 2 to 0, then row 0
    	// of the 78-high grid from column 3 to 0, for 0.7 s per cycle.
    	hotVent = new Animation(0.1f, split2HotVent[2],  split2HotVent[1],  split2HotVent[0], splitHotVent[3], splitHotVent[2], splitHotVent[1], splitHotVent[0]);
    	
    	// Each bird animation joins two rows of four 30 by 26 frames into an eight-frame, 0.8 s
    	// cycle. The control variants repeat the pattern with 59 by 50 frames.
    	birdRight = new Animation(0.1f,splitBird1[0],splitBird1[1], splitBird1[2], splitBird1[3], splitBird2[0],splitBird2[1], splitBird2[2], splitBird2[3] );
    	birdLeft = new Animation(0.1f,mirrorBird1[0],mirrorBird1[1], mirrorBird1[2], mirrorBird1[3], mirrorBird2[0],mirrorBird2[1], mirrorBird2[2], mirrorBird2[3] );
    	birdControlRight = new Animation(0.1f,splitBirdControl1[0],splitBirdControl1[1], splitBirdControl1[2], splitBirdControl1[3], splitBirdControl2[0],splitBirdControl2[1], splitBirdControl2[2], splitBirdControl2[3] );
    	birdControlLeft = new Animation(0.1f,mirrorBirdControl1[0],mirrorBirdControl1[1], mirrorBirdControl1[2], mirrorBirdControl1[3], mirrorBirdControl2[0],mirrorBirdControl2[1], mirrorBirdControl2[2], mirrorBirdControl2[3] );
    	bug = new Animation(0.1f,splitBug[0],splitBug[1]);
    	
    	death= new Animation(0.15f, splitDeath[0], splitDeath[1], splitDeath2[0], splitDeath2[1]);
    	// tileBits and brickBits are 2 by 2 grids of 16-pixel pieces, numbered 1 and 2 along the
    	// top row and 3 and 4 along the second.
    	tileBit1 = splittileBits[0];
    	tileBit2 = splittileBits[1];
    	tileBit3 = splittileBits2[0];
    	tileBit4 = splittileBits2[1];
    	brickBit1 = splitBrickBits[0];
    	brickBit2 = splitBrickBits[1];
    	brickBit3 = splitBrickBits2[0];
    	brickBit4 = splitBrickBits2[1];

		}

	/**
	 * Loads the UI, tile and bob-sheet regions. Each region wraps its own new Texture, even when a
	 * file is named more than once, as text1.png is five times. Every copy is therefore a separate
	 * texture with its own disposal.
	 */
	private void createAnimations(){
	
		// The five text regions are horizontal bands of one image, at y 0–110, 120–220, 220–280,
		// 300–350 and 360–480.
		text1 = new TextureRegion(new Texture(Gdx.files.internal("datahd/text1.png")), 0, 0, 512, 110);
		text2 = new TextureRegion(new Texture(Gdx.files.internal("datahd/text1.png")), 0, 120, 512, 100);
		text3 = new TextureRegion(new Texture(Gdx.files.internal("datahd/text1.png")), 0, 220, 512, 60);
		text4 = new TextureRegion(new Texture(Gdx.files.internal("datahd/text1.png")), 0, 300, 512, 50);
		text5 = new TextureRegion(new Texture(Gdx.files.internal("datahd/text1.png")), 0, 360, 512, 120);
		// menuNext and menuBack are side-by-side 60-pixel columns of one image. The back column
		// starts at x = 63.
		menuNext = new TextureRegion(new Texture(Gdx.files.internal("datahd/menunext.png")), 0, 0, 60, 330);
		menuBack = new TextureRegion(new Texture(Gdx.files.internal("datahd/menunext.png")), 63, 0, 60, 330);
		rock= new TextureRegion(new Texture(Gdx.files.internal("datahd/treesmall.png")), 0, 0, 128, 128);
		parachuteLeft = new TextureRegion(new Texture(Gdx.files.internal("datahd/parachuteitem.png")), 0, 0, 46, 68);	
		parachuteRight = new TextureRegion(new Texture(Gdx.files.internal("datahd/parachuteitem.png")), 0, 0, 46, 68);	
		parachuteSideLeft = new TextureRegion(new Texture(Gdx.files.internal("datahd/parachuteitemside.png")), 0, 0, 68, 46);	
		parachuteSideRight = new TextureRegion(new Texture(Gdx.files.internal("datahd/parachuteitemside.png")), 0, 0, 68, 46);	
		
		// Each parachute pair is cut from the same image. Only parachuteLeft and
		// parachuteSideRight are mirrored, so the other member of each pair keeps the file's
		// facing.
		parachuteLeft.flip(true, false);
		parachuteSideRight.flip(true, false); 
			
		failed = new TextureRegion(new Texture(Gdx.files.internal("datahd/failed.png")), 0, 0, 230, 170);
		
		arrow = new TextureRegion(new Texture(Gdx.files.internal("datahd/triangle.png")), 0, 0, 128, 113);

		padlock = new TextureRegion(new Texture(Gdx.files.internal("datahd/padlock.png")), 0, 0, 64, 64);	
		complete = new TextureRegion(new Texture(Gdx.files.internal("datahd/complete.png")), 0, 0, 256, 64);	

		buttonLevel = new TextureRegion(new Texture(Gdx.files.internal("datahd/levelbutton.png")), 0, 0, 64, 64);
				
		tile = new TextureRegion(new Texture(Gdx.files.internal("datahd/tile.png")), 0, 0, 32, 32);	
		tileDug = new TextureRegion(new Texture(Gdx.files.internal("datahd/tiledug.png")), 0, 0, 32, 32);

		tree = new TextureRegion(new Texture(Gdx.files.internal("datahd/tree.png")), 0, 0, 102, 128);			
		house= new TextureRegion(new Texture(Gdx.files.internal("datahd/house.png")), 0, 0, 155, 128);		
		tileBottom= new TextureRegion(new Texture(Gdx.files.internal("datahd/tilebottom.png")), 0, 0, 32, 32);	
		
		bridge= new TextureRegion(new Texture(Gdx.files.internal("datahd/bridge.png")), 0, 0, 64, 160);		
		bridgeDown  = new TextureRegion(new Texture(Gdx.files.internal("datahd/bridgeDown.png")), 0, 0, 160, 64);		
		ladder= new TextureRegion(new Texture(Gdx.files.internal("datahd/ladder.png")), 0, 0, 32, 32);
			
		sheepAvatar= new TextureRegion(new Texture(Gdx.files.internal("datahd/sheepavatar.png")), 0, 0, 64, 64);	
		birdAvatar= new TextureRegion(new Texture(Gdx.files.internal("datahd/birdavatar.png")), 0, 0, 64, 64);		
		bottomControlPanel = new TextureRegion(new Texture(Gdx.files.internal("datahd/leftcontrolpanel2.png")), 0, 0, 800, 100);
		frame  = new TextureRegion(new Texture(Gdx.files.internal("datahd/frame.png")), 0, 0, 64, 64);
		
		dogAvatar = new TextureRegion(new Texture(Gdx.files.internal("datahd/wolfavatar.png")), 0, 0, 64, 64);	
		wolfAvatar = new TextureRegion(new Texture(Gdx.files.internal("datahd/wolfavatar.png")), 0, 0, 64, 64);			
		parachute = new TextureRegion(new Texture(Gdx.files.internal("datahd/parachute.png")), 0, 0, 256, 288);				
		parachuteUpgrade = new TextureRegion(new Texture(Gdx.files.internal("datahd/parachuteupgrade.png")), 0, 0, 64, 64);			
		stopAvatar = new TextureRegion(new Texture(Gdx.files.internal("datahd/stopavatar.png")), 0, 0, 64, 64);		
		shoesAvatar = new TextureRegion(new Texture(Gdx.files.internal("datahd/shoesavatar.png")), 0, 0, 64, 64);	
		digAvatar = new TextureRegion(new Texture(Gdx.files.internal("datahd/digavatar.png")), 0, 0, 64, 64);	
		
		
		menu = new TextureRegion(new Texture(Gdx.files.internal("datahd/menu.png")), 0, 0, 453, 330);	

		
		buttonContinue = new TextureRegion(new Texture(Gdx.files.internal("datahd/buttoncontinue.png")), 0, 0, 256, 64);	
		buttonNext = new TextureRegion(new Texture(Gdx.files.internal("datahd/buttonnext.png")), 0, 0, 256, 64);	
	    buttonRestart = new TextureRegion(new Texture(Gdx.files.internal("datahd/buttonrestart.png")), 0, 0, 256, 64);	
		
		buttonMenu = new TextureRegion(new Texture(Gdx.files.internal("datahd/buttonmenu.png")), 0, 0, 256, 64);	
		buttonLevels = new TextureRegion(new Texture(Gdx.files.internal("datahd/buttonlevels.png")), 0, 0, 256, 64);	
		cage = new TextureRegion(new Texture(Gdx.files.internal("datahd/cage.png")), 0, 0, 107, 100);	

		buttonNewGame = new TextureRegion(new Texture(Gdx.files.internal("datahd/buttonlevels.png")), 0, 0, 256, 64);	
		buttonExit = new TextureRegion(new Texture(Gdx.files.internal("datahd/buttonexit.png")), 0, 0, 256, 64);	
		dogAvatarSelected = new TextureRegion(new Texture(Gdx.files.internal("datahd/wolfavatarselected.png")), 0, 0, 64, 64);	
		sheepAvatarSelected = new TextureRegion(new Texture(Gdx.files.internal("datahd/sheepavatarselected.png")), 0, 0, 64, 64);
		birdAvatarSelected = new TextureRegion(new Texture(Gdx.files.internal("datahd/birdavatarselected.png")), 0, 0, 64, 64);
				
		play = new TextureRegion(new Texture(Gdx.files.internal("datahd/play.png")), 0, 0, 64, 64);
		fastforward = new TextureRegion(new Texture(Gdx.files.internal("datahd/fastforward.png")), 0, 0, 64, 64);
		pause = new TextureRegion(new Texture(Gdx.files.internal("datahd/pause.png")), 0, 0, 64, 64);
		mapButton = new TextureRegion(new Texture(Gdx.files.internal("datahd/map.png")), 0, 0, 64, 64);
				
		brick = new TextureRegion(new Texture(Gdx.files.internal("datahd/brick.png")), 0, 0, 32, 32);	
		endDoor = new TextureRegion(new Texture(Gdx.files.internal("datahd/fence.png")), 0, 0, 128, 64);	
		grass = new TextureRegion(new Texture(Gdx.files.internal("datahd/grass.png")), 0, 0, 32, 32);
		
		explosion = new TextureRegion(new Texture(Gdx.files.internal("datahd/explosion.png")), 0, 0, 256, 177);
				
		// Each right/left pair of edge pieces is cut from one image. The flips at the end of this
		// block mirror the left-hand variants along with the small left corner piece. tileTopRight
		// and tileTopLeft both come from the corner image, and tileTopLeft is flipped.
		tileRight = new TextureRegion(new Texture(Gdx.files.internal("datahd/tileright.png")), 0, 0, 32, 32);
		tileLeft = new TextureRegion(new Texture(Gdx.files.internal("datahd/tileright.png")), 0, 0, 32, 32);	
		tileRightBottom = new TextureRegion(new Texture(Gdx.files.internal("datahd/tilerightbottom.png")), 0, 0, 32, 32);
		tileLeftBottom = new TextureRegion(new Texture(Gdx.files.internal("datahd/tilerightbottom.png")), 0, 0, 32, 32);
		tileRightTop = new TextureRegion(new Texture(Gdx.files.internal("datahd/tilerighttop.png")), 0, 0, 32, 32);			
		tileLeftTop = new TextureRegion(new Texture(Gdx.files.internal("datahd/tilerighttop.png")), 0, 0, 32, 32);	
		tileTopRight = new TextureRegion(new Texture(Gdx.files.internal("datahd/tilecorner.png")), 0, 0, 32, 32);	
		tileTopLeft = new TextureRegion(new Texture(Gdx.files.internal("datahd/tilecorner.png")), 0, 0, 32, 32);
		tileSmallLeft = new TextureRegion(new Texture(Gdx.files.internal("datahd/tilecornerplug.png")), 0, 0, 32, 32);	
		tileSmallRight = new TextureRegion(new Texture(Gdx.files.internal("datahd/tilecornerplug.png")), 0, 0, 32, 32);	
	    water = new TextureRegion(new Texture(Gdx.files.internal("datahd/water.png")), 0, 0, 32, 32);	
				
		tileLeftTop.flip(true, false);
		tileLeftBottom.flip(true, false);
		tileTopLeft.flip(true, false);
		tileSmallLeft.flip(true, false);
		tileLeft.flip(true, false);
		   
		// This region loads sheep.png as a separate Texture from sheepTexture and takes a 128 by
		// 128 square from its top-left.
		sheep = new TextureRegion(new Texture(Gdx.files.internal("datahd/sheep.png")), 0, 0, 128, 128);
		Texture bobTexture = new Texture(Gdx.files.internal("datahd/bob.png"));
		// Row 0 of the 20 by 20 bob sheet holds the run frames in columns 0–1, the jump frames in
		// 2–3, the idle frame in 4 and spikes in 5.
		TextureRegion[] split = new TextureRegion(bobTexture).split(20, 20)[0];
		TextureRegion[] mirror = new TextureRegion(bobTexture).split(20, 20)[0];
		
		for(TextureRegion region : mirror){
           region.flip(true, false);
		}
		spikes = split[5];
		// createAnimations2 later reassigns the run, jump and idle fields set here, so only
		// bobDead keeps this sheet's frames. Here, unlike there, the right-facing versions use the
		// unflipped frames.
		bobRight = new Animation(0.1f, split[0], split[1]);
		bobLeft = new Animation(0.1f, mirror[0], mirror[1]);
		
		bobJumpRight = new Animation(0.1f, split[2], split[3]);
		bobJumpLeft = new Animation(0.1f, mirror[2], mirror[3]);
		bobIdleRight = new Animation(0.5f, split[0], split[4]);
		bobIdleLeft = new Animation(0.5f, mirror[0], mirror[4]);
		bobDead = new Animation(0.2f, split[0]);
		
		
		// split is reused for the later rows. Rows 2 to 5 are never mirrored, so their regions
		// face the way the file draws them.
		split = new TextureRegion(bobTexture).split(20, 20)[2];
		// spawn and dying use the same four frames in opposite orders, 4 to 1 and 1 to 4, each
		// lasting 0.4 s.
		spawn = new Animation(0.1f, split[4], split[3], split[2], split[1]);
		dying = new Animation(0.1f, split[1], split[2], split[3], split[4]);		
		dispenser = split[5];
		
		split = new TextureRegion(bobTexture).split(20, 20)[3];
		rocket = new Animation(0.1f, split[0], split[1], split[2], split[3]);
		rocketPad = split[4];
		
		split = new TextureRegion(bobTexture).split(20, 20)[4];
		// Listing split[4] twice holds the last explosion frame for 0.2 s, within a 0.6 s
		// sequence.
		rocketExplosion = new Animation(0.1f, split[0], split[1], split[2], split[3], split[4], split[4]);
		
		// Row 5 supplies still regions only: bubble from column 4 and laser from column 1.
		split = new TextureRegion(bobTexture).split(20, 20)[5];
		bubble = split[4];
		laser = split[1];
		
	}	
	
	
	/**
	 * Replaces the sky texture only when the requested type differs from the current one and is 1,
	 * 2 or 3. The old texture is disposed first so its GPU memory is released before the new file
	 * loads. For example, with type 1 current, loadBackground(2) disposes background1, loads
	 * background2 and stores 2, and a second call with 2 loads nothing. Any other value loads
	 * nothing but is still stored, so skyBlue keeps its last image. A call with 4 followed by one
	 * with 1 then reloads background1.
	 */
	@Override
	public void loadBackground(int backgroundPixType){
		if (this.backgroundPixType != backgroundPixType && backgroundPixType == 1){
			// The null check lets the swap work even when no background has been loaded yet.
			if (skyBlue != null)skyBlue.getTexture().dispose();
			skyBlue = new TextureRegion(new Texture(Gdx.files.internal("datahd/background1.png")), 0, 0, 1024, 512);
		}else if (this.backgroundPixType!= backgroundPixType && backgroundPixType == 2){
			if (skyBlue != null)skyBlue.getTexture().dispose();
			skyBlue = new TextureRegion(new Texture(Gdx.files.internal("datahd/background2.png")), 0, 0, 1024, 512);
		} else if (this.backgroundPixType != backgroundPixType  && backgroundPixType == 3){
			if (skyBlue != null)skyBlue.getTexture().dispose();
			skyBlue = new TextureRegion(new Texture(Gdx.files.internal("datahd/background3.png")), 0, 0, 1024, 512);
		}
		// Stored on every call, including unmatched types, so the next call compares against the
		// latest request rather than the last image actually loaded.
		this.backgroundPixType = backgroundPixType;
	}

	
}
