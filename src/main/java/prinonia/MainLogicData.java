/*
 * Tags a game object with one of three main kinds, stored in its MAINLOGIC data slot for collision
 * routing.
 */
package prinonia;

import reusable.logic.GameObjectData;

public class MainLogicData {

	public enum MainTypes {
		BATTLEACTOR, PROJECTIL, OTHER
	}

	MainTypes myType;

	public MainLogicData(MainTypes myType) {
		this.myType = myType;
	}

	public static MainTypes getType(GameObjectData obj) {
		MainLogicData data = (MainLogicData) obj.getData(GameObjectData.Datas.MAINLOGIC);
		return data == null ? null : data.myType;
	}
}
