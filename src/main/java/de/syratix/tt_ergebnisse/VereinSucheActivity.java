/*
 * Lets the user find a club by name and open its results page. Typing two or more characters
 * queries StammDataBaseHelper and refills the list; tapping an entry, or the button holding the
 * saved club, logs an analytics event and hands the URL to startVerein, which stores it and opens
 * VereinActivity. A long press offers to save the entry as the user's own club in DataBaseHelper
 * and then restarts this screen so the button shows it. The adapter, list view and helpers are set
 * in onCreate and used afterwards by the text watcher and the menu callbacks.
 */
package de.syratix.tt_ergebnisse;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

public class VereinSucheActivity extends Activity {
	
	/** verein, Button auf der Seite */
	Button myVerein;
	
	/** Diverse VereinsSuchen Felder,Objekte */
	EditText etVerein;
	ListView lvVerein;
	ArrayAdapter<myVerein> adVerein;
	String myVereinName, myVereinUrl;
	/**
	 * Both helpers are built in onCreate; startVerein writes through myDbHelper, while the saved
	 * club's name and URL go through myDataBaseHelper.
	 */
	DataBaseHelper myDataBaseHelper, myDbHelper;
	StammDataBaseHelper myStammDbHelper;
	int favID;
	LinearLayout llBanner;
	
	// TextWatcher
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Empty text clears the list, two or more characters run a new search, and a single
			// character matches neither branch, so the list keeps its previous contents.
			String answerString = etVerein.getText().toString();
			if (answerString.length() < 1) {
				adVerein.clear();
			}
			if (answerString.length() > 1) {
				// Clearing before addAll keeps results from an earlier query out of the new list.
				adVerein.clear();

				List<myVerein> myVereine = myStammDbHelper
						.getVereine(answerString);
				 
				adVerein.addAll(myVereine);
				// The adapter is reattached and a new click listener installed on every search;
				// each one replaces the one before.
				lvVerein.setAdapter(adVerein);
				
				//On Item Click
	    		lvVerein.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    			@Override
	    	  		public void onItemClick(AdapterView<?> parent, final View view,
	    		 			int position, long id) {
	    	  				
	    				// The position maps into the adapter filled by the latest search, so it
	    				// yields the entry the user tapped.
	    				myVerein obj = (myVerein) lvVerein.getItemAtPosition(position);
	    				String URL = obj.get_url();
	    				String Vereinname = obj.get_Vereinsname();
	    				Tracker t = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
	    				// Build and send an Event.
	    				t.send(new HitBuilders.EventBuilder().setCategory("Verein")
	    						.setAction(Vereinname).build());
	    				startVerein(URL);
	          		}
	    			
	    		    public void onNothingSelected(AdapterView<?> parent) {
	    		        // do nothing
	    		    }
	    		});
			}
		}
	};
	
	@Override
	protected void onResume() { 
		super.onResume(); 
	} 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verein_suche);

		// Tracking Google Analytics
		Tracker t = ((MyApp) this.getApplication()).getTracker(
				MyApp.TrackerName.APP_TRACKER);
		t.send(new HitBuilders.EventBuilder()
				.setCategory("Action")
				.setAction("Starting Verein Suchen Activity:")
				.build());

		
		myDbHelper = new DataBaseHelper(this);
		myVerein = (Button) findViewById(R.id.bt_myVerein);
		
		// Starts empty; rows come only from the text watcher, and ArrayAdapter shows each myVerein
		// through its toString.
		adVerein = new ArrayAdapter<myVerein>(this,R.layout.verein_list_layout);
		
		
		myStammDbHelper = new StammDataBaseHelper(this);
		myDataBaseHelper = new DataBaseHelper(this);
		// Read once here for the button label; the button click fetches name and URL from the
		// database again at click time.
		myVereinName = myDataBaseHelper.getMyVereinName();
		myVereinUrl = myDataBaseHelper.getMyVereinUrl();
		
		etVerein = (EditText) findViewById(R.id.et_Verein); 
		etVerein.addTextChangedListener(textWatcher);
		
		lvVerein = (ListView) findViewById(R.id.lvVerein);
		lvVerein.setClickable(true);
		// Long-pressing a row opens the menu built in onCreateContextMenu.
		registerForContextMenu(lvVerein);

	    //button myVereinName
		if (myVereinName.length() != 0) {
			myVerein.setVisibility(View.VISIBLE);
			myVerein.setText(myVereinName);
			}
		else {
			myVerein.setVisibility(View.GONE);
			
		}
		
		// Went to my Verein
		myVerein.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker t = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
				
				// Build and send an Event.
				t.send(new HitBuilders.EventBuilder().setCategory("Verein")
						.setAction(myDbHelper.getMyVereinName()).build());
				startVerein(myDataBaseHelper.getMyVereinUrl());
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.verein_suche, menu);
		return true;
	}

    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_home:
			Intent intentHome = new Intent(this, MainActivity.class);
			startActivity(intentHome);
			this.finish();
			break;
		case R.id.menu_Favorit:
			Intent intentFavorit = new Intent(this, FavoritsActivity.class);
			startActivity(intentFavorit);
			this.finish();
			break;
		default:
			return super.onOptionsItemSelected(item);

		}

		return true;
		
		
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
	    super.onCreateContextMenu(menu, v, menuInfo);
	    menu.setHeaderTitle(R.string.txt_Als_mein_Verein_speichern);
	    // Both items share the list view's id, so onContextItemSelected tells them apart by their
	    // title text rather than by id.
	    menu.add(0, v.getId(), 0, R.string.txt_ja);
	    menu.add(0, v.getId(), 0, R.string.txt_nein);
	}
	 
	 @Override
	 public boolean onContextItemSelected(MenuItem aItem){
	     //Get current favorits object
		 AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) aItem.getMenuInfo();
		 // info.position is the long-pressed row, which supplies the club to save.
		 myVerein fav = (myVerein) lvVerein.getItemAtPosition(info.position);
		  String antwort = aItem.toString();
		  Resources res = getResources();
		  
		  //Check answer
		  if (antwort.equals(res.getString(R.string.txt_ja))) {
			  
	  		String fName =  fav.get_Vereinsname();
	  		String fUrl = fav.get_url();
	  		// Name and URL are saved together so the button and its target stay paired.
	  		myDataBaseHelper.setMyVereinName(fName);
	  		myDataBaseHelper.setMyVereinUrl(fUrl);
	  		myVerein.setText(fName);

	  		myVerein.setText(this.myVereinName);
	  		
			Tracker t = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);

			// Build and send an Event.
			t.send(new HitBuilders.EventBuilder().setCategory("Verein")
			  				.setAction(fName).build());
			
			// Restarting this activity reruns onCreate, which reads the newly saved name and shows
			// the button with it.
			Intent i = new Intent(this, VereinSucheActivity.class);
			startActivity(i);
			this.finish();
		  }
		  else if (antwort.equals(res.getString(R.string.txt_nein))) {
			  return true;
				  
		  }
		  else {
			  // Items this menu did not add return false so other handlers may process them.
			  return false;
		  }
			  
	     return true;
	}
	 
	/**
	 * The URL is written to the application object and to DataBaseHelper before VereinActivity
	 * starts, and VereinActivity reads it back through getVereinUrl in its onCreate; finish
	 * removes the search screen from the back stack.
	 */
	public void startVerein (String URL) {
  		((MyApp) getApplication()).set_VereinUrl(URL);
  		myDbHelper.setVereinUrl(URL);
  		Intent intent = new Intent(this, VereinActivity.class);
  		startActivity(intent);
  		this.finish();

	}
}
