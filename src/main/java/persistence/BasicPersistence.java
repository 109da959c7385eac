/*
 * Fans save, load and reset calls out to every added persistence module, all of which share one
 * libGDX Preferences store. Saving runs each beforeSave hook before any module writes, then
 * flushes to storage; loading runs every load before any afterLoad hook, so hooks see the complete
 * state.
 */
package persistence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

public class BasicPersistence {
	Array<PersistenceModule> modules = new Array<PersistenceModule>();
	public Preferences preferences;

	public BasicPersistence() {
		preferences = Gdx.app.getPreferences("PREF");
	}

	public void save() {
		for (int i = 0; i < modules.size; i++) {
			modules.get(i).beforeSave();
		}
		for (int i = 0; i < modules.size; i++) {
			modules.get(i).save();
		}
		preferences.flush();
	}

	public void load() {
		for (int i = 0; i < modules.size; i++) {
			modules.get(i).load();
		}
		for (int i = 0; i < modules.size; i++) {
			modules.get(i).afterLoad();
		}
	}

	public void reset() {
		for (int i = 0; i < modules.size; i++) {
			modules.get(i).reset();
		}
		preferences.clear();
	}

	public void add(PersistenceModule persistenceModule) {
		modules.add(persistenceModule);
		// Each module gets the store before bind runs, so bind can already read it.
		persistenceModule.setPrefs(preferences);
		persistenceModule.bind(this);
	}
}
