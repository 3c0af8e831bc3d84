/*
 * Shows the main menu: a background, a title image and a panel with start, volume and quit
 * buttons. Each button sets GameScreen, VolumeScreen or SureScreen, then disposes this menu's two
 * textures. The menu also tells the ad handler to hide ads. Each MenuScreen loads its own
 * textures, so every return to the menu builds a fresh instance.
 */
package com.lorrelio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class MenuScreen extends BaseScreen {

    private BaseActor background;
    private BaseActor mainTitle;
    // Released by dispose, as each MenuScreen loads its own.
    private Texture bgTex, titleTex;
    private TextButton startButton;
    private TextButton volumeButton;
    private TextButton quitButton;

    public MenuScreen(BaseGame g) {
        super(g);
    }

    @Override
    public void create() {
        background = new BaseActor();
        bgTex = new Texture(Gdx.files.internal("main_menu_background.png"));
        background.setTexture(bgTex);
        background.setPosition(0, 0);  // align to world origin
        mainStage.addActor(background);

        mainTitle = new BaseActor();
        titleTex = new Texture(Gdx.files.internal("main_title.png"));
        mainTitle.setTexture(titleTex);
        // Fixed position for the title on the UI stage, above the panel.
        mainTitle.setPosition(245, 570);
        uiStage.addActor(mainTitle);

        startButton = new TextButton("start", game.skin, "uiTextButtonStyle");
        startButton.addListener(
                new InputListener() {
                    // Acts on press. The next screen is set before dispose, so these textures are
                    // released once this screen is no longer current. Returning false leaves the
                    // touch unhandled.
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        game.setScreen(new GameScreen(game));
                        dispose();
                        return false;
                    }
                }
		);
        
        // Routes to a confirmation screen instead of exiting directly.
        quitButton = new TextButton("quit", game.skin, "uiTextButtonStyle");
        quitButton.addListener(
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        game.setScreen(new SureScreen(game));
                        dispose();
                        return false;
                    }
                }
        );

        volumeButton = new TextButton("volume", game.skin, "uiTextButtonStyle");
        volumeButton.addListener(
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        game.setScreen(new VolumeScreen(game));
                        dispose();
                        return false;
                    }

                }
        );


        Table menuTable = new Table();
        menuTable.background(game.skin.getDrawable("menu_background"));
        // An empty 718 by 100 first cell reserves space at the top of the panel and sets its
        // minimum width. colspan 2 on each row keeps every widget in one centred column.
        menuTable.add().width(718).height(100).padBottom(10).colspan(2);
        menuTable.row();
        menuTable.add(startButton).width(450).height(100).padBottom(10).colspan(2);
        menuTable.row();
        menuTable.add(volumeButton).width(450).height(100).padBottom(10).colspan(2);
        menuTable.row();
        menuTable.add(quitButton).width(450).height(100).padBottom(50).colspan(2);
        
        uiTable.add(menuTable);

        // Hides ads while the menu is shown. SureScreen turns them on again.
        game.handler.showAds(false);
    }

    @Override
    public void update(float dt) {
    }

    @Override
    public void dispose() {
        super.dispose();
        bgTex.dispose();
        titleTex.dispose();
    }
}
