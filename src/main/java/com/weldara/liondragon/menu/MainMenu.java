/*
 * Builds the out-of-battle menu screen on a 320x480 stage: background, headline bar, return
 * button, a HUD (stamina, virtual currency, level text, XP bar, character head and beast preview)
 * and every sub-menu it constructs. Navigation runs through enterLeaveStack: enter pushes a screen
 * and requests its entry, leave pops the top, requests its exit and re-enters the one below, or
 * restores the main-menu headline once the stack is empty. Presses on the bottom bar reach
 * menuMainResponse with the button index, which clears the stack and enters the chosen sub-menu.
 * The return button and the back key both run returnCallBack, which by default leaves one level.
 */
package com.weldara.liondragon.menu;

import belviTo.BoneActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.weldara.battledata.XPHandling;
import com.weldara.battleprize.BattlePrize;
import com.weldara.liondragon.BeastDisplay;
import com.weldara.liondragon.Bones;
import com.weldara.liondragon.GameLD;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.dressup.DressupMaster;
import com.weldara.liondragon.menu.power.MenuPower;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;
import com.weldara.liondragon.persistence.PersistentDataLD;

import ralronor.GUICommons;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.BasicGame;
import reusable.experimental.FontActor;
import reusable.experimental.ResourceBar;
import reusable.experimental.SoundPlaying;
import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;
import reusable.logic.GenericCallback;
import reusable.logic.Updatable;

import obraBex.EnterLeave;
import obraBex.TransitionUnit;

import virtualCurrency.VirtualCurrency;

public class MainMenu {

	/**
	 * Kept here and also forwarded to menuBattleEnd by setBattlePrize.
	 */
	private BattlePrize battlePrize;
	/**
	 * When true, updateReturnButton stops showing the button for deep stacks, but it does not hide
	 * a button that is already visible.
	 */
	private boolean hideReturnSuper;
	/**
	 * Run by a return button click, by the back key's simulated touches, and by touchDown on any
	 * button from createExtraReturnButton, always using whichever callback is current at that
	 * moment.
	 */
	GenericCallback returnCallBack;
	StageController control = new StageController(320, 480);
	
	/**
	 * Before each entry, game data is saved and the virtual currency updated, then the inherited
	 * behaviour runs.
	 */
	private TransitionUnit transition = new TransitionUnit(control){
		
		public void beforeEnter() {
			BasicGame.getInstance().saveData();
			VirtualCurrency.getInstance().update();
			super.beforeEnter();
		};
		
	};
	Group hud = new Group();
	MainMenuButtons mainMenuButtons = new MainMenuButtons();
	MenuRegularButtons menuRegularButtons = new MenuRegularButtons();
	MenuBattle menuBattle = new MenuBattle(this);
	Array<String> menuOptionsTemp = new Array<String>();
	/**
	 * Installed by updateReturnButton, so a return press on a stacked screen pops exactly one
	 * level.
	 */
	GenericCallback returnCallBackDefault = new GenericCallback(){
		public void callBack() {
			leave();
			super.callBack();
		};
	};
	/**
	 * The top is the current screen; its size decides whether the return button is offered.
	 */
	Array<EnterLeave> enterLeaveStack = new Array<EnterLeave>();
	private GenericCallback menuMainResponse;
	private SpriteActor background;
	private Group headline;
	private FontActor headlineText;
	private MenuBattleEx menuBattleEx;
	private Button returnButton;
	MenuFighter menuFighter;
	private MenuVCBuy menuVCBuy;
	private MenuOther menuOther;
	private MenuBattleEnd menuBattleEnd;
	private MenuPower menuPower;
	private MenuInitial menuInitial;
	private MenuDefeat menuDefeat;
	private BoneActor boneActorHUD;
	private MenuStaminaBuy menuStaminaBuy;
	private MenuBeastGod menuBeastGod;
	{
		
		// The id is a MainMenuOptions ordinal, because MainMenuButtons creates its buttons in
		// values() order; for example id 2 gives FIGHTER. The menus used here are assigned later
		// in this initializer, which works because they are only read when a press arrives.
		// leaveAll runs first, so the chosen menu becomes the only stack entry and the return
		// button stays hidden.
		menuMainResponse = new GenericCallback(){
			public void callBack(int id) {
				leaveAll();
				MainMenuButtons.MainMenuOptions option = MainMenuButtons.MainMenuOptions.values()[id];
				
				switch (option) {
				case BATTLE:
					enterBattle();
					break;
				case FIGHTER:
					enter(menuFighter.getEnterLeave());
					break;
				case OPTIONS:
					enter(menuOther.getEnter());
					break;
				case POWER:
					enter(menuPower.getEnterLeave());
					break;
				default:
					break;
				}
				
				
				super.callBack(id);
			};
		};
	
		
		// back key simulates a press on the return button while it is shown
		control.setBackPressRunnable(new Runnable() {
			// The two events are created once and reused on every back-key press.
			InputEvent touchUpEvent = new InputEvent();
			InputEvent touchDownEvent = new InputEvent();
			@Override
			public void run() {
				if(returnButton.isVisible()){
					touchDownEvent.setType(InputEvent.Type.touchDown);
					returnButton.fire(touchDownEvent);
					touchUpEvent.setType(InputEvent.Type.touchUp);
					returnButton.fire(touchUpEvent);
				}else{
					// With no return button on screen, back closes the application.
					Gdx.app.exit();
				}
			}
		});
		mainMenuButtons.setControl(control);
		menuRegularButtons.numberOfButtons(3);
		menuRegularButtons.setY(100);
		menuRegularButtons.setMaxHeight(260);
		menuRegularButtons.centerX(160);
		menuRegularButtons.getScrollpane().setVisible(false);
		
		background = AssetManagerMaster.getInstance().getSpriteActor("background");
		control.addActor(background);
		mainMenuButtons.createMainMenu();
		mainMenuButtons.setGenericCallback(menuMainResponse);
		
		menuRegularButtons.bindControl(control);
		
		// Y position of the return button.
		int upY = 375;
		
		headline = new Group();
		SpriteActor hudBack = AssetManagerMaster.getInstance().getSpriteActor("hudback");
		// Translucent strip behind the headline, stretched five times wide.
		hudBack.setPosition(-10, 383);
		hudBack.setScale(5, 1.2f);
		hudBack.getColor().a = 0.3f;
		headline.addActor(hudBack);
		headlineText = new FontActor();
		MyResourcesLD.putInFont(22, headlineText);
		
		headline.addActor(headlineText);
		// Right-aligned at x 310, which leaves 10 units to the 320-wide stage edge.
		headlineText.setPosition(310, 409);
		headlineText.setShadow(true);
		headlineText.setAlignement(Align.right);
		this.setHeadlineText(MainMenuTexts.mainMenu());
		control.addActor(headline);
		
		
		menuBattleEx = new MenuBattleEx(menuBattle,this);
		
		returnButton = GUICommons.getInstance().getButton("outbattle/return", 3f);
		control.addActor(returnButton);
		returnButton.setColor(MyResourcesLD.redText);
		returnButton.setPosition(3, upY);
		// Plays the return sound, then runs the current returnCallBack.
		returnButton.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				SoundPlaying.playSound("sound/return.wav");
				returnCallBack.callBack();
			};
			
		});
		
		// Starts hidden; enter, leave and leaveAll decide its visibility from then on.
		returnButton.setVisible(false);
		
		menuFighter = new MenuFighter(this);
		
		mainMenuButtons.setGenericCallback(menuMainResponse);
		menuVCBuy = new MenuVCBuy(this);
		menuOther = new MenuOther(this);
		
		menuBattleEnd = new MenuBattleEnd(this);
		// When battle end finishes, its entry is popped and enterBattle clears the stack, leaving
		// the battle menu as the only screen.
		menuBattleEnd.setCallbackDone(new GenericCallback(){
			public void callBack() {
				leave();
				enterBattle();
				super.callBack();
			};
		});
		menuBattle.setMenuBattleEnd(menuBattleEnd);
		menuPower = new MenuPower(this);
		
		menuInitial = new MenuInitial();
		
		// Scene2d draws children in the order they were added, so these groups lie under the HUD
		// added below, and menuBeastGod, added last, lies over everything.
		control.addActor(menuInitial.getGroup());
		
		menuDefeat= new MenuDefeat(this);
		control.addActor(menuDefeat.getGroup());
		
		StaminaVisualization staminaVisualization = new StaminaVisualization(GameLD.getGameInstance().getStamina(), control);
		Group groupStamina = staminaVisualization.getGroup();
		hud.addActor(groupStamina );
		
		control.addActor(hud);
		groupStamina.setPosition(165, 420);
		VirtualCurrencyVisualization virtualCurrencyVisualization = new VirtualCurrencyVisualization();
		Group group = virtualCurrencyVisualization.getGroup();
		group.setPosition(100, 450);
		hud.addActor(group);
	
		// A head-only skeleton at 0.4 scale in the top-left corner, handed to the fighter's
		// dress-up menu and redressed when the character changes.
		boneActorHUD = Bones.getInstance().getBasicBoneActor();
		boneActorHUD.setScale(0.4f,0.4f);
		control.addActor(boneActorHUD);
		
		boneActorHUD.showOnlyBone("head");
		boneActorHUD.setPosition(20,405);
		boneActorHUD.bind(control, hud);
		boneActorHUD.setSkin("normalskin");
		boneActorHUD.showAllSlots();
		MenuDressUp menuDressUp = menuFighter.menuDressUp;
		menuDressUp.setBoneHUD( boneActorHUD);
		
		// Final so the character-change listener can capture it; rotated 180 degrees and scaled
		// down to sit at the top right.
		final BeastDisplay beastDisplay = new BeastDisplay();
		BoneActor boneActor = beastDisplay.getBoneActor();
		boneActor.bind(control, hud);
		boneActor.setRotation(180);
		boneActor.setScale(0.08f);
		boneActor.setPosition(290, 430);
		beastDisplay.still();
		
		final FontActor fontLevelUp = new FontActor();
		int ylevel = 448;
		fontLevelUp.setPosition(50,ylevel);
		fontLevelUp.setFont(MyResourcesLD.getFont16());
		hud.addActor(fontLevelUp);
		
		fontLevelUp.setColor(MyResourcesLD.levelUpColor);
		
		// Polls the saved data every frame. oldLevel starts at -1, so the text is set on the first
		// frame that finds a character and afterwards only when the level changes. The stored
		// level is zero-based: level 0 shows "Level 1". While the data or the current character is
		// null, nothing is updated.
		control.addUpdatable(new Updatable() {
			int oldLevel = -1;
			@Override
			public void update(float delta) {
				PersistentDataLD persDataLD = PersistentDataHandler.getPersDataLD();
				if(persDataLD!=null){
					CharacterBean currentChara = persDataLD.getCurrentChara();
					if(currentChara!=null){
						int level = currentChara.getLevelUpBean().getLevel();
						
						if(level!=oldLevel){
							fontLevelUp.setText("Level " + (level+1));
						}
						oldLevel = level;
						
						super.update(delta);
					}
				}
				
			}
		});
		
		
		// A 90 by 5 bar for the current character's XP, just below the level text at y 448.
		ResourceBar resourceBarXP = new ResourceBar(XPHandling.getInstance().getCurrentCharaXP(), "bar");
		resourceBarXP.setDesiredWidth(90);
		resourceBarXP.setDesiredHeight(5);

		resourceBarXP.adjustBars();
		resourceBarXP.setColor(MyResourcesLD.levelUpColor);
		resourceBarXP.bind(hud, control);
		resourceBarXP.getGroup().setPosition(50, 422);
		resourceBarXP.moveInnerPosition(20, -20);
		// On a character switch the beast preview takes the new character's beast and the HUD head
		// is redressed with its dress-up.
		PersistentDataHandler.getInstance().addListener(new PersistentDataHandler.PersistentHandlerListener(){
	    	@Override
	    	public void changeCurrentCharacter(PersistentDataHandler persistentDataHandler) {
	    		CharacterBean currentChara = PersistentDataHandler.getPersDataLD().getCurrentChara();
	    		beastDisplay.changeMode(currentChara.getBeast());
	    		DressupMaster.getInstance().dressUp(boneActorHUD, currentChara.getDressUp());
	    		super.changeCurrentCharacter(persistentDataHandler);
	    	}
	    });
	    menuStaminaBuy = new MenuStaminaBuy(this);
	    
	    menuBeastGod = new MenuBeastGod(this);
	    control.addActor(menuBeastGod.group);
	}
	
    public StageController getControl() {
        return control;
    }

    public TransitionUnit getTransition() {
        return transition;
    }

	/**
	 * A replacement unit does not carry the save-and-update step of the default one.
	 */
	public void setTransition(TransitionUnit transition) {
		this.transition = transition;
	}
	
    public void showRegularMenu(Array<String> menuOptions, MenuRegularButtons.MenuRegularListener menuRegularListener) {
        menuRegularButtons.setListenerExclusive(menuRegularListener);
        menuRegularButtons.requestShow(menuOptions);
    }
    
    public void setReturnCallBack(GenericCallback returnCallBack) {
        this.returnCallBack = returnCallBack;
    }

	/**
	 * Shows the button with the given callback whatever hideReturnSuper holds.
	 */
	public void showReturnButton(GenericCallback returnMenu) {
		returnCallBack = returnMenu;
		returnButton.setVisible(true);
	}
	
	public void hideReturnButton(){
		returnButton.setVisible(false);
	}

	public void hideReturnButtonSuper(boolean b) {
		hideReturnSuper = b;
	}

	/**
	 * Each pop re-requests entry on the screen below, so intermediate screens get entry requests
	 * while unwinding; the last pop restores the main-menu headline.
	 */
	public void leaveAll() {
		while(enterLeaveStack.size>0)
			leave();
		updateReturnButton();
	}

	/**
	 * Nothing prevents duplicates, so the same screen can be pushed twice.
	 */
	public void enter(EnterLeave enterLeave) {
		enterLeaveStack.add(enterLeave);
		enterLeave.requestEnter();
		updateReturnButton();
	}

	/**
	 * With two or more entries the default callback replaces whatever showReturnButton installed;
	 * with zero or one entry the button is hidden.
	 */
	public void updateReturnButton() {
		if(enterLeaveStack.size>1){
			if(!hideReturnSuper){
				showReturnButton(returnCallBackDefault);
			}
		}else{
			hideReturnButton();
		}
	}

	/**
	 * Does nothing on an empty stack.
	 */
	public void leave() {
		if(enterLeaveStack.size>0){
			EnterLeave pop = enterLeaveStack.pop();
			pop.requestLeave();
			if(enterLeaveStack.size>0){
				EnterLeave enterLv = enterLeaveStack.peek();
				enterLv.requestEnter();
			}else{
				setHeadlineText(MainMenuTexts.mainMenu());	
			}
			updateReturnButton();
		}
		
	}

	/**
	 * Battle end becomes the only stack entry, so no return button appears.
	 */
	public void enterBattleEnd() {
		leaveAll();
	enter(menuBattleEnd.getEnterLeave());	
	}

	public void showMainMenu(boolean b) {
		mainMenuButtons.show(b);
	}

	public void showHeading(boolean b) {
		headline.setVisible(b);
	}

	/**
	 * Reacts on touchDown rather than on a full click, so it fires as soon as the button is
	 * pressed.
	 */
	public MenuSimpleButton createExtraReturnButton() {
		MenuSimpleButton returnButtonBig = MenuSimpleButton.createSimpleButton();
		
		returnButtonBig.setText(MainMenuTexts.returnButton());
		returnButtonBig.getButton().addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				returnCallBack.callBack();
				return super.touchDown(event, x, y, pointer, button);
			};
		});
		
		return returnButtonBig;
	}

	public void setBattlePrize(BattlePrize battlePrize) {
		this.battlePrize = battlePrize;
		menuBattleEnd.setBattlePrize(battlePrize);
	}

	public BattlePrize getBattlePrize() {
		return battlePrize;
	}
	
	/**
	 * One shared array handed to callers, not a new one per call.
	 */
	public Array<String> getMenuOptionsTemp() {
		return menuOptionsTemp;
	}

	public void setHeadlineText(String string) {
		headlineText.setText(string);
	}

	public void enterBattle() {
		leaveAll();
		enter(menuBattle.enterBattleMenu);
	}

	/**
	 * Unlike enterBattle, the stack is not cleared first.
	 */
	public void initialScreen() {
		enter(menuInitial.getEnterLeave());
	}

	/**
	 * Entered through its own method instead of the stack, so the return button and stack size are
	 * unaffected.
	 */
	public void enterDefeatScreen() {
		menuDefeat.enter();
		
	}

	public SpriteActor getBackground() {
		return background;
	}

	public void showBuyMenu() {
		enter(menuVCBuy.getEnterLeave());
	}

	public MenuVCBuy getMenuVCBuy() {
		return menuVCBuy;
	}

	public float regularButtonsSlideOff() {
		return menuRegularButtons.slideOff();
	}

	public void toStaminaBuy() {
		enter(menuStaminaBuy.getEnterLeave());
		
	}

	public MenuBattleEnd getMenuBattleEnd() {
		return menuBattleEnd;
	}

	public void beastChoose() {
		menuBeastGod.enter();
	}

	public MenuBeastGod getMenuBeastGod() {
		return menuBeastGod;
	}

	public void showHUD(boolean b) {
		hud.setVisible(b);
	}

	/**
	 * The enum ordinal picks the button, matching the creation order in MainMenuButtons.
	 */
	public void setMainMenuRedQuantity(MainMenuButtons.MainMenuOptions power, int number) {
		mainMenuButtons.setRedText(power.ordinal(), number);
		
	}

	public MenuInitial getMenuInitial() {
		return menuInitial;
	}

	/**
	 * Compares by identity, not equals.
	 */
	public boolean entered(EnterLeave enterLeave) {
		return enterLeaveStack.contains(enterLeave, true);
		
	}

	public MenuBattle getMenuBattle() {
		return menuBattle;
	}

	public MenuPower getMenuPower() {
		return menuPower;
	}
}
