/*
 * Shows toggle buttons for notification options stored in DataBaseHelper and writes each change
 * straight back. onCreate reads every setting once into String fields; a toggle starts checked
 * when its stored value contains "1", and each click writes "1" or "0". The own-club toggle works
 * only while a club name is stored and otherwise shows a hint toast. The options menu moves to
 * home, favorites or club search and closes this screen.
 */
package de.syratix.tt_ergebnisse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class SettingActivity extends Activity {

	/**
	 * Set up and given listeners in onCreate; each listener reads its toggle's state at click
	 * time.
	 */
	ToggleButton tb_SpielberichtePruefen;
	ToggleButton tb_SpielberichtOnline;
	ToggleButton tb_Spielverlegung;
	ToggleButton tb_Vibration;
	ToggleButton tb_LED;
	ToggleButton tb_NurMeinVerein;
	
	Button bt_del;

	/**
	 * Created in onCreate with the application context, so the helper does not hold this activity.
	 */
	public DataBaseHelper myDbHelper;
	
    /**
     * Snapshots read once in onCreate and not refreshed after clicks, so strVerein and
     * strNurMeinVerein keep their values from when the screen opened.
     */
    String Benachrichtigung;
	String Vibration;
	String strLED;
	String strNurMeinVerein;
	String strSpielberichtOnline;
	String strSpielverlegung;
	String strVerein;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		// Turns off StrictMode checks for this thread, so blocking work on the main thread is not
		// flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);   
		
		Tracker t = ((MyApp) this.getApplication()).getTracker(
	            MyApp.TrackerName.APP_TRACKER);
		t.send(new HitBuilders.EventBuilder()
        .setCategory("Action")
        .setAction("Starting Setting Activity")
        .build());
		
		myDbHelper = new DataBaseHelper(this.getApplicationContext());
		
		Benachrichtigung = myDbHelper.getBenachrichtigung();
		Vibration = myDbHelper.getVibration();
		strLED = myDbHelper.getLED();
		strNurMeinVerein   = myDbHelper.getNurMeinVerein();
		strSpielberichtOnline = myDbHelper.getSpielberichtOnline();
		strSpielverlegung = myDbHelper.getSpielverlegung();
		strVerein = myDbHelper.getMyVereinName();
		
		
		tb_LED = (ToggleButton) findViewById(R.id.tgLedOnOff);
		
		// The contains("1") test means "1" checks the toggle, while "0" or "" leaves it unchecked.
		if (strLED.contains("1")) {
			tb_LED.setChecked(true);
		} else	{
			tb_LED.setChecked(false);
		}	
		tb_LED.setOnClickListener(new View.OnClickListener() 	{

			public void onClick(View v) {
				// The toggle has already flipped when onClick runs, so isChecked is the new state;
				// setChecked repeats that state and the write makes it persist.
				if (tb_LED.isChecked() )	{
					tb_LED.setChecked(true);
					myDbHelper.setLED("1");
				} else	{
					tb_LED.setChecked(false);
					myDbHelper.setLED("0");
				} 				
			}			
		});	

		
		tb_NurMeinVerein = (ToggleButton) findViewById(R.id.tgNurVerein);
		
		if (strNurMeinVerein.contains("1")) {
			tb_NurMeinVerein.setChecked(true);
		} else	{
			tb_NurMeinVerein.setChecked(false);
		}	
		tb_NurMeinVerein.setOnClickListener(new View.OnClickListener() 	{

			public void onClick(View v) {
				// With no club name stored, only a hint toast is shown, no flag is written and the
				// toggle shows the stored flag again.
				if (strVerein.length() == 0)	{ 
					// Resets the toggle to the flag read in onCreate, undoing the flip the click
					// just made; a club name stored later is only seen after the screen is
					// reopened.
					tb_NurMeinVerein.setChecked(strNurMeinVerein.contains("1"));
					sendNachricht();
				} else if (tb_NurMeinVerein.isChecked() )	{
					tb_NurMeinVerein.setChecked(true);
					myDbHelper.setNurMeinVerein("1");
				} else	{
					tb_NurMeinVerein.setChecked(false);
					myDbHelper.setNurMeinVerein("0");
				} 				
			}			
		});	
				
		

		
		tb_SpielberichtOnline = (ToggleButton) findViewById(R.id.tgSpielberichtOnline);
		
		if (strSpielberichtOnline.contains("1")) {
			tb_SpielberichtOnline.setChecked(true);
		} else	{
			tb_SpielberichtOnline.setChecked(false);
		}	
		tb_SpielberichtOnline.setOnClickListener(new View.OnClickListener() 	{

			public void onClick(View v) {
				if (tb_SpielberichtOnline.isChecked())	{
					tb_SpielberichtOnline.setChecked(true);
					myDbHelper.setSpielberichtOnline("1");
				} else	{
					tb_SpielberichtOnline.setChecked(false);
					myDbHelper.setSpielberichtOnline("0");
				} 				
			}			
		});	
		
		
		tb_Spielverlegung = (ToggleButton) findViewById(R.id.tgSpielverlegung);
		
		if (strSpielverlegung.contains("1")) {
			tb_Spielverlegung.setChecked(true);
		} else	{
			tb_Spielverlegung.setChecked(false);
		}	
		tb_Spielverlegung.setOnClickListener(new View.OnClickListener() 	{

			public void onClick(View v) {
				if (tb_Spielverlegung.isChecked()) {
					tb_Spielverlegung.setChecked(true);
					myDbHelper.setSpielverlegung("1");
				} else	{
					tb_Spielverlegung.setChecked(false);
					myDbHelper.setSpielverlegung("0");
				} 				
			}			
		});	
	
		
		
		tb_Vibration = (ToggleButton) findViewById(R.id.tgVibration);
		
		if (Vibration.contains("1")) {
			tb_Vibration.setChecked(true);
		} else	{
			tb_Vibration.setChecked(false);
		}	
		tb_Vibration.setOnClickListener(new View.OnClickListener() 	{

			public void onClick(View v) {
				if (tb_Vibration.isChecked()) {
					tb_Vibration.setChecked(true);
					myDbHelper.setVibration("1");
				} else	{
					tb_Vibration.setChecked(false);
					myDbHelper.setVibration("0");
				} 				
			}			
		});	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.nachricht, menu);
		return true;
	}



@Override
public boolean onOptionsItemSelected(MenuItem item) {

	switch (item.getItemId()) {
	
     // Each menu target finishes this screen, so Back from there does not return here.
     case R.id.menu_home: 
		startActivity(new Intent(this, MainActivity.class));		
		finish();
		return true;
	case R.id.menu_Favorit:
		startActivity(new Intent(this, FavoritActivity.class));
		finish();
		return true;
	case R.id.menu_Verein:
		startActivity(new Intent(this, VereinSucheActivity.class));		
		finish();
		return true;	
		default:
			return super.onOptionsItemSelected(item);
		}
	}

/**
 * Puts the report URL and the isNew flag on the application object before starting
 * SpielberichtActivity, which can read them there; this screen is not finished, so Back returns to
 * it.
 */
public void startSpielbericht(String URL) {
	((MyApp) this.getApplication()).set_UrlSpielbericht(URL);			
	((MyApp) this.getApplication()).set_isNew(true);	
	startActivity(new Intent(this, SpielberichtActivity.class));		
}


  /**
   * Shows a short toast with the txt_Benachrichtigung_ein text; the own-club toggle uses it as its
   * hint when no club name is stored.
   */
  public void sendNachricht() {
          Toast.makeText(this, R.string.txt_Benachrichtigung_ein, Toast.LENGTH_SHORT).show();
  }	
}
