/*
 * Shows stamina as a bar and three texts in one group: a label, a "current/max" value and a
 * recharge countdown. A listener on the stamina system calls update whenever stamina or charged
 * seconds change. The constructor also calls update once, so the texts are filled before any
 * change arrives.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.weldara.liondragon.MyResourcesLD;

import reusable.experimental.FontActor;
import reusable.experimental.ResourceBar;
import reusable.experimental.StageController;
import reusable.experimental.StringNumber;

import stamina.StaminaListener;
import stamina.StaminaSystem;

public class StaminaVisualization {
	Group group = new Group();
	StaminaSystem staminaSystem;
	/**
	 * Indices into texts; index 0 is the static label.
	 */
	private static final int CHARGINGTIME = 2;
	private static final int STAMINAVALUE = 1;
	FontActor[] texts = new FontActor[3];
	ResourceBar resourceBar;
	
	public StaminaVisualization(StaminaSystem staminaSystem,
			StageController controller2) {
		this.staminaSystem = staminaSystem;
		resourceBar  = new ResourceBar(staminaSystem.getStamina(),"bar");
		resourceBar.setDesiredHeight(4);
		resourceBar.setDesiredWidth(90);
		resourceBar.adjustBars();
		
		resourceBar.getGroup().setPosition(20,-20);
		resourceBar.bind(group, controller2);
		resourceBar.setColor(MyResourcesLD.staminaColor);
		staminaSystem.addListener(new StaminaListener(){
			@Override
			public void staminaChange(StaminaSystem staminaSystem) {
				update();
				super.staminaChange(staminaSystem);
			}
			@Override
			public void secondsChargedChanged(StaminaSystem staminaSystem) {
				update();
				super.secondsChargedChanged(staminaSystem);
			}
		});
		
		for(int i = 0; i < texts.length ; i++)
		{
			FontActor fontActor  = texts[i] = new FontActor();
			fontActor.setFont(MyResourcesLD.getFont16());
			// Integer division gives y 25 for indices 0 and 1 and y 41 for index 2, and only the
			// value text is shifted right, to x 56.
			int y = 25 + (i/2) * 16;
			int x = (i==STAMINAVALUE?56:0);
			fontActor.setColor(MyResourcesLD.staminaColor);
			if(i == 0)
			{fontActor.setText("Stamin");}
			if(i == 2)
			{
				// The countdown text starts with the characters "+1".
				StringNumber text = fontActor.getText();
				text.insertChar(0, '+');
				text.insertChar(1, '1');
			}
			fontActor.setPosition(x,y);
			group.addActor(fontActor);
		}
		
		
		group.addActor(resourceBar.getGroup());
		update();
	}


	protected void update() {
		int currentStamina = staminaSystem.getValue();
		
		
		
		FontActor staminaValue = texts[STAMINAVALUE];
		StringNumber text = staminaValue.getText();
		// The text is emptied first so old digits don't remain. The index returned by insertNumber
		// is used as the position just after the number: with 7 of 10, '/' goes at 1 and the
		// maximum at 2, giving "7/10".
		text.allEmpty();
		int insertNumber = text.insertNumber(0,currentStamina);
		text.insertChar(insertNumber, '/');
		text.insertNumber(insertNumber + 1, staminaSystem.getMaxValue());
		
		FontActor textTimeCharge = texts[CHARGINGTIME];
		// Remaining time is needed minus charged, e.g. 300 - 120 = 180 seconds. It is hidden once
		// stamina is full.
		textTimeCharge.insertSecondsToMinuSecs(staminaSystem.getSecondsNecessary() - staminaSystem.getSecondsCharged(),3);
		textTimeCharge.setVisible(!staminaSystem.getStamina().isFull());
	}


	public Group getGroup() {
		return group;
	}
}
