/*
 * Keeps one shared, lazily created hub that forwards integer event ids to registered listeners. It
 * also holds a scratch list of string parameters that callers clear and refill between events.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;

public class TrackingCenter {
	
	
	private static TrackingCenter instance;
	
	Array<String> tmpParameters = new Array<String>();
	
	Array<TrackingListener> listeners = new Array<TrackingListener>();
	
	
	
	public static TrackingCenter getInstance(){
		if(instance==null){
			instance = new TrackingCenter();
			
		}
		return instance;
	}
	
	
	private TrackingCenter() {
		super();
	}
	
	
	public void addListener(TrackingListener lis){
		listeners.add(lis);
	}
	
	
	/**
	 * Sends eventId to all Listeners.
	 * @param eventId
	 */
	public void eventId(int eventId){
		// Listeners are notified in the order they were added; with no listeners the call does
		// nothing.
		for(int i=0;i<listeners.size;i++){
			listeners.get(i).eventId(eventId);
		}
	}
	
	
	
	
	public void zeroTempParameters(){
		tmpParameters.clear();
	}
	
	public void addNotProcessedParameter(String parameter){
		tmpParameters.add(parameter);
	}
	
	/**
	 * Returns the live array, so later clears or adds are visible to whoever holds it.
	 */
	public Array<String> getTmpParameters() {
		return tmpParameters;
	}
	
	public static class TrackingListener{
		public void eventId(int eventId){
			
		}
	}
	
	
}
