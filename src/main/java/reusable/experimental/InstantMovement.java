/*
 * Sets a body's position directly, bypassing velocity. hookUp registers the instance on a game
 * object and takes that object's physics body, and get looks the instance up again. moveTo needs
 * bodyData set first, through hookUp or setBodyData.
 */
package reusable.experimental;

import com.badlogic.gdx.math.Vector2;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

public class InstantMovement {

	BodyData bodyData;

	public void setBodyData(BodyData bodyData) {
		this.bodyData = bodyData;
	}

	public void moveTo(int i, int j) {
		bodyData.setPosition(i, j);
	}

	public void moveTo(Vector2 v) {
		bodyData.setPosition(v);
	}

	public void hookUp(GameObjectData object) {
		object.addData(this, GameObjectData.Datas.INSTANTMOVEMENT);
		bodyData = (BodyData) object.getData(GameObjectData.Datas.PHYSICSBODY);
	}

	public static InstantMovement get(GameObjectData object) {
		return (InstantMovement) object.getData(GameObjectData.Datas.INSTANTMOVEMENT);
	}

}
