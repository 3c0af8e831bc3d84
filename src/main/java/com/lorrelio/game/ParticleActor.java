package com.lorrelio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An Actor around a ParticleEffect; the effect follows the actor, and the actor leaves its
 * stage once the effect is complete.
 */
public class ParticleActor extends Actor {

    private ParticleEffect effect;

    public ParticleActor() {
        effect = new ParticleEffect();
    }

    // Both names are internal files; the images the .pfx names are looked up in imagesDir.
    public void load(String pfxFile, String imagesDir) {
        effect.load(Gdx.files.internal(pfxFile), Gdx.files.internal(imagesDir));
    }

    /**
     * A new actor with its own copy of the loaded effect, not yet started.
     */
    public ParticleActor clone() {
        ParticleActor copy = new ParticleActor();
        copy.effect = new ParticleEffect(effect);
        return copy;
    }

    public void start() {
        effect.start();
    }

    // Releases the images that load() read; clones share them.
    public void dispose() {
        effect.dispose();
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        effect.setPosition(getX(), getY());
        effect.update(dt);
        if (effect.isComplete())
            remove();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.draw(batch);
    }
}
