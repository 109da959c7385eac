/*
 * Shows the current character's skills as a scrolling grid of MenuSkillButton, five per row. What
 * the grid offers and what a press does are delegated to a swappable PowerVisualImplementation.
 * Entering enterLeave slides the scroll pane in and calls enter(), which asks the implementation
 * for a button count, grows and lays out the button pool, then lets the implementation fill it.
 * Clicks look up the pressed index in skillBeanCache, which fillWithSkills keeps aligned with
 * button indices. An implementation must be set before the state is entered, since enter() calls
 * it without a check.
 */
package com.weldara.liondragon.menu.power;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.weldara.battleprize.BattlePrize;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;
import com.weldara.liondragon.skills.SkillBean;
import com.weldara.liondragon.skills.SkillsNew;

import ralronor.GUICommons;
import ralronor.ScrollSupport;

import obraBex.EnterLeave;

public class MenuPowerVisualize {
		private static final int SCROLLHEIGHT = 250;
			private static final int BUTTODISTANCEY = 59;
				private ScrollSupport scrollSupport;
		private Group group;
		PowerVisualImplementation powerVisualImplementation;
		Array<MenuSkillButton> skillButtons = new Array<MenuSkillButton>();
		EnterLeave enterLeave = new EnterLeave() {
			public void enterAction() {
				GUICommons.getInstance().slideInHorizontalShow(scrollSupport.getScrollPane(), 0);
				enter();
			}
			
			public void leaveAction() {
				GUICommons.getInstance().slideOutHorizontalHide(scrollSupport.getScrollPane());
			}
		};
		private BattlePrize battlePrize;
		Array<SkillBean> skillBeanCache = new Array<SkillBean>();
		private MenuPower menuPower;
		/**
		 * Default behaviour: one button per skill of the current character, filled from index 0,
		 * with presses ignored; callers override only what they need.
		 */
		public static class PowerVisualImplementation {
			public void buttonPress(int buttonId) {
				
			}
			
			public void buttonPress(int buttonId, SkillBean skillBean) {
				
			}
			
			public int getNumberOfButtons()
			{
				CharacterBean currentChara = PersistentDataHandler.getPersDataLD().getCurrentChara();
				Array<SkillBean> skills = currentChara.getSkills();
				return skills.size;
			}
			
			public void fillButtons( MenuPowerVisualize menuPowerVisualize) {
				menuPowerVisualize.fillWithSkills(0);
			}
		}
		public MenuPowerVisualize(MenuPower menuPower) {
			this.menuPower = menuPower;

			scrollSupport = new ScrollSupport();
			scrollSupport.setScrollingSize(320, SCROLLHEIGHT);
			scrollSupport.setContentWidth(320);
			scrollSupport.setContentHeight(SCROLLHEIGHT);
			scrollSupport.getScrollPane().setY(110);

			group = scrollSupport.getGroup();
			scrollSupport.getScrollPane().setVisible(false);
		}
		
		public EnterLeave getEnterLeave()
		{
			return enterLeave;
		}
		
		/**
		 * Layout runs before fill because layout re-enables every button, and fill implementations
		 * disable buttons afterwards.
		 */
		protected void enter() {
			int numberOfButtons = powerVisualImplementation.getNumberOfButtons();
			numberOfButtons(numberOfButtons);
			powerVisualImplementation.fillButtons(this);
		}

		/**
		 * The pool only grows. Buttons beyond the requested count are kept but hidden, so the
		 * buttonId each listener captures stays that button's permanent index.
		 */
		public void numberOfButtons(int numberOfButtons) {
			while (skillButtons.size < numberOfButtons) {
				final int buttonId = skillButtons.size;
				MenuSkillButton menuSkillButton = new MenuSkillButton();
				group.addActor(menuSkillButton.getGroup());
				menuSkillButton.setText("Bogus");
				skillButtons.add(menuSkillButton);
				menuSkillButton.getButton().addListener(new ClickListener() {

					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						return super.touchDown(event, x, y, pointer, button);
					}
					
					// Both press overloads are called. The bean is null when the cache has no
					// entry at this index, for example when fewer skills were filled than buttons
					// exist.
					public void clicked(InputEvent event, float x, float y) {

						powerVisualImplementation.buttonPress(buttonId);
						SkillBean sBean = null;
						if (skillBeanCache.size > buttonId) {
							sBean = skillBeanCache.get(buttonId);
						}
						powerVisualImplementation.buttonPress(buttonId, sBean);
						super.clicked(event, x, y);
					}
				});
			}
			int SCROLLLENGTH = SCROLLHEIGHT;

				// Content height is one row per five buttons plus one, but at least the visible
				// 250. For example, 12 buttons give 2*59+59 = 177, so 250 is kept; 22 give 4*59+59
				// = 295, so the content height becomes 300.
				int lengthSize = (numberOfButtons / 5) * BUTTODISTANCEY + BUTTODISTANCEY;
				if (SCROLLLENGTH < lengthSize) {
					SCROLLLENGTH = lengthSize;
				}
			scrollSupport.setContentHeight(SCROLLLENGTH + 5);

			
				// five buttons per row, laid out top-down
				for (int i = 0; i < skillButtons.size; i++) {
					// Columns step by 62 from x 3 (3, 65, 127, 189, 251). Rows go down from the
					// top: with length 250, row 0 is at y 192 and row 1 at 133.
					int x = (i % 5) * (BUTTODISTANCEY + 3) + 3;
					int y = (SCROLLLENGTH - BUTTODISTANCEY + 1 - (i / 5)
							* BUTTODISTANCEY);
					Group buttonGroup = skillButtons.get(i).getGroup();
					skillButtons.get(i).enable(true);

					buttonGroup.setPosition(x, y);
					buttonGroup.setVisible(i < numberOfButtons);
				}

		}

		/**
		 * buttonOffset leading nulls keep each cache index equal to its button index when the
		 * first buttons are not skills. The pool must hold at least buttonOffset plus the skill
		 * count, otherwise skillButtons.get fails.
		 */
		public void fillWithSkills(int buttonOffset) {


			skillBeanCache.clear();
			for (int i = 0; i < buttonOffset; i++) {
				skillBeanCache.add(null);
			}
			CharacterBean currentChara = PersistentDataHandler.getPersDataLD()
					.getCurrentChara();

			Array<SkillBean> skills = currentChara.getSkills();
			
			int buttonId = buttonOffset;
			if (battlePrize == null) {
				battlePrize = menuPower.getMainMenu().getBattlePrize();
			}

			Array<SkillBean> rewardedBeans = SkillsNew.getInstance().getAwardedSkills();
			for (int i = 0; i < skills.size; i++) {
				SkillBean skillBean = skills.get(i);
				skillBeanCache.add(skillBean);
				MenuSkillButton menuSkillButton = skillButtons.get(buttonId);

				
				{
					// contains is called with identity comparison, so only the same SkillBean
					// instances that SkillsNew holds get the "New" marker.
					if (rewardedBeans.contains(skillBean, true)) {
						menuSkillButton.showNewText(true);
					} else
						menuSkillButton.showNewText(false);
					menuSkillButton.nameAndColor(skillBean);
					buttonId++;
				}

			}
		

		}

		/**
		 * Only the scroll pane is added to the parent; the buttons live inside it, in the scroll
		 * content group.
		 */
		public void parent(Group group) {
			
			group.addActor(scrollSupport.getScrollPane());
		}

		public void setPowerVisualImplementation(PowerVisualImplementation powerVisualImplementation) {
			this.powerVisualImplementation = powerVisualImplementation;
		}

		public void hide() {
			enterLeave.leaveAction();
		}

		public Array<MenuSkillButton> getSkillButtons() {
			return skillButtons;
		}

		public Array<SkillBean> getSkillBeanCache() {
			return skillBeanCache;
		}

		public void enableButton(int i, boolean b) {
		
			skillButtons .get(i).enable(b);
		}
	}
