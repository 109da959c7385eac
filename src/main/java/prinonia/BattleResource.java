package prinonia;

import reusable.experimental.StageController;
import reusable.logic.GameObjectData;
import reusable.logic.Resource;
import reusable.logic.Updatable;

/**a BattleResource represents a resource that changes with damage received, damage unleashed and time
 * */
public class BattleResource{
	public float getDamageReceivedRatio() {
		return damageReceivedRatio;
	}
	public void setDamageReceivedRatio(float damageReceivedRatio) {
		this.damageReceivedRatio = damageReceivedRatio;
	}
	public float getDamageUnleashedRatio() {
		return damageUnleashedRatio;
	}
	public void setDamageUnleashedRatio(float damageUnleashedRatio) {
		this.damageUnleashedRatio = damageUnleashedRatio;
	}
	public float getTimeRatio() {
		return timeRatio;
	}
	public void setTimeRatio(float timeRatio) {
		this.timeRatio = timeRatio;
	}
	/**resource gained per unleashed damage, relative to the max hp */
	float damageUnleashedRatio;
	/**resource gained per received damage, relative to the max hp */
	float damageReceivedRatio;
	/**amount of resource gained per second */
	float timeRatio;
	public void full() {
		resource.toMaxValue();
	}
	public void empty() {
		resource.zero();		
	}
	public void copyValue(BattleResource other) {
		// Copies only the current value, not ratios or max value.
		resource.setCurrentValue(other.resource.getValue());
	}
	
	Resource	resource	= new Resource();
	Updatable			updatable	= new Updatable() {
										@Override
										public void update(float delta) {

											// Gain equals timeRatio times seconds; a ratio of 0.5
											// at delta 0.016 adds 0.008.
											resource.change(timeRatio*delta);
											super.update(delta);
										}

									};
	
	/**resource changes depending on the damage received and unleashed by {@link obj} and on time*/
	public void hook(GameObjectData obj, StageController control) {
		// Time gain starts at hook, whatever the battle state.
		control.addUpdatable(updatable );
		final BattleActor battleActor = BattleActor.getBattleActor(obj);
		battleActor.addListener(new BattleActor.BattleActorListener(){
			@Override
			public void hpChange(BattleActor actor, float amount) {
				if(amount<0){
					// With 25 damage, max hp 100 and ratio 2, gain is 0.5. Heals are ignored. Max
					// hp must be non-zero.
					resource.change(-amount/actor.getHp().getMaxValue()*damageReceivedRatio);
				}
				super.hpChange(actor, amount);
			}
			@Override
			public void damageUnleashed(float amount){
				if(amount>0){
					// Scaled by this actor's own max hp: 50 unleashed, max 200, ratio 1 gives
					// 0.25.
					resource.change(amount/battleActor.getHp().getMaxValue()*damageUnleashedRatio);
				}
				super.damageUnleashed(amount);
			}
		});
	}
	public Resource getResource() {
		return resource;
	}
	

}
