/*
 * Turns directional button presses into velocity changes on a body. Each actor bound with
 * bind(Actor, Directions) sets or clears one axis of the shared buttonInput vector. The updatable
 * u is registered by bind(GameObjectData, StageController), which also sets bodyData. On each
 * update, u reads buttonInput and either accelerates an axis toward maxSpeed or slows it toward
 * zero, then writes the velocity back.
 */
package reusable.experimental;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

public class ButtonToMovement{

	private BodyData bodyData;
	
	/**
	 * Each axis holds -1, 0 or 1. The touch listeners write it and u reads it on every update.
	 */
	Vector2 buttonInput = new Vector2();
	Vector2 maxSpeed = new Vector2(150,150);
	/**
	 * Units are per second. Both accell and deAccell are multiplied by delta before they are
	 * applied.
	 */
	Vector2 accell = new Vector2(800f,800f);
	Vector2 deAccell = new Vector2(150f,150f);
	
	public enum Directions{
		UP,DOWN,LEFT,RIGHT
	}
	
	GameObjectData target;

	public void bind(GameObjectData target, StageController control) {
		control.addUpdatable(u);
		this.target = target;
		bodyData = BodyData.getBodyData(target);
	}

	public void bind(Actor actor, final Directions d) {
		actor.addListener(new ClickListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				switch (d) {
				case UP:
					buttonInput.y = 1;
					break;
				case DOWN:
					buttonInput.y = -1;
					break;
				case LEFT:
					buttonInput.x = -1;
					break;
				case RIGHT:
					buttonInput.x = 1;
					break;
				}
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				switch (d) {
				case UP:
					System.out.println(buttonInput.y+"BI y");
					// An axis is cleared only while it still holds this direction's value.
					// Example: press UP, then DOWN (y = -1), then release UP. DOWN stays active
					// because y is no longer 1.
					if (buttonInput.y == 1) {
						buttonInput.y = 0;
					}
					break;
				case DOWN:
					if (buttonInput.y == -1) {
						buttonInput.y = 0;
					}
					break;
				case LEFT:
					if (buttonInput.x == -1) {
						buttonInput.x = 0;
					}
					break;
				case RIGHT:
					if (buttonInput.x == 1) {
						buttonInput.x = 0;
					}
					break;
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	
	/**
	 * This updatable does the actual movement and reads bodyData, so it depends on
	 * bind(GameObjectData, StageController) having set the target.
	 */
	Updatable u = new Updatable(){

		@Override
		public void update(float delta) {

			Vector2 velocity = bodyData.getVelocity();

			// slow down towards 0 on axes without input
			if (buttonInput.y == 0) {
				// Deceleration is clamped so it never overshoots zero. Example: velocity.y = 10,
				// delta = 0.1 gives 10 - 15 = -5, which is clamped to 0.
				if (velocity.y > 0) {
					velocity.y -= deAccell.y * delta;
					if (velocity.y < 0)
						velocity.y = 0;
				}
				if (velocity.y < 0) {
					velocity.y += deAccell.y * delta;
					if (velocity.y > 0)
						velocity.y = 0;
				}
			}

			if (buttonInput.x == 0) {
				if (velocity.x > 0) {
					velocity.x -= deAccell.x * delta;
					if (velocity.x < 0)
						velocity.x = 0;
				}
				if (velocity.x < 0) {
					velocity.x += deAccell.x * delta;
					if (velocity.x > 0)
						velocity.x = 0;
				}
			}

			if (buttonInput.y > 0) {
				// Acceleration may pass maxSpeed within one step, and the next check clamps it.
				// Example: velocity 140, delta 0.016 gives 140 + 12.8 = 152.8, clamped to 150.
				if (velocity.y < maxSpeed.y) {
					velocity.y += accell.y * delta;
				}
				if (velocity.y > maxSpeed.y) {
					velocity.y = maxSpeed.y;
				}
			}

			if (buttonInput.y < 0) {
				if (velocity.y > -maxSpeed.y) {
					velocity.y -= accell.y * delta;
				}
				if (velocity.y < -maxSpeed.y) {
					velocity.y = -maxSpeed.y;
				}
			}

			if (buttonInput.x > 0) {
				if (velocity.x < maxSpeed.x) {
					velocity.x += accell.x * delta;
				}
				if (velocity.x > maxSpeed.x) {
					velocity.x = maxSpeed.x;
				}
			}
			if (buttonInput.x < 0) {
				if (velocity.x > -maxSpeed.x) {
					velocity.x -= accell.x * delta;
				}
				if (velocity.x < -maxSpeed.x) {
					velocity.x = -maxSpeed.x;
				}
			}
			// The adjusted vector is passed back with setVelocity so the body receives the new
			// values.
			bodyData.setVelocity(velocity);

		}
	    
	};
	
}
