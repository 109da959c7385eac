/*
 * Handles ACTOR units. It finds the actor for the unit's first int id, or creates it through the
 * registered ActorCreator and adds it to the stage. It then runs the unit's action on the actor
 * and requests the next advance after the unit's first float value. Actors are cached by id.
 */
package story;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;

public class StoryControlCharas {
    StoryControl storyControl;
    private StageController stageController;
    private StoryControlImplementations storyControlImplementation;

    Array<Actor> actors= new Array<Actor>();
    public StoryControlCharas(StoryControl storyControl){
        this.storyControl=storyControl;
        stageController = storyControl.getStageController();
        storyControlImplementation = storyControl.getStoryControlImplementation();
    }

    public void showUnit(StoryUnit su) {
        int actorId = su.getIntValue(0);
        Actor actor = getActor(actorId);
        if(actor ==null){
            StoryControlImplementations.ActorCreator actorCreator =  storyControlImplementation.getActorCreator();
            actorCreator.setStoryControl(storyControl);
            actor = actorCreator.createActor(actorId);
            stageController.addActor(actor);
            // set is in range because getActor has already padded the list up to actorId.
            actors.set(actorId, actor);
        }
        Action action =  su.getAction();
        if(action!=null){
            actor.addAction(action);
        }
        // StoryHelper.charaAction stores the move duration here, so the story advances once the
        // slide-in ends.
        storyControl.advanceRequest(su.getFloatValue(0));
    }

    /**
     * Grows the list with nulls up to actorId, so an unseen id returns null instead of going out
     * of range.
     */
    public Actor getActor(int actorId) {
        while(actors.size<=actorId)actors.add(null);
        Actor a = actors.get(actorId);
        return a;
    }
}
