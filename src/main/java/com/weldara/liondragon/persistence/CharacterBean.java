/*
 * Holds one character's saved state: level, learned skills, the equipped-slot list, dress-up,
 * dungeon progress, stamina, power-pack locks, daily bonus and currency. Each entry in
 * equippedSkills is either an index into skills or one of the EMPTYSLOT or RANDOMSLOT markers. A
 * skill bean whose id is EMPTYSLOT counts as free, and learnAndEquipSkill reuses it before adding
 * a new bean. The constructor sets default values, and freshStart changes them for a new game.
 */
package com.weldara.liondragon.persistence;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.weldara.liondragon.dressup.DressupUnit;
import com.weldara.liondragon.skills.SkillBean;

import persistence.LevelUpBean;
import reusable.logic.UnlockableSystem;

import stamina.StaminaBean;

import virtualCurrency.DailyBonusBean;

public class CharacterBean {
    /**
     * The value -2 has two uses: as a slot marker and as a skill id that marks a bean free for
     * reuse.
     */
    public static final int EMPTYSLOT= -2;
    public static final int RANDOMSLOT = -3;
    LevelUpBean levelUpBean = new LevelUpBean();
    Array<SkillBean> skills = new Array<SkillBean>();
    IntArray equippedSkills = new IntArray();
    DressupUnit dressUp = new DressupUnit();
    IntArray dungeonNormalProgress = new IntArray();
    IntArray dungeonAdvancedProgress = new IntArray();
    StaminaBean staminaBean = new StaminaBean();
    int beast;
    String name;
    IntArray lockedPowerPacks = new IntArray();
    DailyBonusBean dailyBonusBean = new DailyBonusBean();
    int virtualCurrency;
    /**
     * By default there are two advanced-dungeon entries of 1, and the first three power packs are
     * unlocked while the fourth is locked.
     */
    public CharacterBean() {
        dungeonAdvancedProgress.add(1);
        dungeonAdvancedProgress.add(1);

        lockedPowerPacks.add(UnlockableSystem.UNLOCK);
        lockedPowerPacks.add(UnlockableSystem.UNLOCK);
        lockedPowerPacks.add(UnlockableSystem.UNLOCK);
        lockedPowerPacks.add(UnlockableSystem.LOCK);

    }

    public LevelUpBean getLevelUpBean() {
        return levelUpBean;
    }

    /**
     * Locks packs two to four again and appends one normal-dungeon entry of 1, so each call adds
     * another entry. It also sets stamina, the daily-bonus charge and a starting balance of 200.
     */
    public void freshStart() {
        lockedPowerPacks.clear();
        lockedPowerPacks.add(UnlockableSystem.UNLOCK);
        lockedPowerPacks.add(UnlockableSystem.LOCK);
        lockedPowerPacks.add(UnlockableSystem.LOCK);
        lockedPowerPacks.add(UnlockableSystem.LOCK);


        dungeonNormalProgress.add(1);
        staminaBean.setMaxStamina(16);
        staminaBean.setCurrentStamina(25);
        dailyBonusBean.getTimeChargeBean().setMilisCharged(1.8E08F);


        virtualCurrency = 200;

    }

    public Array<SkillBean> getSkills() {
        return skills;
    }

    /**
     * Returns null for a slot past the end of the list or for a slot holding a negative marker
     * (EMPTYSLOT or RANDOMSLOT); otherwise it looks up the stored index in skills.
     */
    public SkillBean getSkillBeanInSlot(int slot) {
        SkillBean result = null;
        if (slot < equippedSkills.size) {
            int equipedSkillInSlot = equippedSkills.get(slot);
            if (equipedSkillInSlot >=0)
            result = skills.get(equipedSkillInSlot);
        }
        return result;

    }
    /**
     * Returns the raw stored value, markers included, and treats any slot past the end as
     * EMPTYSLOT.
     */
    public int getSlot(int slot) {
        int result;
        if (slot >= equippedSkills.size) {
            result = EMPTYSLOT;
        } else {
            result = equippedSkills.get(slot);
        }
        return  result;

    }
    /**
     * The new skill's index is always appended to the end of equippedSkills. The returned slot is
     * the first one holding that index, so it is the new slot unless the same index was already
     * equipped earlier.
     */
    public int learnAndEquipSkill(int skillId, int level) {
             SkillBean skillBean = getFreeSkillBean();
             skillBean.setId(skillId);
             skillBean.setLevel(level);
             // Searches by identity, so the position of this exact object is found.
             int skillIndex = skills.indexOf(skillBean, true);

             equippedSkills.add(skillIndex);
             int equipSlot = equippedSkills.indexOf(skillIndex);
        return equipSlot;
    }

    // reuses a skill bean marked as empty, or creates a new one
    private SkillBean getFreeSkillBean() {
        SkillBean sB;
        for (int i = 0; i < skills.size;i++) {
            if (skills.get(i).getId() == EMPTYSLOT) {
                sB = skills.get(i);
                return sB;
            }
        }

        sB = new SkillBean(EMPTYSLOT);
        skills.add(sB);
        return sB;
    }

    public void removeAllEquipped() {
        equippedSkills.clear();
    }
    public DressupUnit getDressUp() {
        return dressUp;
    }

    public IntArray getDungeonNormalProgress() {
        return dungeonNormalProgress;
    }

    public IntArray getDungeonAdvancedProgress() {
        return dungeonAdvancedProgress;
    }

    public SkillBean teachSkill(int skillId) {
        SkillBean skillBean = new SkillBean(skillId);
        skills.add(skillBean);
        return skillBean;


    }

    /**
     * A slot at or past the end appends instead of writing at that position: with 2 slots and
     * equipSlot 5, the index lands in slot 2. A bean that is not in skills stores -1.
     */
    public void equip(SkillBean skillBean, int equipSlot) {
        int skillIndex = skills.indexOf(skillBean, true);
        if (equipSlot >= equippedSkills.size) {
            equippedSkills.add(skillIndex);
        } else {
            equippedSkills.set(equipSlot, skillIndex);
        }
    }

    /**
     * Uses the same append-or-overwrite rule as equip, but stores the RANDOMSLOT marker.
     */
    public void slotRandom(int equipSlot) {
        if (equipSlot >= equippedSkills.size) {
            equippedSkills.add(RANDOMSLOT);
        } else {
            equippedSkills.set(equipSlot, RANDOMSLOT);
        }
    }

    /**
     * Uses the same append-or-overwrite rule, but stores the EMPTYSLOT marker.
     */
    public void emptyRandom(int equipSlot) {
        if (equipSlot >= equippedSkills.size) {
            equippedSkills.add(EMPTYSLOT);
        } else {
            equippedSkills.set(equipSlot, EMPTYSLOT);
        }
    }
    /**
     * libGDX Array.random returns null when no skills exist.
     */
    public SkillBean getSkillBeanRandom() {
        return skills.random();
    }
    public IntArray getEquippedSkills() {
        return equippedSkills;
    }

    public StaminaBean getStaminaBean() {
        return staminaBean;
    }

    public int getBeast() {
        return beast;
    }
    public void setVirtualCurrency(int currentCurrency) {
        virtualCurrency = currentCurrency;
    }
    public int getVirtualCurrency() {
        return virtualCurrency;
    }
    public  void setBeast(int beast) {
        this.beast = beast;
    }

    public boolean isSkillEquipped(SkillBean skillBean) {
        int skillIndex = skills.indexOf(skillBean, true);
        return equippedSkills.contains(skillIndex);
    }

    public DailyBonusBean getDailyBonusBean() {
        return dailyBonusBean;
    }

    public IntArray getLockedPowerPacks() {
        return lockedPowerPacks;
    }
}
