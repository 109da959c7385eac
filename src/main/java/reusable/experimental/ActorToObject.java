/*
 * Ties actors to a game object's screen state. On ENTEREDSCREEN each tracked actor is attached to
 * its parent group. On LEFT it is detached and its actions are cleared. BoneActors also have their
 * updatable added to or removed from the StageController at those moments. The constructor tracks
 * the main actor under the stage root, and later addActor calls use the group setParent last set.
 */
package reusable.experimental;

import belviTo.BoneActor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import reusable.logic.GameObjectData;

public class ActorToObject {
	Array<ActorToObjectSingle> actors = new Array<ActorToObjectSingle>();
	private Actor mainActor;
	private ActorToObjectSingle mainActorSingle;

	public class ActorToObjectSingle {
		Actor actor;
		Group parent;
		// -1 means no scale is applied when the actor is added
		float normalScale = -1;

		ActorToObjectSingle() {
		}

		public void remove() {
			actor.remove();
			actor.clearActions();
		}

		public void addActor() {
			parent.addActor(actor);

			if (normalScale != -1) {
				actor.setScale(normalScale);
			}
		}
	}

	StageController control;

	public ActorToObject(StageController control, Actor actor) {
		this.control = control;
		// The parent must be assigned before the main actor is added, since addActor(Actor) reads
		// it.
		this.parent = control.getStage().getRoot();
		this.mainActor = actor;
		this.mainActorSingle = addActor(actor);
	}

	public Actor getActorMain() {
		return mainActor;

	}

	public void hook(GameObjectData obj) {
		obj.addData(ActorToObject.class, this);
		obj.addStateMessageListener(new GameObjectData.StateMessageListener() {
			public void message(GameObjectData.StateMessage m) {
				for (int i = 0; i < actors.size; i++) {
					handleMessage(m, actors.get(i));
				}
				super.message(m);
			}

			private void handleMessage(GameObjectData.StateMessage m, ActorToObjectSingle actorToObjectSingle) {
				Actor actor = actorToObjectSingle.actor;
				switch (m) {

				case ENTEREDSCREEN:
					actorToObjectSingle.addActor();

					if (actor instanceof BoneActor) {

						BoneActor bA = (BoneActor) actor;
						control.addUpdatable(bA.getUpdatable());
					}
					break;
				case LEFT:
					actorToObjectSingle.remove();
					if (actor instanceof BoneActor) {
						BoneActor bA = (BoneActor) actor;
						control.removeUpdatable(bA.getUpdatable());
					}
					break;

				default:
					break;
				}
			}
		});
	}

	private Group parent;

	public static ActorToObject get(GameObjectData obj) {

		return (ActorToObject) obj.getData(ActorToObject.class);
	}

	public ActorToObjectSingle addActor(Actor actor) {
		return addActor(actor, parent);
	}

	public ActorToObjectSingle addActor(Actor actor, Group parent) {
		ActorToObjectSingle single = new ActorToObjectSingle();
		single.actor = actor;
		single.parent = parent;

		// New entries go to the front, so messages reach the latest actor first.
		actors.insert(0, single);
		return single;
	}

	public void setParent(Group parent) {
		this.parent = parent;

	}

	/**
	 * Only the main actor is affected; the scale is applied each time it is attached on
	 * ENTEREDSCREEN.
	 */
	public void setNormalScale(float i) {
		mainActorSingle.normalScale = i;
	}
}
