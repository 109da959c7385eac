/*
 * Defeat screen that offers to revive the hero for reviveCost crystals or to give up, built on a
 * MenuBuyingStandard named "Defeat". The constructor wires that panel's buy callback to revive and
 * its return callback to leave, then fills in button and header texts. enter hands enterLeave to
 * mainMenu, whose enterAction pauses music, hides the return buttons and tints the background dark
 * red, and whose leaveAction restores the white background and the main menu.
 */
package com.weldara.liondragon.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.weldara.battledata.BattleStarter;

import reusable.experimental.SoundPlaying;
import reusable.logic.GenericCallback;

import obraBex.EnterLeave;

public class MenuDefeat {
	Group group = new Group();
	/**
	 * Index 0 fills header 1 and index 1 fills header 2.
	 */
	String[] menuDefeatTexts = new String[] {
		"You have fallen!", "If you give up you will not gain\nany experience or new powers."
	};
	/**
	 * The order matches the panel's button indices: return, buy, shop.
	 */
	String[] menuDefeatButtons = new String[] {
		"Give up", "Get up and fight!", "Get more crystals"
	};
	EnterLeave enterLeave = new EnterLeave() {
		@Override
		public void enterAction() {
			
			SoundPlaying.pauseMusic(true);
			menuBuyingStandard.enterAction();
			mainMenu.showMainMenu(false);
			mainMenu.hideReturnButton();
			mainMenu.hideReturnButtonSuper(true);
			mainMenu.setHeadlineText("You have fallen.");
			// Dark red tint while the defeat screen shows.
			mainMenu.getBackground().setColor(0.3f, 0, 0, 1);
			
			super.enterAction();
		}
		
		@Override
		public void leaveAction() {
			
			mainMenu.hideReturnButtonSuper(false);
			menuBuyingStandard.leaveAction();
			mainMenu.showMainMenu(true);
			mainMenu.getBackground().setColor(Color.WHITE);
			group.setVisible(false);
		}
	};
	MenuBuyingStandard menuBuyingStandard;
	private MainMenu mainMenu;
	/**
	 * Passed to setPrice once in the constructor; a later change would need another setPrice call.
	 */
	private int reviveCost = 50;
	protected boolean waitingForRevive;
	private MenuVCBuy menuVCBuy;
	public MenuDefeat(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
		menuBuyingStandard = new MenuBuyingStandard(mainMenu, "Defeat");
		// The panel's group goes onto the main menu control, not into this class's group.
		mainMenu.getControl().addActor(menuBuyingStandard.getGroup());
		menuBuyingStandard.setPrice(reviveCost);
		menuBuyingStandard.setBuyCallback(new GenericCallback() {
			@Override
			public void callBack() {
				// Runs after a successful spend.
				revive(mainMenu);
				super.callBack();
			}
		});
		menuBuyingStandard.setReturnCallback(new GenericCallback() {
			@Override
			public void callBack() {
				// Runs when "Give up" is pressed.
				leave();
				super.callBack();
			}
		});
		
		for (int i = 0; i < menuDefeatButtons.length; i++) {
			menuBuyingStandard.setButtonText(i, menuDefeatButtons[i]);
		}
		
		menuBuyingStandard.setHeader1(menuDefeatTexts[0]);
		menuBuyingStandard.setHeader2(menuDefeatTexts[1]);
	}
	public Group getGroup() {
		return group;
	}

	public void enter() {
		// Other menus are left and the regular buttons slide off before the defeat screen enters.
		mainMenu.leaveAll();
		mainMenu.regularButtonsSlideOff();
		mainMenu.enter(enterLeave);
	}
	
	/**
	 * Resumes music and revives the hero before leaving, so the screen closes on the revived
	 * battle.
	 */
	private void revive(MainMenu mainMenu) {
		SoundPlaying.pauseMusic(false);
		BattleStarter.getInstance().reviveHero();

		enterLeave.requestLeave();
	}
	
	/**
	 * Giving up leaves the screen, calls enterBattle, resets the battle prize and sets the POWER
	 * option's red count to 0.
	 */
	private void leave() {
		
		
		enterLeave.requestLeave();
		mainMenu.enterBattle();
		mainMenu.getBattlePrize().reset();
		mainMenu.setMainMenuRedQuantity(MainMenuButtons.MainMenuOptions.POWER, 0);
	}
	TweenCallback boughtCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			SoundPlaying.pauseMusic(false);
			BattleStarter.getInstance().reviveHero();
		}
	};
}
