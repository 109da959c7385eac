/*
 * Plays story scripts on a stage. showUnit sends each unit by type: TEXT goes to the text handler,
 * ACTOR to the character handler, and a SCENE loads its child units into the iterator stack and
 * schedules advance. advance takes the stack's current unit, moves the stack on and shows that
 * unit. The handlers keep the story going by calling advance or advanceRequest. Register the text
 * implementation, then call init before anything else.
 */
package story;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import reusable.experimental.StageController;

import obraBex.TransitionUnit;

/*
    StoryControl
        Manages screen transitions
        Receives StoryUnit and redirects them to right storyPlayer
        interates in who is called ( a iterator stack)

        passes onTouch events
 */
public class StoryControl {
    StageController stageController;
    TransitionUnit transitionUnit;
    private StoryControlCharas storyControlCharas;
    private StoryControlText storyControlText;
    private StoryControlTouch storyControlTouch;

    Group background;
    StoryControlImplementations storyControlImplementation;

    IteratorStack iteratorStack;
    /**
     * Shared runnable that lets delayed stage actions call advance.
     */
    Runnable advance = new Runnable() {
        @Override
        public void run() {
            advance();
        }
    };

    public StoryControl() {

        background = new Group();
        storyControlImplementation = new StoryControlImplementations();
        iteratorStack = new IteratorStack();
    }
    /**
     * The order matters because the helpers read the stage controller in their constructors.
     * StoryControlText also fetches the registered TextImplementation at this point.
     */
    public void init(int w,int h){
        stageController = new StageController(w,h);
        stageController.addActor(background);

        transitionUnit = new TransitionUnit(stageController);

        storyControlCharas = new StoryControlCharas(this);
        storyControlText = new StoryControlText(this,storyControlCharas);
        storyControlTouch = new StoryControlTouch(this);


    }

    public StoryControlImplementations getStoryControlImplementation() {
        return storyControlImplementation;
    }

    public void showUnit(StoryUnit su){
        // A negative delay means the unit's handler drives the next advance itself; only SCENE
        // schedules one here, and types without a case show and schedule nothing.
        float delay=-1;
        StoryUnit.UnitTypes type = su.getType();
        switch (type){
            case TEXT:
                storyControlText.showUnit(su);
                break;
            case SCENE:
                // The first child of the scene is shown 0.1 s later.
                iteratorStack.showScene(su.getStoryUnits());
                delay=.1f;
                break;
            case ACTOR:
                storyControlCharas.showUnit(su);
                break;
        }
        if(delay>=0){
            stageController.runAction(Actions.sequence(
                    Actions.delay(delay),
                    Actions.run(advance)
            ));
        }
    }

    public void advance() {
        // A null current unit ends playback; the stack moves on before the unit is shown, so a
        // handler that advances again reaches the next unit.
        StoryUnit unit =iteratorStack.getCurrentUnit();
        if(unit!=null){
            iteratorStack.advance();
            showUnit(unit);
        }
    }

    /**
     * Schedules advance after t seconds through the stage's action queue.
     */
    public void advanceRequest(float t){
        stageController.runAction(Actions.sequence(
                Actions.delay(t),
                Actions.run(advance)
        ));
    };

    public StageController getStageController() {return stageController;}

    public void enter() {
        transitionUnit.requestEnter();
    }

    public void touchRequest(float delay, Runnable touchCallback) {
        storyControlTouch.touchRequest(delay,touchCallback);
    }
}
