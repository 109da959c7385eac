/*
 * Gives a game object a chance to drop a prize. When its battle actor reaches zero HP while
 * activated, and the shared BattlePrize has room, a random roll below probability plays an effect
 * at the body's position and queues one prize after a 1.6 delay. setBattlePrize must be called
 * before that can happen.
 */
package com.weldara.battleprize;

import prinonia.BattleActor;

import com.badlogic.gdx.math.MathUtils;

import brasavel.EffectManager;

import com.weldara.liondragon.EffectCreatorLD;

import reusable.logic.Activatable;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

public class PowerAcquisition {
public static PowerAcquisition create(GameObjectData obj)
{
	// This static field is overwritten by each create; hook uses its own parameter instead.
	PowerAcquisition.obj = obj;
	PowerAcquisition acq = new PowerAcquisition();
	acq.hook(obj);
	return acq;
}
private static GameObjectData obj;
private void hook(final GameObjectData obj) {
	obj.addData(this);
	BattleActor battleActor = BattleActor.getBattleActor(obj);
	battleActor.addListener(new BattleActor.BattleActorListener(){

		@Override
		public void hpZero(BattleActor ba ) {

			if(activatable.isActivated()
					&&battlePrize.canMorePrizes())
			{
			float random = MathUtils.random();
			// MathUtils.random() returns a value in [0,1), so the default of 1 always passes, and
			// 0.25 gives a one-in-four chance.
			if(random<probability)
			{
			EffectManager.getInstance().summonEffectAtPosition(EffectCreatorLD.NEWPOWER, BodyData.getBodyData(obj).getPosition());
			battlePrize.addPrize(1.6f);
			}
			}
			super.hpZero(ba);
		}
		
	});
}
Activatable activatable = new Activatable();
public Activatable getActivatable() {
	return activatable;
}
BattlePrize battlePrize;
public void setBattlePrize(BattlePrize battlePrize) {
	this.battlePrize = battlePrize;
	
}
float probability= 1f;
public void setProbability(float probability) {
	this.probability= probability;
}
public static PowerAcquisition get(GameObjectData baseData) {
	// Returns the instance that hook stored with addData, looked up by class.
	return (PowerAcquisition) baseData.getData(PowerAcquisition.class);
}


}
