/*
 * Moves an object's body to a named bone of another object, either at once or after a delay
 * counted down by a registered Updatable. hook needs the object's BodyData to be attached already,
 * because it reads it at hook time.
 */
package reusable.logic;

import belviTo.BoneActor;

import com.badlogic.gdx.math.Vector2;

import reusable.experimental.StageController;

public class BodyPositioner {

	private BodyData bodyData;
	private GameObjectData targetObj;
	private String boneName;

	public void hook(GameObjectData obj, StageController control) {
		obj.addData(this.getClass(), this);
		bodyData = BodyData.getBodyData(obj);
		control.addUpdatable(u);
	}

	public static BodyPositioner get(GameObjectData projectile) {
		return (BodyPositioner) projectile.getData(BodyPositioner.class);
	}

	float positionDelay = -1;
	Updatable u = new Updatable() {
		@Override
		public void update(float delta) {
			if (positionDelay >= 0) {
				positionDelay -= delta;
				if (positionDelay < 0) {
					if (boneName != null) {
						summonAtBoneFinish();
					}
				}
			}
			super.update(delta);
		}
	};

	public static void create(GameObjectData obj, StageController control) {
		BodyPositioner bodyPositioner = new BodyPositioner();
		bodyPositioner.hook(obj, control);
	}

	private void summonAtBoneFinish() {
		// position is the shared vector from getPosition; after bonePosition gets it, the target
		// body's position is added and the sum becomes this body's position.
		Vector2 position = bodyData.getPosition();
		BoneActor.get(targetObj).bonePosition(boneName, position);
		position.add(BodyData.getBodyData(targetObj).getPosition());
		bodyData.setPosition(position);
		// Clearing boneName keeps the delayed update from placing the body a second time.
		boneName = null;
		targetObj = null;
	}

	public void summonAtBone(GameObjectData user, String boneName, float delay) {
		this.targetObj = user;
		this.boneName = boneName;
		// A delay of 0 places the body now; a negative delay leaves the timer idle, so the body is
		// never placed.
		if (delay == 0) {
			summonAtBoneFinish();
		} else {
			positionDelay = delay;
		}
	}
}
