/*
 * Drives the end-of-battle screen: entering hides the main menu and slides in the title, the
 * headers and the XP display. The XP listener pauses XP for the level-up panel, and when XP
 * finishes it hands off to afterXpOver. afterXpOver runs optional panels in turn, first skill
 * prizes and then the battles-cleared reward, and each returns to afterXpOver until neither wants
 * to show. Then a last advance prompt appears. One blinking prompt and one pending callback,
 * shared with the sub-panels through showAdvancePrompt, gate each step on a tap, and the last tap
 * runs callbackDone behind a black overlay.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.weldara.battleprize.BattlePrize;
import com.weldara.liondragon.MyResourcesLD;

import ralronor.GUICommons;

import reusable.experimental.FontActor;
import reusable.experimental.SoundPlaying;
import reusable.logic.GenericCallback;

import obraBex.EnterLeave;

public class MenuBattleEnd {
	/**
	 * Entering swaps the main menu out for this screen and starts the animated sequence; leaving
	 * slides the group out and brings the main menu and heading back.
	 */
	private EnterLeave enterLeave = new EnterLeave() {
		@Override
		public void enterAction() {
			mainMenu.regularButtonsSlideOff();
			mainMenu.showMainMenu(false);
			mainMenu.showHeading(false);
			animatedEntrance();
		}

		@Override
		public void leaveAction() {
			GUICommons.getInstance().slideOutHorizontalHide(group);
			mainMenu.showMainMenu(true);
			mainMenu.showHeading(true);
		}
	};

	Group group = new Group();
	MenuBattleEndXP menuBattleEndXP;
	private MenuBattleEndLevelUp menuBattleEndLevelUp;
	private MainMenu mainMenu;
	private FontActor header1;
	private FontActor header2;
	private FontActor advancePrompt;
	private BattlePrize battlePrize;
	private MenuBattleEndSkill menuBattleEndSkill;
	/**
	 * The callback waiting on the advance prompt, or null when no tap is expected; sub-panels set
	 * it through showAdvancePrompt.
	 */
	GenericCallback advancePromptCallback;
	private MenuBattleEndBattlesClear menuBattleEndBattlesClear;
	/**
	 * Runs once the last prompt is tapped and the overlay is black; it must be set with
	 * setCallbackDone before that tap, because the runnable calls it directly.
	 */
	GenericCallback callbackDone;
	private GenericCallback callbackDoneIntermediary = new GenericCallback() {
		@Override
		public void callBack() {
			// Fades the overlay to black over 1.5 s and holds it for 2 s. It then runs
			// callbackDone while the screen is covered, fades the overlay out in 0.1 s and hides
			// it.
			mainMenu.getControl().actionOnOverlay(
					Actions.sequence(Actions.color(Color.BLACK),Actions.fadeOut(0),Actions.show(),Actions.fadeIn(1.5f),Actions.delay(2),Actions.run(
							new Runnable() {
								
								@Override
								public void run() {
									callbackDone.callBack();
									
								}
							}
							),Actions.fadeOut(0.1f),Actions.hide()
							));
			
			super.callBack();
		}
	};
	Group groupTitle = new Group();
	

	public MenuBattleEnd(MainMenu mainMenu) {
		group.addActor(groupTitle);
		groupTitle.setPosition(310, 330);
		// The group is attached to the control at once, is hidden further down, and is only shown
		// by the entrance slide.
		mainMenu.getControl().addActor(group);
		createGroupTitle();
		this.mainMenu = mainMenu;
		advancePrompt = new FontActor();
		advancePrompt.setText(MainMenuTexts.advancePrompt());
		group.addActor(advancePrompt);
		advancePrompt.setAlignement(Align.center);
		advancePrompt.setPosition(160, 30);
		MyResourcesLD.putInFont(20, advancePrompt);
		advancePrompt.setColor(Color.BLACK);
		advancePrompt.setVisible(false);
		// The prompt blinks forever, switching between transparent and opaque every 0.2 s; whether
		// a tap counts depends on visibility, not alpha.
		advancePrompt.addAction(Actions.forever(Actions.sequence(Actions.alpha(0), Actions.delay(0.2f),
				Actions.alpha(1), Actions.delay(0.2f))));
		// Sizing the group to the full 320×480 makes its whole area hit-testable, so a tap
		// anywhere on the screen reaches the listener below.
		group.setSize(320,480);
		group.addListener(new ClickListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				// A tap advances only when a callback is pending and the prompt is already shown,
				// so taps during the delay before the prompt appears are ignored.
				if(advancePromptCallback!=null && advancePrompt.isVisible()){
				endAdvancePrompt();
				SoundPlaying.playSound("sound/Blip_Select4.wav");
				// The field is cleared before the callback runs because the callback often
				// installs the next one through showAdvancePrompt (afterXpOver does); clearing it
				// afterwards would erase the new one.
				GenericCallback callback = advancePromptCallback;
				advancePromptCallback = null;
				callback.callBack();	
				}
				return super.touchDown(event, x, y, pointer, button);
			}});
		menuBattleEndXP = new MenuBattleEndXP();
		menuBattleEndXP.hook(mainMenu.getControl());
		menuBattleEndXP.createGroupXP(group);
		menuBattleEndLevelUp = new MenuBattleEndLevelUp(this);
		menuBattleEndLevelUp.createGroupLevelUp(group);
		group.setVisible(false);
		menuBattleEndXP.addListener(new MenuBattleEndXP.MenuBattleEndXPListener(){

			@Override
			public void levelUpReady() {
				GenericCallback callbackOverLevelUp = new GenericCallback(){
					@Override
					public void callBack() {
						// Closing the level-up panel resumes the XP animation where it was paused.
						menuBattleEndLevelUp.hide();
						menuBattleEndXP.unpause();
						super.callBack();
					}	
				};
				
				menuBattleEndLevelUp.enter(callbackOverLevelUp);
				menuBattleEndXP.pause();
				super.levelUpReady();
			}

			@Override
			public void xpOver() {
				afterXpOver();
				super.xpOver();
			}
		});
		// The skill and battles-cleared panels are added after the XP and level-up groups, so they
		// draw above them.
		menuBattleEndSkill = new MenuBattleEndSkill();
		group.addActor(menuBattleEndSkill.createGroup());
		menuBattleEndBattlesClear = new MenuBattleEndBattlesClear(this);
		menuBattleEndBattlesClear.setBattlesClearEnd(new GenericCallback(){
			@Override
			public void callBack() {
				// Slides this panel out and runs the chain again; enter() cleared its wantShow, so
				// the next pass moves on to the last prompt.
				menuBattleEndBattlesClear.leave();
				intermediaryMenuEnd.callBack();
				super.callBack();
			}});
		group.addActor(menuBattleEndBattlesClear.getGroup());
	}
	/**
	 * Chooses the step after XP: skill prizes first, then the battles-cleared panel, and with
	 * neither the last prompt after 0.35 s. battlePrize must be set beforehand, since the skill
	 * check reads it.
	 */
	protected void afterXpOver() {
		if (menuBattleEndSkill.wantShow()){
			// Marks the POWER button with the number of new skills.
			mainMenu.setMainMenuRedQuantity(MainMenuButtons.MainMenuOptions.POWER, battlePrize.getNumberSkillPrizes());
			menuBattleEndSkill.enterForBattlePrize(intermediaryMenuEnd);
		}
		else if (menuBattleEndBattlesClear.wantShow()) {
			menuBattleEndBattlesClear.enter();
		}
		else {
			showAdvancePrompt(0.35f, callbackDoneIntermediary);
		}
	}

	/**
	 * Builds three right-aligned lines: the battle-result title at y 80, header1 at y 30 and
	 * header2 at y 50 (i*20+10 for i = 1 and 2).
	 */
	private void createGroupTitle() {
		FontActor fontA;
		int initialY = 10;
		for (int i = 0; i <3; i++) {
			 fontA = new FontActor();
			 fontA.setFont(MyResourcesLD.getFont32());
			 groupTitle.addActor(fontA);
			 fontA.setAlignement(Align.right);
			 fontA.setShadow(true);
			 if (i==0){
				 fontA.setScale(0.8f);
					fontA.setText(MainMenuTexts.getBattleResult());
				 fontA.setY(80);
				 fontA.setColor(MyResourcesLD.redText2);
			 }
			 if (i==1||i==2){
				 	if (i==1){
				 		header1 = fontA;
				 	}
				 	if (i==2){
				 		header2 = fontA;
				 	}
					fontA.setScale(0.65f);
					fontA.setText("");
					fontA.setY(i*20+initialY);
				}
			}
		
	}

	public EnterLeave getEnterLeave() {
		return enterLeave;
	}
	/**
	 * This callback is declared after the constructor, but as an instance initializer it is set
	 * before the constructor body runs.
	 */
	GenericCallback intermediaryMenuEnd = new GenericCallback(){
		@Override
		public void callBack() {
			afterXpOver();
			super.callBack();
		}};
	/**
	 * Stores the callback and shows the prompt after the given delay; a later call replaces any
	 * callback still pending.
	 */
	public void showAdvancePrompt(float time, GenericCallback advance) {
		this.advancePromptCallback = advance;
		advancePrompt.addAction(Actions.sequence(Actions.delay(time), Actions.show()));
	}
	public void endAdvancePrompt(){
		advancePrompt.setVisible(false);
	}
	public void setCallbackDone(GenericCallback callbackDone) {
		this.callbackDone= callbackDone;
	}
	public void setHeader2(String text) {
		header2.getText().eraseText();
		header2.setText(text);

	}

	public void setHeader1(String text) {
		header1.getText().eraseText();
		header1.setText(text);
		// The same text also goes to the battles-cleared header, which appends its own suffix.
		menuBattleEndBattlesClear.setHeader(text);
	}
	public void setBattlePrize(BattlePrize battlePrize) {
		this.battlePrize = battlePrize;
		menuBattleEndSkill.setBattlePrize(battlePrize);
	}
	public MenuBattleEndBattlesClear getMenuBattleEndBattlesClear() {
		return menuBattleEndBattlesClear;
	}
	private void animatedEntrance() {
		GUICommons.getInstance().slideInHorizontalShow(group, 0);
		GUICommons.getInstance().slideFromLeft(header1, 0.1f,0.4f);
		GUICommons.getInstance().slideFromLeft(header2, 0.4f,0.4f);
		// XP counting starts after the headers' slides, so the staged entrance reads title,
		// headers, then XP.
		menuBattleEndXP.start(0.6f);
	}

	
	
}
