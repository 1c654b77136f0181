/*
 * Builds the start screen from two databases: the settings database (DataBaseHelper) and the
 * shipped league database (StammDataBaseHelper), whose version is set before it is created. Five
 * spinners form a chain, and each fill method refills its own level and then every level below it.
 * Each level is queried with the current selections above it and reselects the value remembered in
 * the settings. A chosen spinner value is written back to the settings, so the screen reopens
 * where the user left it. Tapping a league stores its page addresses and details as the current
 * league and then opens ResultActivity.
 */
package de.syratix.tt_ergebnisse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.util.List;

/**
 * Start screen: prepares both databases, lets the user choose season, association, district,
 * county and age class from staffeln.db and lists the leagues of that choice.
 */
public class MainActivity extends Activity {

	/** Version of the staffeln.db shipped in the assets (table info, row 'version'). */
	static final String STAMM_VERSION = "2";

	/**
	 * myDbHelper holds the settings, remembered choices and current league; myStammDbHelper
	 * supplies the choice lists and leagues from the shipped database.
	 */
	DataBaseHelper myDbHelper;
	StammDataBaseHelper myStammDbHelper;

	/**
	 * These views are package-visible so the tests can read and drive them directly.
	 */
	Spinner spSaison;
	Spinner spVerband;
	Spinner spBezirk;
	Spinner spKreis;
	Spinner spAltersklasse;
	ListView lvStaffeln;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Tracker t = ((MyApp) this.getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
		t.send(new HitBuilders.EventBuilder()
				.setCategory("Action")
				.setAction("Starting Main Activity")
				.build());

		myDbHelper = new DataBaseHelper(this);
		myStammDbHelper = new StammDataBaseHelper(this);
		try {
			myDbHelper.createDataBase();
			// The version is set before createDataBase, the same order as DatabaseTest's helper
			// uses; the version decides whether the shipped copy replaces the local one.
			myStammDbHelper.set_SVersion(STAMM_VERSION);
			myStammDbHelper.createDataBase();
		} catch (IOException e) {
			// Any IOException from either database ends the app, because none of the lists below
			// can be filled without them.
			throw new Error("Unable to create database");
		}

		// Settings flags are stored as text; a fresh install holds "1" here (see DatabaseTest), so
		// the background check starts by default.
		if (myDbHelper.getBenachrichtigung().contains("1")) {
			startService(new Intent(this, myAppService.class));
		}

		spSaison = (Spinner) findViewById(R.id.sp_Saison);
		spVerband = (Spinner) findViewById(R.id.sp_Verband);
		spBezirk = (Spinner) findViewById(R.id.sp_Bezirk);
		spKreis = (Spinner) findViewById(R.id.sp_Kreis);
		spAltersklasse = (Spinner) findViewById(R.id.sp_Altersklasse);
		lvStaffeln = (ListView) findViewById(R.id.lv_Staffeln);

		// All five spinners share one listener, which tells them apart by view id.
		spSaison.setOnItemSelectedListener(auswahl);
		spVerband.setOnItemSelectedListener(auswahl);
		spBezirk.setOnItemSelectedListener(auswahl);
		spKreis.setOnItemSelectedListener(auswahl);
		spAltersklasse.setOnItemSelectedListener(auswahl);

		lvStaffeln.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				startResult((myStaffel) lvStaffeln.getItemAtPosition(position));
			}
		});

		// Filling the season starts the whole chain down to the league list; later selection
		// callbacks refill the lower levels again, which is harmless because remembered values are
		// reselected.
		fillSaison();
	}

	/**
	 * A choice is remembered in the settings and refills the levels below it.
	 */
	AdapterView.OnItemSelectedListener auswahl = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Every spinner holds myCategory items, and their getCategory text is both the stored
			// value and the query key.
			String wert = ((myCategory) parent.getItemAtPosition(position)).getCategory();
			switch (parent.getId()) {
			case R.id.sp_Saison:
				myDbHelper.setSaison(wert);
				fillVerband();
				break;
			case R.id.sp_Verband:
				myDbHelper.setVerband(wert);
				fillBezirk();
				break;
			case R.id.sp_Bezirk:
				myDbHelper.setBezirk(wert);
				fillKreis();
				break;
			case R.id.sp_Kreis:
				myDbHelper.setKreis(wert);
				fillAltersklasse();
				break;
			case R.id.sp_Altersklasse:
				myDbHelper.setAltersklasse(wert);
				fillStaffeln();
				break;
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	void fillSaison() {
		setAuswahl(spSaison, myStammDbHelper.getSaison(), myDbHelper.getSaison());
		fillVerband();
	}

	void fillVerband() {
		// Each level below the season is looked up with the current spinner values above it, not
		// with the stored ones.
		setAuswahl(spVerband, myStammDbHelper.getVerband(wert(spSaison)), myDbHelper.getVerband());
		fillBezirk();
	}

	void fillBezirk() {
		setAuswahl(spBezirk, myStammDbHelper.getBezirk(wert(spSaison), wert(spVerband)), myDbHelper.getBezirk());
		fillKreis();
	}

	void fillKreis() {
		setAuswahl(spKreis, myStammDbHelper.getKreis(wert(spSaison), wert(spVerband), wert(spBezirk)),
				myDbHelper.getKreis());
		fillAltersklasse();
	}

	/**
	 * An empty district and county query the association level; for example, DatabaseTest gets
	 * Damen and Herren for TTVN with both empty.
	 */
	void fillAltersklasse() {
		setAuswahl(spAltersklasse, myStammDbHelper.getAltersklasse(wert(spSaison), wert(spVerband),
				wert(spBezirk), wert(spKreis)), myDbHelper.getAltersklasse());
		fillStaffeln();
	}

	void fillStaffeln() {
		List<myStaffel> staffeln = myStammDbHelper.getStaffeln(wert(spSaison), wert(spVerband), wert(spBezirk),
				wert(spKreis), wert(spAltersklasse));
		// Rows are myStaffel objects shown through their toString, and the click listener casts
		// them back.
		lvStaffeln.setAdapter(new ArrayAdapter<myStaffel>(this, android.R.layout.simple_list_item_1, staffeln));
	}

	/**
	 * Shows the choices and selects the remembered one when it is among them, else the first.
	 */
	private void setAuswahl(Spinner sp, List<myCategory> liste, String gespeichert) {
		ArrayAdapter<myCategory> adapter = new ArrayAdapter<myCategory>(this,
				android.R.layout.simple_spinner_item, liste);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(adapter);
		// There is no break, so the last matching entry wins. When nothing matches, or the stored
		// value is null, position 0 stays selected; a stored second season among two seasons
		// selects position 1.
		for (int i = 0; i < liste.size(); i++) {
			if (liste.get(i).getCategory().equals(gespeichert)) {
				sp.setSelection(i);
			}
		}
	}

	private String wert(Spinner sp) {
		myCategory auswahl = (myCategory) sp.getSelectedItem();
		// An empty spinner yields "", which the league queries treat as "level not chosen".
		return auswahl == null ? "" : auswahl.getCategory();
	}

	/**
	 * Stores the league as FavoritsActivity.startResult does, plus season and age class for the
	 * favourite's name, and opens its page.
	 */
	public void startResult(myStaffel staffel) {
		String url = staffel.geturl();
		myDbHelper.setMyUrl(url);
		// The half-season schedule addresses are the league address plus round and detail
		// parameters; a league address ending in group=401 gives a second-half address ending in
		// group=401&displayTyp=rueckrunde&displayDetail=meetings.
		myDbHelper.setMySpHrUrl(url + "&displayTyp=vorrunde&displayDetail=meetings");
		myDbHelper.setMySpRrUrl(url + "&displayTyp=rueckrunde&displayDetail=meetings");
		myDbHelper.setMyStaffelname(staffel.getstaffelname());
		// The cell count is stored as text; 9 is read back as "9".
		myDbHelper.setMySpZellen(Integer.toString(staffel.getspzellen()));
		myDbHelper.setMySaison(staffel.getsaison());
		myDbHelper.setMyAltersklasse(staffel.getaltersklasse());
		startActivity(new Intent(this, ResultActivity.class));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each item opens its screen; unknown ids go to the default handling.
		switch (item.getItemId()) {
		case R.id.menu_Favorit:
			startActivity(new Intent(this, FavoritsActivity.class));
			return true;
		case R.id.menu_Verein:
			startActivity(new Intent(this, VereinSucheActivity.class));
			return true;
		case R.id.menu_Nachrichten:
			startActivity(new Intent(this, NachrichtActivity.class));
			return true;
		case R.id.menu_Disclaimer:
			startActivity(new Intent(this, DisclaimerActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
