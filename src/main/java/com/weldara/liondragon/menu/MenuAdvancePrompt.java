/*
 * Shows a blinking "Touch to advance!" label over a 320 by 480 touch area and runs a caller's
 * callback on the first touch after show. show stores the callback and schedules the group to
 * appear after an optional delay. The touch listener plays a sound, runs the callback once and
 * hides the group, while hide cancels both the pending appearance and the callback.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.weldara.liondragon.MyResourcesLD;

import reusable.experimental.FontActor;
import reusable.experimental.SoundPlaying;
import reusable.logic.GenericCallback;

public class MenuAdvancePrompt {
	
	Group				group;
	GenericCallback		advancePromptCallback;
	private FontActor	advancePrompt;
	
	public MenuAdvancePrompt() {
		group = new Group();
		
		group.setSize(320, 480);
		group.addListener(new ClickListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// With no callback stored, a touch only plays nothing and is swallowed.
				if (advancePromptCallback != null) {
					SoundPlaying.playSound("sound/Blip_Select4.wav");
					GenericCallback local = advancePromptCallback;
					// The field is cleared before the callback runs, so each show fires its
					// callback at most once, even if further touches arrive.
					advancePromptCallback = null;
					local.callBack();
					endAdvancePrompt();
					event.cancel();
				}
				// Returning true on every touch down means the group claims the touch whether or
				// not a callback was waiting.
				return true;
			}
		});
		
		advancePrompt = new FontActor();
		advancePrompt.setText(MainMenuTexts.advancePrompt());
		group.addActor(advancePrompt);
		advancePrompt.setAlignement(Align.center);
		advancePrompt.setPosition(320 / 2, 30);
		
		MyResourcesLD.putInFont(20, advancePrompt);
		advancePrompt.setColor(Color.BLACK);
		advancePrompt.setVisible(true);
		// One blink cycle takes 0.4 seconds: hidden for 0.2 s, then shown for 0.2 s, repeated
		// forever.
		advancePrompt.addAction(Actions.forever(Actions.sequence(Actions.alpha(0), Actions.delay(0.2f), Actions.alpha(1),
				Actions.delay(0.2f))));
		
		group.setVisible(false);
	}
	
	public Group getGroup() {
		return group;
	}
	
	protected void endAdvancePrompt() {
		group.setVisible(false);
	}
	
	public void show(GenericCallback callback) {
		show(callback, 0);
	}
	
	public void show(GenericCallback callback,float delay) {
		group.addAction(Actions.sequence(Actions.delay(delay), Actions.show()));
		// The callback is stored at once, even though the group becomes visible only after the
		// delay.
		advancePromptCallback = callback;
	}
	
	public void hide() {
		// a show still waiting for its delay is dropped with its callback
		group.clearActions();
		advancePromptCallback = null;
		endAdvancePrompt();
	}
}
