/*
 * Counts skill prizes earned in a battle, then turns that count into randomly chosen skills that
 * are taught and recorded. Every change to the count goes through setNumberSkillPrizes, which
 * fires the change callback, so setCallbackChange must be called before reset or any addPrize.
 * awardSkills builds a pool from the keyword enums and the container id, then draws
 * numberSkillPrizes skills from it.
 */
package com.weldara.battleprize;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.IntArray;
import com.weldara.battledata.BattleConfig;
import com.weldara.liondragon.persistence.PersistentDataHandler;
import com.weldara.liondragon.skills.SkillBean;
import com.weldara.liondragon.skills.SkillImplementationLD;
import com.weldara.liondragon.skills.SkillKeyword1;
import com.weldara.liondragon.skills.SkillKeyword2;
import com.weldara.liondragon.skills.SkillsNew;

import reusable.experimental.TweenModule;
import reusable.logic.GenericCallback;

public class BattlePrize {
	IntArray rewardedSkills = new IntArray();
	IntArray possibleSkills = new IntArray();
	private int maxPrizes = 10;
	GenericCallback callbackChange;

	public void reset()
	{
		// Uses the setter so the listener also sees the count drop to zero.
		setNumberSkillPrizes(0);
	}
	/**
	 * One shared callback: each delayed addPrize schedules it, and each firing adds at most one
	 * prize.
	 */
	TweenCallback tweenCall = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {

			addPrize();
		}
	};
	
	public void addPrize()
	{
		// The cap lives here, not in the setter; once the count reaches maxPrizes (10), further
		// calls do nothing.
		if (canMorePrizes()) {
			setNumberSkillPrizes(getNumberSkillPrizes() + 1);
		}
	}

	public void setCallbackChange(GenericCallback callback) {

		callbackChange = callback;
	}

	public int getNumberSkillPrizes() {
		return numberSkillPrizes;
	}

	public void setNumberSkillPrizes(int skills) {
		numberSkillPrizes = skills;
		// No null check: a callback must already be set.
		callbackChange.callBack();
	}

	private int numberSkillPrizes;

	public void addPrize(float delay)
	{
		// The cap is checked only when the tween fires, so several pending calls near the cap add
		// nothing extra.
		TweenModule.getManager().add(Tween.call(tweenCall).delay(delay));
		
	}

	public IntArray awardSkills()
	{
		rewardedSkills.clear();
		possibleSkills.clear();

		SkillKeyword1[]vals1 = SkillKeyword1.values();
		SkillKeyword2[]vals2 = SkillKeyword2.values();

		// collect the skills that can be acquired
		
		BattleConfig battleConfig = BattleConfig.getInstance();
		int containerId = battleConfig.getContainerId();
		
		// stronger second keywords become available in later containers
		SkillKeyword2 biggestSkill = SkillKeyword2.QUICK;
		// Later thresholds override earlier ones; for example, containerId 11 passes the first two
		// checks and ends on HEAVY.
		if(containerId > 3)
		{
			 biggestSkill = SkillKeyword2.SLOW;
		}
		if(containerId > 10)
		{
			 biggestSkill = SkillKeyword2.HEAVY;
		}
		if(containerId > 21)
		{
			 biggestSkill = SkillKeyword2.SONIC;
		}
		
		
		// All first keywords up to WAVE are paired with second keywords up to biggestSkill by
		// ordinal, skipping LONG and NONE.
		for (int a = 0; a < SkillKeyword1.WAVE.ordinal()+1; a++) {
			for (int b = 0; b < biggestSkill.ordinal()+1; b++) {
				if(vals2[b]!=SkillKeyword2.LONG&&vals2 [b]!=SkillKeyword2.NONE)
				possibleSkills.add(SkillImplementationLD.composeSkillId(vals1[a],
						vals2[b]));
			}
		}
		// now create a random pack of numberSkillPrizes skills based on the
		// possible skills array
		for (int i = 0; i < numberSkillPrizes; i++) {
			// Draws with replacement, so the same skill can be awarded more than once.
			int skillId = possibleSkills.random();
			rewardedSkills.add(skillId);
			PersistentDataHandler persistentDataHandler = PersistentDataHandler
					.getInstance();
			SkillBean sb = persistentDataHandler.teachSkill(skillId);
			SkillsNew.getInstance().addSkill(sb);
		}
		// The returned array is the reused field and is cleared by the next call.
		return rewardedSkills;

	}
	public boolean canMorePrizes() {
		return numberSkillPrizes < maxPrizes;
	}
}
