/*
 * Keeps one value of type T and stores it as a JSON string under a chosen key, through a module
 * that is added to BasicPersistence via getPersistence.
 */
package persistence;

import com.badlogic.gdx.utils.Json;

public class JsonPersistence<T> {
	Json json = new Json();
	String key;
	T data;
	private Class<T> type;

	public JsonPersistence(Class<T> type) {
		this.type = type;
	}

	PersistenceModule persistence = new PersistenceModule() {
		@Override
		public void save() {
			String jsonString = json.toJson(data);
			prefs.putString(key, jsonString);
			System.out.println("Json String saved: " + jsonString);
			super.save();
		}

		@Override
		public void load() {
			// A missing key gives null, so data keeps its current value instead of being replaced.
			String jsonString = prefs.getString(key, null);
			if (jsonString != null) {
				System.out.println("Json String Loaded: " + jsonString);
				data = json.fromJson(type, jsonString);
			}
		}
	};

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public PersistenceModule getPersistence() {
		return persistence;
	}

}
