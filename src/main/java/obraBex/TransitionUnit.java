/*
 * A transition step: requestEnter runs the beforeEnter hook before EnterLeave's own entry
 * handling, and enterAction makes BasicGame's singleton show the controller's screen.
 */
package obraBex;

import reusable.experimental.BasicGame;
import reusable.experimental.StageController;

/**
 * Entering makes the controller's screen the game's current screen.
 */
public class TransitionUnit extends EnterLeave {

	StageController controller;

	public TransitionUnit(StageController controller) {
		this.controller = controller;
	}

	/**
	 * Runs before the screen is switched.
	 */
	public void beforeEnter() {
	}

	@Override
	public void requestEnter() {
		beforeEnter();
		super.requestEnter();
	}

	@Override
	public void enterAction() {
		BasicGame.getInstance().setScreen(controller.getScreen());
	}
}
