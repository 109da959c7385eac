/*
 * Drives the battle menu in two phases: a list of containers, then the rounds inside the chosen
 * container. enter and reloadMenuBattle fill menuOptions with container names and show them
 * through MainMenu. A press in that phase either starts a random battle or switches to
 * insideContainer and enters enterContainerMenu, whose enterAction calls requestContainer to list
 * the unlocked rounds. A press on a round pays its stamina cost and starts the battle. The feeder,
 * dungeon progress, primary type and MenuBattleEnd come in through setters and must be set before
 * enter is called.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.weldara.battledata.BattleStarter;
import com.weldara.battledata.BattleUnlocker;
import com.weldara.liondragon.GameLD;

import reusable.logic.ToastSystem;

import jalsavel.BattleDataFeederEmpty;

import obraBex.EnterLeave;

import stamina.StaminaSystem;

public class MenuBattle {
	
	/**
	 * Selects how menuContainerListener reads a button index: as a container in containerMenu, or
	 * as a battle of currentContainer in insideContainer.
	 */
	enum PHASE {
		containerMenu, insideContainer
	}
	
	BattleDataFeederEmpty	battleDataFeeder;
	
	/**
	 * Per-container count of unlocked battles, indexed by container id; its size limits how many
	 * containers are listed.
	 */
	private IntArray		dungeonProgress;
	BattleUnlocker.BattleTypes	primaryType;
	private boolean			simpleBattleOn;
	
	PHASE					phase		= PHASE.containerMenu;
	/**
	 * Labels of the buttons currently shown; a pressed button's index is also its index here.
	 */
	Array<String>			menuOptions	= new Array<String>();
	
	public static class BattleMenuListener {
		public void enterContainer(int container) {}
		
		public void enterMenu() {}
		
		public void leave() {}
		public void afterEnterMenu(){}
	}
	
	Array<BattleMenuListener>	listeners	= new Array<BattleMenuListener>();
	private int					currentContainer;
	
	private MainMenu mainMenu;
	
	public void addListener(BattleMenuListener lis) {
		listeners.add(lis);
	}
	
	/**
	 * Listeners hear of the container before the round list is built. Only the first min(progress,
	 * battle count) rounds are listed, so with progress 2 in a 5-battle container only "Round 1"
	 * and "Round 2" appear.
	 */
	protected void requestContainer(int containerId) {
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).enterContainer(containerId);
		}
		currentContainer = containerId;
		menuOptions.clear();
		
		int numberOfBattlesInContainer = battleDataFeeder.getNumberOfBattlesInContainer(containerId);
		
		int dungeonProgressAmount = dungeonProgress.get(containerId);
		
		for (int i = 0; i < dungeonProgressAmount && i < numberOfBattlesInContainer; i++) {
			String battleName = MainMenuTexts.getBattleName(containerId, numberOfBattlesInContainer, i);
			
			menuOptions.add(battleName);
		}
		mainMenu.showRegularMenu(menuOptions, menuContainerListener);
	}
	
	public MenuBattle(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}
	
	/**
	 * Listeners get enterMenu before the container list is rebuilt and afterEnterMenu once it is
	 * shown.
	 */
	public void enter() {
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).enterMenu();
		}
		mainMenu.setHeadlineText(MainMenuTexts.battleMenu());
		
		reloadMenuBattle();
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).afterEnterMenu();
		}
	}
	
	/**
	 * Read during construction, so the GameLD game instance must exist before a MenuBattle is
	 * created.
	 */
	private StaminaSystem	stamina	= GameLD.getGameInstance().getStamina();
	
	/**
	 * Resets to the container phase. When enabled, the simple battle takes index 0 and shifts
	 * every container button up by one.
	 */
	public void reloadMenuBattle() {
		phase = PHASE.containerMenu;
		menuOptions.clear();
		if (simpleBattleOn) {
			String simpleBattle = MainMenuTexts.getSimpleBattle();
			menuOptions.add(simpleBattle);
		}
		
		int numberOfContainers = battleDataFeeder.getNumberOfContainers();
		
		// Lists containers up to the smaller of the progress array size and the feeder's container
		// count.
		for (int i = 0; i < dungeonProgress.size && i < numberOfContainers; i++) {
			String s = MainMenuTexts.getContainerNameNormal(i, primaryType);
			menuOptions.add(s);
		}
		
		mainMenu.showRegularMenu(menuOptions, menuContainerListener);
	}
	
	MenuBattleEnd	menuBattleEnd;
	
	MenuRegularButtons.MenuRegularListener	menuContainerListener	= new MenuRegularButtons.MenuRegularListener() {
																		
																		StringBuilder	stringBuilder	= new StringBuilder();
																		
																		@Override
																		public void buttonPress(int vale) {
																			super.buttonPress(vale);
																			
																			switch (phase) {
																			case containerMenu:
																				// Both headers take the pressed label, so the
																				// battle-end screen shows the container name.
																				mainMenu.setHeadlineText(menuOptions.get(vale));
																				menuBattleEnd.setHeader1(menuOptions.get(vale));
																				
																				if (vale == 0 && simpleBattleOn) {
																					mainMenu.leaveAll();
																					menuBattleEnd.setHeader2("-");
																					BattleStarter.getInstance().randomBattle();
																				} else {
																					phase = PHASE.insideContainer;
																					int containerId = vale;
																					// the first button is the simple battle when it is enabled
																					if (simpleBattleOn) {
																						containerId--;
																					}
																					currentContainer = containerId;
																					
																					mainMenu.enter(enterContainerMenu);
																				}
																				break;
																			case insideContainer:
																				// Cost is checked against the current stamina; when
																				// stamina is short but the maximum could cover the
																				// cost, the player is sent to the stamina purchase
																				// instead.
																				int staminaCost = battleDataFeeder.staminaCost(currentContainer, vale);
																				if (stamina.getValue() >= staminaCost) {
																					stamina.useUp(staminaCost);
																					
																					if (vale >= 0 && vale < menuOptions.size) {
																						menuBattleEnd.setHeader2(menuOptions.get(vale));
																					}
																					BattleStarter.getInstance().startBattle(currentContainer,
																							vale, battleDataFeeder, primaryType);
																					
																				} else {
																					// When even full stamina is below the cost, the
																					// round list is shown again with a message, since
																					// buying stamina could not help.
																					if (stamina.getMaxValue() < staminaCost) {
																						requestContainer(currentContainer);
																						ToastSystem.getInstance().message(
																								"Your stamina is not developed enough yet.");
																					} else {
																						mainMenu.toStaminaBuy();
																					}
																				}
																				break;
																			}
																		}
																		
																		@Override
																		public void show(MenuRegularButtons overlay) {
																			Array<MenuSimpleButton> simpleButtons = overlay.getSimpleButtons();
																			switch (phase) {
																			case containerMenu:
																				// Buttons are shifted by one when the simple battle
																				// occupies index 0, so that progressIndex matches
																				// the container id.
																				int offset = 0;
																				if (simpleBattleOn) {
																					offset = 1;
																				}
																				for (int i = offset; i < simpleButtons.size; i++) {
																					int progressIndex = i - offset;
																					int numberOfBattlesInContainer = battleDataFeeder
																							.getNumberOfBattlesInContainer(progressIndex);
																					if (dungeonProgress.size > progressIndex) {
																						
																						// A container keeps its "new" mark while progress is
																						// at most its battle count. With 5 battles, progress
																						// 5 gives 5 > 4 and is marked; progress 6 gives 5 >
																						// 5, which is false, so the mark is cleared.
																						if (numberOfBattlesInContainer > dungeonProgress
																								.get(progressIndex) - 1) {
																							simpleButtons.get(i).newSubtext();
																						} else {
																							simpleButtons.get(i).clearSubtext();
																						}
																					}
																				}
																				break;
																			case insideContainer:
																				stringBuilder.delete(0, 100);
																				
																				for (int i = 0; i < simpleButtons.size; i++) {
																					String stamina = MainMenuTexts.stamina();
																					// Writing the label at the front and cutting
																					// everything after it drops the previous button's
																					// cost, so each pass builds "Stamina <cost>", for
																					// example "Stamina 5".
																					stringBuilder.insert(0, stamina);
																					stringBuilder.delete(stamina.length(), 100);
																					stringBuilder.append(' ');
																					stringBuilder.append(battleDataFeeder.staminaCost(currentContainer, i));
																					simpleButtons.get(i).subTextRight(stringBuilder.toString());
																					// The last unlocked round, at index progress - 1, is
																					// marked new; with progress 3, rounds 0 and 1 are
																					// cleared and round 2 is marked.
																					if (i >= dungeonProgress.get(currentContainer) - 1) {
																						simpleButtons.get(i).newSubtext();
																					} else {
																						simpleButtons.get(i).clearSubtext();
																					}
																				}
																				break;
																			}
																			
																			// Subtexts are set before the base show runs.
																			super.show(overlay);
																		}
																	};
	/**
	 * Entered after a container is chosen; entering rebuilds the round list for currentContainer.
	 */
	EnterLeave				enterContainerMenu	= new EnterLeave() {
													
													@Override
													public void leaveAction() {
													
													}
													
													@Override
													public void enterAction() {
														requestContainer(currentContainer);
														super.enterAction();
													}
												};
	
	/**
	 * Entering runs enter() to rebuild the container list, and leaving tells every listener leave.
	 */
	EnterLeave				enterBattleMenu		= new EnterLeave() {
													
													@Override
													public void leaveAction() {
														for (int i = 0; i < listeners.size; i++) {
															listeners.get(i).leave();
														}
													}
													
													@Override
													public void enterAction() {
														enter();
														super.enterAction();
													}
												};
	
	public void setBattleDataFeeder(BattleDataFeederEmpty battleDataFeeder) {
		this.battleDataFeeder = battleDataFeeder;
	}
	
	public void setMenuBattleEnd(MenuBattleEnd menuBattleEnd) {
		this.menuBattleEnd = menuBattleEnd;
	}
	
	public void setPrimaryType(BattleUnlocker.BattleTypes arenaMode) {
		this.primaryType = arenaMode;
	}
	
	public void setDungeonProgress(IntArray dungeonProgress) {
		this.dungeonProgress = dungeonProgress;
		// The same array object is handed to BattleUnlocker, so progress is read from one shared
		// array.
		BattleUnlocker.getInstance().setDungeonProgress(dungeonProgress);
	}
	
	public void setSimpleBattleOn(boolean simpleBattle) {
		this.simpleBattleOn = simpleBattle;
	}
	
}
