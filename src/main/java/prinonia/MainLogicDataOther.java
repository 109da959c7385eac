/*
 * Marks a game object as the OTHER kind and relays its collisions to listeners. The battle
 * collision handler calls collision with the contacted object; each listener then receives the
 * hooked object as self. Use create, or call hook, before any collision occurs, or self is passed
 * as null.
 */
package prinonia;

import com.badlogic.gdx.utils.Array;

import reusable.logic.GameObjectData;

public class MainLogicDataOther extends MainLogicData {

	private GameObjectData objectData;

	Array<LogicOtherListener> listeners = new Array<LogicOtherListener>();

	public MainLogicDataOther() {
		super(MainLogicData.MainTypes.OTHER);
	}

	public void addListener(LogicOtherListener lis) {
		this.listeners.add(lis);
	}

	public void collision(GameObjectData obj) {
		for (int i = 0; i < this.listeners.size; i++) {
			this.listeners.get(i).collision(objectData, obj);
		}
	}

	/**
	 * Stores the owner for collision callbacks and puts this object in its MAINLOGIC slot.
	 */
	public void hook(GameObjectData obj) {
		this.objectData = obj;
		obj.addData(this, GameObjectData.Datas.MAINLOGIC);
		obj.addStateMessageListener(new GameObjectData.StateMessageListener() {
			public void message(GameObjectData.StateMessage stateMessage) {
				super.message(stateMessage);
			}
		});
	}

	public static MainLogicDataOther getOtherData(GameObjectData obj) {
		Object data = obj.getData(GameObjectData.Datas.MAINLOGIC);
		// Returns null both when the slot is empty and when it holds another kind, such as a
		// projectile.
		return data instanceof MainLogicDataOther ? (MainLogicDataOther) data : null;
	}

	/** Simple creator method that returns new data and calls {@link #hook(GameObjectData)} */
	public static MainLogicDataOther create(GameObjectData obj) {
		MainLogicDataOther mainLogicDataOther = new MainLogicDataOther();
		mainLogicDataOther.hook(obj);
		return mainLogicDataOther;
	}

	public static class LogicOtherListener {
		public void collision(GameObjectData self, GameObjectData other) {

		}
	}
}
