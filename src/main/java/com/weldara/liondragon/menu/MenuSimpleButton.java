/*
 * Builds one menu button as a scene2d Group holding a Button, a centred caption, a hidden crystal
 * sprite and two hidden small sub-texts, all made by createSimpleButton. Callers add getGroup() to
 * a stage and should call setSize before scale, reset or subTextRight, because those read buttonW
 * and buttonH, which stay 0 until setSize runs. Callers switch the sub-texts and crystal on, and
 * reset switches them off again.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.weldara.liondragon.MyResourcesLD;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.SpriteActor;

public class MenuSimpleButton {
	private Button button; 
	private FontActor fontActor; 
	private SpriteActor crystalActor;
	/**
	 * Two small sub-text slots: index 0 is used by clearSubtext and newSubtext, index 1 by
	 * subTextRight.
	 */
	FontActor[] texts = new FontActor[2];
	private Group group = new Group();
	private int buttonW;
	private int buttonH;

	/**
	 * Use this factory rather than the plain constructor, which leaves the button, caption and
	 * sub-text actors null.
	 */
	public static MenuSimpleButton createSimpleButton() {
		MenuSimpleButton menuSimpleButton = new MenuSimpleButton();
		Group group = menuSimpleButton.getGroup();
		Button button;

		button = MyResourcesLD.getNormalMenuButton();
		group.addActor(button);
		button.setName("button");
		button.setSize(66, 40);

		menuSimpleButton.button = button;

		FontActor fA;
		fA = menuSimpleButton.fontActor = new FontActor(MyResourcesLD
				.getFont32());
		fA.setScale(0.65f);
		fA.setName("text");
		fA.setAlignement(Align.center);

		fA.setColor(MyResourcesLD.redText);
		fA.getColor().a = 1;

		// The caption is centred on the 66-wide button, so x is 33.
		fA.setPosition(button.getWidth() / 2f, fA.getTextHeight() * 1.5f + 20);
		fA.setShadow(true);
		group.addActor(fA);

		menuSimpleButton.crystalActor = AssetManagerMaster.getInstance().getSpriteActor("outbattle/crystal");
		group.addActor(menuSimpleButton.crystalActor);
		menuSimpleButton.crystalActor.setScale(0.33f);
		menuSimpleButton.crystalActor.setVisible(false);
		
		for(int i = 0; i < menuSimpleButton.texts.length ; i++)
		{
			menuSimpleButton.texts[i] = new FontActor(MyResourcesLD.getFont16());
			group.addActor(menuSimpleButton.texts[i]);
			menuSimpleButton.texts[i].setVisible(false);
		}
		
		return menuSimpleButton;
	}

	public Group getGroup() {
		return group;
	}

	public void setText(String text) {
		fontActor.setText(text);

	}

	public Button getButton() {
		return button;
	}

	public void hide(boolean b) {
		group.setVisible(!b);
	}

	/**
	 * The caption x uses integer division, so a width of 101 centres it at 50.
	 */
	public void setSize(int width, int height) {
		this.buttonW = width;
		this.buttonH = height;
		button.setSize(width, height);
		fontActor.setX(width / 2);
	}

	public FontActor getFontActor() {
		return fontActor;
	}

	/**
	 * Grows the button around its centre from the stored base size. For example, buttonW 66 and
	 * scale 1.2 give width 79.2 and shift x by -6.6. The shift is applied to the current position,
	 * so each call moves it again until reset puts it back at (0,0).
	 */
	public void scale(float scale) {
		button.setSize(buttonW * scale , buttonH * scale);
		button.setPosition( button.getX() - (scale - 1) * buttonW / 2, button.getY() - (scale - 1) * buttonH / 2 );
	}

	/**
	 * Restores the hidden sub-texts, red caption, hidden crystal, base size and origin position,
	 * but keeps the caption text.
	 */
	public void reset() {
		for(int i = 0; i < texts.length ; i++)
			texts[i].setVisible(false);
		fontActor.setColor(MyResourcesLD.redText);
		crystalActor.setVisible(false);
		button.setSize(buttonW, buttonH);
		button.setPosition(0,0);
	}

	public SpriteActor getCrystalActor() {
		return crystalActor;
	}

	public int getButtonW() {
		return buttonW;
	}

	public FontActor getText(int i) {
		return texts[i];
	}
	public void clearSubtext()
	{
		FontActor fontActor = getText(0);
		fontActor.setVisible(true);
		fontActor.setY(9 + 31);
		
		// Stops any blinking left by newSubtext before showing the static label.
		fontActor.clearActions();
		fontActor.setText("Clear");
		fontActor.setColor(0.6f,0.6f,1, 1);
		fontActor.setShadow(true);
	}
	public void newSubtext() {
		FontActor fontActor ;
		fontActor = getText(0);
		fontActor.clearActions();
		// Blinks forever on a 0.4 s cycle: after 0.2 s alpha jumps to 1, then after another 0.2 s
		// it jumps to 0.
		fontActor.addAction(Actions.forever(Actions.sequence(Actions.delay(0.2f),Actions.fadeIn(0),Actions.delay(0.2f),Actions.fadeOut(0) ) ));
		fontActor.setShadow(true);
		fontActor.setColor(Color.RED);
		fontActor.setVisible(true);
		fontActor.setY(9 + 31);
		fontActor.setText("New!");

	}

	public void subTextRight(String string) {
		FontActor fontActor = getText(1);
		fontActor.setVisible(true);
		fontActor.setY(18);
		// Right-aligned 5 units inside the right edge, so this needs buttonW from setSize.
		fontActor.setX(buttonW - 5);
		fontActor.setAlignement(Align.right);
		fontActor.setText(string);
		fontActor.setColor(Color.WHITE);
		fontActor.setShadow(true);
	}

	/**
	 * Setting the group alpha to 0.5 dims every child, and disabling touch stops input reaching
	 * the button.
	 */
	public void enable(boolean b) {
		this.button.setDisabled(!b);
		if(b)
		{
			group.getColor().a = 1;
			this.button.setTouchable(Touchable.enabled);
		}
		else
		{
			group.getColor().a = 0.5f;
			this.button.setTouchable(Touchable.disabled);
		}
	}
}
