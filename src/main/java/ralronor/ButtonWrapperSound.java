/*
 * Adds click sounds to a Button. A ClickListener plays goodSound when the button is enabled and
 * disabledSound when it is disabled, each only if it has been set. disableSound mutes both sounds.
 */
package ralronor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import reusable.experimental.SoundPlaying;

public class ButtonWrapperSound {
    String goodSound;
    private boolean noSound;
    private String disabledSound;
    private Button button;
    public ButtonWrapperSound(Button button){
        this.button = button;
        button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // When muted, the super call is skipped as well, so ClickListener's own clicked
                // handling does not run.
                if (!noSound) {
                    if (goodSound!=null&&!button.isDisabled()){
                        SoundPlaying.playSound(goodSound);
                    }
                    // isDisabled picks exactly one branch, so a click plays at most one sound.
                    if(disabledSound!=null&&button.isDisabled()){
                        SoundPlaying.playSound(disabledSound);
                    }
                    super.clicked(event, x, y);
                }
            }
        });
    }

    public void setGoodSound(String goodSound) {
        this.goodSound = goodSound;
    }

    public void setDisabledSound(String disabledSound) {
        this.disabledSound = disabledSound;
    }

    public Button getButton() {
        return button;
    }
    /**
     * Throws ClassCastException unless the wrapped button is a TextButton.
     */
    public TextButton getTextButton() {
        return (TextButton) button;
    }

    public void disableSound(boolean state) {
        this.noSound = state;
    }

    public void disableButton(boolean b) {
        button.setDisabled(b);
    }
}
