/*
 * Drives a battle unit's animations: a main animation, a temporary animation whose countdown in
 * the Updatable hands back to the main one, and permanent ones such as death. Battle actions
 * arrive through the ActionAnimationRequest. Recoil and screen-entry events come through listeners
 * added in hook(GameObjectData), and ticking comes through hook(StageController). lockUp, set on
 * HP0 and cleared on REVIVE or reset, turns every anim change into a no-op. mainAnim and
 * boneAnimsImp must be set before actions arrive.
 */
package belviTo;

import briladex.ActionAnimationRequest;
import briladex.BattleActionInfo;

import prinonia.RecoilData;
import prinonia.RecoilDataListener;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

public class BoneBattleAnimsDefault {

	private SkeletonAnimationWrapper recoilAnim;

	/**
	 * Seconds left before returning to mainAnim; any negative value means no return is pending.
	 */
	float timeToReturn = -1;
	SkeletonAnimationWrapper mainAnim;
	SkeletonAnimationWrapper currentShootAnim;
	SkeletonAnimationWrapper deathAnim;
	
	BoneBattleAnimsImpEmpty boneAnimsImp;
	
	private boolean lockUp;
	private GameObjectData obj;
	private float speed = 1;
	
	Array<SkeletonAnimationWrapper> animations = new Array<SkeletonAnimationWrapper>();
	
	SkeletonAnimationWrapper currentAnim;
	
	public void setBoneAnimsImp(BoneBattleAnimsImpEmpty boneAnimsImp) {
		this.boneAnimsImp= boneAnimsImp;
	}

	Updatable updatable = new Updatable() {
		@Override
		public void update(float delta) {
			// When the countdown drops below zero, the temporary anim stops and mainAnim resumes.
			// A time of 0 therefore returns on the first tick with a positive delta.
			if(timeToReturn>=0){
				timeToReturn-=delta;
				if(timeToReturn < 0){
					currentAnim.setActive(false);
					mainAnim.setActive(true);
				}
			}
			super.update(delta);
		}
	};
	
	

	
	ActionAnimationRequest actionAnimationRequest = new ActionAnimationRequest() {
		

		
		@Override
		public float getDelayBeforeAction(BattleActionInfo info) {
			float value;
			if(info.getType() == BattleActionInfo.BattleActionType.SKILL){
				value = boneAnimsImp.skillDelay(info, obj);
				// A negative delay from the implementation means use the shoot animation's length,
				// or no delay if none is set. The default implementation returns -1.
				if(value < 0) value = currentShootAnim != null ? currentShootAnim.getDuration() : 0f;
			}else if(info.getType() == BattleActionInfo.BattleActionType.INSTAMOVE){
				value = 0.001f;
			}else{
				value= 0f;
			}
			
			
			return value;
		}
		

		@Override
		public void actionWillHappen(BattleActionInfo info) {
			
			if(info.getType() == BattleActionInfo.BattleActionType.SKILL){
				float timeToEnd = boneAnimsImp.skillAnimationDuration(info, obj,this);
				if(timeToEnd < 0f){
					// Negative durations fall back to 1.5 times the shoot length, so 0.8 s gives
					// 1.2 s. The time is passed as fixed so the speed field does not scale it.
					if(currentShootAnim!=null)
						timeToEnd = currentShootAnim.getDuration()*1.5f;
					else 
						timeToEnd = 0f;
				}
				if(currentShootAnim!=null){
					newCurrentAnim(currentShootAnim, timeToEnd, true);
				}
			}
			if(info.getType() == BattleActionInfo.BattleActionType.HP0){
				// The death anim is started before lockUp is set, since newPermanentAnim does
				// nothing once locked.
				newPermanentAnim(deathAnim);
				lockUp = true;
			}
			if(info.getType() == BattleActionInfo.BattleActionType.REVIVE){
				lockUp = false;
				reset();
			}

		}

	};





	public void setCurrentShootAnim(SkeletonAnimationWrapper currentShootAnim) {
		this.currentShootAnim = currentShootAnim;
	}
	public void setRecoilAnim(SkeletonAnimationWrapper recoilAnim) {
		this.recoilAnim = recoilAnim;
	}
	public SkeletonAnimationWrapper getMainAnim() {
		return mainAnim;
	}
	public void setMainAnim(SkeletonAnimationWrapper mainAnim) {
		this.mainAnim = mainAnim;
		// Registered in animations so setSpeed reaches it; shoot and recoil wrappers given through
		// their setters are not registered.
		animations.add(mainAnim);
	}
	
	private void reset (){
		lockUp = false;
		// Passing mainAnim works because newPermanentAnim deactivates mainAnim before activating
		// the given anim, which leaves it active from time zero.
		newPermanentAnim(mainAnim);
		
	}
	
	public void newCurrentAnim(SkeletonAnimationWrapper animWrapper, float time){
		newCurrentAnim(animWrapper, time, false);
	}
	
	public void newCurrentAnim(SkeletonAnimationWrapper animWrapper, float time, boolean fixedTime){
		if(!lockUp){
			
			// Durations scale with playback speed: 1 s at speed 2 becomes 0.5 s.
			if(!fixedTime)time/=speed;
			
			// An anim that is already running keeps its time instead of restarting.
			if(!animWrapper.isActive()){
				animWrapper.reset();
			}
			if(currentAnim!=null)currentAnim.setActive(false);
			animWrapper.setActive(true);
			currentAnim = animWrapper;
			
			mainAnim.setActive(false);
			timeToReturn = time;
		}
	}
	public void newPermanentAnim(SkeletonAnimationWrapper anim){
		if(!lockUp){
			if(currentAnim!=null)currentAnim.setActive(false);
			currentAnim = anim;
			mainAnim.setActive(false);
			
			// Permanent anims never hand back automatically. A null anim leaves both the previous
			// current anim and mainAnim inactive.
			timeToReturn = -1f;
			if(anim != null){
				anim.reset();
				anim.setActive(true);
			}
		}
	}
	
	

	public ActionAnimationRequest getActionAnimationRequest() {
		return actionAnimationRequest;
	}

	public void setDeathAnim(SkeletonAnimationWrapper animationWrapper) {
		deathAnim = animationWrapper;
		this.animations.add(animationWrapper);
	}



	public void setSpeed(float newSpeed) {
		// Kept so later newCurrentAnim calls without fixed time divide their durations by it.
		speed = newSpeed;
		for(int i=0; i<animations.size; i++){
			animations.get(i).setSpeedRatio(newSpeed);
		}
		
	}



	public void hook(GameObjectData obj) {
		this.obj = obj;
		RecoilData data = RecoilData.get(obj);
		if(data!=null){
			data.add(new RecoilDataListener(){
				
				@Override
				public void newRecoil(float amount, int diretion) {
					if(recoilAnim!=null){
						// The recoil amount is used as the anim's duration in seconds before
						// returning to mainAnim, divided by speed.
						newCurrentAnim(recoilAnim, amount);
					}
					super.newRecoil(amount, diretion);
				}
				
			});
		}
		
		// Stored with this class as key so the static get(obj) can find it.
		obj.addData(BoneBattleAnimsDefault.class, this);
		
		obj.addStateMessageListener(new GameObjectData.StateMessageListener(){
			@Override
			public void message(GameObjectData.StateMessage stateMessage) {
				if(stateMessage == GameObjectData.StateMessage.ENTEREDSCREEN){
					// Entering the screen clears lockUp through reset, so a unit held in its death
					// anim returns to mainAnim.
					reset();
				}
				super.message(stateMessage);
			};
		});
		
	}


	public static BoneBattleAnimsDefault get(GameObjectData obj) {
		return (BoneBattleAnimsDefault) obj.getData(BoneBattleAnimsDefault.class);
	}



	public void hook(StageController controller) {
		controller.addUpdatable(updatable);
		
	}
	
	/**
	 * Default hooks: a -1 delay defers to the shoot anim length, and a 0 duration makes the shoot
	 * anim hand back on the next tick.
	 */
	public static class BoneBattleAnimsImpEmpty {
		

		public float skillDelay(BattleActionInfo info, GameObjectData obj){
			return -1f;
		}
		
		public float skillAnimationDuration(BattleActionInfo info, GameObjectData obj,ActionAnimationRequest actionAnimationRequest){
			return 0f;
		}
		

	}
	
	
	
	
	
	
}
