/*
 * Types a text out gradually. newText loads the full string and clears the display buffer. The
 * updatable, once bound to a StageController, copies characters into the display as elapsed time
 * accumulates. setDisplay must run before newText, since display starts null.
 */
package ralronor;

import com.badlogic.gdx.utils.StringBuilder;

import reusable.experimental.FontActor;
import reusable.experimental.StageController;
import reusable.logic.Updatable;

public class TextSlow {

	StringBuilder display;
	float charge;
	StringBuilder original = new StringBuilder();
	float necessaryTimeChar = 0.02f;
	float currentTimeChar = necessaryTimeChar;
	int currentChar = 0;

	// reveals the original text one character at a time into the display
	Updatable updatable = new Updatable() {
		public void update(float delta) {
			if (original != null) {
				if (currentChar < original.length) {
					charge += delta;

					// Leftover time carries over, so one long frame can reveal several characters;
					// at 0.02 s each, a delta of 0.05 appends two and keeps about 0.01.
					while (charge > currentTimeChar) {
						charge -= currentTimeChar;
						char charAt = original.charAt(currentChar);
						display.append(charAt);
						currentChar++;
						if (isDone())
							break;
					}
				}
				super.update(delta);
			}
		}

	};

	public void newText(String stringValue) {
		original.setLength(0);
		original.append(stringValue);
		display.setLength(0);
		currentChar = 0;
		charge = 0;
		currentTimeChar = necessaryTimeChar;
	}

	public void bind(StageController stageController) {
		stageController.addUpdatable(updatable);
	}

	public void setDisplay(FontActor l) {
		this.display = l.getText().getText();
	}

	/**
	 * Reveal time at normal speed, e.g. 50 characters take 1 second.
	 */
	public float time() {
		return original.length * necessaryTimeChar;
	}

	public boolean isDone() {
		return currentChar >= original.length;
	}

	/**
	 * With a zero interval, charge never shrinks, so the next update with a positive delta appends
	 * every remaining character, stopping at isDone.
	 */
	public void speedUp() {
		currentTimeChar = 0;

	}
}
