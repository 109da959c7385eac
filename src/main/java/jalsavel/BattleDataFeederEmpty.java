/*
 * Supplies battle data as fixed defaults: every count, stamina cost and experience value is zero,
 * and starting a battle yields null.
 */
package jalsavel;

import spawn.SpawnUnitGroup;

public class BattleDataFeederEmpty {
	
	public int staminaCost(int battleContainerId,int battleId ){
		return 0;
	}
	
	public int getNumberOfBattlesInContainer(int battleContainerId){
		return 0;
	}
	
	public int getNumberOfContainers(){
		return 0;
	}
	
	public int xpOfBattle(int containerId,int battleId){
		return 0;
	}
	
	public SpawnUnitGroup startBattle(int containerId,int battleId){
		return null;
	}

	
}
