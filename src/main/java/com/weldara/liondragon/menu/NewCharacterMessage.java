/*
 * Builds a full-screen welcome message in a hidden group: three centred text lines, a dimmed beast
 * display and the character's bone actor, both bound to the control stage. enter loads the current
 * character's beast and dress-up from persistent data, shows the group and slides the texts in at
 * 1 s intervals, with the figures following after 1.5 s. A tap calls end, a plain GenericCallback
 * until setEnd replaces it, and leave hides the group.
 */
package com.weldara.liondragon.menu;

import belviTo.BoneActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.weldara.liondragon.BeastDisplay;
import com.weldara.liondragon.Bones;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.dressup.DressupMaster;
import com.weldara.liondragon.persistence.PersistentDataHandler;

import ralronor.GUICommons;

import reusable.experimental.FontActor;
import reusable.experimental.StageController;
import reusable.logic.GenericCallback;

public class NewCharacterMessage {
	Group group = new Group();
	private BeastDisplay beastDisplay;
	private BoneActor boneActorChara;
	private FontActor[] fontActors = new FontActor[3];
	/**
	 * The click listener reads this field at tap time, so a later setEnd still takes effect.
	 */
	GenericCallback end = new GenericCallback();

	public NewCharacterMessage(StageController control) {
		
		for (int i = 0; i < 3; i++) {
			FontActor fontActor = new FontActor();
			fontActors[i] = fontActor;
			fontActor.setAlignement(Align.center);
			fontActor.setX(160);
			int y = 430 - i * 105;
			fontActor.setShadow(true);
			if(i == 0)
			{
				fontActor.setText(MainMenuTexts.welcome());
				MyResourcesLD.putInFont(40, fontActor);
				fontActor.setColor(MyResourcesLD.redText2);
			}
			if(i == 1)
			{
				fontActor.setText(MainMenuTexts.welcome2());
				MyResourcesLD.putInFont(20, fontActor);
			}
			if(i == 2)
			{
				y = 60;
				// The prompt pulses in and out, drawn in black with no shadow.
				GUICommons.getInstance().fadeInAndOut(fontActor);
				fontActor.setColor(Color.BLACK);
				fontActor.setShadow(false);
				MyResourcesLD.putInFont(20, fontActor);
				fontActor.setText(MainMenuTexts.advancePrompt());
			}
			fontActor.setY(y);
			group.addActor(fontActor);

			// The 320x480 click area covers the screen, so any tap calls end.
			Actor clickArea = new Actor();
			clickArea.setSize(320, 480);
			clickArea.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					end.callBack();
					super.clicked(event, x, y);
				}
			});
			group.addActor(clickArea);

			group.setVisible(false);
		}

		beastDisplay = new BeastDisplay();
		BoneActor boneActor = beastDisplay.getBoneActor();
		// The beast and the character share position (160,150) and scale 0.33, and the beast is
		// drawn at alpha 0.6.
		boneActor.setPosition(160, 150);
		boneActor.bind(control, group);
		boneActor.setScale(0.33f);
		boneActor.getColor().a = 0.6f;
		beastDisplay.still();

		boneActorChara = Bones.getInstance().getBasicBoneActor();
		boneActorChara.bind(control, group);
		boneActorChara.setPosition(160, 150);
		boneActorChara.setScale(0.33f);
		boneActorChara.setSkin("normalskin");
		boneActorChara.showAllSlots();
	}


	public void enter() {
		// Needs a current character in persistent data, since its beast and dress-up are read
		// here.
		beastDisplay.changeMode(PersistentDataHandler.getPersDataLD()
				.getCurrentChara().getBeast());
		DressupMaster.getInstance().dressUp(boneActorChara,
				PersistentDataHandler.getPersDataLD().getCurrentChara()
						.getDressUp());
		group.setVisible(true);
		
		
		for(int i = 0; i < fontActors.length; i++)
			GUICommons.getInstance().slideFromLeft(fontActors[i],i * 1.0f,0.7f);
		float delay = 1.5f;
		GUICommons.getInstance().slideFromLeft(boneActorChara,delay,0.6f);
		GUICommons.getInstance().slideFadeInShowRight(beastDisplay.getBoneActor(),0.6f,delay );
	}

	public void setEnd(GenericCallback end) {
		this.end = end;
	}

	public void leave() {
		group.setVisible(false);
	}
}
