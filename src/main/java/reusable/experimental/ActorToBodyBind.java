/*
 * Keeps a list of actors placed on a Box2D body on each update, dividing the body's position by
 * the world ratio and adding a per-actor offset. Actors and offsets live in two parallel arrays,
 * always inserted and removed at the same index. Optionally every actor is rotated to the
 * direction of the body's velocity. The instance is stored on a GameObjectData under its own class
 * so get can find it.
 */
package reusable.experimental;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

// uma controladorinha para manter uma actor no lugar de um body
public class ActorToBodyBind extends Updatable{
	Array<Actor> actors = new Array<Actor>();
	Array<Vector2> distances = new Array<Vector2>();
	Body body;
	private boolean velocityAngle;
	private boolean active =true;

	public ActorToBodyBind(Actor mainActor, Body b) {
		addActor(mainActor, 0, 0);
		this.body = b;
	}

	@Override
	public void update(float delta) {
		
			if(active){
			Vector2 phisicalPosition = body.getPosition();
			
			// Dividing turns physics units into stage units; a body at (2, 3) with a world ratio
			// of (0.01, 0.01) puts actors at (200, 300) plus their offsets.
			phisicalPosition.set(phisicalPosition.x / BodyData.getWorldRatio().x, phisicalPosition.y / BodyData.getWorldRatio().y);
			
			for (int i = 0; i < actors.size; i++) {
				Actor a = actors.get(i);
				a.setPosition((phisicalPosition.x + distances.get(i).x), phisicalPosition.y + distances.get(i).y);
			}

			if (velocityAngle) {
				float angle = body.getLinearVelocity().angle();
				for (int i = 0; i < actors.size; i++) {
					actors.get(i).setRotation(angle);
				}
			}
		}
	}

	public void hook(GameObjectData main) {
		main.addData(ActorToBodyBind.class, this);
	}

	public static ActorToBodyBind get(GameObjectData main) {
		return (ActorToBodyBind) main.getData(ActorToBodyBind.class);
	}

	public void setVelocityAngle(boolean b) {
		this.velocityAngle = b;
	}

	public void addActor(Actor a, int x, int y) {
		// Inserting at the front means getActor returns the latest actor added, not necessarily
		// the one given to the constructor.
		actors.insert(0, a);
		distances.insert(0, new Vector2(x, y));
	}

	public void removeActor(Actor actor) {
		int indexOf = actors.indexOf(actor, true);
		if (indexOf >= 0) {
			actors.removeValue(actor, true);
			distances.removeIndex(indexOf);
		}
	}

	/**
	 * The actor must already have been added, otherwise there is no matching offset.
	 */
	public void setDistance(Actor actor, int x, int y) {
		int indexOf = actors.indexOf(actor, true);
		Vector2 vector2 = distances.get(indexOf);
		vector2.set(x, y);
	}

	public Actor getActor() {
		return actors.get(0);
	}

	public void setActive(boolean active){
		this.active = active;
	}
}
