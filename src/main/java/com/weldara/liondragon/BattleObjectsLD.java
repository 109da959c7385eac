/*
 * Builds the characters and projectiles of a battle and reuses them from a pool. getActor and
 * getProjectil first ask the shared GameObjectControl for an inactive object of the requested type
 * and id. Only when none is found do they assemble a new one by hooking modules onto a single
 * GameObjectData. Every character shares one SkillExecuter, and the constructor links it back to
 * this class through the SkillImplementationLD singleton. A new character takes whatever prize
 * setBattlePrize last stored, so the prize should be set before characters are first created.
 */
package com.weldara.liondragon;

import briladex.AutomaticBattleAction;
import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;
import briladex.StandardBattleActExecuter;

import prinonia.BattleActor;
import prinonia.BattleResource;
import prinonia.BodyDataHeroEnemyActivatable;
import prinonia.DefenseLogic;
import prinonia.ProjectilData;
import prinonia.RecoilData;
import prinonia.RecoilDataListener;
import prinonia.StandardDeathAndLifeModule;
import prinonia.SuperModeStandard;

import belviTo.BoneActor;
import belviTo.SkeletonAnimationWrapper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.weldara.battleprize.BattlePrize;
import com.weldara.battleprize.PowerAcquisition;
import com.weldara.liondragon.skills.SkillBean;
import com.weldara.liondragon.skills.SkillImplementationLD;
import com.weldara.liondragon.skills.SkillKeyword1;
import com.weldara.liondragon.skills.SkillKeyword2;

import brasavel.StandardEffectBattleActor;

import reusable.experimental.ActorToBodyBind;
import reusable.experimental.ActorToObject;
import reusable.experimental.ParticleActor;
import reusable.experimental.ResourceBar;
import reusable.experimental.SoundPlaying;
import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;
import reusable.logic.Activatable;
import reusable.logic.ActivsExclusive;
import reusable.logic.BodyData;
import reusable.logic.GameObjectControl;
import reusable.logic.GameObjectData;
import reusable.logic.RemovalControl;

import skills.SkillExecuter;
import skills.SkillExecuterListener;
import skills.TouchToSkill;

public class BattleObjectsLD {
	
	/**
	 * The ordinal of each constant is used as the pool id under TYPEPROJ, so reordering the
	 * constants changes which pooled objects a kind maps to. getProjectil chooses each kind's
	 * scale and texture.
	 */
	public enum Projs {NORMAL, BIG, BIGGER, BIGGER2,
		AURABALL, BIGAB, BIGGERAB, BIGGER2AB,
		BIRD, BIGB, BIGGERB, BIGGER2B}

	/**
	 * The pool keyed by object type and id. Every creation, binding and removal in this class goes
	 * through it.
	 */
	GameObjectControl objectControl;

	/**
	 * The scale of each character's main bone actor. The REVIVE handler in getActor restores this
	 * same 0.4 value as a literal.
	 */
	final float actorScale = 0.4f;	
	/**
	 * A single executer serves every character. Each character built by getActor adds its own
	 * listener to it.
	 */
	SkillExecuter skillExecuter = new SkillExecuter();

	private BattleControl battleControl;

	private StageController control;

	private BattlePrize battlePrize;
	
	/**
	 * The type keys passed to objectControl. They keep characters and projectiles in separate
	 * pools, so the id ranges may overlap.
	 */
	public static final int TYPECHARA = 0;
	public static final int TYPEPROJ = 1;
	
	/**
	 * Character ids. In getActor they select the idle animation and the skin, and every id except
	 * IDHERO marks an enemy.
	 */
	public static final int 
	IDHERO = 0,IDENEMY = 1, IDBOSS = 2, IDDRAC = 3, IDDRACBOSS = 4, 
	IDMAXACTOR=IDDRACBOSS;
	
	private SpriteActor battleBackground;

	/**
	 * The SkillImplementationLD singleton receives this instance so that skill code can call back
	 * into it, for example to request projectiles.
	 */
	public BattleObjectsLD(BattleControl battleControl) {
		this.battleControl = battleControl;
		this.control = battleControl.control;
		this.battleBackground = battleControl.getBackground();
		objectControl = new GameObjectControl(control);
		SkillImplementationLD skillImplementationLD = SkillImplementationLD.getInstance();
		skillImplementationLD.setBattleObjects(this);
		skillExecuter.setImplementation(skillImplementationLD);
		
	}

	/**
	 * In getActor, the ranged and defense animations are preloaded at speed ratio 2 and the melee
	 * animations at speed ratio 4.
	 */
	String [] skillsAnimation = new String [] { "shoota1", "shoota2", "defense"}; 
	String [] skillsAnimationMelee = new String[] {"punch", "kick"};
	/**
	 * Returns a pooled character of this id if one is inactive. Otherwise it builds one with all
	 * its modules. Only a new object passes through the setup below, and a reused object keeps the
	 * state its modules already hold.
	 */
	public GameObjectData getActor(int id) {
		GameObjectData obj;
		// obtain object
		obj = objectControl.getInnactiveObject(TYPECHARA, id);
		if (obj == null) {
			// WE NEED TO CREATE A NEW SKINNY OBJECT
			obj = objectControl.createObject(TYPECHARA, id,
					20, 35);
			// Create BodyData, for collisions!
			BodyData bodyData = BodyData
					.getBodyData(obj);
			// The body and the bone actor both start at (80, 80).
			bodyData.setPosition(80, 80);
			bodyData.setRegularRestitution(0.1f);
			// create main animation to work with this 
			BoneActor boneActor = Bones.getInstance().getBasicBoneActor();
			boneActor.setPosition(80, 80);
			objectControl.bindActor(obj,
					boneActor, battleControl.getActorGroup());
			BeastDisplay beastDisplay = new BeastDisplay();
			// bind the more important one's position to the body
			ActorToBodyBind.get(obj).addActor(beastDisplay.getBoneActor(), 0, 0);
			
			beastDisplay.getBoneActor().getColor().a = 0.5f;
			beastDisplay.still();
			ActorToObject.get(obj).addActor(beastDisplay.getBoneActor(), battleControl.getBeastGroup());
			beastDisplay.hook(obj);
			boneActor.setScale(actorScale);
			// battle actor is really the central unit
			BattleActor battleActor = new BattleActor();
			battleActor.setMaxHP(200f);
			// don't forget to heal it
			battleActor.fullHeal();
			battleActor.hook(obj);
			// Every id but IDHERO, bosses and dragons included, is an enemy.
			if (id != IDHERO) {
				battleActor.setEnemy(true);
			}
			
			// There are two exclusive sides. Side 0 holds touch input for the player. Side 1 holds
			// the orange bar, automatic actions and power acquisition for enemies. changeSide near
			// the end of setup picks the side.
			ActivsExclusive characterSide = new ActivsExclusive(2);
			characterSide.hook(obj);
			StandardBattleActExecuter standardExecuter = new StandardBattleActExecuter();
			standardExecuter.hook(obj);
			standardExecuter.setSkill(skillExecuter);
			BoneBattleAnimationManagerLD boneBattleAnimationManager = new BoneBattleAnimationManagerLD();
			for (int i = 0; i < skillsAnimation.length; i ++) {
				// also preload 
				SkeletonAnimationWrapper animationShoot = boneActor
						.animationWith(skillsAnimation[i]);
				animationShoot.setSpeedRatio(2);
				animationShoot.setAlphaAnim(0.9f);
			}
			for (int i = 0; i < skillsAnimationMelee.length; i ++) {
				// also preload 
				SkeletonAnimationWrapper animationShoot = boneActor
						.animationWith(skillsAnimationMelee[i]);
				animationShoot.setSpeedRatio(4);
				animationShoot.setAlphaAnim(0.9f);
			}
			boneActor.animationWith("damage")
					.setAlphaAnim(0.9f);
			boneBattleAnimationManager.hook(obj);
			boneBattleAnimationManager.hook(control);
			// The hero keeps "still4" with "normalskin". IDENEMY uses "still" and IDBOSS uses
			// "still2". Both dragon ids use "still5" with "dragonskin".
			String animationStill = "still4", skin = "normalskin";
			if (id == IDENEMY) {
				animationStill = "still";
			}
			if (id == IDBOSS) {
				animationStill = "still2";
			} 
			if (id == IDDRAC || id == IDDRACBOSS) {
				skin = "dragonskin";
				animationStill = "still5";
			} 
			boneActor.animationWith(animationStill).setLoop(true);
			boneActor.setSkin(skin);
			boneActor.showAllSlots();
			boneBattleAnimationManager.setMainAnim(boneActor
					.animationWith(animationStill));
			boneBattleAnimationManager.setDeathAnim(boneActor
					.animationWith("dead"));
			standardExecuter.setActionAnimationRequest(boneBattleAnimationManager.getActionAnimationRequest());
			final GameObjectData owner = obj;
			skillExecuter.addListener(new SkillExecuterListener () {
				SequenceAction sequence; 
				RotateToAction restorePose = new RotateToAction();
				DelayAction delayAction = new DelayAction();
				// Each character built adds another listener to the one shared skillExecuter, so
				// each listener turns only its own character (owner), with its own sequence.
				@Override
				public void beforeSkill(int skill, GameObjectData obj,
						SkillExecuter exe) {
					// Other characters' skills and defense skills leave rotation alone and skip
					// super.beforeSkill; only the owner's other skills reach it.
					if (obj != owner || SkillImplementationLD.getKeywordI(skill) == SkillKeyword1.DEFENSE) {
						// defense keeps the current pose
					} else {
					// Float values 0 and 1 of the current action hold the target point.
					// Subtracting the user's position gives the direction to the target. For a
					// user at (80,80) and a target at (200,80), the vector is (120,0) and the
					// angle is 0. For a target at (0,80), the vector is (-80,0) and the angle is
					// 180.
					BattleActionInfo action = exe.getCurrentAction();
					float xSummoned = action.getFloatValue(0), ySummoned =  action.getFloatValue(1);
					float xUser = BodyData.getBodyData(obj).getPosition().x;
					Vector2 tmpVector = BodyData.getBodyData(obj).getPosition();
					tmpVector.scl(-1).add(xSummoned, ySummoned);
					BeastDisplay beast = BeastDisplay.get(obj);
					beast.getBoneActor().setRotation(tmpVector.angle());
					beast.animAgressive();
					BoneActor boneActor = BoneActor.get(obj);
					boneActor.setRotation(tmpVector.angle());
					boneActor.updateBeforeDrawing();
					// The sequence is built once per listener and then restarted on every later
					// skill. It is attached to the actor only while it has no actor, which
					// prevents stacking duplicate copies.
					if (sequence == null)  {
						sequence = new SequenceAction();
						sequence.addAction(delayAction);
						sequence.addAction(restorePose);
					}
					// After a 1 second delay, the pose rotates over 0.1 seconds to 180 when the
					// target lies to the left of the user, and to 1 otherwise.
					if (xUser > xSummoned) {
						restorePose.setRotation(180f);
					} else {
						restorePose.setRotation(+1f);	
					}
					restorePose.setDuration(0.1f);
					delayAction.setDuration(1f);
					sequence.restart();
					if (sequence.getActor() == null) {
						boneActor.addAction(sequence);
					}
					
					super.beforeSkill(skill, obj, exe);
					}
				}
				
			});
			// Damage received by this character spawns the blood effect through the executer's
			// action listener.
			StandardEffectBattleActor standardEffects = new StandardEffectBattleActor();
			standardEffects.hook(obj);
			standardEffects.setDamageEffect(EffectCreatorLD.BLOOD);
			standardExecuter.addActionListener(standardEffects
					.getBattleActionExecuterListener());

			// create battler stats 
			BattlerStatsLD.create(obj);
			// The green health bar tracks the BattleActor's HP. It sits 30 units above the object
			// and is 40 wide and 5 high.
			ResourceBar resource = new ResourceBar(battleActor.getHp(),
					"bar");
			resource.getBarSpriteActor().setColor(Color.GREEN);
			resource.bind(obj, control);
			resource.moveInnerPosition(0, 30);
			resource.setDesiredHeight(5);
			resource.adjustBars();
			resource.setDesiredWidth(40);
			// The bar turns orange while side 1, the enemy side, is active, and green otherwise.
			characterSide.addToSide(new Activatable() {
				@Override
				public void activate(boolean predicate) {
					if (predicate) {
						resource.getBarSpriteActor().setColor(Color.ORANGE);
					} else {
						resource.getBarSpriteActor().setColor(Color.GREEN);
					}
					super.activate(predicate);
				}
				
			}, 1);
			
			
			// ready for hero actions
			TouchToSkill touchToSkill = new TouchToSkill();
			final HeroSkillInBattleLD herSkillInBattleLD = new HeroSkillInBattleLD();
			touchToSkill.addListener(herSkillInBattleLD
					.getTouchSkillImplementation());
			// Each character's hero skill component starts with one melee skill, id 0, with value
			// 1.
			herSkillInBattleLD.addMeleeSkill(0, 1f);
			control.addUpdatable(herSkillInBattleLD.getU());
			herSkillInBattleLD.hook(obj);
			touchToSkill.bind(obj);
			touchToSkill.setSkill(skillExecuter);
			// add activatable for the touchactions
			characterSide.addToSide(touchToSkill.getActivatable(), 0);
			BodyDataHeroEnemyActivatable bodyActivatable = new BodyDataHeroEnemyActivatable();
			bodyActivatable.hook(obj, 0);
			// Every character built adds its click listener to the stage root, enemies included.
			// Its touch activatable sits on side 0.
			Actor touchReceiver = control.getStage().getRoot();
			touchReceiver.addListener(touchToSkill.getClickListener());
			// Automatic actions sit on side 1. The enemy AI chooses them and runs them through the
			// same standard executer and shared SkillExecuter.
			AutomaticBattleAction autoAction = new AutomaticBattleAction();
			autoAction.addExec(standardExecuter);
			characterSide.addToSide(autoAction.getActivatable(), 1);
			final EnemyAI enemyAI = new EnemyAI();
			enemyAI.setSkillExecuter(skillExecuter);
			autoAction.setMakerImp(enemyAI.getAutoActionImp());
			enemyAI.hook(obj);
			RecoilData recoilData = RecoilData.create(obj, control);
			recoilData.add(new RecoilDataListener() {
				@Override
				public void newRecoil(float forceX, int startFrames) {
					// Only a recoil that starts on frame 0 plays the damage animation, for 0.4.
					if (startFrames == 0) {
						boneBattleAnimationManager.newCurrentAnim(boneActor
								.animationWith("damage"), 0.4f);
					
					}
					super.newRecoil(forceX, startFrames);
				}
				
			});
			autoAction.hook(control);
			autoAction.hook(obj);
			// death module
			StandardDeathAndLifeModule deathAndLife = new StandardDeathAndLifeModule();
			// Only enemies are removed 1 second after death. For them, HP0 scales the bone actor
			// by 1.5 while it fades out over 1 second. REVIVE scales it back to 0.4 and fades it
			// in over 0.5 seconds.
			if (battleActor.isEnemy()) {
				// hide if dead
				deathAndLife.setRemoveUponDeath(1f);
				standardExecuter
						.addActionListener(new BattleActionExecuter.BattleActionExecuterListener() {

							@Override
							public void startAction(BattleActionInfo act) {
								if (act.getType() == BattleActionInfo.BattleActionType.HP0) {
									boneActor
											.addAction(Actions.parallel(Actions
													.scaleBy(1.5f, 1.5f, 1),
													Actions.fadeOut(1)));

								}
								if (act.getType() == BattleActionInfo.BattleActionType.REVIVE) {
									boneActor
											.addAction(Actions.parallel(Actions
													.scaleTo(0.4f, 0.4f),
													Actions.fadeIn(0.5f)));
								}
								super.startAction(act);
							}

						});
			}
			deathAndLife.hook(obj);
			// Prize acquisition 
			PowerAcquisition powerAcquisition = PowerAcquisition.create(obj);
			powerAcquisition.setBattlePrize(battlePrize);
			characterSide.addToSide(powerAcquisition.getActivatable(), 1);
			// SPECIAL MODULES 
			DefenseLogic.create(obj, control);
			// super mode standard logic
			final SuperModeStandard superMode = SuperModeStandard.create(obj, control);
			superMode.setDesactivateEmptyAll(true);
			BattleResource superModeDischarge = superMode.getSuperModeDischarge();
			superModeDischarge.setTimeRatio(-4f);
			superModeDischarge.getResource().setMaxValue(100f);
			BattleResource superModeCharge = superMode.getSuperModeCharge();
			superModeCharge.getResource().setMaxValue(100f);
			superModeCharge.setDamageReceivedRatio(110f);
			superModeCharge.setDamageUnleashedRatio(10f);
			superModeCharge.setTimeRatio(1f);
			superMode.addActivatableToSuperMode(beastDisplay.getShowBeast());
			superMode.activate(false);
			// super mode requires a skill too
			final SkillBean superSkill = new SkillBean(0);
			beastDisplay.addListener(new BeastDisplay.BeastListener() {

				@Override
				public void changeBeast(BeastDisplay.BeastMode beastMode) {
					switch (beastMode) {
					case LION:
						superSkill.setId(SkillImplementationLD.composeSkillId(
								SkillKeyword1.PUNCH, SkillKeyword2.LION));
						break;
					case DRAGON:
						superSkill.setId(SkillImplementationLD.composeSkillId(
								SkillKeyword1.WAVE, SkillKeyword2.DRAGON));
						break;
					default:
						break;
					}
					super.changeBeast(beastMode);
				}
				
			});
			
			// Entering super mode plays a sound and grants the beast skill mid-battle. Leaving it
			// takes the skill away again.
			superMode.addListener(new SuperModeStandard.SuperModeListener() {
				@Override
				public void activateSuperMode(boolean predicate) {
					if (predicate) {
						SoundPlaying.playSound("sound/incarnation.wav");
						
						herSkillInBattleLD.addSkillMidBattle(superSkill);
					} else {
						herSkillInBattleLD.removeSkillMidBattle(superSkill);
					}
					super.activateSuperMode(predicate);
				}
			});
			// make sure to activate the correct one before drawing
			if (battleActor.isEnemy()) {
				characterSide.changeSide(1);
			} else {
				characterSide.changeSide(0);
			}
			obj.sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
		}

		return obj;
	}
	
	/**
	 * Returns a pooled projectile of this kind or builds a new one. The body is 30 by 20 times the
	 * kind's scale. For example, BIGGER2AB has scale 9 and gives a body of 270 by 180. NORMAL
	 * keeps scale 1 and the particle file's own texture.
	 */
	public GameObjectData getProjectil(Projs projId) {
		int id = projId.ordinal();
		int type = TYPEPROJ;
		GameObjectData object = objectControl.getInnactiveObject(type, id);
		boolean particleUse = true;
		int width = 30;
		int height = 20;
		int skel = -1;
		String texture = null;
		if (object == null) {
			float scale = 1;
			switch (projId) {
			case BIG:
				scale = 2;
				break;
			case BIGGER:
				scale = 4;
				break;
			case BIGGER2:
				scale = 6;
				break;
			case AURABALL:
				scale = 3;
				texture = "auraball";
				break;
			case BIGAB:
				scale = 5;
				texture = "auraball";
				break;
			case BIGGERAB:
				scale = 7;
				texture = "auraball";
				break;
			case BIGGER2AB:
				scale = 9;
				texture = "auraball";
				break;
			case BIRD:
				scale = 3.5f;
				texture = "energybird";
				break;
			case BIGB:
				scale = 5.5f;
				texture = "energybird";
				break;
			case BIGGERB:
				scale = 7.5f;
				texture = "energybird";
				break;
			case BIGGER2B:
				scale = 9.5f;
				texture = "energybird";
				break;
			default:
				break;
			}
			object  = objectControl.createObject(type, id,
					width*scale, height*scale);
			BodyData bodyData = BodyData.getBodyData(object);
			// Projectiles fly without gravity and act as sensors, so they report contacts but are
			// not pushed by them.
			bodyData.zeroGravity();
			bodyData.setSensor(true);
			// Create ProjectilData 
			ProjectilData proj = new ProjectilData();
			proj.setSummonSound("sound/powerattack2.wav");
			proj.setCollisionSound("sound/hit.wav");
			proj.hook(object);
			// use a particle instead
			Actor displayActor = null;
			if (particleUse) {
				ParticleActor particle = MyResourcesLD.createParticleActor("data/particleenergy");
				// The emitters use the same scale as the body, so the visual size matches the
				// collision size.
				particle.scaleEmitters(scale);
				particle.hook(object);
				// Only the auraball and energybird kinds swap the texture of emitter 0.
				if (texture != null) {
				particle.changeTexture(texture, 0);
				}
				displayActor = particle;
			}
			if (skel >= 0) {
				BoneActor boneActor = Bones.getInstance().getBoneActor(skel);
				boneActor.bind(control);
				displayActor = boneActor;
			}
			objectControl.bindActor(object, displayActor);

		}
		return object;
	}

	/**
	 * Removes every active projectile, whatever its kind.
	 */
	public void removeAllProjectils() {
		objectControl.removeActiveOfType(TYPEPROJ);
	}
	public void removeAllEnemies() {
		// Only characters are scanned.
		IntMap<Array<Object>> map = objectControl.getActive()
				.get(TYPECHARA);
		// When there are no active characters, nothing is removed and nothing is printed.
		if (map != null) {
			IntMap.Values<Array<Object>> objects = map
					.values();
			int n = 0;
			while (objects.hasNext) {
				Array<Object> objs = objects.next();
				for (int i = 0; i < objs.size; i++) {
					GameObjectData obj = (GameObjectData) objs.get(0);
					if (BattleActor.getBattleActor(obj).isEnemy()) {
						RemovalControl.get(obj).remove();
						i--;
						n++;
					}
				}
			}
			System.out.println("DEBUG: enemies DESTROY"+n);
		}
	}

	/**
	 * Gives skill code access to the one executer that every character shares.
	 */
	public SkillExecuter getSkillExecuter() {
		return skillExecuter;
	}

	/**
	 * This only stores the prize. Characters built earlier keep the prize they were given.
	 */
	public void setBattlePrize(BattlePrize battlePrize) {
		this.battlePrize = battlePrize;
	}
	// initiate all animations, for the sake of precache
	public void preloadAndRelease() {
		// For each of the 12 kinds, getProjectil is called and the result removed eight times, 96
		// requests in all. Each kind is therefore requested and released before the battle needs
		// it.
		Projs[] projs = Projs.values();
		for (int i =0; i < projs.length; i++) {
			for (int n = 0; n < 8; n ++) {
				GameObjectData proj = getProjectil(projs[i]);
				RemovalControl.get(proj).remove();
			}
		}
	}
}
