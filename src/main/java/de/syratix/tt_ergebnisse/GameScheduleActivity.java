/*
 * Shows one league's match schedule as a list, for either the first or the second half of the
 * season. The schedule is built by getSpielplan from a URL and a cell count, both read through
 * DataBaseHelper. onCreate picks the half from the shared MyApp round flag. The options menu can
 * rebuild the list for the other half, or leave for other screens. A tap on a match that has a
 * report URL opens SpielberichtActivity, and a long press hands the match to the system calendar
 * editor as a new event.
 */
package de.syratix.tt_ergebnisse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;
import java.util.List;

public class GameScheduleActivity extends Activity {

	ListView lvSpielplan;
	String sCbFilter;
	String sUrl; // Url der Ergebnisseite der Staffel
	String sStaffelname; // Name der Staffel
	String clickUrl;
	WebView wvResultTable;

	DataBaseHelper myDbHelper;

	/**
	 * Builds the list of mySpieltag entries from a schedule URL; it is reused by onCreate and by
	 * both round entries of the options menu.
	 */
	getSpielplan mySpielplan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_schedule);
		// permitAll turns off StrictMode's thread checks, so the schedule load below, which runs
		// synchronously on the UI thread, is not flagged by the policy.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Obtain the shared Tracker instance.
		MyApp application = (MyApp) getApplication();
		Tracker mTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
		mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Starting Game Schedule Activity").build());

		// Erstellen des Spielplans
		mySpielplan = new getSpielplan();
		myDbHelper = new DataBaseHelper(this);

		// The round flag is unset when the system recreates this screen in a new process; the
		// Rueckrunde is shown then.
		if (Boolean.TRUE.equals(((MyApp) getApplication()).get_Hinrunde())) {
			this.setTitle(R.string.txt_SP_Hinrunde);
			// Each half of the season has its own stored URL, and the list is built from whichever
			// one is picked here.
			sUrl = myDbHelper.getMySpHrUrl();
		} else {
			this.setTitle(R.string.txt_SP_Rueckrunde);
			sUrl = myDbHelper.getMySpRrUrl();
		}

		lvSpielplan = (ListView) findViewById(R.id.lvSpielplan);
		// Integer.parseInt throws NumberFormatException if the stored cell count is empty or not
		// numeric, and that would end onCreate.
		List<mySpieltag> mySpieltage = mySpielplan.getSpielplan(sUrl, Integer.parseInt(myDbHelper.getMySpZellen()));
		// With only a layout resource, ArrayAdapter treats the whole row layout as a TextView and
		// fills it with each mySpieltag's toString().
		ArrayAdapter<mySpieltag> adSpieltage = new ArrayAdapter<mySpieltag>(this, R.layout.spielplan_list_layout);
		adSpieltage.addAll(mySpieltage);
		lvSpielplan.setAdapter(adSpieltage);

		lvSpielplan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mySpieltag selected = (mySpieltag) lvSpielplan.getItemAtPosition(position);
				if (selected.get_URLSpielErgebnis() != null) {
					if (selected.get_URLSpielErgebnis().length() != 0) {
						String URL = "http://" + selected.get_URLSpielErgebnis();
						startSpielbericht(URL);
					}
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
				// Nichts tun
			}
		});

		lvSpielplan.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				mySpieltag selected = (mySpieltag) lvSpielplan.getItemAtPosition(position);

				// Both calendars start at the current time but are overwritten with the match
				// date. The end is the start plus three hours, so a match at 19:30 gives an event
				// until 22:30.
				Calendar cEnd = Calendar.getInstance();
				Calendar Cstart = Calendar.getInstance();

				// in Kalender anhaengen
				if (selected.get_Datum() != null) {
					Cstart.setTime(selected.get_Datum());
					cEnd.setTime(selected.get_Datum());
					cEnd.add(Calendar.HOUR, 3);

					// ACTION_EDIT with the event item MIME type opens a calendar editor filled in
					// from these extras: teams as the title, hall as the description, and the
					// begin and end times in milliseconds.
					Intent intent = new Intent(Intent.ACTION_EDIT);
					intent.setType("vnd.android.cursor.item/event");
					intent.putExtra(Events.TITLE, selected.get_Heimmannschaft() + " - " + selected.get_Gastmannschaft());
					intent.putExtra(Events.DESCRIPTION, getString(R.string.txt_Spiel_in_Halle) + selected.get_Halle());
					intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, Cstart.getTimeInMillis());
					intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, cEnd.getTimeInMillis());

					startActivity(intent);
				}

				// Returning true consumes the long press, so the ListView does not also send it to
				// the click listener as a tap.
				return true;
			}

			public void onNothingSelected(AdapterView<?> parent) {
				// Nichts tun
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.game_schedule, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Switching halves here only sets the title and sUrl and rebuilds the adapter. The
			// MyApp round flag is not changed, so a recreated screen still opens on the half that
			// flag selects.
			case R.id.menu_SpHr:
				setTitle(R.string.txt_SP_Hinrunde);
				sUrl = myDbHelper.getMySpHrUrl();

				List<mySpieltag> mySpieltage = mySpielplan.getSpielplan(sUrl, Integer.parseInt(myDbHelper.getMySpZellen()));
				ArrayAdapter<mySpieltag> adSpieltage = new ArrayAdapter<mySpieltag>(this, R.layout.spielplan_list_layout);
				adSpieltage.addAll(mySpieltage);
				lvSpielplan.setAdapter(adSpieltage);
				return true;

			case R.id.menu_SpRr:
				setTitle(R.string.txt_SP_Rueckrunde);
				sUrl = myDbHelper.getMySpRrUrl();

				List<mySpieltag> mySpieltagerr = mySpielplan.getSpielplan(sUrl,
						Integer.parseInt(myDbHelper.getMySpZellen()));
				ArrayAdapter<mySpieltag> adSpieltagerr = new ArrayAdapter<mySpieltag>(this,
						R.layout.spielplan_list_layout);
				adSpieltagerr.addAll(mySpieltagerr);
				lvSpielplan.setAdapter(adSpieltagerr);
				return true;

			// Navigation entries call finish() after starting the target, so this screen does not
			// stay on the back stack.
			case R.id.menu_StaffelErgebnis:
				startActivity(new Intent(GameScheduleActivity.this, ResultActivity.class));
				finish();
				return true;

			case R.id.menu_Favorit:
				startActivity(new Intent(GameScheduleActivity.this, FavoritsActivity.class));
				finish();
				return true;

			case R.id.menu_home:
				startActivity(new Intent(GameScheduleActivity.this, MainActivity.class));
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The report URL goes into the database for SpielberichtActivity to read. The MyApp isNew flag
	 * is set to false here, while NachrichtActivity sets it to true before opening the same
	 * screen.
	 */
	public void startSpielbericht(String URL) {
		myDbHelper.setSpielberichtUrl(URL);
		((MyApp) this.getApplication()).set_isNew(false);
		Intent myIntent = new Intent(GameScheduleActivity.this, SpielberichtActivity.class);
		startActivity(myIntent);
	}

	/**
	 * Swaps the first matching association path segment for "nuLigaTTDE.woa"; for example
	 * ".../ClickWTTV.woa/wa/x" becomes ".../nuLigaTTDE.woa/wa/x". "ClickBTTV.woa.woa" is tested
	 * before "ClickBTTV.woa" so that the longer form is replaced as a whole. A null argument
	 * throws NullPointerException.
	 */
	private String getClickTTUri(String strURI) {
		if (strURI.contains("ClickNTTV.woa")) {
			strURI = strURI.replace("ClickNTTV.woa", "nuLigaTTDE.woa");
		} else if (strURI.contains("ClickTTVBW.woa")) {
			strURI = strURI.replace("ClickTTVBW.woa", "nuLigaTTDE.woa");
		} else if (strURI.contains("ClickBTTV.woa.woa")) {
			strURI = strURI.replace("ClickBTTV.woa.woa", "nuLigaTTDE.woa");
		} else if (strURI.contains("ClickSWTTV.woa")) {
			strURI = strURI.replace("ClickSWTTV.woa", "nuLigaTTDE.woa");
		} else if (strURI.contains("ClickWTTV.woa")) {
			strURI = strURI.replace("ClickWTTV.woa", "nuLigaTTDE.woa");
		} else if (strURI.contains("ClickBTTV.woa")) {
			strURI = strURI.replace("ClickBTTV.woa", "nuLigaTTDE.woa");
		}
		return strURI;
	}
}
