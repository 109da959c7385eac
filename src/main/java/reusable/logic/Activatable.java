/*
 * A boolean switch with listeners. activate stores the new state and then tells every listener,
 * even when the state has not changed.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;

/**
 * An on/off switch that tells its listeners of each change. Starts off.
 */
public class Activatable {

	private boolean activated;
	Array<ActivatableListener> listeners = new Array<ActivatableListener>();

	/**
	 * A base listener with an empty callback; a subclass overrides activate.
	 */
	public static class ActivatableListener {
		public void activate(boolean activate) {
		}
	}

	public void activate(boolean activate) {
		// The state is set before the listeners are told, so a listener that reads isActivated
		// sees the new value.
		this.activated = activate;
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).activate(activate);
		}
	}

	public boolean isActivated() {
		return activated;
	}

	public boolean isNotActivated() {
		return !activated;
	}

	public void addListener(ActivatableListener lis) {
		listeners.add(lis);
	}
}
