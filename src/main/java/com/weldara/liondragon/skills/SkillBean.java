/*
 * A learned skill: an id plus a LevelUpBean that holds its level and XP, with the level and XP
 * accessors passing through to that bean. CharacterBean treats id -2 as a free bean it can reuse.
 */
package com.weldara.liondragon.skills;

import persistence.LevelUpBean;

public class SkillBean {
    public static final int EMPTYID = -2;
    public static final int RANDOMID = -2;
    private LevelUpBean levelUpBean = new LevelUpBean();
    int id;

    /**
     * Leaves the id at 0.
     */
    public SkillBean() {
    }

    public SkillBean(int id) {
        this.id = id;
    }

    public int getLevel() {
        return levelUpBean.getLevel();
    }
    public int getXp() {
        return levelUpBean.getXp();
    }
    public void setLevel(int level) {
        levelUpBean.setLevel(level);
    }

    public void setXp(int xp) {
        levelUpBean.setXp(xp);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public LevelUpBean getLevelUpBean() {
        return levelUpBean;
    }
}
