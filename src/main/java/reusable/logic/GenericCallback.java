/*
 * Base callback with empty no-argument and int-argument hooks for subclasses to override.
 */
package reusable.logic;

public class GenericCallback {
	public void callBack() {

	}

	public void callBack(int i) {
	}

}
