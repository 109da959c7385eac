/*
 * A process-wide singleton that sends actions to the current character of a statically held
 * PersistentDataLD and tells listeners when the current character changes. setPersDataLD must be
 * called before any method that reads the current character. dispose clears both the data and the
 * instance, so the next getInstance builds a new handler with no listeners.
 */
package com.weldara.liondragon.persistence;

import com.badlogic.gdx.utils.Array;
import com.weldara.liondragon.skills.SkillBean;

public class PersistentDataHandler {
    private static PersistentDataHandler instance;
    Array<PersistentHandlerListener> listeners = new Array<PersistentHandlerListener>();
    static PersistentDataLD persDataLD;

    private PersistentDataHandler() {}

    public static PersistentDataHandler getInstance() {
        if (instance == null) {
            instance = new PersistentDataHandler();
        }
        return instance;
    }
    public void addListener(PersistentHandlerListener lis) {
        listeners.add(lis);
    }
    public static PersistentDataLD getPersDataLD() {
        return persDataLD;
    }

    public static void setPersDataLD(PersistentDataLD persDataLD) {
        PersistentDataHandler.persDataLD = persDataLD;
    }

    /**
     * Stores the new index first, then calls each listener in the order it was added, passing this
     * handler.
     */
    public void changeCharacter(int newChara) {
        persDataLD.setCurrentChara(newChara);
        for (int i =0; i < listeners.size; i++) {
            listeners.get(i).changeCurrentCharacter(this);
        }
    }

    public void levelUpCurrentChara() {
        CharacterBean cb = persDataLD.getCurrentChara();
        cb.getLevelUpBean().levelUp();
    }

    public SkillBean teachSkill(int skillId) {
        CharacterBean cb = persDataLD.getCurrentChara();
        return  cb.teachSkill(skillId);
    }

    /**
     * Calling this without a real change still notifies every listener.
     */
    public void update() {
        // notifies the listeners again using the current character index
        changeCharacter(persDataLD.currentChara);

    }
    /**
     * A base class with an empty callback; subclasses override only what they need.
     */
    public static class PersistentHandlerListener {
        public void changeCurrentCharacter(PersistentDataHandler persistentDataHandler) {}
    }

    public static void dispose() {
        persDataLD = null;
        instance = null;
    }
}
