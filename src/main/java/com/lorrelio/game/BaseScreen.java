package com.lorrelio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * Base class for the screens; holds the game, a stage for the world and one for the UI,
 * both viewing the same 1200 x 800 world.
 */
public abstract class BaseScreen implements Screen {

    protected BaseGame game;
    protected Stage mainStage;
    protected Stage uiStage;
    // Fills uiStage; screens add their widgets to it.
    protected Table uiTable;

    final int viewWidth = 1200;
    final int viewHeight = 800;

    public BaseScreen(BaseGame g) {
        game = g;
        mainStage = new Stage(new FitViewport(viewWidth, viewHeight));
        uiStage = new Stage(new FitViewport(viewWidth, viewHeight));
        uiTable = new Table();
        uiTable.setFillParent(true);
        uiStage.addActor(uiTable);
        create();
    }

    /**
     * BaseScreen abstract methods must be implemented by child classes
     */
    //Called by the constructor, once the stages are built
    public abstract void create();

    //Called each frame, after the stages have acted
    public abstract void update(float dt);

    @Override
    public void render(float dt) {
        uiStage.act(dt);
        mainStage.act(dt);
        update(dt);

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        mainStage.draw();
        uiStage.draw();
    }

    @Override
    public void show() {
        // The UI takes a touch first; one it leaves unhandled reaches mainStage.
        Gdx.input.setInputProcessor(new InputMultiplexer(uiStage, mainStage));
    }

    @Override
    public void resize(int width, int height) {
        mainStage.getViewport().update(width, height, true);
        uiStage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        mainStage.dispose();
        uiStage.dispose();
    }
}
