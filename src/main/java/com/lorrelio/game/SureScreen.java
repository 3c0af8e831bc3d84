/*
 * Asks for confirmation before quitting. Yes disposes this screen and asks the app to exit; No
 * sets a fresh MenuScreen. Ads are shown while the prompt is open, and MenuScreen hides them again
 * when it is created.
 */
package com.lorrelio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class SureScreen extends BaseScreen {

    private BaseActor background;
    private TextButton yesButton;
    private TextButton noButton;

    public SureScreen(BaseGame g) {
        super(g);
    }

    @Override
    public void create() {
        background = new BaseActor();
        Texture bgTex = new Texture(Gdx.files.internal("sure_screen_background.png"));
        background.setTexture(bgTex);
        background.setPosition(0, 0);  // align to world origin
        mainStage.addActor(background);

        // "uiLabelStyle" must match the name LorreLioGame registered in the Skin.
        Label sureLabel = new Label("You sure, you want to quit?", game.skin, "uiLabelStyle");

        yesButton = new TextButton("Yes", game.skin, "uiTextButtonStyle");
        yesButton.addListener(
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // dispose runs first, then exit asks the application to close once the
                        // current frame finishes.
                        dispose();
                        Gdx.app.exit();
                        return false;
                    }

                }
        );

        noButton = new TextButton("No", game.skin, "uiTextButtonStyle");
        noButton.addListener(
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // A new MenuScreen is built, and it loads its own textures.
                        game.setScreen(new MenuScreen(game));
                        return false;
                    }

                }
        );

        Table sureTable = new Table();
        sureTable.background(game.skin.getDrawable("menu_background"));
        // The label spans both columns above the Yes and No buttons, which sit side by side at 300
        // by 110 each.
        sureTable.add(sureLabel).width(500).height(110).padBottom(10).colspan(2);
        sureTable.row();
        sureTable.add(yesButton).width(300).height(110).padRight(10).padLeft(10).padBottom(10);
        sureTable.add(noButton).width(300).height(110).padRight(10).padLeft(10).padBottom(10);
        uiTable.add(sureTable);

        // Shows ads only on this screen; every other shown screen that sets ads turns them off.
        game.handler.showAds(true);
    }

    @Override
    public void update(float dt) {
    }
}
