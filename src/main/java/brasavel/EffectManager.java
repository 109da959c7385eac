/*
 * Singleton that hands out effects by id. It reuses pooled instances stored in Reutilisables slot
 * 0 and asks the EffectCreator only when nothing is pooled for that id. Each summoned effect is
 * tracked in activeEffects, bound to the controller, given its manager and id, and positioned.
 * free, reached through Effect.remove, puts the effect back under its id. setController and
 * setCreator must be called before anything is summoned.
 */
package brasavel;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;
import reusable.logic.Reutilisables;

public class EffectManager {
    private static EffectManager instance;
    StageController controller;
    EffectCreator creator;
    Reutilisables reuti = new Reutilisables();
    Array<Effect> activeEffects = new Array<Effect>();
    private EffectManager(){

    }

    public void setController(StageController controller) {
        this.controller = controller;
    }

    public static EffectManager getInstance(){
        if (instance==null){
            instance = new EffectManager();
        }
        return instance;
    }

    public void setCreator(EffectCreator creator) {
        this.creator = creator;
    }

    public Effect summonEffectAtPosition(int id, Vector2 position){
        Effect e;
        // A negative id, such as the -1 defaults used in the battle and text helpers, returns null
        // and leaves the pool untouched.
        if (id<0){
            e = null;
        } else {
            Object object = reuti.get(0, id);
            if (object ==null){
                System.out.println("NEW EFFECT CREEATED");
                e= creator.get(id);
            } else {
                e= (Effect) object;
            }
            activeEffects.add(e);
            e.bind(controller);
            e.setEffectManager(this);
            if (position!=null)e.setPosition(position);
            e.setId(id);
        }
        return e;
    }

    public void free(Effect e) {
        reuti.insert(0,e.getId(), e);
        activeEffects.removeValue(e,true);
    }

    // Pre-creates a pool of every effect, then releases them all back to the pool
    public void summonAndRelease() {
        // The bound is inclusive, so every id from 0 to getMaxId gets eight instances.
        for (int i = 0; i <= creator.getMaxId(); i++) {
            for (int j = 0; j <8 ; j++) {
                summonEffectAtPosition(i,null);
            }
        }
        // Each remove calls free, which drops the effect from activeEffects, so the loop ends once
        // all of them are pooled.
        while (activeEffects.size!=0){
            Effect effect = activeEffects.first();
            effect.remove();
        }
    }

    public static void dispose() {
        instance = null;
    }
}
