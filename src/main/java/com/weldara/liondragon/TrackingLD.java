/*
 * Sends game events to the shared TrackingCenter as numeric ids, each id being the event's
 * ordinal. The overloads that take strings first clear the center's temporary parameters and then
 * add theirs, so no parameters from an earlier event are sent along.
 */
package com.weldara.liondragon;

import reusable.logic.TrackingCenter;

public class TrackingLD {
	
	private static TrackingLD instance;
	private TrackingCenter trackingCenter  = TrackingCenter.getInstance();
	
	/**
	 * Ordinals are the ids that get sent, so reordering or inserting entries changes the ids of
	 * later events.
	 */
	public static enum TrackEvents {BATTLELOSS, BATTLEWIN, STAMINASHOPENTER, BUYCLICK, BUYDIRECT, WANNAPURCHASE, MAINMENUPRESS, BATTLESTART }

	private TrackingLD(){}
	/**
	 * Created on first call, without synchronisation.
	 */
	public static TrackingLD getInstance(){
		if (instance==null) instance=new TrackingLD();
		return instance;
	}

	public void event(TrackEvents trackEvent) {
		trackingCenter.eventId(trackEvent.ordinal());
	}
	
	public void event(TrackEvents trackEvent, String canBuy, String name) {
		trackingCenter.zeroTempParameters();
		trackingCenter.addNotProcessedParameter(canBuy);
		trackingCenter.addNotProcessedParameter(name);
		event(trackEvent);
	}
	public void event(TrackEvents trackEvent, String parameter) {
		trackingCenter.zeroTempParameters();
		trackingCenter.addNotProcessedParameter(parameter);
		event(trackEvent);
	}

}
