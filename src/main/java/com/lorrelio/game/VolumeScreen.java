/*
 * Builds a volume settings menu: a background image on the main stage, plus a labeled slider and
 * back button in a skinned table nested into the UI table. The slider starts from the saved
 * "volume" preference and writes each change straight back. The back button replaces this screen
 * with a new MenuScreen.
 */
package com.lorrelio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class VolumeScreen extends BaseScreen {

    /**
     * Last value taken from the slider, kept before it is stored.
     */
    private float audioVolume;
    private BaseActor background;
    private Label volumeLabel;
    private Slider volumeSlider;
    private TextButton backButton;

    public VolumeScreen(BaseGame g) {
        super(g);
    }

    public void create () {
        background = new BaseActor();
        background.setTexture(new Texture(Gdx.files.internal("sure_screen_background.png")));
        background.setPosition(0,0);
        mainStage.addActor(background);

        volumeLabel = new Label( "Volume", game.skin, "uiLabelStyle");

        // Horizontal slider from 0 to 1 in steps of 0.005, giving 201 positions.
        volumeSlider = new Slider( 0,1,0.005f,false, game.skin, "uiSliderStyle");
        // Preferences.getFloat reads a missing key as 0, so the slider starts at zero until a
        // volume is saved.
        volumeSlider.setValue(game.gamePreferences.getFloat("volume"));
        volumeSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                audioVolume = volumeSlider.getValue();
                game.gamePreferences.putFloat("volume",audioVolume);
                // Flushing inside the listener persists every step of a drag, not only the final
                // value.
                game.gamePreferences.flush();
            }
        });

        backButton = new TextButton("back", game.skin,"uiTextButtonStyle");
        backButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Acting in touchDown switches screens on press; returning false means no touchUp
                // follows.
                game.setScreen(new MenuScreen(game));
                return false;
            }
        });

        Table menuTable = new Table();
        menuTable.background(game.skin.getDrawable("menu_background"));

        menuTable.add(volumeLabel).padLeft(310).width(450).height(100).padBottom(10);
        menuTable.row();
        menuTable.add(volumeSlider).width(450).height(100).padBottom(10);
        menuTable.row();
        menuTable.add(backButton).width(450).height(100).padBottom(10);

        uiTable.add(menuTable);
    }

    /**
     * No per-frame logic; the stages handle all interaction.
     */
    @Override
    public void update(float dt) {

    }
}
