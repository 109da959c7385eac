/*
 * Builds the welcome screen: two greeting lines, a daily bonus button with a crystal icon, and a
 * hidden line announcing the next bonus. Entering slides the group in and fades each greeting in
 * with a staggered delay; leaving slides the group out. The button stays disabled until
 * setDailyBonus supplies a DailyBonus, whose listener then keeps the button state and the
 * next-bonus text in step. A click applies the bonus, shows a toast with the amount and reveals
 * the next-bonus text.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.weldara.liondragon.MyResourcesLD;

import ralronor.GUICommons;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.SpriteActor;
import reusable.logic.ToastSystem;

import obraBex.EnterLeave;

import virtualCurrency.DailyBonus;

public class MenuInitial {
	Group group = new Group();
	EnterLeave enterLeave = new EnterLeave() {
		
		public void enterAction() {
			GUICommons.getInstance().slideInHorizontalShow(group, 0);
			for (int i = 0; i < fontAs.length; i++)
			{
				// The delay grows by 0.4 for each index, so the first greeting uses 0.2 and the
				// second uses 0.6.
				GUICommons.getInstance().slideFadeInShowRight(fontAs[i], 0.3f, 0.2f + i * 0.4f);
			}
			super.enterAction();
		};
		
		public void leaveAction() {
			GUICommons.getInstance().slideOutHorizontalHide(group);
		}
		
	};
	private FontActor[] fontAs = new FontActor[2];
	private FontActor nextBonusText;
	private DailyBonus dailyBonus;
	private MenuSimpleButton dBonusButton;
	
	public MenuInitial() {
		for (int i = 0; i < 2; i++)
		{
			FontActor fa  = new FontActor();
			fontAs[i]= fa;
			fa.setAlignement(Align.center);
			fa.setX(160);
			
			// Both greetings are centred on x 160, at y 320 and y 120.
			fa.setY(320-i*200);
			fa.setShadow(true);
			if (i==0)
			{
				fa.setText("Welcome back, Fighter!");
				MyResourcesLD.putInFont(25, fa);		
			}
			if (i==1)
			{
				fa.setText("Tap Battle to start a fight!");
				fa.setColor(MyResourcesLD.redText2);
				MyResourcesLD.putInFont(28, fa);
			}
			group.addActor(fa);
			// The group starts hidden, and enterAction's slide-in shows it.
			group.setVisible(false);
		}
		
		nextBonusText  = new FontActor();
		nextBonusText.setPosition(160, 180);
		nextBonusText.setAlignement(Align.center);
		MyResourcesLD.putInFont(22, nextBonusText);
		group.addActor(nextBonusText);
		
		

		
		// Stays hidden until the first bonus is claimed in this session.
		nextBonusText.setVisible(false);
		
		dBonusButton= MenuSimpleButton.createSimpleButton();
		group.addActor(dBonusButton.getGroup());
		dBonusButton.setSize(MenuRegularButtons.buttonWidth, MenuRegularButtons.buttonHeight);
		// Centres the button on a 320-wide layout: (320 - 253) / 2 gives 33 with integer division.
		dBonusButton.getGroup().setPosition((320-MenuRegularButtons.buttonWidth)/2, 200);
		
		dBonusButton.setText("Daily Bonus");
		dBonusButton.getFontActor().setScale(dBonusButton.getFontActor().getScaleX() * 1.3f);
		
		// Remains disabled until setDailyBonus calls updateBonusButton, which enables it only when
		// canGetBonus is true.
		dBonusButton.enable(false);
		
		dBonusButton.getButton().addListener(new ClickListener () {
			public void clicked(InputEvent event, float x, float y) {
				// A click does nothing when no DailyBonus has been set yet.
				if (dailyBonus!= null)
				{
					int applyBonus = dailyBonus.applyBonus();
					
					ToastSystem.getInstance().message("Daily bonus for today: " + applyBonus);
					updateBonusButton();
					nextBonusText.setVisible(true);
					
				}
				super.clicked(event, x, y);
			};
		});
		
		SpriteActor spriteCrystal = AssetManagerMaster.getInstance().getSpriteActor("outbattle/crystal");
		spriteCrystal.setScale(0.33f);
		dBonusButton .getGroup().addActor(spriteCrystal);
		int secondaryX = 190;
		spriteCrystal.setPosition(secondaryX, 10);
		
		
	}

	public Group getGroup() {
		return group;
	}
	
	public EnterLeave getEnterLeave() {
		
		return enterLeave;
	}

	/**
	 * Stores the bonus and subscribes to its changes, then refreshes once immediately so the
	 * button matches the current state.
	 */
	public void setDailyBonus(DailyBonus dailyBonusC) {
		this.dailyBonus = dailyBonusC;
		// refresh the button whenever the bonus state changes
		dailyBonusC.addListener(new DailyBonus.DailyBonusLis () {
			public void changed() {
				updateBonusButton();
				super.changed();
			}
		});
		updateBonusButton();
		
	}
	/**
	 * Needs dailyBonus to be non-null, so it is only reached after setDailyBonus.
	 */
	private void updateBonusButton() {
		dBonusButton.enable(dailyBonus.canGetBonus());
		nextBonusText.setText("Tomorrow: " + dailyBonus.getCurrentBonus() + " Crystals!");
	}
}
