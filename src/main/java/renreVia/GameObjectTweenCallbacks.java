/*
 * Keeps one set of tween callbacks per game object. hook stores the object and registers this
 * instance as its data, so get finds it by class. The callbacks read obj when they fire, so hook
 * must run first. Each getter returns the same callback instance, so a later call reconfigures
 * callbacks already handed to tweens.
 */
package renreVia;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import prinonia.BattleActor;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

/**
 * Body callbacks
 * Slanje poruke da je body ušao na ekran, inverzija brzine...
 *
 */
public class GameObjectTweenCallbacks {
	private GameObjectData user;
	GameObjectData obj;
	TweenCallback appear = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			// ENTEREDSCREEN is sent only if user's last message is not LEFT and user either has no
			// battle actor or has one whose HP ratio is not zero.
			if (user.getLastMessage()!=GameObjectData.StateMessage.LEFT && (BattleActor.getBattleActor(user)==null
					|| BattleActor.getBattleActor(user).getHp().getRatio() !=0))
			obj.sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
		}
	};
	TweenCallback invertSpeed = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			BodyData.getBodyData(obj).invertSpeed();			
		}
	};
	public TweenCallback getAppear(GameObjectData user){
		this.user = user;
		return appear;
	}
	
	public static GameObjectTweenCallbacks get(GameObjectData obj) {
		return (GameObjectTweenCallbacks) obj.getData(GameObjectTweenCallbacks.class);
	}
	ChaseTargetTweenCB chaseTarget = new ChaseTargetTweenCB();
	public ChaseTargetTweenCB getChaseTarget(GameObjectData target,float speed){
		chaseTarget.setTarget(target);
		chaseTarget.setUser(obj);
		chaseTarget.setSpeed(speed);
		return chaseTarget;
	}
	public void hook(GameObjectData obj) {
		this.obj = obj;
		obj.addData(GameObjectTweenCallbacks.class, this);		
		
	}
	public TweenCallback getInvertSpeed() {
		return invertSpeed;
	}
}
