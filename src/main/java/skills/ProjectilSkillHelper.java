/*
 * Scripts projectile behaviour for skills by writing values into a projectile's data components
 * and scheduling tweens on that object's tween module. The composite chasingProjectil and
 * projectilToPosition calls stack four things on the same start delay: an appear callback, a
 * movement tween, the damage value and a removal time. Because of the shared delay, the projectile
 * shows before it moves. The collision helpers set the body's group and mask so that each side's
 * projectiles hit the other side. One shared instance is created on first request.
 */
package skills;

import aurelienribon.tweenengine.Tween;

import prinonia.BattleActor;
import prinonia.ProjectilData;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import reusable.experimental.ActorToObject;
import reusable.experimental.ParticleActor;
import reusable.logic.BodyData;
import reusable.logic.BodyPositioner;
import reusable.logic.BoxConstants;
import reusable.logic.GameObjectData;
import reusable.logic.RemovalControl;

import renreVia.ChaseTargetTweenCB;
import renreVia.GameObjectTweenCallbacks;
import renreVia.TweenObjectModule;

public class ProjectilSkillHelper {

	
	private static ProjectilSkillHelper instance;
	public static ProjectilSkillHelper getInstance(){
		if(instance==null){
			instance = new ProjectilSkillHelper();
		}
		return instance;
	}
	
	
	public void chasingProjectil(GameObjectData obj, GameObjectData user, float delay, float speed, float damage, float timeToDisappear){
		projectilAppear(obj, user, delay);
		// The chase is scheduled 0.01s after the appear call, and projectilChaseUserTarget adds
		// another 0.1s. With delay 0.2, the chase callback fires at 0.31s.
		projectilChaseUserTarget(user, obj, 0.010f+delay, speed);
		projectilDamage(obj, damage);
		// Removal time counts from the same start as the appear; for example, delay 0.2 with the
		// default 1.5 gives 1.7.
		projectilTimeToDisappear(delay+timeToDisappear, obj);
	}

	
	public void chasingProjectil(GameObjectData obj, GameObjectData user, float delay, float speed, float damage){
		chasingProjectil(obj, user, delay, speed, damage, 1.5f);
	}

	
	public void projectilToPosition(GameObjectData obj, GameObjectData user, Vector2 targetPos, float delay, float speed, float damage) {
		projectilToPosition(obj, user, targetPos, delay, speed, damage, 1.6f);
	}

	public void projectilToPosition(GameObjectData obj, GameObjectData user, Vector2 targetPos, float delay, float speed, float damage, float timeToDisappear) {
		projectilAppear(obj, user, delay);
		projectilChasePosition(obj, targetPos, delay, speed);
		projectilDamage(obj, damage);
		projectilTimeToDisappear(delay+timeToDisappear, obj);
	}
	
	public void projectilChasePosition(GameObjectData obj, Vector2 targetPos, float delay, float speed){
		projectilChasePosition(obj, targetPos, delay, speed, 0);
	}
	
	/**
	 * Builds a vector of length speed that points from the body toward targetPos, then turns it by
	 * deviation degrees. Example: body at (0,0), target (3,4) and speed 10 give direction
	 * (0.6,0.8) and tween end values (6,8).
	 */
	public void projectilChasePosition(GameObjectData obj, Vector2 targetPos, float delay, float speed, float deviation) {
		BodyData bodyData = BodyData.getBodyData(obj);
		Vector2 position = bodyData.getPosition();
		position.sub(targetPos).scl(-1);
		position.nor().scl(speed);
		position.rotate(deviation);
		Tween t = Tween.to(bodyData.getBody(), 0, 0.05f).delay(0.001f+delay).target(position.x, position.y);
		startTween(t, obj);
	}

	/**
	 * Every tween this helper schedules is started here, on the object's own TweenObjectModule.
	 */
	public void startTween(Tween t, GameObjectData obj) {
		TweenObjectModule tObj = TweenObjectModule.get(obj);
		tObj.start(t);
	}
	
	public void projectilDamage(GameObjectData obj, float damage){
		ProjectilData projectil = ProjectilData.getProjectilData(obj);
		projectil.setDamage(damage);
	}
	
	/**
	 * The target is looked up from the user's BattleActor at scheduling time and handed, with the
	 * speed, to the chase callback.
	 */
	public void projectilChaseUserTarget(GameObjectData user, GameObjectData obj, float delay, float speed) {
		BattleActor battleActor = BattleActor.getBattleActor(user);
		GameObjectData target = battleActor.getTarget();
		GameObjectTweenCallbacks gameObjectTween = GameObjectTweenCallbacks.get(obj);
		ChaseTargetTweenCB chaseTarget = gameObjectTween.getChaseTarget(target, speed);
		
		Tween t = Tween.call(chaseTarget).delay(0.1f+delay);
		startTween(t, obj);
	}
	
	
	/**
	 * Uses the enemy projectile group and lets the projectile collide with heroes and hero
	 * projectiles; projectilEnemyCollision mirrors this for the hero side.
	 */
	public void projectilHeroCollision(GameObjectData obj){
		BodyData.getBodyData(obj).setCollisionMask(BoxConstants.ENEMYPROJGROUP, (short) (BoxConstants.HEROGROUP | BoxConstants.HEROPROJGROUP));
	}

	
	public void projectilEnemyCollision(GameObjectData obj){
		BodyData.getBodyData(obj).setCollisionMask(BoxConstants.HEROPROJGROUP, (short) (BoxConstants.ENEMYGROUP | BoxConstants.ENEMYPROJGROUP));
	}
	
	/**
	 * Expects the object to already carry a RemovalControl. The time is stored as given, so
	 * callers add any start delay themselves.
	 */
	public void projectilTimeToDisappear(float timeToDisappear, GameObjectData object) {
		RemovalControl data = (RemovalControl) object.getData(RemovalControl.class);
		data.setTimeToDisappear(timeToDisappear);
	}

	
	public void projectilAppear(GameObjectData obj, GameObjectData src, float delay){
		GameObjectTweenCallbacks gtc = GameObjectTweenCallbacks.get(obj);
		Tween t = Tween.call(gtc.getAppear(src)).delay(delay);
		startTween(t, obj);
	}

	
	public void invertSpeed(GameObjectData obj, float delay){
		GameObjectTweenCallbacks gtc = GameObjectTweenCallbacks.get(obj);
		Tween t = Tween.call(gtc.getInvertSpeed()).delay(delay);
		startTween(t, obj);
	}
	
	public void battleEnd() {
	}
	
	public void recoilDamage(GameObjectData objProj, float recoilDamage){
		ProjectilData projectilData = ProjectilData.getProjectilData(objProj);
		projectilData.setRecoilDamage(recoilDamage);
	}


	public void impactDamage(GameObjectData objProj, float impactDamage) {
		ProjectilData projectilData = ProjectilData.getProjectilData(objProj);
		projectilData.setImpactDamage(impactDamage);
	}


	public void impactDiretional(GameObjectData objProj, float impX, float impY) {
		ProjectilData projectilData = ProjectilData.getProjectilData(objProj);
		projectilData.setImpactDiretional(impX, impY);
		
	}

	/**
	 * Returns, in degrees from Vector2.angle(), the direction from the object's body toward
	 * position. Example: body at (0,0) and position (0,5) give 90.
	 */
	public float getDistanceAngle(GameObjectData objProj, Vector2 position){
		BodyData bodyData = BodyData.getBodyData(objProj);
		Vector2 position2 = bodyData.getPosition();
		float distalAngle = position2.sub(position).scl(-1).angle();
		return distalAngle;
	}


	public void summonAtBone(GameObjectData objProj, GameObjectData user, String target) {
		BodyPositioner.get(objProj).summonAtBone(user, target, 0);
	}
	
	public void summonAtBone(GameObjectData objProj, GameObjectData user, String target, float time) {
		BodyPositioner.get(objProj).summonAtBone(user, target, time);
	}
	
	/**
	 * Moves user itself toward its target's position as it is now, and timeBetween serves as the
	 * start delay.
	 */
	public void chaseTarget(GameObjectData user,int speed, float timeBetween){
		GameObjectData target = BattleActor.getBattleActor(user).getTarget();
		BodyData bodyData = BodyData.getBodyData(target);
		projectilChasePosition(user, bodyData.getPosition(), timeBetween, speed);
	}


	public void rotateToTarget(GameObjectData objProj, GameObjectData user) {
		GameObjectData target = BattleActor.getBattleActor(user).getTarget();
		BodyData bodyData = BodyData.getBodyData(target);
		float distanceAngle = getDistanceAngle(objProj, bodyData.getPosition());
		
		ParticleActor particleActor = ParticleActor.get(objProj);
		particleActor.setParticleRotation(distanceAngle);
		
	}
	
	/**
	 * Runs the body's reset-contacts action every delay seconds, repeating for as long as the main
	 * actor keeps its actions.
	 */
	public void continuousDamage(float delay, GameObjectData projectil){
		Actor actorMain = ActorToObject.get(projectil).getActorMain();
		actorMain.addAction(Actions.forever(Actions.sequence(Actions.delay(delay), Actions.run(BodyData.getBodyData(projectil).getResetContacts()))));
	}
	
	
}
