/*
 * Returns an object to a pool: remove sends LEFT, then inserts the object into the pool set by
 * setReutilisables. An optional countdown calls remove once when it runs out, and a RESET message
 * cancels it. hook must run after the object's type is set, and setReutilisables before any
 * removal.
 */
package reusable.logic;

import reusable.logic.GameObjectData.StateMessage;
import reusable.logic.GameObjectData.StateMessageListener;

public class RemovalControl {

	private int type;
	private GameObjectData obj;
	Reutilisables reutilisables;

	public Updatable getU() {
		return u;
	}

	public void setReutilisables(Reutilisables reutilisables) {
		this.reutilisables = reutilisables;
	}

	public void remove() {

		// Cancels any pending countdown so the same removal is not repeated by update.
		setTimeToDisappear(-1);
		obj.sendMessage(StateMessage.LEFT);
		reutilisables.insert(type, obj.getId(), obj);
	}

	float timeToDisappear = -1;

	public void setTimeToDisappear(float timeToDisappear) {
		this.timeToDisappear = timeToDisappear;
	}

	public void hook(GameObjectData obj) {
		this.obj = obj;
		type = obj.getType();
		obj.addData(this.getClass(), this);
		obj.addStateMessageListener(new StateMessageListener() {
			@Override
			public void message(StateMessage m) {
				switch (m) {
				case RESET:
					setTimeToDisappear(-1);
					break;
				default:
					break;
				}
				super.message(m);
			}
		});
	}

	public static RemovalControl get(GameObjectData obj) {
		return (RemovalControl) obj.getData(RemovalControl.class);
	}

	Updatable u = new Updatable() {
		@Override
		public void update(float delta) {
			// For example, with 1.0 s set, updates subtract delta until the value drops below
			// zero, and then remove runs once.
			if (timeToDisappear >= 0) {
				timeToDisappear -= delta;
				if (timeToDisappear < 0) {
					System.out.println("DISAPPEARED removalcontrol");
					remove();
				}
			}
		}
	};

}
