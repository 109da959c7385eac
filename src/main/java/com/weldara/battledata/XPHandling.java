/*
 * Singleton that keeps the current character's XP in a Resource whose maximum is the XP needed for
 * the next level. It reloads from persisted data whenever the current character changes, and again
 * after levelUp. addXP changes only the in-memory value, so persistData must be called to write it
 * back to the character. initialize just forces creation so the listener is registered early.
 */
package com.weldara.battledata;

import com.badlogic.gdx.math.MathUtils;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;

import reusable.experimental.MyLogger;
import reusable.logic.Resource;

public class XPHandling {

	private static XPHandling instance;
	MyLogger l = new MyLogger(getClass());
	Resource currentCharaXP = new Resource();
	private XPHandling() {
		PersistentDataHandler.getInstance().addListener(new PersistentDataHandler.PersistentHandlerListener() {

			@Override
			public void changeCurrentCharacter(
					PersistentDataHandler persistentDataHandler) {
				updateData(persistentDataHandler);
				super.changeCurrentCharacter(persistentDataHandler);
			}

			
		});
		
	}
	public static XPHandling getInstance(){
		if (instance==null){
			instance = new XPHandling();
			instance.l.log("initialized");
		}
		return instance;
	}

	protected int calculateNecessaryXP(int level) {
		l.log("calculating next XP of level "+level);
		// The cubic term dominates the cost: level 1 needs 2*10+2*2*2*2 = 36 XP, and level 9 needs
		// 10*10+1000*2 = 2100.
		level+=1;
		
		int necessaryXP = MathUtils.ceil(level*10+level*level*level*2);
		l.log("next XP "+necessaryXP);
		return necessaryXP;
	}
	public void persistData(){
		l.log("persisted data ");
		CharacterBean currentChara = PersistentDataHandler.getPersDataLD().getCurrentChara();
		// The stored XP is truncated to an int.
		currentChara.getLevelUpBean().setXp((int) currentCharaXP.getValue());
		
	}
	
	private void updateData(PersistentDataHandler persistentDataHandler) {
		l.log("refreshed own data ");
		CharacterBean currentChara = PersistentDataHandler.getPersDataLD().getCurrentChara();
		currentCharaXP.setMaxValue(calculateNecessaryXP(currentChara.getLevelUpBean().getLevel()));
		currentCharaXP.setCurrentValue(currentChara.getLevelUpBean().getXp());
	}
	public Resource getCurrentCharaXP() {
		return currentCharaXP;
	}
	public void addXP(int xpOfBattle) {
		l.log("add XP "+xpOfBattle);
		currentCharaXP.change(xpOfBattle);
		l.log("current XP "+currentCharaXP.getValue());
		l.log("current XP ratio" +currentCharaXP.getRatio());
		
	}
	public boolean isLevelUpable() {
		l.log("is level upable? "+currentCharaXP.isFull());
		return currentCharaXP.isFull();
	}
	public static void initialize() {
		getInstance();
	}
	public void levelUp() {
		// The in-memory value is cleared first; updateData then loads the new level's maximum and
		// the character's stored XP.
		currentCharaXP.setCurrentValue(0f);
		PersistentDataHandler.getInstance().levelUpCurrentChara();
		updateData(PersistentDataHandler.getInstance());
		l.log("Level up!"+PersistentDataHandler.getPersDataLD().getCurrentChara().getLevelUpBean().getLevel());
	
	}
	public float getNextXP() {
		return currentCharaXP.getMaxValue();
	}
	
	
	
	
	
}
