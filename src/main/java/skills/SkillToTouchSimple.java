/*
 * Uses the configured skill once through SkillExecuter at each touch down on the actor carrying
 * the click listener; release does nothing.
 */
package skills;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import reusable.logic.GameObjectData;

public class SkillToTouchSimple {



	
	protected boolean touchDown;
	private int skillId;

	SkillExecuter skillExecuter;

	ClickListener clickListener = new ClickListener(){
		public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {


			skillExecuter.useSkillWithBattleAction(skillId, user);
			// Returning true keeps ClickListener receiving the rest of this touch, which its click
			// tracking relies on.
			return true;
		}

	};
	GameObjectData user;

	public SkillToTouchSimple(GameObjectData user, SkillExecuter skillExecuterValue) {
		super();
		this.user = user;
		this.skillExecuter = skillExecuterValue;
	}

	public void reset(){

	}

	public ClickListener getClickListener(){
		return clickListener;
	}


	public void setSkillId(int id) {
		this.skillId = id;
	}

}
