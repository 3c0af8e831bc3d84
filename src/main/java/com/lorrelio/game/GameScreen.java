/*
 * Runs the interactive fireworks view. Each touch on the main stage spawns randomly coloured,
 * randomly placed particle effects, as many as the intensity slider sets, and plays two random
 * bangs at the stored volume. create loads the background, five template effects and sixteen
 * sounds, and builds a hidden pause menu. The pause and resume buttons flip menuVis on press and
 * apply it to the overlay on release. The volume slider writes straight into the shared game
 * preferences, which must already be open when this screen is built. Quitting sets a fresh
 * MenuScreen and then releases what this screen loaded.
 */
package com.lorrelio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.ArrayList;

/**
 * This is where firework's are triggered.
 */
public class GameScreen extends BaseScreen {

    /**
     * Number of effects spawned per touch. It starts at 8 and follows the intensity slider, which
     * runs from 0 to 25 in whole steps.
     */
    private float intensity;
    /**
     * Volume passed to every sound played. It is read from the "volume" preference at the end of
     * create and then updated by the volume slider.
     */
    private float audioVolume;
    /**
     * The five template effects. Touches add clones of these to the stage, never the templates
     * themselves.
     */
    private ArrayList<ParticleActor> fireworksList;
    /**
     * Sixteen Sound objects picked uniformly by playRandomFireworksSound.
     */
    private ArrayList<Sound> fireworksSoundList;
    private Slider intensitySlider;
    private Slider volumeSlider;
    private BaseActor background;
    // Released by dispose, as each GameScreen loads its own.
    private Texture bgTex, intensityTex, volumeTex;
    private ParticleActor greenFireworks;
    private ParticleActor redFireworks;
    private ParticleActor blueFireworks;
    private ParticleActor yellowFireworks;
    private ParticleActor blueWhiteFireworks;
    /**
     * Holds only the most recently spawned clone, because each spawn overwrites it.
     */
    private ParticleActor randomFireworks;
    private Sound fireworksSound1, fireworksSound2, fireworksSound3,
            fireworksSound4, fireworksSound5, fireworksSound6,
            fireworksSound7, fireworksSound8, fireworksSound9,
            fireworksSound10, fireworksSound11, fireworksSound12,
            fireworksSound13, fireworksSound14, fireworksSound15,
            fireworksSound16;

    /**
     * Visibility the overlay takes on the next release of the pause or resume button. It starts
     * false, which matches the hidden overlay.
     */
    boolean menuVis;

    public GameScreen(BaseGame g) {
        super(g);
    }

    @Override
    public void create() {
        background = new BaseActor();
        bgTex = new Texture(Gdx.files.internal("background.png"));
        background.setTexture(bgTex);
        background.setPosition(0, 0);  // align to world origin
        mainStage.addActor(background);

        greenFireworks = new ParticleActor();
        greenFireworks.load("fireworks_green.pfx", "");
        redFireworks = new ParticleActor();
        redFireworks.load("fireworks_red.pfx", "");
        blueFireworks = new ParticleActor();
        blueFireworks.load("fireworks_blue.pfx", "");
        yellowFireworks = new ParticleActor();
        yellowFireworks.load("fireworks_yellow.pfx", "");
        blueWhiteFireworks = new ParticleActor();
        blueWhiteFireworks.load("fireworks_blue_white.pfx", "");

        // touchDown picks an index with MathUtils.random(4), which is inclusive of 0 to 4, so this
        // list needs at least five entries for every pick to succeed.
        fireworksList = new ArrayList<ParticleActor>();
        fireworksList.add(greenFireworks);
        fireworksList.add(redFireworks);
        fireworksList.add(blueFireworks);
        fireworksList.add(yellowFireworks);
        fireworksList.add(blueWhiteFireworks);

        intensity = 8f;
        intensitySlider = new Slider(0, 25, 1, false, game.skin, "uiSliderStyle");
        // Set before the listener is attached, so the initial value of 8 does not pass through it;
        // intensity already holds that value.
        intensitySlider.setValue(intensity);
        intensitySlider.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                intensity = intensitySlider.getValue();
            }
        });

        volumeSlider = new Slider(0, 1f, 0.005f, false, game.skin, "uiSliderStyle");
        // The stored volume is applied before the listener exists, so opening the screen does not
        // write the preference back.
        volumeSlider.setValue(game.gamePreferences.getFloat("volume"));
        volumeSlider.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                audioVolume = volumeSlider.getValue();

                // Every slider movement writes and flushes the preference, so the last value
                // outlives the screen and is what the next GameScreen starts with.
                game.gamePreferences.putFloat("volume", audioVolume);
                game.gamePreferences.flush();
            }
        });

        mainStage.addListener(new InputListener() {
            @Override
            //When a finger is pressed onto the screen...
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // intensity is a float, but the slider steps are whole, so a value of 8 spawns
                // clones for i = 0 to 7. At 0 no effects spawn, but the two sounds below still
                // play.
                for (int i = 0; i < intensity; i++) {
                    // Cloning gives each burst its own effect instance, so overlapping bursts of
                    // one colour run independently.
                    randomFireworks = fireworksList.get(MathUtils.random(4)).clone();
                    // Each coordinate is uniform over the view, from 0 to viewWidth and from 0 to
                    // viewHeight.
                    randomFireworks.setPosition(MathUtils.random(viewWidth), MathUtils.random(viewHeight));
                    randomFireworks.start();
                    mainStage.addActor(randomFireworks);
                }
                playRandomFireworksSound();
                playRandomFireworksSound();
                // Returning false leaves the touch unhandled, so this listener gets no touchUp for
                // it.
                return false;
            }
        });

        final Table menuOverlay = new Table();
        TextButton resumeButton = new TextButton("Resume", game.skin, "uiTextButtonStyle");
        resumeButton.addListener(
                new InputListener() {
                    // The flag flips on press and is applied on release. With the menu open, this
                    // hides the overlay.
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Return "true" to indicate that the touch event has been handled.
                        toggleMenu();
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // The overlay changes only here, on release, after the flag flipped on
                        // press.
                        menuOverlay.setVisible(menuVis);
                    }
                }
        );

        TextButton quitButton = new TextButton("Quit", game.skin, "uiTextButtonStyle");
        quitButton.addListener(
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Return "true" to indicate that the touch event has been handled.
                        return true;
                    }

                    // Quit acts on release, not on press. The touchUp only arrives because
                    // touchDown returned true.
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // set the next screen
                        game.setScreen(new MenuScreen(game));
                        // The menu makes a new GameScreen, so this one's resources are released.
                        dispose();
                    }
                }
        );

        // Stored once in the shared Skin, which disposes it with the game, so getDrawable can
        // wrap it.
        if (!game.skin.has("pauseImage", Texture.class))
            game.skin.add("pauseImage", new Texture(Gdx.files.internal("setup_button.png")));
        // Only up is set, so the pause button draws the same image in every state.
        Button.ButtonStyle pauseStyle = new Button.ButtonStyle();
        pauseStyle.up = game.skin.getDrawable("pauseImage");
        Button pauseButton = new Button(pauseStyle);
        // It flips the same flag as Resume, so pressing pause while the overlay is open closes it.
        pauseButton.addListener(
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        toggleMenu();
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        menuOverlay.setVisible(menuVis);
                    }
                }
        );

        BaseActor intensityIcon = new BaseActor();
        intensityTex = new Texture(Gdx.files.internal("intensity_icon.png"));
        intensityIcon.setTexture(intensityTex);
        BaseActor volumeIcon = new BaseActor();
        volumeTex = new Texture(Gdx.files.internal("volume_icon.png"));
        volumeIcon.setTexture(volumeTex);

        menuOverlay.background(game.skin.getDrawable("menu_background"));
        // Rows from top to bottom: intensity icon and slider, volume icon and slider, then Resume
        // and Quit side by side.
        menuOverlay.row().colspan(2).padTop(10);
        menuOverlay.add(intensityIcon).padRight(25);
        menuOverlay.add(intensitySlider).width(500).padRight(50);
        menuOverlay.row().colspan(2);
        menuOverlay.add(volumeIcon).padRight(25);
        menuOverlay.add(volumeSlider).width(500).padRight(50);
        menuOverlay.row().colspan(2);
        menuOverlay.add(resumeButton).width(250).padLeft(90).padTop(50).padBottom(20);
        menuOverlay.add(quitButton).width(250).padLeft(90).padTop(50).padBottom(20);
        menuOverlay.setVisible(false);

        // expand gives the overlay cell the free space, which leaves the pause button in the row
        // below, aligned right.
        uiTable.add(menuOverlay).expand();
        uiTable.row();
        uiTable.add(pauseButton).right().padRight(10).padBottom(10);

        // Each of the eight files is loaded twice, as separate Sound objects, so the sixteen
        // entries give every file equal weight.
        fireworksSound1 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_1.wav"));
        fireworksSound2 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_2.wav"));
        fireworksSound3 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_3.wav"));
        fireworksSound4 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_4.wav"));
        fireworksSound5 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_5.wav"));
        fireworksSound6 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_1.wav"));
        fireworksSound7 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_2.wav"));
        fireworksSound8 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_3.wav"));
        fireworksSound9 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_4.wav"));
        fireworksSound10 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_5.wav"));
        fireworksSound11 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_6.wav"));
        fireworksSound12 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_7.wav"));
        fireworksSound13 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_6.wav"));
        fireworksSound14 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_7.wav"));
        fireworksSound15 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_8.wav"));
        fireworksSound16 = Gdx.audio.newSound(Gdx.files.internal("fireworks_sound_8.wav"));
        // The list must keep all sixteen entries, because random(15) addresses indices 0 to 15.
        fireworksSoundList = new ArrayList<Sound>();
        fireworksSoundList.add(fireworksSound1);
        fireworksSoundList.add(fireworksSound2);
        fireworksSoundList.add(fireworksSound3);
        fireworksSoundList.add(fireworksSound4);
        fireworksSoundList.add(fireworksSound5);
        fireworksSoundList.add(fireworksSound6);
        fireworksSoundList.add(fireworksSound7);
        fireworksSoundList.add(fireworksSound8);
        fireworksSoundList.add(fireworksSound9);
        fireworksSoundList.add(fireworksSound10);
        fireworksSoundList.add(fireworksSound11);
        fireworksSoundList.add(fireworksSound12);
        fireworksSoundList.add(fireworksSound13);
        fireworksSoundList.add(fireworksSound14);
        fireworksSoundList.add(fireworksSound15);
        fireworksSoundList.add(fireworksSound16);

        // Read here as well as in the listener, because the slider got its value before the
        // listener was attached.
        audioVolume = game.gamePreferences.getFloat("volume");
    }

    @Override
    public void update(float dt) {
    }

    @Override
    public void dispose() {
        // After the base class's dispose, this releases the three textures loaded here, the five
        // templates and all sixteen sounds. The pause image stays in the Skin.
        super.dispose();
        bgTex.dispose();
        intensityTex.dispose();
        volumeTex.dispose();
        for (ParticleActor fireworks : fireworksList)
            fireworks.dispose();
        for (Sound sound : fireworksSoundList)
            sound.dispose();
    }

    public void playRandomFireworksSound() {
        // MathUtils.random(15) is inclusive, giving indices 0 to 15 for the sixteen sounds.
        fireworksSoundList.get(MathUtils.random(15)).play(audioVolume);
    }

    public void toggleMenu() {
        // Only the flag changes here; the overlay follows when a button's touchUp copies menuVis
        // to it.
        menuVis = !menuVis;
    }
}
