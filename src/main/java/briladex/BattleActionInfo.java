/*
 * Mutable record of one battle action: a type plus ordered int and float parameters whose meaning
 * depends on the type, read back by index.
 */
package briladex;

import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;

/**This class sets up how a BattleAction is done
 * set the Type and the necessary info after*/
public class BattleActionInfo {
	private BattleActionType				type;
	private IntArray						intValues	= new IntArray();
	private FloatArray						floatValues	= new FloatArray();

	public void addFloatValue(float value) {
		floatValues.add(value);
	}

	public float getFloatValue(int index) {
		return floatValues.get(index);
	}

	public int getIntValue(int index) {
		return intValues.get(index);
	}

	public int addIntValue(int value) {
		intValues.add(value);
		// Returns the index of the added value, for later getIntValue or setintValue calls.
		return intValues.size - 1;
	}

	public void setType(BattleActionType type) {
		this.type = type;
	}

	public BattleActionType getType() {
		return type;
	}

	/**
	 * Clears the parameters but keeps the type, so a reused instance still reports its previous
	 * type until setType is called.
	 */
	public void reset() {
		intValues.clear();
		floatValues.clear();
	}

	/**
	 * Copies the parameters into this instance's own arrays, so later changes to act do not alter
	 * the copy.
	 */
	public void copy(BattleActionInfo act) {
		intValues.clear();
		intValues.addAll(act.intValues);
		floatValues.clear();
		floatValues.addAll(act.floatValues);
		this.type=act.type;
	}

	public static enum BattleActionType {
		SKILL, INSTAMOVE, HP0, REVIVE, DAMAGE, NOTHING, MOVEMENT;
	}

	/**
	 * The value comes first and the index second. The index must already exist, since set does not
	 * grow the array.
	 */
	public void setintValue(int value, int i) {
		intValues.set(i, value);
	}
}
