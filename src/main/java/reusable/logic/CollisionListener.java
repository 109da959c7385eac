/*
 * Base callback with an empty collision hook for subclasses to override when obj touches other.
 */
package reusable.logic;

public class CollisionListener {
	public void collision(GameObjectData obj, GameObjectData other) {

	}

}
