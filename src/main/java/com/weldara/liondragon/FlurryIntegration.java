/*
 * Sends tracking events to Flurry analytics. The listener turns each event id into a TrackEvents
 * constant and fills a fresh string map with the tracker's temporary parameters or, for battle
 * events, with battle config data and the character's level. It then logs the map under the
 * constant's name.
 */
package com.weldara.liondragon;

import com.badlogic.gdx.utils.Array;
import com.flurry.android.FlurryAgent;
import com.weldara.battledata.BattleConfig;
import com.weldara.battledata.BattleUnlocker;
import com.weldara.liondragon.persistence.PersistentDataHandler;

import java.util.HashMap;
import java.util.Map;

import reusable.logic.TrackingCenter;

public class FlurryIntegration {
	Map<String, String> articleParams;

	protected void fillBattleInfo() {
		BattleConfig battleConfig = BattleConfig.getInstance();
		BattleUnlocker.BattleTypes battleType = battleConfig.getBattleType();
		int containerId = battleConfig.getContainerId();
		int battleId = battleConfig.getBattleId();
		int level = PersistentDataHandler.getPersDataLD().getCurrentChara()
				.getLevelUpBean().getLevel();
		insertNumber("charalevel",level);
		insertNumber("containerid",containerId);
		insertNumber("battleid",battleId);
		insertEnum("battletype",battleType);
	}

	TrackingCenter.TrackingListener listener = new TrackingCenter.TrackingListener() {

		@Override
		public void eventId(int id) {
			Array<String> tmpParameters = TrackingCenter.getInstance()
					.getTmpParameters();
			// A fresh map for each event keeps earlier parameters out, and the insert helpers
			// write into it, so they are only valid after this line.
			articleParams = new HashMap<String, String>();
			// The id is used as an ordinal index into TrackEvents, so an id out of range throws.
			TrackingLD.TrackEvents ev = TrackingLD.TrackEvents.values()[id];
			// Events with no case here are logged with an empty parameter map.
			switch(ev) {
			case MAINMENUPRESS:
				insertString("whichbutton", tmpParameters.get(0));
				break;
			case WANNAPURCHASE:
				insertString("howmuch", tmpParameters.get(0));
				insertString("tag", tmpParameters.get(1));
				break;
			case BUYDIRECT:
				insertString("buytype", tmpParameters.get(0));
				insertString("currentcurrency", tmpParameters.get(1));
				break;
			case BUYCLICK:
				insertString("canbuy", tmpParameters.get(0));
				insertString("name", tmpParameters.get(1));
				break;
			case BATTLEWIN:
			case BATTLELOSS:
			case BATTLESTART:
				fillBattleInfo();
				break;
			}
			finishEvent(ev.name());
		}
	};

	protected void insertString(String key, String value) {
		articleParams.put(key, value);
	}

	protected void finishEvent(String string) {
        FlurryAgent.logEvent(string, articleParams);
        System.out.println("flurry");
	}

	private void insertNumber(String key, int number) {
		// Numbers are stored as decimal text because the parameter map holds only strings.
		articleParams.put(key, number+"");
		
	}
	private void insertEnum(String key, Enum enumValue) {
		articleParams.put(key, enumValue.name());
		
	}
}
