// Stand-in for the Flurry analytics SDK, which is not served by any package registry: it logs each
// session and event, with its parameters, to standard output.
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {

	private FlurryAgent() {
	}

	/**
	 * Ignores the context and the key, and sends nothing out of the process.
	 */
	public static void onStartSession(Context context, String apiKey) {
		System.out.println("Flurry session start");
	}

	public static void onEndSession(Context context) {
		System.out.println("Flurry session end");
	}

	public static void logEvent(String eventId) {
		System.out.println("Flurry event " + eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		System.out.println("Flurry event " + eventId + " " + parameters);
	}
}
