/*
 * Runs the powers hub menu: entering it saves game data, sets the headline and shows a button menu
 * whose labels come from activeOptions. A press maps the button index back through that same array
 * to the box, buy, equip or upgrade submenu. The constructor registers the fusion-upgrade
 * updatable with the main menu control, sets up the shared visualize screen with 30 buttons, and
 * creates the submenus, which reach back through this object's getters. Box and other screens open
 * or hide the visualize screen through enterMenuPowerVisualize, enterMenuPowerVisualizeNotMainMenu
 * and hideMenuPowerVisualize.
 */
package com.weldara.liondragon.menu.power;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.weldara.liondragon.menu.MainMenu;
import com.weldara.liondragon.menu.MainMenuTexts;
import com.weldara.liondragon.menu.MenuRegularButtons;
import com.weldara.liondragon.menu.MenuSimpleButton;
import com.weldara.liondragon.skills.SkillFusionUpgrade;
import com.weldara.liondragon.skills.SkillsNew;

import reusable.experimental.BasicGame;

import obraBex.EnterLeave;

public class MenuPower {

	/**
	 * Set from outside through setNewForBuy; any value above zero makes show mark the BUY button
	 * as new.
	 */
	int newForBuy;
	SkillFusionUpgrade skillFusionUpgrade = new SkillFusionUpgrade();

	public enum MenuPowerOptions {
		BOX, EQUIP, UPGRADE, BUY,
	}
	/**
	 * Sets the on-screen button order: enter builds the labels and buttonPress decodes indexes
	 * from this same array, so reordering it moves buttons without other changes.
	 */
	MenuPowerOptions[] activeOptions = new MenuPowerOptions[] {
			MenuPowerOptions.BOX, MenuPowerOptions.BUY,
			MenuPowerOptions.UPGRADE, MenuPowerOptions.EQUIP, };
	private EnterLeave enterLeave = new EnterLeave() {
		@Override
		public void enterAction() {
			// The menu is built before the base enter action runs.
			enter();
			super.enterAction();
		}
	};

	MenuRegularButtons.MenuRegularListener menuRegularListener = new MenuRegularButtons.MenuRegularListener() {
		@Override
		public void buttonPress(int indexOf) {
			// The index is the button's position in the label list that enter built from
			// activeOptions.
			MenuPowerOptions opt = activeOptions[indexOf];
			switch (opt) {
			case BOX:
				// BOX and UPGRADE are entered directly, while BUY and EQUIP are handed to
				// mainMenu.enter as EnterLeave screens.
				menuPowerBox.enter();
				break;
			case BUY:
				mainMenu.enter(menuPowerBuy.getEnterLeave());
				break;
			case EQUIP:
				mainMenu.enter(menuPowerEquip.getEnterLeave());
				break;
			case UPGRADE:
				menuUpgrade.enter();
				break;
			default:
				break;
			}
		}

		@Override
		public void show(MenuRegularButtons menuRegularButtons) {
			mainMenu.getBattlePrize();
			Array<MenuSimpleButton> simpleButtons = menuRegularButtons
					.getSimpleButtons();
			// When new skills exist, every option button except BUY gets the new marker; BUY is
			// marked separately, based on newForBuy.
			if (SkillsNew.getInstance().amountOfNewSkills() > 0) {
				for (int i = 0; i < simpleButtons.size; i++) {
					// Guards against the menu holding more buttons than there are options.
					if (i < activeOptions.length) {
						if (activeOptions[i] != MenuPowerOptions.BUY)
							simpleButtons.get(i).newSubtext();
					}
				}
			}
			if (newForBuy > 0) {
				for (int i = 0; i < activeOptions.length; i++) {
					if (activeOptions[i] == MenuPowerOptions.BUY)
						simpleButtons.get(i).newSubtext();
				}
			}
			super.show(menuRegularButtons);
		}
	};
	MainMenu mainMenu;
	private MenuPowerVisualize menuPowerVisualize;
	private MenuPowerBox menuPowerBox;
	MenuPowerEquip menuPowerEquip;
	private MenuPowerUpgrade menuUpgrade;
	private MenuPowerBuy menuPowerBuy;

	public MenuPower(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
		mainMenu.getControl().addUpdatable(skillFusionUpgrade.getUpdatable());
		menuPowerVisualize = new MenuPowerVisualize(this);
		// The visualize screen is attached to the stage root, while the box group is added through
		// the control.
		menuPowerVisualize.numberOfButtons(30);
		menuPowerVisualize.parent(mainMenu.getControl().getStage().getRoot());
		menuPowerBox = new MenuPowerBox(this);
		Group group = menuPowerBox.getGroup();
		mainMenu.getControl().addActor(group);
		menuPowerEquip = new MenuPowerEquip(this);
		menuUpgrade = new MenuPowerUpgrade(this);
		this.menuPowerBuy = new MenuPowerBuy(this);
	}

	/**
	 * Saves game data on every entry to the hub, before the menu is rebuilt.
	 */
	protected void enter() {
		BasicGame.getInstance().saveData();
		mainMenu.setHeadlineText("Powers Menu");
		Array<String> menuOptionsTemp = mainMenu.getMenuOptionsTemp();
		// The temp list is shared through the main menu, so it is cleared before this menu's
		// labels are added.
		menuOptionsTemp.clear();
		for (int i = 0; i < activeOptions.length; i++) {
			menuOptionsTemp.add(MainMenuTexts
					.getPowerMenuText(activeOptions[i]));
		}
		mainMenu.showRegularMenu(menuOptionsTemp, menuRegularListener);
	}

	public void enterMenuPowerVisualize(MenuPowerVisualize.PowerVisualImplementation imp) {
		menuPowerVisualize.setPowerVisualImplementation(imp);
		mainMenu.enter(menuPowerVisualize.getEnterLeave());
	}

	/**
	 * Calls the visualize screen's enterAction directly, instead of passing it to mainMenu.enter
	 * as enterMenuPowerVisualize does.
	 */
	public void enterMenuPowerVisualizeNotMainMenu(
			MenuPowerVisualize.PowerVisualImplementation support) {
		menuPowerVisualize.setPowerVisualImplementation(support);
		menuPowerVisualize.enterLeave.enterAction();
	}

	public void hideMenuPowerVisualize() {
		menuPowerVisualize.hide();
	}

	public EnterLeave getEnterLeave() {
		return enterLeave;
	}

	public MainMenu getMainMenu() {
		return mainMenu;
	}

	public SkillFusionUpgrade getSkillFusionUpgrade() {
		return skillFusionUpgrade;
	}

	public MenuPowerBuy getMenuPowerBuy() {
		return menuPowerBuy;
	}

	public void setNewForBuy(int newForBuy) {
		this.newForBuy = newForBuy;
	}

}
