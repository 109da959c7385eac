/*
 * Shows the power collection: enter sets the headline and opens the shared visualize screen with
 * this class's implementation. Pressing a power hides that screen, enters the detail EnterLeave,
 * which slides the group in, and fills MenuPowerDetail with the pressed skill. The group holds a
 * return button and the detail text; it starts hidden, and MenuPower adds it to the stage.
 */
package com.weldara.liondragon.menu.power;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.weldara.liondragon.menu.MainMenu;
import com.weldara.liondragon.menu.MenuRegularButtons;
import com.weldara.liondragon.menu.MenuSimpleButton;
import com.weldara.liondragon.skills.SkillBean;

import ralronor.GUICommons;

import obraBex.EnterLeave;

public class MenuPowerBox {

	private MainMenu mainMenu;
	MenuPowerDetail menuPowerDetail = new MenuPowerDetail();
	Group group = new Group();

	public MenuPowerBox(MenuPower menuPower) {
		this.menuPower = menuPower;
		mainMenu = menuPower.getMainMenu();
		MenuSimpleButton createExtraReturnButton = mainMenu
				.createExtraReturnButton();
		group.addActor(createExtraReturnButton.getGroup());
		createExtraReturnButton.setSize(MenuRegularButtons.buttonWidth, MenuRegularButtons.buttonHeight);
		// The return button sits low on the left, and the detail text is raised above it to y 200.
		createExtraReturnButton.getGroup().setPosition(34, 106);
		Group powerDetailG = menuPowerDetail.createGroup();
		group.addActor(powerDetailG);
		powerDetailG.setY(200);
		// Hidden until enterLeaveDetail slides it in.
		this.group.setVisible(false);
	}

	private MenuPower menuPower;

	public void enter() {
		mainMenu.setHeadlineText("Power Collection");
		menuPower.enterMenuPowerVisualize(powerVisualImplementation);
	}

	MenuPowerVisualize.PowerVisualImplementation powerVisualImplementation = new MenuPowerVisualize.PowerVisualImplementation() {

		@Override
		public void buttonPress(int i) {

			super.buttonPress(i);
		}

		@Override
		public void buttonPress(int i, SkillBean skillBean) {
			// Order matters: the grid is hidden and the detail screen entered before its text is
			// filled for this skill.
			menuPower.hideMenuPowerVisualize();
			menuPower.getMainMenu().enter(enterLeaveDetail);
			menuPowerDetail.show(skillBean);
			super.buttonPress(i, skillBean);
		}
	};

	EnterLeave enterLeaveDetail = new EnterLeave() {
		public void enterAction() {
			GUICommons.getInstance().slideInHorizontalShow(group, 0);
			super.enterAction();
		}

		// Leaving slides the group back out and hides it, without calling the base leave action.
		public void leaveAction() {
			GUICommons.getInstance().slideOutHorizontalHide(group);
		};
	};

	public Group getGroup() {
		return group;
	};

}
