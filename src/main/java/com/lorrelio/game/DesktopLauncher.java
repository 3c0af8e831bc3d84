package com.lorrelio.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: a 1200x800 window on the game, with the ad stand-in from stubs/ as its handler.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("LorreLio");
        config.setWindowedMode(1200, 800);
        new Lwjgl3Application(new LorreLioGame(new StandInAdHandler()), config);
    }
}
