/*
 * A Tween Engine accessor that reads and writes a body's linear velocity as two values, converting
 * between game units and Box2D units through BodyData's world ratio, whatever the tween type.
 */
package renreVia;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.physics.box2d.Body;

import reusable.logic.BodyData;

/**
 * Tweens a Box2D body. Type 0 is the linear velocity, in game units.
 */
public class BodyToTween implements TweenAccessor<Body> {

	public static final int VELOCITY = 0;

	@Override
	public int getValues(Body target, int tweenType, float[] returnValues) {
		// Dividing by the ratio gives game units, and setValues multiplies back: with a ratio of
		// 0.5, a Box2D x velocity of 2 reads as 4.
		returnValues[0] = target.getLinearVelocity().x / BodyData.getWorldRatio().x;
		returnValues[1] = target.getLinearVelocity().y / BodyData.getWorldRatio().y;
		return 2;
	}

	@Override
	public void setValues(Body target, int tweenType, float[] newValues) {
		target.setLinearVelocity(newValues[0] * BodyData.getWorldRatio().x,
				newValues[1] * BodyData.getWorldRatio().y);
	}
}
