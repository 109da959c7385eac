/*
 * Singleton GUI toolkit. It builds three-state Buttons from one texture, converts HSV to a packed
 * RGBA int, and queues scene2d Actions that slide, fade or blink actors. It also keeps a static
 * default screen size of 480 by 320, which setDefaultSize overrides. The horizontal slide helpers
 * clear the group's existing actions first, so a new slide replaces one in progress, and they
 * return the duration so callers can wait for it.
 */
package ralronor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;

public class GUICommons {
    private static GUICommons instance;
    private static int height =320,width=480;

    float slideInDurationDefault = 0.1f;
    private GUICommons(){

    }

    public static GUICommons getInstance(){
        if (instance==null){
            instance = new GUICommons();
        }
        return instance;
    }

    public Button getButton(String texture, float buttonScale) {
        return getButton(texture, buttonScale, false,1);
    }

    // Builds up, down and disabled states from the same texture; touchExpand enlarges the hit area while keeping the drawn size
    public Button getButton(String texture, float buttonScale, boolean flipX, float touchExpand, boolean pressedChangeColor) {
        Button.ButtonStyle style = new Button.ButtonStyle();
        // Pass 0 builds the up drawable, pass 1 the down drawable and pass 2 the disabled one.
        for (int i = 0; i < 3; i++) {
            Sprite sprite = AssetManagerMaster.getInstance().getSprite(texture);
            sprite.flip(flipX, false);
            SpriteDrawable spriteDrawable = new SpriteDrawable(sprite);
            spriteDrawable.setMinWidth(sprite.getWidth());
            spriteDrawable.setMinHeight(sprite.getHeight());
            // The min size is multiplied by touchExpand and divided by buttonScale. For example, a
            // 40x40 sprite with buttonScale 2 and touchExpand 1.5 gives a 30x30 button.
            spriteDrawable.setMinWidth(spriteDrawable.getMinWidth() *touchExpand/buttonScale);
            spriteDrawable.setMinHeight(spriteDrawable.getMinHeight()*touchExpand/buttonScale);
            // A sprite scale of 1/touchExpand about the centre shrinks the drawing inside the
            // enlarged area. With touchExpand 1.5, the image fills two thirds of the button.
            spriteDrawable.getSprite().setScale(1/touchExpand);
            spriteDrawable.getSprite().setOrigin(spriteDrawable.getMinWidth()/2,spriteDrawable.getMinHeight()/2);

            spriteDrawable.getSprite().setColor(Color.WHITE);
            if (i==0){
                style.up =spriteDrawable;

            }
            if (i == 1) {
                style.down = spriteDrawable;
                // The pressed state draws 25% larger than the up state.
                spriteDrawable.getSprite().setScale(1.25f/touchExpand);
                if (pressedChangeColor){
                    spriteDrawable.getSprite().setColor(new Color(0.8f,0.8f,0.8f,1f));
                }
            }
            if (i == 2) {
                style.disabled = spriteDrawable;
                // The disabled state draws at 40% brightness and 40% alpha.
                spriteDrawable.getSprite().setColor(new Color(0.4f,0.4f,0.4f,0.4f));
            }
        }
        Button button = new Button(style);
        // The button takes the up drawable's min size, which includes the expansion.
        button.setSize(style.up.getMinWidth(),style.up.getMinHeight());
        return button;
    }
    public Button getButton(String texture, float buttonScale, boolean flipX,float touchExpand) {
        return getButton(texture,buttonScale,flipX,touchExpand,false);

    }
    /**
     * Inputs are expected in the range 0..1. hue*6 picks one of six sectors, and f is the position
     * within that sector. For example, hue 0.5, saturation 1 and value 1 give h 3 and f 0, so r 0,
     * g 1, b 1. A hue of 1 gives h 6, which matches no branch, so r, g and b stay 0. Alpha is
     * always 1.
     */
    public static int hsvToRgb(float hue, float saturation, float value) {

        int h = (int)(hue * 6);
        float f = hue * 6 - h;
        float p = value * (1 - saturation);
        float q = value * (1 - f * saturation);
        float t = value * (1 - (1 - f) * saturation);

        float r = 0, g = 0, b = 0;
        if (h == 0) {
            r = value;
            g = t;
            b = p;
        } else if (h == 1) {
            r = q;
            g = value;
            b = p;
        } else if (h == 2) {
            r = p;
            g = value;
            b = t;
        } else if (h == 3) {
            r = p;
            g = q;
            b = value;
        } else if (h == 4) {
            r = t;
            g = p;
            b = value;
        } else if (h == 5) {
            r = value;
            g = p;
            b = q;
        }

      return   Color.rgba8888(r, g, b, 1f);
    }

    public float slideInHorizontalShow(Group group, int x) {
        group.clearActions();
        // The group starts transparent, 100 units right of x, then fades in while it moves to x.
        group.getColor().a = 0;
        group.setX(x+100);
        group.addAction(Actions.parallel(Actions.show(),Actions.fadeIn(slideInDurationDefault),Actions.moveTo(x,group.getY(),slideInDurationDefault)));
        return slideInDurationDefault;
    }
    public float slideOutHorizontalHide(Group group){
        group.clearActions();
        // After hiding, moveBy(-100) puts the group back at its original x, so the next slide
        // starts from the same place.
        group.addAction(Actions.sequence( Actions.parallel(Actions.fadeOut(slideInDurationDefault),Actions.moveBy(100,0,slideInDurationDefault)), Actions.hide(),Actions.moveBy(-100,0)));
        return slideInDurationDefault;
    }

    public void centerIn(SpriteActor spriteActor, float x, float y) {
        spriteActor.setPosition(x-spriteActor.getWidth()*spriteActor.getScaleX()/2,y-spriteActor.getHeight()*spriteActor.getScaleY()/2);
    }

    public void fadeInAndOut(Actor actor) {
        // Blinks endlessly, 0.2 s hidden and 0.2 s shown, until the actor's actions are cleared.
        actor.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0),Actions.delay(0.2f),Actions.fadeIn(0),Actions.delay(0.2f))));
    }

    public void slideFadeInShowRight(Actor actor, float time, float delay) {
        actor.setVisible(false);
        // After the delay, the actor jumps 600 units right while invisible, then slides back over
        // time while it fades in.
        actor. addAction(Actions.sequence(Actions.delay(delay),Actions.alpha(0), Actions.show(), Actions.moveBy(600,0), Actions.parallel(Actions.moveBy(-600,0,time),Actions.fadeIn(time))));
    }

    public void slideFromLeft(Actor actor,float delay, float time) {
        actor.setVisible(false);
        float x = actor.getX();
        // x is read before the jump to -500, so the actor slides back to where it started.
        actor.addAction(Actions.sequence(Actions.moveTo(-500,actor.getY()),Actions.show(),Actions.delay(delay),Actions.moveTo(x,actor.getY(),time)));
    }

    public void scaleForceGUI(float scale, Actor button, float widthOriginal, float heightOriginal) {
        button.setSize(scale*widthOriginal, scale*heightOriginal);
        // Resizes about the centre. For example, scale 1.2 on a 100-wide original moves x left by
        // 10.
        button.setPosition(button.getX()-(scale-1)*widthOriginal/2,button.getY()-(scale-1)*heightOriginal/2);
    }

    public void longFadeOut(StageController control, Runnable run) {
        // The overlay turns white and fades in over 2.5 s. run executes while the overlay is fully
        // opaque. After 2 s it fades out over 1 s and hides.
        control.actionOnOverlay(Actions.sequence(Actions.color(Color.WHITE), Actions.fadeOut(0), Actions.show(), Actions.fadeIn(2.5f),Actions.run(run),Actions.delay(2),Actions.fadeOut(1), Actions.hide()));

    }

    public static void setDefaultSize(int newWidth, int newHeight) {
        width = newWidth;
        height = newHeight;
    }

    public static int getHeight() {
        return height;
    }

    public static int getWidth() {
        return width;
    }
}
