/*
 * Shows the player's crystal count as a crystal sprite at x 6 next to a right-aligned number in
 * one group. A currency listener rewrites the number on every change, and the constructor seeds it
 * with the current amount so it is right before the first change.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.weldara.liondragon.MyResourcesLD;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.SpriteActor;

import virtualCurrency.VirtualCurrency;
import virtualCurrency.VirtualCurrencyListener;

public class VirtualCurrencyVisualization {
	Group group = new Group();
	
	private FontActor currencyText = new FontActor(); 
	public VirtualCurrencyVisualization() {
		currencyText.setText("0");
		MyResourcesLD.putInFont(21,currencyText);
		currencyText.setY(19);
		currencyText.setAlignement(Align.right);
		
		SpriteActor spriteCrystal = AssetManagerMaster.getInstance().getSpriteActor("outbattle/crystal");
		spriteCrystal.setScale(0.33f);
		group.addActor(spriteCrystal);
		spriteCrystal.setX(6);
		group.addActor(currencyText);

		currencyText.setShadow(true);
		currencyText.setColor(MyResourcesLD.lightBlueText);
		
		
		
		
		
		VirtualCurrency.getInstance().addListener(new VirtualCurrencyListener() {

			@Override
			public void currencyChange(int currentCurrency) {
				update(currentCurrency);
				super.currencyChange(currentCurrency);
			}
			
		});
		update(VirtualCurrency.getInstance().getCurrentCurrency());
	}

	public Group getGroup() {
		return group;
	}

	/**
	 * Erasing first stops a shorter new number from leaving old digits behind, e.g. going from 150
	 * to 90.
	 */
	private void update(int currentCurrency) {
		currencyText.getText().eraseText();
		currencyText.getText().insertNumber(0, currentCurrency);
	}

}
