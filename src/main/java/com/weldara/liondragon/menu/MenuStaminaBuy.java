/*
 * Sets up a MenuBuyingStandard as a stamina-refill screen and adds its group to the main menu's
 * control stage when constructed. The EnterLeave returned by getEnterLeave logs a tracking event
 * on entry and forwards enter and leave to the buying screen. Both callbacks leave the main menu.
 * The buy callback first fills stamina through full(), and the return callback only leaves.
 */
package com.weldara.liondragon.menu;

import com.weldara.liondragon.GameLD;
import com.weldara.liondragon.TrackingLD;

import reusable.logic.GenericCallback;

import obraBex.EnterLeave;

import stamina.StaminaSystem;

public class MenuStaminaBuy {
	MenuBuyingStandard menuBuyingStandard;
	EnterLeave enterLeave = new EnterLeave() {
		@Override
		public void enterAction() {
			TrackingLD.getInstance().event(TrackingLD.TrackEvents.STAMINASHOPENTER);
			menuBuyingStandard.enterAction();
		}

		@Override
		public void leaveAction() {
			menuBuyingStandard.leaveAction();
		}
	};
	public MenuStaminaBuy(final MainMenu mainMenu) {
		final StaminaSystem stamina = GameLD.getGameInstance().getStamina();
		menuBuyingStandard = new MenuBuyingStandard(mainMenu, "Stamina Buy");
		mainMenu.control.addActor(menuBuyingStandard.getGroup());
		
		menuBuyingStandard.setHeader2("You don't have enough stamina now!");
		menuBuyingStandard.setButtonText(0, "Return");
		menuBuyingStandard.setButtonText(1, "Recover stamina");
		menuBuyingStandard.setPrice(50);
		menuBuyingStandard.setReturnCallback(new GenericCallback() {
			@Override
			public void callBack() {
				mainMenu.leave();
				super.callBack();
			}
		});
		menuBuyingStandard.setBuyCallback(new GenericCallback() {
			@Override
			public void callBack() {
				stamina.full();
				mainMenu.leave();
				super.callBack();
			}
		});
	}
	public EnterLeave getEnterLeave() {
		return enterLeave;
	}

}
