/*
 * Holds one static TweenManager shared by the whole game. hook adds an Updatable to the game's
 * update center that advances the manager by each frame's delta, so calling hook twice would
 * advance tweens twice per frame.
 */
package reusable.experimental;

import aurelienribon.tweenengine.TweenManager;

import reusable.logic.Updatable;

/**
 * The game's one global tween manager, advanced every frame by the game's update center.
 */
public class TweenModule {

	private static TweenManager manager = new TweenManager();

	public static void hook(BasicGame game) {
		game.getUpdateCenter().add(new Updatable() {
			@Override
			public void update(float delta) {
				manager.update(delta);
				super.update(delta);
			}
		});
	}

	public static TweenManager getManager() {
		return manager;
	}
}
