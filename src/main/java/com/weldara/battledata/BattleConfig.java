/*
 * Lazily created singleton that holds the battle being fought: its type, its container and battle
 * indices, and the XP it pays. BattleStarter writes these values before spawning, and
 * BattleUnlocker reads the type, container and battle index when a win is recorded.
 */
package com.weldara.battledata;

public class BattleConfig {
		private static BattleConfig instance;
		private int battleId;
		private BattleUnlocker.BattleTypes battleType;
		private int containerId;
		private int xpOfBattle;
		public BattleUnlocker.BattleTypes getBattleType() {
			return battleType;
		}
		public int getContainerId() {
			return containerId;
		}
		public int getBattleId() {
			return battleId;
		}
		private BattleConfig(){}
		public static BattleConfig getInstance(){
			if (instance==null){
				instance = new BattleConfig();
			}
			return instance;
		}
		public void setBattleType(BattleUnlocker.BattleTypes type){
			battleType = type;
		}
		public void setContainerId(int containerId) {
			this.containerId = containerId;
		}
		public void setBattleId(int battleId) {
			this.battleId = battleId;
		}
		/**
		 * Sets the container and battle index together; a random fight passes -1 for both.
		 */
		public void setBattleInfo(int dungeonId,int stageId){
			this.containerId = dungeonId;
			this.battleId = stageId;
		}
		public void setXP(int xpOfBattle) {
			this.xpOfBattle = xpOfBattle;
		}
		public int getXpOfBattle() {
			return xpOfBattle;
		}
		
}
