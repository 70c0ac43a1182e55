package com.selneren.LostSheep;

/**
 * Callbacks for leaving the game and saving progress
 */
public interface ExitListener {

    /**
     * LostSheep hands this to GameScreen, where it is held statically.
     */
    public void close(int currentLevel);

    public void save(int levelToSave);

}
