package com.lorrelio.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Base class for the game; holds the shared Skin, the preferences
 * and the ad handler used by all screens.
 *
 */
public abstract class BaseGame extends Game {

    //reference to the game's only Skin
    Skin skin;

    /**
     * Null until the subclass create() sets it, so screens that read it must be built after that.
     */
    Preferences gamePreferences;

    public BaseGame() {
        skin = new Skin();
    }

    /**
     * Set by the subclass constructor; screens call it with no null check.
     */
    AdHandler handler;

    /**
     * BaseGame abstract methods must be implemented by child classes
     */
    //Called when the Game is created
    public abstract void create();

    //Called when the game is destroyed; used to clean up resources
    @Override
    public void dispose() {
        // Skin.dispose also disposes the fonts and textures added to it.
        skin.dispose();
    }
}
