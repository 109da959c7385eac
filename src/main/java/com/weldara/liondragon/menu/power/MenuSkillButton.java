/*
 * Builds one square skill button of 58 pixels as a group. It holds a menu button that plays a blip
 * on touch down, an icon sprite hidden by default, a shadowed name label, and a red "New" label
 * that fades in and out but starts hidden. Callers set the name and colour from a skill id, toggle
 * the marker and icon, and enable or disable the whole button.
 */
package com.weldara.liondragon.menu.power;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.weldara.liondragon.MyResourcesLD;
import com.weldara.liondragon.skills.SkillBean;
import com.weldara.liondragon.skills.SkillImplementationLD;
import com.weldara.liondragon.skills.SkillKeyword2;
import com.weldara.liondragon.skills.SkillTexts;

import ralronor.GUICommons;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.SoundPlaying;
import reusable.experimental.SpriteActor;

public class MenuSkillButton {
	public static final float BUTTONSIZE = 58;
	Group group = new Group();
	private Button button;
	private SpriteActor spriteActor;
		private FontActor fontActor;
	private FontActor fontActorNew;

	public MenuSkillButton() {
		button = MyResourcesLD.getNormalMenuButton();
		button.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				SoundPlaying.playSound("sound/Blip_Select4.wav");
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		group.addActor(button);
		button.setSize(BUTTONSIZE, BUTTONSIZE);
			// The icon is shrunk to a third of its asset size and centred at the button's midpoint
			// (29, 29), with its origin at its own centre. Touches pass through it to the button.
			spriteActor = AssetManagerMaster.getInstance().getSpriteActor("powericon");
		spriteActor.setTouchable(Touchable.disabled);
		group.addActor(spriteActor);
		float SCALESKILLSELECT = 3;
		spriteActor.setSize(spriteActor.getWidth() / SCALESKILLSELECT,
				spriteActor.getHeight() / SCALESKILLSELECT);
		spriteActor.setOrigin(spriteActor.getWidth() / 2,
				spriteActor.getHeight() / 2);
		GUICommons.getInstance().centerIn(spriteActor, BUTTONSIZE / 2, BUTTONSIZE
				/ 2);


		fontActor = new FontActor();
		fontActor.setFont(MyResourcesLD.getFont16());
		fontActor.setShadow(true);
		group.addActor(fontActor);
		fontActor.setAlignement(Align.center);
		// Label y 57 sits near the top until setText recomputes it from the measured text height.
		fontActor.setY(58 - 1);
		fontActor.setX(BUTTONSIZE / 2);
		fontActor.setTouchable(Touchable.disabled);

		fontActorNew = new FontActor();
		fontActorNew.setFont(MyResourcesLD.getFont16());
		fontActorNew.setShadow(true);
		fontActorNew.setColor(Color.RED);
		group.addActor(fontActorNew);
		fontActorNew.setAlignement(Align.center);
		fontActorNew.setY(58 - 1);
		// Placed right of centre at x 40.6 (29 + 11.6), on the same line as the name.
		fontActorNew.setX(29 + 11.6f);
		fontActorNew.setTouchable(Touchable.disabled);
		GUICommons.getInstance().fadeInAndOut(fontActorNew);
		String HAPPYIT = "New";
		fontActorNew.setText(HAPPYIT);
		fontActorNew.setVisible(false);
		
	
		spriteActor.setVisible(false);

	}

	public Group getGroup() {
		return group;
	}

	public void showImage(boolean b) {
		spriteActor.setVisible(b);
	}

	public SpriteActor getSpriteActor() {
		return spriteActor;
	}


	public void setVisible(boolean b) {
		group.setVisible(b);
	}

	public void showText(boolean b) {
		fontActor.setVisible(b);
	}

	public void setText(CharSequence skillName) {
		fontActor.setText(skillName);
		// The label is centred vertically with y = 58 - (58 - height)/2, so the block sits in the
		// middle of the square. For example, a name 30 pixels tall gives 58 - 14 = 44.
		GlyphLayout multiLineBounds = new GlyphLayout(fontActor.getFont(), skillName);
		
		fontActor
				.setY(BUTTONSIZE - (BUTTONSIZE - multiLineBounds.height) / 2f);
	}

	public FontActor getFontActor() {

		return fontActor;
	}

	public Button getButton() {
		return button;
	}

	/**
	 * Disabling dims the whole group to half alpha and makes the button untouchable, so neither
	 * the blip nor any click listener on it fires.
	 */
	public void enable(boolean b) {
		button.setDisabled(!b);
		if (!b) {
			group.getColor().a = 0.5f;
			button.setTouchable(Touchable.disabled);
		} else {
			group.getColor().a = 1f;
			button.setTouchable(Touchable.enabled);
		}
	
	}

	public void showNewText(boolean b) {
		fontActorNew.setVisible(b);
		
	}

	public void setTextColor(Color color) {
		fontActor.setColor(color);
	}

	public void nameAndColor(SkillBean skillBean) {
		nameAndColor(skillBean.getId());
	}

	/**
	 * The text colour comes from the skill's keyword, and the name is requested with newline
	 * breaks so setText can centre it over several lines.
	 */
	public void nameAndColor(int id) {
		SkillKeyword2 keywordII = SkillImplementationLD.getKeywordII(id);
		setTextColor(keywordII.getColor());
		setText(SkillTexts.getSkillName(id, 6, '\n'));
	}

}
