/*
 * Actor that turns stage keyboard events into KeyLis callbacks. Every keyDown goes to each
 * listener's keyDown. keyDownOnce fires only for keys that are not already held, and keyUp tells
 * every listener that the key was released. pressedKeys keeps the held key codes between events.
 * active must be called after the actor is on a stage to give it keyboard focus.
 */
package ralronor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

public class KeyboardActor extends Actor {
    Array<KeyLis> keys= new Array<KeyLis>();
    IntArray pressedKeys = new IntArray();
    private boolean pause;
    public KeyboardActor(){
        addListener(new EventListener(){
            @Override
            public boolean handle(Event event) {
                if (event instanceof InputEvent) {
                    InputEvent e = (InputEvent) event;
                    int keyCode = e.getKeyCode();

                    if (e.getType() == InputEvent.Type.keyDown) {
                        for (int i = 0; i <keys.size ; i++) {
                            keys.get(i).keyDown(keyCode);
                            // keyDownOnce fires only for the first press until the key is released
                            if (!pressedKeys.contains(keyCode)){
                                keys.get(i).keyDownOnce(keyCode);
                            }
                        }
                        // The key is recorded only after the listener loop. Recording it inside
                        // the loop would skip keyDownOnce for every listener after the first.
                        if (!pressedKeys.contains(keyCode)){
                            pressedKeys.add(keyCode);
                        }

                    }
                    if (e.getType() == InputEvent.Type.keyUp) {
                        for (int i = 0; i <keys.size ; i++) {
                            keys.get(i).keyUp(keyCode);
                        }
                        pressedKeys.removeValue(keyCode);
                        // Both paths return false, so key events are never marked as handled here.
                        return false;
                        
                    }

                }
                return false;
            }
        });
    }
    public void active(){
        // getStage is null until the actor has been added to a stage.
        getStage().setKeyboardFocus(this);
    }

    public void addKeyLis(KeyLis value) {
        keys.add(value);
    }
}
