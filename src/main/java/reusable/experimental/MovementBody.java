/*
 * Handles battle movement actions. createAction stores the movement type's ordinal in int slot 0
 * and the speed in float slot 0. processAction reads them back and sets one axis of the body's
 * velocity toward the battle actor's current target. create attaches the instance to a game object
 * under its class, and get retrieves it.
 */
package reusable.experimental;

import briladex.BattleActionInfo;

import prinonia.BattleActor;

import com.badlogic.gdx.math.Vector2;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

public class MovementBody {
	
	BodyData bodyData;
	
	public enum MovementTypes{
		chaseTarget,chaseTargetX,chaseTargetY
	}

	GameObjectData gameObjectData;

	public void processAction(BattleActionInfo battleActionInfo) {
		// The type is decoded by ordinal, so it relies on MovementTypes keeping the order used
		// when createAction encoded it. Reordering the enum changes the meaning of actions that
		// were already created.
		MovementTypes moveTypes = MovementTypes.values()[battleActionInfo.getIntValue(0)];
		float speed = battleActionInfo.getFloatValue(0);
		BattleActor battleActor = BattleActor.getBattleActor(gameObjectData);
		GameObjectData target = battleActor.getTarget();
		BodyData targetBody = BodyData.getBodyData(target);
		Vector2 targetPos = targetBody.getPosition();
		Vector2 position = bodyData.getPosition();
		
		switch (moveTypes) {
		case chaseTargetX:
			float x = 0;
			// Example: x 100 with the target at 40 gives -1, so velocity is -speed. Equal
			// positions give 0, which stops that axis.
			if (position.x>targetPos.x) {
				x = -1;
			}
			if (position.x<targetPos.x) {
				x = +1;
			}
			// Only the X velocity is set, and the Y velocity keeps its current value.
			bodyData.setVelocityX(speed*x);
			break;
		case chaseTargetY:
			float y = 0;
			if (position.y>targetPos.y) {
				y = -1;
			}
			if (position.y<targetPos.y) {
				y = +1;
			}
			bodyData.setVelocityY(speed*y);
			break;
		}
	}

	public static BattleActionInfo createAction(MovementTypes movementTypes,
			float speed) {
		BattleActionInfo battleActionInfo = new BattleActionInfo();
		battleActionInfo.setType(BattleActionInfo.BattleActionType.MOVEMENT);
		battleActionInfo.addIntValue(movementTypes.ordinal());
		battleActionInfo.addFloatValue(speed);
		return battleActionInfo;
	}

	public static MovementBody create(GameObjectData createObject) {
		MovementBody movementBody = new MovementBody();
		movementBody.gameObjectData=createObject;
		movementBody.bodyData = BodyData.getBodyData(createObject);
		createObject.addData(MovementBody.class, movementBody);
		return movementBody;
		
	}
	public static MovementBody get(GameObjectData object) {
		return (MovementBody) object.getData(MovementBody.class);
		
	}

}
