/*
 * Builds a hidden panel for spending virtual currency on one paid action: two shaded headers,
 * three stacked buttons, a crystal price label and a currency display. Button 0 runs
 * returnCallback. Button 1 checks the balance, slides the panel out and asks VirtualCurrency to
 * spend buyingCost; the currency listener then runs buyCallback or slides the panel back in.
 * Button 2 opens the currency shop menu or requests a direct buy. The owner sets the price,
 * callbacks and texts after construction, and enterAction and leaveAction show or hide the panel
 * together with the main menu.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.TrackingLD;

import ralronor.GUICommons;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.SoundPlaying;
import reusable.experimental.SpriteActor;
import reusable.logic.GenericCallback;

import virtualCurrency.VirtualCurrency;
import virtualCurrency.VirtualCurrencyListener;

// called by MenuDefeat
public class MenuBuyingStandard {
	/**
	 * Index 0 is the large dark title and index 1 the smaller, lighter subtitle, filled through
	 * setHeader1 and setHeader2.
	 */
	FontActor[] headers = new FontActor[2];
	Group group = new Group();
	/**
	 * Index 0 returns, 1 buys and 2 gets more crystals; setButtonText uses the same indices.
	 */
	MenuSimpleButton[] simpleButtons = new MenuSimpleButton[3];
	
	private MainMenu mainMenu;
	private String name;
	private MenuVCBuy menuVCBuy;
	/**
	 * Amount spent by the buy button and shown in itemPrice; setPrice keeps the two in step.
	 */
	int buyingCost;
	GenericCallback returnCallback;
	private FontActor itemPrice;
	/**
	 * Set only when this panel's buy button starts a spend, so spend results that arrive while
	 * nothing of this panel is pending are ignored.
	 */
	private boolean waitingOnPurchase;
	GenericCallback buyCallback;
	public MenuBuyingStandard(MainMenu mainMenu, String name) {
		this.mainMenu = mainMenu;
		this.name = name;
		menuVCBuy = mainMenu.getMenuVCBuy();
		menuVCBuy.setReturnCallback(new GenericCallback() {
			@Override
			public void callBack() {
				super.callBack();
			}
		});
		 
		// Stays hidden until enterAction slides it in.
		group.setVisible(false);
		for (int i = 0; i < 2; i++) {
			FontActor header = new FontActor();
			headers[i] = header;
			header.setShadow(true);
			// Font size 28 for the title (i=0) and 18 for the subtitle (i=1).
			MyResourcesLD.putInFont(28-(i*10), header );
			group.addActor(header);
			header.setAlignement(Align.center);
			header.setX(160);
			int topTextY = 370; 
			// Title at y 370, subtitle at y 310.
			header.setY(topTextY-(i*60));
			// Gray level 0.2 for the title and 0.7 for the subtitle.
			float grayish = 0.2f+(0.5f*i);
			header.getColor().set(grayish, grayish, grayish, 1);
		}

		for (int i = 0; i < 3; i++) {
			MenuSimpleButton simpleButton = MenuSimpleButton.createSimpleButton();
			simpleButtons[i] = simpleButton;
			group.addActor(simpleButton.getGroup());
			simpleButton.setSize(MenuRegularButtons.buttonWidth, MenuRegularButtons.buttonHeight);
			// i=0 gives 210 and i=1 gives 160; only i=2 gets the extra i/2 term, so 210-100-30 =
			// 80, which sets the shop button apart.
			int y = 210-(i)*50-(i/2)*30;
			simpleButton.getGroup().setPosition(33, y);
			
			// returnCallback has to be set through setReturnCallback before the first click.
			if (i == 0) {
				simpleButton.getButton().addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						returnCallback.callBack();
						super.clicked(event, x, y);
					}
					
				});
			}
			
			if (i == 2) {
				simpleButton.setText("Get more crystals");
				simpleButton.getButton().addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						VirtualCurrency vc = VirtualCurrency.getInstance();
						// With in-app purchases, the shop menu is entered, tagged with this
						// panel's name, and this panel slides out; otherwise requestBuy gets 0 and
						// the name.
						if (vc.isAppPurchase()) {
							mainMenu.hideReturnButtonSuper(false);
							mainMenu.enter(menuVCBuy.getEnterLeave());
							menuVCBuy.setTag(name);
							GUICommons.getInstance().slideOutHorizontalHide(group);
						}
						else {
							vc.requestBuy(0, name);
						}
						super.clicked(event, x, y);
					}
					
				});
			}
			if (i == 1) {
				// Added once per panel to the singleton and kept for the panel's lifetime.
				VirtualCurrency.getInstance().addListener(new VirtualCurrencyListener() {
					@Override
					public void currencySpentSuccess() {
						if (waitingOnPurchase) {
							// buyCallback has to be set; it runs before the flag is cleared.
							buyCallback.callBack();
							waitingOnPurchase = false;
							super.currencySpentSuccess();
						}
					}
					@Override
					public void currencySpentFail() {
						if (waitingOnPurchase) {
							waitingOnPurchase = false;
							// the panel slid out on the click comes back
							GUICommons.getInstance().slideInHorizontalShow(group, 0);
							// Protected hook, called after the panel has slid back in.
							currencySpendFail();
							super.currencySpentFail();
						}
					}
				});
				simpleButton.getButton().addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						VirtualCurrency virtualCurrency = VirtualCurrency.getInstance();
						// The tracking event records the check as "true" or "false" together with
						// the panel name.
						boolean canBuy = virtualCurrency.canBuy(buyingCost);
						TrackingLD.getInstance().event(TrackingLD.TrackEvents.BUYCLICK, ""+canBuy, name);
						if (canBuy) {
							// callback in case of success
							waitingOnPurchase = true;
							// The panel stays hidden while the spend is pending; the listener
							// either runs buyCallback or slides it back in.
							GUICommons.getInstance().slideOutHorizontalHide(group);
							virtualCurrency.requestSpendCurrency(buyingCost);
						}
						else {
							// The panel stays on screen and only the hook runs.
							notEnoughCurrency();
						}
						super.clicked(event, x, y);
					}
					
				});
				
				// The label is left-aligned at x 20 so the crystal icon and the price fit on the
				// right.
				FontActor fontActorMain = simpleButton.getFontActor();
				fontActorMain.setAlignement(Align.left);
				fontActorMain.setX(20);
				
				SpriteActor spriteCrystal = AssetManagerMaster.getInstance().getSpriteActor("outbattle/crystal");
				spriteCrystal.setScale(0.33f);
				simpleButton.getGroup().addActor(spriteCrystal);
				// Icon at x 170 and price at x 207, both relative to the buy button's group.
				int secondaryX = 170;
				spriteCrystal.setPosition(secondaryX, 10); 
				
				itemPrice= new FontActor();
				itemPrice.setShadow(true);
				MyResourcesLD.putInFont(24, itemPrice);
			
				// The height depends on the measured text height of the size-24 font.
				itemPrice.setY(20f+(1.5f*itemPrice.getTextHeight()));
				itemPrice.setX(secondaryX+37);
				simpleButton.getGroup().addActor(itemPrice);
			}
			
		}		
		
		// Currency display centered at x 160, y 130, between the buy and shop buttons.
		Group groupVC = new VirtualCurrencyVisualization().getGroup();
		groupVC.setY(80+50);
		groupVC.setX(160f);
		group.addActor(groupVC);
		
	} 
	
	/**
	 * Clears the old digits before writing the new number; itemPrice exists once the constructor
	 * has built button 1.
	 */
	public void setPrice(int price) {
		buyingCost = price;
		itemPrice.getText().allEmpty();
		itemPrice.getText().insertNumber(0, buyingCost);
	}
	
	
	protected void currencySpendFail() {
		System.out.println("Currency spend fail! Tapjoy's fault, show something here");
	}
	protected void notEnoughCurrency() {
		// Protected, so a subclass can replace the error sound.
		SoundPlaying.playSound("sound/hit.wav");
	}


	public void enterAction() {
		GUICommons.getInstance().slideInHorizontalShow(group, 0);
		mainMenu.showMainMenu(false);
	}

	/**
	 * Hides the panel at once instead of sliding it out.
	 */
	public void leaveAction() {
		group.setVisible(false);
		mainMenu.showMainMenu(true);
	}

	public Group getGroup() {
		return group;
	}
	
	public void setHeader2(String text) {
		headers[1].setText(text);
		
	}
	public void setHeader1(String text) {
		headers[0].setText(text);
	}
	
	public void setButtonText(int index, String text) {
		simpleButtons[index].setText(text);
	}

	public void setReturnCallback(GenericCallback returnCallback) {
		this.returnCallback = returnCallback;
	}

	public void setBuyCallback(GenericCallback buyCallback) {
		this.buyCallback = buyCallback;
	}
	
}
