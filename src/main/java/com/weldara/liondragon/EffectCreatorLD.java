/*
 * Builds visual effects by integer id: text popups, particle bursts for blood, fireworks and
 * healing, and an animated power icon. Each is wrapped in an EffectActor with a lifetime in
 * seconds. Ids not handled here fall back to the superclass. Movement is attached in overridden
 * bind methods, so the actions start only once the effect is bound to a StageController.
 */
package com.weldara.liondragon;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import brasavel.Effect;
import brasavel.EffectActor;
import brasavel.EffectCreator;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.ParticleActor;
import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;

public class EffectCreatorLD extends EffectCreator {

	/**
	 * The highest id handled here, equal to TEXTHEAL, and the value getMaxId reports.
	 */
	private static final int MAXEFFECTSID = 5;
	public static final int TEXT = 0;
	public static final int BLOOD = 1;
	public static final int NEWPOWER = 2;
	public static final int FIREWORKS = 3;
	public static final int HEALING = 4;
	public static final int TEXTHEAL = 5;

	public Effect get(int id) {
		Effect effect = null;

		switch (id) {
		case TEXT:
			effect = textEffect();
			break;
		case BLOOD:
			EffectActor blood = new EffectActor();
			effect = blood;
			ParticleActor pActor = new ParticleActor("data/particledamage",
					MyResourcesLD.getBattleTextureAtlas());
			blood.setActor(pActor);
			blood.setDuration(2);

			// A random emitter rotation makes repeated blood bursts point in different directions.
			pActor.rotateEmitters(MathUtils.random(360));
			pActor.scaleEmitters(7.5f);
			break;
		case TEXTHEAL:

			// Reuses the plain text effect and only swaps its colour for the heal colour,
			// replacing the reddish default set in textEffect.
			EffectActor healText = textEffect();
			effect = healText;

			healText.getActor().setColor(MyResourcesLD.healColor);
			break;

		case FIREWORKS:

			EffectActor fworks = new EffectActor();
			effect = fworks;
			ParticleActor particleActor = new ParticleActor(
					"data/particlefireworks", MyResourcesLD.getBattleTextureAtlas());
			fworks.setActor(particleActor);
			fworks.setDuration(3);

			break;
		case HEALING:
			EffectActor healing = new EffectActor();
			effect = healing;
			ParticleActor pActor2 = new ParticleActor("data/particlehealing",
					MyResourcesLD.getBattleTextureAtlas());
			healing.setActor(pActor2);
			healing.setDuration(2);

			break;
		case NEWPOWER:
			final EffectActor el = new EffectActor() {

				@Override
				public void bind(StageController controller) {
					super.bind(controller);
					// The icon starts at scale 0. Over 1 second it grows to half scale while
					// moving by (0, -15). It then travels to (280, 470) in 0.6 seconds, shrinking
					// to nothing during the last 0.3 seconds of that move. That is 1.6 seconds in
					// all, within the 3-second duration.
					final float burstTime = 0.6f;

					getActor().addAction(
							Actions.sequence(

									Actions.scaleTo(0, 0),

									Actions.parallel(Actions.scaleTo(0.5f, 0.5f, 1f),
											Actions.moveBy(0, -15, 1f)),

									Actions.parallel(Actions.moveTo(280, 470, burstTime),

											Actions.sequence(Actions.delay(burstTime - 0.3f),
													Actions.scaleTo(0, 0, 0.3f)))));

				}

			};
			effect = el;
			SpriteActor spriteActor = AssetManagerMaster.getInstance()
					.getSpriteActor("powericon");
			spriteActor.setScale(0.2f);

			el.setActor(spriteActor);

			el.setDuration(3);
			break;
		default:
			effect = super.get(id);
			break;
		}
		return effect;
	}

	private EffectActor textEffect() {
		EffectActor el;
		el = new EffectActor() {

			@Override
			public void bind(StageController controller) {
				super.bind(controller);
				// Rises 40 units with a random sideways offset from -10 to 10 over 0.4 seconds,
				// the same as the effect's duration.
				getActor().addAction(
						Actions.moveBy(MathUtils.random(-10, 10), 40, 0.4f));
			}

		};
		el.setDuration(0.4f);
		FontActor fActor = new FontActor();
		fActor.setScale(0.7f);

		fActor.setFont(MyResourcesLD.getFont32());
		el.setActor(fActor);
		// The default text colour is a light red; TEXTHEAL overrides it.
		fActor.getColor().set(1f, 0.4f, 0.4f, 1);
		fActor.setShadow(true);
		return el;
	}

	public int getMaxId() {
		return MAXEFFECTSID;
	}

}
