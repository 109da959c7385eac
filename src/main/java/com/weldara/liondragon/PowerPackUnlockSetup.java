/*
 * Gates three buyable power packs behind character level thresholds and keeps the power buy menu's
 * lock icons in step with them. Four conditions are registered with an UnlockableSystem in order,
 * and ids coming back from it are read as SkillBuy.Buyables ordinals, so that order has to match
 * the Buyables ordinal order. When a batch unlocks, the listener marks the items as new, raises
 * the Power badge count and redraws the locks. Locks are rechecked each time the battle menu is
 * entered, and a character switch loads that character's saved lock status before redrawing.
 */
package com.weldara.liondragon;

import com.badlogic.gdx.utils.IntArray;
import com.weldara.liondragon.menu.MainMenu;
import com.weldara.liondragon.menu.MainMenuButtons;
import com.weldara.liondragon.menu.MenuBattle;
import com.weldara.liondragon.menu.power.MenuPower;
import com.weldara.liondragon.menu.power.MenuPowerBuy;
import com.weldara.liondragon.menu.power.MenuPowerNewBuyable;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;
import com.weldara.liondragon.skills.SkillBuy;

import reusable.logic.UnlockableSystem;

public class PowerPackUnlockSetup {

	private UnlockableSystem unlockableSystem = new UnlockableSystem();
	/**
	 * Player levels at or above which each condition reports unlocked; the same numbers feed the
	 * "Reach level" texts.
	 */
	int necessaryLevelRare = 2;
	int necessaryLevelAura = 6;
	int necessaryLevelBird = 29;
	private MenuPowerBuy menuPowerBuy;

	public PowerPackUnlockSetup(final MainMenu mainMenu) {
		// Reads the current character at check time, so a character switch changes the outcome
		// without re-registering.
		UnlockableSystem.UnlockCondition unlockConditionRare = new UnlockableSystem.UnlockCondition() {
			@Override
			public boolean isUnlock() {
				CharacterBean currentChara = PersistentDataHandler
						.getPersDataLD().getCurrentChara();
				boolean ret = currentChara.getLevelUpBean().getLevel() >= necessaryLevelRare;
				return ret;
			}
		};
		// Registration order sets each condition's id: this default condition takes id 0 and the
		// rare condition takes id 1.
		unlockableSystem.addLockValue(new UnlockableSystem.UnlockCondition());
		unlockableSystem.addLockValue(unlockConditionRare);
		unlockableSystem.addLockValue(new UnlockableSystem.UnlockCondition() {
			@Override
			public boolean isUnlock() {
				CharacterBean currentChara = PersistentDataHandler
						.getPersDataLD().getCurrentChara();
				boolean ret = currentChara.getLevelUpBean().getLevel() >= necessaryLevelAura;
				return ret;
			}
		});
		unlockableSystem.addLockValue(new UnlockableSystem.UnlockCondition() {
			@Override
			public boolean isUnlock() {
				CharacterBean currentChara = PersistentDataHandler
						.getPersDataLD().getCurrentChara();
				boolean ret = currentChara.getLevelUpBean().getLevel() >= necessaryLevelBird;
				return ret;
			}
		});

		final MenuPower menuPower = mainMenu.getMenuPower();
		menuPowerBuy = menuPower.getMenuPowerBuy();
		menuPowerBuy.setLockText("Reach level " + necessaryLevelRare
				+ " to unlock!", SkillBuy.Buyables.RARE);
		menuPowerBuy.setLockText("Reach level " + necessaryLevelAura
				+ " to unlock!", SkillBuy.Buyables.AURABALL);
		menuPowerBuy.setLockText("Reach level " + necessaryLevelBird
				+ " to unlock!", SkillBuy.Buyables.BIRD);
			// Registered after the lock texts are set, so by the time a batch arrives each item
			// already has its text.
			unlockableSystem.addListener(new UnlockableSystem.LockListener() {
			@Override
			public void unlockBatch(IntArray unlockeds) {
				// The badge and the new-for-buy count are set only when something unlocked, to the
				// number unlocked in this batch (for example 2 when rare and aura unlock
				// together).
				if (unlockeds.size>0){
					mainMenu.setMainMenuRedQuantity(
							MainMenuButtons.MainMenuOptions.POWER, unlockeds.size);
					menuPower.setNewForBuy(unlockeds.size);
				}
				for (int i = 0; i < unlockeds.size; i++) {
					int buyableId = unlockeds.get(i);
					// The unlocked id is used directly as an index into Buyables.values().
					SkillBuy.Buyables buyables = SkillBuy.Buyables.values()[buyableId];
					menuPowerBuy.setNew(buyables);
				}
				// Redraws every lock from the system's current status, not only the items in this
				// batch.
				reviseLocks();
				super.unlockBatch(unlockeds);
			}
		});
		new MenuPowerNewBuyable(unlockableSystem, mainMenu);
		MenuBattle menuBattle = mainMenu.getMenuBattle();
		menuBattle.addListener(new MenuBattle.BattleMenuListener() {
			@Override
			public void afterEnterMenu() {
				// Recheck runs each time the battle menu is entered, so a level gained in battle
				// unlocks its pack there.
				unlockableSystem.recheckLocks();
				super.afterEnterMenu();
			}
		});
		PersistentDataHandler.getInstance().addListener(
				new PersistentDataHandler.PersistentHandlerListener() {
					@Override
					public void changeCurrentCharacter(
							PersistentDataHandler persistentDataHandler) {
						CharacterBean currentChara = PersistentDataHandler.getPersDataLD().getCurrentChara();
						// Takes the saved status of the newly current character before the redraw,
						// so the menu shows that character's locks.
						unlockableSystem.setLockStatus(currentChara.getLockedPowerPacks());
						reviseLocks();
						super.changeCurrentCharacter(persistentDataHandler);
					}
				});

	}

	private void testBogus() {
	   // One entry per registered condition, all set to 0, pushed into the system and then into
	   // the menu.
	   IntArray lockStatusTempTest = new IntArray();
	   lockStatusTempTest.add(0);
	   lockStatusTempTest.add(0);
	   lockStatusTempTest.add(0);
	   lockStatusTempTest.add(0);
	   unlockableSystem.setLockStatus(lockStatusTempTest);
	   reviseLocks();
	}

	/**
	 * Copies each buyable's lock state from the system into the buy menu.
	 */
	protected void reviseLocks() {
		IntArray lockStatus = unlockableSystem.getLockStatus();
		SkillBuy.Buyables[] values = menuPowerBuy.getValues();
		for (int i = 0; i < values.length; i++) {
		   // Status is looked up by the buyable's ordinal, but the menu entry is set by its
		   // position i in getValues(), so the two can differ.
		   int status = lockStatus.get(values[i].ordinal());
		   boolean locked = status == UnlockableSystem.LOCK;
			menuPowerBuy.setLock(locked, i);   
		}
	}

}
