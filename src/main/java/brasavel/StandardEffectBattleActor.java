/*
 * Plays effects at a hooked body when battle actions happen. Move, damage and death effect ids are
 * configurable. Both the BattleActionExecuter listener and the ActionAnimationRequest pass each
 * BattleActionInfo to beforeActionEffect, which picks an effect by action type. hook must be
 * called first so that body is set.
 */
package brasavel;

import briladex.ActionAnimationRequest;
import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

public class StandardEffectBattleActor {
    BodyData body;
    /**
     * Both default to 0, which is a valid pool id, unlike moveEffect.
     */
    int damageEffect, deathEffect;
    /**
     * -1 by default, so instant moves summon nothing until setMoveEffect is called.
     */
    private int moveEffect=-1;
    public int getDamageEffect() {
        return damageEffect;
    }

    public void setDamageEffect(int damageEffect) {
        this.damageEffect = damageEffect;
    }

    public int getDeathEffect() {
        return deathEffect;
    }

    public void setMoveEffect(int moveEffect) {
        this.moveEffect = moveEffect;
    }

    public void setDeathEffect(int deathEffect) {
        this.deathEffect = deathEffect;
    }
    BattleActionExecuter.BattleActionExecuterListener battleActionExecuterListener = new BattleActionExecuter.BattleActionExecuterListener(){
        @Override
        public void startAction(BattleActionInfo act) {
            beforeActionEffect(act);
            // The effect is summoned first, and then the listener's own startAction runs.
            super.startAction(act);
        }
    };
    ActionAnimationRequest actionAnimationRequest = new ActionAnimationRequest() {
        @Override
        public float getDelayBeforeAction(BattleActionInfo info) {
            // Asks for no wait before the action proceeds.
            return 0;
        }

        @Override
        public void actionWillHappen(BattleActionInfo info) {
            beforeActionEffect(info);
        }
    };

    public ActionAnimationRequest getActionAnimationRequest() {
        return actionAnimationRequest;
    }

    public void hook(GameObjectData obj){
        this.body = BodyData.getBodyData(obj);
    }

    /**
     * getType has only one value, so each action triggers at most one of these three checks.
     */
    private void beforeActionEffect(BattleActionInfo info) {
        if (info.getType() == BattleActionInfo.BattleActionType.INSTAMOVE){
            EffectManager.getInstance().summonEffectAtPosition(moveEffect, body.getPosition());
        }
        // Only a negative first float value, such as -12, triggers the damage effect; zero or
        // positive values summon nothing.
        if (info.getType() == BattleActionInfo.BattleActionType.DAMAGE&&info.getFloatValue(0)<0){
            EffectManager.getInstance().summonEffectAtPosition(damageEffect, body.getPosition());
        }
        if (info.getType() == BattleActionInfo.BattleActionType.HP0){
            EffectManager.getInstance().summonEffectAtPosition(deathEffect, body.getPosition());
        }
    }

    public BattleActionExecuter.BattleActionExecuterListener getBattleActionExecuterListener() {
        return battleActionExecuterListener;
    }
}
