/*
 * Main skill keywords, each supplying its own damage multiplier, base projectile, cooldown ratio,
 * speed, melee flag, spawn bone, rarity and XP cost. Only PUNCH and KICK are melee.
 */
package com.weldara.liondragon.skills;

import com.weldara.liondragon.BattleObjectsLD;

public enum SkillKeyword1 {
	/**
	 * Skill ids store these ordinals, so reordering or inserting constants changes which keyword
	 * an existing id decodes to.
	 */
	PUNCH, KICK, WAVE, BOMB, DEFENSE, HEALING, AURAB, ETORI;
	/* MELEE SKILLS */
	/*
	 * 1. PUNCH 2. KICK
	 */
	/* RANGED SKILLS */
	/*
	 * 3. WAVE BALL 4. BOMB
	 */

	public float finalDamage(float baseDamage) {
		// WAVE, DEFENSE and HEALING have no case here and keep the damage unchanged.
		switch (this) {
		case BOMB:
			baseDamage *= 1.2f;
			break;
		case AURAB:
			baseDamage *= 3.9f;
			break;
		case ETORI:
			baseDamage *= 4.5f;
			break;
		case PUNCH:
			baseDamage *= 1f;
			break;
		case KICK:
			baseDamage *= 1f;
			break;
		}
		return baseDamage;
	}

	public BattleObjectsLD.Projs getProjBase() {
		BattleObjectsLD.Projs projBase;
		switch (this) {
		case AURAB:
			projBase = BattleObjectsLD.Projs.AURABALL;
			break;
		case ETORI:
			projBase = BattleObjectsLD.Projs.BIRD;
			break;
		default:
			projBase = BattleObjectsLD.Projs.NORMAL;
			break;
		}
		return projBase;
	}

	public float coolDownRatio() {
		float ratio;
		switch (this) {
		case AURAB:
			ratio = 6f;
			break;
		case ETORI:
			ratio = 6f;
			break;
		default:
			ratio = 1f;
			break;
		}
		return ratio;
	}

	public float distanceRange() {
		return -10000f;
	}

	/**
	 * AURAB is the slowest at 100, against 400 for the other non-melee keywords.
	 */
	public float movementSpeed() {
		float speed;
		switch (this) {
		case AURAB:
			speed = 100f;
			break;
		case PUNCH:
			speed = 500f;
			break;
		case KICK:
			speed = 450f;
			break;
		default:
			speed = 400f;
		}
		return speed;
	}

	public boolean melee() {
		boolean isMelee = true;
		switch (this) {
		case PUNCH:
		case KICK:
			break;
		default:
			isMelee = false;
		}
		return isMelee;
	}

	public int spawnX() {
		int x;
		switch (this) {
		case PUNCH:
			x = 20;
			break;
		case KICK:
			x = 25;
			break;
		default:
			x = 0;
		}
		return x;
	}

	public float spawnY() {
		float y;
		switch (this) {
		case PUNCH:
			y = 6;
			break;
		case KICK:
			y = -2;
			break;
		default:
			y = 0;
		}
		return y;
	}

	public String getSummonBoneName() {
		String boneName;
		switch (this) {
		case PUNCH:
			boneName = "punchproj";
			break;
		case KICK:
			boneName = "kickproj";
			break;
		default:
			// Non-melee keywords spawn at the root bone, so their offset from the root is zero.
			boneName = "root";
		}
		return boneName;
	}

	public int getRarity() {
		int rarity;
		switch (this) {
		case AURAB:
			rarity = 3;
			break;
		case ETORI:
			rarity = 4;
			break;
		default:
			rarity = 0;
		}
		return rarity;
	}
	public int getXPNecessary(int level) {
		// Example: ETORI at level 3 needs 3 * 5 + 4 * 15 = 75.
		return (level*5) + (getRarity()*15);
	}
}
