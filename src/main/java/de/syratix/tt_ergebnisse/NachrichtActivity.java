/*
 * Lists the stored news entries from DataBaseHelper and switches the background check for new
 * match reports on or off. onCreate removes the status-bar notification that has id
 * NACHRICHTEN_ID, reads the stored notification options, and sets the toggle from the
 * Benachrichtigung value. Flipping the toggle stores "1" or "0" and starts or stops myAppService,
 * each only when the service's running state differs. Tapping an entry with a report URL opens
 * SpielberichtActivity. The delete button removes all news and returns to MainActivity.
 */
package de.syratix.tt_ergebnisse;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

public class NachrichtActivity extends Activity implements View.OnClickListener {

	/**
	 * The layout resource id is reused as the notification id. The code that posts the
	 * notification must use this same value, or nm.cancel below will not remove it.
	 */
	public static final int NACHRICHTEN_ID = R.layout.activity_nachricht;
	public DataBaseHelper myDbHelper;
	ListView lvSpielplan;
	// Optionen
	String Benachrichtigung;
	String Vibration;
	String strLED;
	String strNurMeinVerein;
	String strSpielberichtOnline;
	//
	Button bt_del;
	Button bt_setting;
	ToggleButton tb_SpielberichtePruefen;
	List<mySpieltag> mySpieltage;

	/**
	 * Scans the running services by class name, so the string must stay equal to myAppService's
	 * fully qualified name. Integer.MAX_VALUE asks for the complete list.
	 */
	private boolean isMyServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if ("de.syratix.tt_ergebnisse.myAppService".equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only ORIENTATION_PORTRAIT gives "portrait". Every other value, undefined included, is
	 * reported as "landscape".
	 */
	public String getCurentOrientation() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
		{
		    return "portrait";
		} 
		else 
		{
		    return "landscape";
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nachricht);
		// permitAll lets the database reads below run on the UI thread without StrictMode flagging
		// them.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Obtain the shared Tracker instance.
		MyApp application = (MyApp) getApplication();
		Tracker mTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
		mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Starting News Activity").build());

		myDbHelper = new DataBaseHelper(getApplicationContext());

		// die Benachrichtigung in der Statusleiste löschen
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nm.cancel(NACHRICHTEN_ID);

		// The options are stored as strings. Benachrichtigung holds the "1" or "0" written by the
		// toggle listener.
		Benachrichtigung = myDbHelper.getBenachrichtigung();
		Vibration = myDbHelper.getVibration();
		strLED = myDbHelper.getLED();
		strNurMeinVerein = myDbHelper.getNurMeinVerein();
		strSpielberichtOnline = myDbHelper.getSpielberichtOnline();

		bt_del = (Button) findViewById(R.id.bt_delete_nachrichten);
		bt_del.setOnClickListener(this);
		
		bt_setting = (Button) findViewById(R.id.bt_setting);
		bt_setting.setOnClickListener(this);

		
		tb_SpielberichtePruefen = (ToggleButton) findViewById(R.id.tgSpielberichtPruefen);
		// The toggle is on whenever the stored value contains "1".
		if (Benachrichtigung.contains("1")){
			tb_SpielberichtePruefen.setChecked(true);
		} else {
			tb_SpielberichtePruefen.setChecked(false);
		}
		
		tb_SpielberichtePruefen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// By the time onClick runs, the ToggleButton has already flipped its own state, so
				// isChecked() is the new state, and setChecked just repeats it.
				if (tb_SpielberichtePruefen.isChecked()) {
					tb_SpielberichtePruefen.setChecked(true);
					myDbHelper.setBenachrichtigung("1");
					// These call this class's no-argument helpers, which check the running state
					// first, so repeated toggling does not start a second instance.
					startService();
				} else {
					tb_SpielberichtePruefen.setChecked(false);
					myDbHelper.setBenachrichtigung("0");
					stopService();
				}
			}
		});

		
		lvSpielplan = (ListView) findViewById(R.id.lv_Nachrichten);
		// getAllNachrichten may return null, and the list is then left empty. myNachricht items go
		// into a mySpieltag adapter, and the cast at the tap below shows that myNachricht is a
		// subtype of mySpieltag.
		List<myNachricht> mySpieltage = myDbHelper.getAllNachrichten();
		ArrayAdapter<mySpieltag> adSpieltage = new ArrayAdapter<mySpieltag>(this, R.layout.nachrichten_list_layout);
		if (mySpieltage != null) {
			adSpieltage.addAll(mySpieltage);
		}
		lvSpielplan.setAdapter(adSpieltage);

		lvSpielplan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mySpieltag selected = (myNachricht) lvSpielplan.getItemAtPosition(position);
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

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.nachricht, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_Verein:
				startActivity(new Intent(NachrichtActivity.this, VereinSucheActivity.class));
				finish();
				return true;

			case R.id.menu_Favorit:
				startActivity(new Intent(NachrichtActivity.this, FavoritsActivity.class));
				finish();
				return true;

			case R.id.menu_home:
				startActivity(new Intent(NachrichtActivity.this, MainActivity.class));
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The URL is stored both in MyApp and in the database before the report screen opens. isNew is
	 * set to true, whereas GameScheduleActivity sets it to false.
	 */
	public void startSpielbericht(String URL) {
		((MyApp) NachrichtActivity.this.getApplication()).set_UrlSpielbericht(URL);
		((MyApp) this.getApplication()).set_isNew(true);

		myDbHelper.setSpielberichtUrl(URL);
		Intent myIntent = new Intent(NachrichtActivity.this, SpielberichtActivity.class);
		startActivity(myIntent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_setting:
				// Settings opens without finish(), so the back button returns to this screen.
				startActivity(new Intent(NachrichtActivity.this, SettingActivity.class));
				break;
				
			case R.id.bt_delete_nachrichten:
				// After the news is deleted, this screen closes and MainActivity opens, so the old
				// list is not shown again on back.
				myDbHelper.deleteNachrichten();
				if (mySpieltage != null) {
					((MyApp) this.getApplicationContext()).clearNachrichtenSpiele();
				}
				startActivity(new Intent(NachrichtActivity.this, MainActivity.class));
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * This overloads Context.startService(Intent) by name. The inner call with an Intent is the
	 * framework method, and the toast appears only when a start was actually requested.
	 */
	public void startService() {
		if (!isMyServiceRunning()) {
			startService(new Intent(NachrichtActivity.this, myAppService.class));
			Toast.makeText(NachrichtActivity.this, R.string.txt_Benachrichtigung_ein, Toast.LENGTH_SHORT).show();
		}
	}

	public void stopService() {
		// The stop request and its toast are both skipped when no instance of myAppService is
		// running.
		if (isMyServiceRunning()){
			stopService(new Intent(NachrichtActivity.this, myAppService.class));
			Toast.makeText(NachrichtActivity.this, R.string.txt_Benachrichtigung_aus, Toast.LENGTH_SHORT).show();
		}
	}
}
