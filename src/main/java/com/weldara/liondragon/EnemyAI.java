/*
 * Drives an enemy combatant by picking, each turn, a random entry from a configured list of
 * actions and turning it into a battle action. The anonymous AutomaticBattleAction implementation
 * is the entry point: fillCurrentAction chooses the action and sends it to the attack,
 * incarnation, defense or dodge helpers, which fill the action maker's current action through the
 * SkillExecuter. The helpers use obj and skillExecuter, so hook and setSkillExecuter must be
 * called, and skills and actions added, before the first turn. lastSkillSlot carries the chosen
 * slot from a turn into the delay before the next one.
 */
package com.weldara.liondragon;

import briladex.AutomaticBattleAction;
import briladex.BattleActionInfo;

import prinonia.BattleActor;
import prinonia.SuperModeStandard;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntFloatMap;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.skills.SkillBean;
import com.weldara.liondragon.skills.SkillImplementationLD;
import com.weldara.liondragon.skills.SkillKeyword1;
import com.weldara.liondragon.skills.SkillKeyword2;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

import skills.SkillExecuter;

public class EnemyAI {

    /**
     * ATTACKANY is resolved to melee or ranged by a coin flip, and INCARNATION falls back to a
     * ranged attack when it cannot activate.
     */
    public enum ActionsAI {
        ATTACKMELEE,
        ATTACKRANGE,
        ATTACKANY,
        INCARNATION,
        DEFEND,
        DODGE
    }

    SkillExecuter skillExecuter;
    Array<ActionsAI> possibleActions = new Array();

    CharacterBean characterBean = new CharacterBean();

    /**
     * A negative value means no dedicated dodge skill, so doDodge uses the first melee slot
     * instead.
     */
    int dodgeSlot = -1;
    IntArray meleeSlots = new IntArray();
    IntArray rangeSlots = new IntArray();

    /**
     * Maps an equip slot to extra delay added after a skill in that slot is used; slots without an
     * entry add 0.
     */
    IntFloatMap skillDelay = new IntFloatMap();
    float minimumDelay = 1f;
    float variableDelay = 0.5f;

    float maxHPRatioForIncarnation = 0.5f;

    private int lastSkillSlot;

    AutomaticBattleAction.AutomaticBattleActionImp autoActionImp = new AutomaticBattleAction.AutomaticBattleActionImp() {

        private ActionsAI currentAction;

        @Override
        public float actionDelayToNext() {
            // With the defaults and no entry for the slot, the delay is 1 plus a random amount
            // below 0.5, so from 1 up to 1.5.
            float delay = minimumDelay + MathUtils.random(variableDelay) + skillDelay.get
                    (lastSkillSlot, 0);
            return delay;
        }

        @Override
        public float firstDelay() {
            return 1f;
        }

        @Override
        public void fillCurrentAction() {
            decideAction();
            // An empty possibleActions list yields null here, and the early return also skips
            // super.fillCurrentAction.
            if (currentAction == null) {
                return;
            }

            switch (currentAction) {
                case ATTACKMELEE:
                case ATTACKRANGE:
                case ATTACKANY:
                    doAttackSkill(currentAction);
                    break;
                case INCARNATION: {
                    boolean worked = doIncarnation();
                    if (!worked) {
                        // Activation fails when HP is not below the threshold or super mode is
                        // already on, so rangeSlots should hold at least one skill.
                        doAttackSkill(ActionsAI.ATTACKRANGE);
                    }
                }
                break;
                case DEFEND:
                    doDefense();
                    break;
                case DODGE:
                    doDodge();
                    break;
            }


            super.fillCurrentAction();
        }

        private void decideAction() {
            currentAction = possibleActions.random();
        }
    };

    public void setSkillExecuter(SkillExecuter skillExecuter) {
        this.skillExecuter = skillExecuter;
    }

    public AutomaticBattleAction.AutomaticBattleActionImp getAutoActionImp() {
        return autoActionImp;
    }

    GameObjectData obj;

    public void hook(GameObjectData obj) {
        this.obj = obj;
        obj.addData(this);
    }

    /**
     * Returns the instance that hook registered on the object.
     */
    public static EnemyAI getFromGameObjectData(GameObjectData obj) {
        EnemyAI data = (EnemyAI) obj.getData(EnemyAI.class);
        return data;
    }

    public void reset() {
        characterBean.removeAllEquipped();
        rangeSlots.clear();
        meleeSlots.clear();
        skillDelay.clear();
        possibleActions.clear();

    }

    public void setMinimumDelay(float minimumDelay) {
        this.minimumDelay = minimumDelay;
    }

    public void setVariableDelay(float variableDelay) {
        this.variableDelay = variableDelay;
    }

    public void addMeleeSkillId(int skillId, int level) {
        // The slot returned by the bean is stored so attacks can look the skill up again by slot.
        int equipSlot = characterBean.learnAndEquipSkill(skillId, level);
        meleeSlots.add(equipSlot);

    }

    public void addRangeSkillId(int skillId, int level) {
        int equipSlot = characterBean.learnAndEquipSkill(skillId, level);
        rangeSlots.add(equipSlot);
    }

    Vector2 targetPosition = new Vector2();

    protected void doAttackSkill(ActionsAI currentAction) {
        if (currentAction == ActionsAI.ATTACKANY) {
            boolean randomBoolean = MathUtils.randomBoolean();
            if (randomBoolean) {
                currentAction = ActionsAI.ATTACKRANGE;
            } else {
                currentAction = ActionsAI.ATTACKMELEE;
            }
        }

        IntArray array = null;

        switch (currentAction) {
            case ATTACKMELEE:
                array = meleeSlots;
                break;
            case ATTACKRANGE:
                array = rangeSlots;
                break;
        }

        // Recording the slot makes actionDelayToNext add that skill's extra delay.
        lastSkillSlot = array.random();
        SkillBean skillBeanInSlot = characterBean.getSkillBeanInSlot(lastSkillSlot);
        GameObjectData target = BattleActor.getBattleActor(obj).getTarget();
        BodyData bodyData = BodyData.getBodyData(target);

        // Copies the target's position into the reused vector that useSkill reads.
        targetPosition.set(bodyData.getPosition());
        useSkill(skillBeanInSlot);
    }

    private boolean doIncarnation() {
        boolean activated = false;
        // The ratio must be strictly below the threshold: with 0.5, a ratio of 0.4 qualifies and
        // 0.5 does not.
        boolean hpOk = BattleActor.getBattleActor(obj).getHp().getRatio() < maxHPRatioForIncarnation;
        if (hpOk) {
            SuperModeStandard superModeStandard = SuperModeStandard.get(obj);
            if (!superModeStandard.isActive()) {
                superModeStandard.activate(true);
                AutomaticBattleAction actionMaker = autoActionImp
                        .getActionMaker();
                BattleActionInfo action = actionMaker.getAction();
                // Activating super mode uses up the turn, so the action is set to do nothing.
                action.setType(BattleActionInfo.BattleActionType.NOTHING);
                activated = true;
            }
        }
        return activated;
    }

    private void useSkill(SkillBean skillBeanInSlot) {
        AutomaticBattleAction actionMaker = autoActionImp
                .getActionMaker();
        BattleActionInfo action = actionMaker.getAction();
        skillExecuter.feedAction(action, skillBeanInSlot.getId(), targetPosition.x,
                targetPosition.y);
        // Super mode raises the effective skill level
        int bonusLevel = 0;
        boolean active = SuperModeStandard.get(obj).isActive();
        if (active) {
            bonusLevel += 3;
        }
        // For example, a level 2 skill used while super mode is active is sent as level 5.
        action.addIntValue(skillBeanInSlot.getLevel() + bonusLevel);
    }

    protected void doDodge() {
        int skillSlot = dodgeSlot;
        if (skillSlot < 0) {
            skillSlot = meleeSlots.get(0);
        }
        lastSkillSlot = skillSlot;
        SkillBean skillBeanInSlot = characterBean.getSkillBeanInSlot(skillSlot);
        // The destination is random, with x in [0, 320) and y in [0, 480).
        targetPosition.set(320 * MathUtils.random(), 480 * MathUtils.random());
        useSkill(skillBeanInSlot);
    }

    protected void doDefense() {
        // Defense uses a composed skill id rather than an equipped slot and does not update
        // lastSkillSlot, so the next delay still includes the previous skill's extra delay.
        skillExecuter.feedAction(autoActionImp.getActionMaker()
                .getAction(), SkillImplementationLD.composeSkillId(SkillKeyword1.DEFENSE,
                SkillKeyword2.NONE)).addIntValue(0);
    }

    /**
     * Duplicates weight the random choice: adding ATTACKMELEE twice and DEFEND once gives melee a
     * two-in-three chance.
     */
    public void addAction(ActionsAI action) {
        possibleActions.add(action);
    }

    public CharacterBean getCharacterBean() {
        return characterBean;
    }

}
