/*
 * Builds and refreshes a screen of the current character's stats: a dressed-up animated bone
 * figure beside right-aligned text lines for level, experience, HP, melee and long-range attack,
 * stamina and crystals. createGroup has to run before the screen is entered, because it fills the
 * texts array and creates the boneActor that enterAction and refreshStats use. On enter, the
 * headline is set, the group slides in, the figure is dressed from the persisted current character
 * and every text line is rebuilt. On leave, the group slides out. The texts array is indexed by
 * Stats ordinal, so the enum order drives both the lookup and the vertical layout.
 */
package com.weldara.liondragon.menu;

import belviTo.BoneActor;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.weldara.battledata.XPHandling;
import com.weldara.liondragon.Bones;
import com.weldara.liondragon.GameLD;
import com.weldara.liondragon.HeroStats;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.dressup.DressupMaster;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;

import ralronor.GUICommons;

import persistence.LevelUpBean;

import reusable.experimental.FontActor;

import virtualCurrency.VirtualCurrency;
import reusable.experimental.StageController;

import obraBex.EnterLeave;

import stamina.StaminaSystem;

public class MenuFighterStats {
	Group group = new Group();
	/**
	 * Holds one text per Stats constant, indexed by ordinal; the entries stay null until
	 * createGroup fills them.
	 */
	FontActor[] texts = new FontActor[Stats.values().length];
	EnterLeave enterLeave = new EnterLeave() {
		
		public void enterAction() {
			mainMenu.setHeadlineText("Fighter Stats");
			GUICommons.getInstance().slideInHorizontalShow(group, 0);
			
			
			DressupMaster.getInstance().dressUp(boneActor, PersistentDataHandler.getPersDataLD().getCurrentChara().getDressUp());
			// Rebuilt on every enter, so each line shows the character, hero stats, stamina and
			// currency values as they are when the screen opens.
			refreshStats();
			
			
			
		};	
		
		@Override
		public void leaveAction() {
			GUICommons.getInstance().slideOutHorizontalHide(group);
			super.leaveAction();
		}
	
	};
	private MainMenu mainMenu;
	private HeroStats heroStats;
	/**
	 * A single libGDX StringBuilder is reused for every line and cleared with delete before each
	 * line is appended.
	 */
	com.badlogic.gdx.utils.StringBuilder stringBuilder = new com.badlogic.gdx.utils.StringBuilder();
	private BoneActor boneActor;
	
	public MenuFighterStats(MenuFighter menuFighter) {
		mainMenu = menuFighter.getMainMenu();
		heroStats = GameLD.getGameInstance().getHeroStats();
	}

	protected void refreshStats() {
		CharacterBean currentChara = PersistentDataHandler.getPersDataLD().getCurrentChara();
		StaminaSystem stamina = GameLD.getGameInstance().getStamina();
		LevelUpBean levelUpBean = currentChara.getLevelUpBean();
		FontActor fontActor = getText(Stats.LEVEL);
		// +1 because levels are numbered starting from 0
		stringBuilder.delete(0, 100);
		
		// The shown level is the stored level plus one, so a stored level of 4 is displayed as the
		// level label followed by 5.
		stringBuilder.append(MainMenuTexts.level()).append(' ').append(levelUpBean.getLevel()+1);
		fontActor.setText(stringBuilder.toString());
		
		stringBuilder.delete(0, 100);
		fontActor = getText(Stats.EXP);
		// The XP value and maximum are cast to int, which truncates them: 12.7 of 50.0 is
		// displayed as "12/50".
		stringBuilder.append(MainMenuTexts.experience()).append(':').append(' ').append((int)XPHandling.getInstance().getCurrentCharaXP().getValue()
				).append('/').append((int)XPHandling.getInstance().getCurrentCharaXP().getMaxValue());
		
		fontActor.setText(stringBuilder.toString());
		
		stringBuilder.delete(0, 100);
		fontActor = getText(Stats.HP);
		stringBuilder.append("HP: ").append(heroStats.getHPHero());
		fontActor.setText(stringBuilder.toString());
		
		stringBuilder.delete(0, 100);
		fontActor = getText(Stats.ATTACKMELEE);
		stringBuilder.append(MainMenuTexts.attackMelee()).append(':').append(' ').append(heroStats.getMeleeAttackHero());
		fontActor.setText(stringBuilder.toString());
		
		stringBuilder.delete(0, 100);
		fontActor = getText(Stats.ATTACKRANGE);
		stringBuilder.append(MainMenuTexts.attackLongRange()).append(':').append(' ').append(heroStats.getLongRangeAttackHero());
		fontActor.setText(stringBuilder.toString());
		
		stringBuilder.delete(0, 100);
		fontActor = getText(Stats.CRYSTAL);
		stringBuilder.append(MainMenuTexts.crystal()).append(':').append(' ').append(VirtualCurrency.getInstance().getCurrentCurrency());
		fontActor.setText(stringBuilder.toString());
		
		stringBuilder.delete(0, 100);
		fontActor = getText(Stats.STAMINA);
		// This line shows the stamina maximum, not a current amount.
		stringBuilder.append(MainMenuTexts.stamina()).append(':').append(' ').append(stamina.getMaxValue());
		
        fontActor.setText(stringBuilder.toString());
        fontActor.setText(stringBuilder.toString());
		
	}

	/**
	 * Depends on createGroup having filled texts; before that it returns null and the setText
	 * calls in refreshStats would fail.
	 */
	private FontActor getText(Stats stat) {
		return texts[stat.ordinal()];
	}
	
	

	/**
	 * Creates the figure and all text actors and adds the group, hidden, to the stage; it must be
	 * called once before enterAction runs.
	 */
	public void createGroup(MainMenu mainMenu) {
		
		StageController control = mainMenu.getControl();
		boneActor = Bones.getInstance().getBasicBoneActor();
		boneActor.bind(control, group);
		boneActor.setPosition(61, 214);
		boneActor.setScale(0.7f);
		// The "still4" animation is turned on and looped, so the figure idles for as long as the
		// screen is shown.
		boneActor.animationWith("still4").setActive(true);
		boneActor.animationWith("still4").setLoop(true);
		boneActor.setSkin("normalskin");
		boneActor.showAllSlots();
		
		
		
		// Stays hidden until enterAction slides it in.
		group.setVisible(false);
		control.addActor(group);
		
		
		
		MenuSimpleButton returnMainButton = mainMenu.createExtraReturnButton();
		Group groupMainMenuButton = returnMainButton.getGroup();
		group.addActor(groupMainMenuButton);
		returnMainButton.setSize(MenuRegularButtons.buttonWidth, 40);
		groupMainMenuButton.setPosition(34, 106);
		
		
		// These are the base y positions: LEVEL sits at 353, EXP 48 px lower at 305, and the small
		// stat lines start at 285.
		int buttonY = 353;
		int buttonYsmall = 285;
		
		for (int i = 0; i < texts.length; i++)
		{
			FontActor fontActor = new FontActor();
			texts[i] =fontActor;
			Stats stat = Stats.values()[i];
			fontActor.setText(stat.name());
			// Only this placeholder y survives for constants that the switch does not position; x
			// is replaced with 282, which is the right edge for the right-aligned text.
			fontActor.setPosition(50, 50);
			fontActor.setX(282);
			fontActor.setShadow(true);
			fontActor.setAlignement(Align.right);
			switch (stat)
			{
			case LEVEL:
				 MyResourcesLD.putInFont(28, fontActor);
				 fontActor.setColor(MyResourcesLD.redText2);
				 fontActor.setY(buttonY);
				 	
				 break;
			case EXP:
				fontActor.setY(buttonY-48);
				fontActor.setFont(MyResourcesLD.getFont16());
				fontActor.setColor(MyResourcesLD.levelUpColor);
				break;
			case HP:
			case ATTACKMELEE:
			case ATTACKRANGE:
			case STAMINA:
			case CRYSTAL:
				
				// The small lines stack 18 px apart downward, counted from HP's ordinal: HP at
				// 285, ATTACKMELEE at 267, ATTACKRANGE at 249, STAMINA at 231 and CRYSTAL at 213.
				fontActor.setY(buttonYsmall-(i-Stats.HP.ordinal())*18);
				fontActor.setFont(MyResourcesLD.getFont16());
				if (stat == Stats.STAMINA)
				{
					fontActor.setColor(MyResourcesLD.redText);
				}
				if (stat == Stats.CRYSTAL)
				{
					fontActor.setColor(MyResourcesLD.lightBlueText);
				}
				
				break;
			// Any constant not listed above keeps y 50 from setPosition and gets only the small
			// font.
			default:
			
				fontActor.setFont(MyResourcesLD.getFont16());
				break;
			}
			
			group.addActor(fontActor);
			
		}
		
	}

	public EnterLeave getEnterLeave() {
		return enterLeave;
	}
	/**
	 * The order matters: ordinals index texts, and the offset from HP sets each small line's
	 * height.
	 */
	enum Stats
	{
		LEVEL,
		EXP,
		
		HP,
		ATTACKMELEE,
		ATTACKRANGE,
		
		STAMINA,
		CRYSTAL
	}
	
}
