/*
 * Singleton that records dungeon progress after a win. dungeonProgress holds the number of
 * available stages for each unlocked dungeon and is updated in place on the IntArray that was
 * passed in. setDungeonProgress and setBattleFeederEmpty must both be called before battleWon.
 */
package com.weldara.battledata;

import com.badlogic.gdx.utils.IntArray;

import jalsavel.BattleDataFeederEmpty;

public class BattleUnlocker {

	private static BattleUnlocker instance;
	private BattleDataFeederEmpty battleFeederEmpty;
	private IntArray dungeonProgress;
	BattleConfig data = BattleConfig.getInstance();
	private boolean dungeonClear;

	private BattleUnlocker() {
	}

	public static BattleUnlocker getInstance() {
		if (instance == null) {
			instance = new BattleUnlocker();
		}
		return instance;
	}

	public void battleWon() {
		// Reset on every call so that an earlier clear does not carry over to this win.
		dungeonClear = false;
		if (data.getBattleType() == BattleTypes.RANDOMFIGHT) {
			return;
		}
		int numberOfDungeonsUnlocked = dungeonProgress.size;
		int dungeon = data.getContainerId();
		int stage = data.getBattleId();
		int stagesAvailable = dungeonProgress.get(dungeon);
		// Only a win on the furthest available stage advances progress. With 3 stages available,
		// winning stage 2 raises the count to 4, while replaying stage 0 changes nothing.
		if (stagesAvailable <= stage + 1) {
			// player have won a new stage or stages, but not left other stages
			// behind

			int numberOfStagesOfDungeon = battleFeederEmpty
					.getNumberOfBattlesInContainer(dungeon);

			if (stage == numberOfStagesOfDungeon - 1) {
				// finished a dungeon
				// unlock the next dungeon
				dungeonClear = true;
				// A new dungeon, starting with one stage, is appended only when the cleared
				// dungeon is the last one unlocked.
				if (numberOfDungeonsUnlocked <= dungeon + 1) {
					// player have cleared a new dungeon
					dungeonProgress.add(1);
				}
			}
			stagesAvailable++;
			dungeonProgress.set(dungeon, stagesAvailable);

		}

	}

	public boolean isDungeonClear() {
		return dungeonClear;
	}

	public void setDungeonProgress(IntArray dungeonProgress) {
		this.dungeonProgress = dungeonProgress;
	}

	public void setBattleFeederEmpty(BattleDataFeederEmpty battleFeederEmpty) {
		this.battleFeederEmpty = battleFeederEmpty;
	}

	public enum BattleTypes {
		RANDOMFIGHT, NORMALDUNGEON, ADVANCEDDUNGEON
	}
}
