/*
 * Lets the player assign skills to six equip slots, laid out as two rows of three buttons, each
 * row under a tap or a swipe label. Entering through enterLeave slides the grid in and labels
 * every button from the current character's slots. Touching a button records its slot index in
 * lastEquipSlot, hides the grid and opens the skill picker with powerVisualImplementation. The
 * picker's buttonPress then writes into that recorded slot, so a slot must be touched before any
 * picker press, and every press ends by leaving the main menu.
 */
package com.weldara.liondragon.menu.power;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.menu.MainMenu;
import com.weldara.liondragon.menu.MainMenuTexts;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;
import com.weldara.liondragon.skills.SkillBean;

import ralronor.GUICommons;

import reusable.experimental.FontActor;

import obraBex.EnterLeave;

public class MenuPowerEquip {

	Group groupEquipSlots = new Group();
	Group groupSkillDetails = new Group();
	/**
	 * Row index is the equip type (0 tap, 1 swipe) and column is the position in the row; slot id
	 * is row*3+column, giving ids 0 to 5.
	 */
	MenuSkillButton skillButtons[][] = new MenuSkillButton[2][3];
	private MenuPower menuPower;
	private MainMenu mainMenu;
	EnterLeave enterLeave = new EnterLeave() {
		
		@Override
		public void enterAction() {
			enterGroupEquip();
		}

		@Override
		public void leaveAction() {
			hideGroupEquipSlots();
		}
		
		
	};
	/**
	 * Slot id of the last touched button, shared between slotTouched and the picker callbacks; it
	 * keeps its value until another slot is touched.
	 */
	private int lastEquipSlot;
	MenuPowerVisualize.PowerVisualImplementation powerVisualImplementation = new MenuPowerVisualize.PowerVisualImplementation() {
		// A non-null skill is equipped into the recorded slot; a null skill means one of the two
		// extra buttons at the front of the picker was pressed.
		public void buttonPress(int i,SkillBean pressedSkill) {
			if (pressedSkill!=null){
				equipInLastSlot(pressedSkill);
				menuPower.getMainMenu().leave();
			}else {
				// button 0: random skill in the slot, button 1: empty slot
				if (i==0){
					CharacterBean bean = PersistentDataHandler.getPersDataLD().getCurrentChara();
					bean.slotRandom(lastEquipSlot);
				}
				if (i==1){
					CharacterBean bean = PersistentDataHandler.getPersDataLD().getCurrentChara();
					bean.emptyRandom(lastEquipSlot);
				}
			menuPower.getMainMenu().leave();}
			super.buttonPress(i,pressedSkill);
		};
		
		
		// Reserves the first two picker buttons as text-only entries, surprise and blank, and
		// disables the button of any skill the character already has equipped.
		public void fillButtons(MenuPowerVisualize menuPowerVisualize) {
			int numberOfRegularButtons = 2;
				menuPowerVisualize.fillWithSkills(numberOfRegularButtons);
				Array<MenuSkillButton> skillButtons = menuPowerVisualize.getSkillButtons();
				skillButtons.get(0).setText(MainMenuTexts.surprise());
				skillButtons.get(1).setText("");
				for (int i = 0 ; i<numberOfRegularButtons; i++){
					skillButtons.get(i).showImage(false);
				}
				CharacterBean charBean = PersistentDataHandler.getPersDataLD().getCurrentChara();
				Array<SkillBean> skillBeanCache = menuPowerVisualize.getSkillBeanCache();
				// Cache index j is used directly as the button index, so the cache and the button
				// array must line up; null cache entries are skipped.
				for (int j = 0 ;j<skillBeanCache.size; j++){
					SkillBean skillBean = skillBeanCache.get(j);
					if (skillBean!=null){
						boolean equipped = charBean.isSkillEquipped(skillBean);
						if (equipped){
							skillButtons.get(j).enable(false);
						}
					}
				}
		}
		
		@Override
		public int getNumberOfButtons() {
			// Two more than the base count, matching the two regular buttons set up in
			// fillButtons.
			return super.getNumberOfButtons()+2;
		};
		
		
	};
	
	/**
	 * Both groups are added to the main menu's stage controller before the slots are built; the
	 * slot grid stays hidden until enterGroupEquip slides it in.
	 */
	public MenuPowerEquip (MenuPower menuPower){
		
		this.menuPower = menuPower;
		this.mainMenu = menuPower.getMainMenu();
		this.mainMenu.getControl().addActor(groupEquipSlots);
		this.mainMenu.getControl().addActor(groupSkillDetails);
		createGroupSlots();
	}
	
	
	private void equipInLastSlot(SkillBean pressedSkill) {
		CharacterBean bean = PersistentDataHandler.getPersDataLD().getCurrentChara();
		bean.equip(pressedSkill, lastEquipSlot);
		
	}


	private void createGroupSlots() {

		for (int equipType = 0; equipType<2; equipType++){
			
			FontActor fA = new FontActor();
			MyResourcesLD.putInFont(20, fA);
			// Rows step down by 133: the tap label sits at y 350 with its buttons at 270, and the
			// swipe label at 217 with its buttons at 137.
			int y = 350-equipType*133;
			
			
			
			fA.setShadow(true);
			if (equipType==0) fA.setText(MainMenuTexts.tap());
			if (equipType==1) fA.setText(MainMenuTexts.swipe());
			
			fA.setPosition(5, y);
			
			int yButtons = y-80;
			for (int j = 0; j<skillButtons[equipType].length; j++){
				skillButtons[equipType][j] = new MenuSkillButton();
				MenuSkillButton menuSkillButton = skillButtons[equipType][j];
				menuSkillButton.getGroup().setY(yButtons);
				// Columns are 110 apart from x 20, so columns 0, 1 and 2 land at 20, 130 and 240;
				// the modulo leaves j unchanged because j is already below the row length.
				int x = 20+(j%skillButtons[equipType].length)*110;
				menuSkillButton.getGroup().setX(x);
				// Final copies of the loop variables, so each listener captures its own row and
				// column.
				final int equipType2 = equipType;
				final int j2 = j;
				menuSkillButton.getButton().addListener(new ClickListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						// Reacts on touch down rather than on a completed click.
						slotTouched(equipType2,j2);
						return super.touchDown(event, x, y, pointer, button);
					}
				});
				groupEquipSlots.addActor(menuSkillButton.getGroup());
			}
			
			
			groupEquipSlots.addActor(fA);
		}
		groupEquipSlots.setVisible(false);
	}


	protected void slotTouched(int equipType, int j) {
		// For example, row 1, column 2 gives 3*1+2 = 5.
		lastEquipSlot = skillButtons[0].length*equipType+j;
		menuPower.enterMenuPowerVisualize(powerVisualImplementation);
		hideGroupEquipSlots();
	}


	public void enterGroupEquip() {
		mainMenu.setHeadlineText("Power Equip");
		GUICommons.getInstance().slideInHorizontalShow(groupEquipSlots,0);
		
		CharacterBean charBean = PersistentDataHandler.getPersDataLD().getCurrentChara();
		for (int i = 0; i<skillButtons.length; i++)
		for (int j = 0; j<skillButtons[i].length; j++){
			MenuSkillButton menuSkillButton = skillButtons[i][j];
			// Same row*3+column numbering as slotTouched, so each label matches the slot its
			// button edits.
			int slotId = skillButtons[0].length*i+j;
			SkillBean skillBeanInSlot = charBean.getSkillBeanInSlot(slotId);
			if (skillBeanInSlot==null)
			{
				// With no skill, an empty slot shows blank and a random slot shows the surprise
				// label. Any other code leaves the button's earlier text.
				int slot = charBean.getSlot(slotId);
				if (slot==CharacterBean.EMPTYSLOT) menuSkillButton.setText("");
				if (slot==CharacterBean.RANDOMSLOT) menuSkillButton.setText(MainMenuTexts.surprise());
			}else {
				menuSkillButton.nameAndColor(skillBeanInSlot.getId());
			}
		}
	}
	private void hideGroupEquipSlots() {
		GUICommons.getInstance().slideOutHorizontalHide(groupEquipSlots);
	}
	
	
	

	public EnterLeave getEnterLeave() {
		return enterLeave;
	}

}
