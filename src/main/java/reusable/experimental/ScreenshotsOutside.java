/*
 * The base implementation does nothing; a host overrides takeScreenshot.
 */
package reusable.experimental;

/**
 * Takes a screenshot for the host; BasicGame.takeScreen calls it.
 */
public class ScreenshotsOutside {

	public void takeScreenshot() {
	}
}
