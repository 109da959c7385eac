/*
 * Drives a beast skeleton actor that switches between a lion skin and a dragon skin, and fades in
 * or out when its Activatable is toggled. On activation the actor snaps to scale 2, then over one
 * second fades to ACTIVEALPHA and shrinks to ACTIVESCALE. On deactivation it fades to zero while
 * scaling back to 2. changeMode first notifies every registered BeastListener and then swaps the
 * skin. animAgressive replays the shoot animation only while the beast is shown. hook and get
 * store and fetch the instance on a GameObjectData.
 */
package com.weldara.liondragon;

import belviTo.BoneActor;
import belviTo.SkeletonAnimationWrapper;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import reusable.logic.Activatable;
import reusable.logic.GameObjectData;

public class BeastDisplay {

	private BoneActor boneActor;
	Activatable showBeast = new Activatable();
	Array<BeastListener> listeners = new Array<BeastListener>();
	
	public enum BeastMode {
		LION, DRAGON, NONE;

		public int getLongRangeAttackBonus() {
			// DRAGON gives a long-range bonus of 3 and every other mode gives 0; the melee bonus
			// below does the same for LION.
			return this == DRAGON ? 3 : 0;
		}

		public int getMeleeAttackBonus() {
			return this == LION ? 3 : 0;
		}
	}
	
	public BeastDisplay() {
		this.setBoneActor(Bones.getInstance().getBeastBoneActor());
		boneActor.setScale(0.25f);
		// The shoot animation is configured once here, so animAgressive only has to reset and
		// activate it.
		boneActor.animationWith(AGRESSIVE_LION).setAlphaAnim(1);
		boneActor.animationWith(AGRESSIVE_LION).setAutoDesactivate(true);
		showBeast.addListener(new Activatable.ActivatableListener() {

			@Override
			public void activate(boolean activate) {
				if (activate) {
					boneActor.setScale(2);
					boneActor.addAction(Actions.sequence(
							Actions.parallel(Actions.alpha(ACTIVEALPHA, 1),
									Actions.scaleTo(ACTIVESCALE, ACTIVESCALE, 1))));
				} else {
					boneActor.addAction(Actions.sequence(
							Actions.parallel(Actions.alpha(0, 1),
									Actions.scaleTo(2, 2, 1))));
				}

				super.activate(activate);
			}

		});
	}

	public void addListener(BeastListener lis) {
		listeners.add(lis);
	}

	public BoneActor getBoneActor() {
		return boneActor;
	}

	public void setBoneActor(BoneActor boneActor) {
		this.boneActor = boneActor;
	}

	public void still() {
		boneActor.animationWith("still").setActive(true);
		boneActor.animationWith("still").setLoop(true);
	}

	public void changeMode(BeastMode mode) {

		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).changeBeast(mode);
		}
		
		// NONE matches no case, so skin stays null and is passed to setSkin as it is.
		String skin = null;
		switch (mode) {
		case LION:
			skin = LIONSKIN;
			break;
		case DRAGON:
			skin = DRAGONSKIN;
			break;
		}

		boneActor.setSkin(skin);

	}

	public void hook(GameObjectData obj) {
		obj.addData(BeastDisplay.class, this);
	}
	
	public static BeastDisplay get(GameObjectData obj)
	{
		return (BeastDisplay) obj.getData(BeastDisplay.class);
	}

	protected final static float ACTIVESCALE = 0.34f;
	protected final static float ACTIVEALPHA = 0.5f;

	public Activatable getShowBeast() {
		return showBeast;
	}

	private static final String AGRESSIVE_LION = "shoot";
	public final static String LIONSKIN = "lion";
	public final static String DRAGONSKIN = "dragon";
	public void animAgressive() {
		if (!showBeast.isActivated()) {
			return;
		}
		// Resetting before activating makes each call restart the animation from its beginning.
		SkeletonAnimationWrapper animation = boneActor.animationWith(AGRESSIVE_LION);
		animation.reset();
		animation.setActive(true);

	}

	public void changeMode(int beast) {
		// The index follows the enum's declaration order: 0 is LION, 1 is DRAGON, 2 is NONE. Any
		// other value throws ArrayIndexOutOfBoundsException.
		changeMode(BeastMode.values()[beast]);
	}

	public BeastMode opposite() {
		return null;
	}
	public static BeastMode opposite(int beast) {
		// 0 maps to DRAGON; 1 and every other value map to LION.
		return beast == 0 ? BeastMode.DRAGON : beast == 1 ? BeastMode.LION : BeastMode.LION;
	}

	public static class BeastListener {
		public void changeBeast(BeastMode mode) {
		}
	}

}
