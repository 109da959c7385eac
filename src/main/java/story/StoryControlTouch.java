/*
 * Holds back story touches until one is requested. An invisible group covers the stage and its
 * gutters and stays untouchable at first. touchRequest stores a callback and enables the group
 * after a delay. The next touch then runs the callback once and disables the group again.
 */
package story;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import reusable.experimental.StageController;

public class StoryControlTouch {
    private StoryControl storyControl;
    private Group touchIntercept;
    Runnable callback;
    public StoryControlTouch(StoryControl storyControl) {
        this.storyControl=storyControl;
        touchIntercept = new Group();
        StageController stageController = storyControl.getStageController();
        Stage stage = stageController.getStage();
        // Extends the group by one gutter on every side, so touches in the gutter areas are caught
        // too.
        touchIntercept.setSize(
                stage.getWidth()+StageController.getGutterWidth(stage)*2,
                stage.getHeight()+StageController.getGutterHeight(stage)*2
                );
        touchIntercept.setPosition(
                -StageController.getGutterWidth(stage),
                -StageController.getGutterHeight(stage)
                );
        touchIntercept.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if(callback!=null){
                    System.out.println("QUE LOUCURA");
                    // The callback is cleared before it runs, so if it issues a new touchRequest,
                    // that new callback is kept rather than wiped.
                    Runnable tempCallback = callback;
                    callback = null;
                    // Touches pass through again until the next request's interval has passed.
                    touchIntercept.setTouchable(Touchable.disabled);
                    tempCallback.run();
                }

                return super.touchDown(event, x, y, pointer, button);
            }
        });
        // Starts disabled, so touches pass through until a request's delay has passed.
        touchIntercept.setTouchable(Touchable.disabled);
        stageController.addActor(touchIntercept);
    }

    public void touchRequest(float interval, Runnable touchCallback) {
        // A new request replaces any pending callback. The group is enabled after interval
        // seconds, e.g. 0.5 means touches in the first half second pass through it.
        callback = touchCallback;
        touchIntercept.addAction(Actions.sequence(
                Actions.delay(interval),
                Actions.touchable(Touchable.enabled)
        ));
    }
}
