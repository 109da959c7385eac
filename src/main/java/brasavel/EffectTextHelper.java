/*
 * Singleton that shows a text effect over a game object's body. It summons the effect with
 * effectId, clears the effect's StringNumber, then writes either a string or a number at index 0.
 * The effect id must name an EffectActor whose actor is a FontActor. The three-argument overload
 * uses a custom id for one call and then restores the previous one.
 */
package brasavel;

import reusable.experimental.StringNumber;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

public class EffectTextHelper {
    private static EffectTextHelper instance;
    int effectId=-1;
    private EffectTextHelper(){

    }

    public static EffectTextHelper getInstance(){
        if (instance==null){
            instance = new EffectTextHelper();
        }
        return instance;
    }

    public void summonText(String string, GameObjectData lastCollision1) {
        StringNumber text = getTextReady(lastCollision1);
        text.insertText(0, string);

    }

    private StringNumber getTextReady(GameObjectData lastCollision1) {
        // With the default effectId of -1 the manager returns null, so setEffectId must be called
        // before any text is summoned.
        EffectActor textEffect = (EffectActor) EffectManager.getInstance().summonEffectAtPosition(effectId, BodyData.getBodyData(lastCollision1).getPosition());

        StringNumber text = textEffect.getText();
        text.allEmpty();
        return text;
    }

    public void summonText(int finalDamage, GameObjectData lastCollision1) {
        StringNumber text = getTextReady(lastCollision1);
        text.insertNumber(0, finalDamage);
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }
    public void summonText(int hpHealed, GameObjectData user, int effectIdCustom) {
        int temp = this.effectId;

        this.effectId = effectIdCustom;
        summonText(hpHealed,user);
        // The saved id is restored so the custom id affects only this call.
        this.effectId = temp;
    }
}
