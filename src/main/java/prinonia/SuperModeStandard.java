package prinonia;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;
import reusable.logic.Activatable;
import reusable.logic.ActivsExclusive;
import reusable.logic.GameObjectData;
import reusable.logic.Resource;

/**
 * Super mode is driven by two bars and two groups of activatables. The charge bar fills to trigger
 * it, the discharge bar drains while it lasts, and activating swaps which group is active.
 */
public class SuperModeStandard {

	/** Side of {@link #activatableXOR} whose {@link Activatable activatables} are active in super mode. */
	private static final int SUPERMODEACTIVS = 0;
	/** Side of {@link #activatableXOR} whose {@link Activatable activatables} are active in normal mode. */
	private static final int NORMALMODEACTIVS = 1;

	private boolean active;
	BattleResource superModeCharge = new BattleResource();
	BattleResource superModeDischarge = new BattleResource();

	/**
	 * With both desactivate flags set, charge is emptied and then copied from the emptied
	 * discharge, so it ends empty.
	 */
	boolean desactivateEmptyAll = false;
	boolean desactivateCopyDischargeToCharge = false;
	boolean desactivateOnDischarge = true;

	ActivsExclusive activatableXOR = new ActivsExclusive(2);

	Array<SuperModeListener> listeners = new Array<SuperModeStandard.SuperModeListener>();

	public SuperModeStandard() {
		this.superModeDischarge.getResource().addListener(new Resource.ResourceListener() {
			public void valueChange(float amount, Resource resource) {
				// Ends super mode when the discharge bar reaches 0, but only if the flag is set
				// and the mode is active.
				if (resource.getRatio() == 0 && desactivateOnDischarge
						&& active) {
					activate(false);
				}
				super.valueChange(amount, resource);
			}
		});
	}

	public void addListener(SuperModeListener lis) {
		this.listeners.add(lis);
	}

	/** Note that if you don't want to call this manually, you can use
	 {@link #autoActivate()} */
	public void activate(boolean state) {

		// The state is set before listeners run, so isActive already returns the new state inside
		// them.
		this.active = state;
		if (state) {
			// Each activation refills the discharge bar.
			this.superModeDischarge.full();
		} else {
			if (this.desactivateEmptyAll) {
				this.superModeCharge.empty();
				this.superModeDischarge.empty();
			}
			// Runs after the emptying step. Without emptying, charge takes what was left of
			// discharge, such as 30%.
			if (this.desactivateCopyDischargeToCharge) {
				this.superModeCharge.copyValue(this.superModeDischarge);
			}
		}

		for (int i = 0; i < this.listeners.size; i++) {
			this.listeners.get(i).activateSuperMode(state);
		}

		// Activatables are swapped only after listeners are notified.
		if (state) {
			this.activatableXOR.changeSide(SUPERMODEACTIVS);
		} else {
			this.activatableXOR.changeSide(NORMALMODEACTIVS);
		}
	}

	/** Creates a super mode, adds it to the object and hooks its resources */
	public static SuperModeStandard create(GameObjectData obj, StageController control) {
		SuperModeStandard superMode = new SuperModeStandard();
		obj.addData(superMode);
		superMode.superModeCharge.hook(obj, control);
		superMode.superModeDischarge.hook(obj, control);
		// Dying ends super mode, so the normal-mode activatables come back.
		BattleActor.getBattleActor(obj).addListener(new BattleActor.BattleActorListener() {
			public void hpZero(BattleActor actor) {
				if (superMode.active) {
					superMode.activate(false);
				}
				super.hpZero(actor);
			}
		});
		return superMode;
	}

	/** When this is full, it means to activate {@link #activate(boolean)}
	 * for more assured activating you can use autoActivate method
	 * (see {@link #superModeCharge}, {@link #activate(boolean)} and
	 * {@link #autoActivate()} ) */
	public BattleResource getSuperModeCharge() {
		return this.superModeCharge;
	}

	public void addActivatableToSuperMode(Activatable activatable) {
		this.activatableXOR.addToSide(activatable, SUPERMODEACTIVS);
	}

	public void addActivatableToNormalMode(Activatable activatable) {
		this.activatableXOR.addToSide(activatable, NORMALMODEACTIVS);
	}

	/** Automatically activates when ready */
	public void autoActivate() {
		// Every call adds another listener, so calling this twice activates through two listeners.
		this.superModeCharge.getResource().addListener(new Resource.ResourceListener() {
			public void valueChange(float amount, Resource resource) {
				if (!active) {
					// The check on the ratio change skips updates that leave the bar full without
					// moving it. This stops the mode from restarting on an already full bar.
					if (resource.isFull() && resource.getChangeInRatio() != 0) {
						activate(true);
					}
					super.valueChange(amount, resource);
				}
			}
		});
	}

	public BattleResource getSuperModeDischarge() {
		return this.superModeDischarge;
	}

	public static SuperModeStandard get(GameObjectData obj) {
		return (SuperModeStandard) obj.getData(SuperModeStandard.class);
	}

	public boolean isActive() {
		return this.active;
	}

	public boolean isCharged() {
		return superModeCharge.getResource().isFull();
	}

	/** Makes it so that when super mode desactivates both charge and discharge bars get emptied */
	public void setDesactivateEmptyAll(boolean desactivateEmptyAll) {
		this.desactivateEmptyAll = desactivateEmptyAll;
	}

	public static class SuperModeListener {
		public void activateSuperMode(boolean state) {
		}
	}

}
