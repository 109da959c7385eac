/*
 * Singleton battle table for 36 containers, in which the battle count, stamina cost, XP and spawn
 * plan all scale with the container index. startBattle reuses one SpawnUnitGroup, giving each unit
 * one type-0 enemy followed by level and boss-skin extra info.
 */
package com.weldara.battledata;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import jalsavel.BattleDataFeederEmpty;

import spawn.SpawnUnit;
import spawn.SpawnUnitGroup;

public class BattleDataFeederNormalLD {
	private static BattleDataFeederNormalLD instance;
	SpawnUnitGroup spawnUnitGroup = new SpawnUnitGroup();

	BattleDataFeederEmpty battleFeederEmpty = new BattleDataFeederEmpty() {

		@Override
		public int getNumberOfBattlesInContainer(int battleContainerId) {
			// Container 0 has 2 battles, containers 1 to 5 have 3, containers 6 to 10 have 4, and
			// container 35 has 9.
			return (battleContainerId + 4) / 5 + 2;
		}

		@Override
		public int getNumberOfContainers() {
			return 36;
		}

		@Override
		public int staminaCost(int battleContainerId, int battleId) {
			// Steps up with the battle count but is one lower: container 0 costs 1 stamina,
			// container 6 costs 3.
			return (battleContainerId + 4) / 5 + 1;
		}

		@Override
		public int xpOfBattle(int containerId, int battleId) {
			boolean isFinalBattle = battleId == battleFeederEmpty
					.getNumberOfBattlesInContainer(containerId) - 1;

			// Example for container 1, final battle 2: a base of 80, plus 0 to 4 random twice,
			// then tripled, giving 240 to 264.
			int bonusFromContainer = (containerId + 1) * (containerId + 1) * 20;

			int result = bonusFromContainer;

			for (int i = 0; i < battleId; i++) {
				result += MathUtils.random(4);

			}
			if (isFinalBattle) {
				result = (int) (result * 3f);
			}
			return result;
		}

		@Override
		public SpawnUnitGroup startBattle(int containerId, int battleId) {
			boolean finalBossOfDungeon = battleId == battleFeederEmpty
					.getNumberOfBattlesInContainer(containerId) - 1;

			// Containers 0 to 4 spawn 3 units, containers 5 to 9 spawn 4, and so on.
			int amountOfSpawn = containerId / 5 + 3;
			spawnUnitGroup.requestAmount(amountOfSpawn);
			Array<SpawnUnit> spawns = spawnUnitGroup.getSpawnUnits();
			for (int i = 0; i < amountOfSpawn; i++) {
				// the last spawn of each battle is the boss
				boolean bossFight = i == amountOfSpawn - 1;
				SpawnUnit spawnUnit = spawns.get(i);
				spawnUnit.reset();
				// Every unit starts at twice the container index; only the boss of the final
				// battle gets 3 more levels.
				int currentLevel = containerId * 2;
				int currentSkin = 1;
				int currentBossSkin = -1;
				int currentAmountOfEnemies = 1;
				if ((bossFight)) {
					currentSkin = 2;
					if (finalBossOfDungeon) {
						currentBossSkin = containerId;
						currentLevel += 3;
					}
				}
				if (i == 0) {
					spawnUnit.setSpawnAtBattleStart(true);
				} else {
					int totalEnemiesDeadReq = i;

					if (MathUtils.random() < 0.1f
							&& totalEnemiesDeadReq > 1) {
						totalEnemiesDeadReq--;
					}
					spawnUnit.setTotalEnemiesDeadReq(totalEnemiesDeadReq);
				}
				for (int j = 0; j < currentAmountOfEnemies; j++) {
					spawnUnit.addSpawn(0, currentSkin);
				}
				spawnUnit.addExtraInfo(currentLevel);
				spawnUnit.addExtraInfo(currentBossSkin);

			}

			return spawnUnitGroup;
		}
	};

	private BattleDataFeederNormalLD() {

	}

	public static BattleDataFeederNormalLD getInstance() {
		if (instance == null) {
			instance = new BattleDataFeederNormalLD();
		}
		return instance;
	}

	public BattleDataFeederEmpty getBattleFeederEmpty() {
		return battleFeederEmpty;
	}
}
