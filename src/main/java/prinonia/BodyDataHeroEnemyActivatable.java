/*
 * An Activatable on one side of the object's ActivsExclusive, so that changing the side switches
 * the body's collision filter.
 */
package prinonia;

import reusable.logic.Activatable;
import reusable.logic.ActivsExclusive;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

/**
 * Gives a character's body the hero collision filter while its hero side is active, the enemy
 * filter otherwise; both collide with the ground.
 */
public class BodyDataHeroEnemyActivatable extends Activatable {

	BodyData bodyData;

	public void hook(GameObjectData obj, int side) {
		// The object must already carry BodyData and an ActivsExclusive, because both are looked
		// up here.
		bodyData = BodyData.getBodyData(obj);
		ActivsExclusive.get(obj).addToSide(this, side);
	}

	@Override
	public void activate(boolean activate) {
		// The argument is the inverse of the active flag, and ground collision is added back after
		// either filter.
		bodyData.collisionDefault(!activate);
		bodyData.collideGround();
		super.activate(activate);
	}
}
