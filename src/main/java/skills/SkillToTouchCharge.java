/*
 * Turns a press-and-hold into a charged skill. While touched, the bound updatable adds up held
 * time and tells listeners whenever the reachable skill tier changes. On release, the highest tier
 * reached is used through SkillExecuter. Skill ids and charge thresholds sit in parallel arrays
 * filled by addSkillId. The charge only advances after bind is called, and the click listener must
 * be attached to an actor.
 */
package skills;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;

import reusable.experimental.StageController;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

public class SkillToTouchCharge {



	IntArray skillIds = new IntArray();
	FloatArray skillCharges = new FloatArray();

	float skillCharging;
	protected boolean touchDown;

	private int lastSkillPos=-1;

	SkillExecuter skillExecuter;

	Array<SkillTouchChargeListener> listeners = new Array<SkillTouchChargeListener>();

	Updatable u = new Updatable() {
		@Override
		public void update(float delta) {
			if(touchDown){
				skillCharging+=delta;
				int skillPosToUse = getSkillPosToUse();
				// lastSkillPos is -1 at each press, so listeners hear about a tier when it is
				// first reached and about each later change once.
				if(skillPosToUse!=lastSkillPos){
					lastSkillPos=skillPosToUse;
					for(int i=0;i<listeners.size;i++){
						listeners.get(i).currentSkillCharged(skillPosToUse);
					}
				}
			}
			super.update(delta);
		}
	};


	ClickListener clickListener = new ClickListener(){
		public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {


			touchDown = true;
			skillCharging=0;
			lastSkillPos=-1;
			for(int i=0;i<listeners.size;i++){
				listeners.get(i).chargeStart();
			}


			return true;
		}

		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			touchDown = false;
			int skillPosToUse = getSkillPosToUse();
			// Releasing before any threshold is passed uses no skill.
			if(skillPosToUse>=0){
				int skillId = skillIds.get(skillPosToUse);
				skillExecuter.useSkillWithBattleAction(skillId, user);
			}
			skillCharging=0;
			for(int i=0;i<listeners.size;i++){
				listeners.get(i).chargeEnd();
			}
		}
	};
	GameObjectData user;

	public SkillToTouchCharge(GameObjectData user, SkillExecuter skillExecuterValue) {
		super();
		this.user = user;
		this.skillExecuter = skillExecuterValue;
	}

	public void addListener(SkillTouchChargeListener lis){
		listeners.add(lis);
	}

	public void reset(){

	}

	public ClickListener getClickListener(){
		return clickListener;
	}

	public void bind(StageController routine){
		routine.addUpdatable(u);
	}

	public void addSkillId(int id, float chargeTime){
		skillIds.add(id);
		skillCharges.add(chargeTime);
	}

	private int getSkillPosToUse(){
		int skillId=-1;
		// Scans from the last entry and returns the first one whose threshold is strictly below
		// the held time. With thresholds 0, 0.5 and 1.2 and 0.8s held, the result is 1; at exactly
		// 0s it is -1.
		for(int i=skillCharges.size-1;i>=0;i--){
			float sCT = skillCharges.get(i);
			if(skillCharging>sCT){
				skillId=i;
				break;
			}
		}
		return skillId;
	}

	public void setSkillId(int id, int pos) {
		skillIds.set(pos, id);
	}


	public static class SkillTouchChargeListener{

		public void chargeStart(){

		}

		public void currentSkillCharged(int position){

		}

		public void chargeEnd(){

		}


	}

}
