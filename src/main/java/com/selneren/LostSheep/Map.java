/*
 * Builds and runs one level of a tile-based game from a level image. init reads each pixel of a
 * PNG and turns marker colours into entities, which it adds to per-kind arrays. It copies solid
 * colours into the tiles grid and derives edge decorations into backgroundTiles. update advances
 * every entity list each frame, resolves contacts (end doors, cages, spikes, levers, upgrades) and
 * sets the gameOver, win and pause flags. SetCameraTarget handles numbered UI commands; each level
 * load runs resetMap, then init, then renderer.reset. Audio is loaded once in the constructor and
 * played by numeric id through PlaySound and PlayMusic.
 */
package com.selneren.LostSheep;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.selneren.LostSheep.screens.GameScreen;

public class Map
{
    /**
     * Ids passed to PlaySound and PlayMusic. BUBBLES, DIG, SHEEP_DEAD, FINISH and FAIL are matched
     * only by PlayMusic, and the other twelve only by PlaySound, so passing an id to the wrong
     * method plays nothing.
     */
    static final int SOUND_CHICKEN = 0;
    static final int SOUND_BUBBLES = 1;
    static final int SOUND_BIRD_COMPLETE = 2;
    static final int SOUND_SHEEP = 3;
    static final int SOUND_REAPER_SWIPE = 4;
    static final int SOUND_REAPER_LAUGH = 5;
    static final int SOUND_SPLAT = 6;
    static final int SOUND_HOTVENT = 7;
    static final int SOUND_SPLASH = 8;
    static final int SOUND_EXPLOSION = 9;
    static final int SOUND_SHEEP_DEAD = 10;
    static final int SOUND_FINISH = 11;
    static final int SOUND_DIG = 12;
    static final int SOUND_POP = 13;
    static final int SOUND_WOLF = 14;
    static final int SOUND_FAIL = 15;
    static final int SOUND_DOG_BARK = 16;

    /**
     * Level image colours as 0xRRGGBB. getPixel returns RGBA8888, and every read is shifted right
     * by 8 to drop the alpha byte, so alpha in the PNG never affects parsing. These are non-final
     * statics, so changing one at run time changes how every later level is parsed.
     */
    static int EMPTY = 0x000000;
    static int TILE = 0xffffff;
    static int START = 0xfffc00;
    static int END = 0xff00ff;
    static int DISPENSER = 0xff0100;
    static int SPIKES = 0x00ff01;
    static int MOVING_SPIKES = 0xffff00;
    /**
     * Works out to 0x00ffff. Laser pixels create no entity and are not stored in tiles, so their
     * cells stay 0.
     */
    static int LASER = 0x0000ff + 0xff00;
    static int WATER = 0xff;
    static int LADDER = 0x986f43;
    static int LEVER = 0xffba00;
    static int GRASS = 0xff00;
    static int TREE = 0x057e1f;
    static int HOUSE = 0xa8ff00;
    /**
     * init writes TILE_TOP and the side, corner and bottom codes it tests for into backgroundTiles
     * around TILE pixels; they come from neighbour checks, not from pixels of these colours.
     */
    static int TILE_TOP = 0x00ff00 + 0x0a;
    static int BIRD = 0x85b9ff;
    static int BIRD_BOMB = 0xc5c9ff;
    static int BIRD_CONTROL = 0x85b900;
    static int CAGE = 0xa8faa0;
    static int ROCK = 0xa8aabb;
    static int DOG = 0x85b9bb;
    static int TEXT1 = 0xff99aa;
    static int TEXT2 = 0xff99ab;
    static int TEXT3 = 0xff99ac;
    static int TEXT4 = 0xff99ad;
    static int TEXT5 = 0xff99ae;
    static int MAPVIEW = 0xaa00cc;
    static int TILE_BOTTOM = 0xbfbfbf;
    static int TILE_RIGHT = 0x913030;
    static int TILE_RIGHT_CORNER_TOP = 0x913a31;
    static int TILE_LEFT_CORNER_TOP = 0x913b32;
    static int TILE_SMALL_RIGHT = 0xff3030;
    static int TILE_SMALL_LEFT = 0xbb30aa;
    static int TILE_RIGHT_WATER = 0x00ffa2;
    static int TILE_LEFT = 0x913031;
    static int TILE_RIGHT_BOTTOM = 0x9b30b1;
    static int TILE_LEFT_BOTTOM = 0xa13a31;
    static int TILE_RIGHT_TOP = 0x9bb061;
    static int TILE_LEFT_TOP = 0xa13b61;
    static int TILE_LEFT_WATER = 0x00ffa3;
    /**
     * AddDugTile records this code in dugTiles rather than in tiles.
     */
    static int TILE_DUG = 0x8f7acb;
    static int TILE_BOTTOM_WATER = 0x881fff;
    static int HOT_VENT = 0xFF0000;

    static int TILE_BOTTOM_RIGHT_WATER = 0xad71ef;
    static int TILE_BOTTOM_RIGHT = 0x838383;
    static int TILE_BOTTOM_LEFT_WATER = 0xad71f0;
    static int TILE_BOTTOM_LEFT = 0x8a8384;
    static int DRAW_BRIDGE = 0xffbaff;
    static int BRICK = 0xf0b0f0;
    /**
     * Built from two MAPVIEW pixels. After the second marker, x and y hold the midpoint between
     * the markers rather than a corner, while width and height hold the full span. It is null when
     * the level has no marker and after resetMap.
     */
    public Rectangle	mapViewRect;
    /**
     * Cell codes indexed [x][row], where row is the image row counted from the top; entity
     * positions instead use the flipped, bottom-up y. Most entity marker cells stay 0, but
     * HOT_VENT and LEVER pixels keep their colour here.
     */
    int [][] tiles;
    /**
     * Same size and indexing as tiles, holding only the edge decoration codes that init derives
     * around TILE pixels; every other cell stays 0.
     */
    int [][] backgroundTiles;
    /**
     * SetCameraTarget sets and clears pause, menu and level together. At the end of each update,
     * mapView is forced off while gameOver, win, menu, level or pause is set.
     */
    public boolean fastforward = false,
            pause = false,
            mapView = false,
            level = false,
            options = false;
    /**
     * Latch that lets the sheep-dead music start only once per level; resetMap clears it.
     */
    boolean playedSheepDeadSound = false;
    public boolean freeCam = false;
    /**
     * Holds the level number after init has added renderer.seedLevelAmount. The retry and
     * next-level paths therefore subtract the offset before calling init again, because init adds
     * it back.
     */
    private int currentLevel = 0;
    /**
     * Detached camera position; null means no free position is set. MoveMap and MoveMapTo create
     * it from cameraTarget's position on their first call.
     */
    public Vector2 cameraPos = null;
    /**
     * The object that frame-slot actions, Touched's MoveTo and the free-camera seeding act on.
     * init points it at the third spawned sheep.
     */
    public Base cameraTarget = null;
    public Array<Dog> dogs = new Array<Dog>();
    public boolean  menu = true;
    /**
     * Sheep still in play. A sheep leaving by an end door is removed here but stays in animals.
     * Many methods cast entries to Sheep, so nothing else may be added.
     */
    public Array<Base> sheeps = new Array<Base>();
    public Array<Chicken> chickens = new Array<Chicken>();
    Sound sThud;
    Array<Meat> meats = new Array<Meat>();
    Array<Bubble> bubbles = new Array<Bubble>();
    Array<Lever>    levers = new Array<Lever>();
    public Array<Bridge>   bridges = new Array<Bridge>();
    public Array<Upgrade>    upgrades = new Array<Upgrade>();
    public Array<Brick> bricks = new Array<Brick>();
    public Array<HotVent> hotVents = new Array<HotVent>();
    public Array<Bomb> bombs = new Array<Bomb>();
    public Array<Bird> birds = new Array<Bird>();
    public Array<Bug> bugs = new Array<Bug>();
    public Array<Text> texts = new Array<Text>();
    /**
     * The single controllable bird from a BIRD_CONTROL pixel; a later such pixel in the same image
     * replaces it. When it becomes a ghost, update ends the level as lost.
     */
    public BirdControl	bird = null;
    Array<Dispenser> dispensers = new Array<Dispenser>();
    /**
     * Last START pixel's dispenser, or the fallback dispenser made when the image has none.
     */
    Dispenser activeDispenser = null;
    Array<Rocket> rockets = new Array<Rocket>();
    Array<MovingSpikes> movingSpikes = new Array<MovingSpikes>();
    Array<Poof>	poofs = new Array<Poof>();
    public Array<EndDoor> 	endDoors = new Array<EndDoor>();
    /**
     * Every spawned moving object. resetMap clears it, but update never removes entries, even when
     * a sheep exits through an end door.
     */
    public Array<Base>	animals = new Array<Base>();
    public Array<TileBits> tileBits = new Array<TileBits>();
    public Array<TileBits> brickBits = new Array<TileBits>();
    public Array<Cage> cages = new Array<Cage>();
    public Array<DrawInfo> dugTiles = new Array<DrawInfo>();
    public MapRendererBase renderer;
    /**
     * True while a touch is held; update then feeds the pointer's world position to Touched every
     * frame.
     */
    boolean keepMoving = false;
    public boolean gameOver = false;
    public boolean win = false;
    /**
     * Four action slots holding upgrade codes. init loads them from the first four pixels of image
     * row 0. AddFrame treats 0 and 0xffffff as an empty slot, and SetCameraTarget clears a slot to
     * 0 once ActionItem accepts it.
     */
    public int frame1 = 0xaa0014, frame2 = 0xaa0014, frame3 = 0xaa0014, frame4 = 0xaa0013;
    public boolean exit = false;
    /**
     * Multiplies every frame's delta before any entity sees it; 1 runs at real time.
     */
    public float deltaMultiplier = 1;
    int currentSheepPos = 0;
    Sound sSheep, sChicken, sBirdComplete, sReaperSwipe, sReaperLaugh, sSplat, sHotVent, sSplash, sExplosion, sPop;
    Music sBubbles, sSheepDead, sDig, sFinish, sFail;
    Sound sWolf, sDogBark;
    public Arrow selectedArrow;
    /**
     * Parses the level before loading audio. renderer is still null at this point, so init adds no
     * seed offset and loads no background. Audio handles are created once per Map and reused
     * across levels; resetMap only stops the music.
     */
    public Map(int level)
    {
        exit = false;

        init(level);

        // All handles load inside one try, so if one file throws, every handle after it stays
        // null. PlaySound and PlayMusic skip null handles, and resetMap null-checks each Music.
        try
        {
            sSheep = Gdx.app.getAudio().newSound(Gdx.app.getFiles().getFileHandle("sheep.mp3", Files.FileType.Internal));
            sChicken = Gdx.app.getAudio().newSound(Gdx.app.getFiles().getFileHandle("chicken.mp3", Files.FileType.Internal));
            sBubbles = Gdx.app.getAudio().newMusic(Gdx.app.getFiles().getFileHandle("bubbles.mp3", Files.FileType.Internal));
            sBirdComplete = Gdx.app.getAudio().newSound(Gdx.app.getFiles().getFileHandle("birdcomplete.mp3", Files.FileType.Internal));
            sReaperLaugh = Gdx.app.getAudio().newSound(Gdx.app.getFiles().getFileHandle("reaper.mp3", Files.FileType.Internal));
            sReaperSwipe = Gdx.app.getAudio().newSound(Gdx.app.getFiles().getFileHandle("reaperkill.mp3", Files.FileType.Internal));
            sSplat = Gdx.app.getAudio().newSound(Gdx.app.getFiles().getFileHandle("splat.mp3", Files.FileType.Internal));
            sHotVent = Gdx.app.getAudio().newSound(Gdx.app.getFiles().getFileHandle("hotvent.mp3", Files.FileType.Internal));
            sSplash = Gdx.app.getAudio().newSound(Gdx.app.getFiles().getFileHandle("splash.mp3", Files.FileType.Internal));
            sExplosion = Gdx.app.getAudio().newSound(Gdx.app.getFiles().getFileHandle("Explosion.mp3", Files.FileType.Internal));
            sSheepDead = Gdx.app.getAudio().newMusic(Gdx.app.getFiles().getFileHandle("sheepdead.mp3", Files.FileType.Internal));
            sFinish = Gdx.app.getAudio().newMusic(Gdx.app.getFiles().getFileHandle("finish.mp3", Files.FileType.Internal));
            sDig = Gdx.app.getAudio().newMusic(Gdx.app.getFiles().getFileHandle("twirl.mp3", Files.FileType.Internal));
            sPop = Gdx.app.getAudio().newSound(Gdx.app.getFiles().getFileHandle("pop.mp3", Files.FileType.Internal));
            sWolf = Gdx.app.getAudio().newSound(Gdx.app.getFiles().getFileHandle("wolf.mp3", Files.FileType.Internal));
            sFail = Gdx.app.getAudio().newMusic(Gdx.app.getFiles().getFileHandle("fail.mp3", Files.FileType.Internal));
            sDogBark = Gdx.app.getAudio().newSound(Gdx.app.getFiles().getFileHandle("dogbark.mp3", Files.FileType.Internal));
            // Only these two Music handles loop; the other tracks stop at their end.
            sDig.setLooping(true);
            sBubbles.setLooping(true);
        }
        catch ( GdxRuntimeException e )
        {
        }

        selectedArrow = new Arrow(this, 0, 0);
    }
    /**
     * Appends entities to the existing arrays without clearing them, so every reload must call
     * resetMap first or the old level's entities remain. When a renderer exists the level is
     * offset by seedLevelAmount. For example, offset 20 and level 3 load levels/level23.png and
     * store 23 in currentLevel. Level 0 loads the menu image instead. If the image file is
     * missing, the Pixmap constructor throws.
     */
    private void init(int level)
    {
        if ( renderer != null )
        {
            // The background follows the offset level: 0 gives background 1, 1 to 10 give 2, and
            // 11 to 20 give 3. Any level above 20 keeps whichever background was loaded before.
            level += renderer.seedLevelAmount;
            if ( level == 0 )
            {
                renderer.loadBackground(1);
            }
            else
                if ( level <= 10 )
                {
                    renderer.loadBackground(2);
                }
                else
                    if ( level <=20 )
                    {
                        renderer.loadBackground(3);
                    }
        }
        if ( level == 1 )
        {
            renderer.tutorialMode = true;
        }
        currentLevel = level;
        if ( level == 0 )
        {
            menu = true;
        }
        else
        {
            menu = false;
        }
        // The file name uses the offset level, so each seed offset maps onto a separate range of
        // level images.
        String levelName = "levels/level" + level + ".png";
        if ( menu )
        {
            levelName = "levels/menulevel.png";
        }
        Pixmap pixmap = new Pixmap(Gdx.files.internal(levelName));

        // Both grids are sized from the image, one cell per pixel. The frame pixels read just
        // below are also parsed as ordinary pixels by the main loop, so a frame pixel with an
        // upgrade colour also places an Upgrade at that spot.
        tiles = new int[pixmap.getWidth()][pixmap.getHeight()];
        backgroundTiles = new int[pixmap.getWidth()][pixmap.getHeight()];

        //first four pixels hold the starting upgrade frames
        frame1 = pixmap.getPixel(0,0) >>> 8;
        frame2 = pixmap.getPixel(1,0) >>> 8;
        frame3 = pixmap.getPixel(2,0) >>> 8;
        frame4 = pixmap.getPixel(3,0) >>> 8;

        // Rows are scanned top to bottom, each row left to right. Entity positions use
        // getHeight()-1-y to flip the row into a bottom-up y; in a 40-row image, row 0 becomes y
        // 39 and row 39 becomes y 0.
        for (int y = 0; y < pixmap.getHeight(); y++)
        {
            for ( int x = 0; x < pixmap.getWidth(); x++ )
            {
                int pix = pixmap.getPixel(x,y) >>> 8;
                if ( pix == START )
                {
                    // A START pixel becomes the active dispenser plus three sheep two units apart
                    // with indices 0, 1 and 2, and the third becomes the camera target. A second
                    // START pixel would add three more sheep and replace activeDispenser.
                    activeDispenser = new Dispenser(x, pixmap.getHeight()-1 - y);
                    dispensers.add(activeDispenser);
                    Sheep sheep = new Sheep(this, activeDispenser.bounds.x, activeDispenser.bounds.y, 0);
                    sheep.state = Sheep.SPAWN;
                    sheeps.add(sheep);
                    animals.add(sheep);
                    sheep = new Sheep(this, activeDispenser.bounds.x + 2, activeDispenser.bounds.y, 1);
                    sheep.state = Sheep.SPAWN;
                    sheeps.add(sheep);
                    animals.add(sheep);
                    sheep = new Sheep(this, activeDispenser.bounds.x + 4, activeDispenser.bounds.y, 2);
                    sheep.state = Sheep.SPAWN;
                    cameraTarget = sheep;
                    sheeps.add(sheep);
                    animals.add(sheep);
                }
                else
                    if ( pix == DISPENSER )
                    {
                        Dispenser dispenser = new Dispenser(x, pixmap.getHeight()-1 - y);
                        dispensers.add(dispenser);
                    }
                    else
                        if ( pix == DOG )
                        {
                            Dog dog = new Dog(this, x, pixmap.getHeight()-1 - y);
                            dog.state = Dog.SPAWN;
                            dogs.add(dog);
                            animals.add(dog);
                        }
                        else
                            if ( pix == MAPVIEW )
                            {
                                //two map view markers give the corners of the map view area
                                tiles[x][y] = tiles[x - 1][y];
                                // The marker cell has just copied its left neighbour's tile code,
                                // so the marker leaves no gap. Example: markers at image (10,5)
                                // and (30,25) in a 50-row image flip to y 44 and 24. That gives
                                // width 20 and height 20, after which x becomes 20 and y becomes
                                // 34, the midpoint.
                                if ( mapViewRect == null )
                                {
                                    mapViewRect = new Rectangle(x, pixmap.getHeight() - 1 - y, 1, 1);
                                }
                                else
                                {
                                    mapViewRect.width = x - mapViewRect.x;
                                    mapViewRect.height = Math.abs(pixmap.getHeight() - 1 - y - mapViewRect.y);

                                    mapViewRect.x += mapViewRect.width / 2;
                                    mapViewRect.y -= mapViewRect.height / 2;
                                }
                            }
                            else
                                if ( pix == CAGE )
                                {
                                    // A cage sits two units below the marker's flipped y. Its
                                    // lever number is the RGB of the image pixel directly below
                                    // the marker (row y+1), which SwitchLever matches against
                                    // lever numbers.
                                    Cage cage = new Cage(this, x, pixmap.getHeight()-1 - y - 2);
                                    cage.leverNumber = pixmap.getPixel(x, y + 1) >>> 8;
                                    cages.add(cage);
                                }
                                else
                                    if ( pix == 0xaa0013 )
                                    {
                                        // Each upgrade marker keeps its own pixel colour as Type;
                                        // AddFrame later stores that code in a frame slot.
                                        Upgrade upgrade = new Upgrade(this, x, pixmap.getHeight()-1 - y);
                                        upgrade.Type = pix;
                                        upgrades.add(upgrade);
                                    }
                                    else
                                        if ( pix == 0xaa0014 )
                                        {
                                            Upgrade upgrade = new Upgrade(this, x, pixmap.getHeight()-1 - y);
                                            upgrade.Type = pix;
                                            upgrades.add(upgrade);
                                        }
                                        else
                                            if ( pix == 0xaa0015 )
                                            {
                                                Upgrade upgrade = new Upgrade(this, x, pixmap.getHeight()-1 - y);
                                                upgrade.Type = pix;
                                                upgrades.add(upgrade);
                                            }
                                            else
                                                if ( pix == TEXT1 || pix == TEXT2 || pix == TEXT3 || pix == TEXT4 || pix == TEXT5 )
                                                {
                                                    // The five TEXT colours share one Text class, told
                                                    // apart by TextType.
                                                    Text text = new Text(this, x, pixmap.getHeight()-1 - y);
                                                    text.TextType = pix;
                                                    texts.add(text);
                                                }
                                                else
                                                    if ( pix == 0xaa0041 )
                                                    {
                                                        Upgrade upgrade = new Upgrade(this, x, pixmap.getHeight()-1 - y);
                                                        upgrade.Type = pix;
                                                        upgrades.add(upgrade);
                                                    }
                                                    else
                                                        if ( pix == 0xaa0040 )
                                                        {
                                                            Upgrade upgrade = new Upgrade(this, x, pixmap.getHeight()-1 - y);
                                                            upgrade.Type = pix;
                                                            upgrades.add(upgrade);
                                                        }
                                                        else
                                                            if ( pix == MOVING_SPIKES )
                                                            {
                                                                // Moving spikes go into both movingSpikes and
                                                                // animals, and their init runs only after the whole
                                                                // image has been parsed.
                                                                MovingSpikes spike = new MovingSpikes(this, x, pixmap.getHeight()-1 - y);
                                                                movingSpikes.add(spike);
                                                                animals.add(spike);
                                                            }
                                                            else if ( pix == BRICK )
                                                            {
                                                                bricks.add(new Brick(this, x, pixmap.getHeight()-1 - y));
                                                            }
                                                            else
                                                                if ( pix == BIRD_BOMB )
                                                                {
                                                                    // Bomb birds get no target, unlike plain birds,
                                                                    // which are each paired with a Bug.
                                                                    Bird bird = new Bird(this, x, pixmap.getHeight()-1 - y);
                                                                    bird.target = null;
                                                                    birds.add(bird);
                                                                    animals.add(bird);
                                                                    bird.makeBombBird();

                                                                }
                                                                else
                                                                    if ( pix == BIRD )
                                                                    {
                                                                        Bird bird = new Bird(this, x, pixmap.getHeight()-1 - y);
                                                                        // Each plain bird gets its own Bug, 3 units right of
                                                                        // and 2 below the marker. The bug is set as the
                                                                        // bird's target and also added to bugs so that
                                                                        // UpdateBugs advances it.
                                                                        final Bug bug = new Bug(this, x + 3, pixmap.getHeight()-1 - y - 2);
                                                                        bird.target = bug;
                                                                        birds.add(bird);
                                                                        bugs.add(bug);
                                                                        animals.add(bird);
                                                                    }
                                                                    else
                                                                        if ( pix == BIRD_CONTROL )
                                                                        {
                                                                            // Assigns the single bird field, not the birds
                                                                            // array, so updateBirds never updates this bird;
                                                                            // UpdateBird does.
                                                                            bird = new BirdControl(this, x, pixmap.getHeight()-1 - y);
                                                                            animals.add(bird);
                                                                        }
                                                                        else
                                                                            if ( pix != LASER )
                                                                            {
                                                                                // HOT_VENT and LEVER pixels both create an entity
                                                                                // and keep their colour in tiles, while DRAW_BRIDGE
                                                                                // and END create entities only.
                                                                                if ( pix == HOT_VENT )
                                                                                {
                                                                                    hotVents.add(new HotVent(this, x, pixmap.getHeight()-1 - y));
                                                                                    tiles[x][y] = pix;
                                                                                }
                                                                                else
                                                                                {
                                                                                    if ( pix == LEVER )
                                                                                    {
                                                                                        Lever lever = new Lever(this, x, pixmap.getHeight()-1 - y);
                                                                                        // A lever's number is the RGB of the pixel directly
                                                                                        // above it in the image (row y-1). Bridges and cages
                                                                                        // with the same number respond when the lever is
                                                                                        // switched.
                                                                                        lever.number = pixmap.getPixel(x, y-1) >>> 8;

                                                                                        levers.add(lever);
                                                                                        tiles[x][y] = pix;
                                                                                    }
                                                                                    else
                                                                                        if ( pix == DRAW_BRIDGE )
                                                                                        {
                                                                                            Bridge bridge = new Bridge(this, x, pixmap.getHeight()-1 - y);
                                                                                            //draw bridge is always pointing right or left
                                                                                            //pixel to right is lever color value.
                                                                                            bridge.leverNumber = pixmap.getPixel(x + 1, y) >>> 8;
                                                                                            // If the right neighbour's RGB exceeds 100 it is not
                                                                                            // used as a number; the left neighbour is read
                                                                                            // instead and dir becomes -1.
                                                                                            if ( bridge.leverNumber > 100 )
                                                                                            {
                                                                                                bridge.leverNumber = pixmap.getPixel(x - 1, y) >>> 8;
                                                                                                bridge.dir = -1;
                                                                                            }
                                                                                            bridges.add(bridge);
                                                                                        }
                                                                                        else
                                                                                            if ( pix == END )
                                                                                            {
                                                                                                //pix to right is tile or not
                                                                                                // if tile end door is left.
                                                                                                EndDoor endDoor = new EndDoor(x, pixmap.getHeight()-1 - y);
                                                                                                // Neighbour test for the door's side: it is marked
                                                                                                // left only when the pixel to its right is exactly
                                                                                                // TILE.
                                                                                                endDoor.isLeft = (pixmap.getPixel(x+1, y) >>> 8) == TILE;
                                                                                                endDoors.add(endDoor);
                                                                                            }
                                                                                            else
                                                                                            {
                                                                                                // Every other colour is copied unchanged into tiles,
                                                                                                // including TILE, WATER, SPIKES, black and any
                                                                                                // colour not listed.
                                                                                                tiles[x][y] = pix;
                                                                                            }
                                                                                }
                                                                            }

                //Time to make edge tiles
                if ( pix == TILE && x != 0 && y != 0 && x < pixmap.getWidth() - 1 && y < pixmap.getHeight() - 1 )
                {
                    // Only TILE pixels off the image border get edge work, which keeps every x±1
                    // and y±1 read and write inside the pixmap and arrays. Top means image row y-1
                    // and bottom means row y+1. Reads of backgroundTiles see marks written by
                    // cells scanned earlier, so the top-to-bottom, left-to-right order shapes the
                    // result.
                    int pixRight = pixmap.getPixel(x + 1, y) >>> 8;
                    int pixTop = pixmap.getPixel(x, y-1) >>> 8;
                    int pixBottom = pixmap.getPixel(x, y+1) >>> 8;
                    int pixLeft = pixmap.getPixel(x - 1, y) >>> 8;

                    // The cell above gets TILE_TOP unless it is solid, water, or already holds a
                    // side mark left by an earlier tile.
                    if ( pixTop != TILE && pixTop != WATER && backgroundTiles[x][y - 1] != TILE_RIGHT && backgroundTiles[x][y - 1] != TILE_LEFT && backgroundTiles[x][y - 1] != TILE_RIGHT_BOTTOM && backgroundTiles[x][y - 1] != TILE_LEFT_BOTTOM )
                    {
                        backgroundTiles[x][y - 1] = TILE_TOP;
                    }
                    // When open below: if the right cell already holds TILE_RIGHT, this cell
                    // becomes TILE_SMALL_RIGHT and the cell diagonally below-right gets a
                    // corner-top mark. The left case mirrors this. Otherwise the cell below
                    // becomes TILE_BOTTOM.
                    if ( pixBottom != TILE )
                    {
                        if ( backgroundTiles[x + 1][y] == TILE_RIGHT )
                        {
                            backgroundTiles[x + 1][y + 1] = TILE_RIGHT_CORNER_TOP;
                            backgroundTiles[x][y] = TILE_SMALL_RIGHT;
                        }
                        else
                            if ( backgroundTiles[x - 1][y] == TILE_LEFT )
                            {
                                backgroundTiles[x][y] = TILE_SMALL_LEFT;
                                backgroundTiles[x - 1][y + 1] = TILE_LEFT_CORNER_TOP;
                            }
                            else
                            {
                                backgroundTiles[x][y + 1] = TILE_BOTTOM;
                            }
                    }
                    // When open to the right, the right-hand cell's mark is chosen in this order.
                    // An existing TILE_BOTTOM becomes a corner-top with a small-right mark below
                    // it. If this tile is also open below, the cell gets TILE_RIGHT with
                    // TILE_SMALL_RIGHT under it. If the diagonal below-right pixel is TILE, it
                    // gets TILE_RIGHT_BOTTOM. If open above, it gets TILE_RIGHT_TOP, plus TILE_TOP
                    // diagonally above unless the pixel above is water. Otherwise it gets
                    // TILE_RIGHT.
                    if ( pixRight != TILE )
                    {
                        if ( backgroundTiles[x + 1][y] == TILE_BOTTOM )
                        {
                            backgroundTiles[x + 1][y] = TILE_RIGHT_CORNER_TOP;
                            backgroundTiles[x + 1][y + 1] = TILE_SMALL_RIGHT;
                        }
                        else if ( pixBottom != TILE )
                        {
                            backgroundTiles[x + 1][y + 1] = TILE_SMALL_RIGHT;
                            backgroundTiles[x + 1][y] = TILE_RIGHT;
                        }
                        else if ( (pixmap.getPixel(x + 1, y + 1) >>> 8) == TILE )
                        {
                            backgroundTiles[x + 1][y] = TILE_RIGHT_BOTTOM;
                        }
                        else if ( (pixmap.getPixel(x, y-1) >>> 8) != TILE &&  (pixmap.getPixel(x, y+1) >>> 8) == TILE )
                        {
                            if ( pixTop != WATER )
                            {
                                backgroundTiles[x + 1][y - 1] = TILE_TOP;
                            }
                            backgroundTiles[x + 1][y] = TILE_RIGHT_TOP;
                        }
                        else
                        {
                            backgroundTiles[x + 1][y] = TILE_RIGHT;
                        }
                    }
                    // Mirrors the right-side choice, writing LEFT codes into column x-1. Its
                    // fourth case tests only the pixel above, which is equivalent because
                    // open-below tiles were already handled by the second case.
                    if ( pixLeft != TILE )
                    {
                        if ( backgroundTiles[x - 1][y] == TILE_BOTTOM )
                        {
                            backgroundTiles[x - 1][y] = TILE_LEFT_CORNER_TOP;
                            backgroundTiles[x - 1][y + 1] = TILE_SMALL_LEFT;
                        }
                        else if ( pixBottom != TILE )
                        {
                            backgroundTiles[x - 1][y + 1] = TILE_SMALL_LEFT;
                            backgroundTiles[x - 1][y] = TILE_LEFT;
                        }
                        else if ( (pixmap.getPixel(x - 1, y + 1) >>> 8) == TILE )
                        {
                            backgroundTiles[x - 1][y] = TILE_LEFT_BOTTOM;
                        }
                        else if ( (pixmap.getPixel(x, y-1) >>> 8) != TILE )
                        {
                            if ( pixTop != WATER )
                            {
                                backgroundTiles[x - 1][y - 1] = TILE_TOP;
                            }
                            backgroundTiles[x - 1][y] = TILE_LEFT_TOP;
                        }
                        else
                        {
                            backgroundTiles[x - 1][y] = TILE_LEFT;
                        }
                    }
                }
            }
        }
        // A Pixmap holds native memory, so it is freed here once every pixel has been read.
        pixmap.dispose();
        // An image without a START pixel gets a dispenser at (100,100) with the same three sheep
        // plus one chicken. This is the only place in this class that creates a Chicken.
        if ( sheeps.size == 0 )
        {
            activeDispenser = new Dispenser(100, 100);
            dispensers.add(activeDispenser);
            Sheep sheep = new Sheep(this, activeDispenser.bounds.x, activeDispenser.bounds.y, 0);
            sheep.state = Sheep.SPAWN;
            sheeps.add(sheep);
            animals.add(sheep);
            Chicken	chicken = new Chicken(this, activeDispenser.bounds.x, activeDispenser.bounds.y);
            chickens.add(chicken);
            animals.add(chicken);
            sheep = new Sheep(this, activeDispenser.bounds.x + 2, activeDispenser.bounds.y, 1);
            sheep.state = Sheep.SPAWN;
            sheeps.add(sheep);
            animals.add(sheep);
            sheep = new Sheep(this, activeDispenser.bounds.x + 4, activeDispenser.bounds.y, 2);
            sheep.state = Sheep.SPAWN;
            cameraTarget = sheep;
            sheeps.add(sheep);
            animals.add(sheep);
        }
        // Runs after parsing, so each spike's init sees tiles and all entity arrays fully filled.
        for (int i=0; i<movingSpikes.size; i++) {
            movingSpikes.get(i).init();
        }
    }
    /**
     * Null is ignored, so callers may pass the result of a spawn that produced nothing.
     */
    public void AddAnimal(Base animal)
    {
        if ( animal != null )
        {
            animals.add(animal);
        }
    }
    /**
     * Only records a 1x1 TILE_DUG draw entry; the tiles grid itself is not changed here.
     */
    public void AddDugTile(int x, int y)
    {
        dugTiles.add(new DrawInfo(TILE_DUG,x, y, 1, 1));
    }
    /**
     * Starts or stops one Music by id; ids with no Music handle do nothing. Starting only when the
     * track is not already playing lets callers invoke this every frame without restarting it.
     * Stopping through libGDX Music.stop rewinds the track.
     */
    public void PlayMusic(int soundType, boolean play)
    {
        Music music = null;
        if ( soundType == SOUND_BUBBLES )
        {
            music = sBubbles;
        }
        else
            if ( soundType == SOUND_DIG )
            {
                music = sDig;
            }
            else
                if ( soundType == SOUND_SHEEP_DEAD )
                {
                    music = sSheepDead;
                }
                else
                    if ( soundType == SOUND_FINISH )
                    {
                        music = sFinish;
                    }
                    else
                        if ( soundType == SOUND_FAIL )
                        {
                            music = sFail;
                        }

        if ( music != null )
        {
            if ( play )
            {
                if ( !music.isPlaying() )
                {
                    music.play();
                }
            }
            else
            {
                if ( music.isPlaying() )
                {
                    music.stop();
                }
            }
        }
    }
    /**
     * Plays a fresh instance of a short Sound with no is-playing check, so repeated calls overlap.
     * Music ids and unknown ids play nothing.
     */
    public void PlaySound(int soundType)
    {
        Sound sound = null;
        if ( soundType == SOUND_CHICKEN )
        {
            sound = sChicken;
        }
        else
            if ( soundType == SOUND_BIRD_COMPLETE )
            {
                sound = sBirdComplete;
            }
            else
                if ( soundType == SOUND_SHEEP )
                {
                    sound = sSheep;
                }
                else
                    if ( soundType == SOUND_REAPER_SWIPE )
                    {
                        sound = sReaperSwipe;
                    }
                    else
                        if ( soundType == SOUND_REAPER_LAUGH )
                        {
                            sound = sReaperLaugh;
                        }
                        else
                            if ( soundType == SOUND_SPLAT )
                            {
                                sound = sSplat;
                            }
                            else
                                if ( soundType == SOUND_HOTVENT )
                                {
                                    sound = sHotVent;
                                }
                                else
                                    if ( soundType == SOUND_SPLASH )
                                    {
                                        sound = sSplash;
                                    }
                                    else
                                        if ( soundType == SOUND_POP )
                                        {
                                            sound = sPop;
                                        }
                                        else
                                            if ( soundType == SOUND_WOLF )
                                            {
                                                sound = sWolf;
                                            }
                                            else
                                                if ( soundType == SOUND_DOG_BARK )
                                                {
                                                    sound = sDogBark;
                                                }
                                                else
                                                    if ( soundType == SOUND_EXPLOSION )
                                                    {
                                                        sound = sExplosion;
                                                    }
        if ( sound != null )
        {
            sound.play();
        }
    }
    /**
     * Shared update-then-drop pattern: each entity updates first, and one whose remove flag is
     * then set is taken out of the array by identity.
     */
    private void UpdateBrickBits(float delta)
    {
        for (int i=0; i<brickBits.size; i++) {
            TileBits bit = brickBits.get(i);
            bit.update(delta);
            if (bit.remove) {
                brickBits.removeValue(bit, true);
            }
        }
    }
    private void UpdateTileBits(float delta)
    {
        for (int i=0; i<tileBits.size; i++) {
            TileBits bit = tileBits.get(i);
            bit.update(delta);
            if (bit.remove) {
                tileBits.removeValue(bit, true);
            }
        }
    }
    /**
     * Besides updating each vent, every sheep overlapping the vent's bounds gets SetHotVent on
     * each frame of overlap. The sheep check still runs for a vent just flagged for removal, using
     * its last bounds.
     */
    private void UpdateHotVents(float delta)
    {
        for (int i=0; i<hotVents.size; i++) {
            HotVent vent = hotVents.get(i);
            vent.update(delta);
            if (vent.remove) {
                hotVents.removeValue(vent, true);
            }
            for (int s = 0; s < sheeps.size; s++)
            {
                Sheep sheep = (Sheep)sheeps.get(s);
                if ( sheep != null && sheep.bounds.overlaps(vent.bounds) )
                {
                    sheep.SetHotVent();
                }
            }
        }
    }
    private void UpdateBubbles(float delta)
    {
        for (int i=0; i<bubbles.size; i++) {
            Bubble bubble = bubbles.get(i);
            bubble.update(delta);
            if (bubble.remove) {
                bubbles.removeValue(bubble, true);
            }
        }
    }
    /**
     * Chickens are updated and dropped on remove; nothing in this class checks them against
     * hazards.
     */
    private void UpdateChickens(float delta)
    {
        for (int i=0; i<chickens.size; i++) {
            Chicken chicken = chickens.get(i);
            chicken.update(delta);
            if (chicken.remove) {
                chickens.removeValue(chicken, true);
            }
        }
    }
    /**
     * Trapped and ghost dogs are frozen, neither updated nor checked. A free dog overlapping a
     * switched-on cage is trapped, snapped to the cage's x and plays the wolf sound. A dog trapped
     * this way kills nothing that frame because the kill test checks trapped. Otherwise, every
     * living sheep overlapping the dog becomes a ghost and spawns meat and a poof.
     */
    private void UpdateDogs(float delta)
    {
        for (int i=0; i<dogs.size; i++) {
            Dog dog = dogs.get(i);
            if ( !dog.trapped && !dog.isGhost )
            {
                dog.update(delta);
                for (int c=0; c<cages.size; c++) {
                    Cage cage = cages.get(c);
                    if ( cage.On && cage.bounds.overlaps(dog.trappedBounds) )
                    {
                        PlaySound(SOUND_WOLF);
                        dog.trapped = true;
                        dog.bounds.x = cage.bounds.x;
                    }
                }
                //dog kill sheep
                for (int c=0; c<sheeps.size; c++) {
                    Sheep sheep = (Sheep)sheeps.get(c);
                    if ( !sheep.isGhost && !dog.trapped && sheep.bounds.overlaps(dog.bounds) )
                    {
                        AddMeat(sheep);
                        AddPoof(sheep);
                        sheep.isGhost = true;
                        PlaySound(SOUND_DOG_BARK);
                    }
                }
            }
        }
    }
    /**
     * Cages are only updated; they are never removed during a level.
     */
    private void UpdateCages(float delta)
    {
        for (int i=0; i<cages.size; i++) {
            Cage cage = cages.get(i);
            cage.update(delta);
        }
    }
    /**
     * A brick leaves the list either when flagged for removal or once it has been blown.
     */
    private void UpdateBricks(float delta)
    {
        for (int i=0; i<bricks.size; i++) {
            Brick brick = bricks.get(i);
            brick.update(delta);
            if (brick.remove || brick.isBlown ) {
                bricks.removeValue(brick, true);
            }
        }
    }
    /**
     * Returns to a blank menu state: every entity array is cleared, all music stopped, and flags
     * and frame slots zeroed. currentLevel, the audio handles, selectedArrow and freeCam are kept,
     * so callers can compute the next or retried level from currentLevel. It sets menu true, so
     * loaders set it false again after init.
     */
    private void resetMap()
    {
        fastforward = false;
        pause = false;
        level = false;
        options = false;
        mapViewRect = null;
        mapView = false;
        if ( renderer != null )
        {
            // The renderer is told to switch map view after mapView is cleared. The same call is
            // made wherever mapView changes, in SetCameraTarget and setTouched.
            renderer.SwitchMapView();
        }
        cameraPos = null;
        cameraTarget = null;

        menu = true;
        sheeps.clear();
        chickens.clear();
        dogs.clear();
        tileBits.clear();
        dugTiles.clear();
        brickBits.clear();
        meats.clear();
        bubbles.clear();
        levers.clear();
        bridges.clear();
        cages.clear();
        bricks.clear();
        hotVents.clear();
        bombs.clear();
        upgrades.clear();
        birds.clear();
        bugs.clear();
        bird = null;
        dispensers.clear();
        activeDispenser = null;

        rockets.clear();
        movingSpikes.clear();
        poofs.clear();
        endDoors.clear();
        animals.clear();
        texts.clear();
        if ( sBubbles != null )
        {
            sBubbles.stop();
        }
        if ( sSheepDead != null )
        {
            sSheepDead.stop();
        }
        if ( sFinish != null )
        {
            sFinish.stop();
        }
        if ( sDig != null )
        {
            sDig.stop();
        }
        if ( sFail != null )
        {
            sFail.stop();
        }
        keepMoving = false;
        gameOver = false;
        win = false;

        frame1 = 0;
        frame2 = 0;
        frame3 = 0;
        frame4 = 0;
        playedSheepDeadSound = false;
    }
    /**
     * Dispatches a numeric UI command. 1 to 3 select and jump sheep slots 0 to 2, 6 targets the
     * bird, and 7 to 10 use frame slots 1 to 4. 11 and 12 toggle fast forward and pause, 16
     * unpauses, and 17 to 19 drive menu and pause buttons. 20 to 39 load levels 1 to 20, 40 and 41
     * change the seed offset, and 42 enters map view. Level loads require renderer to be set.
     */
    public void SetCameraTarget(int type)
    {

        // 40 and 41 sit outside the main else-if chain; the chain below still runs but matches
        // neither value. The offset moves in steps of 20: raising stops once it is no longer below
        // maxSeedLevelAmount, and lowering stops at 0.
        if( type == 40 ) {
            if( renderer.seedLevelAmount < renderer.maxSeedLevelAmount ) {
                renderer.seedLevelAmount += 20;
            }
        }
        else
            if( type == 41 ) {
                if( renderer.seedLevelAmount > 0 ) {
                    renderer.seedLevelAmount -= 20;
                }
            }
        if ( type == 6 )
        {
            cameraTarget = bird;
        }
        else if ( type == 1 )
        {
            // Sheep slots are positions in sheeps, so after a sheep exits through a door the rest
            // shift down and slot 1 then picks a different sheep.
            if ( sheeps.size > 0 )
            {
                Sheep sheep = (Sheep)sheeps.get(0);
                cameraTarget = sheep;
                sheep.Jump();
            }
        }
        else if ( type == 2 )
        {
            if ( sheeps.size > 1 )
            {
                Sheep sheep = (Sheep)sheeps.get(1);
                cameraTarget = sheep;
                sheep.Jump();
            }
        }
        else if ( type == 3 )
        {
            if ( sheeps.size > 2 )
            {
                Sheep sheep = (Sheep)sheeps.get(2);
                cameraTarget = sheep;
                sheep.Jump();
            }
        }
        else if ( type == 7 && cameraTarget != null )
        {
            // ActionItem receives the slot's upgrade code. The slot is emptied only when it
            // returns true, so a refused action keeps the item.
            if ( cameraTarget.ActionItem(frame1) )
            {
                frame1 = 0;
            }
        }
        else if ( type == 8 && cameraTarget != null )
        {
            if ( cameraTarget.ActionItem(frame2) )
            {
                frame2 = 0;
            }
        }
        else if ( type == 9 && cameraTarget != null )
        {
            if ( cameraTarget.ActionItem(frame3) )
            {
                frame3 = 0;
            }
        }
        else if ( type == 10 && cameraTarget != null )
        {
            if ( cameraTarget.ActionItem(frame4) )
            {
                frame4 = 0;
            }
        }
        else if ( type == 11 )
        {
            fastforward = !fastforward;
        }
        else if ( type == 12 )
        {
            pause = !pause;
        }
        else if ( type == 42 )
        {
            mapView = true;
            if ( renderer != null )
            {
                renderer.SwitchMapView();
            }
        }
        else if ( type == 16 )
        {
            // Only unpauses, and only outside the menu; it never pauses.
            if ( !menu )
            {
                if ( pause )
                {
                    pause = !pause;
                }
            }
        }
        else if ( type == 17 )
        {
            // At the menu with a level loaded, a win loads currentLevel+1, a loss reloads
            // currentLevel, and otherwise play resumes. The offset is subtracted because init adds
            // it back. With offset 20 and currentLevel 23, a win calls init(4), which loads level
            // 24.
            if ( menu )
            {
                if ( currentLevel > 0 )
                {
                    if ( gameOver && win )//load next level
                    {
                        resetMap();
                        init(currentLevel + 1 - renderer.seedLevelAmount);
                        renderer.reset();
                        level = false;
                        menu = false;
                        pause = false;
                    }
                    else if ( gameOver && !win )//reload
                    {
                        resetMap();
                        init(currentLevel - renderer.seedLevelAmount);
                        renderer.reset();
                        level = false;
                        menu = false;
                        pause = false;
                    }
                    else //resume
                    {
                        level = false;
                        menu = false;
                        pause = false;
                    }
                }
                else
                {
                    //sets level to last unlocked
                    resetMap();
                    // From the start menu (currentLevel 0) the offset is reset, so the last
                    // unlocked level loads by its plain number.
                    renderer.seedLevelAmount = 0;
                    init(GameScreen.unlockedLevel);
                    renderer.reset();
                    level = false;
                    menu = false;
                    pause = false;
                }
            }
            else
                if ( pause )
                {
                    // During play this opens the menu only while paused. The level stays loaded,
                    // so the resume branch above can continue it.
                    menu = true;//returns to menu
                }
        }
        else if ( type == 18 )
        {
            // At the menu this opens level select; while paused in a level it retries, or moves to
            // the next level when win is set.
            if ( menu )
            {
                level = true;//pick a level screen
                menu = false;
                pause = false;
            }
            else
                if ( pause )
                {
                    if ( !win )
                    {
                        resetMap();
                        init(currentLevel - renderer.seedLevelAmount);
                        renderer.reset();
                        level = false;
                        menu = false;
                        pause = false;
                    }
                    else
                    {
                        resetMap();
                        init(currentLevel + 1 - renderer.seedLevelAmount);
                        renderer.reset();
                        level = false;
                        menu = false;
                        pause = false;
                    }
                }
        }
        else if ( type == 19 )
        {
            // At the menu this sets exit; while paused it opens level select without unloading the
            // level.
            if ( menu )
            {
                exit = true;//exits app
            }
            else
                if ( pause )
                {
                    level = true;//level select
                }
        }
        else if ( type == 20 )
        {
            // Types 20 to 39 load levels 1 to 20 (type minus 19), each still shifted by the seed
            // offset inside init; type 25 with offset 20 loads level 26.
            resetMap();
            init(1);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 21 )
        {
            resetMap();
            init(2);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 22 )
        {
            resetMap();
            init(3);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 23 )
        {
            resetMap();
            init(4);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 24 )
        {
            resetMap();
            init(5);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 25 )
        {
            resetMap();
            init(6);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 26 )
        {
            resetMap();
            init(7);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 27 )
        {
            resetMap();
            init(8);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 28 )
        {
            resetMap();
            init(9);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 29 )
        {
            resetMap();
            init(10);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 30 )
        {
            resetMap();
            init(11);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 31 )
        {
            resetMap();
            init(12);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 32 )
        {
            resetMap();
            init(13);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 33 )
        {
            resetMap();
            init(14);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 34 )
        {
            resetMap();
            init(15);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 35 )
        {
            resetMap();
            init(16);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 36 )
        {
            resetMap();
            init(17);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 37 )
        {
            resetMap();
            init(18);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 38 )
        {
            resetMap();
            init(19);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
        else if ( type == 39 )
        {
            resetMap();
            init(20);
            renderer.reset();
            level = false;
            menu = false;
            pause = false;
        }
    }
    /**
     * Turning free camera on places cameraPos at (x, y); turning it off discards the position.
     */
    public void SetFreeMap(boolean free, float x, float y)
    {
        freeCam = free;
        if ( freeCam )
        {
            cameraPos = new Vector2(x, y);
        }
        else
        {
            cameraPos = null;
        }
    }
    /**
     * Pans the free camera by (x, y) unless the current target's Type is 6. The first call only
     * seeds cameraPos from the target's position and ignores the offset, so panning takes effect
     * from the next call.
     */
    public void MoveMap(float x, float y)
    {
        if ( cameraTarget == null || cameraTarget.Type != 6 )
        {
            if ( cameraPos == null )
            {
                cameraPos = new Vector2(cameraTarget.pos.x, cameraTarget.pos.y);
            }
            else
            {
                cameraPos.x += x;
                cameraPos.y += y;

            }
        }
    }
    /**
     * Same seeding rule as MoveMap: while cameraPos is null, the target's position is used and (x,
     * y) is ignored until the next call. Unlike MoveMap, it has no Type check.
     */
    public void MoveMapTo(float x, float y)
    {
        if ( cameraPos == null )
        {
            cameraPos = new Vector2(cameraTarget.pos.x, cameraTarget.pos.y);
        }
        else
        {
            cameraPos.x = x;
            cameraPos.y = y;
        }
    }
    private void UpdatePoofs(float delta)
    {
        for (int i=0; i<poofs.size; i++) {
            Poof poof = poofs.get(i);
            poof.update(delta);
            if (poof.remove) {
                poofs.removeValue(poof, true);
            }
        }
    }
    /**
     * Bugs are dropped only through their remove flag or RemoveBug.
     */
    private void UpdateBugs(float delta)
    {
        for (int i=0; i<bugs.size; i++) {
            Bug bug = bugs.get(i);
            bug.update(delta);
            if ( bug.remove )
            {
                bugs.removeValue(bug, true);
            }

        }
    }
    /**
     * Moves the bug beside the touching bird, then drops it from bugs, and always returns null.
     * The bug goes 6 units right when the bird's x is below 25, else 6 left. It goes 1 up when the
     * bird's y is below 139, else 1 down. A bird at (30, 140) puts the bug at (24, 139). Bounds
     * are resynced to the new position and size.
     */
    public Bug RemoveBug(Bug bug, Bird touchBird)
    {
        if (bug != null) {
            if( touchBird.pos.x < 25 ) {
                bug.pos.x = touchBird.pos.x + 6;
            }
            else {
                bug.pos.x = touchBird.pos.x - 6;
            }
            if( touchBird.pos.y < (144 - 5) ) {
                bug.pos.y = touchBird.pos.y + 1;
            }
            else {
                bug.pos.y = touchBird.pos.y - 1;
            }
            bug.bounds.x = bug.pos.x;
            bug.bounds.y = bug.pos.y;
            bug.bounds.width = bug.width;
            bug.bounds.height = bug.height;
        }
        bugs.removeValue(bug, true);
        return null;
    }

    private void UpdateBombs(float delta)
    {
        for (int i=0; i<bombs.size; i++) {
            Bomb bomb = bombs.get(i);
            bomb.update(delta);
            if ( bomb.remove )
            {
                bombs.removeValue(bomb, true);
            }

        }
    }
    /**
     * Delegates entirely to the renderer, which must be set.
     */
    public void setTouchedDouble()
    {
        renderer.SwitchViewSize();
    }
    /**
     * A touch while in map view only leaves map view. Any other call records whether a touch is
     * held, and each such call clears freeCam.
     */
    public void setTouched(boolean touched)
    {
        if ( mapView && touched )
        {
            mapView = false;
            if ( renderer != null )
            {
                renderer.SwitchMapView();
            }
        }
        else
        {
            keepMoving = touched;
            freeCam = false;
        }
    }
    /**
     * Receives world coordinates, from taps and from update every frame a touch is held. Each
     * sheep flips any lever it overlaps. A stopped sheep under the touch point is restarted and
     * the method returns, so that touch does not move cameraTarget.
     */
    public void Touched(int x, int y)
    {
        //Touch sheep
        for (int i=0; i<sheeps.size; i++) {
            Sheep sheep = (Sheep)sheeps.get(i);
            for (int l = 0; l < levers.size; l++)
            {
                Lever lever = levers.get(l);
                // Sheep pull levers only from here, so a sheep standing on a lever flips it on the
                // next touch anywhere on screen.
                if ( sheep.bounds.overlaps(lever.bounds) )
                {
                    if ( SwitchLever(lever.pos.x, lever.pos.y) )
                    {
                        PlaySound(SOUND_SHEEP);
                    }
                }
            }

            //Touch stopped sheep, start again
            if ( sheep.stop )
            {
                // A 1x1 rectangle at the touch point picks the stopped sheep; its width is reset
                // to 2 as it resumes.
                Rectangle rect = new Rectangle(x, y, 1, 1);
                if ( rect.overlaps(sheep.bounds) )
                {
                    sheep.stop = false;
                    sheep.bounds.width = 2;
                    return;
                }
            }
        }
        if ( cameraTarget != null )
        {
            cameraTarget.MoveTo(x, y);
        }
    }
    /**
     * Finds the lever by exact position and turns it on at most once. The first bridge with the
     * same number is switched on and the camera jumps to it. Only if no bridge matches is the
     * first matching cage set On. Returns true only when a bridge or cage was switched. A lever
     * with no match is still set On but returns false, as does an already-on lever.
     */
    public boolean SwitchLever(float x, float y)
    {
        for (int i=0; i<levers.size; i++) {
            Lever lever = levers.get(i);
            if ( lever.pos.x == x && lever.pos.y == y )
            {
                if ( !lever.On )//turn lever on, if not already on.
                {
                    lever.On = true;
                    for (int b=0; b<bridges.size; b++)
                    {
                        Bridge bridge = bridges.get(b);
                        if ( bridge.leverNumber == lever.number )
                        {
                            bridge.SetOn(true);
                            cameraPos = bridge.pos;
                            return true;
                        }
                    }
                    for (int c=0; c<cages.size; c++)
                    {
                        Cage cage = cages.get(c);
                        if ( cage.leverNumber == lever.number )
                        {
                            cage.On = true;
                            cameraPos = cage.pos;
                            return true;
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }
    /**
     * Spawns six debris bits: four near the rect's corners with BitType 0 to 3, and two at the
     * horizontal middle of its bottom and top edges, with direction flags mixed true and false.
     */
    public void AddDirtBits(Rectangle rect)
    {

        TileBits bit = new TileBits(this, rect.x + 0.25f, rect.y);
        bit.BitType = 0;
        bit.SetDir(true);
        tileBits.add(bit);
        bit = new TileBits(this, rect.x + rect.width - 0.25f, rect.y + 0.25f);
        bit.BitType = 1;
        bit.SetDir(false);
        tileBits.add(bit);
        bit = new TileBits(this, rect.x + 0.25f, rect.y + rect.height + 0.25f);
        bit.BitType = 2;
        bit.SetDir(true);
        tileBits.add(bit);
        bit = new TileBits(this, rect.x + rect.width, rect.y + rect.height);
        bit.BitType = 3;
        bit.SetDir(false);
        tileBits.add(bit);
        bit = new TileBits(this, rect.x + rect.width / 2, rect.y);
        bit.BitType = 1;
        bit.SetDir(false);
        tileBits.add(bit);
        bit = new TileBits(this, rect.x + rect.width / 2, rect.y + rect.height);
        bit.BitType = 2;
        bit.SetDir(true);
        tileBits.add(bit);
    }
    /**
     * Same six positions as AddDirtBits but into brickBits. Every bit is sent in the one given
     * direction with a per-instance JUMP_VELOCITY of 2.
     */
    public void AddBrickBits(Brick brick, boolean left)
    {
        Rectangle	rect = brick.bounds;
        TileBits bit = new TileBits(this, rect.x + 0.25f, rect.y);
        bit.BitType = 0;
        bit.JUMP_VELOCITY = 2;
        bit.SetDir(left);
        brickBits.add(bit);
        bit = new TileBits(this, rect.x + rect.width - 0.25f, rect.y + 0.25f);
        bit.BitType = 1;
        bit.JUMP_VELOCITY = 2;
        bit.SetDir(left);
        brickBits.add(bit);
        bit = new TileBits(this, rect.x + 0.25f, rect.y + rect.height + 0.25f);
        bit.BitType = 2;
        bit.JUMP_VELOCITY = 2;
        bit.SetDir(left);
        brickBits.add(bit);
        bit = new TileBits(this, rect.x + rect.width, rect.y + rect.height);
        bit.BitType = 3;
        bit.JUMP_VELOCITY = 2;
        bit.SetDir(left);
        brickBits.add(bit);
        bit = new TileBits(this, rect.x + rect.width / 2, rect.y);
        bit.BitType = 1;
        bit.JUMP_VELOCITY = 2;
        bit.SetDir(left);
        brickBits.add(bit);
        bit = new TileBits(this, rect.x + rect.width / 2, rect.y + rect.height);
        bit.BitType = 2;
        bit.JUMP_VELOCITY = 2;
        bit.SetDir(left);
        brickBits.add(bit);
    }
    /**
     * Objects of Type 6 and 150 drop the bomb at their pos. Any other object must be a Sheep,
     * since it is cast to make it jump. Its bomb sits at the left edge of its bounds when facing
     * -1, otherwise one unit inside the right edge.
     */
    public void AddBomb(Base baseObject)
    {
        Bomb bomb = null;
        if (baseObject.Type == 6 || baseObject.Type == 150)
        {
            bomb = new Bomb(this, baseObject.pos.x, baseObject.pos.y);
        }
        else
        {
            if (baseObject.dir == -1)
            {
                bomb = new Bomb(this, baseObject.bounds.x, baseObject.bounds.y);
            }
            else
            {
                bomb = new Bomb(this, baseObject.bounds.x + baseObject.bounds.width - 1, baseObject.bounds.y);
            }
            ((Sheep) baseObject).Jump();
        }
        bombs.add(bomb);
    }
    /**
     * Returns true only when a sheep (Type 1, 2 or 3) gains a parachute it did not already have,
     * and makes it jump. Null, other types and a sheep that already has one return false.
     */
    public boolean AddParachutes(Base baseObject)
    {
        if ( baseObject == null )
        {
            return false;
        }
        if ( baseObject.Type == 1 || baseObject.Type == 2 || baseObject.Type == 3 )
        {
            Sheep sheep = (Sheep)baseObject;
            if ( sheep.parachute )
            {
                return false;
            }
            sheep.parachute = true;
            sheep.Jump();
            return true;
        }
        return false;
    }
    /**
     * Same rule as AddParachutes but grants shoes and makes no jump; the boolean lets callers tell
     * whether the item was used.
     */
    public boolean AddShoes(Base baseObject)
    {
        if ( baseObject == null )
        {
            return false;
        }
        if ( baseObject.Type == 1 || baseObject.Type == 2 || baseObject.Type == 3 )
        {
            Sheep sheep = (Sheep)baseObject;
            if ( sheep.shoes )
            {
                return false;
            }
            sheep.shoes = true;
            return true;
        }
        return false;
    }
    /**
     * Objects of Type 6 get a small poof. MAX_VEL and JUMP_VELOCITY are written through the class,
     * so they are shared by every Poof and are set only after this one is constructed.
     */
    public void AddPoof(Base baseObject)
    {
        Poof poof = new Poof(this, baseObject.pos.x, baseObject.pos.y);
        if ( baseObject.Type == 6 )
        {
            poof.isSmall = true;
        }
        Poof.MAX_VEL = 0;
        Poof.JUMP_VELOCITY = 0;
        poofs.add(poof);
    }
    /**
     * The controlled bird field is cleared only on remove. A ghost bird stays set, so update can
     * still see bird.isGhost and end the level.
     */
    public void UpdateBird(float delta)
    {
        if (bird != null) {
            bird.update(delta);
            if ( bird.remove )
            {
                bird = null;
            }
        }
    }
    /**
     * Sixteen bubbles in four groups with spreads 1, 2, 0.5 and 1.5. Each group places one at (x,
     * y+d), (x+d, y+d), (x+d, y) and (x, y), so four start exactly at the base's position. The
     * class-wide speed fields are reassigned the same values after each bubble.
     */
    public void AddDrownedBubbles(Base base)
    {
        Bubble bubble = new Bubble(this, base.pos.x,  base.pos.y + 1, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble);
        Bubble bubble2 = new Bubble(this, base.pos.x + 1,  base.pos.y + 1, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble2);
        Bubble bubble3 = new Bubble(this, base.pos.x + 1,  base.pos.y, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble3);
        Bubble bubble4 = new Bubble(this, base.pos.x,  base.pos.y, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble4);

        bubble = new Bubble(this, base.pos.x,  base.pos.y + 2, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble);
        bubble2 = new Bubble(this, base.pos.x + 2,  base.pos.y + 2, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble2);
        bubble3 = new Bubble(this, base.pos.x + 2,  base.pos.y, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble3);
        bubble4 = new Bubble(this, base.pos.x,  base.pos.y, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble4);

        bubble = new Bubble(this, base.pos.x,  base.pos.y + 0.5f, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble);
        bubble2 = new Bubble(this, base.pos.x + 0.5f,  base.pos.y + 0.5f, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble2);
        bubble3 = new Bubble(this, base.pos.x + 0.5f,  base.pos.y, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble3);
        bubble4 = new Bubble(this, base.pos.x,  base.pos.y, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble4);

        bubble = new Bubble(this, base.pos.x,  base.pos.y + 1.5f, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble);
        bubble2 = new Bubble(this, base.pos.x + 1.5f,  base.pos.y + 1.5f, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble2);
        bubble3 = new Bubble(this, base.pos.x + 1.5f,  base.pos.y, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble3);
        bubble4 = new Bubble(this, base.pos.x,  base.pos.y, false);
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble4);
    }
    /**
     * Objects of Type 1, 2, 3 and 6 get no bubble. Otherwise one bubble starts one unit up, at the
     * base's x when facing -1 or one unit to the right otherwise.
     */
    public void AddBubbles(Base base)
    {
        if ( base.Type == 6 || base.Type == 1 || base.Type == 3 || base.Type == 2 )
        {
            return;
        }
        Bubble bubble = null;
        if ( base.dir == -1 )
        {
            bubble = new Bubble(this, base.pos.x,  base.pos.y + 1, false);
        }
        else
        {
            bubble = new Bubble(this, base.pos.x + 1,  base.pos.y + 1, false);
        }
        Bubble.MAX_VEL = 1.5f;
        Bubble.JUMP_VELOCITY = 0.5f;
        bubbles.add(bubble);

    }
    /**
     * Eight meat pieces start at the base's position, four with the constructor flag false and
     * four with it true. MAX_VEL and JUMP_VELOCITY are class-wide and set after each constructor
     * call, so the values a piece uses depend on when Meat reads them. After this method they hold
     * 1.25 and 5.
     */
    public void AddMeat(Base base)
    {
        Meat meat = new Meat(this, base.pos.x,  base.pos.y, false);
        Meat.MAX_VEL = 1.2f;
        Meat.JUMP_VELOCITY = 5;
        meats.add(meat);
        meat = new Meat(this, base.pos.x,  base.pos.y, false);
        Meat.MAX_VEL = 0.75f;
        Meat.JUMP_VELOCITY = 4f;
        meats.add(meat);
        meat = new Meat(this, base.pos.x,  base.pos.y, false);
        Meat.MAX_VEL = 1f;
        Meat.JUMP_VELOCITY = 6f;
        meats.add(meat);
        meat = new Meat(this, base.pos.x,  base.pos.y, false);
        Meat.MAX_VEL = 1.25f;
        Meat.JUMP_VELOCITY = 3f;
        meats.add(meat);

        meat = new Meat(this, base.pos.x,  base.pos.y, true);
        Meat.MAX_VEL = 1f;
        Meat.JUMP_VELOCITY = 6;
        meats.add(meat);
        meat = new Meat(this, base.pos.x,  base.pos.y, true);
        Meat.MAX_VEL = 0.8f;
        Meat.JUMP_VELOCITY = 4f;
        meats.add(meat);
        meat = new Meat(this, base.pos.x,  base.pos.y, true);
        Meat.MAX_VEL = 0.95f;
        Meat.JUMP_VELOCITY = 6f;
        meats.add(meat);
        meat = new Meat(this, base.pos.x,  base.pos.y, true);
        Meat.MAX_VEL = 1.25f;
        Meat.JUMP_VELOCITY = 5f;
        meats.add(meat);

    }
    /**
     * Birds here are dropped as soon as they become ghosts as well as on remove, unlike the single
     * controlled bird.
     */
    private void updateBirds(float deltaTime)
    {
        for (int i=0; i<birds.size; i++) {
            Bird bird = birds.get(i);
            bird.update(deltaTime);
            if ( bird.remove || bird.isGhost )
            {
                birds.removeValue(bird, true);
            }
        }
    }
    /**
     * Bridges are updated every frame and never removed, so their state persists until resetMap.
     */
    private void updateBridges(float deltaTime)
    {
        for (int i=0; i<bridges.size; i++) {
            Bridge bridge = bridges.get(i);
            bridge.update(deltaTime);
        }
    }
    /**
     * Meat pieces live only until their own remove flag is set.
     */
    private void updateMeat(float deltaTime)
    {
        for (int i=0; i<meats.size; i++) {
            Meat meat = meats.get(i);
            meat.update(deltaTime);
            if ( meat.remove )
                meats.removeValue(meat, true);
        }
    }

    /**
     * Runs one frame. It scales delta, moves sheep and checks end doors, decides a loss, replays a
     * held touch, and advances every other list. It then resolves bird and sheep pickups and
     * moving-spike kills. A win returns early from inside the sheep loop, so nothing after it runs
     * that frame. Nothing here checks pause.
     */
    public void update(float deltaTime)
    {
        deltaTime *= deltaMultiplier;

        //Move Sheep

        int deadSheep = 0;
        // A sheep counts as dead only once it is a ghost with ghostHeight above 4, so a new ghost
        // does not end the level at once. Meanwhile the camera follows the ghost.
        for (int i=0; i<sheeps.size; i++) {
            Sheep sheep = (Sheep)sheeps.get(i);
            sheep.update(deltaTime);
            if ( sheep.isGhost && sheep.ghostHeight > 4 )
                deadSheep++;
            if ( sheep.isGhost && cameraTarget != sheep )
                cameraTarget = sheep;
            //check for end door
            for (int e = 0; e < endDoors.size; e++)
            {
                // A sheep touching any end door leaves sheeps but stays in animals. If it was the
                // camera target, the first remaining sheep takes over.
                EndDoor door = endDoors.get(e);
                if ( door != null && sheep.bounds.overlaps(door.bounds) )
                {
                    sheeps.removeValue(sheep, true);
                    if ( sheep == cameraTarget && sheeps.size > 0 )
                    {
                        cameraTarget = sheeps.get(0);
                    }

                    PlaySound(SOUND_SHEEP);

                    //Level complete!
                    if ( sheeps.size == 0 )
                    {
                        // The last sheep out wins the level. The unlock is saved as currentLevel+1
                        // only when this level is at or beyond the stored unlock, so replaying an
                        // older level never lowers it. currentLevel includes the seed offset.
                        PlayMusic(SOUND_FINISH, true);
                        gameOver = true;
                        pause = true;
                        win = true;
                        mapView = false;
                        if (currentLevel >= GameScreen.unlockedLevel)
                        {
                            GameScreen.saveUnlockedLevel(currentLevel + 1);
                        }
                        return;
                    }
                }
            }

        }
        // Either a fully risen ghost sheep or a ghost bird ends the level as lost. Clearing sheeps
        // means later frames find no sheep to count, and a ghost bird pulls the camera onto
        // itself.
        if ( deadSheep > 0 || (bird != null && bird.isGhost) )
        {
            gameOver = true;
            pause = true;
            sheeps.clear();
            mapView = false;
            PlayMusic(SOUND_FAIL, true);
            if ( bird != null && bird.isGhost )
            {
                SetCameraTarget(6);
            }
        }
        if ( keepMoving )
        {
            // The screen pointer is unprojected through the renderer's camera into world
            // coordinates before calling Touched, so renderer and its cam must be set whenever a
            // touch is held.
            Vector3 vec = new Vector3();
            vec.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            renderer.cam.unproject(vec);
            Touched((int)vec.x, (int)vec.y);
        }
        //Move Dogs

        UpdateDogs(deltaTime);
        // Call order decides which state each check sees: dogs are tested against cages before the
        // cages update, and the bird contact checks below use positions after updateBirds and
        // UpdateBird.
        UpdateCages(deltaTime);
        UpdateTileBits(deltaTime);
        UpdateBrickBits(deltaTime);
        UpdateChickens(deltaTime);
        UpdateBricks(deltaTime);

        updateMeat(deltaTime);
        UpdateBubbles(deltaTime);
        UpdatePoofs(deltaTime);
        updateBridges(deltaTime);
        UpdateHotVents(deltaTime);
        UpdateBombs(deltaTime);
        updateBirds(deltaTime);
        UpdateBugs(deltaTime);
        UpdateBird(deltaTime);
        selectedArrow.update(deltaTime);

        // Rockets are updated but never removed here.
        for (int i=0; i<rockets.size; i++) {
            Rocket rocket = rockets.get(i);
            rocket.update(deltaTime);
        }
        //check levers on bird
        if ( bird != null )
        {
            // The controlled bird flips levers by contact alone, without a touch, and plays the
            // bird-complete sound when one switches.
            for (int i=0; i<levers.size; i++) {
                Lever lever = levers.get(i);
                if ( bird.bounds.overlaps(lever.bounds) )
                {
                    if ( SwitchLever(lever.pos.x, lever.pos.y) )
                    {
                        PlaySound(SOUND_BIRD_COMPLETE);
                    }
                }
            }
            // An upgrade is removed only if AddFrame found a free slot, so it stays on the map
            // while all four slots are full.
            for (int i=0; i<upgrades.size; i++) {
                Upgrade upgrade = upgrades.get(i);
                if ( !bird.isGhost && bird.bounds.overlaps(upgrade.bounds) )
                {
                    if ( AddFrame(upgrade.Type) )
                    {
                        upgrades.removeValue(upgrade, true);
                    }
                }
            }
        }
    //check sheep against items
        for (int s = 0; s < sheeps.size; s++)
        {
            // The sheep-dead music starts on the first frame any sheep is a ghost and is latched,
            // so it is not restarted on later frames.
            Sheep sheep = (Sheep)sheeps.get(s);
            if ( sheep.isGhost && !playedSheepDeadSound )
            {
                playedSheepDeadSound = true;
                //play sheep death sound.
                PlayMusic(SOUND_SHEEP_DEAD, true);

            }
            for (int i=0; i<upgrades.size; i++) {
                Upgrade upgrade = upgrades.get(i);
                if ( !sheep.isGhost && sheep.bounds.overlaps(upgrade.bounds) )
                {
                    if ( AddFrame(upgrade.Type) )
                    {
                        upgrades.removeValue(upgrade, true);
                    }
                }
            }
        }

        //check sheep against moving spikes
        for (int s=0; s<movingSpikes.size; s++) {
            // Each spike is updated here rather than with the other lists, and spikes that have
            // become ghosts are dropped before any contact check.
            MovingSpikes spike = movingSpikes.get(s);
            spike.update(deltaTime);
            if ( spike.isGhost )
            {
                movingSpikes.removeValue(spike, true);
                continue;
            }
            //check bird
            if ( bird != null && !bird.isGhost && bird.bounds.overlaps(spike.bounds) )
            {
                // A living bird hitting a spike becomes a ghost and sets gameOver and pause. On
                // any later call, the ghost-bird check near the top of update also reacts and
                // plays the fail music.
                bird.isGhost = true;
                AddPoof(bird);
                gameOver = true;
                pause = true;
                PlaySound(SOUND_REAPER_SWIPE);
                PlaySound(SOUND_REAPER_LAUGH);
            }
            for (int i=0; i<sheeps.size; i++) {
                Sheep sheep = (Sheep)sheeps.get(i);
                // A spike turns the sheep into a ghost with meat and a poof. The level ends only
                // once that ghost has risen past height 4 in the sheep loop.
                if ( !sheep.isGhost && sheep.bounds.overlaps(spike.bounds) )
                {
                    PlaySound(SOUND_REAPER_SWIPE);
                    PlaySound(SOUND_REAPER_LAUGH);
                    sheep.isGhost = true;
                    AddMeat(sheep);
                    AddPoof(sheep);
                }
            }
        }
        // Map view is never left on in any non-playing state, whatever set it during the frame.
        if ( gameOver || win || menu || level || pause )
        {
            mapView = false;
        }
    }

    /**
     * Stores an upgrade code in the first empty slot, checking frame1 to frame4 in order; 0 and
     * 0xffffff (the TILE colour) both count as empty. With frame1 holding 0xaa0013 and frame2
     * holding 0, the code goes to frame2. Returns false and stores nothing when all four are
     * taken.
     */
    private boolean AddFrame(int action)
    {
        if ( frame1 == 0 || frame1 == 0xffffff )
        {
            frame1 = action;
            return true;
        }
        if ( frame2 == 0 || frame2 == 0xffffff )
        {
            frame2 = action;
            return true;
        }
        if ( frame3 == 0 || frame3 == 0xffffff )
        {
            frame3 = action;
            return true;
        }
        if ( frame4 == 0 || frame4 == 0xffffff )
        {
            frame4 = action;
            return true;
        }
        return false;
    }

    /**
     * Takes a tile code. SPIKES is deadly to any non-null object, and WATER only to Type 1, 2 or
     * 3. Every other code, and a null object, returns false.
     */
    public boolean isDeadly(int type, Base sheep)
    {
        if ( sheep == null )
        {
            return false;
        }
        if ( (sheep.Type == 1 || sheep.Type == 2 || sheep.Type == 3) && type == WATER )
        {
            return true;
        }
        if ( type == SPIKES )
        {
            return true;
        }
        return false;
    }

}
