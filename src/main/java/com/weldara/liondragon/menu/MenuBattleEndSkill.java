/*
 * Presents awarded or bought skills as a grid of up to ten buttons, revealed one tap at a time.
 * Both entry points turn their source into a count and a list of skill ids and call showSkills,
 * which slides that many buttons in with names hidden. Each tap on the advance prompt runs
 * advance, which reveals the next button and re-arms the prompt. When none are left, it hides the
 * panel, resets the prize if one is set and calls the end callback given on entry.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.weldara.battleprize.BattlePrize;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.menu.power.MenuSkillButton;
import com.weldara.liondragon.skills.SkillBean;

import ralronor.GUICommons;

import reusable.experimental.FontActor;
import reusable.experimental.SoundPlaying;
import reusable.logic.GenericCallback;

public class MenuBattleEndSkill {
	Group group = new Group();
	MenuSkillButton[] skillButtons = new MenuSkillButton[10];
	/**
	 * Two rows of five.
	 */
	int buttonsPerLine = skillButtons.length/2;
	private int currentSkill;
	private FontActor header;
	private BattlePrize battlePrize;
	Group skillButtonGroup = new Group();
	MenuAdvancePrompt menuAdvancePrompt = new MenuAdvancePrompt();
	GenericCallback advance = new GenericCallback(){
		@Override
		public void callBack() {
			advance();
		}};
	GenericCallback end;
	
	public Group createGroup(){
		group.addActor(skillButtonGroup);
		group.addActor(menuAdvancePrompt.getGroup());
		header = new FontActor();
		MyResourcesLD.putInFont(28, header);
		header.setText(MainMenuTexts.newPowers());
		header.setColor(MyResourcesLD.redText2);
		header.setY(220);
		header.setX(310);
		header.setAlignement(Align.right);
		header.setShadow(true);
		group.addActor(header);
		for (int i = 0; i<skillButtons.length; i++){
			MenuSkillButton skillButton =  new MenuSkillButton();
			skillButtons[i] = skillButton;
			skillButtonGroup.addActor(skillButton.getGroup());
			// Buttons sit 61 px apart: button 7 is at x 2*61+5 = 127, y 1*61+60 = 121.
			int x = (int)((i%buttonsPerLine)*61f+5);
			int y = (int)((i/buttonsPerLine)*61f+60);
			skillButton.getGroup().setPosition(x,y);
			if (i%2==0){
				skillButton.showImage(false);
			}
		}
		group.setVisible(false);
		
		return group;
	}
	
	IntArray boughtIds = new IntArray();
	public void enterForBattlePrize(GenericCallback end){
		this.end = end;
		int numberSkillPrizes = battlePrize.getNumberSkillPrizes();
		// awardSkills must hold at least numberSkillPrizes ids, since showSkills reads one id per
		// shown button.
		IntArray awardSkills = battlePrize.awardSkills();
		showSkills(numberSkillPrizes, awardSkills);
	}
	public void enterWithArray(Array<SkillBean> lastBought, GenericCallback end) {
		this.end = end;
		
		// boughtIds is reused across calls. It is cleared here and read at once by showSkills.
		boughtIds.clear();
		for (int i = 0; i<lastBought.size; i++){
			int id = lastBought.get(i).getId();
			boughtIds.add(id);
		}
		showSkills(boughtIds.size,boughtIds);
	}
	private void showSkills(int numberSkillPrizes, IntArray awardSkills) {
		float wait;
		currentSkill = 0;
		GUICommons.getInstance().slideFromLeft(header,0,0.4f);
		group.setVisible(true);
		// Delay before the first prompt: three prizes give 3*0.2+0.6 = 1.2 s.
		wait = numberSkillPrizes*0.2f+0.6f;
		for (int i = 0; i<skillButtons.length; i++){
			skillButtons[i].setVisible(false);
			
			if (i < numberSkillPrizes){
				// Button i slides in after i*0.4+0.3 s, with its icon shown and its name hidden
				// until advance reveals it.
				GUICommons.getInstance().slideFadeInShowRight(skillButtons[i].getGroup(), 0.4f, i*0.4f+0.3f);
				skillButtons[i].showImage(true);
				skillButtons[i].showText(false);
				skillButtons[i].nameAndColor(awardSkills.get(i));
			}
		}
		if (numberSkillPrizes>=buttonsPerLine || numberSkillPrizes<=0){
			skillButtonGroup.setPosition(0,0);
		}
		showAdvancePrompt(wait);
	}
	private void showAdvancePrompt(float wait) {
		menuAdvancePrompt.show(advance, wait);
	}

	protected void advance() {
		// reveal the next awarded skill, or finish once all shown ones are revealed
		if (!((currentSkill >= skillButtons.length) || !skillButtons[currentSkill].getGroup().isVisible()) ){
			SoundPlaying.playSound("sound/goodthing.wav");
			// The icon grows and fades over 0.4 s, then is hidden, and its alpha and scale are
			// restored so the button can be reused on the next entry.
			skillButtons[currentSkill].getSpriteActor().addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.4f),Actions.scaleBy(2, 2, 0.4f)),
					Actions.hide(),
					Actions.fadeIn(0),
					Actions.scaleBy(-2, -2)
					));
			// The name fades in as the icon finishes.
			skillButtons[currentSkill].getFontActor().addAction(Actions.sequence(Actions.fadeOut(0),Actions.show(),Actions.delay(0.4f),Actions.fadeIn(0.4f)));
			// With three prizes, three taps reveal buttons 0 to 2, and the fourth stops at button
			// 3, which showSkills left hidden.
			currentSkill++;
			showAdvancePrompt(1.5f);
		}
		else {
			group.setVisible(false);
			if (battlePrize!=null){
				// The reset runs before end, so a caller that checks wantShow again, as
				// MenuBattleEnd does, sees the prize after the reset.
				battlePrize.reset();
			}
			end.callBack();
			
		}
	}

	public void setBattlePrize(BattlePrize battlePrize) {
		this.battlePrize = battlePrize;
	}

	public boolean wantShow() {
		// Requires setBattlePrize to have been called first.
		return battlePrize.getNumberSkillPrizes()>0;
	}

	public void hide() {
		group.setVisible(false);
	}

}
