/*
 * Builds small Box2D scenes to check the helpers that follow bodies. ActorToBodyBind places each
 * actor at the body's position plus its own offset. BodyData drops every joint of its body, either
 * when called directly or when its game object reports that it left, and keeps a disabled body
 * inactive across updates. StringNumber is checked on its own.
 */
package reusable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import reusable.experimental.ActorToBodyBind;
import reusable.experimental.StringNumber;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

/** Bodies and what follows them: offsets of bound actors, joints dropped, timers, and number text. */
public class BodyBindingTest {

	/**
	 * Zero gravity keeps bodies where they were placed; JUnit makes a new instance per test, so
	 * each test gets its own world.
	 */
	World world = new World(new Vector2(0, 0), true);

	Body body(float x, float y) {
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		def.position.set(x, y);
		Body b = world.createBody(def);
		CircleShape shape = new CircleShape();
		shape.setRadius(1);
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape;
		fixture.restitution = 0.5f;
		b.createFixture(fixture);
		// The fixture keeps its own copy of the shape, so the shape's native memory can be freed
		// here.
		shape.dispose();
		return b;
	}

	Body withTwoJoints() {
		Body center = body(0, 0);
		for (int i = 1; i <= 2; i++) {
			DistanceJointDef joint = new DistanceJointDef();
			// Two distance joints tie the center to bodies at x=5 and x=10, so each check starts
			// from 2 joints.
			joint.initialize(center, body(i * 5, 0), center.getPosition(), new Vector2(i * 5, 0));
			world.createJoint(joint);
		}
		return center;
	}

	@Test
	public void everyBoundActorKeepsItsOwnOffset() {
		Actor main = new Actor(), second = new Actor(), third = new Actor();
		ActorToBodyBind bind = new ActorToBodyBind(main, body(10, 20));
		bind.addActor(second, 5, 7);
		bind.addActor(third, 1, 2);
		bind.update(0);
		assertEquals(new Vector2(10, 20), new Vector2(main.getX(), main.getY()));
		// A body at (10,20) plus the offset (5,7) gives (15,27); main is added with no offset.
		assertEquals(new Vector2(15, 27), new Vector2(second.getX(), second.getY()));
		assertEquals(new Vector2(11, 22), new Vector2(third.getX(), third.getY()));
	}

	@Test
	public void breakingJointsAndLeavingTheScreenDropEveryJoint() {
		Body center = withTwoJoints();
		new BodyData(center).getBreakJoints().run();
		assertEquals(0, center.getJointList().size);

		Body leaving = withTwoJoints();
		GameObjectData obj = new GameObjectData();
		new BodyData(leaving).hook(obj);
		// LEFT reaches BodyData only through hook, with no direct call to it.
		obj.sendMessage(GameObjectData.StateMessage.LEFT);
		assertEquals(0, leaving.getJointList().size);
	}

	@Test
	public void theFirstUpdateKeepsADisabledBodyOffAndTheFixturesBounce() {
		Body b = body(0, 0);
		BodyData data = new BodyData(b);
		data.enableBody(false);
		data.getU().update(0.1f);
		// A second update shows the body stays inactive after the first one has run, not only
		// before it.
		data.getU().update(0.1f);
		assertFalse(b.isActive());
		assertEquals(0.5f, b.getFixtureList().first().getRestitution(), 0);
	}

	@Test
	public void aNumberAtTheEndOfAnEmptyTextPadsIt() {
		StringNumber text = new StringNumber();
		text.insertNumberEnd(42);
		// An empty text gets the number followed by a trailing space, so 42 gives "42 ".
		assertEquals("42 ", text.getText().toString());
	}
}
