/*
 * Builds the lower-resolution renderer. It sizes a 15-by-12 world-unit camera centred on the map's
 * active dispenser, allocates two sprite caches and two DrawInfo grids matching the map's tile
 * grid, then loads texture regions and frame animations, mostly from the datald folder, into
 * fields inherited from MapRendererBase. The constructor fixes the order: createAnimations, then
 * createAnimations2, then createBlocks. Fields assigned in both loaders therefore keep the second
 * loader's values, and createBlocks runs only after both loaders have filled the region fields.
 * loadBackground can later swap the sky image for one of three backgrounds, disposing the previous
 * texture first.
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

public class MapRendererLD extends MapRendererBase {

    /**
     * Requires map.activeDispenser to be set and map.tiles to have at least one row, because the
     * camera position and the cache and grid sizes are read from them during construction.
     */
    public MapRendererLD(Map map, int unlockedLevel) {
        super(map, unlockedLevel);
        // The view spans 15 by 12 world units, so one tile-sized unit maps to one camera unit; the
        // Original copies keep the starting size alongside the working values.
        tileWidth = 15;
        tileHeight = 12;
        tileWidthOriginal = 15;
        tileHeightOriginal = 12;
        this.map = map;
        // Scales the map's time step by 1.3 for this renderer variant, so 0.1 seconds of frame
        // time would advance the map by 0.13.
        map.deltaMultiplier = 1.3f;
        // The viewport is given in world units rather than pixels, so sprites drawn with unit
        // sizes fill whole tiles regardless of screen resolution.
        cam = new OrthographicCamera(tileWidth, tileHeight);
        // Starts the view on the dispenser's bounds corner, with z at 0 for the 2D orthographic
        // projection.
        cam.position.set(map.activeDispenser.bounds.x, map.activeDispenser.bounds.y, 0.0f);
        // Capacity is one sprite per tile: for a grid of 40 by 30 tiles both caches hold 1200
        // sprites. Tiles and edge pieces go into separate caches of the same size.
        cache = new SpriteCache(this.map.tiles.length * this.map.tiles[0].length, false);
        cacheEdges = new SpriteCache(this.map.tiles.length * this.map.tiles[0].length, false);
        // Both grids mirror the tile array's shape, one DrawInfo slot per tile, split the same way
        // as the two caches.
        blocks = new DrawInfo[this.map.tiles.length][this.map.tiles[0].length];
        blocksEdges = new DrawInfo[this.map.tiles.length][this.map.tiles[0].length];
        // createAnimations2 reassigns the bob walk, jump and idle animations that createAnimations
        // first builds from bob.png, so swapping these two calls would change which sheet those
        // fields show.
        createAnimations();
        createAnimations2();
        createBlocks();
        // The font is built from an explicit .fnt descriptor and its page image; the false
        // argument leaves glyphs unflipped, matching the y-up camera.
        font36 = new BitmapFont(Gdx.files.internal("data/font36.fnt"), Gdx.files.internal("data/font36.png"), false);
        font36.setColor(Color.BLACK);
    }

    @Override
    public void loadBackground(int id) {
        if (id == 1) {
            // The old texture is disposed before being replaced so its GPU memory is released. The
            // null check covers a call made before skyBlue exists, although createAnimations2
            // normally sets it first.
            if (skyBlue!=null)
                skyBlue.getTexture().dispose();
            // The region is the 512-by-256 block at the image's top-left corner, and it becomes
            // the region's only link to the new texture.
            skyBlue = new TextureRegion(new Texture(Gdx.files.internal("datald/background1.png")), 0, 0, 512, 256);
        } else  if (id == 2) {
            if (skyBlue!=null)
                skyBlue.getTexture().dispose();
            skyBlue = new TextureRegion(new Texture(Gdx.files.internal("datald/background2.png")), 0, 0, 512, 256);
        } else  if (id == 3) {
            if (skyBlue!=null)
                skyBlue.getTexture().dispose();
            skyBlue = new TextureRegion(new Texture(Gdx.files.internal("datald/background3.png")), 0, 0, 512, 256);
        }
    }

    /**
     * Loads the creature, effect and debris sheets and slices them into frames. A sheet's
     * unflipped and mirrored frame sets come from separate split calls, so flipping one set leaves
     * the other untouched.
     */
    private void createAnimations2() {
        // Sets the first sky image directly, the same as loadBackground(1) but without disposing
        // anything.
        skyBlue = new TextureRegion(new Texture(Gdx.files.internal("datald/background1.png")), 0, 0, 512, 256);

        chickenTexture = new Texture(Gdx.files.internal("datald/chicken.png"));
        tileBitsTexture = new Texture(Gdx.files.internal("datald/tilebits.png"));
        brickBitsTexture = new Texture(Gdx.files.internal("datald/brickbits.png"));

        // This one texture is read from the datahd folder rather than datald.
        whiteBackgroundTexture = new Texture(Gdx.files.internal("datahd/whitebackground50.png"));

        deathTexture = new Texture(Gdx.files.internal("datald/death.png"));
        wolfTexture = new Texture(Gdx.files.internal("datald/wolfwalk.png"));
        sheepTexture = new Texture(Gdx.files.internal("datald/sheep.png"));
        sheepParachuteTexture = new Texture(Gdx.files.internal("datald/sheepparachute.png"));
        hotVentTexture = new Texture(Gdx.files.internal("datald/hotvent.png"));
        meatTexture = new Texture(Gdx.files.internal("datald/meat.png"));
        poofTexture = new Texture(Gdx.files.internal("datald/animations1.png"));
        bombTexture = new Texture(Gdx.files.internal("datald/bombsmall.png"));
        birdTexture = new Texture(Gdx.files.internal("datald/bird.png"));
        birdControlTexture = new Texture(Gdx.files.internal("datald/birdblue.png"));
        bugTexture = new Texture(Gdx.files.internal("datald/bug.png"));

        // split(width, height) cuts the sheet into a grid of equal cells and returns rows of
        // regions; the trailing index picks one row. This row uses 21-by-19 cells, while the
        // chicken rows below use 20-by-18 and 21-by-18, so cell boundaries differ between them.
        TextureRegion[] splitChicken1 = new TextureRegion(chickenTexture).split(21, 19)[0];
        TextureRegion[] splitChicken2 = new TextureRegion(chickenTexture).split(20, 18)[1];
        // These rows get flipped below to give the right-facing chicken frames.
        TextureRegion[] mirrorChicken1 = new TextureRegion(chickenTexture).split(21, 18)[0];
        TextureRegion[] mirrorChicken2 = new TextureRegion(chickenTexture).split(21, 18)[1];
        TextureRegion[] splitBomb = new TextureRegion(bombTexture).split(19, 21)[0];
        TextureRegion[] splitBomb1 = new TextureRegion(bombTexture).split(19, 21)[1];
        TextureRegion[] splitBomb2 = new TextureRegion(bombTexture).split(19, 21)[2];
        TextureRegion[] splitBird1 = new TextureRegion(birdTexture).split(30, 26)[0];
        TextureRegion[] splitBird2 = new TextureRegion(birdTexture).split(30, 26)[1];
        TextureRegion[] mirrorBird1 = new TextureRegion(birdTexture).split(30, 26)[0];
        TextureRegion[] mirrorBird2 = new TextureRegion(birdTexture).split(30, 26)[1];
        TextureRegion[] splitBug = new TextureRegion(bugTexture).split(4, 6)[0];
        TextureRegion[] splitBrickBits = new TextureRegion(brickBitsTexture).split(4, 4)[0];
        TextureRegion[] splitBrickBits2 = new TextureRegion(brickBitsTexture).split(4, 4)[1];
        TextureRegion[] splittileBits = new TextureRegion(tileBitsTexture).split(4, 4)[0];
        TextureRegion[] splittileBits2 = new TextureRegion(tileBitsTexture).split(4, 4)[1];
        TextureRegion[] splitBirdControl1 = new TextureRegion(birdControlTexture).split(29, 25)[0];
        TextureRegion[] splitBirdControl2 = new TextureRegion(birdControlTexture).split(29, 25)[1];
        TextureRegion[] mirrorBirdControl1 = new TextureRegion(birdControlTexture).split(29, 25)[0];
        TextureRegion[] mirrorBirdControl2 = new TextureRegion(birdControlTexture).split(29, 25)[1];
        TextureRegion[] splitHotVent = new TextureRegion(hotVentTexture).split(15, 20)[0];
        TextureRegion[] split2HotVent = new TextureRegion(hotVentTexture).split(15, 20)[1];


        // Rows 0, 1 and 2 of the sheep sheet at 32-by-25 cells supply walking, the ghost frame and
        // the shoes walk.
        TextureRegion[] splitSheep = new TextureRegion(sheepTexture).split(32, 25)[0];
        TextureRegion[] splitSheep2 = new TextureRegion(sheepTexture).split(32, 25)[1];
        TextureRegion[] splitSheepShoes = new TextureRegion(sheepTexture).split(32, 25)[2];
        TextureRegion[] mirrorSheepShoes = new TextureRegion(sheepTexture).split(32, 25)[2];
        // Cutting the same sheet at 25-by-37 cells gives taller frames, and row 2 of that grid
        // feeds the upward shoes animation.
        TextureRegion[] splitSheepShoesUp = new TextureRegion(sheepTexture).split(25, 37)[2];
        TextureRegion[] mirrorSheepShoesUp = new TextureRegion(sheepTexture).split(25, 37)[2];
        TextureRegion[] splitDeath = new TextureRegion(deathTexture).split(25, 24)[0];
        TextureRegion[] splitDeath2 = new TextureRegion(deathTexture).split(25, 24)[1];
        // Two separate splits of the same row are needed because sheepStopLeft is flipped in place
        // further down, which would otherwise also mirror sheepStopRight.
        TextureRegion[] splitSheepStop = new TextureRegion(sheepParachuteTexture).split(29, 38)[2];
        TextureRegion[] splitSheepLStop = new TextureRegion(sheepParachuteTexture).split(29, 38)[2];
        TextureRegion[] mirrorSheep = new TextureRegion(sheepTexture).split(32, 25)[0];
        TextureRegion[] mirrorSheepParachute = new TextureRegion(sheepParachuteTexture).split(32, 28)[0];

        // Meat is a two-frame row of 28-by-14 cells; its frames are kept as the single regions
        // meat1 and meat2.
        TextureRegion[] splitMeat = new TextureRegion(meatTexture).split(28, 14)[0];
        TextureRegion[] spltSheepDig = new TextureRegion(sheepParachuteTexture).split(32, 25)[2];

        TextureRegion[] splitPoof = new TextureRegion(poofTexture).split(22, 22)[0];
        // The lever frames come from row 2 of a 50-by-15 grid laid over the same sheet as the poof
        // frames.
        TextureRegion[] splitLever = new TextureRegion(poofTexture).split(50, 15)[2];

        // The wolf sheet is split twice per row at 75-by-50 cells: one copy stays as drawn, the
        // other is flipped to face the other way.
        TextureRegion[] split = new TextureRegion(wolfTexture).split(75, 50)[0];
        TextureRegion[] mirror = new TextureRegion(wolfTexture).split(75, 50)[0];
        TextureRegion[] split1 = new TextureRegion(wolfTexture).split(75, 50)[1];
        TextureRegion[] mirror1 = new TextureRegion(wolfTexture).split(75, 50)[1];
        TextureRegion[] split2 = new TextureRegion(wolfTexture).split(75, 50)[2];
        TextureRegion[] mirror2 = new TextureRegion(wolfTexture).split(75, 50)[2];


        // flip(true, false) mirrors each region horizontally only; since these are the fresh
        // regions from the mirror splits, the split arrays keep their original orientation.
        for (TextureRegion frame : mirror) {
            frame.flip(true, false);
        }
        for (TextureRegion frame : mirror1) {
            frame.flip(true, false);
        }
        for (TextureRegion frame : mirror2) {
            frame.flip(true, false);
        }
        for (TextureRegion frame : mirrorSheep) {
            frame.flip(true, false);
        }
        for (TextureRegion frame : mirrorSheepParachute) {
            frame.flip(true, false);
        }
        for (TextureRegion frame : mirrorChicken1) {
            frame.flip(true, false);
        }
        for (TextureRegion frame : mirrorChicken2) {
            frame.flip(true, false);
        }
        for (TextureRegion frame : mirrorSheepShoes) {
            frame.flip(true, false);
        }
        for (TextureRegion frame : mirrorSheepShoesUp) {
            frame.flip(true, false);
        }
        for (TextureRegion frame : mirrorBird1) {
            frame.flip(true, false);
        }
        for (TextureRegion frame : mirrorBird2) {
            frame.flip(true, false);
        }
        for (TextureRegion frame : mirrorBirdControl1) {
            frame.flip(true, false);
        }
        for (TextureRegion frame : mirrorBirdControl2) {
            frame.flip(true, false);
        }

        // Eight frames at 0.1 seconds give a 0.8-second cycle, played from the last column of row
        // 2 back through row 1 and ending on columns 2 and 0 of row 0.
        bobLeft = new Animation(0.1f, split2[2], split2[1], split2[0], split1[2], split1[1], split1[0], split[2], split[0]);
        // Same frame order as bobLeft but drawn from the flipped copies, so the two directions
        // stay in step frame for frame.
        bobRight = new Animation(0.1f, mirror2[2], mirror2[1], mirror2[0], mirror1[2], mirror1[1], mirror1[0], mirror[2], mirror[0]);

        // The jump and idle animations reuse single frames from row 0, so they show a still image
        // whatever time is passed in.
        bobJumpLeft = new Animation(0.1f, split[2]);
        bobJumpRight = new Animation(0.1f, mirror[2]);

        bobIdleLeft = new Animation(0.5f, split[0]);
        bobIdleRight = new Animation(0.5f, mirror[0]);

        // Three frames at 0.15 seconds make a 0.45-second walk loop; sheepLeft uses the flipped
        // copies of the same row.
        sheepRight = new Animation(0.15f, splitSheep[0], splitSheep[1], splitSheep[2]);
        sheepLeft = new Animation(0.15f, mirrorSheep[0], mirrorSheep[1], mirrorSheep[2]);

        sheepShoesRight = new Animation(0.15f, splitSheepShoes[0], splitSheepShoes[1], splitSheepShoes[2]);
        sheepShoesLeft = new Animation(0.15f, mirrorSheepShoes[0], mirrorSheepShoes[1], mirrorSheepShoes[2]);


        // Only the middle column is mirrored, in place, before the animation is built. The
        // 0.08-second frames play columns 0, 2, 1 for a 0.24-second cycle.
        spltSheepDig[1].flip(true, false);
        sheepDig = new Animation(0.08f, spltSheepDig[0], spltSheepDig[2], spltSheepDig[1]);
        sheepShoesRightUp = new Animation(0.15f, splitSheepShoesUp[0], splitSheepShoesUp[1], splitSheepShoesUp[2]);
        sheepShoesLeftUp = new Animation(0.15f, mirrorSheepShoesUp[0], mirrorSheepShoesUp[1], mirrorSheepShoesUp[2]);


        // The stop poses are single regions rather than animations; the left one is flipped on the
        // next line.
        sheepStopRight = splitSheepStop[0];
        sheepStopLeft = splitSheepLStop[0];
        sheepStopLeft.flip(true, false);

        meat1 = splitMeat[0];
        meat2 = splitMeat[1];

        leverOn = splitLever[1];
        leverOff = splitLever[0];


        // Nine frames from three rows at 0.3 seconds each give a 2.7-second sequence.
        bomb = new Animation(0.3f, splitBomb[0], splitBomb[1], splitBomb[2], splitBomb1[0], splitBomb1[1], splitBomb1[2], splitBomb2[0], splitBomb2[1], splitBomb2[2]);
        // bombAvatar shares the same region object as the fifth bomb frame, so flipping or
        // changing either affects both.
        bombAvatar = splitBomb1[1];

        // The frames run from column 2 down to column 0, the reverse of chickenRight's order over
        // its mirrored row.
        chicken = new Animation(0.12f, splitChicken1[2], splitChicken1[1], splitChicken1[0]);
        chickenRight = new Animation(0.1f, mirrorChicken1[0], mirrorChicken1[1], mirrorChicken1[2]);

        chickenPecking = new Animation(0.1f, splitChicken2[0], splitChicken2[1]);
        chickenPeckingRight = new Animation(0.1f, mirrorChicken2[0], mirrorChicken2[1]);

        sheepGhost = splitSheep2[0];

        poof = new Animation(0.1f, splitPoof[0], splitPoof[1], splitPoof[2], splitPoof[3]);

        // Seven frames: row 1 from column 2 back to 0, then row 0 from column 3 back to 0, each
        // shown for 0.1 seconds.
        hotVent = new Animation(0.1f, split2HotVent[2], split2HotVent[1], split2HotVent[0], splitHotVent[3], splitHotVent[2], splitHotVent[1], splitHotVent[0]);

        // Eight frames from two rows of 30-by-26 cells make a 0.8-second flight loop; birdLeft
        // plays the flipped copies in the same order.
        birdRight = new Animation(0.1f, splitBird1[0], splitBird1[1], splitBird1[2], splitBird1[3], splitBird2[0], splitBird2[1], splitBird2[2], splitBird2[3]);
        birdLeft = new Animation(0.1f, mirrorBird1[0], mirrorBird1[1], mirrorBird1[2], mirrorBird1[3], mirrorBird2[0], mirrorBird2[1], mirrorBird2[2], mirrorBird2[3]);

        // The controlled bird uses its own 29-by-25 sheet laid out like the bird sheet, with the
        // same eight-frame order.
        birdControlRight = new Animation(0.1f, splitBirdControl1[0], splitBirdControl1[1], splitBirdControl1[2], splitBirdControl1[3], splitBirdControl2[0], splitBirdControl2[1], splitBirdControl2[2], splitBirdControl2[3]);
        birdControlLeft = new Animation(0.1f, mirrorBirdControl1[0], mirrorBirdControl1[1], mirrorBirdControl1[2], mirrorBirdControl1[3], mirrorBirdControl2[0], mirrorBirdControl2[1], mirrorBirdControl2[2], mirrorBirdControl2[3]);

        bug = new Animation(0.1f, splitBug[0], splitBug[1]);

        // Four frames over two rows at 0.15 seconds give a 0.6-second sequence.
        death = new Animation(0.15f, splitDeath[0], splitDeath[1], splitDeath2[0], splitDeath2[1]);


        // The tile and brick debris pieces are the top-left two-by-two block of 4-by-4 cells from
        // their sheets: row 0 gives bits 1 and 2, row 1 gives bits 3 and 4.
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
     * Loads the interface images, tile pieces and the bob.png sprite sheet. Most regions get their
     * own Texture even when several share one file, so flipping one region never changes another.
     */
    private void createAnimations() {

        // The five text regions are horizontal bands of one 512-wide image, selected by their y
        // offsets 0, 120, 220, 300 and 360 and their heights.
        text1 = new TextureRegion(new Texture(Gdx.files.internal("datald/text1.png")), 0, 0, 512, 110);
        text2 = new TextureRegion(new Texture(Gdx.files.internal("datald/text1.png")), 0, 120, 512, 100);

        text3 = new TextureRegion(new Texture(Gdx.files.internal("datald/text1.png")), 0, 220, 512, 60);
        text4 = new TextureRegion(new Texture(Gdx.files.internal("datald/text1.png")), 0, 300, 512, 50);
        text5 = new TextureRegion(new Texture(Gdx.files.internal("datald/text1.png")), 0, 360, 512, 120);

        // Both menu arrows come from one image: 60-pixel-wide strips starting at x 0 and x 63.
        menuNext = new TextureRegion(new Texture(Gdx.files.internal("datahd/menunext.png")), 0, 0, 60, 330);
        menuBack = new TextureRegion(new Texture(Gdx.files.internal("datahd/menunext.png")), 63, 0, 60, 330);

        rock = new TextureRegion(new Texture(Gdx.files.internal("datald/treesmall.png")), 0, 0, 32, 32);

        // Each parachute pair loads the same picture twice; one of each pair is flipped below to
        // give the opposite direction.
        parachuteLeft = new TextureRegion(new Texture(Gdx.files.internal("datald/parachuteitem.png")), 0, 0, 12, 17);
        parachuteRight = new TextureRegion(new Texture(Gdx.files.internal("datald/parachuteitem.png")), 0, 0, 12, 17);
        parachuteSideLeft = new TextureRegion(new Texture(Gdx.files.internal("datald/parachuteitemside.png")), 0, 0, 17, 12);
        parachuteSideRight = new TextureRegion(new Texture(Gdx.files.internal("datald/parachuteitemside.png")), 0, 0, 17, 12);


        parachuteLeft.flip(true, false);
        parachuteSideRight.flip(true, false);

        failed = new TextureRegion(new Texture(Gdx.files.internal("datald/failed.png")), 0, 0, 230, 170);

        arrow = new TextureRegion(new Texture(Gdx.files.internal("datald/triangle.png")), 0, 0, 32, 29);
        padlock = new TextureRegion(new Texture(Gdx.files.internal("datald/padlock.png")), 0, 0, 32, 32);

        complete = new TextureRegion(new Texture(Gdx.files.internal("datald/complete.png")), 0, 0, 256, 64);

        buttonLevel = new TextureRegion(new Texture(Gdx.files.internal("datald/levelbutton.png")), 0, 0, 32, 32);

        // The plain tile region is only 2 by 2 pixels, unlike the 16-by-16 edge and corner pieces
        // below.
        tile = new TextureRegion(new Texture(Gdx.files.internal("datald/tile.png")), 0, 0, 2, 2);
        tileDug = new TextureRegion(new Texture(Gdx.files.internal("datald/tiledug.png")), 0, 0, 16, 16);

        tree = new TextureRegion(new Texture(Gdx.files.internal("datald/tree.png")), 0, 0, 56, 64);
        house = new TextureRegion(new Texture(Gdx.files.internal("datald/house.png")), 0, 0, 35, 32);
        tileBottom = new TextureRegion(new Texture(Gdx.files.internal("datald/tilebottom.png")), 0, 0, 16, 16);

        bridge = new TextureRegion(new Texture(Gdx.files.internal("datald/bridge.png")), 0, 0, 16, 35);
        bridgeDown = new TextureRegion(new Texture(Gdx.files.internal("datald/bridgeDown.png")), 0, 0, 35, 16);
        ladder = new TextureRegion(new Texture(Gdx.files.internal("datald/ladder.png")), 0, 0, 8, 8);
        sheepAvatar = new TextureRegion(new Texture(Gdx.files.internal("datald/sheepavatar.png")), 0, 0, 32, 32);
        birdAvatar = new TextureRegion(new Texture(Gdx.files.internal("datald/birdavatar.png")), 0, 0, 32, 32);

        bottomControlPanel = new TextureRegion(new Texture(Gdx.files.internal("datald/leftcontrolpanel2.png")), 0, 0, 200, 25);
        frame = new TextureRegion(new Texture(Gdx.files.internal("datald/frame.png")), 0, 0, 32, 32);

        // dogAvatar and wolfAvatar load the same image as separate textures.
        dogAvatar = new TextureRegion(new Texture(Gdx.files.internal("datald/wolfavatar.png")), 0, 0, 32, 32);
        wolfAvatar = new TextureRegion(new Texture(Gdx.files.internal("datald/wolfavatar.png")), 0, 0, 32, 32);

        parachute = new TextureRegion(new Texture(Gdx.files.internal("datald/parachute.png")), 0, 0, 64, 64);
        parachuteUpgrade = new TextureRegion(new Texture(Gdx.files.internal("datald/parachuteupgrade.png")), 0, 0, 32, 32);

        stopAvatar = new TextureRegion(new Texture(Gdx.files.internal("datald/stopavatar.png")), 0, 0, 32, 32);
        shoesAvatar = new TextureRegion(new Texture(Gdx.files.internal("datald/shoesavatar.png")), 0, 0, 32, 32);
        digAvatar = new TextureRegion(new Texture(Gdx.files.internal("datald/digavatar.png")), 0, 0, 32, 32);

        menu = new TextureRegion(new Texture(Gdx.files.internal("datald/menu.png")), 0, 0, 113, 82);
        buttonContinue = new TextureRegion(new Texture(Gdx.files.internal("datald/buttoncontinue.png")), 0, 0, 256, 64);
        buttonNext = new TextureRegion(new Texture(Gdx.files.internal("datald/buttonnext.png")), 0, 0, 256, 64);
        buttonRestart = new TextureRegion(new Texture(Gdx.files.internal("datald/buttonrestart.png")), 0, 0, 256, 64);
        buttonMenu = new TextureRegion(new Texture(Gdx.files.internal("datald/buttonmenu.png")), 0, 0, 256, 64);
        buttonLevels = new TextureRegion(new Texture(Gdx.files.internal("datald/buttonlevels.png")), 0, 0, 256, 64);

        cage = new TextureRegion(new Texture(Gdx.files.internal("datald/cage.png")), 0, 0, 55, 50);

        // buttonNewGame reads the same image as buttonLevels.
        buttonNewGame = new TextureRegion(new Texture(Gdx.files.internal("datald/buttonlevels.png")), 0, 0, 256, 64);
        buttonExit = new TextureRegion(new Texture(Gdx.files.internal("datald/buttonexit.png")), 0, 0, 256, 64);
        dogAvatarSelected = new TextureRegion(new Texture(Gdx.files.internal("datald/wolfavatarselected.png")), 0, 0, 32, 32);

        sheepAvatarSelected = new TextureRegion(new Texture(Gdx.files.internal("datald/sheepavatarselected.png")), 0, 0, 32, 32);
        birdAvatarSelected = new TextureRegion(new Texture(Gdx.files.internal("datald/birdavatarselected.png")), 0, 0, 32, 32);

        play = new TextureRegion(new Texture(Gdx.files.internal("datald/play.png")), 0, 0, 32, 32);
        fastforward = new TextureRegion(new Texture(Gdx.files.internal("datald/fastforward.png")), 0, 0, 32, 32);
        pause = new TextureRegion(new Texture(Gdx.files.internal("datald/pause.png")), 0, 0, 32, 32);
        mapButton = new TextureRegion(new Texture(Gdx.files.internal("datald/map.png")), 0, 0, 64, 64);

        brick = new TextureRegion(new Texture(Gdx.files.internal("datald/brick.png")), 0, 0, 8, 8);
        endDoor = new TextureRegion(new Texture(Gdx.files.internal("datald/fence.png")), 0, 0, 64, 32);
        grass = new TextureRegion(new Texture(Gdx.files.internal("datald/grass.png")), 0, 0, 8, 8);

        explosion = new TextureRegion(new Texture(Gdx.files.internal("datald/explosion.png")), 0, 0, 64, 55);

        // Each left-side edge or corner piece loads the same image as its right-side partner and
        // is mirrored below; each has its own texture, so the right-side regions stay unflipped.
        tileRight = new TextureRegion(new Texture(Gdx.files.internal("datald/tileright.png")), 0, 0, 16, 16);
        tileLeft = new TextureRegion(new Texture(Gdx.files.internal("datald/tileright.png")), 0, 0, 16, 16);
        tileRightBottom = new TextureRegion(new Texture(Gdx.files.internal("datald/tilerightbottom.png")), 0, 0, 16, 16);
        tileLeftBottom = new TextureRegion(new Texture(Gdx.files.internal("datald/tilerightbottom.png")), 0, 0, 16, 16);
        tileRightTop = new TextureRegion(new Texture(Gdx.files.internal("datald/tilerighttop.png")), 0, 0, 16, 16);
        tileLeftTop = new TextureRegion(new Texture(Gdx.files.internal("datald/tilerighttop.png")), 0, 0, 16, 16);
        tileTopRight = new TextureRegion(new Texture(Gdx.files.internal("datald/tilecorner.png")), 0, 0, 16, 16);
        tileTopLeft = new TextureRegion(new Texture(Gdx.files.internal("datald/tilecorner.png")), 0, 0, 16, 16);
        tileSmallLeft = new TextureRegion(new Texture(Gdx.files.internal("datald/tilecornerplug.png")), 0, 0, 16, 16);
        tileSmallRight = new TextureRegion(new Texture(Gdx.files.internal("datald/tilecornerplug.png")), 0, 0, 16, 16);
        water = new TextureRegion(new Texture(Gdx.files.internal("datald/water.png")), 0, 0, 8, 8);

        tileLeftTop.flip(true, false);
        tileLeftBottom.flip(true, false);

        tileTopLeft.flip(true, false);

        tileSmallLeft.flip(true, false);

        tileLeft.flip(true, false);


        // Unlike the sliced sheep frames, this region takes a 128-by-128 block from the sheet's
        // top-left corner as one image.
        sheep = new TextureRegion(new Texture(Gdx.files.internal("datald/sheep.png")), 0, 0, 128, 128);


        // bob.png is a grid of 20-by-20 cells; each row below is taken with a fresh split call so
        // earlier regions keep their own objects.
        Texture bobTexture = new Texture(Gdx.files.internal("datald/bob.png"));
        TextureRegion[] split = new TextureRegion(bobTexture).split(20, 20)[0];
        // A second split of row 0 provides separate regions to flip, leaving split unmirrored for
        // the right-facing animations and the spikes frame.
        TextureRegion[] mirror = new TextureRegion(bobTexture).split(20, 20)[0];
        for (TextureRegion frame : mirror) {
            frame.flip(true, false);
        }

        // Column 5 of row 0 is a still spikes image; columns 0 to 4 feed bob's animations.
        spikes = split[5];
        bobRight = new Animation(0.1f, split[0], split[1]);
        bobLeft = new Animation(0.1f, mirror[0], mirror[1]);
        bobJumpRight = new Animation(0.1f, split[2], split[3]);
        bobJumpLeft = new Animation(0.1f, mirror[2], mirror[3]);


        // Idle alternates columns 0 and 4 at 0.5 seconds per frame, a one-second loop.
        bobIdleRight = new Animation(0.5f, split[0], split[4]);
        bobIdleLeft = new Animation(0.5f, mirror[0], mirror[4]);

        // bobDead is set only here, so the later reassignment of the other bob fields leaves it as
        // built from bob.png.
        bobDead = new Animation(0.2f, split[0]);

        // Reusing split for row 2 is safe because the animations above keep references to their
        // own row-0 regions.
        split = new TextureRegion(bobTexture).split(20, 20)[2];
        // spawn plays columns 4 to 1 and dying plays the same regions from 1 to 4, so one is the
        // other in reverse.
        spawn = new Animation(0.1f, split[4], split[3], split[2], split[1]);
        dying = new Animation(0.1f, split[1], split[2], split[3], split[4]);
        dispenser = split[5];


        // Row 3 gives a four-frame rocket loop and the still rocketPad in column 4.
        split = new TextureRegion(bobTexture).split(20, 20)[3];
        rocket = new Animation(0.1f, split[0], split[1], split[2], split[3]);
        rocketPad = split[4];

        split = new TextureRegion(bobTexture).split(20, 20)[4];
        // Column 4 is listed twice, so the final explosion frame stays for 0.2 seconds within a
        // 0.6-second run.
        rocketExplosion = new Animation(0.1f, split[0], split[1], split[2], split[3], split[4], split[4]);

        // Only columns 1 and 4 of row 5 are used, as the laser and bubble images.
        split = new TextureRegion(bobTexture).split(20, 20)[5];
        bubble = split[4];
        laser = split[1];
    }

}
