/*
 * A recoil timer and its listeners, stored on a GameObjectData. create registers the countdown
 * with the stage controller, recoil starts or extends the countdown and tells every listener, and
 * isRecoil reports whether time remains.
 */
package prinonia;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

/**
 * A character's recoil: after recoil(amount, kind) it is in recoil for amount seconds of its
 * stage's time.
 */
public class RecoilData {

	float timeLeft;
	Array<RecoilDataListener> listeners = new Array<RecoilDataListener>();

	Updatable u = new Updatable() {
		@Override
		public void update(float delta) {
			if (timeLeft > 0) {
				timeLeft -= delta;
			}
			super.update(delta);
		}
	};

	public static RecoilData create(GameObjectData obj, StageController control) {
		RecoilData recoilData = new RecoilData();
		obj.addData(RecoilData.class, recoilData);
		control.addUpdatable(recoilData.u);
		return recoilData;
	}

	public static RecoilData get(GameObjectData obj) {
		return (RecoilData) obj.getData(RecoilData.class);
	}

	public void add(RecoilDataListener lis) {
		listeners.add(lis);
	}

	public void recoil(float amount, int kind) {
		// The longer of the remaining time and the new time is kept. With 0.3 s left, recoil(1, 0)
		// leaves 1 s; with 2 s left, the 2 s stay. Listeners still hear every call, with the new
		// amount.
		timeLeft = Math.max(timeLeft, amount);
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).newRecoil(amount, kind);
		}
	}

	public boolean isRecoil() {
		return timeLeft > 0;
	}
}
