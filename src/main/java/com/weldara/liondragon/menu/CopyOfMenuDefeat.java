/*
 * Builds and runs the defeat panel: two shaded text lines, three buttons and a currency display,
 * all inside one scene group. Entering pauses the music, slides the group in and tints the main
 * menu background red. Leaving restores the main menu, sets the background back to white and hides
 * the group. Reviving takes two phases: a click checks whether the player can afford it, sets
 * waitingForRevive, hides the panel and requests the spend. The shared currency listener then
 * either queues the revive and leaves, or slides the panel back in.
 */
package com.weldara.liondragon.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.weldara.battledata.BattleStarter;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.TrackingLD;

import ralronor.GUICommons;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.SoundPlaying;
import reusable.experimental.SpriteActor;
import reusable.experimental.TweenModule;
import reusable.logic.GenericCallback;

import obraBex.EnterLeave;

import virtualCurrency.VirtualCurrency;
import virtualCurrency.VirtualCurrencyListener;

public class CopyOfMenuDefeat {

	/**
	 * Root of every actor on this panel; it starts hidden, and only sliding or leaveAction changes
	 * its visibility.
	 */
	Group group = new Group();

	String[] menuDefeatTexts = { "You have fallen!",
			"If you give up you will not gain\nany experience or new powers." };

	String[] menuDefeatButtons = { "Give up", "Get up and fight!",
			"Get more crystals" };

	/**
	 * enterAction does its own setup first and calls super last; leaveAction never calls super.
	 */
	EnterLeave enterLeave = new EnterLeave() {

		@Override
		public void enterAction() {

			SoundPlaying.pauseMusic(true);

			GUICommons.getInstance().slideInHorizontalShow(group, 0);
			mainMenu.showMainMenu(false);
			mainMenu.hideReturnButton();
			mainMenu.setHeadlineText("You have fallen.");
			mainMenu.getBackground().setColor(0.3f, 0, 0, 1);

			super.enterAction();
		}

		@Override
		public void leaveAction() {
			mainMenu.showMainMenu(true);
			mainMenu.getBackground().setColor(Color.WHITE);
			group.setVisible(false);
		}

	};

	/**
	 * Closes the buy menu, slides the regular buttons off and brings this panel back in.
	 */
	GenericCallback returnFromBuyMenu = new GenericCallback() {
		@Override
		public void callBack() {
			menuVCBuy.getEnterLeave().leaveAction();
			mainMenu.regularButtonsSlideOff();
			mainMenu.hideReturnButton();
			GUICommons.getInstance().slideInHorizontalShow(group, 0);
			super.callBack();
		}
	};

	private MainMenu mainMenu;

	private MenuVCBuy menuVCBuy;
	/**
	 * The spend-success handler queues this through Tween.call, so the music resumes and the hero
	 * revives on a later tween-manager update rather than inside the currency listener.
	 */
	TweenCallback boughtCallback = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			SoundPlaying.pauseMusic(false);
			BattleStarter.getInstance().reviveHero();
		}
	};
	/**
	 * Set to 50 when button 1 is built; both canBuy and requestSpendCurrency read it.
	 */
	private int reviveCost;

	public CopyOfMenuDefeat(MainMenu mainMenu) {

		this.mainMenu = mainMenu;
		menuVCBuy = mainMenu.getMenuVCBuy();
		group.setVisible(false);

		int i;

		// For i = 0, 1 this gives font size 28 then 18, y 340 then 280, and gray 0.2 then 0.7.
		for (i = 0; i < 2; i++) {
			FontActor fA = new FontActor();
			fA.setShadow(true);
			MyResourcesLD.putInFont(28 - i * 10, fA);
			group.addActor(fA);
			fA.setAlignement(Align.center);
			fA.setX(160);
			fA.setY(340 - i * 60);
			fA.setText(menuDefeatTexts[i]);
			float grayish = 0.2f + .5f * i;
			fA.getColor().set(grayish, grayish, grayish, 1);
		}

		for (i = 0; i < 3; i++) {
			MenuSimpleButton simpleButton = MenuSimpleButton
					.createSimpleButton();
			group.addActor(simpleButton.getGroup());
			simpleButton.setSize(MenuRegularButtons.buttonWidth, MenuRegularButtons.buttonHeight);
			simpleButton.setText(menuDefeatButtons[i]);
			// Integer division makes i / 2 equal 1 only for i = 2, so y is 180, 130, then 180 -
			// 100 - 30 = 50, leaving a 30-pixel gap below the first two buttons.
			int y = 180 - i * 50 - (i / 2) * 30;
			// because of 2 first button
			simpleButton.getGroup().setPosition(33, y);

			if (i == 0) {
				// give up
				simpleButton.getButton().addListener(new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {

						// Leaves the panel, enters battle, clears the battle prize and sets the
						// POWER red quantity to zero.
						enterLeave.leaveAction();
						mainMenu.enterBattle();
						mainMenu.getBattlePrize().reset();

						mainMenu.setMainMenuRedQuantity(
								MainMenuButtons.MainMenuOptions.POWER, 0);
						super.clicked(event, x, y);
					}
				});
			}

			if (i == 2) {
				// get more crystals
				// open vc store
				simpleButton.getButton().addListener(new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {
						VirtualCurrency.getInstance().requestBuy(0, "defeat");
						super.clicked(event, x, y);
					}
				});
			}

			if (i == 1) {

				// Registered once, when the panel is built. Results arrive here for every spend,
				// so both handlers act only while waitingForRevive is set, then clear it first so
				// a repeated callback does nothing.
				VirtualCurrency.getInstance().addListener(
						new VirtualCurrencyListener() {
							@Override
							public void currencySpentSuccess() {
								if (waitingForRevive) {
									waitingForRevive = false;

									TweenModule.getManager().add(
											Tween.call(boughtCallback));
									enterLeave.leaveAction();
									super.currencySpentSuccess();
								}
							};

							@Override
							public void currencySpentFail() {
								if (waitingForRevive) {
									waitingForRevive = false;
									// the panel slid out on the click comes back
									GUICommons.getInstance().slideInHorizontalShow(group, 0);
									currencySpendFail();
									super.currencySpentFail();
								}
							};

						});

				// get up and fight
				simpleButton.getButton().addListener(new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {

						// trytobuy

						boolean success = VirtualCurrency.getInstance().canBuy(
								reviveCost);
						// Each click is tracked with the affordability result as the string "true"
						// or "false".
						TrackingLD.getInstance().event(
								TrackingLD.TrackEvents.BUYCLICK,
								Boolean.toString(success), "defeat");

						if (success) {
							// 2 phases

							waitingForRevive = true;

							// The panel slides out before the spend request; the fail handler
							// slides it back in.
							GUICommons.getInstance().slideOutHorizontalHide(
									group);

							VirtualCurrency.getInstance()
									.requestSpendCurrency(reviveCost);

						} else {
							// The panel stays up and only a hit sound plays.
							notEnoughCurrency();
						}

						super.clicked(event, x, y);
					}
				});

				// now icon and price
				FontActor fontActorMain = simpleButton.getFontActor();
				// The label is left-aligned at x 20 to make room for the crystal icon at x 170 and
				// the price at x 207 on the same button.
				fontActorMain.setAlignement(Align.left);
				fontActorMain.setX(20);

				SpriteActor spriteCrystal = AssetManagerMaster.getInstance()
						.getSpriteActor("outbattle/crystal");
				spriteCrystal.setScale(.33f);
				simpleButton.getGroup().addActor(spriteCrystal);
				int secondaryX = 170;
				spriteCrystal.setPosition(secondaryX, 10);

				FontActor fontActor2 = new FontActor();
				fontActor2.setShadow(true);
				MyResourcesLD.putInFont(24, fontActor2);
				fontActor2.setY(20 + fontActor2.getTextHeight() * 1.5f);
				fontActor2.setX(207);
				reviveCost = 50;
				fontActor2.getText().insertNumber(0, reviveCost);
				simpleButton.getGroup().addActor(fontActor2);

			}
		}

		VirtualCurrencyVisualization virtualCurrencyVisualization = new VirtualCurrencyVisualization();

		Group groupVC = virtualCurrencyVisualization.getGroup();
		groupVC.setY(50 + 50);
		groupVC.setX(160);

		group.addActor(groupVC);
	}

	/**
	 * True only between an affordable revive click and the listener's success or fail reply.
	 */
	protected boolean waitingForRevive;

	protected void currencySpendFail() {
		System.out
				.println("Currency spend fail! Tapjoy's fault, show something here");
	}

	/**
	 * Protected, so a subclass can replace the reaction when the player cannot afford the revive.
	 */
	protected void notEnoughCurrency() {
		SoundPlaying.playSound("sound/hit.wav");
	}

	public Group getGroup() {
		return group;
	}

	/**
	 * Starts the transition through enterLeave rather than calling enterAction directly.
	 */
	public void enter() {
		enterLeave.requestEnter();
	}
}
