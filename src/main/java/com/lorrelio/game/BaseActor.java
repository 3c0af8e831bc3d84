/*
 * Draws one texture over the actor's bounds, tinted by the actor's color.
 */
package com.lorrelio.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An Actor that draws one Texture, sized to it.
 */
public class BaseActor extends Actor {

    private Texture texture;

    /**
     * Must run before the first draw, since draw uses the texture it stores.
     */
    public void setTexture(Texture t) {
        texture = t;
        setSize(t.getWidth(), t.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        // Scaling alpha by parentAlpha makes the actor fade along with its parent group.
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }
}
