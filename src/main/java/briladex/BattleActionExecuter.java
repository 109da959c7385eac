/*
 * Base executer that only passes a started action to its listeners, in the order they were added.
 * Subclasses override startAction to act on the action and then call super, so listeners still
 * hear of it. Objects find the executer through the data slot it is stored under.
 */
package briladex;

import com.badlogic.gdx.utils.Array;

import reusable.logic.GameObjectData;

/**Do behaviours according to BattleActionInfo with this class as base*/
public class BattleActionExecuter {
	Array<BattleActionExecuterListener>	array	= new Array<BattleActionExecuterListener>();

	public void startAction(BattleActionInfo act) {
		for (int i = 0; i < array.size; i++) {
			array.get(i).startAction(act);
		}
	}

	public static BattleActionExecuter get(GameObjectData user) {
		return ((BattleActionExecuter) user.getData(GameObjectData.Datas.BATTLEACTIONEXECUTER));
	}

	public void addActionListener(BattleActionExecuterListener value) {
		array.add(value);
	}

	public static class BattleActionExecuterListener {
		public void startAction(BattleActionInfo act) {}

	}

	public int isActionTypeInExecution(BattleActionInfo.BattleActionType type) {
		// The base tracks no actions and reports -1; subclasses return a count.
		int result = -1;

		return result;
	}
}
