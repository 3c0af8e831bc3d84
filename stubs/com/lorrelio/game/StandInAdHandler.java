package com.lorrelio.game;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ads, it only remembers
 * whether ads would be shown and logs each change.
 */
public class StandInAdHandler implements AdHandler {

    boolean adsShown;

    @Override
    public void showAds(boolean show) {
        adsShown = show;
        Gdx.app.log("AdHandler", show ? "ads shown" : "ads hidden");
    }
}
