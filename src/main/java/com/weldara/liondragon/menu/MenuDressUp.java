/*
 * Appearance editor for the current character. Eight buttons each apply one DressupGuide change to
 * the DressupUnit loaded from persistent data, then update redresses both the preview bone actor
 * and the HUD bone actor from that unit. enter reloads the unit, hides the done button and slides
 * the group in; showDone reveals that button with its callback, and leave slides the group out.
 * setBoneHUD has to be called before the first enter, because update dresses boneActorHUD.
 */
package com.weldara.liondragon.menu;

import belviTo.BoneActor;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.weldara.liondragon.Bones;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.dressup.DressupGuide;
import com.weldara.liondragon.dressup.DressupMaster;
import com.weldara.liondragon.dressup.DressupUnit;
import com.weldara.liondragon.persistence.PersistentDataHandler;

import ralronor.GUICommons;

import reusable.experimental.FontActor;
import reusable.logic.GenericCallback;

import obraBex.EnterLeave;

public class MenuDressUp  {
	private GenericCallback doneCallback;
	Group group = new Group();
	private MenuSimpleButton doneButton;
	EnterLeave enterLeave = new EnterLeave() {
		@Override
		public void leaveAction() {
			
			MenuDressUp.this.leave();
			super.leaveAction();
		}
		
		@Override
		public void enterAction() {
			MenuDressUp.this.enter();
			super.enterAction();
		}
	};

	/**
	 * With buttonY 135 and a 25 px step, a 0 puts a button at y 135 and a 2 at y 85, so even
	 * indices are on top and odd ones below.
	 */
	int[] lineButtonPosition = new int[] {
			0, 2, 0, 2, 0, 2, 0, 2,
	};
	/**
	 * Column per button, used for x: 12, 85, 158 or 231; each column pairs a change with its color
	 * change, for example index 3 is at x 85, y 85.
	 */
	int[] rowButtonPosition = new int[] {
			0, 0, 1, 1, 2, 2, 3, 3,
	};
	Array<MenuSimpleButton> buttons = new Array<MenuSimpleButton>();
	private BoneActor boneActor;
	DressupUnit unit;
	private BoneActor boneActorHUD;
	MainMenu mainMenu;
	private DressupGuide guide;
	public MenuDressUp(MainMenu mainMenu) {
		// Needs at least eight names, in the same order as the cases of buttonPress.
		String[] dressButtonNames = MainMenuTexts.getDressButtons();
		this.mainMenu = mainMenu;
		// add buttons
		int buttonY = 135;  
		for (int i = 0; i <lineButtonPosition.length; i++) {
			int buttonhought = 25;
			int buttonwidth = 73;
			int width = 12; 
			float x = (rowButtonPosition[i]*buttonwidth)+width;
			float y = buttonY-(lineButtonPosition[i]*buttonhought); 
			MenuSimpleButton menuSimpleButton = MenuSimpleButton.createSimpleButton();
			group.addActor(menuSimpleButton.getGroup());
			menuSimpleButton.setText(dressButtonNames[i]);
			menuSimpleButton.getGroup().setPosition(x, y);
			// Final copy of the loop index for the listener.
			final int buttonIndex = i;
			menuSimpleButton.getButton().addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent e, float x, float y) {
					buttonPress(buttonIndex);
					super.clicked(e, x, y);
				}
				
			});
			
		}
		
		
		doneButton = MenuSimpleButton.createSimpleButton();
		doneButton.setSize(MenuRegularButtons.buttonWidth, MenuRegularButtons.buttonHeight);
		doneButton.setText(MainMenuTexts.done());
		group.addActor(doneButton.getGroup());
		// Hidden until showDone is called; enter hides it again.
		doneButton.getGroup().setVisible(false);
		doneButton.getGroup().setPosition(33, 30);
		doneButton.getButton().addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent e, float x, float y) {
				// Set by showDone, which also reveals this button.
				doneCallback.callBack();
				super.clicked(e, x, y);
			}
		});
		mainMenu.getControl().addActor(group);
		boneActor = Bones.getInstance().getBasicBoneActor();
		boneActor.bind(mainMenu.getControl(), group);
		boneActor.setPosition(130, 235);
		boneActor.setScale(0.7f);
		// Loops the "still4" animation for the preview.
		boneActor.animationWith("still4").setActive(true);
		boneActor.animationWith("still4").setLoop(true);
		boneActor.setSkin("normalskin");
		boneActor.showAllSlots();

		guide= new DressupGuide();
		// Hidden until enter.
		group.setVisible(false);
		
		FontActor instruction = new FontActor();
		MyResourcesLD.putInFont(18, instruction);
		instruction.setShadow(true);
		instruction.setAlignement(Align.center);
		instruction.setPosition(160, 375);
		instruction.setText(MainMenuTexts.appearanceInstru());
		group.addActor(instruction);
	}  

	/**
	 * Maps the button index to one guide change; an index outside 0 to 7 changes nothing but still
	 * runs update.
	 */
	protected void buttonPress(int i) {
		switch (i) {
		case 0:
			guide.changeHairStyle();
			break;
		case 1:
			guide.changeHairColor();
			break;
		case 2:
			guide.alternateShirt();
			break;
		case 3:
			guide.changeShirtColors();
			break;	
		case 4:
			guide.alternatePants();
			break;
		case 5:
			guide.changePantsColors();
			break;
		case 6:
			guide.alternateSkinColor();
			break;
		case 7:
			guide.changeEyeColor();
			break;
		}
		update();
	}

	/**
	 * The guide updates first, then both actors are dressed from the same unit, so preview and HUD
	 * match.
	 */
	private void update() {
			guide.update();
			DressupMaster.getInstance().dressUp(boneActor, unit);
			DressupMaster.getInstance().dressUp(boneActorHUD, unit);
	}

	private void test() { 
		enter();
	} 

	public void enter() {
		doneButton.getGroup().setVisible(false);
		mainMenu.setHeadlineText("Change Appearance");
		group.setVisible(true);
		// The unit is fetched again each time, so another current character is picked up.
		unit = PersistentDataHandler.getPersDataLD().getCurrentChara().getDressUp();
		// The guide gets the unit before update uses it.
		guide.setCurrentUnit(unit);
		update();
		GUICommons.getInstance().slideInHorizontalShow(group, 0);
	}

	public EnterLeave getEnterLeave() {
		return enterLeave;
		
	}

	public void showDone(GenericCallback genericCallback) {
		doneCallback = genericCallback;
		MenuDressUp.this.doneButton.getGroup().setVisible(true);
	}

	public void leave() {
		GUICommons.getInstance().slideOutHorizontalHide(group);
	}

	public void setBoneHUD(BoneActor boneActorHUD) {
		this.boneActorHUD = boneActorHUD;
	}
}
