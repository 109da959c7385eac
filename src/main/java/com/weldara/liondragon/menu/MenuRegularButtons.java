/*
 * Lays out a vertical list of reusable option buttons inside a 320-wide scroll pane. requestShow
 * stores the labels and resets the scroll; show then resets and relabels the buttons, positions
 * them through numberOfButtons, slides the group in and calls show on each listener. A click
 * records the button index and slides the group out. After the slide time plus 0.05 s, a tween
 * callback passes that index to every listener. Buttons are created lazily and never removed, and
 * any not needed are hidden.
 */
package com.weldara.liondragon.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import ralronor.GUICommons;

import reusable.experimental.StageController;
import reusable.experimental.TweenModule;

public class MenuRegularButtons {
	
	int maxHeight = 280;
	public static final int buttonHeight = 40;
	public static final int buttonWidth = 253;
	Array<MenuSimpleButton> simpleButtons = new Array<MenuSimpleButton>();
	/**
	 * Reporting containerHeight as the minimum height lets the Table and ScrollPane size the
	 * content to the laid-out buttons, so the pane scrolls when the buttons need more than
	 * maxHeight.
	 */
	WidgetGroup group = new WidgetGroup() {
		public float getMinHeight() {
			return containerHeight;
		};
		public float getMinWidth() {
			return 320;
		};
		
	};
	float containerHeight;
	private int x;
	private int y;
	private ScrollPane scrollPane;
	private boolean visible;
	private Array<String> cachedNextMenuOptions;

	Array<MenuRegularListener> listeners = new Array<MenuRegularListener>();
	
	public void addListener (MenuRegularListener lis)
	{
		// Removing first keeps one entry per listener instance and moves a re-added listener to
		// the end.
		listeners.removeValue(lis, true);
		listeners.add(lis);
	}
	
	public void setListenerExclusive(MenuRegularListener menuRegularListener) {
		listeners.clear();
		listeners.add(menuRegularListener);
	}

	public static class MenuRegularListener {
		
		public void buttonPress(int indexOf) {
			
		}

		public void show(MenuRegularButtons menuRegularButtons) {
			
		}
		
		
	}
	
	
	
	public MenuRegularButtons() {
		Table table = new Table();
		table.add(group);
		
		scrollPane = new ScrollPane(table);
		scrollPane.setSize(320, maxHeight);
	}


	public Group getScrollpane() {
		return scrollPane;
	}

	/**
	 * Holds the index of the last clicked button; the delayed callback reads it, so a second click
	 * before the callback fires overwrites it.
	 */
	int buttonPressed;
	public void numberOfButtons(int numberOfButtons) {
		// lazy deploy buttons:
		while(simpleButtons.size < numberOfButtons)
		{
			MenuSimpleButton simpleButton = MenuSimpleButton.createSimpleButton();
			simpleButton.setSize(buttonWidth, buttonHeight);
			group.addActor( simpleButton.getGroup());
			simpleButtons.add(simpleButton);
			simpleButton.setText("Option");
			
			simpleButton.getButton().addListener(
					new ClickListener () {
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							return super.touchDown(event, x, y, pointer, button);
						}
						public void clicked(InputEvent event, float x, float y) {
							// Looks the button up by identity, which gives its position in the
							// menu.
							buttonPressed = simpleButtons.indexOf(simpleButton, true);
							float slideOff = slideOff();
							TweenModule.getManager().add(Tween.call(callback).delay(slideOff));
							simpleButton.scale(1.2f);
							super.clicked(event, x, y);
						};
					}
					);
			
		}
		
		// hide all buttons not used by this menu:
		for (int i = 0 ; i < simpleButtons.size;i++)
		{
			if (i>= numberOfButtons)
			{
				simpleButtons.get(i).hide(true);
			}
			else
			{
				simpleButtons.get(i).hide(false);
			}
		}
		
		// now distance them:
		// figure out optimal vertical distance:
		
		
		float minimumDistance= 44;
		float maximumDistance = 92;
		containerHeight = maxHeight;
		// With maxHeight 280, six buttons need 264 and keep 280, while seven need 308 and make the
		// content scroll.
		if (numberOfButtons*minimumDistance>maxHeight)
		{
			containerHeight = numberOfButtons*minimumDistance;
		}
		
		
		
		// top button position
		float initialY = containerHeight - buttonHeight;
		// vertical distance between the starts of consecutive buttons:
		float distance;
		if (numberOfButtons> 1)
		{
			// This is integer division on ints: 3 buttons give (280-120)/2 = 80, plus 40 is 120,
			// clamped to 92; 5 buttons give 60; 7 buttons give 40, which is raised to 44.
			distance = (maxHeight-numberOfButtons*buttonHeight )/(numberOfButtons-1);
			distance = distance + buttonHeight;
			if (distance > maximumDistance)
			{
				distance = maximumDistance;	
			}
			if (distance < minimumDistance)
			{
				distance =  minimumDistance;
			}
			distance = -1 * distance;
		}
		else
		{
			// just add it directly
			distance = 0;
			// A single button sits 40 below maxHeight.
			initialY = maxHeight - 40;
		}
		
		
		for (int i = 0 ; i < numberOfButtons;i++)
		{
			{
				// Because distance is negative, index 0 lands lowest and the last index sits at
				// initialY: with 3 buttons the y values are 56, 148 and 240.
				float d = distance *  (numberOfButtons-i-1);
				
				simpleButtons.get(i).getGroup().setY(d + initialY);
				
			}
		}
		
		// Makes the Table and ScrollPane read the new minimum height.
		group.invalidateHierarchy();
		
	}
	
	Action actionShow = new Action() {
		public boolean act(float delta) {
			show ();
			return true;
		};
	};
	/**
	 * Delivers the stored index to all listeners once the slide-out delay has passed.
	 */
	TweenCallback callback = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			for (int i = 0; i < listeners.size; i++)
			{
				listeners.get(i).buttonPress(buttonPressed);
			}
			
		}
	};
	
	public void slideIn() {
		visible = true;
		group.setTouchable(Touchable.enabled);
		GUICommons.getInstance().slideInHorizontalShow(group, x);
		getScrollpane().setVisible(true);
	}

	public float slideOff() {
		visible = false;
		group.setTouchable(Touchable.disabled);
		float slideOutHorizontalHide = GUICommons.getInstance().slideOutHorizontalHide(group);
		// The returned value is the slide-out time plus a 0.05 s margin, and the click handler
		// uses it as the callback delay.
		return slideOutHorizontalHide + 0.05f;
	}
	public void bindControl(StageController control) {
		control.addActor(getScrollpane());
		
	}

	public void setY(int y) {
		this.y= y;
		getScrollpane().setY(y);
		
	}

	public void centerX(int x) {
		// Stores the left edge of a button centred at x: 160 gives 160 - 126 = 34. slideIn uses
		// this value as its target.
		this.x = x - buttonWidth/2;	
	}

	public void setMaxHeight(int i) {
		// This only affects later layouts; the scroll pane keeps the size it was given in the
		// constructor.
		maxHeight = i;
		
	}
	
	 private void changeButtons(Array<String> menuOptions) {
		numberOfButtons(menuOptions.size);
		for (int i = 0; i < menuOptions.size;i++)
		{
			simpleButtons.get(i).setText( menuOptions.get(i));
		}
	}


	 public void requestShow(Array<String> menuOptions) {
		cachedNextMenuOptions = menuOptions;
		// Scrolls back to the top before the new options are shown.
		scrollPane.setScrollPercentY(0);
		show();
	}
	private void show() {
		for (int i = 0; i < simpleButtons.size;i++)
		{
			// Every pooled button is reset, including hidden ones, before it is relabelled.
			simpleButtons.get(i).reset();
			
		}
		 changeButtons(cachedNextMenuOptions);
		 slideIn();
		
		 for (int i = 0; i < listeners.size;i++)
		 {
			 listeners.get(i).show(this);
		 }
	}

	public Array<MenuSimpleButton> getSimpleButtons() {
		return simpleButtons;
	}
	
}
