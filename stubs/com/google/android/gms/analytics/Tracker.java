// Stand-in for the analytics library (play-services-analytics), which no registry here serves.
// Only the members that the app calls; it records nothing and sends nothing anywhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

	public void enableExceptionReporting(boolean enable) {
	}

	public void enableAdvertisingIdCollection(boolean enable) {
	}

	public void enableAutoActivityTracking(boolean enable) {
	}

	public void send(Map<String, String> hit) {
	}
}
