/*
 * Pooled tween callback that runs a battle action after a delay. The executer copies the action
 * into this object's own BattleActionInfo and schedules it; when the tween fires, the callback
 * drops the copy from the executer's delayed list, executes it, and returns itself to the pool.
 */
package briladex;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Pool;

public class ActionDelay implements TweenCallback {
	private StandardBattleActExecuter	standardExecuter;

	BattleActionInfo					action	= new BattleActionInfo();

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		// Removal happens before execution, so isActionTypeInExecution no longer counts this copy
		// once it runs.
		standardExecuter.removeDelayedAction(action);
		standardExecuter.finishExecution(action);
		// Freed last. The pool may hand this instance and its action to the next obtain, so
		// nothing should keep a reference to either.
		pool.free(this);
	}

	public void setStandardExecuter(StandardBattleActExecuter standardExecuter) {
		this.standardExecuter = standardExecuter;
	}

	static Pool<ActionDelay>	pool	= new Pool<ActionDelay>() {
											@Override
											protected ActionDelay newObject() {
												return new ActionDelay();
											}
										};

	public static ActionDelay obtain() {
		return pool.obtain();
	}
}
