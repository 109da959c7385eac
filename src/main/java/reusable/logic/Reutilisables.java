/*
 * A pool of objects keyed by type and then id, each key holding an array used as a stack. insert
 * and get notify listeners, and remove notifies them only when the bucket is non-empty.
 * createMirror uses that to keep a second pool as the opposite set, so an object moves between the
 * two.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

public class Reutilisables {

	IntMap<IntMap<Array<Object>>> freeObjects = new IntMap<IntMap<Array<Object>>>();

	public Reutilisables() {
	}

	public void insert(int type, int id, Object obj) {
		IntMap<Array<Object>> t = freeObjects.get(type);
		if (t == null) {
			t = new IntMap<Array<Object>>();
			freeObjects.put(type, t);
			assert (freeObjects.containsKey(type));
			assert (freeObjects.containsValue(t, true));
		}
		Array<Object> b = t.get(id);
		if (b == null) {
			b = new Array<Object>();
			// An empty existing bucket is also replaced by a fresh array.
			freeObjects.get(type).put(id, b);
		} else {
			if (b.size == 0) {
				b = new Array<Object>();
				freeObjects.get(type).put(id, b);

			}
		}
		// Listeners run before the object is added to the bucket.
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).inserted(type, id, obj);
		}
		b.add(obj);
	}

	private Array<Object> getArray(int type, int id) {
		IntMap<Array<Object>> t = freeObjects.get(type);
		if (t == null) {
			return null;
		} else {
			return t.get(id);
		}
	}

	public Object get(int type, int id) {
		Array<Object> array = getArray(type, id);
		Object r = null;
		if (array != null) {
			if (array.size != 0) {
				// Takes the most recently inserted object; null if the type, id or bucket is
				// empty.
				r = array.pop();
				for (int i = 0; i < listeners.size; i++) {
					listeners.get(i).removed(type, id, r);
				}
			}
		}
		return r;
	}

	public static class ReutilisablesListener {
		public void inserted(int type, int id, Object obj) {

		}

		public void removed(int type, int id, Object obj) {

		}

	}

	public Object remove(int type, int id, Object obj) {
		Array<Object> array = getArray(type, id);
		if (array == null) {
			obj = null;
		} else {
			if (array.size != 0) {
				// Matches by identity; returns null when the bucket is missing or empty.
				array.removeValue(obj, true);
				for (int i = 0; i < listeners.size; i++) {
					listeners.get(i).removed(type, id, obj);
				}
			} else {
				obj = null;
			}
		}
		return obj;
	}

	public void createMirror(final Reutilisables r) {
		// Inserting here removes the object from r, and taking it out of here inserts it into r.
		listeners.add(new ReutilisablesListener() {
			public void inserted(int type, int id, Object obj) {
				r.remove(type, id, obj);
				super.inserted(type, id, obj);

			}

			public void removed(int type, int id, Object obj) {
				r.insert(type, id, obj);
				super.removed(type, id, obj);

			}
		});
	}

	Array<ReutilisablesListener> listeners = new Array<ReutilisablesListener>();

	public void add(ReutilisablesListener value) {
		listeners.add(value);
	}

	public IntMap<Array<Object>> get(int type) {
		return freeObjects.get(type);
	}

	public boolean typeEmpty(int type) {
		// True when the type is unknown or every one of its buckets is empty.
		IntMap<Array<Object>> t = get(type);
		if (t != null) {
			IntMap.Values<Array<Object>> values = t.values();
			while (values.hasNext) {
				Array<Object> next = values.next();
				if (next.size > 0) {
					return false;
				}
			}
		}
		return true;
	}
}
