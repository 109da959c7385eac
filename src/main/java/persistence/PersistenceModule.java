/*
 * Base class of hooks that BasicPersistence calls, all empty except setPrefs; subclasses override
 * what they need and use prefs.
 */
package persistence;

import com.badlogic.gdx.Preferences;

public class PersistenceModule {
	protected Preferences prefs;

	public void save() {
	}

	public void load() {
	}

	public void reset() {
	}

	public void setPrefs(Preferences prefs) {
		this.prefs = prefs;
	}

	public void bind(BasicPersistence basicPersistence) {
	}

	public void beforeSave() {
	}

	public void afterLoad() {
	}
}
