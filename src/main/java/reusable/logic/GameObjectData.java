/*
 * A game object as a bag of attached modules plus a state-message bus. Modules are stored either
 * by a Datas enum ordinal or by class name; each lookup returns null when nothing is stored.
 * sendMessage updates the on-screen flag and the last message, then tells every listener in the
 * order they were added.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;

public class GameObjectData {
	private int type;

	public static enum Datas {
		MAINLOGIC, PHYSICSBODY, INSTANTMOVEMENT, BATTLEACTIONEXECUTER, AUTOMATICBATTLEACTIONEXECUTER
	}

	IntMap<Object> datas = new IntMap<Object>();

	public Object getData(Datas d) {
		return datas.get(d.ordinal());
	}

	public Object addData(Object d, Datas id) {
		// Replaces any earlier entry under the same id and returns the old one.
		return datas.put(id.ordinal(), d);
	}

	public void addData(Object data) {
		// Keyed by the runtime class, so lookups must pass that exact class.
		addData(data.getClass(), data);
	}

	ObjectMap<String, Object> datasClass = new ObjectMap<String, Object>();

	public Object getData(Class c) {
		return datasClass.get(c.getName());
	}

	public Object addData(Class c, Object o) {
		return datasClass.put(c.getName(), o);
	}


	public static enum StateMessage {
		ENTEREDSCREEN, LEFT, RESET
	};

	private boolean onScreen;

	public void sendMessage(StateMessage m) {
		// The flag is updated before listeners run, so they already see the new state.
		if (m == StateMessage.ENTEREDSCREEN) {
			onScreen = true;
		}
		if (m == StateMessage.LEFT) {
			onScreen = false;
		}
		lastMessage = m;
		for (int i = 0; i < messageListeners.size; i++) {
			messageListeners.get(i).message(m);
		}
	}

	private StateMessage lastMessage;

	public StateMessage getLastMessage() {
		return lastMessage;
	}

	Array<StateMessageListener> messageListeners = new Array<StateMessageListener>();

	public static class StateMessageListener {
		public void message(StateMessage m) {

		}
	};

	public void addStateMessageListener(StateMessageListener value) {
		messageListeners.add(value);
	}

	private int id;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public boolean isOnScreen() {
		return onScreen;
	}
}
