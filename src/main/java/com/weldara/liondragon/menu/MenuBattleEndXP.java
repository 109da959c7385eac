/*
 * Feeds the XP earned in a battle into the current character a little per frame and announces
 * level-ups and the end of the transfer. An Updatable registered on a StageController does the
 * work while the runningXPGiving flag is set, counting down xpOfBattle and passing whole points to
 * the XPHandling singleton. Call hook first, because createGroupXP binds the bar to the stored
 * controller. Call createGroupXP before start, because the delayed startRun writes into the
 * xpGained text it creates.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.weldara.battledata.BattleConfig;
import com.weldara.battledata.XPHandling;
import com.weldara.liondragon.MyResourcesLD;

import ralronor.GUICommons;

import reusable.experimental.FontActor;
import reusable.experimental.MyLogger;
import reusable.experimental.ResourceBar;
import reusable.experimental.StageController;
import reusable.logic.Updatable;

public class MenuBattleEndXP {
	private XPHandling xpHandling;
	/**
	 * XP still to hand out, read from BattleConfig in startRun and counted down in update; when it
	 * reaches zero or below, the transfer ends.
	 */
	private int xpOfBattle;
	Group groupXP = new Group();
	private FontActor xpGained;
	private FontActor toNextLevel;
	/**
	 * Gates all XP work in update; it stays false from start until startRun fires, and pause
	 * clears it.
	 */
	private boolean runningXPGiving;
	MyLogger logger = new MyLogger(MenuBattleEndXP.class);
	private StageController control;
	Array<MenuBattleEndXPListener> listeners = new Array<MenuBattleEndXPListener>();

	public MenuBattleEndXP() {
		xpHandling = XPHandling.getInstance();

	}

	public void addListener(MenuBattleEndXPListener listener) {
		listeners.add(listener);

	}

	/**
	 * Listener with no-op methods, so subclasses override only what they need; levelUpReady fires
	 * before XPHandling.levelUp is applied.
	 */
	public static class MenuBattleEndXPListener {
		public void xpOver() {
		}

		public void levelUpReady() {
		}

	}

	Updatable updatable = new Updatable() {
		// Fraction of an XP point carried across frames, so rates under one point per frame still
		// add up to whole points.
		float accumulate;

		@Override
		public void update(float deltaTime) {
			if (runningXPGiving) {
				// Level-ups take priority: at most one level is applied per frame, and that frame
				// gives no XP.
				if (xpHandling.isLevelUpable()) {
					// level up stuff
					logger.log("Level up");
					for (int i = 0; i < listeners.size; i++) {
						listeners.get(i).levelUpReady();
					}
					xpHandling.levelUp();
					return;
				}
				// Runs once, because pause clears the flag; persisting comes before the listeners
				// are told. A battle worth 0 XP ends on the first running frame.
				if (xpOfBattle <= 0) {
					logger.log("No more XP");
					xpHandling.persistData();
					pause();
					for (int i = 0; i < listeners.size; i++) {
						listeners.get(i).xpOver();
					}
					return;
				}
				// Example: getNextXP 40 at delta 0.016 adds 40*0.016*2.5 = 1.6, so 1 point is
				// given and 0.6 is carried.
				accumulate += xpHandling.getNextXP()
						* deltaTime* 2.5f;
				// Strictly greater, so an accumulated 1.0 waits one more frame.
				if (accumulate > 1) {
					logger.log("giving XP " + accumulate);
					int floor = MathUtils.floor(accumulate);
					accumulate = accumulate - floor;
					// never more than the battle has left to give
					floor = Math.min(floor, xpOfBattle);
					xpOfBattle -= floor;
					XPHandling.getInstance().addXP(floor);
				}
			}
			// The superclass update runs every frame, whether or not XP is being given.
			super.update(deltaTime);
		}
	};

	public void start(float delay) {
		runningXPGiving = false;
		groupXP.setVisible(false);
		// The extra 0.4 s equals the slide-in duration, so counting begins only once the group has
		// finished appearing.
		groupXP.addAction(Actions.sequence(Actions.delay(delay + 0.4f),
				Actions.run(startRun)));
		GUICommons.getInstance().slideFadeInShowRight(groupXP, 0.4f, delay);
	}

	Runnable startRun = new Runnable() {

		@Override
		public void run() {
			xpOfBattle = BattleConfig.getInstance().getXpOfBattle();
			xpGained.setText(MainMenuTexts.expGained() + xpOfBattle);
			runningXPGiving = true;
			logger.log("start");
		}
	};

	public void pause() {
		logger.log("pause");
		runningXPGiving = false;
	}

	public void unpause() {
		logger.log("unpause");
		runningXPGiving = true;
	}

	public Group createGroupXP(Group menuGroup) {

		// The bar tracks the current character's XP; bind uses the controller stored by hook.
		ResourceBar resource = new ResourceBar(XPHandling.getInstance()
				.getCurrentCharaXP(), "bar");
		resource.setDesiredWidth(290);
		resource.setDesiredHeight(6);
		resource.adjustBars();
		resource.setColor(MyResourcesLD.levelUpColor);
		resource.bind(groupXP, control);
		resource.getDeform().setSpeedOfChange(100f);
		int y = 298;
		int x = 5;
		resource.getGroup().setPosition(x, y);
		resource.moveInnerPosition(20, -20);

		// Two labels are made: index 0 becomes xpGained at y 334, index 1 becomes toNextLevel at y
		// 292, just under the bar.
		for (int i = 0; i < 2; i++) {
			FontActor font = new FontActor();
			MyResourcesLD.putInFont(20, font);
			font.setX(x);
			if (i == 0) {
				font.setY(334);
				xpGained = font;
			}
			if (i == 1) {
				font.setY(292);
				toNextLevel = font;
			}
			groupXP.addActor(font);
		}
		menuGroup.addActor(groupXP);
		return groupXP;
	}

	public void hook(StageController control) {
		this.control = control;
		// Without this registration update never runs, and start shows the group but gives no XP.
		control.addUpdatable(updatable);
	}

}
