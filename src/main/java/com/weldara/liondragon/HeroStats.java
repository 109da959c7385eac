/*
 * Derives the hero's combat numbers from the current character's level on each call. HP is 150
 * plus 3 per level. Both attack values are 10 plus 20 per level plus a bonus from the character's
 * beast. For example, level 5 gives 165 HP and an attack of 110 plus the beast bonus.
 */
package com.weldara.liondragon;

import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;

public class HeroStats {

	public int getHPHero() {
		CharacterBean charaBean = PersistentDataHandler.getPersDataLD()
				.getCurrentChara();
		int level = charaBean.getLevelUpBean().getLevel();
		return 150+ (level * 3);
	}

	public int getLongRangeAttackHero() {
		CharacterBean charaBean = PersistentDataHandler.getPersDataLD()
				.getCurrentChara();
		int level = charaBean.getLevelUpBean().getLevel();

		int beastId = charaBean.getBeast();
		// The stored beast id is used as an ordinal into BeastMode.values().
		BeastDisplay.BeastMode beastMode = BeastDisplay.BeastMode.values()[beastId];

		int beastBonus = beastMode.getLongRangeAttackBonus();

		return 10 + (level * 20) + beastBonus;
	}

	public int getMeleeAttackHero() {
		CharacterBean charaBean = PersistentDataHandler.getPersDataLD()
				.getCurrentChara();
		int level = charaBean.getLevelUpBean().getLevel();

		int beastId = charaBean.getBeast();
		BeastDisplay.BeastMode beastMode = BeastDisplay.BeastMode.values()[beastId];

		int beastBonus = beastMode.getMeleeAttackBonus();

		return 10 + (level * 20) + beastBonus;
	}

}
