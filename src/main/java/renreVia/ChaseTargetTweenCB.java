/*
 * A tween callback that, each time it fires, points the user's body straight at the target's
 * current position at a fixed speed. The target, the user and the speed must be set before it
 * fires.
 */
package renreVia;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

/**
 * Sends the user toward where the target is when the callback fires, at the given speed.
 */
public class ChaseTargetTweenCB implements TweenCallback {

	GameObjectData target;
	GameObjectData user;
	float speed;
	Vector2 direction = new Vector2();

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		BodyData userBody = BodyData.getBodyData(user);
		direction.set(BodyData.getBodyData(target).getPosition());
		// The velocity is the target position minus the user position, normalised and scaled. A
		// user at (0,0), a target at (3,4) and speed 10 give (6,8). The same vector is reused on
		// every event.
		direction.sub(userBody.getPosition()).nor().scl(speed);
		userBody.setVelocity(direction);
	}

	public void setTarget(GameObjectData target) {
		this.target = target;
	}

	public void setUser(GameObjectData user) {
		this.user = user;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}
}
