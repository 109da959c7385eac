package renreVia;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import reusable.experimental.StageController;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

/**
 *  The purpose of this class is to gather all tween manager functionality in a single place.
 */
public class TweenObjectModule {
	/**
	 * Tweens started through start() advance only while this is added by hook(StageController).
	 */
	Updatable u = new Updatable() {
		@Override
		public void update(float delta) {
			manager.update(delta);			
		}
	};
	TweenManager manager = new TweenManager();
	public static TweenObjectModule get(GameObjectData obj) {
		return (TweenObjectModule) obj.getData(TweenObjectModule.class);
		
	}
	public void start(Tween target){
		target.start(manager);
	}
	/**Dodaje se mehanizam za updatovanje*/
	public void hook(GameObjectData obj) {
		//Dodaj data mehanizam
		obj.addData(TweenObjectModule.class, this);
		// When the object leaves the scene, every tween in this module's manager stops, so none
		// keeps animating it.
		obj.addStateMessageListener(new GameObjectData.StateMessageListener() {
			/**Kada objekat napusti scenu, gase se svi njegovi tweenovi*/
			@Override
			public void message(GameObjectData.StateMessage m) {
				if (m == GameObjectData.StateMessage.LEFT){
					manager.killAll();
					System.out.println("kill all tweens");
				}
				super.message(m);
			}
		});
	}
	
	/**Dodaje se u sistem updateovanja*/
	public void hook(StageController control) {
		control.addUpdatable(u);
	}
}
