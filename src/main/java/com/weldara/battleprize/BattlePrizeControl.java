/*
 * Builds the on-screen prize counter, an icon plus a number, and wires a BattlePrize into the
 * battle. It registers the prize with the battle's objects, resets it at each battle start, and
 * rewrites the number whenever the prize count changes.
 */
package com.weldara.battleprize;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.weldara.liondragon.BattleControl;
import com.weldara.liondragon.MyResourcesLD;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.SpriteActor;
import reusable.experimental.StringNumber;
import reusable.logic.GenericCallback;

public class BattlePrizeControl {
	Group group = new Group();
	BattlePrize battlePrize = new BattlePrize(); 
	public BattlePrizeControl(BattleControl battleControl)
	{
		
		// Field initializers run before the constructor body, so prizeQuantitiy is already created
		// here even though it is declared below.
		prizeQuantitiy.setFont(MyResourcesLD.getFont16());
		prizeQuantitiy.setPosition(268+12, 470-20);
		group.addActor(prizeQuantitiy);
		SpriteActor item;
		item = AssetManagerMaster.getInstance().getSpriteActor("powericon");
		group.addActor(item);
		item.setScale(0.2f);
		item.setPosition(255, 470-25);
		battleControl.getControl().addActor(group);
		battleControl.getObjects().setBattlePrize(battlePrize);
		battleControl.addListener(new BattleControl.BattleControlListener(){

			@Override
			public void battleStart() {
				battlePrize.reset();
				super.battleStart();
			}
			
		});
		
		// Must stay in the constructor, because reset and addPrize call this callback without a
		// null check.
		battlePrize.setCallbackChange(new GenericCallback(){

			@Override
			public void callBack() {
				StringNumber sn = prizeQuantitiy.getText();
				sn.allEmpty();
				// Rewrites the displayed digits from the current count after allEmpty on the same
				// text.
				sn.insertNumber(0, battlePrize.getNumberSkillPrizes());
				
				super.callBack();
			}
			
		});
	}
	private FontActor prizeQuantitiy = new FontActor();
	public BattlePrize getBattlePrize() {
		return battlePrize;
	}
}
