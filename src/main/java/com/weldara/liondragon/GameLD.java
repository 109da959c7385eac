/*
 * Boots the game in two stages. create() shows a splash logo with blinking "Loading!" text on a
 * 320x480 stage and queues the atlas, sounds and music on the asset manager. The
 * finishedLoadingAssets override then wires stamina, virtual currency, the daily bonus and the
 * JSON save data to the current character through PersistentDataHandler listeners. It builds the
 * battle and menu objects and opens either the new-hero flow or the main menu. A static instance,
 * set in create() and cleared in dispose(), gives the rest of the code access to the running game.
 */
package com.weldara.liondragon;

import belviTo.BoneProvider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.weldara.battledata.BattleConfig;
import com.weldara.battledata.XPHandling;
import com.weldara.battleprize.BattlePrizeControl;
import com.weldara.liondragon.menu.MainMenu;
import com.weldara.liondragon.menu.NewCharacterFlow;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;
import com.weldara.liondragon.persistence.PersistentDataLD;

import brasavel.EffectManager;
import brasavel.EffectTextHelper;

import ralronor.GUICommons;

import persistence.BasicPersistence;
import persistence.JsonPersistence;
import persistence.PersistenceModule;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.BasicGame;
import reusable.experimental.FontActor;
import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;
import reusable.logic.BodyData;

import stamina.StaminaBean;
import stamina.StaminaSystem;

import virtualCurrency.DailyBonus;
import virtualCurrency.VirtualCurrency;
import virtualCurrency.VirtualCurrencyListener;

public class GameLD extends BasicGame {

	/**
	 * Set in create() and cleared in dispose(), so getGameInstance() returns null before startup
	 * and after shutdown.
	 */
	private static GameLD instance;
	private HeroStats heroStats;
	public static final float experienceNerf = 1F;
	MainMenu mainMenu;
	PersistentDataLD persistentDataLD;
	/**
	 * Picks the branch of the switch at the end of finishedLoadingAssets; NONE is the normal start
	 * path.
	 */
	Tests.TestMode testMode = Tests.TestMode.NONE;

	/**
	 * Built with the object but only configured and bound once assets are loaded; its bean is then
	 * swapped for the one owned by whichever character becomes current.
	 */
	private StaminaSystem stamina = new StaminaSystem();

	/**
	 * @return The running game. To get it typed as GameLD, use
	 *         {@link #getGameInstance()}
	 */
	public static reusable.experimental.BasicGame getInstance() {
		// Same object as getGameInstance(), returned under the base type.
		return getGameInstance();
	}

	@Override
	public void create() {

		super.create();
		setMinLoading(1f);
		BodyData.getWorldRatio().set(0.1f, 0.1f);

		// Assigned before any loading work, so static lookups of the game already resolve while
		// the splash is showing.
		instance = this;

		// One virtual resolution is shared by GUICommons and the splash StageController, so both
		// use the same coordinate space.
		int vWidth = 320;
		int vHeight = 480;

		GUICommons.setDefaultSize(vWidth, vHeight);

		StageController control = new StageController(vWidth, vHeight);

		SpriteActor spriteActor = new SpriteActor();
		spriteActor.setSprite(new Sprite(new Texture(Gdx.files
				.internal("weldara.png"))));
		spriteActor.setSize(256, 256);
		// Centres the 256x256 logo: half the stage size minus half of 256, e.g. 320/2 - 128 = 32
		// on x.
		spriteActor.setPosition(control.getWidth() / 2 - 128,
				control.getHeight() / 2 - 128);
		control.addActor(spriteActor);

		// The splash stage becomes the screen now, so it stays visible until loading finishes.
		setScreen(control.getScreen());
		// Fonts must exist before getFont32() is called for the loading text below.
		MyResourcesLD.generateFonts();

		FontActor loadingText = new FontActor();
		loadingText.setFont(MyResourcesLD.getFont32());
		loadingText.setText("Loading!");
		loadingText.setPosition(200, 40);
		loadingText.setAlignement(Align.center);
		loadingText.addAction(Actions.forever(Actions.sequence(
				Actions.fadeIn(.3f), Actions.fadeOut(.3f))));
		control.addActor(loadingText);
		// These paths are the keys used to fetch the assets later, e.g. the atlas is read back by
		// the same string in finishedLoadingAssets.
		manager.load("graphics/liondragon.pack", TextureAtlas.class);

		manager.load("sound/Blip_Select4.wav", Sound.class);
		manager.load("sound/return.wav", Sound.class);
		manager.load("sound/powerattack2.wav", Sound.class);
		manager.load("sound/battletouch.wav", Sound.class);
		manager.load("sound/hit.wav", Sound.class);
		manager.load("sound/beastgrowl.wav", Sound.class);
		manager.load("sound/incarnation.wav", Sound.class);
		manager.load("sound/goodthing.wav", Sound.class);
		manager.load("sound/siren.wav", Sound.class);

		manager.load("sound/battlesong.mp3", Music.class);
		manager.load("sound/action prt 4.mp3", Music.class);

		EffectTextHelper.getInstance().setEffectId(0);
		EffectManager.getInstance().setCreator(new EffectCreatorLD());
	}

	@Override
	protected void finishedLoadingAssets() {

		// Stays true unless the loaded save data already has a current character; it chooses
		// between the first-hero flow and the initial menu.
		boolean noChara = true;

		Gdx.input.setCatchBackKey(true);

		stamina.setMilisToStamina(600000); // ten minutes
		stamina.bind(this);

		VirtualCurrency.getInstance().addListener(
				new VirtualCurrencyListener() {
					@Override
					public void wannaPurchase(int quantity, String tag) {
						TrackingLD.getInstance().event(
								TrackingLD.TrackEvents.WANNAPURCHASE,
								quantity + "", tag);
						super.wannaPurchase(quantity);
					}
				});
		// Keeps the stamina system on the current character's StaminaBean; when there is no
		// current character, it does nothing and does not notify the base listener.
		PersistentDataHandler.getInstance().addListener(
				new PersistentDataHandler.PersistentHandlerListener() {
					@Override
					public void changeCurrentCharacter(
							PersistentDataHandler handler) {

						CharacterBean charaBean = persistentDataLD
								.getCurrentChara();
						if (charaBean != null) {
							StaminaBean staminaBean = charaBean
									.getStaminaBean();
							stamina.setBean(staminaBean);
							super.changeCurrentCharacter(handler);
						}
					}
				});

		BasicPersistence pers = getPersistence();

		// Registered before the JSON module, so it is added to the persistence list first.
		pers.add(new PersistenceModule() {
			@Override
			public void beforeSave() {
				persistentDataLD.getCurrentChara();
				super.beforeSave();
			}
		});

		// Add main persistent data
		JsonPersistence<PersistentDataLD> json = new JsonPersistence<PersistentDataLD>(
				PersistentDataLD.class);
		// Name under which the main save data is stored and looked up.
		json.setKey("maindata");
		pers.add(json.getPersistence());

		// Loading has to follow the module registration above, or json.getData() has nothing to
		// return; on a first run it returns null, and a fresh PersistentDataLD is handed back to
		// the module so the next save writes it.
		super.loadData();
		persistentDataLD = json.getData();
		if (persistentDataLD == null) {
			persistentDataLD = new PersistentDataLD();
			json.setData(persistentDataLD);
		}
		// Published statically; the listeners below and HeroStats read the data through
		// PersistentDataHandler.getPersDataLD().
		PersistentDataHandler.setPersDataLD(persistentDataLD);

		XPHandling.initialize();

		AssetManagerMaster
				.getInstance()
				.setCurrentProviderAtlas(
						AssetManagerMaster.getInstance().getTextureAtlas(
								"graphics/liondragon.pack"));

		BoneProvider.initialize(MyResourcesLD
				.getBattleTextureAtlas());

		PersistentDataHandler persistentDataHandler = PersistentDataHandler
				.getInstance();

		// Together with the currency listener below, this forms a two-way sync: a character switch
		// loads that character's stored currency, and each currency change is written back to the
		// current character.
		persistentDataHandler.addListener(new PersistentDataHandler.PersistentHandlerListener() {
			@Override
			public void changeCurrentCharacter(PersistentDataHandler handler) {
				CharacterBean currentChara = PersistentDataHandler
						.getPersDataLD().getCurrentChara();
				VirtualCurrency.getInstance().setCurrentCurrency(
						currentChara.getVirtualCurrency());

				super.changeCurrentCharacter(handler);
			}
		});

		VirtualCurrency.getInstance().addListener(
				new VirtualCurrencyListener() {
					@Override
					public void currencyChange(int currentValue) {
						PersistentDataLD persistentDataLD = PersistentDataHandler
								.getPersDataLD();
						CharacterBean currentChara = persistentDataLD
								.getCurrentChara();
						if (currentChara != null)
							currentChara.setVirtualCurrency(currentValue);
						super.currencyChange(currentValue);
					}
				});

		CharacterBean currentChara = persistentDataLD.getCurrentChara();

		if (currentChara != null)
			noChara = false;

		// One HeroStats object is shared by BattleControl and returned by getHeroStats().
		heroStats = new HeroStats();
		BattleControl battleControl = new BattleControl();
		battleControl.setHeroStats(heroStats);
		BattlePrizeControl battlePrizeControl = new BattlePrizeControl(
				battleControl);
		battleControl.getObjects().preloadAndRelease();
		EffectManager.getInstance().summonAndRelease();

		mainMenu = new MainMenu();
		mainMenu.setBattlePrize(battlePrizeControl.getBattlePrize());

		final NewCharacterFlow newCharacterFlow = new NewCharacterFlow(mainMenu);
		new PowerPackUnlockSetup(mainMenu);

		// makes the daily bonus
		DailyBonus dailyBonus = new DailyBonus();
		dailyBonus.setClock(getClock());

		// Both values are in seconds at 3600 per hour: 54000 (15 hours) and 90000 (25 hours).
		dailyBonus.setTimeChargeNecessarySecond(3600 * 15f);
		dailyBonus.setTimeChargeLoseSecond(3600 * 25f);
		dailyBonus.bind(this);

		mainMenu.getMenuInitial().setDailyBonus(dailyBonus);

		// Four currency values are registered in this order.
		dailyBonus.addCurrencyValue(30);
		dailyBonus.addCurrencyValue(50);
		dailyBonus.addCurrencyValue(80);
		dailyBonus.addCurrencyValue(120);

		// Points the daily bonus at the bean of whichever character becomes current.
		persistentDataHandler.addListener(new PersistentDataHandler.PersistentHandlerListener() {
			@Override
			public void changeCurrentCharacter(PersistentDataHandler handler) {
				dailyBonus.setDailyBonusBean(persistentDataLD.getCurrentChara()
						.getDailyBonusBean());
				super.changeCurrentCharacter(handler);
			}
		});

		// update() runs only when a current character was loaded, so it never runs against an
		// empty character list.
		if (!noChara)
			persistentDataHandler.update();

		VirtualCurrency.getInstance().update();
		switch (testMode) {
		case NONE:
			mainMenu.getTransition().requestEnter();
			// With no saved character the player is sent into creating the first hero; otherwise
			// the initial menu screen opens.
			if (noChara) {
				newCharacterFlow.firstHero();

			} else {
				mainMenu.initialScreen();
			}

			break;
		// Test path: selects character 0, sets 200 XP on the battle config and jumps straight to
		// the battle-end screen.
		case TESTBATTLEENDSCREEN:
			PersistentDataHandler.getInstance().changeCharacter(0);
			BattleConfig.getInstance().setXP(200);
			mainMenu.getTransition().requestEnter();
			mainMenu.enterBattleEnd();
			break;
		default:
			break;
		}

		// The base hook runs last, after every listener, module and menu above is in place.
		super.finishedLoadingAssets();

	}

	@Deprecated
	private void initializeChara() {
		PersistentDataLD persistentDataLD = PersistentDataHandler
				.getPersDataLD();

		CharacterBean charaBean = new CharacterBean();
		charaBean.freshStart();
		persistentDataLD.getCharas().add(charaBean);

		PersistentDataHandler.getInstance().changeCharacter(0);
	}

	public static GameLD getGameInstance() {
		return instance;
	}

	public MainMenu getMainMenu() {
		return mainMenu;
	}

	public HeroStats getHeroStats() {
		return heroStats;
	}

	public StaminaSystem getStamina() {
		return stamina;
	}

	@Override
	public void dispose() {
		// Clearing the static reference first means getGameInstance() returns null from here on.
		instance = null;
		MyResourcesLD.dispose();

		PersistentDataHandler.dispose();
		super.dispose();
	}

}
