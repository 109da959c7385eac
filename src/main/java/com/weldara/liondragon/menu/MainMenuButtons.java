/*
 * Builds the bottom bar of main-menu buttons, one per MainMenuOptions constant, each a group
 * holding a button, an icon, a label and a hidden counter badge that later code finds by actor
 * name. setControl must come before createMainMenu, which adds the bar to that stage and sizes it
 * from the stage width; the callback must be set before the first press. A press reports the
 * button's index, which is the enum ordinal, to the callback and to tracking. setRedText shows or
 * hides a count on one button's badge.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.TrackingLD;

import ralronor.GUICommons;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;
import reusable.logic.GenericCallback;

public class MainMenuButtons {
	
	
	private static final int MAINBUTTONWIDTH = 60;
	private StageController control;
	GenericCallback genericCallback;
	private String[] mainMenuButtonNames;
	Group group = new Group();
	/**
	 * Indexed in enum order, so the icons line up with BATTLE, POWER, FIGHTER, OPTIONS.
	 */
	private String[] textureIconNames = {"outbattle/iconbattle", "outbattle/iconpower",
			  "outbattle/iconfighter", "outbattle/iconoptions"};
	/**
	 * Filled only by createMainMenu, so setRedText needs that to have run first.
	 */
	Group[] buttons = new Group[MainMenuOptions.values().length];
	
	public  enum MainMenuOptions {
		BATTLE,
		POWER,
		FIGHTER,
		OPTIONS,
	}
	
	void createMainMenu() {
		mainMenuButtonNames = MainMenuTexts.getMainMenuButtons();
		
		control.addActor(group);
		int numberMainMenu = MainMenuOptions.values().length;
		
		int menuY = 3;
		group.setPosition(35, menuY);
		
		
		// On a 320-wide stage: menuWidth = 320 - 10 - 60 = 250 and distanceX = 250 / 3 ≈ 83.3, so
		// buttons sit at x -30, 53.3, 136.7 and 220 inside the group. With the group offset of 35
		// the last one spans 255 to 315.
		float menuWidth = control.getWidth() - 10 - MAINBUTTONWIDTH;
		float distanceX = menuWidth / (numberMainMenu-1);
		
		
		
		for (int i = 0; i < numberMainMenu; i++) {
			final Group mainMenuButton = createMainMenuButton();
			buttons[i] = mainMenuButton;
			mainMenuButton.setPosition(i*distanceX-30, 0);
			group.addActor(mainMenuButton );
			
			FontActor findActor = mainMenuButton.findActor("text");
			// mainMenuButtonNames needs at least one entry per enum constant.
			findActor.setText(mainMenuButtonNames[i].toUpperCase());
			SpriteActor imageActor = mainMenuButton.findActor("image");
			// The icon is added after the button and so is hit-tested first; disabling it lets
			// touches reach the button.
			imageActor.setTouchable(Touchable.disabled);
			
			imageActor.setRegion(AssetManagerMaster.getInstance().getTextureRegion(textureIconNames[i]));
			
			final int index = i;
			
			Button button = mainMenuButton.findActor("button");
			
			button.addListener(new ClickListener(){
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					System.out.println("button " + index);
					TrackingLD.getInstance().event(TrackingLD.TrackEvents.MAINMENUPRESS, index+"");
					
					genericCallback.callBack(index);
					return super.touchDown(event, x, y, pointer, button);
				}
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
				}
			});
			imageActor.centerIn(30, 35);
			
		
			
		}
		
		
	}
	
	private Group createMainMenuButton() {
		
		Group group = new Group();
		
		Button button = MyResourcesLD.getMainMenuButton();
		button.setSize(MAINBUTTONWIDTH, MAINBUTTONWIDTH);
		button.setName("button");
		group.addActor(button);
		
		SpriteActor image = new SpriteActor();
		image.setSprite(new Sprite());
		image.setName("image");
		group.addActor(image);
		
		image.setScale(0.333f);
		
		FontActor fontActor = new FontActor(MyResourcesLD.getFont16());
		fontActor.setName("text");
		fontActor.setAlignement(Align.center);
		fontActor.setColor(MyResourcesLD.redText);
		
		
		// With a 60-wide button, x 30 centres the label horizontally.
		fontActor.setPosition(30,20);
		
		fontActor.setShadow(true);
		
	
		
		group.addActor(fontActor);
		
		// Badge font, scaled by 0.625, sits near the button's top-right corner and stays hidden
		// until setRedText gets a positive number.
		FontActor fontActor2 = new FontActor(MyResourcesLD.getFont32());
		fontActor2.setScale(0.625f);
		fontActor2.setName("text2");
		fontActor2.setAlignement(Align.center);
		fontActor2.setColor(Color.RED);
		
		fontActor2.setPosition(40, 50);
		
		fontActor2.setShadow(true);
		
		group.addActor(fontActor2);
		fontActor2.setVisible(false);
		GUICommons.getInstance().fadeInAndOut(fontActor2);
		return group;
	}

	public void setControl(StageController control) {
		this.control = control;
	}

	public void setGenericCallback(
			GenericCallback genericCallback) {
		this.genericCallback = genericCallback;
	}

	public void hide() {
		group.setVisible(false);
	}

	public void show(boolean b) {
		group.setVisible(b);
	}

	/**
	 * buttonId is an enum ordinal. A positive number clears the text and writes the number at
	 * position 0; zero or a negative value hides the badge.
	 */
	public void setRedText(int buttonId, int number) {
		FontActor findActor = buttons[buttonId].findActor("text2");
		if(number>0){
			findActor.getText().allEmpty();
			findActor.getText().insertNumber(0, number);
			findActor.setVisible(true);
		}else{
			findActor.setVisible(false);
		}
	}
}
