/*
 * Holds only an empty scene2d Group and has no behaviour of its own.
 */
package com.weldara.liondragon.menu;

import com.badlogic.gdx.scenes.scene2d.Group;

public class MenuInitialCurrencyGainer {
	Group group = new Group();
}
