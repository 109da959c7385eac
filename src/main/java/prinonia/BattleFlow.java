/*
 * Broadcasts battle phases to registered listeners. Pre-start and start are sent when called,
 * start is sent again when a scheduled tween fires, and hero death is sent when the hero's
 * executer starts an HP0 action. setHero hooks into the hero, so the hero's executer and battle
 * actor must already be stored on it.
 */
package prinonia;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.TweenModule;
import reusable.logic.GameObjectData;

public class BattleFlow {
	
	Array<BattleFlowListener> listeners=new Array<BattleFlow.BattleFlowListener>();

	private GameObjectData hero;

	public void addListener(BattleFlowListener listener){
		listeners.add(listener);
	}
	public void battleStart(){
		for(int i=0;i<listeners.size;i++){
			listeners.get(i).battleStart();
		}
		}
	public void battlePreStart(){
		for(int i=0;i<listeners.size;i++){
			listeners.get(i).battlePreStart();
		}

	}
	
	public void removeListener(BattleFlowListener battleFlowListener) {
		listeners.removeValue(battleFlowListener, true);
		
	}

	public void setHero(GameObjectData hero) {
		this.hero = hero;
		// Each call adds new listeners to the hero's executer and actor. Calling it twice for the
		// same hero gives two heroDead events per HP0 action.
		BattleActionExecuter.get(this.hero).addActionListener(new BattleActionExecuter.BattleActionExecuterListener(){
			@Override
			public void startAction(BattleActionInfo act) {
				// Runs when the HP0 action starts, before any delay, since executer listeners are
				// called from startAction.
				if(act.getType()==BattleActionInfo.BattleActionType.HP0){
					for (int i = 0; i < listeners.size; i++) {
						// Reads the field at event time, so after setHero is called with another
						// hero, this listener reports the newer hero.
						listeners.get(i).heroDead(BattleFlow.this.hero);	
					}
				}
				super.startAction(act);
			}
		});
		BattleActor.getBattleActor(this.hero).addListener(new BattleActor.BattleActorListener(){
			@Override
			public void hpZero(BattleActor actor) {
				super.hpZero(actor);
			}
		});
	}

	private TweenCallback tweenStart=new TweenCallback() {
		
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			battleStart();
		}
	};

	public void battleStartTween(){
		// Tween.call with no delay fires on a later manager update, not inside this call, so
		// battleStart runs afterwards.
		TweenModule.getManager().add(Tween.call(tweenStart));
	}
	public static class BattleFlowListener{
		public void battleStart() {}
		public void heroDead(GameObjectData hero){}
		public void battlePreStart() {}
	}	

}
