/*
 * Options screen with one button that toggles sound. Entering sets the headline and asks MainMenu
 * to show a one-item regular menu wired to menuRegularListener. The listener's show applies
 * soundOn to music and effects and relabels the button. Pressing index 0 flips soundOn, applies
 * it, and requests entry again so the menu is rebuilt.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.SoundPlaying;

import obraBex.EnterLeave;

public class MenuOther {
	private MainMenu mainMenu;
	/**
	 * Starts true and lives only in this object; it is applied to SoundPlaying each time the menu
	 * is shown.
	 */
	boolean soundOn = true;
	MenuRegularButtons.MenuRegularListener menuRegularListener = new MenuRegularButtons.MenuRegularListener () {
		private MenuRegularButtons menuRegularButtons;
		public void show(MenuRegularButtons menuRegularButtons) {
			this.menuRegularButtons  = menuRegularButtons;
			update();
		};
		private void update() {
			SoundPlaying.disableMusic(!soundOn);
			SoundPlaying.setNoSound(!soundOn);
			if (!soundOn)
			{
				// The label always names the action a press will take, so it is the opposite of
				// the current state.
				menuRegularButtons.getSimpleButtons().get(0).setText("Enable sound");
			}
			else
			{
				menuRegularButtons.getSimpleButtons().get(0).setText("Disable sound");
			}
		}
		public void buttonPress(int indexOf) {
			if (indexOf==0)
			{
				soundOn = ! soundOn;
				update();
				// Re-entering lists "Disable sound" again, and show then calls update, which
				// corrects the label to match soundOn.
				enter.requestEnter();
			}
			
			super.buttonPress(indexOf);
		}
		
	};
	
	EnterLeave enter = new EnterLeave() {
		
		public void enterAction() {
			mainMenu.setHeadlineText("Options menu");
			Array<String> menuOptionsTemp = mainMenu.getMenuOptionsTemp();
			menuOptionsTemp.clear();
			menuOptionsTemp.add("Disable sound");
			mainMenu.showRegularMenu(menuOptionsTemp, menuRegularListener);
		}
		
	};
	
	
	public EnterLeave getEnter()
	{
		return enter;
	}
	
	public MenuOther(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}
}
