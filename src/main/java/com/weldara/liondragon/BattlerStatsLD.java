/*
 * Holds a game object's long-range and melee attack values, both starting at zero. create attaches
 * a fresh instance to a GameObjectData, and get fetches it back by class, so create must run first
 * for get to return it.
 */
package com.weldara.liondragon;

import reusable.logic.GameObjectData;

public class BattlerStatsLD {

	float longRangeAttack = 0;
	float meleeAttack = 0;
	
	public void setLongRangeAttack(float longRangeAttack) {
		this.longRangeAttack = longRangeAttack;
	}
	
	public void setMeleeAttack(float meeleeAttack) {
		this.meleeAttack = meeleeAttack;
	}
	
	public float getLongRangeAttack() {
		return longRangeAttack;
	}
	
	public float getMeleeAttack() {
		return meleeAttack;
	}
	
	public static void create(GameObjectData obj) {
		BattlerStatsLD baLd = new BattlerStatsLD();
		obj.addData(baLd);
	}

	public static BattlerStatsLD get(GameObjectData obj) {
		return (BattlerStatsLD) obj.getData(BattlerStatsLD.class);
	}

}
