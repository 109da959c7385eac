/*
 * Runs skill fusion. setFirstSkill chooses and resets the target skill, and addSkillsBeingAdded
 * queues material skills, each adding XP equal to its own next-level requirement. While unpaused,
 * the updatable moves that pool into the target at 45 XP per second, one point at a time, and
 * notifies listeners. It never raises the level itself: a listener reacting to skillWantLevelUp
 * must call levelUp. extraXP tracks the projected total and currentXP the XP actually moved.
 */
package com.weldara.liondragon.skills;

import com.badlogic.gdx.utils.Array;

import reusable.logic.Resource;
import reusable.logic.Updatable;

public class SkillFusionUpgrade {
    SkillBean firstSkill;
    float totalReceivedXP;
    Array<SkillBean> skillsBeingAdded = new Array<SkillBean>();
    Resource extraXP = new Resource();
    Resource currentXP = new Resource();
    float awardingXP = 0;
    boolean paused = true;
    SkillRemoval skillRemoval = new SkillRemoval();
    /**
     * Removing the listener first stops it from being registered twice and moves it to the end of
     * the list.
     */
    public void addListener(ListenerSkillFusion lis) {
        listeners.removeValue(lis, true);
        listeners.add(lis);
    }
    Array<ListenerSkillFusion> listeners = new Array<ListenerSkillFusion>();
    public void removeMaterials() {
        skillRemoval.remove(skillsBeingAdded);
    }

    /**
     * Must run before the updatable is unpaused, because update reads firstSkill. Both bars start
     * at the target's current XP, with the next-level requirement as their maximum.
     */
    public void setFirstSkill(SkillBean firstSkill) {
        awardingXP = 0;
        this.firstSkill = firstSkill;
        totalReceivedXP = 0;
        skillsBeingAdded.clear();
        extraXP.setMaxValue(getXPOfNextLevel(firstSkill));
        extraXP.setCurrentValue(firstSkill.getXp());
        currentXP.setMaxValue(getXPOfNextLevel(firstSkill));
        currentXP.setCurrentValue(firstSkill.getXp());

    }
    public void addSkillsBeingAdded(SkillBean skill) {
        float xpplus = getXPGotten(skill);
        totalReceivedXP += xpplus;
        skillsBeingAdded.add(skill);
        extraXP.change(xpplus);


    }

    /**
     * Adds keyword I's requirement, keyword II's requirement and twice keyword III's requirement
     * at the current level. For example, I 10, II 20 and III 5 give 10 + 20 + 10 = 40.
     */
    public int getXPOfNextLevel(SkillBean skillBean) {

        int id = skillBean.getId();
        SkillKeyword2 key2 = SkillImplementationLD.getKeywordII(id);
        SkillKeyword2 key3 = SkillImplementationLD.getKeywordIII(id);
        int xpToAdd = key2.getXPNecessary(skillBean.getLevel());
        xpToAdd += key3.getXPNecessary(skillBean.getLevel()) * 2;
        xpToAdd += SkillImplementationLD.getKeywordI(id).getXPNecessary(skillBean.getLevel());
        return xpToAdd;
    }
    /**
     * A material gives exactly the XP it would itself need for its next level.
     */
    public int getXPGotten(SkillBean skillBean) {
        return getXPOfNextLevel(skillBean);
    }

    /**
     * Result is 5 + 5 × the lower rarity of keywords II and III; a keyword III of NONE is left
     * out. For example, rarity 2 gives 15.
     */
    public int getMaxLevel(SkillBean skillBean) {
        int id = skillBean.getId();
        SkillKeyword2 key2 = SkillImplementationLD.getKeywordII(id);
        SkillKeyword2 key3 = SkillImplementationLD.getKeywordIII(id);
        int rarity2, rarity3, minimRarity;
        rarity2 = key2.getRarity();
        rarity3 = key3.getRarity();
        minimRarity = rarity2;
        if (rarity3 < rarity2 && key3 != SkillKeyword2.NONE) {
            minimRarity = rarity3;
        }
        return 5 + minimRarity * 5;
    }

    // cannot be itself
    public boolean selectableFusionMaterial(SkillBean sb) {
        // Also rejects a skill already queued as material, compared by identity.
        return !(firstSkill == sb ||
        skillsBeingAdded.contains(sb, true));
    }

    public boolean selectableFirstSkill(SkillBean sb) {
        // A target can be chosen only while it is below its level cap.
        return !(sb.getLevel() >= getMaxLevel(sb));
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void removeListener(ListenerSkillFusion listenerSkillFusion) {
        listeners.removeValue(listenerSkillFusion, true);
    }

    public static class ListenerSkillFusion {
        public void skillWantLevelUp() {}
        public void givingXPOver() {}

    }
    Updatable updatable = new Updatable() {
        @Override
        public void update(float delta) {
            if (!paused) {
                // At the cap, listeners get givingXPOver, but the transfer below still runs in the
                // same frame.
                if (firstSkill.getLevel() >= getMaxLevel(firstSkill)) {
                    for (int i = 0; i < listeners.size;i++) {
                        listeners.get(i).givingXPOver();
                    }
                }
            // The rate is 45 XP per second. With delta 0.02 that gives 0.9, so no point moves; the
            // next such frame reaches 1.8, moves one point and keeps 0.8.
            float toTransfer = delta * 45;

            // This check runs before the subtraction and does not stop the transfer, so the pool
            // can go negative and listeners hear givingXPOver on every unpaused frame until
            // something pauses it.
            if (totalReceivedXP <= 0) {
                for (int i = 0; i < listeners.size;i++) {
                    listeners.get(i).givingXPOver();
                }
            }
            totalReceivedXP -= toTransfer;
            awardingXP += toTransfer;
            // transfers the accumulated xp one point at a time
            while (awardingXP > 1) {
                awardingXP -= 1;
                firstSkill.setXp(firstSkill.getXp()+1);
                int xpTotal = firstSkill.getXp();
                currentXP.setCurrentValue(firstSkill.getXp());
                currentXP.setCurrentValue(firstSkill.getXp());
                currentXP.setMaxValue(getXPOfNextLevel(firstSkill));
                int mxp = getXPOfNextLevel(firstSkill);

                // Once XP reaches the requirement, this fires for every further point until
                // levelUp resets the XP.
                if (xpTotal >= mxp) {
                    for (int i = 0; i < listeners.size;i++) {
                        listeners.get(i).skillWantLevelUp();
                    }
                }

            }

            }
            // Runs whether or not the updatable is paused.
            super.update(delta);
        }
    };

    public Updatable getUpdatable() {
        return updatable;
    }
    public SkillBean getFirstSkill() {
        return firstSkill;
    }

    public Array<SkillBean> getSkillsBeingAdded() {
        return skillsBeingAdded;
    }

    public Resource getExtraXP() {
        return extraXP;
    }

    public Resource getCurrentXP() {
        return currentXP;
    }

    /**
     * Setting XP to 0 discards any XP past the requirement.
     */
    public void levelUp() {
        int level = firstSkill.getLevel();
        firstSkill.setLevel(level + 1);
        firstSkill.setXp(0);

    }


}
