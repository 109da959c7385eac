/*
 * A registry of Activatable sides for one object, stored on the GameObjectData by hook. Members
 * join a side with addToSide, and changeSide switches every other side off before it switches the
 * chosen side on.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;

/**
 * Groups activatables into sides, of which only one is active at a time.
 */
public class ActivsExclusive {

	Array<Array<Activatable>> sides = new Array<Array<Activatable>>();
	/**
	 * This reads 0 before any changeSide, even though no member has been activated yet.
	 */
	private int side;

	public ActivsExclusive(int numberOfSides) {
		// The number of sides is fixed here; addToSide or changeSide with an index at or beyond it
		// fails in Array.get.
		for (int i = 0; i < numberOfSides; i++) {
			sides.add(new Array<Activatable>());
		}
	}

	public void hook(GameObjectData obj) {
		obj.addData(ActivsExclusive.class, this);
	}

	public static ActivsExclusive get(GameObjectData obj) {
		return (ActivsExclusive) obj.getData(ActivsExclusive.class);
	}

	public void addToSide(Activatable a, int side) {
		sides.get(side).add(a);
	}

	/**
	 * The other sides are switched off first, then the chosen one on.
	 */
	public void changeSide(int side) {
		this.side = side;
		for (int i = 0; i < sides.size; i++) {
			if (i != side) {
				Array<Activatable> others = sides.get(i);
				for (int j = 0; j < others.size; j++) {
					others.get(j).activate(false);
				}
			}
		}
		// The chosen side is switched on last, so an Activatable added to both the chosen side and
		// another side ends up active.
		Array<Activatable> chosen = sides.get(side);
		for (int j = 0; j < chosen.size; j++) {
			chosen.get(j).activate(true);
		}
	}

	public int getSide() {
		return side;
	}
}
