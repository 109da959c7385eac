/*
 * Singleton that launches battles and decides how they end. startBattle records the battle in
 * BattleConfig, asks the chosen feeder for a spawn plan and XP, then starts the BattleControl;
 * randomBattle does the same with a one-unit group. A listener registered with
 * DeadBattleActorControl checks each death against the win and loss conditions. The battleDecided
 * flag lets only the first outcome run its overlay, tracking and menu transition. setBattleControl
 * must be called before any battle starts, because every start path uses battleControl.
 */
package com.weldara.battledata;

import prinonia.DeadBattleActorControl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.weldara.liondragon.BattleControl;
import com.weldara.liondragon.GameLD;
import com.weldara.liondragon.TrackingLD;
import com.weldara.liondragon.menu.MainMenu;

import reusable.experimental.SoundPlaying;
import reusable.logic.GenericCallback;

import jalsavel.BattleDataFeederEmpty;

import spawn.SpawnUnit;
import spawn.SpawnUnitGroup;

public class BattleStarter {
	private static BattleStarter instance;
	private BattleControl battleControl;
	SpawnUnitGroup currentSpawn;
	GenericCallback afterBattle = new GenericCallback();

	
	
	/**
	 * Enemy id whose deaths count toward a win; -1 means any death counts. It stays -1 in this
	 * class, so the listener counts total deaths.
	 */
	private int enemyIdNecessary = -1;
	/**
	 * Deaths needed to win; it is replaced by the group's amount each time a battle starts.
	 */
	private int enemyAmountNecessary = 1;
	
	
	boolean battleDecided = false;
	Array<Color> backGroundColors = new Array<Color>();
	Runnable goToBattleLost = new Runnable() {

		@Override
		public void run() {
			GameLD.getGameInstance().getMainMenu().enterDefeatScreen();
			GameLD.getGameInstance().getMainMenu().getTransition()
					.requestEnter();
		}
	};

	Runnable goToBattleEnd = new Runnable() {

		@Override
		public void run() {

			MainMenu mainMenu = GameLD.getGameInstance().getMainMenu();
			mainMenu.getTransition().requestEnter();
			GameLD.getGameInstance().getMainMenu().enterBattleEnd();
		}
	};

	protected void battleLost() {
		if (!battleDecided) {
			battleDecided = true;

			// Sets the overlay fully transparent, shows it, tints it red over 1.3 seconds, and
			// only then runs goToBattleLost.
			battleControl
					.getControl()
					.actionOnOverlay(
							Actions.sequence(Actions.alpha(0f), Actions.show(), Actions.color(Color.RED, 1.3f),
									Actions.run(goToBattleLost)));

			TrackingLD.getInstance().event(TrackingLD.TrackEvents.BATTLELOSS);
		}
	}

	protected void battleWon() {
		if (!battleDecided) {
			
			
			TrackingLD.getInstance().event(TrackingLD.TrackEvents.BATTLEWIN);
			SoundPlaying.fadeOutCurrentMusic(1f);
			SoundPlaying.playMusic("sound/action prt 4.mp3", true);
			battleDecided = true; // avoid call it 2 times
			BattleUnlocker battleUnlocker = BattleUnlocker.getInstance();
			// Progress must be updated before dungeonClear is read, because
			// BattleUnlocker.battleWon sets that flag.
			battleUnlocker.battleWon();
			boolean dungeonClear = battleUnlocker.isDungeonClear();

			// goToBattleEnd is handed to end() and opens the battle-end menu when it runs.
			battleControl.getBattleControlBefore().end(goToBattleEnd);
			
			MainMenu mainMenu = GameLD.getGameInstance().getMainMenu();
			
			// The clear banner is requested only when this win completed a dungeon's last battle.
			mainMenu
			.getMenuBattleEnd().getMenuBattleEndBattlesClear().setWantShow(dungeonClear);
			
			

		}

	}

	DeadBattleActorControl.DeadBAControlListener deadBAControlListener = new DeadBattleActorControl.DeadBAControlListener() {

		@Override
		public void died(DeadBattleActorControl deadBAControl) {
			int amountEnemiesDead = 0;
			if (enemyIdNecessary>=0){
				amountEnemiesDead = deadBAControl.getAmountEnemiesDead(enemyIdNecessary, 0);
			}else {
				amountEnemiesDead = deadBAControl.getTotalEnemiesDead();
			}
			// A win and a loss can both be detected on the same death. The win is checked first,
			// so it sets battleDecided and the later battleLost call does nothing.
			if (amountEnemiesDead>=enemyAmountNecessary){
				battleWon();
			}
			// a dead unit with id 0 means the battle is lost
			if (deadBAControl.getAmountEnemiesDead(0, 0)>0){
				battleLost();
			}
			
			
			super.died(deadBAControl);
		}
	};

	SpawnUnitGroup randomBattle  = new SpawnUnitGroup();
	private BattleStarter() {
        backGroundColors.add(new Color(1,1,1,1));
		backGroundColors.add(new Color(0.5f,1,1,1));
		backGroundColors.add(new Color(1,0.5f,1,1));
		backGroundColors.add(new Color(1,1,0.5f,1));
		backGroundColors.add(new Color(1,0.5f,0.5f,1));
		backGroundColors.add(new Color(0.5f,0.5f,1,1));
		
		
		DeadBattleActorControl.getInstance().add(deadBAControlListener);
	}

	public static BattleStarter getInstance() {
		if (instance == null) {
			instance = new BattleStarter();
		}

		return instance;
	}

	// receives: containerId and battleId
	public void startBattle(int containerId, int battleId,
			BattleDataFeederEmpty battleFeederEmpty,
			BattleUnlocker.BattleTypes typeOfBattle) {
		BattleUnlocker battleUnlocker = BattleUnlocker.getInstance();
		// BattleUnlocker needs this feeder to know how many battles the container holds when the
		// win is recorded.
		battleUnlocker.setBattleFeederEmpty(battleFeederEmpty);
		// The colour cycles with the container: container 7 uses entry 1 of the six (7 % 6).
		battleControl.getBackground().setColor(backGroundColors.get(containerId%backGroundColors.size));
		battleControl.getFloor().setColor(backGroundColors.get(containerId%backGroundColors.size));
		
		BattleConfig.getInstance().setBattleType(typeOfBattle);
		
		BattleConfig.getInstance().setBattleInfo(containerId, battleId);
		SpawnUnitGroup currentGroup = battleFeederEmpty
				.startBattle(containerId, battleId);
		int xpOfBattle = battleFeederEmpty.xpOfBattle(containerId, battleId);
		BattleConfig.getInstance().setXP(xpOfBattle);
		startBattleWithGroup(currentGroup);
	}

	private void startBattleWithGroup(
			SpawnUnitGroup currentGroup) {
		// The win target is taken from the group's amount, so it matches the number of units the
		// feeder requested.
		enemyAmountNecessary = currentGroup.getAmount();
		
		currentGroup.active();
		// Cleared here so that the new battle can be decided again.
		battleDecided = false;

		TrackingLD.getInstance().event(TrackingLD.TrackEvents.BATTLESTART);
		battleControl.requestStart();
	}

	
	public void randomBattle() {
		BattleConfig.getInstance().setBattleType(BattleUnlocker.BattleTypes.RANDOMFIGHT);
		// Both indices are -1; BattleUnlocker returns early for RANDOMFIGHT, so they are never
		// used as array indices.
		BattleConfig.getInstance().setBattleInfo(-1, -1);
		// Random fights pay 1 to 4 XP.
		BattleConfig.getInstance().setXP(MathUtils.random(3)+1);
		SpawnUnitGroup currentGroup = randomBattleGroup();
		startBattleWithGroup(currentGroup);
	}

	/**
	 * Reuses its own group, holding one unit with a single type-0, skin-1 enemy at level 0, no
	 * boss skin, present from the start.
	 */
	private SpawnUnitGroup randomBattleGroup() {
		randomBattle.requestAmount(1);
		
		SpawnUnit currentSpawnUnit = randomBattle.getSpawnUnits().get(0);
		currentSpawnUnit.reset();
		currentSpawnUnit.setSpawnAtBattleStart(true);
		
		currentSpawnUnit.addSpawn(0, 1);
		currentSpawnUnit.addExtraInfo(0);
		currentSpawnUnit.addExtraInfo(-1);
		return randomBattle;
	}


	public BattleControl getBattleControl() {
		return battleControl;
	}

	public void setBattleControl(BattleControl battleControl) {
		this.battleControl = battleControl;
	}

	public void reviveHero() {
		// Reopens the outcome so the resumed battle can be won or lost again.
		this.battleDecided = false;
		battleControl.reviveHeroResumeBattle();
		battleControl.getTransition().requestEnter();
	}

}
