/*
 * Fighter menu hub: on entering it shows two regular buttons, stats and dress-up, and sends a
 * press to the matching submenu's EnterLeave through mainMenu.enter. Both submenus are built once
 * in the constructor.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.utils.Array;

import obraBex.EnterLeave;

public class MenuFighter {
	EnterLeave enterLeave = new EnterLeave() {
		@Override
		public void enterAction() {
			enter();
		}
	};
	MenuDressUp menuDressUp;
	MainMenu mainMenu;
	private MenuFighterStats fighterStats;
	public MenuFighter(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
		menuDressUp = new MenuDressUp(mainMenu); 
		fighterStats = new MenuFighterStats(this);
		fighterStats.createGroup(mainMenu);
	}
	/**
	 * Cleared on each enter so the options do not pile up.
	 */
	Array<String> menuOptions = new Array<String>();
	private void enter() {
		mainMenu.setHeadlineText("Fighter Menu");
		menuOptions.clear();
		// Order gives the indices handled by menuRegularListener: 0 for stats, 1 for dress-up.
		menuOptions.add(MainMenuTexts.getStatsMenu());
		menuOptions.add(MainMenuTexts.getDressUpMenu());
		mainMenu.showRegularMenu(menuOptions, menuRegularListener );
	}
	MenuRegularButtons.MenuRegularListener menuRegularListener = new MenuRegularButtons.MenuRegularListener() {
		@Override
		public void buttonPress(int index) {
			switch (index) {
			case 0:
				mainMenu.enter(fighterStats.getEnterLeave());
				break;
			case 1:
				mainMenu.enter(menuDressUp.getEnterLeave());
				break;
			}
			super.buttonPress(index);
		}
	};
	public EnterLeave getEnterLeave() {
		return enterLeave;
	}
	public MainMenu getMainMenu() {
		return mainMenu;
	}
	
}
