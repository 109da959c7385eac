/*
 * Supplies a fixed table of two containers, each with five battles, along with stamina and XP
 * formulas and a spawn plan for each battle. startBattle refills a single shared SpawnUnitGroup,
 * so each call overwrites the plan returned by the previous one. Each spawn unit gets one enemy of
 * type 0 with a skin, then two extra-info ints: level and boss skin.
 */
package com.weldara.battledata;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import jalsavel.BattleDataFeederEmpty;

import spawn.SpawnUnit;
import spawn.SpawnUnitGroup;

public class BattleDataFeederAdvanced {
	SpawnUnitGroup spawnUnitGroup = new SpawnUnitGroup();

	BattleDataFeederEmpty battleDataFeederEmpty = new BattleDataFeederEmpty() {

		@Override
		public int getNumberOfBattlesInContainer(int battleContainerId) {
			return 5;
		}

		@Override
		public int getNumberOfContainers() {
			return 2;
		}

		@Override
		public int staminaCost(int battleContainerId, int battleId) {
			return (battleId) * 10 + 10;
		}

		@Override
		public int xpOfBattle(int containerId, int battleId) {
			// In container 0, XP grows with the square of battleId (battle 2 pays 2*2*15000+1500 =
			// 61500). In container 1 it grows linearly (battle 2 pays 7000), and any other
			// container pays 0.
			return containerId==0?(battleId) * (battleId) * 15000 + 1500:
				containerId==1?(battleId) * 3000 + 1000:0;
			
		}

		@Override
		public SpawnUnitGroup startBattle(int containerId, int battleId) {
			switch (containerId) {

			case 0:
				int amountOfSpawn = 10;
				spawnUnitGroup.requestAmount(amountOfSpawn);
				Array<SpawnUnit> spawns = spawnUnitGroup.getSpawnUnits();
				for (int i = 0; i < amountOfSpawn; i++) {
					SpawnUnit spawnUnit = spawns.get(i);
					spawnUnit.reset();
					// Level rises with both the spawn index and the battle: in battle 1, spawn 3
					// is 3*2*2 = 12, while spawn 0 is always level 0.
					int currentLevel = i*2*(battleId + 1);
					int currentSkin = 1;
					
					// Skin 2 becomes more common as battleId rises: every fourth spawn in battle
					// 1, every third in battle 2, every second in battle 3 and all of them in
					// battle 4. Battle 0 uses only skin 1.
					if (battleId==1 && i%4==0){
						currentSkin = 2;
					}
					if (battleId==2 && i%3==0){
						currentSkin = 2;
					}
					if (battleId==3 && i%2==0){
						currentSkin = 2;
					}
					if (battleId==4){
						currentSkin = 2;
					}
					
					
					int currentBossSkin = -1;
					int currentAmountOfEnemies = 1;
					// Only the first unit is present at start; unit i waits until i enemies are
					// dead, so units arrive one kill at a time.
					if (i == 0) {
						spawnUnit.setSpawnAtBattleStart(true);
					} else {
						int totalEnemiesDeadReq = i;
						
						// occasionally spawn one kill earlier
						if (MathUtils.random()<0.1f && totalEnemiesDeadReq>1){
							totalEnemiesDeadReq--;
						}
						spawnUnit.setTotalEnemiesDeadReq(totalEnemiesDeadReq);
					}
					for (int j = 0; j < currentAmountOfEnemies; j++) {
						spawnUnit.addSpawn(0, currentSkin);
						
					}
					// extra info: level, then boss skin (-1 for none)
					spawnUnit.addExtraInfo(currentLevel);
					spawnUnit.addExtraInfo(currentBossSkin);

				}

				break;
			case 1:
				boolean finalBossOfDungeon = battleId==battleDataFeederEmpty.getNumberOfBattlesInContainer(containerId)-1;
				amountOfSpawn = battleId*3+3;
				spawnUnitGroup.requestAmount(amountOfSpawn);
				spawns = spawnUnitGroup.getSpawnUnits();
				for (int i = 0; i < amountOfSpawn; i++) {
					boolean bossFight = false;
					// Every third unit (indices 2, 5, 8, ...) is a boss with skin 4 and its index
					// added to its level. In battle 4, the last of the five, it also gets boss
					// skin 1 (the containerId) and 3 more levels.
					if (i%3==2){
						bossFight = true;
					}
					SpawnUnit spawnUnit = spawns.get(i);
					spawnUnit.reset();
					int currentLevel = battleId*10+5;
					int currentSkin = 3;
					int currentBossSkin = -1;
					int currentAmountOfEnemies = 1;
					if ((bossFight)) {
						currentSkin = 4;
						currentLevel += i;
						if (finalBossOfDungeon){
							currentBossSkin = containerId;
							currentLevel+=3;
						}
					}
					if (i == 0) {
						spawnUnit.setSpawnAtBattleStart(true);
					} else {
						int totalEnemiesDeadReq = i;
						
						if (MathUtils.random()<0.1f && totalEnemiesDeadReq>1){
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

				break;
			// Any other container leaves the group exactly as the previous call filled it.
			default:
				break;
			}

			return spawnUnitGroup;
		}

	};

	public BattleDataFeederEmpty getBattleDataFeederEmpty() {
		return battleDataFeederEmpty;
	}
}
