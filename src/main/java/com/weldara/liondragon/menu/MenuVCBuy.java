/*
 * Shows crystal purchase options as a regular-button menu. The constructor builds the labels in
 * the reverse order of availablePrices, and buttonPress undoes that reversal to find the price.
 * enterAction registers the currency listener and shows the menu. A completed or failed purchase
 * leaves the main menu and runs leaveAction, which unregisters the listener, slides the buttons
 * off and calls returnCallback if one is set. The tag from setTag goes with every buy request.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.SpriteActor;
import reusable.logic.GenericCallback;
import reusable.logic.ToastSystem;

import obraBex.EnterLeave;

import virtualCurrency.VirtualCurrency;
import virtualCurrency.VirtualCurrencyListener;

public class MenuVCBuy {
	private MainMenu mainMenu;
	private String tag;

	/**
	 * The 0 entry gets the "Free Crystals" label, and reversal puts it on the first button.
	 */
	int[] availablePrices = new int[] {200,500,1500,2000,3200,0};
	String[] priceNames = new String[availablePrices.length];
	MenuRegularButtons.MenuRegularListener menuRegularListener = new MenuRegularButtons.MenuRegularListener() {
		@Override
		public void buttonPress(int i) {
			// With 6 prices, button 0 maps to index 5 (price 0) and button 5 maps to index 0
			// (price 200).
			int inverseI = availablePrices.length - i - 1;
			VirtualCurrency.getInstance().requestBuy(availablePrices[inverseI], tag);
		}

		@Override
		public void show(MenuRegularButtons menuRegularButtons) {
			Array<MenuSimpleButton> simpleButtons = menuRegularButtons.getSimpleButtons();
			for(int i = 0; i < simpleButtons.size; i++)
			{
				MenuSimpleButton menuSimpleButton = simpleButtons.get(i);
				SpriteActor crystalActor = menuSimpleButton.getCrystalActor();
				crystalActor.setVisible(true);
				crystalActor.setY(4);
				// The crystal sits 38 units left of the right edge, which relies on setSize having
				// set buttonW.
				crystalActor.setX(menuSimpleButton.getButtonW() - 38);
			}
			super.show(menuRegularButtons);
		}
		
	};
	EnterLeave enterLeave = new EnterLeave() {

		@Override
		public void enterAction() {
			VirtualCurrency.getInstance().addListener(virtualCurrencyLis);
			Array<String> menuOptionsTemp = mainMenu.getMenuOptionsTemp();
			// The main menu's shared temporary array is cleared and refilled on every entry.
			menuOptionsTemp.clear();
			for(int i = 0; i < priceNames.length; i++)
			{
				menuOptionsTemp.add(priceNames[i]);
			}
			mainMenu.showRegularMenu(menuOptionsTemp,menuRegularListener  );
			super.enterAction();
		}

		@Override
		public void leaveAction() {
			VirtualCurrency.getInstance().removeListener(virtualCurrencyLis);
			mainMenu.menuRegularButtons.slideOff();
			if(returnCallback != null)
				returnCallback.callBack();
		}
	};
		
	
	public MenuVCBuy(final MainMenu mainMenu) {
		this.mainMenu = mainMenu;
		for(int i = 0; i < availablePrices.length; i++)
		{
			int inverseI = availablePrices.length - i - 1;
			// For example, i = 0 (price 200) writes its label into priceNames[5].
			if(availablePrices[i] > 0)
				priceNames[inverseI] = "+"+availablePrices[i] + " Crytals";
			else
				priceNames[inverseI] = "Free Crystals";
			System.out.println(i);
		}
		
	}
	public EnterLeave getEnterLeave() {
		return enterLeave;
	}
	
	private VirtualCurrencyListener virtualCurrencyLis = new VirtualCurrencyListener() {

		@Override
		public void purchaseComplete(int amount) {
			mainMenu.leave();
			enterLeave.leaveAction();
			// An amount of 0 completes without the success toast.
			if(amount != 0)
				ToastSystem.getInstance().message("Purchase succeed!!!");
			super.purchaseComplete(amount);
		}

		@Override
		public void purchaseFail(int amount) {
			mainMenu.leave();
			enterLeave.leaveAction();
			ToastSystem.getInstance().message("Purchase did not work.");
			super.purchaseFail(amount);
		}
		
	};
	public void setTag(String string) {
		tag = string;
	}
	GenericCallback returnCallback ;
 public void setReturnCallback(GenericCallback genericCallback) {
	returnCallback = genericCallback;	
 }
}
