// Stand-in for the in-app billing helper (Google Play billing is not reachable here): the outcome of
// one billing call.
package com.example.android.trivialdrivesample.util;

public class IabResult {

	public static final int OK = 0;
	public static final int USER_CANCELED = 1;

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
