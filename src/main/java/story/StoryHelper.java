/*
 * Builds story scripts. createSceneStart makes a SCENE unit, and each later addText or charaAction
 * appends to its child list, so a scene must be started before anything is added. Text units carry
 * the enum ordinal and the string. Actor units carry the ordinal, a slide-in action and its
 * duration.
 */
package story;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.badlogic.gdx.utils.Array;

public class StoryHelper {
    /**
     * Fixed end positions for the two slide-in macros.
     */
    Vector2 left1 = new Vector2(50,80);
    Vector2 right = new Vector2(270,80);
    private Array<StoryUnit> currentArrayPopulating;

    public StoryHelper() {

    }

    public StoryUnit createSceneStart() {
        StoryUnit storyUnit = new StoryUnit(StoryUnit.UnitTypes.SCENE);
        currentArrayPopulating = storyUnit.getStoryUnits();
        return storyUnit;
    }

    public void addText(String string, Enum of) {
        StoryUnit u = new StoryUnit();
        // The ordinal is stored as int 0 of the unit.
        u.addInt(of.ordinal());
        u.addStringValue(string);
        u.setType(StoryUnit.UnitTypes.TEXT);
        currentArrayPopulating.add(u);
    }

    public void charaAction(Enum of, ActionMacros aMacro){
        StoryUnit u = new StoryUnit();
        u.setType(StoryUnit.UnitTypes.ACTOR);
        // StoryControlCharas uses this ordinal as the actor id when it looks up or creates the
        // actor.
        u.addInt(of.ordinal());

        Vector2 target =null;
        // start is a horizontal offset: the actor is placed at target.x+start and slides to
        // target.x, so INTRORIGHT goes from 370 to 270 in 0.5 s.
        int start =-1;
        float time = .5f;

        switch (aMacro){
            case INTRORIGHT:
                target = right;
                start=100;
                break;
            case INTROLEFT:
                target = left1;
                start=-100;
                break;
        }

        if(target!=null){

            VisibleAction showAction = Actions.show();
            // Pooling is turned off because the unit keeps these actions, and pooled actions can
            // be freed for reuse after they finish.
            showAction.setPool(null);
            MoveToAction initialPosition = Actions.moveTo(target.x+start,target.y);
            MoveToAction finalAction = Actions.moveTo(target.x,target.y,time);
            finalAction.setPool(null);
            initialPosition.setPool(null);

            SequenceAction action = Actions.sequence(showAction,initialPosition,finalAction);
            action.setPool(null);

            u.setAction(
                    action
                    );

        }
        // Stored for every actor unit; StoryControlCharas reads it as the delay before advancing.
        u.addFloat(time);
        currentArrayPopulating.add(u);
    }


    public enum ActionMacros{
        INTRORIGHT,INTROLEFT
    }

}
