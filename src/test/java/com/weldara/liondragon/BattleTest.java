/*
 * Drives one shared game through the first Beginner round and on into a Draconians round. Every
 * test leaves its state to the next: the hero, the enemies, HP and added listeners all carry over.
 * start builds the harness from the saved fighter and captures the battle control and the hero
 * once. Most tests act through taps at stage points and text buttons. Others call game objects
 * directly (a collision, a recoil, a skill action) and then restore HP with fullHeal.
 * NAME_ASCENDING compares whole names, and '_' sorts after digits, so b2_ to b6_ run before b_.
 */
package com.weldara.liondragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.weldara.battledata.BattleStarter;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.physics.box2d.Filter;

import belviTo.BoneActor;
import briladex.AutomaticBattleAction;
import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;
import com.badlogic.gdx.utils.IntArray;
import com.weldara.liondragon.skills.SkillBean;
import com.weldara.liondragon.skills.SkillImplementationLD;
import com.weldara.liondragon.skills.SkillKeyword1;
import com.weldara.liondragon.skills.SkillKeyword2;

import prinonia.BattleActor;
import prinonia.CollisionListenerBattle;
import prinonia.ProjectilData;
import prinonia.RecoilData;
import reusable.logic.ActivsExclusive;
import reusable.logic.BoxConstants;
import skills.SkillExecuter;
import skills.SkillExecuterListener;
import prinonia.DefenseLogic;
import prinonia.SuperModeStandard;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import virtualCurrency.VirtualCurrency;

/** The battle on one running game: the first Beginner round, played with the real buttons and touches. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BattleTest {

	/**
	 * Created once in start and shared by every test.
	 */
	static GameHarness h;
	static BattleControl battle;
	static GameObjectData hero;
	/**
	 * Set by fightToTheEnd on any pass where the boss banner is up, so that g_ can check it after
	 * the banner is gone.
	 */
	static boolean bossBannerSeen;

	@BeforeClass
	public static void start() throws Exception {
		h = new GameHarness(GameHarness.savedFighter());
		h.frames(1);
		// The battle control and the hero are captured after one second of frames, and every test
		// reads these two.
		battle = BattleStarter.getInstance().getBattleControl();
		hero = battle.getHero();
	}

	static BattleActor heroActor() {
		return BattleActor.getBattleActor(hero);
	}

	/** The enemies on the battle field. */
	static Array<GameObjectData> enemies() {
		// Walks every body in the battle world and skips those without GameObjectData. first() is
		// whichever live enemy comes first in the world's body list.
		Array<Body> bodies = new Array<Body>();
		battle.getControl().getWorld().getBodies(bodies);
		Array<GameObjectData> found = new Array<GameObjectData>();
		for (Body b : bodies) {
			GameObjectData obj = (GameObjectData) b.getUserData();
			if (obj != null && obj.isOnScreen() && obj.getType() == BattleObjectsLD.TYPECHARA
					&& BattleActor.getBattleActor(obj).isEnemy() && BattleActor.getBattleActor(obj).getHp().getValue() > 0) {
				found.add(obj);
			}
		}
		return found;
	}

	static Vector2 at(GameObjectData obj) {
		// cpy gives a separate vector, so a tap point does not follow the body as frames run.
		return BodyData.getBodyData(obj).getPosition().cpy();
	}

	/**
	 * Plays until the battle is won: taps the nearest enemy, heals when low, resumes a pause an
	 * enemy's position led to, and gets up (for crystals) after a fall.
	 */
	static void fightToTheEnd(float maxSeconds) {
		// t counts passes at 0.5 s each. A pass with an enemy tap plays about 0.3 s of tap frames
		// and 0.2 s at its end, so 120 allows about 240 passes.
		for (float t = 0; t < maxSeconds && !h.shows("Battle Won!"); t += 0.5f) {
			bossBannerSeen |= h.shows("Boss Battle");
			// Resumes by tapping the stage centre (160,240), the same point e_ uses.
			if (h.shows("Paused.\nTouch to continue!")) h.tap(160, 240);
			if (h.shows("You have fallen!")) {
				// Getting up charges crystals through the spend listener installed by
				// DesktopLauncher.createGame.
				h.tapButton("Get up and fight!");
				h.frames(1);
			}
			Array<GameObjectData> foes = enemies();
			if (foes.size > 0) {
				Vector2 p = at(foes.first());
				// y is capped at 400 so the tap stays below (230,457), the point that pauses the
				// battle in e_.
				h.tap(p.x, Math.min(p.y, 400));
			}
			// Below 40% HP, taps the heal button at (290,20), as d_ does.
			if (heroActor().getHp().getRatio() < 0.4f) h.tap(290, 20);
			h.frames(0.2f);
		}
	}

	@Test
	public void a_roundStartsWithTheIntroThenSpawns() {
		h.tapButton("BATTLE");
		h.frames(1);
		h.tapButton("Welcome, Beginner");
		h.frames(1);
		h.tapButton("Round 1");
		// Half a second after Round 1, the intro texts are up, no enemy has spawned yet and the
		// hero has 150 HP.
		h.frames(0.5f);
		assertTrue(h.shows("Battle Start!"));
		assertTrue(h.shows("TAP or SWIPE to attack!!!"));
		assertFalse(h.shows("Boss Battle"));
		assertEquals(150, heroActor().getHp().getValue(), 0.01);
		assertEquals(0, enemies().size);
		// Four more seconds bring exactly one enemy and still no boss banner.
		h.frames(4);
		assertEquals(1, enemies().size);
		assertFalse(h.shows("Boss Battle"));
	}

	@Test
	public void b_aTapOnAnEnemyHitsIt() {
		GameObjectData foe = enemies().first();
		float hp = BattleActor.getBattleActor(foe).getHp().getValue();
		// Up to four taps about 0.8 s apart, stopping once the HP has dropped. The position is
		// read again on each pass because the foe moves.
		for (int i = 0; i < 4 && BattleActor.getBattleActor(foe).getHp().getValue() == hp; i++) {
			Vector2 p = at(foe);
			h.tap(p.x, p.y);
			h.frames(0.5f);
		}
		assertTrue(BattleActor.getBattleActor(foe).getHp().getValue() < hp);
	}

	@Test
	public void b2_noSkillStartsWhileTheHeroRecoils() {
		// A one-element array lets the anonymous listener count into a local variable. The
		// listener stays registered for the rest of the class.
		final int[] used = { 0 };
		battle.getSkillExecuter().addListener(new SkillExecuterListener() {
			@Override
			public void beforeSkill(int skill, GameObjectData user, SkillExecuter exe) {
				if (user == hero) used[0]++;
			}
		});
		h.frames(1.5f);
		// A 1 s recoil of kind 0 is set on the hero directly, and the tap right after must not
		// start any skill.
		RecoilData.get(hero).recoil(1f, 0);
		Vector2 p = at(enemies().first());
		h.tap(p.x, Math.min(p.y, 400));
		assertEquals(0, used[0]);
		// One second lets the recoil countdown, run by the stage controller, reach zero.
		h.frames(1f);
		// afterwards taps work again (an enemy's hit may add a short recoil of its own)
		for (int i = 0; i < 5 && used[0] == 0; i++) {
			// Up to five more taps, stopping at the first skill the hero starts.
			h.frames(0.5f);
			p = at(enemies().first());
			h.tap(p.x, Math.min(p.y, 400));
		}
		assertTrue(used[0] > 0);
	}

	@Test
	public void b3_heroAndEnemiesAreOnOppositeSidesAndHitByTheOthersShots() {
		GameObjectData foe = enemies().first();
		// The hero is on side 0 and the foe on side 1. Only the first fixture of each body is
		// checked.
		assertEquals(0, ActivsExclusive.get(hero).getSide());
		assertEquals(1, ActivsExclusive.get(foe).getSide());
		Filter heroFilter = BodyData.getBodyData(hero).getBody().getFixtureList().first().getFilterData();
		Filter foeFilter = BodyData.getBodyData(foe).getBody().getFixtureList().first().getFilterData();
		// Each mask lets a body collide with the other side's projectiles and with the ground, and
		// never with its own side's shots.
		assertEquals(BoxConstants.HEROGROUP, heroFilter.categoryBits);
		assertEquals(BoxConstants.ENEMYPROJGROUP | BoxConstants.GROUNDGROUP, heroFilter.maskBits);
		assertEquals(BoxConstants.ENEMYGROUP, foeFilter.categoryBits);
		assertEquals(BoxConstants.HEROPROJGROUP | BoxConstants.GROUNDGROUP, foeFilter.maskBits);
	}

	@Test
	public void b4_aGuardReducesTheDamageOfAHit() {
		GameObjectData shot = battle.getObjects().getProjectil(BattleObjectsLD.Projs.NORMAL);
		ProjectilData.getProjectilData(shot).setDamage(20);
		// A new CollisionListenerBattle is called directly, so the hits apply without any physics
		// step.
		CollisionListenerBattle hits = new CollisionListenerBattle();
		BattleActor heroActor = heroActor();
		float hp = heroActor.getHp().getValue();
		hits.collision(hero, shot);
		assertEquals(hp - 20, heroActor.getHp().getValue(), 0.01);
		// A reducer of 0.25 cuts the 20 damage to 15, so HP falls to hp - 35 in total.
		DefenseLogic.get(hero).defend(1f, 0.25f);
		hits.collision(hero, shot);
		assertEquals(hp - 35, heroActor.getHp().getValue(), 0.01);
		// A reducer of 1 blocks the whole hit, and HP stays at hp - 35.
		DefenseLogic.get(hero).defend(1f, 1f);
		hits.collision(hero, shot);
		assertEquals(hp - 35, heroActor.getHp().getValue(), 0.01);
		// Restores HP for the tests that follow.
		heroActor.fullHeal();
	}

	@Test
	public void b5_eachFighterTurnsBackFromItsOwnSkill() {
		GameObjectData foe = enemies().first();
		// The foe's automatic actions are paused so that only the scripted punches run.
		AutomaticBattleAction.get(foe).setActive(false);
		int punch = SkillImplementationLD.composeSkillId(SkillKeyword1.PUNCH, SkillKeyword2.NONE);
		Vector2 heroAt = at(hero), foeAt = at(foe);
		// each punches away from the other: one turns back to the left (180), the other to the right (1)
		float away = Math.signum(heroAt.x - foeAt.x) * 100;
		// away is +100 when the hero is right of the foe, -100 when it is left, and 0 when they
		// share an x, which expects 180 for the hero. feedAction fills the punch aimed at the
		// given point, and the int value 1 is appended before startAction.
		BattleActionInfo heroPunch = battle.getSkillExecuter().feedAction(new BattleActionInfo(), punch, heroAt.x + away, heroAt.y);
		heroPunch.addIntValue(1);
		BattleActionExecuter.get(hero).startAction(heroPunch);
		// The hero's punch gets a 0.3 s head start on the foe's.
		h.frames(0.3f);
		BattleActionInfo foePunch = battle.getSkillExecuter().feedAction(new BattleActionInfo(), punch, foeAt.x - away, foeAt.y + 100);
		foePunch.addIntValue(1);
		BattleActionExecuter.get(foe).startAction(foePunch);
		h.frames(2);
		// Example: a hero at x 200 and a foe at x 100 give away = 100, so the hero should end at
		// rotation 1 and the foe at 180.
		assertEquals(away > 0 ? 1 : 180, BoneActor.get(hero).getRotation(), 0.01);
		assertEquals(away > 0 ? 180 : 1, BoneActor.get(foe).getRotation(), 0.01);
		// Turns the foe's automatic actions back on and heals the hero for the next tests.
		AutomaticBattleAction.get(foe).setActive(true);
		heroActor().fullHeal();
	}

	@Test
	public void b6_aPowerLeftAfterAnEarlierOneIsRemovedStillFires() {
		HeroSkillInBattleLD skills = HeroSkillInBattleLD.get(hero);
		SkillBean first = new SkillBean(SkillImplementationLD.composeSkillId(SkillKeyword1.WAVE, SkillKeyword2.QUICK));
		SkillBean second = new SkillBean(SkillImplementationLD.composeSkillId(SkillKeyword1.KICK, SkillKeyword2.QUICK));
		// After these three calls only the second of the two added skills is left, and it must
		// still fire.
		skills.addSkillMidBattle(first);
		skills.addSkillMidBattle(second);
		skills.removeSkillMidBattle(first);
		final IntArray used = new IntArray();
		battle.getSkillExecuter().addListener(new SkillExecuterListener() {
			@Override
			public void beforeSkill(int skill, GameObjectData user, SkillExecuter exe) {
				if (user == hero) used.add(skill);
			}
		});
		// Up to 40 passes of a tap and 0.5 s of frames. HP is restored on every pass so the hero
		// cannot fall.
		for (int i = 0; i < 40 && !used.contains(second.getId()); i++) {
			Vector2 p = at(enemies().first());
			h.tap(p.x, Math.min(p.y, 400));
			h.frames(0.5f);
			heroActor().fullHeal();
		}
		assertTrue(used.contains(second.getId()));
		assertFalse(used.contains(first.getId()));
		// Takes the added skill away again before the next tests.
		skills.removeSkillMidBattle(second);
	}

	@Test
	public void c_defenseGuardsForOneSecond() {
		// (70,20) is the defense button, and within 0.3 s the guard's reducer is 1.
		h.tap(70, 20);
		h.frames(0.3f);
		assertEquals(1f, DefenseLogic.get(hero).getDamageReducer(), 0.001);
		// After 1.5 s more the guard has run out and the reducer reads 0.
		h.frames(1.5f);
		assertEquals(0f, DefenseLogic.get(hero).getDamageReducer(), 0.001);
	}

	@Test
	public void d_healRestoresHalfTheHpOnceTheBarIsFull() {
		final float[] healed = { 0 };
		// Sums only positive HP changes, so damage taken meanwhile is ignored.
		heroActor().addListener(new BattleActor.BattleActorListener() {
			@Override
			public void hpChange(BattleActor actor, float amount) {
				if (amount > 0) healed[0] += amount;
			}
		});
		// 100 damage is dealt, and the heal adds 75, half of the 150 HP the hero starts with.
		heroActor().dealDamage(100);
		h.tap(290, 20);
		h.frames(0.5f);
		assertEquals(75, healed[0], 0.01);
		// the bar is empty now: a second tap heals nothing
		h.tap(290, 20);
		// A second tap with the bar empty leaves the heal total at 75.
		h.frames(0.2f);
		assertEquals(75, healed[0], 0.01);
		heroActor().fullHeal();
	}

	@Test
	public void e_pauseFreezesTheBattleUntilATouch() {
		// Emptying the charge first makes any later rise show that battle time is running again.
		SuperModeStandard.get(hero).getSuperModeCharge().empty();
		// (230,457) is the pause button near the top of the 480-high stage.
		h.tap(230, 457);
		h.frames(0.2f);
		assertTrue(h.shows("Paused.\nTouch to continue!"));
		float superCharge = SuperModeStandard.get(hero).getSuperModeCharge().getResource().getValue();
		// Two paused seconds leave the charge unchanged.
		h.frames(2);
		assertEquals(superCharge, SuperModeStandard.get(hero).getSuperModeCharge().getResource().getValue(), 0.001);
		// A tap at the centre resumes the battle, and one second of play raises the charge.
		h.tap(160, 240);
		h.frames(1);
		assertFalse(h.shows("Paused.\nTouch to continue!"));
		assertTrue(SuperModeStandard.get(hero).getSuperModeCharge().getResource().getValue() > superCharge);
	}

	@Test
	public void f_incarnationOnceTheChargeIsFull() {
		SuperModeStandard superMode = SuperModeStandard.get(hero);
		// A full charge lets the tap on the incarnation button at (180,20) start super mode.
		superMode.getSuperModeCharge().full();
		h.frames(0.5f);
		h.tap(180, 20);
		h.frames(0.5f);
		assertTrue(superMode.isActive());
		// After 30 s the super mode has ended without any further input.
		h.frames(30);
		assertFalse(superMode.isActive());
		heroActor().fullHeal();
	}

	@Test
	public void g_theBossComesLastAndWinningOpensTheNextRound() {
		// Plays passes until "Battle Won!" is shown, for at most 120 counted seconds (see
		// fightToTheEnd).
		fightToTheEnd(120);
		assertTrue(bossBannerSeen);
		assertTrue(h.shows("Battle Won!"));
		h.frames(3);
		// the boss always leaves a power
		assertTrue(h.game.getMainMenu().getBattlePrize().getNumberSkillPrizes() >= 1);
		// Index 0 of the normal dungeon progress reads 2 after this win.
		assertEquals(2, GameHarness.chara().getDungeonNormalProgress().get(0));
		h.frames(4);
		assertTrue(h.shows("Completition Reward"));
	}

	@Test
	public void h_draconiansWearTheirSkinAndShoot() {
		// through the results back to the battle menu
		for (int i = 0; i < 60 && !h.shows("Battle Menu") && !h.shows("New Power Pack!"); i++) {
			// Every third pass (i = 2, 5, 8…) taps the centre to get past the result screens. The
			// loop stops at the battle menu or a power pack screen, after at most 60 passes.
			h.frames(0.5f);
			if (i % 3 == 2) h.tap(160, 240);
		}
		if (h.shows("New Power Pack!")) h.tapButton("Return");
		// If the battle entry is not on screen, the main menu is asked to enter the battle menu
		// directly.
		if (!h.shows("BATTLE")) h.game.getMainMenu().enterBattle();
		h.tapButton("BATTLE");
		h.frames(1);
		h.tapButton("Advanced");
		h.frames(1);
		h.tapButton("Draconians");
		h.frames(1);
		h.tapButton("Round 1");
		h.frames(4);
		GameObjectData draconian = enemies().first();
		// The first enemy of the Draconians round must wear the skin named dragonskin.
		assertEquals("dragonskin", BoneActor.get(draconian).getSkel().getSkin().getName());
		float hp = heroActor().getHp().getValue();
		// Ten seconds without any taps must let the draconian's attacks lower the hero's HP.
		h.frames(10);
		assertTrue(heroActor().getHp().getValue() < hp);
	}
}
