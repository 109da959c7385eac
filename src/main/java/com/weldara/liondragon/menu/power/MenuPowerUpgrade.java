/*
 * Drives the fusion-upgrade flow in the main menu through EnterLeave states. enter() starts the
 * main-skill selection, where the shared MenuPowerVisualize grid is filled through
 * powerVisualImplementationMain. In that grid, skills that SkillFusionUpgrade rejects as a first
 * skill are disabled. Picking one records it and enters enterFusion, which slides in fusionGroup
 * with the skill detail, two XP bars and three buttons. "Add Fusion Material" enters the secondary
 * selection, whose pick is added as material before mainMenu.leave() ends it. "Fusion!" hands over
 * to MenuPowerGraphical, whose end runnable leaves every state and re-enters the power menu.
 */
package com.weldara.liondragon.menu.power;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.menu.MainMenu;
import com.weldara.liondragon.menu.MenuSimpleButton;
import com.weldara.liondragon.skills.SkillBean;
import com.weldara.liondragon.skills.SkillFusionUpgrade;

import ralronor.GUICommons;

import reusable.experimental.ResourceBar;

import obraBex.EnterLeave;

public class MenuPowerUpgrade {
	Group fusionGroup = new Group();
	/**
	 * The Fusion button is enabled only when at least one material has been added, and this is
	 * re-checked each time the state is entered, for example after returning from the material
	 * picker.
	 */
	EnterLeave enterFusion = new EnterLeave() {
		public void enterAction() {
			mainMenu.setHeadlineText("Upgrade Fusion");
			GUICommons.getInstance().slideInHorizontalShow(fusionGroup, 0);
			fusionButton.enable(skillFusionUpgrade.getSkillsBeingAdded().size > 0);
			super.enterAction();
		}
		
		public void leaveAction() {
			GUICommons.getInstance().slideOutHorizontalHide(fusionGroup);
		}
	};
	EnterLeave enterMainSelect = new EnterLeave() {
		public void enterAction() {
			mainMenu.setHeadlineText("Upgrade Fusion");
			menuPower.enterMenuPowerVisualizeNotMainMenu(powerVisualImplementationMain);
			super.enterAction();
		}
		public void leaveAction() {
			menuPower.hideMenuPowerVisualize();
		}
	};
	EnterLeave enterSecondSelect = new EnterLeave() {
		public void enterAction() {
			mainMenu.setHeadlineText("Fusion Material");
			menuPower.enterMenuPowerVisualizeNotMainMenu(powerVisualImplementationSecondary);
			super.enterAction();
		}
		public void leaveAction() {
			menuPower.hideMenuPowerVisualize();
		}
	};
	MenuPowerVisualize.PowerVisualImplementation powerVisualImplementationMain = new MenuPowerVisualize.PowerVisualImplementation() {
		
		// Records the chosen skill as the fusion base, swaps the grid for the detail panel showing
		// that skill, then enters enterFusion.
		public void buttonPress(int buttonId, SkillBean skillBean) {
			skillFusionUpgrade.setFirstSkill(skillBean);
			menuPower.hideMenuPowerVisualize();
			menuPowerDetail.show(skillBean);
			mainMenu.enter(enterFusion);
			super.buttonPress(buttonId, skillBean);
		}
		
		public void fillButtons(MenuPowerVisualize menuPowerVisualize) {
			// The grid re-enables every button when it lays them out, and the base fill labels
			// them from the skill cache, whose index i matches button i. So this loop only has to
			// disable the skills not allowed as a first skill.
			super.fillButtons(menuPowerVisualize);
			
			Array<SkillBean> skillBeanCache = menuPowerVisualize.getSkillBeanCache();
			for (int i = 0; i < skillBeanCache.size; i++) {
				
					if ( !skillFusionUpgrade.selectableFirstSkill(skillBeanCache.get(i)))
					{
						menuPowerVisualize.enableButton(i, false);						
					}
				
			}
		}
		
	};
	MenuPowerVisualize.PowerVisualImplementation powerVisualImplementationSecondary = new MenuPowerVisualize.PowerVisualImplementation() {
		
		public void buttonPress(int buttonId, SkillBean skillBean) {
			// The chosen skill is added as fusion material, then mainMenu.leave() ends this
			// selection state.
			skillFusionUpgrade.addSkillsBeingAdded(skillBean);
			mainMenu.leave();
			super.buttonPress(buttonId, skillBean);
		}
		
		public void fillButtons(MenuPowerVisualize menuPowerVisualize) {
			// Same pattern as the main grid, but the filter is selectableFusionMaterial instead of
			// selectableFirstSkill.
			super.fillButtons(menuPowerVisualize);
			Array<SkillBean> skillBeanCache = menuPowerVisualize.getSkillBeanCache();
			for (int i = 0; i < skillBeanCache.size; i++) {
					if ( 
							!skillFusionUpgrade.selectableFusionMaterial(skillBeanCache.get(i)))
					{
						menuPowerVisualize.enableButton(i, false);						
					}
				
			}
		}				
	};
	private MenuPower menuPower;
	private MainMenu mainMenu;
	private SkillFusionUpgrade skillFusionUpgrade;
	private MenuPowerDetail menuPowerDetail;
	MenuPowerGraphical menuPowerGraphical;
	public MenuPowerUpgrade(MenuPower menuPower) {
		this.menuPower = menuPower;
		mainMenu = menuPower.getMainMenu();
		skillFusionUpgrade = menuPower.getSkillFusionUpgrade();
		// The panel starts hidden and is attached once to the main menu's control group;
		// enterFusion slides it in and its leaveAction slides it out.
		fusionGroup.setVisible(false);
		
		mainMenu.getControl().addActor(fusionGroup);
		menuPowerDetail = new MenuPowerDetail();
		// Both bars share position (30, 210). The first shows extra XP in red with its back bar.
		// The second shows current XP in the level-up colour with its back bar hidden, so the two
		// overlay against one background.
		for (int i = 0; i < 2; i++) {
			
			ResourceBar resource = null;

			if (i == 0) {
				resource = new ResourceBar(skillFusionUpgrade.getExtraXP(),
						"bar");
				resource.setColor(MyResourcesLD.redText2);
			}
			if (i == 1) {
				resource = new ResourceBar(skillFusionUpgrade.getCurrentXP(),
						"bar");
				resource.getBackBarSpriteActor().setVisible(false);
				resource.setColor(MyResourcesLD.levelUpColor);
			}
			resource.setDesiredWidth(290);
			resource.setDesiredHeight(6);
			resource.adjustBars();
			resource.bind(fusionGroup, mainMenu.getControl());
			resource.getDeform().setSpeedOfChange(100f);
			resource.getGroup().setPosition(30, 210);
		}
		menuPowerGraphical = new MenuPowerGraphical(menuPower);
		// When the fusion animation ends, all menu states are left and the power menu's own state
		// is entered again.
		menuPowerGraphical.setEndRunnable(new Runnable() {
			
			public void run() {
				mainMenu.leaveAll();
				mainMenu.enter(menuPower.getEnterLeave());				
			}
		});
		
		Group g = menuPowerDetail.createGroup();
		g.setY(200);
		fusionGroup.addActor(g);
		// Button 0 is 253 wide and centred on x 160 (160 - 253/2 = 34) at y 160. Button 1,
		// "Fusion!", sits at (190, 90) and is kept in fusionButton. Button 2 is the menu's return
		// button at (30, 90).
		for (int i = 0; i < 3; i++) {
			MenuSimpleButton actor;
			int buttonwidth = 101;
			int buttonheight = 40;
			int y = 90;

			int x = 0;
			ClickListener clickListener = null;
			if (i == 2) {
				x = 30;
				actor = mainMenu.createExtraReturnButton();
			} else {
				actor = MenuSimpleButton.createSimpleButton();
				if (i == 0) {
					y = 160;
					buttonwidth = 253;
					x = 160 - buttonwidth/2;
					actor.setText("Add Fusion Material");
					clickListener = new ClickListener() {
						// Acts on touch down. The material grid is entered, and the fusion panel
						// is slid out directly through its leaveAction while the grid is shown.
						public boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
						
							mainMenu.enter(enterSecondSelect);
							enterFusion.leaveAction();
							return super.touchDown(event, x, y, pointer,
									button);
						}
					};

				}
				if (i == 1) {
					x = 190;
					actor.setText("Fusion!");
					fusionButton = actor;
					clickListener = new ClickListener() {
						public boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
							// Starts the fusion animation and hides the panel; the end runnable
							// set above takes over when it finishes.
							menuPowerGraphical.enter(0);
							enterFusion.leaveAction();
							return super.touchDown(event, x, y, pointer,
									button);
						}
					};
				}
			}
			if (clickListener != null) {
				actor.getButton().addListener(clickListener);
			}

			fusionGroup.addActor(actor.getGroup());
			actor.setSize(buttonwidth, buttonheight);
			actor.getGroup().setPosition(x, y);
		}
		
	}

	/**
	 * Assigned in the constructor loop; enterFusion reads it only from code reached after
	 * construction.
	 */
	private MenuSimpleButton fusionButton;

	/**
	 * Entry point of the flow: always starts at main-skill selection.
	 */
	public void enter() {
		mainMenu.enter(enterMainSelect);
	}

}
