/*
 * Holds the game-specific hooks the story player calls: an ActorCreator that builds actors by id,
 * and a TextImplementation that shows TEXT units. Both base classes do nothing. Subclasses
 * override them and are registered through the setters before StoryControl.init.
 */
package story;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class StoryControlImplementations {

    public void setActorCreator(ActorCreator actorCreator) {
        this.actorCreator = actorCreator;
    }

    public ActorCreator getActorCreator() {
        return actorCreator;
    }

    ActorCreator actorCreator;
    /**
     * Receives the StoryControl just before each createActor call, so the actor it creates can
     * reach the story.
     */
    public static class ActorCreator{
        protected StoryControl storyControl;
        public void setStoryControl(StoryControl storyControl) {
            this.storyControl = storyControl;
        }
        public Actor createActor(int actorId){

            return null;};
    }

    public TextImplementation getTextImplementation() {
        return textImplementation;
    }

    public void setTextImplementation(TextImplementation textImplementation) {
        this.textImplementation = textImplementation;
    }

    private StoryControlImplementations.TextImplementation textImplementation;

    /**
     * Bound to its StoryControlText, which gives it textReady and finishText to call back.
     */
    public static class TextImplementation{
        protected StoryControlText storyControlText;
        public void showText(StoryUnit su) {};

        public void setStoryControlText(StoryControlText storyControlText) {
            this.storyControlText = storyControlText;
        }

        public void touchedWhenExpecting(){};
    }
}
