/*
 * Sets up a 320 by 480 battle stage and prepares each battle on it. The stage holds the physics
 * world, background, floor, actor groups, a HUD head portrait, a defense button and a super-mode
 * button. The constructor wires the scene once: hit feedback text on collisions, a super button
 * that follows the super-mode charge, and two power bars. requestStart resets enemies and
 * projectiles, dresses and configures the hero from the current character, and revives it. It then
 * hands over to BattleControlBeforeAndAfter, whose intro later calls start() to begin spawning.
 * setHeroStats must have been called before requestStart, which reads heroStats.
 */
package com.weldara.liondragon;

import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;

import prinonia.BattleActor;
import prinonia.CollisionListenerBattle;
import prinonia.DeadBattleActorControl;
import prinonia.StandardDeathAndLifeModule;
import prinonia.SuperModeStandard;

import belviTo.BoneActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.weldara.battledata.BattleStarter;
import com.weldara.liondragon.dressup.DressupGuide;
import com.weldara.liondragon.dressup.DressupMaster;
import com.weldara.liondragon.dressup.DressupUnit;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;
import com.weldara.liondragon.skills.SkillBean;
import com.weldara.liondragon.skills.SkillImplementationLD;
import com.weldara.liondragon.skills.SkillKeyword1;
import com.weldara.liondragon.skills.SkillKeyword2;
import com.weldara.liondragon.skills.SkillNameDisplay;

import brasavel.EffectTextHelper;

import ralronor.GUICommons;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.ResourceBar;
import reusable.experimental.SoundPlaying;
import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;
import reusable.logic.ActivsExclusive;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.Resource;

import obraBex.TransitionUnit;

import skills.SkillExecuter;

import spawn.SpawnCenter;

public class BattleControl {
	private static final String ACTORGROUPNAME = "actorgroup";
	private static final String BEASTGROUPNAME = null;
	/**
	 * The fixed positions used below, such as the HUD strip at y 435 and the skill name at y 450,
	 * are in this 320 by 480 stage's units.
	 */
	StageController control = new StageController(320,480);
	private Group actorGroup;
	private Group beastGroup;
	private TransitionUnit transition = new TransitionUnit(control);
	private EnemySummon enemySummon = new EnemySummon(this);
	/**
	 * Notified in insertion order by requestStart, before enemies and projectiles are cleared.
	 */
	Array<BattleControlListener> listeners = new Array<>();
	DressupGuide dressupGuide = new DressupGuide();
	
	public BattleControlBeforeAndAfter getBattleControlBefore() {
		return battleControlBefore;
	}

	private SpriteActor background, floor;
	BattleObjectsLD objects;
	private GameObjectData hero;
	private SkillNameDisplay skillNameDisplay;
	private BoneActor boneActorHUD;
	private Button buttonDefense;
	private HeroStats heroStats;
	private BattleControlBeforeAndAfter battleControlBefore;

	public void addListener(BattleControlListener lis)
	{
		listeners.add(lis);
	}
	public BattleControl() {
		// The world must exist before its gravity is read at the next steps.
		control.createWorld();
		BattleStarter.getInstance().setBattleControl(this);
		background = AssetManagerMaster.getInstance().getSpriteActor("background");
		control.addActor(background);
		// The changed vector is written back through setGravity rather than relying on mutation of
		// the returned vector.
		Vector2 gravity = control.getWorld().getGravity();
		gravity.set(0, -10);
		control.getWorld().setGravity(gravity);

		floor = AssetManagerMaster.getInstance().getSpriteActor("floor");
		control.addActor(floor);
		floor.setPosition(-10, -2);
		// Ground sits 11 units below the floor sprite's top edge; for a floor 60 high at y -2 this
		// gives 47.
		control.setGroundHeight(floor.getHeight() + floor.getY() - 11);

		control.initWithBounds();
		// The groups are added after background and floor, so scene2d draws their actors on top of
		// them.
		setActorGroup(new Group());
		control.addActor(getActorGroup());
		setBeastGroup(new Group());
		control.addActor(getBeastGroup());

		objects = new BattleObjectsLD(this);
		// The hero is always actor index 0; getBasicEnemy takes other indices, as testEnemy does
		// with 1.
		hero = objects.getActor(0);
		
		// This listener only takes effect once control.addCollisionLis registers it at the end of
		// the constructor.
		CollisionListenerBattle collisionListenerBattleProj = new CollisionListenerBattle();
		collisionListenerBattleProj.add(new CollisionListenerBattle.CollisionListenerListenerBattleProj() {
					@Override
					public void collision(float damageReducerBlock, float finalDamage,
							CollisionListenerBattle collisionListenerBattleProj) {
						// A single hit can show both texts: "Block" when any damage was reduced,
						// and the remaining damage truncated to an int, so 12.7 shows as 12.
						if(damageReducerBlock>0)
						{
							EffectTextHelper.getInstance().summonText("Block", collisionListenerBattleProj.getLastCollision1());
						}
						if(finalDamage>0)
						{
							EffectTextHelper.getInstance().summonText((int)finalDamage, collisionListenerBattleProj.getLastCollision1());
						}
						super.collision(damageReducerBlock, finalDamage,
								collisionListenerBattleProj);
					}
				});
		
		SpawnCenter.getInstance().setSpawnExec(enemySummon.getSpawnImplementation());
		PersistentDataHandler.getPersDataLD().getCurrentChara();
		
		SpriteActor hudBack = AssetManagerMaster.getInstance().getSpriteActor(
				"hudback");
		
		// A translucent strip at 30% alpha behind the HUD, stretched 5 wide and 1.4 high.
		hudBack.setPosition(-10, 435);
		hudBack.setScale(5, 1.4f);
		hudBack.getColor().a = 0.3f;
		control.addActor(hudBack);
		skillNameDisplay = new SkillNameDisplay();
		Group skillNameGroup = skillNameDisplay.getGroup();
		skillNameGroup.setScale(.5f);
		skillNameGroup.setPosition(50, 450);
		control.addActor(skillNameDisplay.getGroup());

		boneActorHUD = Bones.getInstance().getBasicBoneActor();
		boneActorHUD.setScale(.4f, .4f);
		control.addActor(boneActorHUD);
		// Only the head bone is shown, which turns the skeleton into a portrait; its updatable is
		// registered so it animates with the stage.
		boneActorHUD.showOnlyBone("head");
		boneActorHUD.setPosition(20, 420);
		boneActorHUD.setSkin("normalskin");
		boneActorHUD.showAllSlots();
		control.addUpdatable(boneActorHUD.getUpdatable());
		// The skill fires on touchDown, not on click. Cancelling the event keeps the touch from
		// reaching the stage behind the button.
		buttonDefense = createButtonWithEffect("defensebutton", new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				event.cancel();
				SkillExecuter skillExecuter = objects.getSkillExecuter();
				BattleActionInfo feed = skillExecuter.feedAction(
						SkillImplementationLD.composeSkillId(SkillKeyword1.DEFENSE, SkillKeyword2.NONE), x, y);
				feed.addIntValue(0);
				BattleActionExecuter.get(hero).startAction(feed);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {

				super.clicked(event, x, y);
			}
		},
		"Defense");
		buttonDefense.setX(30);
		Button superButton = createButtonWithEffect("superbutton", new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				event.cancel();
				SuperModeStandard standardSuperMode = SuperModeStandard
						.get(hero);
				// Touches while the charge is not full do nothing; activate(true) switches the
				// hero into super mode.
				boolean charged = standardSuperMode.isCharged();
				if (charged)
					standardSuperMode.activate(true);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		},
		"Incarnation");
		superButton.setX(140);
		SuperModeStandard standardSuperMode = SuperModeStandard.get(hero);
		standardSuperMode.getSuperModeCharge().getResource()
				.addListener(new Resource.ResourceListener() {
					@Override
					public void valueChange(float amount, Resource r) {
						// The button is enabled only on the change that makes the charge full (old
						// ratio not 1) while super mode is inactive. It then blinks forever
						// between alpha 0.3 and 1, holding each for 0.4 s, so one cycle takes 0.8
						// s.
						if(r.isFull() && r.getOldRatio()!=1f && !standardSuperMode.isActive())
						{
							// its full
							superButton.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.3f), Actions.delay(0.4f), Actions.alpha(1f), Actions.delay(0.4f))));
							superButton.setDisabled(false);
							superButton.setTouchable(Touchable.enabled);
						}
						// Checked on every change. Any drop below full, or an active super mode,
						// stops the blinking and disables the button again.
						if(!r.isFull() || standardSuperMode.isActive())
						{
							superButton.clearActions();
							superButton.setDisabled(true);
							superButton.setTouchable(Touchable.disabled);
							
						}
						super.valueChange(amount, r);
					}

				});
		BattleControlHealing battleControlHealing = new BattleControlHealing(this);
			// Two bars share sizing and placement. Index 0 is the red charge bar, shown in normal
			// mode. Index 1 is the yellow discharge bar, shown in super mode. Their show/hide
			// toggles are handed to super mode so only the bar for the current mode appears.
			for (int i = 0; i < 2; i++) {
				ResourceBar powerBar =null;
				
				if(i==0)
				{
					// changing to super
					powerBar = new ResourceBar(standardSuperMode
							.getSuperModeCharge().getResource(), "bar");
					powerBar.getBarSpriteActor().setColor(Color.RED);
					standardSuperMode.addActivatableToNormalMode(powerBar
							.getShowHide());
				}
				if(i==1)
				{
					// the other way around
					powerBar = new ResourceBar(standardSuperMode
							.getSuperModeDischarge().getResource(), "bar");
					powerBar.getBarSpriteActor().setColor(Color.YELLOW);
					standardSuperMode.addActivatableToSuperMode(powerBar
							.getShowHide());
				}
				// Each bar is set to 31 by 2 and then scaled 2 by 1.5, so it is drawn about 62 by
				// 3. It is bound to the stage root and offset by (90, -15).
				powerBar.setDesiredHeight(2);
				powerBar.setDesiredWidth(31);
				powerBar.adjustBars();
				powerBar.getGroup().setScale(2, 1.5f);
				powerBar.bind(control.getStage().getRoot(), control);
				powerBar.moveInnerPosition(90, -15);
			}
			
			// Starts outside super mode; requestStart repeats this for every battle.
			standardSuperMode.activate(false);
			
		
		control.addCollisionLis(collisionListenerBattleProj);
		
		// Created last, so the groups its constructor adds to the stage lie above everything added
		// before.
		battleControlBefore = new BattleControlBeforeAndAfter(this);
		BattleControlPause battleControlPause = new BattleControlPause(this);
	}

	/**
	 * Adds skills 102, 202 and 300. Every skill ends at level 1000, because the loop runs after
	 * the single setLevel(10). Six equipped entries (1, 1, 1, 0, 1, 2) are appended.
	 */
	public void testFillHeroSkills(CharacterBean currentChara)
	{
		currentChara.getSkills().add(
				new SkillBean(102));
		currentChara.getSkills().add(
				new SkillBean(202));
		currentChara.getSkills().add(
				new SkillBean(300));
		currentChara.getSkills().get(0).setLevel(10);
		for(int i =0; i<currentChara.getSkills().size; i++)
		{
			currentChara.getSkills().get(i).setLevel(1000);
		}
		currentChara.getEquippedSkills().add(1);
		currentChara.getEquippedSkills().add(1);
		currentChara.getEquippedSkills().add(1);
		currentChara.getEquippedSkills().add(0);
		currentChara.getEquippedSkills().add(1);
		currentChara.getEquippedSkills().add(2);

	}
	/**
	 * Prepares actor 1 as an enemy with an AI that waits at least 2 s plus up to a 1.5 s variable
	 * part. reset() follows the delay settings. The AI gets one punch melee skill and one wave
	 * range skill. Its outfit is altered through the dressup guide, then every color is set to a
	 * dark gray of 0.3 per channel and applied to the enemy's bone actor.
	 */
	public void testEnemy() {
		GameObjectData enemy = getBasicEnemy(1);
		EnemyAI enemyAI = EnemyAI.getFromGameObjectData(enemy);
		enemyAI.setMinimumDelay(2);
		enemyAI.setVariableDelay(1.5f);
		enemyAI.reset();
		enemyAI.addMeleeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.PUNCH, SkillKeyword2.NONE), 0);
		enemyAI.addRangeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.WAVE, SkillKeyword2.NONE), 0);
		enemyAI.addAction(EnemyAI.ActionsAI.ATTACKMELEE);
		enemyAI.addAction(EnemyAI.ActionsAI.ATTACKRANGE);
		CharacterBean characterBean = enemyAI.getCharacterBean();
		DressupUnit dressUp = characterBean.getDressUp();
		dressupGuide.setCurrentUnit(dressUp);
		dressupGuide.changeClothColors();
		dressupGuide.alternatePants();
		dressupGuide.alternateShirt();
		dressupGuide.update();
		dressUp.allColor(Color.rgba8888(0.3f, 0.3f, 0.3f, 1f));
		
		DressupMaster.getInstance().dressUp(BoneActor.get(enemy),
				dressUp	);
	}

	/**
	 * Puts the actor back into a fresh, living state at (200, 100), aims it at the hero and moves
	 * it to side 1. Calling again with the same id reapplies all of this to whatever
	 * objects.getActor returns for it.
	 */
	GameObjectData getBasicEnemy(int enemyId)
	{
		GameObjectData enemy = objects.getActor(enemyId);
		enemy.sendMessage(GameObjectData.StateMessage.RESET);
		enemy.sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
		StandardDeathAndLifeModule.get(enemy).revive();
		BodyData.getBodyData(enemy).setPosition(200, 100);
		BattleActor.getBattleActor(enemy).setTarget(hero);
		ActivsExclusive.get(enemy).changeSide(1);
		return enemy;
	}

	Button createButton(String string, ClickListener clickListener) {
		// The button is added to the stage before the caller's listener is attached.
		final Button button = GUICommons.getInstance().getButton(string, 3);
		control.addActor(button);
		button.addListener(clickListener);
		return button;
	}

	/**
	 * Wraps createButton with touch feedback: a label and a white circle that stay hidden until
	 * the button is touched.
	 */
	Button createButtonWithEffect(String string, ClickListener clickListener, String actionName) {
		final Button createdButton = createButton(string, clickListener);
		
		
		final FontActor fontActor = new FontActor();
		MyResourcesLD.putInFont(20, fontActor);
		
		fontActor.setShadow(true);
		fontActor.setAlignement(Align.center);
		fontActor.setText(actionName);
		fontActor.setVisible(false);
		control.addActor(fontActor);
		
		final SpriteActor sprite= AssetManagerMaster.getInstance().getSpriteActor("whitecircle");
		sprite.centerOrigin();
		control.addActor(sprite);
		sprite.setVisible(false);
		createdButton.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// Button center, for example x 30 with width 100 gives 80. The circle and label
				// both start from this center.
				float buttonCX = createdButton.getX()+createdButton.getWidth()/2;
				float buttonCY = createdButton.getY()+createdButton.getHeight()/2;
				sprite.setScale(1);
				GUICommons.getInstance().centerIn(sprite, buttonCX, buttonCY);
				// Clearing actions first makes a rapid second tap restart the effect instead of
				// stacking a second animation.
				sprite.clearActions();
				fontActor.clearActions();
				// The circle jumps to scale 0, is shown fully opaque, then grows to 8x while
				// fading out over 0.4 s, and is hidden again.
				sprite.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.fadeIn(0), Actions.show(), Actions.parallel(Actions.scaleTo(8,8,.4f), Actions.fadeOut(.4f)), Actions.hide()));
				// The label appears at the button center, rises 40 units over 0.7 s, then hides.
				fontActor.addAction(Actions.sequence(Actions.moveTo(buttonCX, buttonCY), Actions.show(), Actions.moveBy(0, 40, .7f), Actions.hide()));
				return super.touchDown(event, x, y, pointer, button);
			}
			
		});
		return createdButton;
	}

	/**
	 * Subclasses override battleStart; the base version does nothing.
	 */
	public static class BattleControlListener
	{
		public void battleStart()
		{
			
		}
	}
	public TransitionUnit getTransition() {
		return transition;
	}

	public void setTransition(TransitionUnit transition) {
		this.transition = transition;
	}

	public SpriteActor getBackground() {
		return background;
	}
	public Group getActorGroup() {
		return actorGroup;
	}

	public void setActorGroup(Group actorGroup) {
		this.actorGroup = actorGroup;
	}

	public Group getBeastGroup() {
		return beastGroup;
	}

	public void setBeastGroup(Group beastGroup) {
		this.beastGroup = beastGroup;
	}
	
	public void requestStart() {
		SoundPlaying.playMusic("sound/battlesong.mp3", true);
		overlayEntering();
		
		
		// Lion mode is set first; after the stats are applied it is replaced by the character's
		// own beast mode.
		BeastDisplay.get(hero).changeMode(BeastDisplay.BeastMode.LION);
		
		for(int i=0; i<listeners.size; i++)
			listeners.get(i).battleStart();
		objects.removeAllEnemies();
		objects.removeAllProjectils();
		
		DeadBattleActorControl.getInstance().resetDeads();
		
		// The overlay fade above and this transition both run while the hero is being set up.
		transition.requestEnter();
		
		CharacterBean currentChara = PersistentDataHandler.getPersDataLD().getCurrentChara();
		DressupUnit dressUp = currentChara.getDressUp();
		DressupMaster.getInstance().dressUp(
				BoneActor.get(hero),
				dressUp	);
		
		DressupMaster.getInstance().dressUp(
				boneActorHUD,
				dressUp	);
		
		HeroSkillInBattleLD heroSkillInBattleLD = HeroSkillInBattleLD.get(hero);
		heroSkillInBattleLD.setCharacterBean(PersistentDataHandler.getPersDataLD().getCurrentChara());
		heroSkillInBattleLD.fillGroups();
		heroSkillInBattleLD.setSkillNameDisplay(skillNameDisplay);
		heroSkillInBattleLD.updateWithNextSkill();
		SuperModeStandard.get(hero).activate(false);
		
		// The max HP is set before reviveHero, whose fullHeal comes after it.
		float heroHP = heroStats.getHPHero();
		BattleActor.getBattleActor(hero).setMaxHP(heroHP);
		
		// The stored beast value is used as an ordinal into BeastMode. A value outside the enum's
		// range throws ArrayIndexOutOfBoundsException.
		BeastDisplay.get(hero).changeMode(BeastDisplay.BeastMode.values()[currentChara.getBeast()]);
		BattlerStatsLD battlerStatsLD = BattlerStatsLD.get(hero);
		// Both attack stats are scaled by 1/200, so a stat of 300 becomes 1.5.
		battlerStatsLD.setMeleeAttack(heroStats.getMeleeAttackHero()/200f);
		battlerStatsLD.setLongRangeAttack(heroStats.getLongRangeAttackHero()/200f);
		
		reviveHero();
		// Does not start spawning itself; the intro calls start() once its animation ends.
		battleControlBefore.start();
		
			}

	private void overlayEntering() {
		// Fully covers the stage, then reveals it with a 0.5 s fade.
		control.actionOnOverlay(Actions.sequence(Actions.alpha(1), Actions.show(), Actions.fadeOut(.5f), Actions.hide()));
	}
	public void start() {
		// Reached through the intro's tween callback, not directly from requestStart.
		SpawnCenter.getInstance().startBattle();
	}
	public StageController getControl() {
		return control;
	}
	public BattleObjectsLD getObjects() {
		return objects;
	}
	public void setHeroStats(HeroStats heroStats) {
		this.heroStats = heroStats;

		
	}
	public void reviveHero()
	{
		StandardDeathAndLifeModule.get(hero).revive();
		hero.sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
		BattleActor.getBattleActor(hero).fullHeal();
		// Called with (0, 0) after the hero is back on screen and fully healed.
		DeadBattleActorControl.getInstance().zeroDeads(0, 0);
	}
	/**
	 * Revives and fades the overlay without replaying the intro or calling start() again.
	 */
	public void reviveHeroResumeBattle()
	{
		reviveHero();
		overlayEntering();
	}
	public GameObjectData getHero() {
		return hero;
	}

	public SkillExecuter getSkillExecuter()
	{
		return objects.getSkillExecuter();
	}

	public SpriteActor getFloor() {
		return floor;
	}
	
	public void pause(boolean paused)
	{
		control.pause(paused);
	}
}
