/*
 * Converts touches on a scene2d actor into skill requests for one game object. bind stores the
 * instance in the object's data and follows HP0 and REVIVE actions to track whether the actor
 * lives. The exposed ClickListener then records gutter-adjusted touch positions and the drag
 * distance, and notifies listeners only while canUseSkill passes. skillAtPosition and
 * skillAtPositionPrepare hand the last recorded position to the SkillExecuter given to setSkill.
 * bind and setSkill must run before touches arrive, since the listener and skill methods use the
 * executers and the object they set.
 */
package skills;

import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;
import briladex.StandardBattleActExecuter;

import prinonia.RecoilData;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;
import reusable.logic.Activatable;
import reusable.logic.GameObjectData;

/**
 * Turns touch down / touch up events on an actor into skill usage.
 * Records the touch position and drag distance and notifies the registered listeners
 * while the actor is alive, activated, not in recoil and no skill is executing.
 */

public class TouchToSkill {

	private SkillExecuter skillExecuter;
	private StandardBattleActExecuter standardExecuter;
	Activatable activatable = new Activatable();
	/**
	 * Starts true and is changed only by the HP0 and REVIVE handling that bind installs.
	 */
	private boolean actorAlive = true;

	private BattleActionExecuter battleActionExecuter;
	private GameObjectData obj;

	public Activatable getActivatable() {
		return activatable;
	}

	/**
	 * Stores this instance in obj's data so get(obj) finds it, then listens to the object's
	 * BattleActionExecuter; canUseSkill reads battleActionExecuter and obj, so this must run
	 * before any touch.
	 */
	public void bind(GameObjectData obj) {
		obj.addData(this);
		//ATTRIBUTE check Alive
		battleActionExecuter = BattleActionExecuter.get(obj);
		battleActionExecuter.addActionListener(new BattleActionExecuter.BattleActionExecuterListener() {


			@Override
			public void startAction(BattleActionInfo act) {

				if (act.getType() == BattleActionInfo.BattleActionType.HP0) {
					actorAlive = false;
				}
				if (act.getType() == BattleActionInfo.BattleActionType.REVIVE) {
					actorAlive = true;
				}

				super.startAction(act);
			}
		});

		this.obj = obj;

	}

	public void setSkill(SkillExecuter skill) {
		skillExecuter = skill;

	}

	private float xLast;
	private float yLast;
	Array<TouchToSkillImplementation> listeners = new Array<>();

	public ClickListener getClickListener() {
		return clickListener;
	}

	/**
	 * A Method Which add a Listener Implementation Support for this
	 * @param lis The LIstener Obj
	 */
	public void addListener(TouchToSkillImplementation lis) {
		listeners.add(lis);
	}


	public float y() {
		return yLast;
	}

	private float distanceX;
	private float distanceY;
	/**
	 * Stores the touch without the stage gutter by subtracting the gutter width and height; e.g. x
	 * 100 with a gutter width of 20 is stored as 80. It is called only when canUseSkill passes, so
	 * x() and y() give the last accepted touch.
	 */
	protected void recordPosition(InputEvent e, float x, float y) {

		float yNullLine = StageController.getGutterHeight(e.getStage());
		float xNullLine = StageController.getGutterWidth(e.getStage());

		x -= xNullLine;
		y -= yNullLine;

		xLast = x;
		yLast = y;
	}

	public float x() {
		return xLast;
	}


	private float downX;
	private float downY;

	private ClickListener clickListener = new ClickListener() {

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

			// Saved before the canUseSkill check, so the drag origin also updates on touches that
			// are ignored.
			downX = x;
			downY = y;

			if (canUseSkill()) {


				recordPosition(event, x, y);

				for (int i = 0; i < listeners.size; i++) {
					listeners.get(i).touchDown(TouchToSkill.this);
				}


				return super.touchDown(event, x, y, pointer, button);

			} else {
				return super.touchDown(event, x, y, pointer, button);
			}

		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

			if (canUseSkill()) {


				//drag distance since touch down
				distanceX = x - downX;
				distanceY = y - downY;

				recordPosition(event, x, y);

				for (int i = 0; i < listeners.size; i++) {
					listeners.get(i).touchUp(TouchToSkill.this);
				}

			}
			super.touchUp(event, x, y, pointer, button);
		}


		// Allows a touch only when the activatable is activated, the actor is alive, any
		// RecoilData on obj is not in recoil and the count of SKILL actions in execution is zero
		// or less.
		private boolean canUseSkill() {
			return !activatable.isNotActivated() && actorAlive && (RecoilData.get(obj) == null || !RecoilData.get(obj).isRecoil())
					&& battleActionExecuter.isActionTypeInExecution(BattleActionInfo.BattleActionType.SKILL) <= 0;

		}

	};

	/**
	 * Squared, so no square root is needed; the 3 and 4 drag above returns 25. It reflects the
	 * last accepted touchUp and is zero before one.
	 */
	public float getSquaredDragDistance() {
		return distanceX * distanceX + distanceY * distanceY;
	}

	public SkillExecuter getSkillExecuter() {
		return skillExecuter;
	}

	/**
	 * Uses the last accepted touch position and needs setSkill to have been called.
	 */
	public BattleActionInfo skillAtPosition(int skillId) {

		return skillExecuter.useSkillWithBattleAction(skillId, obj, xLast, yLast);


	}

	/**
	 * Passes the same position as skillAtPosition to feedAction, without the object.
	 */
	public BattleActionInfo skillAtPositionPrepare(int skillId) {

		return skillExecuter.feedAction(skillId, xLast, yLast);

	}

	public static TouchToSkill get(GameObjectData hero) {
		return (TouchToSkill) hero.getData(TouchToSkill.class);
	}

	/**
	 * Base class with empty callbacks; subclasses override only the phases they need and read x(),
	 * y() and the drag distance from the passed TouchToSkill.
	 */
	public static class TouchToSkillImplementation {

		public void touchDown(TouchToSkill touch) {

		}

		public void touchUp(TouchToSkill touch) {

		}

	}



}
