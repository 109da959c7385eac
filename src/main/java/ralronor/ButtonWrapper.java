/*
 * Groups a scene2d Button with optional decorations. setButton adds the button to the Group.
 * initMainSpriteActor loads a sprite by texture name and centres it on the button with touch
 * disabled. setFontAndCenter adds a centred FontActor label. Both decorations are placed in the
 * button's coordinates, so the button must be set before either is added.
 */
package ralronor;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.SpriteActor;

public class ButtonWrapper {
    private Button button;
    SpriteActor mainSpriteActor;
    private FontActor fontActor;
    Group group = new Group();
    public ButtonWrapper(){

    }
    public ButtonWrapper(Button button){
        setButton(button);

    }

    public void setButton(Button button) {
        this.button = button;
        group.addActor(button);
    }

    public SpriteActor initMainSpriteActor(String texture, float scale) {
        mainSpriteActor = AssetManagerMaster.getInstance().getSpriteActor(texture);
        updateMainSpriteActor(scale);
        return mainSpriteActor;
    }

    public void updateMainSpriteActor(float scale) {
        mainSpriteActor.setScale(scale);
        // With touch disabled, clicks pass through the sprite to the button beneath it.
        mainSpriteActor.setTouchable(Touchable.disabled);
        group.addActor(mainSpriteActor);
        // centerIn uses the scaled size. A 64-wide sprite at scale 0.5 on a 100-wide button starts
        // at x 34.
        GUICommons.getInstance().centerIn(mainSpriteActor, button.getWidth()/2, button.getHeight()/2);
    }

    public Group getGroup() {
        return group;
    }

    public SpriteActor getMainSpriteActor() {
        return mainSpriteActor;
    }

    public Button getButton() {
        return button;
    }

    public void enable(boolean b) {
        if (b){
            button.setTouchable(Touchable.enabled);
        }else { button.setTouchable(Touchable.disabled);}
        // Touchable and disabled are switched together, so a disabled button gets no input and
        // shows its disabled style.
        button.setDisabled(!b);
    }

    public void setFontAndCenter(FontActor fontActor){
        this.fontActor=fontActor;
        group.addActor(fontActor);
        fontActor.setAlignement(Align.center);
        // The label is raised twice its text height above the button's centre.
        fontActor.setPosition(button.getWidth()/2,button.getHeight()/2+fontActor.getTextHeight()*2);

    }
}
