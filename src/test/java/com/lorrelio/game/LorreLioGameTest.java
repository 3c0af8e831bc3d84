/*
 * Starts LorreLioGame in its own LWJGL3 window on a separate thread, with preferences in a
 * temporary folder, then drives it from the test thread. Work on game state is posted to the
 * render thread, and the test waits for its result. A tap converts an actor-local point to screen
 * coordinates and feeds touchDown and touchUp to the current input processor. Buttons and sliders
 * are found by walking the UI stage's actor tree. Each test must call start() first, because the
 * @After method reads the thread it creates and fails the test if the app thread threw.
 */
package com.lorrelio.game;

import static org.junit.Assert.*;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests of the menu, the sky, the overlay and the Volume and Sure screens, each through the game
 * started as DesktopLauncher starts it.
 */
public class LorreLioGameTest {

    /**
     * JUnit makes a new folder for each test, so a saved volume carries over only within one test,
     * as between the two starts of the first test.
     */
    @Rule
    public TemporaryFolder prefsDir = new TemporaryFolder();

    private StandInAdHandler ads;
    private LorreLioGame game;
    private Thread thread;
    /**
     * Written on the app thread and read by the test thread in exit(), hence volatile.
     */
    private volatile Throwable failure;

    // Starts the game in a window of its own thread, its preferences in prefsDir.
    private void start() throws Exception {
        ads = new StandInAdHandler();
        game = new LorreLioGame(ads);
        // The window listener counts this down once the window exists, so start() returns only
        // when the game is running and can take posted work.
        final CountDownLatch created = new CountDownLatch(1);
        final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(1200, 800);
        config.setPreferencesConfig(prefsDir.getRoot().getPath(), Files.FileType.Absolute);
        config.setWindowListener(new Lwjgl3WindowAdapter() {
            @Override
            public void created(Lwjgl3Window window) {
                created.countDown();
            }
        });
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The constructor runs the main loop and returns only when the app exits, so
                    // this thread lives as long as the window.
                    new Lwjgl3Application(game, config);
                } catch (Throwable t) {
                    // An exception on this thread would not fail the test by itself, so it is kept
                    // for exit() to assert on.
                    failure = t;
                }
            }
        });
        thread.start();
        assertTrue(created.await(30, TimeUnit.SECONDS));
    }

    @After
    public void exit() throws Exception {
        // The app may already have ended, as after tapping Yes, and then there is nothing to exit.
        if (thread.isAlive())
            Gdx.app.exit();
        thread.join(30000);
        assertNull(failure);
    }

    // Runs the call on the render thread and waits for its result.
    private <T> T on(Callable<T> call) throws Exception {
        // get() waits up to 30 s and rethrows anything the call threw, wrapped in an
        // ExecutionException.
        FutureTask<T> task = new FutureTask<T>(call);
        Gdx.app.postRunnable(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    private void waitUntil(Callable<Boolean> condition) throws Exception {
        // Polls up to 100 times, 100 ms apart, about 10 s in all, then checks once more so a
        // condition still false fails the test.
        for (int i = 0; i < 100 && !condition.call(); i++)
            Thread.sleep(100);
        assertTrue(condition.call());
    }

    // Touches the actor at its local x, halfway up, through the input processor.
    private void tap(final Actor actor, final float x) throws Exception {
        on(() -> {
            // Going through the stage and its viewport lets x be given in the actor's own units;
            // halfway up keeps the touch inside the actor.
            Vector2 p = actor.getStage().stageToScreenCoordinates(
                    actor.localToStageCoordinates(new Vector2(x, actor.getHeight() / 2)));
            // The processor is the InputMultiplexer that show() installed, so the UI stage sees
            // the touch before the main stage.
            Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
            // A touch that changed the screen is released on the new screen's processor.
            Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0);
            return null;
        });
    }

    private void tap(Actor actor) throws Exception {
        tap(actor, actor.getWidth() / 2);
    }

    // Read on the render thread only.
    private BaseScreen screen() {
        return (BaseScreen) game.getScreen();
    }

    // Every actor of the type under the group, depth first.
    private <T> ArrayList<T> all(Group group, Class<T> type) {
        ArrayList<T> found = new ArrayList<T>();
        // Recurses into every Group, so widgets nested in tables are found; a matching actor is
        // listed before its own children.
        for (Actor a : group.getChildren()) {
            if (type.isInstance(a))
                found.add(type.cast(a));
            if (a instanceof Group)
                found.addAll(all((Group) a, type));
        }
        return found;
    }

    private TextButton button(String text) throws Exception {
        // Labels are compared exactly, so "quit" on the menu and "Quit" on the overlay are
        // different buttons; the first match wins.
        for (TextButton b : on(() -> all(screen().uiStage.getRoot(), TextButton.class)))
            if (b.getText().toString().equals(text))
                return b;
        throw new AssertionError("no button " + text);
    }

    // GameScreen adds the pause button to uiTable last.
    private Actor pauseButton() throws Exception {
        return on(() -> screen().uiTable.getChildren().peek());
    }

    private Slider slider(int index) throws Exception {
        // The index follows tree order; on the game screen the tests use 0 for intensity and 1 for
        // volume.
        return on(() -> all(screen().uiStage.getRoot(), Slider.class).get(index));
    }

    private int fireworks() throws Exception {
        // Only the main stage is searched, where each firework is a ParticleActor that removes
        // itself once complete.
        return on(() -> all(screen().mainStage.getRoot(), ParticleActor.class).size());
    }

    private float volume() throws Exception {
        // Reads the saved preference, not a slider, so it shows what later screens will load.
        return on(() -> game.gamePreferences.getFloat("volume"));
    }

    // The knob is 30 wide, so a slider's range runs from x 15 to its width less 15.
    private void slide(Slider slider, float fraction) throws Exception {
        // For a slider 230 wide, fraction 0.5 taps x = 15 + 200 * 0.5 = 115.
        tap(slider, 15 + (slider.getWidth() - 30) * fraction);
    }

    @Test
    public void startShowsMenuWithAdsHiddenAndKeepsASavedVolume() throws Exception {
        start();
        assertTrue(on(this::screen) instanceof MenuScreen);
        assertFalse(ads.adsShown);
        // A fresh preferences folder gives a volume of 0.8.
        assertEquals(0.8f, volume(), 0);
        // flush() writes the value out, so the second start reads 0.3.
        on(() -> { game.gamePreferences.putFloat("volume", 0.3f).flush(); return null; });
        // Exiting here lets start() run again in the same test; the @After call then finds the
        // thread already ended.
        exit();
        start();
        assertEquals(0.3f, volume(), 0);
    }

    @Test
    public void tapOnSkyLaunchesEightFireworksThatLeaveWhenComplete() throws Exception {
        start();
        tap(button("start"));
        // The sky is the main stage's first actor; by default one tap on it launches eight
        // fireworks.
        tap(on(() -> screen().mainStage.getActors().first()));
        assertEquals(8, fireworks());
        waitUntil(() -> fireworks() == 0);
    }

    @Test
    public void pauseTogglesOverlayAndResumeHidesItAndQuitGoesToMenu() throws Exception {
        start();
        tap(button("start"));
        // The overlay is uiTable's first child and the pause button its last.
        Actor overlay = on(() -> screen().uiTable.getChildren().first());
        Actor pause = pauseButton();
        tap(pause);
        assertTrue(on(overlay::isVisible));
        tap(pause);
        assertFalse(on(overlay::isVisible));
        tap(pause);
        tap(button("Resume"));
        assertFalse(on(overlay::isVisible));
        tap(pause);
        tap(button("Quit"));
        assertTrue(on(this::screen) instanceof MenuScreen);
        // Another trip to the sky and back leaves no texture of the screens behind.
        int textures = on(Texture::getNumManagedTextures);
        tap(button("start"));
        tap(pauseButton());
        tap(button("Quit"));
        assertEquals(textures, (int) on(Texture::getNumManagedTextures));
    }

    @Test
    public void intensitySliderSetsFireworksPerTap() throws Exception {
        start();
        tap(button("start"));
        Actor sky = on(() -> screen().mainStage.getActors().first());
        Actor pause = pauseButton();
        tap(pause);
        // With the slider at its low end, a tap launches no fireworks.
        slide(slider(0), 0);
        tap(pause);
        tap(sky);
        assertEquals(0, fireworks());
        tap(pause);
        // 3/25 of the way along the slider yields 3 fireworks per tap.
        slide(slider(0), 3 / 25f);
        tap(pause);
        tap(sky);
        assertEquals(3, fireworks());
    }

    @Test
    public void volumeSlidersSaveVolumeForLaterScreens() throws Exception {
        start();
        tap(button("volume"));
        // The volume screen has one slider; the 0.001 tolerance allows for taps landing on whole
        // pixels.
        slide(slider(0), 0.5f);
        assertEquals(0.5f, volume(), 0.001f);
        tap(button("back"));
        assertTrue(on(this::screen) instanceof MenuScreen);
        tap(button("start"));
        // The game screen's volume slider starts at the value saved on the volume screen.
        assertEquals(0.5f, on(slider(1)::getValue), 0.001f);
        tap(pauseButton());
        slide(slider(1), 0.2f);
        assertEquals(0.2f, volume(), 0.001f);
    }

    @Test
    public void quitAsksWithAdsShownNoReturnsAndYesEndsTheProgram() throws Exception {
        start();
        tap(button("quit"));
        assertTrue(on(this::screen) instanceof SureScreen);
        // Opening the Sure screen turns ads on, and leaving it with No turns them off.
        assertTrue(ads.adsShown);
        tap(button("No"));
        assertTrue(on(this::screen) instanceof MenuScreen);
        assertFalse(ads.adsShown);
        tap(button("quit"));
        tap(button("Yes"));
        // Yes ends the app, so its thread must finish within 30 s.
        thread.join(30000);
        assertFalse(thread.isAlive());
    }
}
