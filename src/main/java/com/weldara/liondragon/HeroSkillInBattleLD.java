/*
 * Decides which skill the hero fires when the battle area is touched. Skills are split into two
 * groups: a short touch uses the first group and a drag uses the second. fillGroups() builds one
 * shared usableSkills list from the current character's slots, and each SkillGroup stores
 * positions in that list. Each group keeps per-slot cooldowns and a queue of available slots, and
 * moves to the next available skill after every use. Before any touch arrives, hook(),
 * setSkillNameDisplay() and fillGroups() must have run, and getU() must be updated each frame so
 * that cooldowns count down.
 */
package com.weldara.liondragon;

import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;

import prinonia.SuperModeStandard;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;
import com.weldara.liondragon.skills.SkillBean;
import com.weldara.liondragon.skills.SkillImplementationLD;
import com.weldara.liondragon.skills.SkillKeyword1;
import com.weldara.liondragon.skills.SkillKeyword2;
import com.weldara.liondragon.skills.SkillNameDisplay;

import reusable.experimental.SoundPlaying;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

import skills.TouchToSkill;

public class HeroSkillInBattleLD {
	/**
	 * Group indices into skillGroups: TAP is for short touches and TAP2 is for drags.
	 */
	private static final int TAP = 0;
	protected static final int TAP2 = 1;
	CharacterBean characterBean;
	GameObjectData obj;
	SkillNameDisplay skillNameDisplay;
	/**
	 * Shared by both groups; the slot numbers held in SkillGroup are indices into this list.
	 */
	Array<SkillBean> usableSkills = new Array<SkillBean>();
	SkillBean baseSkill = new SkillBean(
			SkillImplementationLD.composeSkillId(SkillKeyword1.PUNCH,
					SkillKeyword2.NONE));
	SkillGroup[] skillGroups = new SkillGroup[2];
	private TouchToSkill.TouchToSkillImplementation touchSkillImplementation = new TouchToSkill.TouchToSkillImplementation() {
		@Override
		public void touchDown(TouchToSkill touch) {
			super.touchDown(touch);
		}

		@Override
		public void touchUp(TouchToSkill touch) {
			SoundPlaying.playSound("sound/battletouch.wav");
			// A squared distance above 100 (a drag longer than 10 units) selects the second group.
			float dragDistance = touch.getSquaredDragDistance();
			System.out.println(dragDistance + "DRAGDISTANCE");
			if (dragDistance > 100) {
				useSkillOfGroup(touch, TAP2);
			} else {
				useSkillOfGroup(touch, TAP);
			}
		}

		// Fires the group's current skill with its level plus 3 while super mode is active, e.g.
		// level 2 becomes 5. The group then advances to its next skill and the display is told
		// about it.
		private void useSkillOfGroup(TouchToSkill touch, int group) {
			SkillGroup skillGroup = skillGroups[group];
			SuperModeStandard superMode = SuperModeStandard.get(obj);
			int currentSkillSlot = skillGroup.currentSkillSlot;
			SkillBean skillBean = usableSkills.get(currentSkillSlot);
			int level = skillBean.getLevel();
			if (superMode.isActive()) {
				level += 3;
			}
			BattleActionInfo skillAtPositionPrepare = touch.skillAtPositionPrepare(skillBean.getId());
			skillAtPositionPrepare.addIntValue(level);
			BattleActionExecuter.get(obj).startAction(skillAtPositionPrepare);
			updateWithNextSkill(group, skillGroup);
			
		}
	};

	public HeroSkillInBattleLD() {
		for (int i = 0; i < skillGroups.length; i++) {
			skillGroups[i] = new SkillGroup();
		}
	}

	/**
	 * Advances the group and reports its new current skill; a negative slot means there is nothing
	 * to report.
	 */
	private void updateWithNextSkill(int group, SkillGroup skillGroup) {
		int newCurrentSkill = skillGroup.currentSkillUse();
		if (newCurrentSkill >= 0) {
			SkillBean nextSkillBean = usableSkills.get(newCurrentSkill);
			skillNameDisplay.newSkillAvailable(nextSkillBean, group);
		}
	}

	public void updateWithNextSkill() {
		for (int i = 0; i < skillGroups.length; i++) {
			updateWithNextSkill(i, skillGroups[i]);
		}
	}

	public TouchToSkill.TouchToSkillImplementation getTouchSkillImplementation() {
		return touchSkillImplementation;
	}

	Updatable u = new Updatable() {

		@Override
		public void update(float delta) {
			for (int i = 0; i < skillGroups.length; i++) {
				skillGroups[i].update(delta);
			}
		}

	};

	public Updatable getU() {
		return u;
	}

	/**
	 * Stores this object on the game object so get(hero) can find it; the stored obj is also the
	 * target of skill actions and super-mode checks.
	 */
	public void hook(GameObjectData obj) {
		this.obj = obj;
		obj.addData(HeroSkillInBattleLD.class, this);
	}

	public static HeroSkillInBattleLD get(GameObjectData hero) {
		return (HeroSkillInBattleLD) hero.getData(HeroSkillInBattleLD.class);
	}

	public void setCharacterBean(CharacterBean characterBean) {
		this.characterBean = characterBean;
	}

	/**
	 * allSlots and chargingTimes are parallel lists, and chargingCountdown is aligned with them by
	 * index. available is the queue of slots that can be picked, with the next pick at the front.
	 */
	private static class SkillGroup {
		IntArray available = new IntArray();
		IntArray allSlots = new IntArray();
		private FloatArray chargingTimes = new FloatArray();
		private int currentSkillSlot;
		FloatArray chargingCountdown = new FloatArray();
		private int defautSlot;

		/**
		 * Takes the current slot out of the queue. With no cooldown (<= 0) it goes back at the
		 * end, so skills rotate; otherwise its countdown starts and it stays out. The front of the
		 * queue becomes the new current slot, or the default slot when the queue is empty.
		 * Example: queue [0,1,2], current 0 with cooldown -1: the queue becomes [1,2,0] and 1 is
		 * returned.
		 */
		public int currentSkillUse() {
			if (currentSkillSlot < 0) {
				return -1;
			}

			available.removeValue(currentSkillSlot);

			int indexOf = allSlots.indexOf(currentSkillSlot);
			if (indexOf >= 0) {
				if (chargingTimes.get(indexOf) <= 0) {
					available.add(currentSkillSlot);
				} else {
					setCountDown(indexOf, chargingTimes.get(indexOf));
				}
			}
			if (available.size <= 0) {
				currentSkillSlot = allSlots.get(defautSlot);
			} else {
				currentSkillSlot = available.first();
			}
			return currentSkillSlot;
		}

		private void setCountDown(int indexOf, float value) {
			// Pads with -1 (not counting) so any index can be set.
			while (chargingCountdown.size <= indexOf) {
				chargingCountdown.add(-1);
			}
			chargingCountdown.set(indexOf, value);
		}

		/**
		 * Counts down every running cooldown by delta; the frame it reaches zero or below, the
		 * slot is appended to the available queue.
		 */
		public void update(float delta) {
			for (int i = 0; i < chargingCountdown.size; i++) {
				float value = chargingCountdown.get(i);
				if (value > 0) {
					value -= delta;
					if (value <= 0) {
						if (i >= allSlots.size) {
							continue;
						}
						int slot = allSlots.get(i);
						available.add(slot);
						System.out.println("Added to available " + slot);

					}
					setCountDown(i, value);
				}
			}

		}

		public FloatArray getChargingTimes() {
			return chargingTimes;
		}

		public void addSkill(int equipSlot, float coolDown) {
			allSlots.add(equipSlot);
			chargingTimes.add(coolDown);
		}

		public void addSkillAndCooldown(int slotValue, float skillCooldown) {
			addSkill(slotValue, skillCooldown);
			// A countdown is started right away, and the slot is not put in the available queue,
			// so it stays unusable until update() finishes that countdown.
			setCountDown(allSlots.size - 1, skillCooldown);
		}

		public void removeSkill(int equipSlot) {
			int indexOf = allSlots.indexOf(equipSlot);
			if (indexOf >= 0) {
				allSlots.removeValue(equipSlot);
				chargingTimes.removeIndex(indexOf);
				available.removeValue(equipSlot);
				chargingCountdown.removeIndex(indexOf);
				if (currentSkillSlot == equipSlot) {
					// If the current skill was removed, the group falls back to slot 0.
					currentSkillSlot = 0;
				}
			}
			// usableSkills drops the removed skill too, so every later slot moves down by one
			for (int i = 0; i < allSlots.size; i++) {
				if (allSlots.get(i) > equipSlot) allSlots.incr(i, -1);
			}
			for (int i = 0; i < available.size; i++) {
				if (available.get(i) > equipSlot) available.incr(i, -1);
			}
			// Example: removing slot 2 from [0,1,2,3] leaves [0,1,3], which the shifts above turn
			// into [0,1,2].
			if (currentSkillSlot > equipSlot) currentSkillSlot--;
		}

		public void clearAllSlots() {
			allSlots.clear();
			chargingTimes.clear();
			available.clear();
			chargingCountdown.clear();
		}

		public void availableAll() {
			available.clear();
			available.addAll(allSlots);
		}
	}

	public void addMeleeSkill(int equipSlot, float coolDown) {
		skillGroups[TAP].addSkill(equipSlot, coolDown);
	}

	/**
	 * Rebuilds everything from the current character, which must exist. Each group first gets a
	 * base punch skill as its default with cooldown -1, then character slots i*3..i*3+2: group 0
	 * reads slots 0-2 and group 1 reads slots 3-5. Example: with all three group-0 slots filled,
	 * group 0 holds indices 0-3 and group 1's default is at index 4. Finally every slot is marked
	 * available.
	 */
	public void fillGroups() {

		usableSkills.clear();
		CharacterBean charaBean = PersistentDataHandler.getPersDataLD()
				.getCurrentChara();
		for (int i = 0; i < skillGroups.length; i++) {
			skillGroups[i].clearAllSlots();
			skillGroups[i].addSkill(usableSkills.size, -1); // Add default slot

			skillGroups[i].defautSlot = usableSkills.size;
			usableSkills.add(baseSkill);
			skillGroups[i].currentSkillSlot = usableSkills.size - 1;

			for (int j = 0; j < 3; j++) {
				int baseSlot = i * 3 + j;
				int slot = charaBean.getSlot(baseSlot);
				if (slot == CharacterBean.RANDOMSLOT) {
					// slot holds a random skill
					SkillBean skillBeanRandom = charaBean.getSkillBeanRandom();

					skillGroups[i].addSkill(usableSkills.size,
							SkillImplementationLD
									.getSkillCooldown(
											skillBeanRandom.getId(),
											skillBeanRandom.getLevel()));
					usableSkills.add(skillBeanRandom);
				} else if (slot != CharacterBean.EMPTYSLOT) {
					// -2 marks an empty slot
					SkillBean skillBean = charaBean
							.getSkillBeanInSlot(baseSlot);
					skillGroups[i].addSkill(usableSkills.size,
							SkillImplementationLD.getSkillCooldown(
									skillBean.getId(), skillBean.getLevel()));
					usableSkills.add(skillBean);
				}
			}
			skillGroups[i].availableAll();
		}

	}

	public void setSkillNameDisplay(SkillNameDisplay skillNameDisplay) {
		this.skillNameDisplay = skillNameDisplay;
	}

	/**
	 * Adds a skill during battle to every group, starting on cooldown
	 * 
	 * @param superSkill the skill to add
	 */
	public void addSkillMidBattle(SkillBean superSkill) {
		// The skill is appended once to the shared list, and every group refers to it by that same
		// index.
		int slotValue = usableSkills.size;
		usableSkills.add(superSkill);
		for (int i = 0; i < skillGroups.length; i++) {
			skillGroups[i].addSkillAndCooldown(slotValue,
					SkillImplementationLD.getSkillCooldown(superSkill.getId(),
							superSkill.getLevel()));
		}

	}

	public void removeSkillMidBattle(SkillBean superSkill) {
		// Matches by identity, so only this exact SkillBean object is removed, and groups shift
		// their later slot numbers to match the shortened list.
		int slotValue = usableSkills.indexOf(superSkill, true);
		if (slotValue < 0) {
			return;
		}
		usableSkills.removeValue(superSkill, true);
		for (int i = 0; i < skillGroups.length; i++) {
			skillGroups[i].removeSkill(slotValue);
		}

	}

}
