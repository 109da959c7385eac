/*
 * Applies the battle consequences of a physics contact between two game objects. Each contact is
 * recorded as the last pair, then routed by the main kind of its first object. An OTHER object
 * gets its own collision callback. A battle actor struck by a projectile gets impact effects,
 * recoil, knockback velocity, damage scaled by its defense, sounds and a temporary restitution
 * change, after which registered listeners are told the reducer and damage dealt. The base
 * listener's handling always runs last.
 */
package prinonia;

import com.badlogic.gdx.utils.Array;

import brasavel.EffectManager;

import reusable.experimental.MyLogger;
import reusable.experimental.SoundPlaying;
import reusable.logic.BodyData;
import reusable.logic.CollisionListener;
import reusable.logic.GameObjectData;
import reusable.logic.RemovalControl;

public class CollisionListenerBattle extends CollisionListener {

	/**
	 * Overwritten on every contact, whatever the kinds, so listeners can read the pair that
	 * triggered them.
	 */
	private GameObjectData lastCollision1, lastCollision2;

	MyLogger log = new MyLogger(getClass());

	public GameObjectData getLastCollision1() {
		return lastCollision1;
	}

	public GameObjectData getLastCollision2() {
		return lastCollision2;
	}

	/**
	 * Notified only for actor-hit-by-projectile contacts, after damage has been applied.
	 */
	Array<CollisionListenerListenerBattleProj> listeners = new Array<CollisionListenerListenerBattleProj>();

	public void add(CollisionListenerListenerBattleProj value) {
		this.listeners.add(value);
	}

	@Override
	public void collision(GameObjectData obj, GameObjectData other) {
		this.lastCollision1 = obj;
		this.lastCollision2 = other;

		// Either type is null when the object carries no main logic data; the checks below then
		// simply do not match.
		MainLogicData.MainTypes type = MainLogicData.getType(obj);
		MainLogicData.MainTypes type2 = MainLogicData.getType(other);
		if (type == MainLogicData.MainTypes.OTHER) {
			MainLogicDataOther.getOtherData(obj).collision(other);
		}

		if (type == MainLogicData.MainTypes.BATTLEACTOR) {
			if (type2 == MainLogicData.MainTypes.PROJECTIL) {
				BodyData targetBodyData = BodyData.getBodyData(obj);
				// Defense subtracts from a ratio of 1; a reducer of 0.25 gives 0.75, so a 10
				// damage projectile deals 7.5.
				float damageRatio = 1;
				DefenseLogic defenseLogic = DefenseLogic.get(obj);
				float damageReducer = 0;
				if (defenseLogic != null) {
					damageReducer = defenseLogic.getDamageReducer();
					damageRatio -= damageReducer;
				}

				BattleActor battleActor = BattleActor.getBattleActor(obj);
				// A removal time of 0 makes the projectile disappear right away.
				if (battleActor.isDestroyProjectilOnImpact()) {
					RemovalControl.get(other).setTimeToDisappear(0);
				}
				ProjectilData proj = ProjectilData.getProjectilData(other);
				// Effect
				int effect = proj.getImpactEffect();
				if (effect >= 0) {
					EffectManager.getInstance()
							.summonEffectAtPosition(effect, BodyData.getBodyData(other).getPosition());
				}
				// Projectile listeners run before any knockback or damage is applied to the
				// target.
				proj.impact(obj);
				// Recoil
				if (proj.getRecoilDamage() > 0 && damageRatio > 0) {
					RecoilData recoilData = RecoilData.get(obj);
					if (recoilData != null) {
						recoilData.recoil(proj.getRecoilDamage(), 0);
					}
				}
				// Impact
				if (proj.getImpactDamage() > 0) {
					// Knockback replaces the target's velocity with the projectile's direction at
					// speed impactDamage; the directional push is then added on top, even when
					// impactDamage is 0.
					targetBodyData.setVelocity(
							BodyData.getBodyData(other).getVelocity().nor().scl(proj.getImpactDamage()));
				}
				// Impact Directional
				targetBodyData.setVelocity(targetBodyData.getVelocity().add(proj.getImpactDiretional()));

				// damage
				float damageAmount = proj.getDamage() * damageRatio;
				// Projectiles without a shooter still deal damage but credit nobody.
				if (proj.getUser() != null) {
					BattleActor.getBattleActor(proj.getUser()).damageUnleashed(damageAmount);
				}
				log.log("HP before " + battleActor.getHp().getValue());
				battleActor.dealDamage(damageAmount);
				log.log("HP after " + battleActor.getHp().getValue());
				log.log("Damage happened " + damageAmount);
				// sound
				if (proj.getCollisionSound() != null) {
					SoundPlaying.playSound(proj.getCollisionSound());
				}

				for (int i = 0; i < this.listeners.size; i++) {
					this.listeners.get(i).collision(damageReducer, damageAmount, this);
				}

				// The default of -1 leaves restitution untouched; 0 or more applies it
				// temporarily.
				if (proj.getRestitutionChange() >= 0) {
					targetBodyData.setRestitutionTemp(proj.getRestitutionChange(), 1);
				}
			}
		}
		super.collision(obj, other);
	}

	public static class CollisionListenerListenerBattleProj {
		public void collision(float damageReducer, float damageAmount, CollisionListenerBattle collisionListenerBattleProj) {

		}
	}

}
