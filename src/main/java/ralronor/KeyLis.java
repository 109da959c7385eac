/*
 * An empty base listener; a subclass overrides only the key events it needs.
 */
package ralronor;

/**
 * Key events from a KeyboardActor. keyDownOnce comes once per press, keyDown on each key down.
 */
public class KeyLis {

	public void keyDown(int keycode) {
	}

	public void keyDownOnce(int keycode) {
	}

	public void keyUp(int keycode) {
	}
}
