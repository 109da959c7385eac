/*
 * Builds game objects and tracks them in two pools, active and inactive. The inactive pool mirrors
 * the active one: inserting into inactive removes the object from active, and taking one from
 * inactive puts it back into active. createObject attaches tween callbacks, removal control, a
 * physics body, a body positioner and tween modules to each new object. bindActor links a scene
 * actor to an object's body.
 */
package reusable.logic;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

import reusable.experimental.ActorToBodyBind;
import reusable.experimental.ActorToObject;
import reusable.experimental.StageController;

import renreVia.GameObjectTweenCallbacks;
import renreVia.TweenObjectModule;

public class GameObjectControl {
	Reutilisables innactiveObjects = new Reutilisables();
	Reutilisables activeObjects = new Reutilisables();

	public GameObjectControl(StageController control) {
		this.control = control;
		// After this, RemovalControl.remove (which inserts into innactiveObjects) also drops the
		// object from activeObjects.
		innactiveObjects.createMirror(activeObjects);
	}

	StageController control;

	public GameObjectData getInnactiveObject(int type, int id) {
		// Pops from the inactive pool, which through the mirror puts the object back into the
		// active pool; null if none is free.
		return (GameObjectData) innactiveObjects.get(type, id);
	}

	public Reutilisables getActive() {
		return activeObjects;
	}

	public Reutilisables getInnactiveObjects() {
		return innactiveObjects;
	}

	public GameObjectData createObject(int type, int id, float width,
			float height) {
		GameObjectData obj = new GameObjectData();

		{

			// TWEEN
			GameObjectTweenCallbacks tweenCallbacks = new GameObjectTweenCallbacks();
			tweenCallbacks.hook(obj);
		}
		activeObjects.insert(type, id, obj);
		obj.setId(id);
		// The type must be set before RemovalControl.hook, which copies it at hook time.
		obj.setType(type);
		{// REMOVAL CONTROL
			RemovalControl removal = new RemovalControl();
			removal.hook(obj);
			removal.setReutilisables(innactiveObjects);
			control.addUpdatable(removal.getU());
		}

		{ // BODY DATA
			// Width and height are scaled to world units before the body is made.
			Body box = control.getBox(width * BodyData.getWorldRatio().x,
					height * BodyData.getWorldRatio().y);
			BodyData b = new BodyData(box);
			box.setTransform(100, 150, 0);
			// The body must be hooked before BodyPositioner.create, which looks up the object's
			// BodyData.
			b.hook(obj);
			b.hook(control);
			BodyPositioner.create(obj, control);
		}
		{ // TWEENS
			TweenObjectModule tweenObjectModule = new TweenObjectModule();
			tweenObjectModule.hook(control);
			tweenObjectModule.hook(obj);
		}

		return obj;
	}

	public ActorToBodyBind bindActor(GameObjectData createObject, Actor actor) {
		// The parent defaults to the stage root.
		return bindActor(createObject, actor, control.getStage().getRoot());
	}

	public ActorToBodyBind bindActor(GameObjectData createObject,
			Actor actor, Group parent) {
		// ACTOR TO OBJECT DATA
		ActorToObject actorData = new ActorToObject(control, actor);
		actorData.hook(createObject);
		actorData.setParent(parent);

		// ACTOR TO BODY TRANSFORM BIND
		ActorToBodyBind actorToBodyBind = new ActorToBodyBind(actor,
				BodyData.getBodyData(createObject).getBody());
		actorToBodyBind.hook(createObject);
		control.addUpdatable(actorToBodyBind);
		return actorToBodyBind;
	}

	public void removeActiveOfType(int type) {
		IntMap<Array<Object>> activeObjects = getActive().get(type);
		if (activeObjects != null) {
			IntMap.Values<Array<Object>> values = activeObjects.values();
			int projectilsDestroyed = 0;
			while (values.hasNext) {
				Array<Object> next = values.next();
				// Each remove inserts the object into the inactive pool, whose mirror removes it
				// from this array, so taking index 0 until the array is empty drains it.
				while (next.size != 0) {
					projectilsDestroyed++;
					GameObjectData obj = (GameObjectData) next.get(0);
					RemovalControl.get(obj).remove();
				}
			}
			System.out.println("Objects of type " + type + " removed: "
					+ projectilsDestroyed);
		}
	}
}
