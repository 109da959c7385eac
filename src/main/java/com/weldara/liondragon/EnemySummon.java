/*
 * Turns spawn requests into configured enemies on the battle stage. The executor from
 * getSpawnImplementation passes each SpawnUnit to requestSummoning, which queues one delayed
 * summon per object id. When the delay ends, a stage action runs summonEnemyFinalize, which
 * rebuilds the enemy's AI actions, skills, looks, stats and drop chance from its id and the level
 * in the extra ints. Boss ids get a 3 second delay instead of 0.3 seconds, plus a red overlay
 * flash, a siren and a sliding "Boss Battle" banner. DelayedSummon runnables are pooled in
 * delayedSummonings and return to the pool after they run.
 */
package com.weldara.liondragon;

import prinonia.BattleActor;

import belviTo.BoneActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.weldara.battleprize.PowerAcquisition;
import com.weldara.liondragon.BeastDisplay.BeastMode;
import com.weldara.liondragon.EnemyAI.ActionsAI;
import com.weldara.liondragon.dressup.DressupGuide;
import com.weldara.liondragon.dressup.DressupMaster;
import com.weldara.liondragon.dressup.DressupUnit;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;
import com.weldara.liondragon.skills.SkillImplementationLD;
import com.weldara.liondragon.skills.SkillKeyword1;
import com.weldara.liondragon.skills.SkillKeyword2;

import reusable.experimental.FontActor;
import reusable.experimental.SoundPlaying;
import reusable.logic.GameObjectData;

import spawn.SpawnCenter;
import spawn.SpawnUnit;

public class EnemySummon {
	/**
	 * A pending summon that finalizes its stored id and extra ints when the stage action runs it,
	 * then pushes itself back into the pool for summonEnemy to reuse.
	 */
	public class DelayedSummon implements Runnable {
		public IntArray extraInfoInts;

		@Override
		public void run() {
			summonEnemyFinalize(idEnemy,extraInfoInts);
			// The object returns to the pool only after it has run, so a summon still waiting in
			// the action queue is never handed out a second time.
			delayedSummonings.add(this);
		}

		public int idEnemy;
	}
	
	private SpawnUnit u;
	/**
	 * A single guide is shared by every summon, and setCurrentUnit in summonEnemyFinalize picks
	 * which DressupUnit its random and noHair calls edit, so those calls must follow it.
	 */
	DressupGuide dressupGuide = new DressupGuide();
	/**
	 * Pool of idle DelayedSummon objects, filled only by DelayedSummon.run and drained by
	 * summonEnemy.
	 */
	Array<DelayedSummon> delayedSummonings = new Array<DelayedSummon>();

	/**
	 * Builds the red, shadowed, centred banner once and attaches it to the battle control, where
	 * each boss summon reuses it.
	 */
	public EnemySummon(BattleControl bc) {
		this.battleControl = bc;
		bossWarning = new FontActor();
		MyResourcesLD.putInFont(40, bossWarning);
		bc.getControl().addActor(bossWarning);
		bossWarning.setShadow(true);
		bossWarning.setColor(Color.RED);
		bossWarning.setText("Boss Battle");
		bossWarning.setPosition(160,240);
		bossWarning.setAlignement(Align.center);
		// Shown only when a boss arrives.
		bossWarning.setVisible(false);
	}

	public void summonEnemy() {

	}

	/**
	 * The returned executor queues the summons for the unit before running the base spawn
	 * behaviour.
	 */
	public SpawnCenter.SpawnExecuter getSpawnImplementation() {
		return new SpawnCenter.SpawnExecuter() {
			
			@Override
			public void actualSpawn(SpawnUnit u) {
				
				requestSummoning(u);
				super.actualSpawn(u);
			}
		};
	}

	BattleControl battleControl;

	private FontActor bossWarning;

	/**
	 * Every id in the unit gets its own delayed summon, and all of them share the same
	 * extraInfoInts array reference.
	 */
	private void requestSummoning(SpawnUnit u) {
		this.u = u;
		IntArray objectIds = u.getObjectIds();
		for (int i = 0; i < objectIds.size; i++) {
			int idEnemy = objectIds.get(i);
			summonEnemy(idEnemy,u.getExtraInfoInts());
		}
	}

	/**
	 * Takes a pooled runnable when one is free and otherwise allocates one, then schedules it
	 * after 0.3 seconds, or after 3 seconds for either boss id.
	 */
	protected void summonEnemy(int idEnemy, IntArray extraInfoInts) {
		DelayedSummon summoning;
		if(delayedSummonings.size > 0)
			summoning = delayedSummonings.pop();
		else 
			summoning = new DelayedSummon();
		summoning.idEnemy = idEnemy;
		summoning.extraInfoInts = extraInfoInts;
		float delay = 0.3f;
		// boss enemies get a longer delay with a warning banner and siren
		if(idEnemy == BattleObjectsLD.IDBOSS || idEnemy == BattleObjectsLD.IDDRACBOSS) {
			delay = 3f;
			int y = 300;
			Group parent = bossWarning.getParent();
			// Removing the banner and adding it back to the same parent moves it to the top of the
			// draw order, so it draws above actors added since the constructor ran.
			bossWarning.remove();
			// The banner stays hidden until the show step of its action sequence.
			bossWarning.setVisible(false);
			parent.addActor(bossWarning);
			SoundPlaying.playSound("sound/siren.wav");
			// The overlay turns red, pulses its alpha between 0.9 and 0.3 four times (4 × 0.9 s =
			// 3.6 s), then fades out in 0.2 s and hides.
			battleControl.getControl().actionOnOverlay(Actions.sequence(
					Actions.color(Color.RED),
					Actions.show(), Actions.repeat(4,
							Actions.sequence(Actions.alpha(0.9f, 0.4f),
									Actions.alpha(0.3f, 0.5f))),
					Actions.fadeOut(0.2f), Actions.hide()));
			// The banner starts off screen at x = -400, slides to 160 in 0.6 s, blinks twice (0.7
			// s shown, 0.3 s hidden), then slides to 800 in 0.6 s, for a total of 3.2 s.
			bossWarning.addAction(Actions.sequence(Actions.moveTo(-400f, y),
					Actions.show(), Actions.moveTo(160f, y, 0.6f),
					Actions.repeat(2, 
							Actions.sequence(Actions.delay(0.7f), Actions.hide(), 
									Actions.delay(0.3f), Actions.show() )), Actions.moveTo(800f, y, .6f),
					Actions.hide()));
			
		}
		// The delay runs as an action on the stage root, so the summon is finalized while the
		// stage acts and not right away.
		battleControl.getControl().getStage().getRoot().addAction(Actions.sequence(Actions.delay(delay),Actions.run(summoning)));
		
	}

	/**
	 * Configures one enemy by id; extraInfoInts must hold at least two values because indices 0
	 * and 1 are both read, and index 0 is the level used by every stat formula below.
	 */
	public void summonEnemyFinalize(int idEnemy, IntArray extraInfoInts) {
		GameObjectData enemy = battleControl.getBasicEnemy(idEnemy);
		EnemyAI enemyAI = EnemyAI.getFromGameObjectData(enemy);
		CharacterBean characterBean = enemyAI.getCharacterBean();
		DressupUnit dressUp = characterBean.getDressUp();
		dressupGuide.setCurrentUnit(dressUp);
		int level = extraInfoInts.get(0);
		extraInfoInts.get(1);
		// Reset comes before all the adds, and every enemy type then gets the plain PUNCH melee
		// and WAVE range skills as a base.
		enemyAI.reset();
		enemyAI.addMeleeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.PUNCH, SkillKeyword2.NONE), 0);
		enemyAI.addRangeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.WAVE, SkillKeyword2.NONE), 0);
		// The 2.0 s default applies to IDENEMY, while the other ids lower it to 1.5, 0.6 or 0.8.
		float minimumDelay = 2.0f;
		// Basic enemy: melee and range attacks, random hair and a dark grey tint; at level 4, HP
		// is 15*4+30 = 90 and attack is 0.05*4/2 = 0.1.
		if(idEnemy == BattleObjectsLD.IDENEMY) {

			enemyAI.addAction(ActionsAI.ATTACKMELEE);
			enemyAI.addAction(ActionsAI.ATTACKRANGE);

			dressupGuide.randomHair();
			dressupGuide.update();
			// One random value in 0.1–0.4 is used for red, green and blue alike, which gives a
			// grey shade.
			float color = 0.1f + MathUtils.random(0.3f);
			dressUp.allColor(Color.rgba8888(color, color, color, 1));

			BattleActor.getBattleActor(enemy).setMaxHP(15*level+30);
			float attack = (0.05f*level)/2;
			BattlerStatsLD.get(enemy).setLongRangeAttack(attack);
			BattlerStatsLD.get(enemy).setMeleeAttack(attack);
			BeastDisplay.get(enemy).changeMode(BeastMode.NONE );
			PowerAcquisition.get(enemy).setProbability(0.1f);
		}
		// Dragon enemy: range attack only, no hair and dragon display; at level 4 the attack is
		// 0.1*4+1 = 1.4. This branch does not set max HP.
		if(idEnemy == BattleObjectsLD.IDDRAC) {
			minimumDelay = 1.5f;
			enemyAI.addAction(ActionsAI.ATTACKRANGE);
			dressupGuide.noHair();
			dressupGuide.update();
			float color = 0.1f + MathUtils.random(0.3f);
			dressUp.allColor(Color.rgba8888(color, color, color, 1));
			
			float attack = (0.1f*level)+1.0f;
			BattlerStatsLD.get(enemy).setLongRangeAttack(attack);
			BattlerStatsLD.get(enemy).setMeleeAttack(attack);
			BeastDisplay.get(enemy).changeMode(BeastMode.DRAGON);
			PowerAcquisition.get(enemy).setProbability(0.2f);
			enemyAI.addAction(ActionsAI.INCARNATION);
		}
		// Dragon boss: at level 10, HP is 40*10+80 = 480 and attack is 0.07*10+1 = 1.7; it gets a
		// random character look without hair and always drops a power.
		if(idEnemy == BattleObjectsLD.IDDRACBOSS) {
			enemyAI.addAction(ActionsAI.ATTACKRANGE);
			PersistentDataHandler.getPersDataLD().getCurrentChara();
			minimumDelay = 0.6f;
			BeastDisplay.get(enemy).changeMode(BeastMode.DRAGON);
			BattleActor.getBattleActor(enemy).setMaxHP(40*level+80);
			float attack = (0.07f*level)+1.0f;
			BattlerStatsLD.get(enemy).setLongRangeAttack(attack);
			BattlerStatsLD.get(enemy).setMeleeAttack(attack);
			dressupGuide.randomChara();
			dressupGuide.noHair();
			dressupGuide.update();
			PowerAcquisition.get(enemy).setProbability(1.0f);
			// One SUPER pair is always added, and each further pair is added on a coin flip; the
			// KICK MEGA pair also needs level above 15 and the HYPER pair level above 25.
			enemyAI.addMeleeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.PUNCH, SkillKeyword2.SUPER), 0);
			enemyAI.addRangeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.WAVE, SkillKeyword2.SUPER), 0);
			if(MathUtils.randomBoolean()) {
				enemyAI.addMeleeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.PUNCH, SkillKeyword2.SUPER), 0);
				enemyAI.addRangeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.WAVE, SkillKeyword2.SUPER), 0);
			}
			if(MathUtils.randomBoolean()) {
				enemyAI.addMeleeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.PUNCH, SkillKeyword2.QUICK), 0);
				enemyAI.addRangeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.WAVE, SkillKeyword2.SLOW), 0);
			}
			if(MathUtils.randomBoolean()) {
				enemyAI.addMeleeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.PUNCH, SkillKeyword2.HEAVY), 0);
				enemyAI.addRangeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.WAVE, SkillKeyword2.WIDE), 0);
			}
			if(MathUtils.randomBoolean() && level > 15) {
				enemyAI.addMeleeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.KICK, SkillKeyword2.MEGA), 0);
				enemyAI.addRangeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.KICK, SkillKeyword2.MEGA), 0);
			}
			if(MathUtils.randomBoolean() && level > 25) {
				enemyAI.addMeleeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.KICK, SkillKeyword2.HYPER), 0);
				enemyAI.addRangeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.KICK, SkillKeyword2.HYPER), 0);
			}
			enemyAI.addAction(ActionsAI.INCARNATION);
		}
		// Rival boss: its beast display is the opposite of the current hero's beast, and at level
		// 10 it has 480 HP and attack 0.05*10 = 0.5.
		if(idEnemy == BattleObjectsLD.IDBOSS) {
			enemyAI.addAction(ActionsAI.ATTACKMELEE);
			enemyAI.addAction(ActionsAI.ATTACKRANGE);
			CharacterBean heroChara = PersistentDataHandler.getPersDataLD().getCurrentChara();
			minimumDelay = 0.8f;
			BeastDisplay.get(enemy).changeMode(BeastDisplay.opposite(heroChara.getBeast()));
			
			BattleActor.getBattleActor(enemy).setMaxHP(40*level+80);
			float attack = (0.05f*level)*1.0f;
			BattlerStatsLD.get(enemy).setLongRangeAttack(attack);
			BattlerStatsLD.get(enemy).setMeleeAttack(attack);
			dressupGuide.randomChara();
			dressupGuide.update();
			PowerAcquisition.get(enemy).setProbability(1.0f);
			enemyAI.addMeleeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.PUNCH, SkillKeyword2.SUPER), 0);
			enemyAI.addRangeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.WAVE, SkillKeyword2.SUPER), 0);
			if(MathUtils.randomBoolean()) {
				enemyAI.addMeleeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.PUNCH, SkillKeyword2.SUPER), 0);
				enemyAI.addRangeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.WAVE, SkillKeyword2.SUPER), 0);
			}
			if(MathUtils.randomBoolean()) {
				enemyAI.addMeleeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.PUNCH, SkillKeyword2.QUICK), 0);
				enemyAI.addRangeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.WAVE, SkillKeyword2.SLOW), 0);
			}
			if(MathUtils.randomBoolean()) {
				enemyAI.addMeleeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.PUNCH, SkillKeyword2.HEAVY), 0);
				enemyAI.addRangeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.WAVE, SkillKeyword2.WIDE), 0);
			}
			if(MathUtils.randomBoolean() && level > 15) {
				enemyAI.addMeleeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.KICK, SkillKeyword2.MEGA), 0);
				enemyAI.addRangeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.KICK, SkillKeyword2.MEGA), 0);
			}
			if(MathUtils.randomBoolean() && level > 25) {
				enemyAI.addMeleeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.KICK, SkillKeyword2.HYPER), 0);
				enemyAI.addRangeSkillId(SkillImplementationLD.composeSkillId(SkillKeyword1.KICK, SkillKeyword2.HYPER), 0);
			}
			// Personality is 0 to 3 inclusive; 0 adds no extra actions, and case 3 adds DEFEND
			// twice plus DODGE.
			int personality = MathUtils.random(0,3);
			switch(personality) {
			case 1:
				enemyAI.addAction(ActionsAI.DEFEND);
				enemyAI.addAction(ActionsAI.ATTACKMELEE);
				break;
			case 2:
				enemyAI.addAction(ActionsAI.DODGE);
				enemyAI.addAction(ActionsAI.ATTACKRANGE);
				break;
			case 3:
				enemyAI.addAction(ActionsAI.DEFEND);
				enemyAI.addAction(ActionsAI.DEFEND);
				enemyAI.addAction(ActionsAI.DODGE);
				break;
			}
			enemyAI.addAction(ActionsAI.INCARNATION);
		}
		// The heal comes after setMaxHP, so the enemy starts at the maximum that was just set.
		BattleActor.getBattleActor(enemy).fullHeal();
		// Applies the edited DressupUnit to the enemy's skeleton after the guide has made its
		// changes.
		DressupMaster.getInstance().dressUp(BoneActor.get(enemy), dressUp);
		enemyAI.setMinimumDelay(minimumDelay);
		enemyAI.setVariableDelay(1.5f);
	}
}
