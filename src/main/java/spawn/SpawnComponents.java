/*
 * Holds the approval components of one SpawnUnit; a spawn goes ahead only if every active
 * component approves, and reset prepares them all for reuse.
 */
package spawn;

import com.badlogic.gdx.utils.Array;

public class SpawnComponents {
	public SpawnComponents(SpawnUnit unit) {
		this.unit = unit;
	}


	SpawnUnit unit;
	SpawnUnitSon spawnUnitSon;

	/**
	 * Created lazily once per instance, but it takes part in approval only after its activate is
	 * called.
	 */
	public SpawnUnitSon getSpawnUnitSon() {
		if (spawnUnitSon == null) {
			spawnUnitSon = new SpawnUnitSon(unit);
		}
		return spawnUnitSon;
	}

	Array<SpawnComponent> activeComponents = new Array<SpawnComponents.SpawnComponent>();

	public static class SpawnComponent {
		private SpawnUnit unit;


		public SpawnComponent(SpawnUnit unit) {
			this.unit = unit;

		}

		public boolean aproveSpawn() {
			return true;
		}

		/**
		 * RESET the Component For reuse
		 */
		public void reset() {

		}

		public void activate() {
			unit.getComponents().addComponent(this);
		}
	}

	/**
	 * Removing first keeps each component in the list once; adding it again moves it to the end.
	 */
	public void addComponent(SpawnComponent spawnComponent) {
		activeComponents.removeValue(spawnComponent, true);
		activeComponents.add(spawnComponent);

	}


	/**
	 * Returns true for an empty list.
	 */
	public boolean allApprove() {

		for (int i = 0; i < activeComponents.size; i++) {
			if (activeComponents.get(i).aproveSpawn() == false) {
				return false;
			}
		}
		return true;
	}

	public void reset() {
		for (int i = 0; i < activeComponents.size; i++) {
			activeComponents.get(i).reset();
		}
		activeComponents.clear();

	}

}
