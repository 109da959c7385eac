/*
 * Spawns four fireworks effects spread over the screen, either at once or after a delay through
 * the shared tween manager, whose callback calls the immediate version.
 */
package com.weldara.liondragon;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import brasavel.EffectManager;

import reusable.experimental.TweenModule;

public class FireWorksSummoner {
	Vector2 position = new Vector2();
	TweenCallback tweenCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			summonFireWorks();
		}
	};
	
	public void summonFireWorks() {
		for (int i = 0; i < 4; i++) {
			// The base points are (100,40), (200,120), (100,200) and (200,280), each shifted by
			// −25 to +25 on both axes; the single Vector2 is reused for every effect.
			position.set(i%2*100+100, i*80+40);
			position.x+=MathUtils.random(50) - 25;
			position.y+=MathUtils.random(50) - 25;
			EffectManager.getInstance().summonEffectAtPosition(EffectCreatorLD.FIREWORKS,
					position);
		}
	}

	public void summonFireWorks(float delay) {
		TweenModule.getManager().add(Tween.call(tweenCallback).delay(delay));

	}
}
