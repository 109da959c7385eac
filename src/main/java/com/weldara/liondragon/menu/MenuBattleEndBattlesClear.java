/*
 * Shows the reward panel for clearing a battle group. On entry it grants one extra maximum stamina
 * and a fixed amount of virtual currency, animates the texts and crystal in, and launches
 * fireworks. It then hands its end callback to the owning MenuBattleEnd's advance prompt. The
 * owner reads wantShow to decide whether to enter and supplies the end callback, which calls
 * leave.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.weldara.liondragon.FireWorksSummoner;
import com.weldara.liondragon.GameLD;
import com.weldara.liondragon.MyResourcesLD;

import ralronor.GUICommons;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.SoundPlaying;
import reusable.experimental.SpriteActor;
import reusable.logic.GenericCallback;

import stamina.StaminaSystem;

import virtualCurrency.VirtualCurrency;

public class MenuBattleEndBattlesClear {
	Group group = new Group();
	private FontActor header;
	private boolean wantShow;
	private FontActor staminaText;
	private FontActor currencyText;
	StringBuilder stringBuilder = new StringBuilder();
	GenericCallback battlesClearEnd;
	FireWorksSummoner fireWorks = new FireWorksSummoner();
	private SpriteActor crystal;
	/**
	 * Currency granted on each entry; the currency line also shows it as "+50".
	 */
	private static final int CURRENCYPERDUNGEON = 50;
	private MenuBattleEnd menuBattleEnd;
	

	public MenuBattleEndBattlesClear(MenuBattleEnd menuBattleEnd) {
		this.menuBattleEnd = menuBattleEnd;
		FontActor fontActor;
		int topY =  230;
		// Lays out three texts: i=0 is the header at x 319, y 230; i=1 is currency at y 230-57 =
		// 173; i=2 is stamina at y 230-114+10 = 126, since the i/2 term adds 10 only for i=2.
		for (int i =0; i<3; i++){
			fontActor = new FontActor();
			float fontSize = 18;
			int y = topY-i*57+i/2*10;
			int x = 60;
			if (i==0){
				header = fontActor;
				header.setColor(MyResourcesLD.redText2);
				x = 319;
				fontSize =24;
				fontActor.setAlignement(Align.right);
			}
			if (i==1){
				currencyText = fontActor;
				currencyText.setText("+"+CURRENCYPERDUNGEON);
			}
			if (i==2){
				x=10;
				staminaText = fontActor;
				staminaText.setText("Max Stamina +1");
			}
			fontActor.setX(x);
			fontActor.setY(y);
			MyResourcesLD.putInFont(fontSize, fontActor);
			fontActor.setShadow(true);
			group.addActor(fontActor);
		}
		crystal = AssetManagerMaster.getInstance().getSpriteActor("outbattle/crystal");
		crystal.setScale(0.33f);
		crystal.setY(160);
		group.addActor(crystal);

		group.setVisible(false);
	}

	public Group getGroup() {
		return group;
	}

	public boolean wantShow() {
		return wantShow;

	}
	public void setWantShow(boolean wantShow) {
		this.wantShow = wantShow;
	}

	/**
	 * Each call grants the rewards again, so the owner enters only while wantShow is true;
	 * clearing it first makes the owner's next check skip this panel.
	 */
	public void enter() {
		wantShow = false;
		SoundPlaying.playSound("sound/goodthing.wav");
		StaminaSystem stamina = GameLD.getGameInstance().getStamina();
		stamina.addMaxValue(1);
		VirtualCurrency.getInstance().addCurrency(CURRENCYPERDUNGEON);
		GUICommons.getInstance().slideFromLeft(header,0,0.4f);
		GUICommons.getInstance().slideFadeInShowRight(staminaText, 0.4f, 0.4f);
		GUICommons.getInstance().slideFadeInShowRight(currencyText, 0.4f, 0.8f);
		GUICommons.getInstance().slideFadeInShowRight(crystal, 0.4f, 0.8f);
		GUICommons.getInstance().fadeInAndOut(staminaText);
		GUICommons.getInstance().fadeInAndOut(currencyText);
		GUICommons.getInstance().fadeInAndOut(crystal);
		GUICommons.getInstance().slideInHorizontalShow(group, 0);
		group.setVisible(true);
		
		fireWorks.summonFireWorks(0.7f);
		// The prompt appears after 3 s; if battlesClearEnd was never set, the pending callback is
		// null and the owner's listener ignores taps.
		menuBattleEnd.showAdvancePrompt(3f, battlesClearEnd);
	}
	public void setHeader(String text) {
		// delete clamps its end to the current length, so this empties the builder for any earlier
		// header up to 100 characters. The header is then rebuilt as the text, a space and the
		// clear-group suffix.
		stringBuilder.delete(0, 100);
		stringBuilder.append(text);
		stringBuilder.append(' ');
		stringBuilder.append(MainMenuTexts.clearGroup());
		header.setText(stringBuilder.toString());
	}
	public void setBattlesClearEnd(GenericCallback battlesClearEnd) {
		this.battlesClearEnd = battlesClearEnd;
	}
	public void leave() {
		GUICommons.getInstance().slideOutHorizontalHide(group);
		
	}

}
