/*
 * Timer that repeatedly builds one battle action and hands it to each registered executer.
 * Entering the screen resets the call count and first delay and adds the countdown to the stage
 * controller; leaving removes it. While the activatable is on, the countdown going below zero
 * calls doAction. doAction asks the maker imp to fill the shared action, sends it to every
 * executer and reads the next delay. The imp and the controller must be set before the object
 * enters the screen, since reset and the state listener use them.
 */
package briladex;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;
import reusable.logic.Activatable;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

/**hook and bind this to get an action() will provide an action for its Executer*/
public class AutomaticBattleAction {
	/**
	 * When true, each reset switches the activatable on; when false, reset leaves the activation
	 * state as it is.
	 */
	private boolean						activateOnReset;
	private StageController				controller;
	/**use AutomaticBattleActionImp to tell this class when to start next action*/
	AutomaticBattleActionImp			makerImp;
	Array<BattleActionExecuter>			execs		= new Array<BattleActionExecuter>();
	BattleActionInfo					action		= new BattleActionInfo();
	/**
	 * Seconds left before the next action. A negative value stops the countdown until
	 * delayToNextAction or reset sets it again.
	 */
	private float						currentDelay;
	/**
	 * Incremented before filling, so it already equals 1 during the first fillCurrentAction.
	 */
	int									timesCalled;
	private Activatable					activatable	= new Activatable();
	/**only counts down while {@link #activatable} is activated*/
	Updatable							updatable	= new Updatable() {
														@Override
														public void update(float delta) {
															if (activatable.isActivated()) {
																// Example: with a delay of 0.5 and frames of 0.3,
																// the first update leaves 0.2 and the second leaves
																// -0.1, which fires the action. A delay of exactly 0
																// fires on the first update with a positive delta.
																if (currentDelay >= 0) {
																	currentDelay -= delta;
																	if (currentDelay < 0) {
																		doAction();
																	}
																}
																super.update(delta);
															}
														}

													};

	public BattleActionInfo getAction() {
		return action;
	}

	public void addExec(BattleActionExecuter value) {
		execs.add(value);
	}

	public void setActivateOnReset(boolean activateOnReset) {
		this.activateOnReset = activateOnReset;
	}

	public void hook(GameObjectData obj) {
		obj.addData(this, GameObjectData.Datas.AUTOMATICBATTLEACTIONEXECUTER);
		obj.addStateMessageListener(new GameObjectData.StateMessageListener() {
			@Override
			public void message(GameObjectData.StateMessage stateMessage) {
				if (stateMessage == GameObjectData.StateMessage.ENTEREDSCREEN) {
					reset();
					controller.addUpdatable(updatable);
				}
				if (stateMessage == GameObjectData.StateMessage.LEFT) {
					controller.removeUpdatable(updatable);
				}

				super.message(stateMessage);
			}
		});
	}

	protected void doAction() {
		// Guards direct calls as well; the countdown already checks activation.
		if (activatable.isNotActivated()) {
			return;
		}
		timesCalled++;
		// The same instance is reused for every action. An executer that keeps it past startAction
		// must copy it, as the standard executer does for delayed actions.
		action.reset();
		makerImp.fillCurrentAction();
		for (int i = 0; i < execs.size; i++) {
			execs.get(i).startAction(action);
		}
		// Read after the executers ran, so the imp sees the same call count it saw in
		// fillCurrentAction.
		delayToNextAction(makerImp.actionDelayToNext());
	}

	/**activates action after firstDelay seconds*/
	protected void delayToNextAction(float firstDelay) {
		this.currentDelay = firstDelay;
	}

	protected void reset() {
		timesCalled = 0;
		if (activateOnReset) {
			activatable.activate(true);
		}
		// Only the count, activation and delay are reset; the shared action keeps its last
		// contents until the next doAction.
		currentDelay = makerImp.firstDelay();

	}

	public void setMakerImp(AutomaticBattleActionImp makerImp) {
		this.makerImp = makerImp;
		// The back-reference lets the imp reach getAction and timesCalled. Each imp serves the
		// last maker that set it.
		this.makerImp.setActionMaker(this);
	}

	public int getTimesCalled() {
		return timesCalled;
	}

	public void setActive(boolean active) {
		// Reset runs first, so even deactivating restarts the count and the first delay. If
		// activateOnReset is true, reset turns activation on and the next line then applies the
		// given value.
		reset();
		activatable.activate(active);
	}

	public static AutomaticBattleAction get(GameObjectData obj) {
		return (AutomaticBattleAction) obj.getData(GameObjectData.Datas.AUTOMATICBATTLEACTIONEXECUTER);
	}

	public void hook(StageController controller) {
		this.controller = controller;
	}

	public Activatable getActivatable() {
		return activatable;
	}

	/** All fuctions are called when {@link getActionMaker()} has finished a pre action
	 * {@link actionDelayToNext()} is called after every fillCurrentAction */
	public static class AutomaticBattleActionImp {
		protected AutomaticBattleAction	actionMaker;
		public void fillCurrentAction() {}
		public void setActionMaker(AutomaticBattleAction actionMaker) {
			this.actionMaker = actionMaker;
		}
		/**delay to the first action*/
		public float firstDelay() {
			// The default of 0 fires the first action on the first update after entering the
			// screen.
			return 0;
		}
		/**delay until the next action*/
		public float actionDelayToNext(){
			// Called after each fillCurrentAction. The default of 0 fires the next action on the
			// following update.
			return 0;
		}
		public int getTimesUsed() {
			return actionMaker.timesCalled;
		}
		public AutomaticBattleAction getActionMaker() {
			return actionMaker;
		}
	}
}
