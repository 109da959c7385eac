/*
 * A clamped value with a maximum, such as health, that notifies listeners after every change. Each
 * change first saves the old ratio, so getOldRatio and getChangeInRatio describe the latest
 * change. Setters call change(0) to reclamp the value and notify listeners.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;

public class Resource {

	Array<ResourceListener> listeners = new Array<Resource.ResourceListener>();

	public void addListener(ResourceListener value) {
		this.listeners.add(value);
	}

	public static class ResourceListener {
		public void valueChange(float amount, Resource r) {

		}
	}

	private float maxValue;
	private float currentValue;

	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
		change(0);
	}

	public void setCurrentValue(float currentValue) {
		this.currentValue = currentValue;
		change(0);
	}

	public void change(float amount) {

		oldRatio = getRatio();
		// Listeners get the requested amount, not the clamped one, e.g. current 8, max 10 and
		// change(5) give 10 while listeners see 5.
		currentValue += amount;
		if (currentValue <= 0) {
			currentValue = 0;
		}
		if (currentValue > maxValue) {
			currentValue = maxValue;
		}

		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).valueChange(amount, this);
		}
	}

	public float getRatio() {
		// With maxValue 0 the float division gives NaN or infinity.
		return currentValue / maxValue;
	}

	private float oldRatio;

	/**
	 * 
	 * 
	 * get the ratio from before the last change.
	 * 
	 * it would be a number 0 to 1 for 0 to full health.
	 * 
	 * 
	 */
	public float getOldRatio() {
		return oldRatio;
	}

	public float getMaxValue() {
		return maxValue;
	}

	public void toMaxValue() {
		// Goes through change so listeners and the old ratio update too.
		change(maxValue - currentValue);
	}

	public float getValue() {
		return currentValue;
	}

	public float getChangeInRatio() {
		return getRatio() - getOldRatio();
	}

	public void zero() {
		change(-currentValue);
	}

	public void removeListener(ResourceListener listener) {
		listeners.removeValue(listener, true);
	}

	public boolean isFull() {
		// Exact equality holds after clamping, because clamping assigns maxValue itself.
		return currentValue == maxValue;
	}
}
