/*
 * Shows TEXT units through the registered TextImplementation and gives it a way back. textReady
 * arms a touch request, and finishText advances the story. Text actors are added to one group on
 * the stage.
 */
package story;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class StoryControlText {
    Group group;
    private StoryControlImplementations.TextImplementation textImplementation;
    private StoryControlCharas storyControlCharas;
    private StoryControl storyControl;
    Runnable touchCallback;

    public StoryControlText(StoryControl storyControl,StoryControlCharas storyControlCharas) {
        group = new Group();
        this.storyControl=storyControl;
        this.storyControlCharas=storyControlCharas;
        storyControl.getStageController().addActor(group);
        // A touch accepted after textReady's interval calls the implementation's
        // touchedWhenExpecting.
        touchCallback = new Runnable() {
            @Override
            public void run() {
                textImplementation.touchedWhenExpecting();

            }
        };
        updateImplementation();
    }



    /**
     * Fetched once and bound to this instance; a TextImplementation must be registered before
     * construction.
     */
    private void updateImplementation(){
        if(textImplementation==null){
            textImplementation = storyControl.getStoryControlImplementation().getTextImplementation();
            textImplementation.setStoryControlText(this);
        }
    };

    public void showUnit(StoryUnit su) {
        updateImplementation();
        textImplementation.showText(su);
    }
    public StoryControlCharas getStoryControlCharas() {
        return storyControlCharas;
    }

    public void addActor(Actor textTyping) {
        group.addActor(textTyping);
    }

    public StoryControl getStoryControl() {
        return storyControl;
    }

    /**
     * interval is the delay, in seconds, before a touch is accepted.
     */
    public void textReady(float interval) {
        storyControl.touchRequest(interval, touchCallback);
    }

    public void finishText() {
        storyControl.advance();
    }
}
