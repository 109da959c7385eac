/*
 * Wraps a Box2D body for one game object, converting between game units and world units through
 * the shared worldRatio. hook(GameObjectData) registers it as the object's PHYSICSBODY data, makes
 * the object the body's user data and reacts to ENTEREDSCREEN and LEFT. hook(StageController)
 * registers the per-frame Updatable. Activation is requested through requestChangeActive and
 * applied on the next update, which also runs a re-enable timer and a restitution-restore timer.
 */
package reusable.logic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;
import reusable.logic.GameObjectData.Datas;
import reusable.logic.GameObjectData.StateMessage;
import reusable.logic.GameObjectData.StateMessageListener;

public class BodyData {
	/**
	 * Static, so every body shares one scale: setters multiply by it and getters divide. For
	 * example, with (2, 2), setPosition(3, 4) puts the body at (6, 8) and getPosition returns (3,
	 * 4).
	 */
	static Vector2 worldRatio = new Vector2(1f / 1f, 1f / 1f);
	private GameObjectData obj;
	Body body;
	/**
	 * Last position given to setPosition, in game units before scaling; ENTEREDSCREEN moves the
	 * body back there.
	 */
	private Vector2 recordedPositionOutsideScale = new Vector2();
	/**
	 * Turning a Box2D body off and on drops its contacts and rebuilds its broad-phase proxies, so
	 * overlaps are found again on the next step; an inactive body is left alone.
	 */
	Runnable resetContacts = new Runnable() {
		public void run() {
			if (body.isActive()) {
				body.setActive(false);
				body.setActive(true);
			}
		}
	};

	Runnable breakJoints = new Runnable() {
		public void run() {
			if (body.isActive()) {
				Array<JointEdge> jointList = body.getJointList();
				World world = body.getWorld();
				// destroyJoint removes the edge from this live list, so it is walked from the end.
				for (int i = jointList.size - 1; i >= 0; i--) {
					JointEdge jointEdge = jointList.get(i);
					world.destroyJoint(jointEdge.joint);
				}
			}
		}
	};

	public Runnable getBreakJoints() {
		return breakJoints;
	}

	/**
	 * 
	 * 
	 * PUBLIC STATIC VARS AND METHODS
	 * 
	 * 
	 */
	public static Vector2 getWorldRatio() {
		return worldRatio;
	}

	/**
	 * 
	 * 
	 * PUBLIC METHODS
	 * 
	 * 
	 */
	public BodyData(Body body) {
		this.body = body;
	}

	public void hook(GameObjectData obj) {
		this.obj = obj;
		obj.addData(this, Datas.PHYSICSBODY);
		body.setUserData(obj);
		obj.addStateMessageListener(new StateMessageListener() {
			@Override
			public void message(StateMessage m) {
				switch (m) {
				// Sets the request to true as well, so the next update does not switch the body
				// back off.
				case ENTEREDSCREEN:
					body.setActive(true);
					setPosition(recordedPositionOutsideScale);
					requestChangeActive = true;
					body.setLinearVelocity(0, 0);
					break;
				case LEFT:
					Array<JointEdge> jointList = body.getJointList();
					for (int i = jointList.size - 1; i >= 0; i--) {
						body.getWorld().destroyJoint(jointList.get(i).joint);
					}
					body.setLinearVelocity(0, 0);
					// setActive keeps the request flag equal to the body's state, so update leaves
					// the body inactive.
					setActive(false);
					break;
				case RESET:
					break;
				default:
					break;

				}
				super.message(m);
			}
		});
	}

	public void hook(StageController controller) {
		controller.addUpdatable(getU());
	}

	public GameObjectData getObj() {
		return obj;
	}

	/**
	 * Each frame it applies the requested active state, then advances two timers where a negative
	 * value means idle; a timer that drops below zero fires once and then stays negative.
	 */
	Updatable u = new Updatable() {
		@Override
		public void update(float delta) {
			if (body.isActive() != requestChangeActive) {
				body.setActive(requestChangeActive);
			}
			if (disactivateTime >= 0) {
				disactivateTime -= delta;
				// For example, disactivateTime(0.5) followed by updates of 0.3 and 0.3 gives 0.2
				// and then -0.1, which requests reactivation.
				if (disactivateTime < 0) {
					requestChangeActive = true;
				}
			}
			if (restitutionRestore >= 0) {
				restitutionRestore -= delta;
				if (restitutionRestore < 0) {
					setRestitution(regularRestitution);
				}
			}
		}
	};

	public Body getBody() {
		return body;
	}

	public void setCollisionMask(short category, short collision) {
		// Only the first fixture changes, and a body with no fixtures makes get(0) throw; the new
		// bits reach Box2D through setFilterData.
		Filter filterData = body.getFixtureList().get(0).getFilterData();
		filterData.categoryBits = category;
		filterData.maskBits = collision;
		body.getFixtureList().get(0).setFilterData(filterData);
	}

	public static BodyData getBodyData(GameObjectData object) {
		return (BodyData) object.getData(Datas.PHYSICSBODY);
	}

	public void setPosition(float x, float y) {
		recordedPositionOutsideScale.set(x, y);
		x *= worldRatio.x;
		y *= worldRatio.y;
		body.setTransform(x, y, body.getAngle());
	}

	public void setVelocity(float x, float y) {
		x *= worldRatio.x;
		y *= worldRatio.y;
		body.setLinearVelocity(x, y);
	}

	Vector2 velocityTemp = new Vector2();

	/**
	 * Returns the shared velocityTemp, which the next call overwrites, so callers must copy it to
	 * keep it.
	 */
	public Vector2 getVelocity() {
		velocityTemp.set(body.getLinearVelocity());
		velocityTemp.set(velocityTemp.x / worldRatio.x, velocityTemp.y / worldRatio.y);
		return velocityTemp;
	}

	public void setVelocity(Vector2 speed) {
		setVelocity(speed.x, speed.y);
	}

	public void setSensor(boolean sensor) {
		body.getFixtureList().get(0).setSensor(sensor);
	}

	public void setPosition(Vector2 position) {
		setPosition(position.x, position.y);
	}

	/**
	 * 
	 * if you make it inactive. any object inside it's area will notice the
	 * intersection right away.
	 * 
	 */

	private boolean requestChangeActive = true;

	public Updatable getU() {
		return u;
	}

	public void enableBody(boolean enable) {
		// Only records the request; the body changes on the next update of u, which runs only
		// after hook(StageController).
		requestChangeActive = enable;
	}

	private void setActive(boolean active) {
		body.setActive(active);
		requestChangeActive = active;
	}

	Vector2 tempPosition = new Vector2();

	/**
	 * Returns the shared tempPosition, overwritten by the next call.
	 */
	public Vector2 getPosition() {
		Vector2 position = body.getPosition();
		tempPosition.set(position);
		tempPosition.set(tempPosition.x / worldRatio.x, tempPosition.y / worldRatio.y);
		return tempPosition;
	}

	RevoluteJointDef def = new RevoluteJointDef();

	/**
	 * Joins attach (bodyA) to this body (bodyB) with a revolute joint whose angle bounds are zero,
	 * anchored at the offset between the two positions; def is reused on every call.
	 */
	public void setPositionAttach(Body attach) {

		def.bodyA = attach;
		def.bodyB = this.body;
		def.upperAngle = 0;
		def.lowerAngle = 0;
		def.localAnchorB.set(attach.getPosition().sub(body.getPosition()));

		attach.getWorld().createJoint(def);

	}

	private float disactivateTime = -1;

	public void disactivateTime(float imortalTime) {
		// The body goes off on the next update and comes back once imortalTime seconds of updates
		// pass; a negative time never fires, so the body stays off.
		this.disactivateTime = imortalTime;
		requestChangeActive = false;
	}

	public void invertSpeed() {
		body.setLinearVelocity(body.getLinearVelocity().scl(-1));
	}

	public void zeroGravity() {
		body.setGravityScale(0);
	}

	private float regularRestitution;

	public void setRegularRestitution(float regularRestitution) {
		this.regularRestitution = regularRestitution;
		setRestitution(regularRestitution);
	}

	private float restitutionRestore = -1;

	/**
	 * Applies restitutionTemp to every fixture now; update puts regularRestitution back when
	 * restoreTime runs out.
	 */
	public void setRestitutionTemp(float restitutionTemp, float restoreTime) {
		this.restitutionRestore = restoreTime;
		setRestitution(restitutionTemp);
	}

	private void setRestitution(float restitution) {
		Array<Fixture> fixtureList = body.getFixtureList();
		for (int i = 0; i < fixtureList.size; i++) {
			fixtureList.get(i).setRestitution(restitution);
		}
	}

	public void collisionDefault(boolean enemy) {
		if (enemy) {
			// Enemies are category 8 and collide only with hero projectiles (4); heroes are
			// category 2 and collide only with enemy projectiles (16).
			setCollisionMask(BoxConstants.ENEMYGROUP,
					BoxConstants.HEROPROJGROUP);
		} else {
			setCollisionMask(BoxConstants.HEROGROUP,
					BoxConstants.ENEMYPROJGROUP);
		}
	}

	public void collideGround() {
		Filter filterData = body.getFixtureList().get(0).getFilterData();
		// ORs ground into the existing mask, e.g. an enemy mask of 4 becomes 4 | 4096 = 4100.
		filterData.maskBits |= BoxConstants.GROUNDGROUP;
		body.getFixtureList().get(0).setFilterData(filterData);
	}

	public void setVelocityX(float x) {
		// Reads the velocity in game units so the other axis survives the round trip through
		// worldRatio.
		Vector2 velocity = getVelocity();
		velocity.x = x;
		setVelocity(velocity);
	}

	public void setVelocityY(float y) {
		Vector2 velocity = getVelocity();
		velocity.y = y;
		setVelocity(velocity);
	}

	public Runnable getResetContacts() {
		return resetContacts;
	}
}
