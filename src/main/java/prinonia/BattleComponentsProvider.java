/*
 * Lazily created single holder of the battle flow and the default battle objects, so every caller
 * of getInstance shares the same two components.
 */
package prinonia;

public class BattleComponentsProvider {
	public static BattleComponentsProvider instance;
	BattleFlow battleFlow=new BattleFlow();
	BattleObjectsDefault battleObjectsDefault=new BattleObjectsDefault();
	
	public BattleFlow getBattleFlow() {
		return battleFlow;
	}
	public BattleObjectsDefault getBattleObjectsDefault() {
		return battleObjectsDefault;
	}
	public static BattleComponentsProvider getInstance() {
		if(instance==null){
			instance=new BattleComponentsProvider();
		}
		return instance;
	}
	
	/**
	 * Private, so instances come only from getInstance.
	 */
	private BattleComponentsProvider(){
		
	}
}
