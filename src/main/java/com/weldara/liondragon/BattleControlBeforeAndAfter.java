/*
 * Plays the text animations that open and close a battle. start() zooms in "Battle Start!", slides
 * in a blinking control tip, and fades the group after 3.5 s. At the same 3.5 s a tween calls
 * battleControl.start(), which begins spawning. end() brings "Battle Won!" to the top, fires
 * fireworks twice, and runs the given Runnable once the group is hidden after about 5.2 s.
 */
package com.weldara.liondragon;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import reusable.experimental.FontActor;
import reusable.experimental.StageController;
import reusable.experimental.TweenModule;

public class BattleControlBeforeAndAfter {

	Group groupStart = new Group();
	Group groupEnd = new Group();
	private BattleControl battleControl;
	private StageController control;
	private FontActor battleWon;
	private FontActor battleStart;
	private FontActor controlTip;
	/**
	 * Fires from the tween manager, not from the scene2d actions, so start() schedules it with the
	 * same delay as the group fade.
	 */
	TweenCallback callback = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			battleControl.start();
			
		}
	};
	FireWorksSummoner fireWorksSummoner = new FireWorksSummoner();
	Runnable fireWorks = new Runnable() {
		
		@Override
		public void run() {
			fireWorksSummoner.summonFireWorks();
			
		}
	};
	public BattleControlBeforeAndAfter(BattleControl battleControl) {
		this.battleControl = battleControl;
		this.control = battleControl.getControl();
		control.addActor(groupStart);
		control.addActor(groupEnd);
		// The end text stays hidden until end() shows it.
		groupEnd.setVisible(false);
		// Index 0 is the red title at font size 30 and y 320; index 1 is the tip at size 18 and y
		// 280, both centered on x 160.
		for(int i=0; i<2; i++)
		{
			FontActor fA = new FontActor();
			groupStart.addActor(fA);
			fA.setShadow(true);
			fA.setAlignement(Align.center);
			fA.setX(160);
			fA.setY(320 - i*40);
			MyResourcesLD.putInFont(30 - i*12, fA);
			if(i==0)
			{
				fA.setColor(MyResourcesLD.redText2);
				battleStart = fA;
				battleStart.setText("Battle Start!");
			}
			if(i==1)
			{
				controlTip= fA;
				controlTip.setText("TAP or SWIPE to attack!!!");
			}
		}
		
			battleWon = new FontActor();
			groupEnd.addActor(battleWon);
			battleWon.setShadow(true);
			battleWon.setAlignement(Align.center);
			battleWon.setX(160);
			battleWon.setY(320);
			MyResourcesLD.putInFont(40, battleWon);
			battleWon.setText("Battle Won!");
			battleWon.setColor(MyResourcesLD.yellow);
	}
	
	public void start()
	{
		groupStart.setVisible(true);
		float scaleExtra = 1.01f;
		float durationAnim = .5f;
		// scaleBy adds to the current scale: from 1 it jumps to 11, eases back to 1 over 0.5 s,
		// swells to 2.01, then returns to 1.
		battleStart.addAction(Actions.sequence(
				Actions.scaleBy(10,10),
				Actions.scaleBy(-10,-10,durationAnim),
				Actions.scaleBy(scaleExtra,scaleExtra,durationAnim),
				Actions.scaleBy(-scaleExtra,-scaleExtra,durationAnim)));
		// Slides in from x -100 over 1 s, waits 0.3 s, then blinks 8 times at 0.4 s each. That
		// totals 4.5 s, so the group fade cuts the last blinks short.
		controlTip.addAction(Actions.sequence(
				Actions.moveTo(-100, controlTip.getY()),
				Actions.moveTo(160, controlTip.getY(), durationAnim*2),
				Actions.delay(durationAnim*.6f),
				Actions.repeat(8, Actions.sequence(Actions.hide(),Actions.delay(durationAnim*.4f), Actions.show(), Actions.delay(durationAnim*.4f)))
				
				));
		// 3.5 s before the group starts its 0.2 s fade.
		float fullAnimation = durationAnim*7f;
		groupStart.addAction(Actions.sequence(
				Actions.fadeIn(0), Actions.delay(fullAnimation), Actions.fadeOut(durationAnim*.4f), Actions.hide()));
		
		TweenModule.getManager().add(Tween.call(callback).delay(fullAnimation));
	}
	
	public void end(Runnable r)
	{
		// Removing and re-adding puts groupEnd last among its parent's children, so it draws above
		// actors added since construction.
		Group parent = groupEnd.getParent();
		groupEnd.remove();
		parent.addActor(groupEnd);
		groupEnd.setVisible(true);
		float scaleExtra = 1.01f;
		float durationAnim = .5f;
		// First burst of fireworks; the second runs from the action sequence about 2.5 s later,
		// after 1.5 s of scaling and a 1 s delay.
		fireWorksSummoner.summonFireWorks();
		battleWon.addAction(Actions.sequence(
				Actions.scaleBy(10,10),
				Actions.scaleBy(-10,-10,durationAnim),
				Actions.scaleBy(scaleExtra,scaleExtra,durationAnim),
				Actions.scaleBy(-scaleExtra,-scaleExtra,durationAnim), Actions.delay(1),
				Actions.run(fireWorks)
				));
		// The group holds for 5 s, fades for 0.2 s, hides, and only then runs r.
		float fullAnimation = durationAnim*10f;
		groupEnd.addAction(Actions.sequence(
				Actions.fadeIn(0), Actions.delay(fullAnimation), Actions.fadeOut(durationAnim*.4f), Actions.hide(), Actions.run(r)));
		
	}
	
}
