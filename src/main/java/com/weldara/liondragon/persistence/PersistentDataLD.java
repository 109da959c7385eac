/*
 * Keeps the list of characters and the index of the current one, where -1 means none is chosen.
 */
package com.weldara.liondragon.persistence;

import com.badlogic.gdx.utils.Array;

public class PersistentDataLD {
    Array<CharacterBean> charas = new Array<CharacterBean>();
    int currentChara = -1;

    public CharacterBean getCurrentChara() {
        return currentChara < 0 ? null : charas.get(currentChara);
    }

    public void setCurrentChara(int currentChara) {
        this.currentChara = currentChara;
    }

    public Array<CharacterBean> getCharas() {
        return charas;
    }
    /**
     * Appends the character and makes it current. indexOf compares by identity, so an object
     * already in the list points to its earlier position.
     */
    public void newCurrentChara(CharacterBean chara) {
        charas.add(chara);
        currentChara = charas.indexOf(chara,true);
    }
}
