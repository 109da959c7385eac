/*
 * A base per-frame callback with an empty update, subclassed by TweenModule, DefenseLogic and
 * RecoilData.
 */
package reusable.logic;

/**
 * Anything that is advanced once per frame with the frame delta, by an UpdateCenter or a
 * StageController. Subclasses override update and call super.
 */
public class Updatable {

	public void update(float delta) {
	}
}
