/*
 * Shows a screen announcing newly unlocked power packs. A listener on the UnlockableSystem fills
 * one text line per unlocked id, then leaves every open menu and enters this screen's enterLeave.
 * Entering hides the main menu, plays fireworks and a sound, and slides the group in; the done
 * button calls mainMenu.leave.
 */
package com.weldara.liondragon.menu.power;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.weldara.liondragon.FireWorksSummoner;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.menu.MainMenu;
import com.weldara.liondragon.menu.MainMenuTexts;
import com.weldara.liondragon.menu.MenuRegularButtons;
import com.weldara.liondragon.menu.MenuSimpleButton;
import com.weldara.liondragon.skills.SkillBuy;

import ralronor.GUICommons;

import reusable.experimental.FontActor;
import reusable.experimental.SoundPlaying;
import reusable.experimental.StageController;
import reusable.logic.UnlockableSystem;

import obraBex.EnterLeave;

public class MenuPowerNewBuyable {


	Group group = new Group();

	/**
	 * Pool of line actors, grown on demand and reused across batches.
	 */
	Array<FontActor> packs = new Array<FontActor>(); 

	public EnterLeave enterLeave = new EnterLeave() {
		@Override
		public void enterAction() {
			fireWorksSummoner.summonFireWorks();
			SoundPlaying.playSound("sound/goodthing.wav");
			mainMenu.showMainMenu(false);
			GUICommons.getInstance().slideFadeInShowRight(group,0.4f, 0);
			mainMenu.regularButtonsSlideOff();
			
			
			super.enterAction();
		}

		@Override
		public void leaveAction() {
			mainMenu.showMainMenu(true);
			GUICommons.getInstance().slideOutHorizontalHide(group);
		}
	};
	FireWorksSummoner fireWorksSummoner = new FireWorksSummoner();
	private MainMenu mainMenu;
	private StageController control;
	UnlockableSystem unlockableSystem;


	public MenuPowerNewBuyable(UnlockableSystem allUnlockableSystem, MainMenu mainMen) {
		this.unlockableSystem = allUnlockableSystem;
		mainMenu = mainMen;
		this.control = mainMenu.getControl();
		control.addActor(group);
		group.setVisible(false);
		createHeader();
		unlockableSystem.addListener(new UnlockableSystem.LockListener(){
			@Override
			public void unlockBatch(IntArray unlockeds) {
				// Grows the pool to the batch size, then shows and labels the first unlockeds.size
				// lines and hides any lines left over from a larger earlier batch.
				while (packs.size<unlockeds.size){
					packs.add(createNewFontActor(packs.size));
				}
				for (int i = 0; i<packs.size; i++){
					packs.get(i).setVisible(unlockeds.size>i);
					if (unlockeds.size>i)
					packs.get(i).setText(MainMenuTexts.buyPowerText(SkillBuy.Buyables.values()[unlockeds.get(i)]));
				}
				// leaveAll runs before enter, so the announcement replaces whatever menu was open.
				mainMenu.leaveAll();
				mainMenu.enter(enterLeave);
				super.unlockBatch(unlockeds);
			}

		});
		MenuSimpleButton doneButton = MenuSimpleButton.createSimpleButton();
		doneButton.setSize(MenuRegularButtons.buttonWidth, MenuRegularButtons.buttonHeight);
		doneButton.setText(MainMenuTexts.returnButton());
		group.addActor(doneButton.getGroup());
		// The done button sits near the bottom-left, below the pack lines.
		doneButton.getGroup().setPosition(33, 30);
		doneButton.getButton().addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mainMenu.leave();
				super.clicked(event, x, y);
			}
		});
	}

	private void createHeader() {
		FontActor fA = new FontActor();
		fA.setShadow(true);
		MyResourcesLD.putInFont(30, fA);
		fA.setAlignement(Align.center);
		fA.setPosition(160, 340);
		fA.setColor(MyResourcesLD.lightBlueText);
		fA.setText("New Power Pack!");
		group.addActor(fA);
	}

	protected FontActor createNewFontActor(int id) {
		FontActor fA = new FontActor();
		fA.setShadow(true);

		MyResourcesLD.putInFont(28, fA);
		fA.setAlignement(Align.center); 
		// Lines step down by 40 from y 300, under the header at 340: ids 0, 1 and 2 sit at 300,
		// 260 and 220.
		fA.setPosition(160, 300-id*40);
		group.addActor(fA);
		fA.setColor(MyResourcesLD.redText2);
		return fA;
	}

}
