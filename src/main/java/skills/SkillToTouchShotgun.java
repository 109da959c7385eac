/*
 * Fires one skill repeatedly while a touch is held. The bound updatable counts skillUse down by
 * each frame's delta. When it reaches zero, the updatable uses the skill through SkillExecuter and
 * restarts the count at skillPeriod.
 */
package skills;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import reusable.experimental.StageController;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

public class SkillToTouchShotgun {



	float skillUse;
	protected boolean touchDown;
	float skillPeriod =0.2f;
	int maxShots = -1;
	private int skillId;

	SkillExecuter skillExecuter;


	Updatable u = new Updatable() {
		@Override
		public void update(float delta) {
			if(touchDown){
				skillUse-=delta;
				// skillUse is 0 on the first held frame, so the first shot fires then and later
				// shots follow every 0.2s by default.
				if(skillUse<=0){
					skillUse = skillPeriod;
					skillExecuter.useSkillWithBattleAction(skillId, user);
				}
			}
			super.update(delta);
		}
	};


	ClickListener clickListener = new ClickListener(){
		public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
			touchDown = true;

			return true;
		}

		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			touchDown = false;
			// Clearing the countdown on release makes the next press fire on its first frame.
			skillUse=0;
		}
	};
	GameObjectData user;

	public SkillToTouchShotgun(GameObjectData user, SkillExecuter skillExecuterValue) {
		super();
		this.user = user;
		this.skillExecuter = skillExecuterValue;
	}

	public void reset(){

	}

	public ClickListener getClickListener(){
		return clickListener;
	}

	public void bind(StageController routine){
		routine.addUpdatable(u);
	}

	public void setSkillId(int id) {
		this.skillId = id;
	}

}
