/*
 * Adds a toggle button to the battle menu that switches between normal and advanced dungeon
 * battles. The button shows only while MenuBattle reports its top menu, and it hides when a
 * container is entered or the menu is left. Each toggle or menu entry runs refreshState, which
 * pushes the matching feeder, dungeon progress and primary battle type into MenuBattle and then
 * reloads it. currentState indexes the parallel arrays nextStateText and battleTypes.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.weldara.battledata.BattleDataFeederAdvanced;
import com.weldara.battledata.BattleDataFeederNormalLD;
import com.weldara.battledata.BattleUnlocker;
import com.weldara.liondragon.persistence.PersistentDataHandler;

import reusable.experimental.StageController;

import jalsavel.BattleDataFeederEmpty;

public class MenuBattleEx {

	MenuBattle menuBattle;
	/**
	 * Holds NORMAL (0) or ADVANCED (1) and is used directly as an array index, so the constants
	 * must keep matching the array order.
	 */
	int currentState;
	/**
	 * The label names the mode a press switches to: in NORMAL state the button reads "Advanced".
	 */
	String[] nextStateText = new String[] { "Advanced", "Normal" };
	public static final int NORMAL = 0;
	public static final int ADVANCED = 1;

	BattleUnlocker.BattleTypes[] battleTypes = new BattleUnlocker.BattleTypes[] {
			BattleUnlocker.BattleTypes.NORMALDUNGEON,
			BattleUnlocker.BattleTypes.ADVANCEDDUNGEON };

	/**
	 * The advanced feeder belongs to this instance, while the normal one comes from a singleton in
	 * refreshState.
	 */
	BattleDataFeederAdvanced battleDataFeederAdvanced = new BattleDataFeederAdvanced();
	private MenuSimpleButton menuSimpleButton;

	public MenuBattleEx(MenuBattle menuBattle, MainMenu mainMenu) {
		this.menuBattle = menuBattle;
		menuSimpleButton = MenuSimpleButton.createSimpleButton();
		menuSimpleButton.setSize(130, 40);
		menuSimpleButton.getGroup().setPosition(5, 378);
		StageController control = mainMenu.getControl();
		menuSimpleButton.setText("Advanced");
		control.addActor(menuSimpleButton.getGroup());
		// Stays hidden until MenuBattle calls enterMenu.
		menuSimpleButton.getGroup().setVisible(false);
		menuSimpleButton.getButton().addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The toggle fires on press rather than on release.
				if (currentState == NORMAL) {
					currentState = ADVANCED;
				} else
					currentState = NORMAL;
				refreshState();

				return super.touchDown(event, x, y, pointer, button);
			}
		});
		menuBattle.addListener(new MenuBattle.BattleMenuListener() {
			@Override
			public void enterMenu() {
				// Each menu entry resets to NORMAL, so an advanced choice does not carry over
				// between visits.
				currentState = NORMAL;
				menuSimpleButton.getGroup().setVisible(true);
				refreshState();
				super.enterMenu();

			}

			@Override
			public void enterContainer(int i) {
				menuSimpleButton.getGroup().setVisible(false);
				super.enterContainer(i);
			}

			@Override
			public void leave() {
				menuSimpleButton.getGroup().setVisible(false);
				super.leave();
			}
		});

	}

	private void refreshState() {
		menuSimpleButton.setText(nextStateText[currentState]);
		// All setters run before reloadMenuBattle, so the reload sees the new feeder, progress and
		// type.
		BattleDataFeederEmpty simpleBattleDataFeeder = null;
		if (currentState == NORMAL) {
			menuBattle.setSimpleBattleOn(true);
			simpleBattleDataFeeder = BattleDataFeederNormalLD.getInstance()
					.getBattleFeederEmpty();
			// Progress is read fresh from the current character on every refresh, so it reflects
			// saved changes.
			menuBattle.setDungeonProgress(PersistentDataHandler.getPersDataLD()
					.getCurrentChara().getDungeonNormalProgress());
		} else {
			menuBattle.setSimpleBattleOn(false);
			simpleBattleDataFeeder = battleDataFeederAdvanced
					.getBattleDataFeederEmpty();
			menuBattle.setDungeonProgress(PersistentDataHandler.getPersDataLD()
					.getCurrentChara().getDungeonAdvancedProgress());
		}
		menuBattle.setBattleDataFeeder(simpleBattleDataFeeder);
		menuBattle.setPrimaryType(battleTypes[currentState]);
		menuBattle.reloadMenuBattle();

	}

}
