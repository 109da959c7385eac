/*
 * Plays the skill fusion animation: the skills being merged fly into the main skill, XP then flows
 * into a progress bar, and each level-up pauses the flow behind a prompt. enter(UPGRADEEFFECT)
 * registers listenerSkillFusion on the shared SkillFusionUpgrade; the listener pauses the upgrade
 * on each level-up and when XP giving is over, and the prompt callbacks either resume it or call
 * leave. leave unregisters the listener and fades out to end, which restores the main menu and
 * runs the runnable given to setEndRunnable, so that runnable has to be set before the flow
 * reaches end.
 */
package com.weldara.liondragon.menu.power;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.weldara.liondragon.FireWorksSummoner;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.menu.MainMenu;
import com.weldara.liondragon.menu.MainMenuTexts;
import com.weldara.liondragon.menu.MenuAdvancePrompt;
import com.weldara.liondragon.skills.SkillBean;
import com.weldara.liondragon.skills.SkillFusionUpgrade;

import ralronor.GUICommons;

import reusable.experimental.FontActor;
import reusable.experimental.ResourceBar;
import reusable.experimental.SoundPlaying;
import reusable.experimental.StageController;
import reusable.logic.GenericCallback;

public class MenuPowerGraphical {
	/**
	 * The only mode enter reacts to; any other value hides the main menu without showing the
	 * animation.
	 */
	public static final int UPGRADEEFFECT =0;
	Group group = new Group();

	Array<MenuSkillButton> skillButtons = new Array<MenuSkillButton>();

	MenuAdvancePrompt advancePrompt = new MenuAdvancePrompt();
	private MenuPower menuPower;
	private MainMenu mainMenu;
	FireWorksSummoner fireWorksSummoner = new FireWorksSummoner();

	/**
	 * Last step after the fade-out: restores the main menu, hides this screen and the prompt, then
	 * hands control to the caller's runnable.
	 */
	Runnable end = new Runnable() {
		@Override
		public void run() {
			mainMenu.showMainMenu(true);
			group.setVisible(false);

			advancePrompt.hide();
			middleEnd.run();
		}
	};
	private SkillFusionUpgrade skillFusionUpgrade;
	/**
	 * Runs after the fly-in: removes the fused skills' materials and unpauses the upgrade so it
	 * resumes.
	 */
	Runnable startFusionXP = new Runnable() {

		@Override
		public void run() {
			skillFusionUpgrade.removeMaterials();
			skillFusionUpgrade.setPaused(false);
		}
	};
	private Runnable middleEnd;
	/**
	 * Runs when the player dismisses a level-up prompt; hides the level-up text and resumes the
	 * upgrade.
	 */
	GenericCallback callback1 = new GenericCallback() {

		public void callBack() {
			levelUpText.setVisible(false);
			skillFusionUpgrade.setPaused(false);

			super.callBack();
		};
	};
	/**
	 * Runs when the player dismisses the prompt shown after XP giving is over, and closes the
	 * screen.
	 */
	GenericCallback callback2 = new GenericCallback() {
		public void callBack() {
			leave();
			super.callBack();
		};
	};
	private FontActor levelUpText;
	SkillFusionUpgrade.ListenerSkillFusion listenerSkillFusion = new SkillFusionUpgrade.ListenerSkillFusion() {
		// On each level-up, shows the prompt and pauses the upgrade until callback1 resumes it,
		// then launches fireworks, a sound and the text animation.
		public void skillWantLevelUp() {
			advancePrompt.show(callback1, 1f);
			skillFusionUpgrade.levelUp();
			skillFusionUpgrade.setPaused(true);
			fireWorksSummoner.summonFireWorks();
			SoundPlaying.playSound("sound/goodthing.wav");

			// The text waits 0.3 s, jumps up by 100 in scale, becomes visible, shrinks back by 100
			// over 0.5 s, then pulses four times up and down by 0.2, taking 0.3 s each way.
			levelUpText.addAction(Actions.sequence(Actions.delay(0.3f),
					Actions.scaleBy(100f, 100f), Actions.show(),
					Actions.scaleBy(-100f, -100f, 0.5f), Actions.repeat(4,
							Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 0.3f),
									Actions.scaleBy(-0.2f, -0.2f, 0.3f)))));
			super.skillWantLevelUp();
		};

		public void givingXPOver() {

			skillFusionUpgrade.setPaused(true);

			advancePrompt.show(callback2);

			super.givingXPOver();
		};
	};

	public MenuPowerGraphical(MenuPower menuPower) {
		this.menuPower = menuPower;
		this.mainMenu = menuPower.getMainMenu();
		this.skillFusionUpgrade = menuPower.getSkillFusionUpgrade();
		StageController control = mainMenu.getControl();
		control.addActor(group);
		control.addActor(advancePrompt.getGroup());
		// The bar starts from the upgrade's current XP, is 290 by 6, and sits at (30, 300) inside
		// this screen's group.
		ResourceBar skillProgressBar = new ResourceBar(
				skillFusionUpgrade.getCurrentXP(), "bar");
		skillProgressBar.setColor(MyResourcesLD.levelUpColor);
		skillProgressBar.setDesiredWidth(290);
		skillProgressBar.setDesiredHeight(6);
		skillProgressBar.adjustBars();
		skillProgressBar.bind(group, mainMenu.getControl());
		skillProgressBar.getDeform().setSpeedOfChange(100);
		skillProgressBar.getGroup().setPosition(30, 300);

		group.setVisible(false);
		

		levelUpText = new FontActor();
		MyResourcesLD.putInFont(28, levelUpText);
		levelUpText.setShadow(true);
		levelUpText.setText(MainMenuTexts.levelUpSkill());
		levelUpText.setPosition(160, 180);
		levelUpText.setAlignement(Align.center);
		levelUpText.setColor(MyResourcesLD.redText2);

		levelUpText.setVisible(false);
		group.addActor(levelUpText);
	}

	protected void leave() {
		
		// Removing the listener before the fade stops the upgrade from calling back into this
		// screen once it is closing.
		skillFusionUpgrade.removeListener(listenerSkillFusion);
		
		GUICommons.getInstance().longFadeOut(mainMenu.getControl(), end);
	}

	public void enter(int mode) {

		mainMenu.hideReturnButton();
		mainMenu.showMainMenu(false);
		levelUpText.setVisible(false);
		if (mode == UPGRADEEFFECT) {
			group.setVisible(true);
			skillFusionUpgrade.addListener(listenerSkillFusion);
			SkillBean mainSkill = skillFusionUpgrade.getFirstSkill();
			Array<SkillBean> toUpgrade = skillFusionUpgrade.getSkillsBeingAdded();
			// One button for the main skill plus one for each added skill.
			activeButtons(toUpgrade.size+1);
			MenuSkillButton mainSkillFront = skillButtons.get(0);
			mainSkillFront.getGroup().setVisible(true);
			int mainX = 140;
			int mainY = 220;
			mainSkillFront.getGroup().setPosition(mainX, mainY);
			mainSkillFront.nameAndColor(mainSkill.getId());
			for (int i = 0; i<toUpgrade.size; i++)
			{
				MenuSkillButton skillButton = skillButtons.get(i+1);
				skillButton.nameAndColor(toUpgrade.get(i).getId());
				// start at a random offset around the main skill, then fly into it
				int altX = MathUtils.random(20)+90;
				int altY = MathUtils.random(20)+90;
				if (MathUtils.randomBoolean()) altX*=-1;
				if (MathUtils.randomBoolean()) altY*=-1;
				skillButton.getGroup().setPosition(mainX+altX, mainY+altY);
				// Each added skill fades in at its offset, then moves onto the main skill while
				// fading out over 1 s, and is then hidden.
				skillButton.getGroup().addAction(Actions.sequence(Actions.alpha(0), Actions.show(), Actions.alpha(1),
						Actions.parallel(Actions.moveTo(mainX, mainY, 1f), 
								Actions.fadeOut(1f)),Actions.hide()));
				SoundPlaying.playSound("sound/powerattack2.wav");
				// Queued inside the loop, so one delayed startFusionXP is added per added skill,
				// each firing 0.4 s after the 1 s flight ends.
				mainSkillFront.getGroup().addAction(Actions.sequence(Actions.delay(1.4f),Actions.run(startFusionXP)));
			}
						
		}
	}

	/**
	 * Grows the button pool only as needed and reuses it across entries; the first i buttons are
	 * shown and the rest hidden, so a pool of 4 with i = 2 shows indexes 0 and 1.
	 */
	private void activeButtons(int i) {
		while (skillButtons.size<i){
			MenuSkillButton skillButton = new MenuSkillButton();
			skillButtons.add(skillButton);
			group.addActor(skillButton.getGroup());
		}
		for (int j = 0 ; j<skillButtons.size; j++){
			skillButtons.get(j).setVisible(j < i);
		}
	}


	public void setEndRunnable(Runnable middleEnd) {
		this.middleEnd = middleEnd;
	}

}
