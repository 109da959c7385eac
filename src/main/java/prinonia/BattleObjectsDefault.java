package prinonia;

import reusable.experimental.StageController;
import reusable.logic.GameObjectControl;
import reusable.logic.GameObjectData;

/**This class sets an easy API to get inactive objects adding them to the screen*/
public class BattleObjectsDefault {
	GameObjectControl gameObjectControl;
	BattleObjectsImplementation battleObjectsImplementation;
	
	public void bind(StageController control){
		// Must be called before requestFreeObject, which uses gameObjectControl.
		gameObjectControl=new GameObjectControl(control);
	}
	
	/**set This immediately to automatically create the inactive objects*/
	public void setBattleObjectsImplementation(
			BattleObjectsImplementation iBattleObjectsImplementation) {
		this.battleObjectsImplementation = iBattleObjectsImplementation;
		// Gives the implementation a way back to this object.
		this.battleObjectsImplementation.battleObjectsDefault=this;
	}
	
	/**reuses an inactive object of the given type and id, or creates a new one*/
	public GameObjectData requestFreeObject(int type, int id){ 
		GameObjectData object = gameObjectControl.getInnactiveObject(type ,id);
		if(object==null){
			// The base implementation returns null, so a subclass must create objects.
			object=battleObjectsImplementation.createObject(type,id);
		}else{
			// The implementation adjusts the object first; then RESET lets listeners such as
			// BattleActor heal fully.
			battleObjectsImplementation.reusingObject(object);
			object.sendMessage(GameObjectData.StateMessage.RESET);
		}
		return object;
		}
	public GameObjectControl getGameObjectControl() {
		return gameObjectControl;
	}
	
	/**Create object that do specific implementations to create and reuse objects for the current battle*/
	public static class BattleObjectsImplementation{
		protected BattleObjectsDefault battleObjectsDefault;

		public GameObjectData createObject(int type, int id){return null;};

		public void reusingObject(GameObjectData innactiveObject) {}

	}
}
