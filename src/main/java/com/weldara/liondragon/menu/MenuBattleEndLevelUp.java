/*
 * Shows a level-up banner over the battle-end screen. enter reveals the group, sets off fireworks
 * and a delayed sound, and zooms the header in and pulses it. It then asks MenuBattleEnd for an
 * advance prompt that runs the given callback.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.weldara.liondragon.FireWorksSummoner;
import com.weldara.liondragon.MyResourcesLD;

import reusable.experimental.FontActor;
import reusable.experimental.SoundPlaying;
import reusable.logic.GenericCallback;

public class MenuBattleEndLevelUp {
	private FontActor header;
	Group group = new Group(); 
	FireWorksSummoner fireWorksSummoner  = new FireWorksSummoner();
	GenericCallback callbackOver;
	MenuBattleEnd menuBattleEnd;
	public MenuBattleEndLevelUp(MenuBattleEnd menuBattleEnd) {
		this.menuBattleEnd = menuBattleEnd;
	}
	public Group createGroupLevelUp(Group group) {
		// Adds this panel's own group to the given parent; the parameter shadows the field, hence
		// this.group.
		group.addActor(this.group);
		header = new FontActor();
		MyResourcesLD.putInFont(28, header);
		header.setShadow(true);
		header.setText(MainMenuTexts.levelUpHeader());
		header.setPosition(160, 250);
		header.setAlignement(Align.center);
		header.setColor(MyResourcesLD.redText2);
		this.group.addActor(header);
		this.group.setVisible(false);
		return this.group;
	}

	public void enter(GenericCallback callbackOver) {
		header.setVisible(false);
		group.setVisible(true);
		float delay = 0.11f;
		fireWorksSummoner.summonFireWorks(0.8f);
		SoundPlaying.playSoundDelay("sound/goodthing.wav", 0.6f);
		// After 0.3 s the hidden header is scaled up by 100 at once, shown, and shrunk back by 100
		// over 0.5 s. It then pulses four times for 0.6 s each, about 3.2 s in all.
		header.addAction(Actions.sequence(
				Actions.delay(0.3f),
				Actions.scaleBy(100, 100),
				Actions.show(),
				Actions.scaleBy(-100, -100,0.5f),

				Actions.repeat(4, Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 0.3f), Actions.scaleBy(-0.2f, -0.2f, 0.3f)))
				));
		// The prompt appears at 1.4 + 0.11 = 1.51 s, before the pulsing ends.
		menuBattleEnd.showAdvancePrompt(1.4f+delay, callbackOver);
	}
	public void setMenuBattleEnd(MenuBattleEnd menuBattleEnd) {
		this.menuBattleEnd = menuBattleEnd;
	}
	public void hide() {
		group.setVisible(false);
	}


}
