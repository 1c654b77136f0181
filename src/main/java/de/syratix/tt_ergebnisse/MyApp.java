/*
 * Holds process-wide state shared by the activities: Google Analytics trackers and plain
 * getter/setter fields for the current league search, favourites, the report URL and the news
 * match list. Every field lives only in memory, so all of them return to their defaults when the
 * process is recreated, and the Boolean ones then read null. onCreate sets up one default tracker
 * in static fields. getTracker builds one tracker per TrackerName on first request.
 */
package de.syratix.tt_ergebnisse;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

public class MyApp extends Application {

	// Google Analystics
	public static GoogleAnalytics analytics;
	public static Tracker tracker;

	public void onCreate() {
		// google analytics
		analytics = GoogleAnalytics.getInstance(this);
		//alle 30 Minuten senden
		analytics.setLocalDispatchPeriod(1800);

		tracker = analytics.newTracker("UA-XXXXXXXX-X");
		tracker.enableExceptionReporting(true);
		// Enable Remarketing, Demographics & Interests reports
		tracker.enableAdvertisingIdCollection(true);
		// Enable automatic activity tracking for your app
		tracker.enableAutoActivityTracking(true);
	}

	// Map to store Tracker classes
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Used only as keys in mTrackers. The names do not change how a tracker is built in
	 * getTracker.
	 */
	public enum TrackerName {
		APP_TRACKER,	// Tracker Used in this App.
		GLOBAL_TRACKER, // Tracker used by all app within the same Company
		ECOMMERCE_TRACKER, // valid too, if the app is setup as e-commerce
							// store.
	}

	// Return the tracker instance for provide property , often defined as
	// separate enum by its own.
	synchronized Tracker getTracker(TrackerName trackerId) {

		// A missing name gets a new tracker built from the global_tracker XML configuration, so
		// every name gets a separate instance with the same settings. synchronized keeps two
		// callers from creating two trackers for one name.
		if (!mTrackers.containsKey(trackerId)) {
			Tracker tracker;
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			tracker = analytics.newTracker(R.xml.global_tracker);
			mTrackers.put(trackerId, tracker);

		}
		return mTrackers.get(trackerId);
	}	
	
	// Suchergebnisse
	private Boolean _Hinrunde;
	private String _mySpHrUrl;
	private String _mySpRrUrl;
	private String _myUrl;
	/**
	 * This is an int, so it reads 0 until it is set.
	 */
	private int _mySpZellen;
	private String _myStaffelname;
	private Boolean _myCbFilter;
	
	// Favoriten
	private boolean _isNew;
	private String _Saison;
	private String _Altersklasse;
	private String _VereinUrl;
	private String _UrlSpielbericht;
	private String _Version;
		
	// ListView mit Spielergebnissen	
	public ArrayList<mySpieltag> NachrichtenSpiele;
	/**
	 * This is a primitive and starts false, unlike the Boolean fields above, which start null.
	 */
	private boolean _gelesen;

	public boolean is_isNew() {
		return _isNew;
	}

	public void set_isNew(boolean _isNew) {
		this._isNew = _isNew;
	}

	public String get_Saison() {
		return _Saison;
	}

	public void set_Saison(String _Saison) {
		this._Saison = _Saison;
	}

	public String get_Altersklasse() {
		return _Altersklasse;
	}

	public void set_Altersklasse(String _Altersklasse) {
		this._Altersklasse = _Altersklasse;
	}

	public String get_Version() {
		return _Version;
	}

	public void set_Version(String _Version) {
		this._Version = _Version;
	}

	public String get_VereinUrl() {
		return _VereinUrl;
	}

	public void set_VereinUrl(String _VereinUrl) {
		this._VereinUrl = _VereinUrl;
	}

	public boolean is_gelesen() {
		return _gelesen;
	}

	public void set_gelesen(boolean _gelesen) {
		this._gelesen = _gelesen;
	}

	/**
	 * NachrichtenSpiele starts null, so this throws NullPointerException until
	 * setNachrichtenSpiele has supplied a list.
	 */
	public void clearNachrichtenSpiele(){
		this.NachrichtenSpiele.clear();
	}
	
	public ArrayList<mySpieltag> getNachrichtenSpiele() {
		return NachrichtenSpiele;
	}

	/**
	 * The caller's list object itself is kept, so changes made through either reference are seen
	 * by both.
	 */
	public void setNachrichtenSpiele(ArrayList<mySpieltag> nachrichtenSpiele) {
		NachrichtenSpiele = nachrichtenSpiele;
	}

	// get / set Member

	public Boolean get_Hinrunde() {
		// This returns null until it is set. GameScheduleActivity compares it with Boolean.TRUE,
		// so null counts as the second half there.
		return _Hinrunde;
	}

	public void set_Hinrunde(Boolean _Hinrunde) {
		this._Hinrunde = _Hinrunde;
	}

	public String get_mySpHrUrl() {
		return _mySpHrUrl;
	}

	public void set_mySpHrUrl(String _mySpHrUrl) {
		this._mySpHrUrl = _mySpHrUrl;
	}

	public String get_mySpRrUrl() {
		return _mySpRrUrl;
	}

	public void set_mySpRrUrl(String _mySpRrUrl) {
		this._mySpRrUrl = _mySpRrUrl;
	}

	public String getmyUrl() {
		return _myUrl;
	}

	public void setmyUrl(String myUrl) {
		this._myUrl = myUrl;
	}

	public String getmyStaffelname() {
		return _myStaffelname;
	}

	public void setmyStaffelname(String myStaffelname) {
		this._myStaffelname = myStaffelname;
	}

	public int getmySpZellen() {
		return _mySpZellen;
	}

	public void setmySpZellen(int mySpZellen) {
		this._mySpZellen = mySpZellen;
	}

	public Boolean getmyCbFilter() {
		return _myCbFilter;
	}

	public void setmyCbFilter(Boolean myCbFilter) {
		this._myCbFilter = myCbFilter;
	}

	public String get_UrlSpielbericht() {
		return _UrlSpielbericht;
	}

	public void set_UrlSpielbericht(String _UrlSpielbericht) {
		this._UrlSpielbericht = _UrlSpielbericht;
	}
}
