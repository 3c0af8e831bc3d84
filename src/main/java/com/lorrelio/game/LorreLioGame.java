/*
 * Fills the shared Skin with every named entry the screens look up: font, label style, nine-patch
 * panel, and text button and slider styles. It then opens the preferences with a default volume
 * and shows the menu. The Skin and the preferences must be ready before MenuScreen is built, so
 * its lookups succeed and GameScreen can read "volume".
 */
package com.lorrelio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class LorreLioGame extends BaseGame {

    /**
     * MenuScreen and SureScreen call showAds on this handler without a null check, so it must not
     * be null.
     */
    public LorreLioGame(AdHandler ad) {
        handler = ad;
    }

    @Override
    public void create() {
        BitmapFont uiFont = new BitmapFont(Gdx.files.internal("Swis721HvBt.fnt"));
        // Linear filtering smooths the glyphs when the font texture is drawn scaled.
        uiFont.getRegion().getTexture().setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        skin.add("uiFont", uiFont);
        Label.LabelStyle uiLabelStyle = new Label.LabelStyle(uiFont, Color.WHITE);
        skin.add("uiLabelStyle", uiLabelStyle);

        Texture menuTex = new Texture(Gdx.files.internal("menu_pane_background_31.png"));
        // Border sizes are left 5, right 7, top 5, bottom 7. Only the middle stretches when the
        // panel resizes.
        skin.add("menu_background", new NinePatch(menuTex, 5, 7, 5, 7));

        TextButton.TextButtonStyle uiTextButtonStyle = new TextButton.TextButtonStyle();
        uiTextButtonStyle.font = uiFont;
        uiTextButtonStyle.fontColor = Color.WHITE;
        Texture buttonTex =  new Texture(Gdx.files.internal("transparent_button_background_31.png"));
        skin.add("buttonTex", new NinePatch(buttonTex, 10, 10, 10, 10));
        // getDrawable turns the stored NinePatch into a drawable the button style can use.
        uiTextButtonStyle.up = skin.getDrawable("buttonTex");
        skin.add("uiTextButtonStyle", uiTextButtonStyle);

        Slider.SliderStyle uiSliderStyle = new Slider.SliderStyle();
        // The four slider textures are stored under names and then wrapped as drawables by
        // getDrawable.
        skin.add("SliderBack", new Texture(Gdx.files.internal("vbar-1.png")));
        skin.add("SliderKnob", new Texture(Gdx.files.internal("knob.png")));
        skin.add("SliderAfter", new Texture(Gdx.files.internal("vbar-1.png")));
        skin.add("SliderBefore", new Texture(Gdx.files.internal("vbar-2.png")));
        uiSliderStyle.background = skin.getDrawable("SliderBack");
        uiSliderStyle.knob = skin.getDrawable("SliderKnob");
        uiSliderStyle.knobAfter = skin.getDrawable("SliderAfter");
        uiSliderStyle.knobBefore = skin.getDrawable("SliderBefore");
        skin.add("uiSliderStyle", uiSliderStyle);

        gamePreferences = Gdx.app.getPreferences("gamePreferences");
        // The 0.8 default is written only when no volume is stored, so a value saved by
        // GameScreen's slider survives.
        if (!gamePreferences.contains("volume"))
            gamePreferences.putFloat("volume", 0.8f);
        gamePreferences.flush();

        setScreen(new MenuScreen(this));
    }
}
