/*
 * Runs the power-buy submenu for four buyables. enterLeave builds the labels, turning locked rows
 * into a lock prompt, and the listener's show adds a crystal icon, the price or red text, and a
 * new marker. A press on a locked row toasts its lock text and rebuilds the list. An affordable
 * press is tracked, the currency is spent and the buy is finalized; otherwise MenuBuyingStandard
 * opens, and its buy callback finalizes. officializeBuy stores the bought skills and enters a
 * screen that hides the main menu and shows them, and its end callback leaves that screen.
 */
package com.weldara.liondragon.menu.power;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.weldara.liondragon.TrackingLD;
import com.weldara.liondragon.menu.MainMenu;
import com.weldara.liondragon.menu.MainMenuTexts;
import com.weldara.liondragon.menu.MenuBattleEndSkill;
import com.weldara.liondragon.menu.MenuBuyingStandard;
import com.weldara.liondragon.menu.MenuRegularButtons;
import com.weldara.liondragon.menu.MenuSimpleButton;
import com.weldara.liondragon.skills.SkillBean;
import com.weldara.liondragon.skills.SkillBuy;

import reusable.experimental.SpriteActor;
import reusable.logic.GenericCallback;
import reusable.logic.ToastSystem;

import obraBex.EnterLeave;

import virtualCurrency.VirtualCurrency;

public class MenuPowerBuy {
	SkillBuy skillBuy = new SkillBuy();
	private MainMenu mainMenu;
	/**
	 * Button order; locked, newBuy and lockTexts are parallel arrays indexed the same way.
	 */
	SkillBuy.Buyables values[] = new SkillBuy.Buyables[] {
			SkillBuy.Buyables.BIRD, SkillBuy.Buyables.AURABALL,
			SkillBuy.Buyables.RARE, SkillBuy.Buyables.COMMON };
	boolean[] locked = new boolean[values.length];
	boolean[] newBuy = new boolean[values.length];
	/**
	 * Set by buttonPress and read later by officializeBuy, including through the buying helper's
	 * callback.
	 */
	private SkillBuy.Buyables chosenOption;
	private VirtualCurrency virtualCurrency;
	String[] lockTexts = new String[values.length];
	MenuBattleEndSkill menuBattleEndSkill = new MenuBattleEndSkill();
	MenuRegularButtons.MenuRegularListener menuRegularListener = new MenuRegularButtons.MenuRegularListener() {

		@Override
		public void show(MenuRegularButtons menuRegularButtons) {
			Array<MenuSimpleButton> simpleButtons = menuRegularButtons
					.getSimpleButtons();
			// The crystal icon is placed on every button, even beyond the buyables.
			for (int i = 0; i < simpleButtons.size; i++) {
				MenuSimpleButton menuSimpleButton = simpleButtons.get(i);
				SpriteActor crystalActor = menuSimpleButton.getCrystalActor();
				crystalActor.setVisible(true);
				crystalActor.setY(20);
				// Placed 38 units from the button's right edge; a 200-wide button puts it at x
				// 162.
				crystalActor
						.setX(menuSimpleButton.getButtonW() - 38);
				// Guards against the menu holding more buttons than there are buyables.
				if (i < values.length) {
					if (newBuy[i]) {
						menuSimpleButton.newSubtext();
					}
					if (!locked[i]) {
						int price = skillBuy.getPrice(values[i]);
						menuSimpleButton.subTextRight("" + price);
					} else {
						// Locked rows show red text instead of a price.
						menuSimpleButton.getFontActor().setColor(.94f, .3f,
								.3f, 1);
					}
				}
			}
			super.show(menuRegularButtons);
		};

		public void buttonPress(int indexOf) {
			chosenOption = values[indexOf];
			// The price and affordability are computed before the lock check, so they are also
			// computed for locked rows.
			int price = skillBuy.getPrice(chosenOption);
			boolean canBuy = virtualCurrency.canBuy(price);
			if (!locked[indexOf]) {
				if (canBuy) {
					TrackingLD.getInstance().event(
							TrackingLD.TrackEvents.BUYDIRECT,
							chosenOption.name(),
							"" + VirtualCurrency.getInstance().getCurrentCurrency());
					// The currency is spent before finalizeBuy runs.
					virtualCurrency.spendCurrencyDirectly(price);
					officializeBuy();
				} else {
					// Without enough currency, the helper gets the price and the buyable's label
					// as button 1 and is entered as its own screen.
					menuBuyingStandard.setPrice(price);
					menuBuyingStandard.setButtonText(1,
							MainMenuTexts.buyPowerText(chosenOption));
					mainMenu.enter(enterLeaveBuyingHelper);
				}
			} else {
				// Null unless setLockText has set a text for this buyable.
				if (lockTexts[indexOf] != null)
					ToastSystem.getInstance().message(lockTexts[indexOf]);
				// Re-entering rebuilds the same list, so the menu stays on screen.
				enterLeave.enterAction();
			}
		}

	};
	/**
	 * Written by officializeBuy and read when the bought screen is entered.
	 */
	private Array<SkillBean> lastBought;
	EnterLeave enterLeave = new EnterLeave() {
		@Override
		public void enterAction() {
			Array<String> menuOptionsTemp = mainMenu.getMenuOptionsTemp();
			menuOptionsTemp.clear();
			for (int j = 0; j < values.length; j++) {
				if (locked[j]) {
					menuOptionsTemp.add("Locked! Tap for info.");
				} else {
					menuOptionsTemp.add(MainMenuTexts.buyPowerText(values[j]));
				}
			}
			mainMenu.showRegularMenu(menuOptionsTemp, menuRegularListener);

		};
	};
	EnterLeave enterLeaveBoughtScreen = new EnterLeave() {
		public void enterAction() {
			// Shows the skills just bought and passes powerBoughtShowEnd as the callback for when
			// that display finishes.
			menuBattleEndSkill.enterWithArray(lastBought, powerBoughtShowEnd);
			mainMenu.showMainMenu(false);
		};

		public void leaveAction() {
			mainMenu.showMainMenu(true);
			menuBattleEndSkill.hide();
		};
	};
	MenuBuyingStandard menuBuyingStandard;
	EnterLeave enterLeaveBuyingHelper = new EnterLeave() {
		@Override
		public void enterAction() {
			menuBuyingStandard.enterAction();
		}

		public void leaveAction() {
			menuBuyingStandard.leaveAction();
		};
	};
	GenericCallback powerBoughtShowEnd = new GenericCallback() {
		public void callBack() {
			// Leaves the bought screen, whose leaveAction restores the main menu.
			mainMenu.leave();
		}
	};

	public MenuPowerBuy(MenuPower menuPower) {
		mainMenu = menuPower.getMainMenu();
		// The bought-skills panel is created once, raised to y 120 and added to the stage.
		Group boughtGroup = menuBattleEndSkill.createGroup();
		boughtGroup.setY(120);
		mainMenu.getControl().addActor(boughtGroup);
		virtualCurrency = VirtualCurrency.getInstance();
		this.menuBuyingStandard = new MenuBuyingStandard(mainMenu,
				"Buying new power");
		mainMenu.getControl().addActor(menuBuyingStandard.getGroup());
		menuBuyingStandard.setButtonText(0, "Go back");
		// The helper's buy callback finalizes using the chosenOption stored by the last press.
		menuBuyingStandard.setBuyCallback(new GenericCallback() {
			public void callBack() {
				officializeBuy();
				super.callBack();
			}
		});
		menuBuyingStandard.setReturnCallback(new GenericCallback() {
			public void callBack() {
				mainMenu.leave();
				super.callBack();
			}
		});
		menuBuyingStandard.setHeader2("Trade crystals for Power!");
	}

	/**
	 * finalizeBuy's result is stored before the bought screen is entered, because that screen's
	 * enterAction reads lastBought.
	 */
	private void officializeBuy() {
		lastBought = skillBuy.finalizeBuy(chosenOption);
		mainMenu.enter(enterLeaveBoughtScreen);
	}

	public EnterLeave getEnterLeave() {
		return enterLeave;
	}

	public SkillBuy.Buyables[] getValues() {
		return values;
	}

	/**
	 * Index follows the values order; an index outside 0 to 3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setLock(boolean lock, int index) {
		locked[index] = lock;
	}

	/**
	 * Marks every slot holding the given buyable; in this class only setNew writes these flags.
	 */
	public void setNew(SkillBuy.Buyables newBuy) {
		for (int i = 0; i < values.length; i++) {
			if (values[i] == newBuy)
				this.newBuy[i] = true;
		}
	}

	/**
	 * Matched by enum value, so the text lands at whichever index holds that buyable.
	 */
	public void setLockText(String string, SkillBuy.Buyables check) {
		for (int i = 0; i < values.length; i++) {
			if (values[i] == check)
				this.lockTexts[i] = string;
		}
	}
}
