/*
 * Maps key presses onto a scene2d button. bind registers a key listener with the StageController.
 * A press of any key in possibleKeys fires a touchDown on the button, and a release fires a
 * touchUp; addKey extends the key set.
 */
package reusable.experimental;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.IntArray;

import ralronor.KeyLis;

/**
 * fires touch down and touch up events on a button when one of the bound keys
 * is pressed or released
 */
public class KeyToButtonBind {

	IntArray possibleKeys = new IntArray();
	KeyLis key = new KeyLis() {
		// One event object is reused, and only its type changes before each fire.
		InputEvent e = new InputEvent();

		@Override
		public void keyDownOnce(int keycode) {
			// touchDown is fired only while the button is touchable. touchUp has no such check, so
			// a release still ends a press that began earlier.
			if (possibleKeys.contains(keycode) && button.getTouchable()==Touchable.enabled) {
				e.setType(InputEvent.Type.touchDown);
				button.fire(e);
			}
			

		}

		@Override
		public void keyUp(int keycode) {
			if (possibleKeys.contains(keycode)) {
				e.setType(InputEvent.Type.touchUp);
				button.fire(e);
			}
			
		}
	};

	Button button;

	public KeyToButtonBind(Button b, int keyBound) {
		button = b;
		possibleKeys.add(keyBound);
	}

	public KeyLis getKey() {
		return key;
	}

	public void bind(StageController control) {
		control.addKeyLis(key);
	}

	public void addKey(int key) {
		possibleKeys.add(key);
	}

}
