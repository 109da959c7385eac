/*
 * Chooses which skeleton animation a battler plays during combat. mainAnim is the idle fallback.
 * newCurrentAnim plays a timed animation and sets timeToReturn; the updatable counts this down
 * each frame and switches back to mainAnim when it drops below zero. newPermanentAnim plays an
 * animation with no return. The ActionAnimationRequest asks the skill implementation for
 * animations and timing and plays the skill animation when an action happens. On HP0 it plays the
 * death animation and sets lockUp, which blocks every later change until REVIVE or ENTEREDSCREEN
 * calls reset. hook(GameObjectData) must run before actions arrive, because obj feeds the skill
 * lookups, and hook(StageController) registers the countdown.
 */
package com.weldara.liondragon;

import briladex.ActionAnimationRequest;
import briladex.BattleActionInfo;

import belviTo.SkeletonAnimationWrapper;

import com.badlogic.gdx.utils.Array;
import com.weldara.liondragon.skills.SkillImplementationLD;

import reusable.experimental.ActorToObject;
import reusable.experimental.StageController;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

public class BoneBattleAnimationManagerLD {

	SkeletonAnimationWrapper mainAnim;
	Array<SkeletonAnimationWrapper> animations = new Array<SkeletonAnimationWrapper>();

	SkeletonAnimationWrapper currentAnim;
	/**
	 * -1 means no timed animation is pending. Any value from zero up is the seconds left before
	 * returning to mainAnim.
	 */
	float timeToReturn = -1;

	Updatable updatable = new Updatable() {

		@Override
		public void update(float delta) {

			if (timeToReturn >= 0) {
				timeToReturn -= delta;
				if (timeToReturn < 0) {
					currentAnim.setActive(false);
					mainAnim.setActive(true);
				}
			}

			super.update(delta);
		}

	};

	public SkeletonAnimationWrapper getMainAnim() {
		return mainAnim;
	}

	/**
	 * This must be set before any newCurrentAnim or newPermanentAnim call, since both deactivate
	 * mainAnim without a null check.
	 */
	public void setMainAnim(SkeletonAnimationWrapper currentIdleAnim) {
		this.mainAnim = currentIdleAnim;
		this.animations.add(currentIdleAnim);
	}

	public void setCurrentShootAnim(
			SkeletonAnimationWrapper currentShootAnim) {
		this.currentSkillAnim = currentShootAnim;
	}

	private void reset() {
		
		lockUp = false;
		
		newPermanentAnim(mainAnim);
	}

	public void newCurrentAnim(SkeletonAnimationWrapper anim, float delay) {
		newCurrentAnim(anim, delay, false);
	}
	public void newCurrentAnim(SkeletonAnimationWrapper anim,
			float delay, boolean ignoreSpeed) {
		if (lockUp)
			return;

		// Example: a delay of 2 at speed 2 becomes 1 second, matching animations sped up by
		// setSpeed.
		if (!ignoreSpeed) {
			// apply speed factor
			delay /= speed;
		}
		// An animation that is already running is not reset, so requesting it again restarts its
		// timer but not its playback.
		if (!anim.isActive()) {
			anim.reset();
		}

		// stop last anim
		if (currentAnim != null) {
			currentAnim.setActive(false);
		}

		anim.setActive(true);
		currentAnim = anim;
		mainAnim.setActive(false);
		timeToReturn = delay;
	}

	private boolean lockUp;

	private SkeletonAnimationWrapper deathAnim;
	private ActorToObject actorData;

	public void newPermanentAnim(SkeletonAnimationWrapper anim) {
		if (lockUp)
			return;
		// stop last anim
		if (currentAnim != null) {
			currentAnim.setActive(false);
		}
		currentAnim = anim;
		mainAnim.setActive(false);
		// -1 stops the countdown, so the update loop never switches back to mainAnim.
		timeToReturn = -1;
		// A null anim, such as an unset death animation, leaves nothing active.
		if (anim != null) {
			anim.reset();
			anim.setActive(true);
		}
	}

	ActionAnimationRequest actionAnimationRequest = new ActionAnimationRequest() {

		@Override
		public float getDelayBeforeAction(BattleActionInfo info) {
			float targetTime = 0;
			if (info.getType() == BattleActionInfo.BattleActionType.SKILL) {

				currentSkillAnim = SkillImplementationLD.getSkillAnim(
						info, obj);
				targetTime = SkillImplementationLD
						.getSkillDelayBeforeHappening(info, obj);
				// A negative value from the skill means the delay defers to the animation's own
				// duration.
				if (targetTime < 0) { // use anim time
					targetTime = currentSkillAnim.getDuration();
				}
			} else if (info.getType() == BattleActionInfo.BattleActionType.INSTAMOVE) {
				// Instant moves wait only a token delay; other non-skill actions return 0.
				targetTime = 0.001f;
			}

			return targetTime;
		}

		@Override
		public void actionWillHappen(BattleActionInfo actionInfo) {
			if (actionInfo.getType() == BattleActionInfo.BattleActionType.SKILL) {
				currentSkillAnim = SkillImplementationLD.getSkillAnim(
						actionInfo, obj);
				
				float time = SkillImplementationLD.getSkillAnimationDuration(
						actionInfo, obj);
				if (time < 0) {
					// With no explicit duration the animation holds for 1.5 times its length
					// before returning to mainAnim, e.g. 2 seconds becomes 3. Passing true below
					// keeps this time from being divided by speed.
					time = currentSkillAnim.getDuration() * 1.5f;
				}
				newCurrentAnim(currentSkillAnim, time, true);

			}
			// death
			if (actionInfo.getType() == BattleActionInfo.BattleActionType.HP0) {
				newPermanentAnim(deathAnim);
				// The lock is set after newPermanentAnim, because that call returns early while
				// locked.
				lockUp = true;
			}
			if (actionInfo.getType() == BattleActionInfo.BattleActionType.REVIVE) {
				lockUp = false;
				reset();
			}

		}
	};

	private GameObjectData obj;

	private float speed = 1f;

	SkeletonAnimationWrapper currentSkillAnim;

	public ActionAnimationRequest getActionAnimationRequest() {
		return actionAnimationRequest;
	}

	public void setDeathAnim(SkeletonAnimationWrapper anim) {
		this.deathAnim = anim;
		this.animations.add(anim);
	}

	public void setSpeed(float speed) {
		this.speed = speed;
		// Only animations registered through setMainAnim and setDeathAnim get the ratio. The
		// stored speed also scales delays in newCurrentAnim.
		for (int i = 0; i < animations.size; i++) {
			animations.get(i).setSpeedRatio(speed);
		}
	}

	public void hook(GameObjectData obj) {
		this.obj = obj;
		obj.addData(BoneBattleAnimationManagerLD.class, this);

		obj.addStateMessageListener(new GameObjectData.StateMessageListener() {
			@Override
			public void message(GameObjectData.StateMessage m) {
				if (m == GameObjectData.StateMessage.ENTEREDSCREEN) {
					reset();
				}
				super.message(m);
			}
			
		});
	}

	public static BoneBattleAnimationManagerLD get(
			GameObjectData hero) {
		return (BoneBattleAnimationManagerLD) hero
				.getData(BoneBattleAnimationManagerLD.class);
	}

	public void hook(StageController controller) {
		controller.addUpdatable(updatable);

	}
}
