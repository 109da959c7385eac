/*
 * Battle logic for one object. It owns an hp resource and relays every change to listeners, sends
 * an hp-zero event when hp drops to zero, and fully heals the object when it receives a reset
 * message. It also holds a target, an enemy flag and a projectile flag, and forwards unleashed
 * damage to listeners so others can react.
 */
package prinonia;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.MyLogger;
import reusable.logic.GameObjectData;
import reusable.logic.Resource;

public class BattleActor extends MainLogicData {
	Resource			hp;
	GameObjectData		objectData;
	GameObjectData		target;
	private boolean		enemy;
	public MyLogger		myLogger	= new MyLogger(this.getClass());
	/**whether projectiles are destroyed on impact with this actor*/
	private boolean		destroyProjectilOnImpact;
	Array<BattleActorListener>	listeners=	new Array<BattleActor.BattleActorListener>();

	public BattleActor() {
		super(MainLogicData.MainTypes.BATTLEACTOR);
		// Logging starts off, so the hp-zero log line stays silent unless logging is switched on
		// again.
		myLogger.setActivated(false);
		hp = new Resource();
		hp.addListener(new Resource.ResourceListener() {
			@Override
			public void valueChange(float amount, Resource resource) {
				System.out.println(hp.getRatio()+ "DAMAGE DEATL");					
				// Fires only on the change that takes the ratio from nonzero to zero. Example: old
				// ratio 0.3 and new ratio 0 fires; a later change whose old ratio is already 0
				// does not.
				if (resource.getRatio() == 0 && resource.getOldRatio() != 0) {
					System.out.println(hp.getRatio()+ "HP ZERO CALLED");					
					myLogger.log( "HP Zero");
					// For the same change, hpZero listeners run before hpChange listeners.
					for (int i = 0; i < listeners.size; i++) {
						listeners.get(i).hpZero(BattleActor.this);
					}
				}
				for (int i = 0; i < listeners.size; i++) {
					listeners.get(i).hpChange(BattleActor.this,amount);
				}
			}
		});

	}

	public void addListener(BattleActorListener value) {
		listeners.add(value);
	}

	public void setTarget(GameObjectData target) {
		this.target = target;
	}

	public GameObjectData getTarget() {
		return target;
	}

	public void setMaxHP(float maxHP) {
		hp.setMaxValue(maxHP);
	}

	public void dealDamage(float damage) {
		// Damage is applied as a negative change, so listeners see a negative amount;
		// BattleResource relies on that sign.
		hp.change(-damage);
	}

	public void heal(float amount) {
		hp.change(amount);
	}

	public static BattleActor getBattleActor(GameObjectData user) {
		// Reads the main-logic slot and casts it, so an object whose main logic is another type
		// fails with a ClassCastException.
		return (BattleActor) user.getData(GameObjectData.Datas.MAINLOGIC);
	}

	public Resource getHp() {
		return hp;
	}

	public void fullHeal() {
		hp.toMaxValue();
	}

	public void setEnemy(boolean enemy) {
		this.enemy = enemy;
	}

	public boolean isEnemy() {
		return enemy;
	}

	public static class BattleActorListener {
		public void hpZero(BattleActor actor){};
		public void hpChange(BattleActor actor, float amount){};
		/**called when damage is unleashed*/
		public void damageUnleashed(float amount){};
	}

	public void hook(GameObjectData obj) {
		obj.addData(this, GameObjectData.Datas.MAINLOGIC);
		obj.addStateMessageListener( new GameObjectData.StateMessageListener() {
			@Override
			public void message(GameObjectData.StateMessage stateMessage) {
				if(stateMessage==GameObjectData.StateMessage.RESET){
					// Reset gives a reused object full hp again.
					fullHeal();
				}
				super.message(stateMessage);
			}
		});
	}

	public void setDestroyProjectilOnImpact(boolean destroyProjectilOnImpact) {
		this.destroyProjectilOnImpact = destroyProjectilOnImpact;
	}

	public boolean isDestroyProjectilOnImpact() {
		return destroyProjectilOnImpact;
	}

	public void damageUnleashed(float damage) {
		// Only relays to listeners; hp is not changed.
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).damageUnleashed(damage);
		}
	}
}
