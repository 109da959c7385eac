/*
 * Shows an Effect as a scene2d Actor. bind adds the actor to the stage and restarts an optional
 * Action. setPosition centres the actor on the followed point plus the distance offset, unless the
 * position is fixed. remove resets particle actors and detaches the actor before the base class
 * returns the effect to the pool.
 */
package brasavel;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

import reusable.experimental.FontActor;
import reusable.experimental.ParticleActor;
import reusable.experimental.StageController;
import reusable.experimental.StringNumber;

public class EffectActor extends Effect {
    Actor actor;
    Action action;
    private boolean positionFixed;
    Vector2 distance = new Vector2();
    @Override
    public void setHorizontalFlip(boolean flip) {
        if (actor instanceof ParticleActor){
            ParticleActor p = (ParticleActor) actor;
            p.setHorizontalFlip(flip);
        }
        super.setHorizontalFlip(flip);
    }

    public Actor getActor() {
        return actor;
    }

    @Override
    public void setPosition(Vector2 pos) {
        if (!positionFixed){
            // Centres the actor on pos, then shifts it by distance. For example, a 40x20 actor at
            // pos (100,50) with distance (0,10) lands at (80,50).
            actor.setPosition(pos.x-actor.getWidth()/2+distance.x,pos.y-actor.getHeight()/2+distance.y);
        }
        super.setPosition(pos);
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    @Override
    public void bind(StageController controller) {
        controller.addActor(actor);
        if (action!=null){
            action.restart();
        }
        // The action is attached only when it is not currently on an actor, so it is never added
        // twice while it is still attached.
        if (action!=null&&action.getActor()==null){
            System.out.println("ACTION RUNNING YEAH");
            action.restart();
            actor.addAction(action);
            action.restart();
        }
        super.bind(controller);

    }

    @Override
    public void remove() {
        if (actor instanceof ParticleActor){
            ParticleActor p= (ParticleActor) actor;
            p.reset();
        }
        actor.remove();

        super.remove();
    }
    public void setAction(Action action){
        this.action = action;
    }

    public void setPositionFixed(boolean b) {
        this.positionFixed = b;
    }

    public StringNumber getText() {
        // Returns null when the actor is not a FontActor, so callers that need text must summon a
        // text effect.
        return actor instanceof FontActor? ((FontActor) actor).getText():null;
    }

    public Vector2 getDistance() {
        return distance;
    }
}
