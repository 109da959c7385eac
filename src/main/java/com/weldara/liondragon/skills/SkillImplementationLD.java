/*
 * Turns a composite skill id into the action a battler performs: an early-return block or heal, or
 * one or more projectiles built from the main keyword plus two secondary keywords. The id packs
 * three enum ordinals in base 100, which the getKeyword methods unpack and composeSkillId builds.
 * actualSkill adds the level bonuses of the secondary keywords, scales damage by the user's attack
 * stats and spawns projectiles from a skeleton bone. Melee skills also drive the user toward the
 * target and attach the projectiles to the user's body. setBattleObjects must be called before any
 * projectile skill runs, because projectiles are taken from battleObjects.
 */
package com.weldara.liondragon.skills;

import aurelienribon.tweenengine.Tween;

import briladex.BattleActionInfo;

import prinonia.BattleActor;
import prinonia.DefenseLogic;
import prinonia.ProjectilData;

import belviTo.BoneActor;
import belviTo.SkeletonAnimationWrapper;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.Bone;
import com.weldara.liondragon.BattleObjectsLD;
import com.weldara.liondragon.BattlerStatsLD;
import com.weldara.liondragon.EffectCreatorLD;

import brasavel.EffectManager;
import brasavel.EffectTextHelper;

import reusable.experimental.ActorToObject;
import reusable.experimental.ParticleActor;
import reusable.logic.ActivsExclusive;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

import skills.ProjectilSkillHelper;
import skills.SkillCommons;
import skills.SkillExecuter;
import skills.SkillImplementationEmpty;

public class SkillImplementationLD extends SkillImplementationEmpty{
	/**
	 * Static scratch array shared by actualSkill, getDamage and getRarity; each call overwrites
	 * both slots with the secondary and tertiary keywords of the id it is given.
	 */
	static SkillKeyword2[] keySec = new SkillKeyword2[2];
	private static SkillImplementationLD instance;
	private BattleObjectsLD battleObjects;
	ProjectilSkillHelper helper = ProjectilSkillHelper.getInstance();
	SkillCommons skillCommons = new SkillCommons();
	/**
	 * Reused for every call, so it holds the last target decoded from the current action.
	 */
	Vector2 targetPosition = new Vector2();
	private SkillImplementationLD() {
		
	}
	public static SkillImplementationLD getInstance() {
		if (instance == null)
			instance = new SkillImplementationLD();
		return instance;
	}
	@Override
	public void actualSkill(
			int skillId, 
			GameObjectData user, 
			SkillExecuter exec) {
		// Int value 1 of the action is the skill level, and float values 0 and 1 are the target x
		// and y.
		BattleActionInfo currentAction = exec.getCurrentAction();
		BoneActor boneActor = BoneActor.get(user);
		
		// summon recoil effect
		skillCommons.recoil(0.1f, user);
		SkillKeyword1 keyMain = getKeywordI(skillId);

		int level = currentAction.getIntValue(1);

		// DEFENSE and HEALING return here, so they never reach super.actualSkill at the end.
		if (keyMain == SkillKeyword1.DEFENSE) {
			DefenseLogic.get(user).defend(skillDefendTime(),1f);
			return;
		}
		else if (keyMain == SkillKeyword1.HEALING) {
			BattleActor battleActor=BattleActor.getBattleActor(user);
			// The heal is half of max HP, so a max of 150 heals 75, and the floating text shows
			// the int-truncated amount.
			float hpHealed = battleActor.getHp().getMaxValue()/2f;
			battleActor.heal(hpHealed);
			EffectTextHelper.getInstance().summonText(
					(int)hpHealed, user, EffectCreatorLD.TEXTHEAL);
			// summon healing effect
			EffectManager.getInstance().summonEffectAtPosition(
					EffectCreatorLD.HEALING, BodyData.getBodyData(user).getPosition());
			return;
		}
		keySec[0] = getKeywordII(skillId);
		keySec[1] = getKeywordIII(skillId);

		// The main keyword's range is -10000, so the cap on melee travel below only applies if the
		// bonuses lift the total to zero or above.
		float distanceRange = keyMain.distanceRange();
		float speedMovement = keyMain.movementSpeed();
		int quantity = 1;
		float speedDecayBetweenProjs = 1f;
		float angleVariationBetweenProjs = 0f;

		boolean meleeSkill = keyMain.melee();
		int i;

		for (i = 0; i < keySec.length; i++) {
			distanceRange += keySec[i].distanceBonusLevel(level);
			speedMovement += keySec[i].speedBonusLevel(level);
			quantity += keySec[i].quantityBonusLevel(level);
			speedDecayBetweenProjs += keySec[i].speedDecayBonusLevel(level);
			angleVariationBetweenProjs += keySec[i]
					.angleVariationBonusLevel(level);
		}
		// getDamage refills keySec from the same id, so the values read in the loop below stay the
		// same.
		float baseDamage = getDamage(skillId, level);
		BattlerStatsLD battlerStatsLD = BattlerStatsLD.get(user);
		if (meleeSkill)
			baseDamage = baseDamage * (1f + battlerStatsLD.getMeleeAttack());
		else
			baseDamage = baseDamage * (1f + battlerStatsLD.getLongRangeAttack());
		float xTarget = currentAction.getFloatValue(0);
		float yTarget = currentAction.getFloatValue(1);
		
		targetPosition.set(xTarget, yTarget);

		float speedMovementProj = speedMovement;

		boolean centeredProjs = true;
		float initialAngle = 0f;

		// Spreads the shots symmetrically around the aim direction. For example, 3 shots with 10
		// degrees between them start at -10, giving -10, 0 and 10.
		if (centeredProjs && quantity > 1 && angleVariationBetweenProjs > 0)
			initialAngle = -((quantity - 1f) / 2f) * angleVariationBetweenProjs;
		
		// only used when meleeSkill
		float timeToStop = -1f;
		
		Bone spawnBone = boneActor.getSkel().findBone(
				keyMain.getSummonBoneName());
		Bone rootBone = boneActor.getSkel().getRootBone();
		
		// The spawn offset is the bone's position relative to the skeleton root, later added to
		// the user's body position.
		float boneSpawnX = spawnBone.getWorldX() - rootBone.getWorldX();
		float boneSpawnY = spawnBone.getWorldY() - rootBone.getWorldY();

		if (meleeSkill) {
			// For melee skills the user itself chases the target at the projectile speed.
			helper.projectilChasePosition(user, targetPosition, 0f,
					speedMovementProj);
			Vector2 userPosition = BodyData.getBodyData(user).getPosition();
			float desiredDistance = targetPosition.dst(userPosition);
			if (desiredDistance < 0)
				desiredDistance *= -1;
			float actualRange = desiredDistance;
			if (distanceRange >= 0 && desiredDistance > distanceRange)
				actualRange = distanceRange;
			// Allows 20% extra travel time. For example, 300 units at speed 500 gives 0.72 s, with
			// a floor of 0.2 s.
			timeToStop = (1.2f * actualRange) / speedMovementProj;

			if (timeToStop > 0) {
				if (timeToStop < 0.2f)
					timeToStop = 0.2f;
				
				// Delaying by timeToStop - 0.1 makes the 0.1 s tween of the body's values to (0,0)
				// end exactly at timeToStop.
				Tween target = Tween
						.to(BodyData.getBodyData(user).getBody(), 0, 0.1f)
						.delay(timeToStop - 0.1f).target(0, 0);
				helper.startTween(target, user);

			}
		}
		
		
		for (i = 0; i < quantity; i++) {

			float timeToLive = 5f;
			// The decay multiplies cumulatively. With a factor of 0.9, shots after the first move
			// at 0.9, 0.81 and so on times the base speed.
			if (i > 0)
				speedMovementProj*=speedDecayBetweenProjs ;
			
			int projBonus = keySec[0].getProjBonus();
			BattleObjectsLD.Projs projBase = keyMain.getProjBase();
			// The first secondary keyword's bonus offsets the base projectile's ordinal, so the
			// result must stay inside Projs.values().
			BattleObjectsLD.Projs projFinal = BattleObjectsLD.Projs.values()[projBase
					.ordinal() + projBonus];
			GameObjectData objProj = battleObjects.getProjectil(projFinal);
			
			ProjectilData projData = ProjectilData.getProjectilData(objProj);
			projData.setUser(user);
			projData.setRestitutionChange(1f);
			helper.recoilDamage(objProj, .3f);
			helper.impactDamage(objProj, 100f);
			helper.impactDiretional(objProj, 0f, 80f);
			
			ParticleActor particleActor = ParticleActor.get(objProj);
			
			particleActor.changeEmitterColor(keySec[0].getColor());
			Vector2 spawnPosition = BodyData.getBodyData(user)
					.getPosition();
			spawnPosition.x += boneSpawnX;
			spawnPosition.y += boneSpawnY;
			
			BodyData projBodyData = BodyData.getBodyData(objProj);
			projBodyData.setPosition(spawnPosition);

			int side = ActivsExclusive.get(user).getSide();
			// Side 0 projectiles collide with enemies; any other side collides with heroes.
			if (side == 0)
				helper.projectilEnemyCollision(objProj);
			else
				helper.projectilHeroCollision(objProj);

			
			int time = 0;
			if (timeToStop >= 0) {
				// Melee projectiles live 0.5 s past the user's stop. For example, 0.72 s of travel
				// gives a life of 1.22 s.
				timeToLive = timeToStop + 0.5f;
			}
			helper.projectilAppear(objProj, user, time);

			if (!meleeSkill)
				helper.projectilChasePosition(objProj, targetPosition, time,
						speedMovementProj, i
								* angleVariationBetweenProjs + initialAngle);
			else {
				// Melee projectiles do not fly; they are activated and follow the user's body.
				projBodyData.getBody().setActive(true);
				projBodyData.setPositionAttach(BodyData.getBodyData(user)
						.getBody());
			}
			helper.projectilDamage(objProj, baseDamage);
			helper.projectilTimeToDisappear(time + timeToLive, objProj);

			Actor mainActor = ActorToObject.get(objProj).getActorMain();
			// setDistanceRotation on Particle Effects
			if (mainActor instanceof ParticleActor) {
				ParticleActor actorMain = (ParticleActor) mainActor;
				float rotation = helper.getDistanceAngle(objProj, targetPosition);
				actorMain.setParticleRotation(rotation);
			}
		}
		super.actualSkill(skillId, user, exec);
	}
	// Method that receives the composed int and returns basic elemental
	// keyword
	public static SkillKeyword1 getKeywordI(int skillId) {
		// Example: KICK with secondary ordinal 3 and tertiary ordinal 2 composes to 1 + 300 +
		// 20000 = 20301. 20301 % 100 gives 1, which is KICK.
		int enumId = skillId % 100;
		return SkillKeyword1.values()[enumId];
	}
	public static SkillKeyword2 getKeywordII(int skillId) {
		int enumIdTemp = skillId % 10000;
		// 20301 % 10000 is 301, and floor(3.01) gives ordinal 3.
		int enumId = MathUtils.floor(enumIdTemp / 100f);
		return SkillKeyword2.values()[enumId];
	}
	public static SkillKeyword2 getKeywordIII(int skillId) {
		int enumIdTemp = skillId % 1000000;
		// 20301 / 10000 floors to ordinal 2. Each field holds ordinals 0 to 99.
		int enumId = MathUtils.floor(enumIdTemp / 10000f);
		return SkillKeyword2.values()[enumId];
	}
	public static int composeSkillId(SkillKeyword1 keyMain,
			SkillKeyword2 secondary) {
		return composeSkillId(keyMain, secondary, SkillKeyword2.NONE);
	}

	public static int composeSkillId(SkillKeyword1 keyMain,
			SkillKeyword2 secondary, SkillKeyword2 terciary) {
		int skillId = keyMain.ordinal() + secondary.ordinal() * 100
				+ terciary.ordinal() * 10000;
		return skillId;
	}

	private static float skillDefendTime() {
		return 1f;
	}

	public void setBattleObjects(BattleObjectsLD battleObjects) {
		this.battleObjects = battleObjects;
	}

	public static SkeletonAnimationWrapper getSkillAnim(BattleActionInfo info,
			GameObjectData obj) {
		SkeletonAnimationWrapper wrapper;
		BoneActor boneActor = BoneActor.get(obj);
		int skillId = info.getIntValue(0);
		SkillKeyword1 keywordI = getKeywordI(skillId);
		switch (keywordI) {
		case PUNCH:
			wrapper = boneActor.animationWith("punch");
			break;
		case KICK:
			wrapper = boneActor.animationWith("kick");
			break;
		case DEFENSE:
			wrapper = boneActor.animationWith("defense");
			break;
		default:
			// Ranged skills pick one of two shooting animations at random each time.
			wrapper = (MathUtils.randomBoolean()) ? boneActor
					.animationWith("shoota1") : boneActor
					.animationWith("shoota2");
		}
		return wrapper;
	}

	public static float getSkillDelayBeforeHappening(BattleActionInfo info,
			GameObjectData obj) {
		int skillId = info.getIntValue(0);
		SkillKeyword1 keywordI = getKeywordI(skillId);
		// DEFENSE waits 0, melee waits 0.2, and every other keyword returns -1.
		return (keywordI == SkillKeyword1.DEFENSE) ? 0f : (keywordI.melee()) ? 0.2f
				: -1f;
	}

	public static float getSkillAnimationDuration(BattleActionInfo info,
			GameObjectData obj) {
		int skillId = info.getIntValue(0);
		SkillKeyword1 keywordI = getKeywordI(skillId);
		return (keywordI == SkillKeyword1.DEFENSE) ? skillDefendTime() : (keywordI
				.melee()) ? 1f : -1f;
	}

	public static float getSkillCooldown(int id, int level) {
		SkillKeyword1 keywordI = getKeywordI(id);
		SkillKeyword2 keywordII = getKeywordII(id);
		SkillKeyword2 keywordIII = getKeywordIII(id);
		float coolDown = keywordII.coolDown(level);
		float coolDown2 = keywordIII.coolDown(level);
		float cd = coolDown + coolDown2;
		// AURAB and ETORI multiply the summed cooldown by 6; a negative sum is clamped to 0.
		cd *= keywordI.coolDownRatio();
		if (cd < 0)
			cd = 0;
		return cd;
	}

	public static float getDamage(SkillBean skillBean) {
		int skillId = skillBean.getId();
		int level = skillBean.getLevel();
		return getDamage(skillId, level);
	}
	private static float getDamage(int skillId, int level) {
		SkillKeyword1 keyMain = getKeywordI(skillId);
		keySec[0] = getKeywordII(skillId);
		keySec[1] = getKeywordIII(skillId);
		float baseDamage = 5f;
		for (int j = 0; j < keySec.length; j++) {
			// Each secondary bonus is divided by 2 before being added. For example, bonuses of 4
			// and 6 give 5 + 2 + 3 = 10, which BOMB then scales to 12.
			baseDamage += keySec[j].damageBonusLevel(level) / keySec.length;
		}
		baseDamage = keyMain.finalDamage(baseDamage);
		return baseDamage;
	}
	public static int getRarity(SkillBean skillBean) {
		int skillId = skillBean.getId();
		getKeywordI(skillId);
		keySec[0] = getKeywordII(skillId);
		keySec[1] = getKeywordIII(skillId);
		// Rarity is the plain sum of the three keywords' rarities.
		return keySec[0].getRarity() + keySec[1].getRarity()
				+ getKeywordI(skillId).getRarity();
	}
	public static boolean isMelee(int id) {
		SkillKeyword1 keyMain = getKeywordI(id);
		return keyMain.melee();
	}
}
