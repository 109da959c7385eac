/*
 * Defines fourteen skill keywords and, for each one, the numbers that a skill level yields:
 * damage, cooldown, distance, speed, quantity, speed decay and angle spread, along with a colour,
 * a rarity and an XP cost. Each method switches on the constant and applies a linear formula of
 * the level for that keyword. Keywords a method does not list fall back to its default formula.
 * Rarity feeds the XP cost, and no method keeps any state.
 */
package com.weldara.liondragon.skills;

import com.badlogic.gdx.graphics.Color;

public enum SkillKeyword2 {
	NONE, 
	
	SUPER, //+1
	LONG, // increase distance
	QUICK,
	WIDE, // add spread
	CONSECULTIVE,
	
	SLOW,
	
	HYPER,
	MEGA,
	HEAVY,
	
	SONIC,
	ULTRA,
	
	LION, // three projectiles
	DRAGON,
	;	
	
	/**
	 * getColor indexes this table by ordinal modulo its twelve entries, so NONE takes the first
	 * colour and SUPER the second.
	 */
	static Color[] projColors = {
		new Color(1.0f, 0.1f, 0.1f, 1.0f), 
		new Color(0.1f, 1.0f, 0.1f, 1.0f), 
		new Color(0.1f, 0.1f, 1.0f, 1.0f), 
		
		new Color(1.0f, 1.0f, 0.1f, 1.0f), 
		new Color(1.0f, 0.1f, 1.0f, 1.0f), 
		new Color(0.1f, 1.0f, 1.0f, 1.0f), 
		
		new Color(1.0f, 0.4f, 0.4f, 1.0f), 
		new Color(0.4f, 1.0f, 0.4f, 1.0f), 
		new Color(0.4f, 0.4f, 1.0f, 1.0f), 
		
		new Color(1.0f, 1.0f, 0.4f, 1.0f), 
		new Color(1.0f, 0.4f, 1.0f, 1.0f), 
		new Color(0.4f, 1.0f, 1.0f, 1.0f), 
	};

	/**
	 * WIDE and CONSECULTIVE divide as integers before the result widens to float. Level 5 gives
	 * 5/4 - 3 = -2, and the value stays negative until level 12 gives 0.
	 */
	public float damageBonusLevel(int skillLevel) {
		switch (this) {
		case SUPER:
			return skillLevel * 1.5f + 3;
		case WIDE:
			return skillLevel / 4 - 3;
		case CONSECULTIVE:
			return skillLevel / 4 - 3;
		case SLOW:
			return skillLevel * 1.4f + 4;
		case HYPER:
			return skillLevel * 2 + 6;
		case MEGA:
			return skillLevel * 2 + 5;
		case HEAVY:
			return skillLevel * 1.5f + 6;
		case SONIC:
			return skillLevel * 2.5f + 6;	
		case ULTRA:
			return skillLevel * 2.5f + 10;	
		case LION:
			return skillLevel * 3 + 30;
		case DRAGON:
			return skillLevel * 3 + 30;
		default:
			return skillLevel;
		}
	}

	/**
	 * Cooldown falls by 0.01 per level from a base of 1, 3, 4 or 7, depending on the group. LION
	 * at level 10 gives 7 - 0.1 = 6.9, and NONE has none.
	 */
	public float coolDown(int skillLevel) {
		switch (this) {
		case NONE:
			return 0;
		case HYPER:
		case MEGA:
		case HEAVY:
			return 3 - skillLevel * 0.01f;
		case SONIC:
		case ULTRA:
			return 4 - skillLevel * 0.01f;
		case LION:
		case DRAGON:
			return 7 - skillLevel * 0.01f;

		default:
			return 1 - skillLevel * 0.01f;
		}
	}

	public float distanceBonusLevel(int skillLevel) {
		switch (this) {
		case LONG:
			return skillLevel * 3 + 150;
		default:
			return skillLevel * 2;
		}
	}

	/**
	 * SLOW and HEAVY are negative at low levels; SLOW at level 4 gives 20 - 100 = -80.
	 */
	public float speedBonusLevel(int skillLevel) {
		switch (this) {
		case QUICK:
			return skillLevel * 10 + 300;
		case SLOW:
			return skillLevel * 5 - 100;
		case HEAVY:
			return skillLevel * 10 - 100;
		case SONIC:
			return skillLevel * 20 + 400;
		default:
			return skillLevel * 3;
		}
	}

	public int quantityBonusLevel(int skillLevel) {
		switch (this) {
		case WIDE:
			return skillLevel/2+1;
		case CONSECULTIVE:
			return skillLevel/2+1;	
		default:
			return 0;
		}
	}

	public float speedDecayBonusLevel(int skillLevel) {
		switch (this) {
		case CONSECULTIVE:
			return -0.2f;	
		default:
			return 0;
		}
	}

	public float angleVariationBonusLevel(int skillLevel) {
		switch (this) {
		case WIDE:
			return 20;	
		default:
			return 0;
		}
	}

	/**
	 * LION and DRAGON take fixed library colours instead of the table.
	 */
	public Color getColor() {
		int ordinal = this.ordinal();
		switch (this) {
		case LION:
			return Color.ORANGE;
		case DRAGON:
			return Color.BLUE;
		default:
			return projColors[ordinal % projColors.length];
		}
		
	}

	public int getProjBonus() {
		switch (this) {
		case SUPER:
		case HYPER:
		case ULTRA:
			return 1;
		case MEGA:
			return 2;
		case LION:
		case DRAGON:
			return 3;
		default:
			return 0;
		}
	}

	public int getRarity() {
		switch (this) {
		case NONE:
			return 0;
		case LONG:
		case QUICK:
		case WIDE:
		case SUPER:
		case CONSECULTIVE:
		case SLOW:
			return 1;
		case HYPER:
		case MEGA:
		case HEAVY:
			return 2;
		case ULTRA:
		case SONIC:
			return 3;
		case LION:
		case DRAGON:
			return 4;
		default:
			return 1;
		}
	}

	/**
	 * HYPER, rarity 2, at level 3 needs 15 + 30 = 45.
	 */
	public int getXPNecessary(int skillLevel) {
		return skillLevel * 5 + getRarity() * 15;
	}
	
}
