/*
 * Runs first-character creation. firstHero hides the main menu and HUD and opens the Beast God
 * choice. When that choice ends, the overlay fades in over one second and a tween fired after the
 * same second swaps the Beast God screen for dress-up. Finishing dress-up shows
 * NewCharacterMessage, whose end callback labels the battle-end screen, shows the HUD and starts a
 * random battle. The tween callback uses menuBeastGod and menuDressUp, which are set only in
 * firstHero, so firstHero must run before it fires.
 */
package com.weldara.liondragon.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.weldara.battledata.BattleStarter;

import reusable.experimental.StageController;
import reusable.experimental.TweenModule;
import reusable.logic.GenericCallback;

public class NewCharacterFlow {
	private MainMenu mainMenu;
	private MenuBeastGod menuBeastGod;
	private MenuDressUp menuDressUp;
	private NewCharacterMessage newCharacterMessage;
	private GenericCallback doneCallbackFirstchara = new GenericCallback() {
		@Override
		public void callBack() {
			menuDressUp.leave();
			newCharacterMessage.enter();
			mainMenu.showHeading(false);
			super.callBack();
		}
	};
	TweenCallback callback = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			menuBeastGod.leave();
			menuDressUp.enter();
			menuDressUp.showDone(doneCallbackFirstchara);
		}
	};
	/**
	 * Builds the welcome message once and adds its group to the control stage so it is ready
	 * before firstHero.
	 */
	public NewCharacterFlow(final MainMenu mainMenu) {
		this.mainMenu = mainMenu;
		newCharacterMessage = new NewCharacterMessage(mainMenu.getControl());
		newCharacterMessage.setEnd(new GenericCallback() {
			@Override
			public void callBack() {
				newCharacterMessage.leave();
				MenuBattleEnd menuBattleEnd = mainMenu.getMenuBattleEnd();
				menuBattleEnd.setHeader1("Beginner");
				menuBattleEnd.setHeader2("First battle");
				mainMenu.showHUD(true);
				BattleStarter.getInstance().randomBattle();
				super.callBack();
			}
		});
		
		StageController control = mainMenu.getControl();
		control.addActor(newCharacterMessage.group);
	}

	public void firstHero() {
		menuDressUp = mainMenu.menuFighter.menuDressUp;
		mainMenu.setHeadlineText("Beast God choice");
		menuBeastGod = mainMenu.getMenuBeastGod();
		menuBeastGod.enter();
		menuBeastGod.setOverCallback(new GenericCallback() {
			@Override
			public void callBack() {
				float delay = 1.0f;
				// Overlay: alpha 0, fade in over 1 s, hold 0.3 s, fade out over 0.5 s, then hide.
				mainMenu.getControl().actionOnOverlay(Actions.sequence(Actions.alpha(0),Actions.fadeIn(delay),Actions.delay(0.3f),Actions.fadeOut(0.5f),Actions.hide() ));
				// The tween delay equals the fade-in time, so the screens swap while the overlay
				// is fully opaque.
				TweenModule.getManager().add(Tween.call(callback).delay(delay));
				super.callBack();
			}
		});
		mainMenu.showMainMenu(false);
		mainMenu.showHUD(false);
	}
}
