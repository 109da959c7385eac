/*
 * Character-creation screen on which the player picks one of two beasts. The constructor builds
 * the header texts and, for each beast, a display, a description and a large button. enter
 * animates them in and blocks touch for 3 seconds. The first press records chosenBeast and queues
 * a tween callback. That callback builds a fresh CharacterBean with starting skills and equipped
 * slots, stores and saves it, then calls overCallback, which must be set through setOverCallback
 * before any beast is chosen.
 */
package com.weldara.liondragon.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import belviTo.BoneActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.weldara.liondragon.BeastDisplay;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;
import com.weldara.liondragon.persistence.PersistentDataLD;
import com.weldara.liondragon.skills.SkillBean;
import com.weldara.liondragon.skills.SkillImplementationLD;
import com.weldara.liondragon.skills.SkillKeyword1;
import com.weldara.liondragon.skills.SkillKeyword2;

import ralronor.GUICommons;

import reusable.experimental.FontActor;
import reusable.experimental.SoundPlaying;
import reusable.experimental.StageController;
import reusable.experimental.TweenModule;
import reusable.logic.GenericCallback;

public class MenuBeastGod {
	GenericCallback overCallback;
	/**
	 * Stays null until the first press, and only that press counts; it is never cleared.
	 */
	private BeastDisplay.BeastMode chosenBeast;
	Group group = new Group();
	private FontActor[] fontActors;
	Group groupBeasts = new Group();
	/**
	 * Indexed by beast position i, the same index used for BeastMode.values().
	 */
	String[] beastDescrps = new String[] { "King of close\ncombat!",
			"Master\nof energy waves!" };
	Color[] colors = new Color[] { SkillKeyword2.LION.getColor(),
			SkillKeyword2.DRAGON.getColor() };
	private BoneActor[] beastActors;
	/**
	 * Queued with Tween.call on the TweenModule manager, so the character is built during the
	 * tween update rather than inside the touch handler.
	 */
	TweenCallback callback = new TweenCallback() {
		
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			PersistentDataLD persDataLD = PersistentDataHandler.getPersDataLD();
			CharacterBean currentChara = new CharacterBean();
			currentChara.freshStart();
			// Stored as an ordinal, so reordering BeastMode would change what saved characters
			// mean.
			currentChara.setBeast(chosenBeast.ordinal());
			// Each beast gets two starting skills at list indices 0 and 1, in the order added; for
			// LION, index 0 is PUNCH SUPER and index 1 is KICK SUPER. Any other mode gets none.
			switch (chosenBeast) {
			case LION:
				currentChara.getSkills().add(
						new SkillBean(SkillImplementationLD.composeSkillId(
								SkillKeyword1.PUNCH, SkillKeyword2.SUPER)));
				currentChara.getSkills().add(
						new SkillBean(SkillImplementationLD.composeSkillId(
								SkillKeyword1.KICK, SkillKeyword2.SUPER)));
				break;
			case DRAGON:
				currentChara.getSkills().add(
						new SkillBean(SkillImplementationLD.composeSkillId(
								SkillKeyword1.WAVE, SkillKeyword2.SUPER)));
				currentChara.getSkills().add(
						new SkillBean(SkillImplementationLD.composeSkillId(
								SkillKeyword1.WAVE, SkillKeyword2.QUICK)));
				break;
			default:
				break;
			}

			// -2 marks an empty skill slot
			currentChara.getEquippedSkills().add(0);
			// The six entries point into getSkills(): slots 0 and 3 hold skill 0, slot 1 holds
			// skill 1, and the rest stay empty.
			currentChara.getEquippedSkills().add(1);
			currentChara.getEquippedSkills().add(CharacterBean.EMPTYSLOT);
			currentChara.getEquippedSkills().add(0);
			currentChara.getEquippedSkills().add(CharacterBean.EMPTYSLOT);
			currentChara.getEquippedSkills().add(CharacterBean.EMPTYSLOT);
			
			// The new character is registered before update saves, so the save includes it.
			persDataLD.newCurrentChara(currentChara);
			PersistentDataHandler.getInstance().update();
			overCallback.callBack();
		}
	};

	private MainMenu mainMenu;

	public MenuBeastGod(MainMenu mainMenu) {
		this.mainMenu = mainMenu;
		group.setVisible(false);
		group.addActor(groupBeasts);
		// Two entries each: the header and prompt texts, and the two beasts.
		fontActors = new FontActor[2];
		beastActors = new BoneActor[2];
		StageController control = mainMenu.getControl();

		for (int i = 0; i < 2; i++) {

			FontActor fontActor = new FontActor();
			fontActors[i] = fontActor;
			int size = 24;
			fontActor.setAlignement(Align.center);
			fontActor.setX(160);
			// The header sits at y 360 and the prompt at y 290.
			fontActor.setY(360 - (i * 70));
			if (i == 0) {
				fontActor.setColor(MyResourcesLD.redText2);
				fontActor.setShadow(true);
				fontActor.setText(MainMenuTexts.beastMenuHeader());
			}
			if (i == 1) {
				size = 20;
				fontActor.setText(MainMenuTexts.advancePromptBeastGod());
			}
			// The font is applied after the text, at size 24 for the header and 20 for the prompt.
			MyResourcesLD.putInFont(size, fontActor);
			group.addActor(fontActor);

		}

		for (int i = 0; i < 2; i++) {
			BeastDisplay beastDisplay = new BeastDisplay();
			BoneActor beastBoneActor = beastDisplay.getBoneActor();
			Button normalMenuButton = MyResourcesLD.getNormalMenuButton();
			normalMenuButton.setSize(150, 150);
			normalMenuButton.setY(120);
			beastBoneActor.bind(control, groupBeasts);
			beastBoneActor.setScale(0.2f);
			beastActors[i] = beastBoneActor;
			beastDisplay.still();
			// x = i*160+80 gives 80 and 240, the centres of the 150-wide buttons placed at x 5 and
			// 165.
			beastBoneActor.setX(i * 160 + 80);
			beastBoneActor.setY(180);
			FontActor fontActor = new FontActor();
			groupBeasts.addActor(fontActor);
			fontActor.setAlignement(Align.center);
			fontActor.setText(beastDescrps[i]);
			MyResourcesLD.putInFont(22, fontActor);

			fontActor.setY(90);
			fontActor.setX(i * 160 + 80);
			fontActor.setShadow(true);

			final int beastId = i;
			// Position i selects the i-th BeastMode, and the press handler maps beastId back to
			// the same mode.
			beastDisplay.changeMode(BeastDisplay.BeastMode.values()[i]);
			if (i == 0) {
				normalMenuButton.setX(5);
			}
			if (i == 1) {
				beastBoneActor.setRotation(180);
				normalMenuButton.setX(165);
			}
			normalMenuButton.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x,
						float y, int pointer, int button) {
					// The null check makes later presses, on either button, do nothing.
					if (chosenBeast == null) {
						SoundPlaying.playSound("sound/incarnation.wav");
						beastDisplay.animAgressive();
						chosenBeast = BeastDisplay.BeastMode.values()[beastId];
						TweenModule.getManager().add(Tween.call(callback));

					}
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			groupBeasts.addActor(normalMenuButton);
			// With touch disabled on the bone actor, presses reach the button instead.
			beastBoneActor.setTouchable(Touchable.disabled);
		}

	}

	public void enter() {
		group.setVisible(true);
		// The header gets 0 and the prompt 3 as the second argument.
		for (int i = 0; i < fontActors.length; i++) {
			GUICommons.getInstance().slideFromLeft(fontActors[i],
					0 + i * 3, 0.5f);
		}
		GUICommons.getInstance().slideFadeInShowRight(groupBeasts, 0.5f, 1f);
		float beastDelay = 1.2f;
		GUICommons.getInstance().slideFadeInShowRight(beastActors[0], 2, beastDelay);
		GUICommons.getInstance().slideFromLeft(beastActors[1],
				beastDelay, 2);
		// Touch stays off for 3 seconds, so no beast can be picked during the intro animation.
		group.setTouchable(Touchable.disabled);
		group.addAction(Actions.sequence(Actions.delay(3),
				Actions.touchable(Touchable.enabled)));
	}

	public void setOverCallback(GenericCallback overCallback) {
		this.overCallback = overCallback;

	}

	/**
	 * chosenBeast is not reset here, so after a choice the buttons ignore presses on any later
	 * entry.
	 */
	public void leave() {
		GUICommons.getInstance().slideOutHorizontalHide(group);
	}
}
