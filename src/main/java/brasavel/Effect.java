/*
 * Runs a timed, reusable visual effect. bind registers an Updatable on the StageController that
 * lowers durationCurrent by each frame's delta, moves the effect to the bound BodyData's position
 * when one is set, and calls remove once the time reaches zero. remove returns the effect to its
 * EffectManager and unregisters the updatable, so setEffectManager must be called before the
 * duration runs out. setPosition and setHorizontalFlip do nothing here and are overridden to draw.
 */
package brasavel;

import com.badlogic.gdx.math.Vector2;

import reusable.experimental.StageController;
import reusable.logic.BodyData;
import reusable.logic.Updatable;

public class Effect {
    private EffectManager effectManager;
    float duration;
    float durationCurrent;
    private StageController controller;
    private BodyData bodyData;
    private int id;
    Updatable updatable = new Updatable() {
        @Override
        public void update(float delta) {
            durationCurrent-=delta;
            if (bodyData!=null){
                Vector2 position = bodyData.getPosition();
                setPosition(position);
            }
            if (durationCurrent<=0){
                remove();
            }
        }
    };

    public void setEffectManager(EffectManager effectManager) {
        this.effectManager = effectManager;
    }

    protected void remove() {
        effectManager.free(this);
        controller.removeUpdatable(updatable);
        // Clearing bodyData stops a reused effect from following the previous body.
        bodyData =null;
    }
    public void setPosition(Vector2 pos){

    }
    public void setHorizontalFlip(boolean flip){};
    public void setDuration(float newDuration){
        this.duration = newDuration;
        durationCurrent = duration;
    }
    public void bind(StageController controller){
        this.controller =controller;
        // reset restores the full duration, so an effect taken back from the pool counts down from
        // the start again.
        reset();
        controller.addUpdatable(updatable);
    }

    private void reset() {
        durationCurrent = duration;
    }
    public int getId(){
        return id;
    }
    public void setId(int id){
        this.id = id;
    }

    public void setBodyData(BodyData bodyData) {
        this.bodyData = bodyData;
    }
}
