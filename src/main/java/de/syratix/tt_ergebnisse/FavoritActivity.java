/*
 * Lists the favorites stored through DataBaseHelper and lets the user open, delete or clear them.
 * onCreate fills the ListView once from getAllFavorit. Tapping an entry hands its URL, count and
 * name to startResult, which writes them and two derived schedule URLs through the helper and then
 * opens ResultActivity. A long press asks yes or no; yes deletes the favorite and its schedule and
 * restarts this activity so the list is rebuilt.
 */
package de.syratix.tt_ergebnisse;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

public class FavoritActivity extends Activity implements View.OnClickListener {

	Button toStart;
	
	/**
	 * Created in onCreate; every menu, click and context handler calls it, so they rely on
	 * onCreate having run.
	 */
	DataBaseHelper myDbHelper;
	
	ListView lvFavorit;
	int pos;
	/**
	 * Id of the favorite last chosen in the context menu; it is also the numeric start of the
	 * schedule key deleted with it.
	 */
	int favID;
	
	String clickUrl;
	String sUrl;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_favorit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
		boolean erg = false;
	    switch (item.getItemId()) {
	        case R.id.menu_delSpielplaene:
	        	myDbHelper.deleteAlleSpielplaene();
	            erg = true;
	            break;
	        // Schedules are removed before favorites, then the screen closes; the adapter was
	        // filled once in onCreate and is not reloaded here.
	        case R.id.menu_delAllFavorite:
	        	myDbHelper.deleteAlleSpielplaene();
	        	myDbHelper.deleteAllFavorit();
	        	finish();
	            erg = true;
	            break;
			default:
	        erg = super.onOptionsItemSelected(item);
	    }	
		return erg;
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("TT-Ergebnisse Start","on Create Favorit");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfavorit);
		
		// Netzwerkzugriffe im UI-Thread erlauben
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);	
		
		// Google Analytics
		Tracker mTracker;
		MyApp application = (MyApp) getApplication();
	  	mTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER); 
	  	mTracker.send(new HitBuilders.EventBuilder()
    		.setCategory("Action")
    		.setAction("Starting Favorit Activity")
    		.build()); 
	  	
	  	myDbHelper = new DataBaseHelper(this);
	  	
	  	lvFavorit = (ListView) findViewById(R.id.lvFavorit);
	  	List<myFavorit> myFavorits = myDbHelper.getAllFavorit();
	  	// ArrayAdapter shows each entry through myFavorit's toString and works on the list it was
	  	// given, so database changes only appear after the activity is created again.
	  	ListAdapter addapter = new ArrayAdapter<myFavorit>(getApplicationContext(),android.R.layout.simple_list_item_1,myFavorits);
	  	lvFavorit.setAdapter(addapter);
	  	lvFavorit.setClickable(true);
	  	// Registering the list is what makes a long press open the menu built in
	  	// onCreateContextMenu.
	  	registerForContextMenu(lvFavorit);
	  	
	  	
	  	toStart = (Button) findViewById(R.id.bt_toStart);
	  	toStart.setOnClickListener(this);
	  	
	  	lvFavorit.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            	pos=position;
            	String strURL;
				myFavorit selFav = (myFavorit) lvFavorit.getItemAtPosition(position);            	
            	// Url wird bestimmt
            	strURL=selFav.getUrl();
            	// Anzahl Spielzellen wird bestimmt
            	int intSpZellen = selFav.getSpZellen();
            	
            	String StaffelName = selFav.getStaffelName();
            	
            	startResult(strURL,intSpZellen, StaffelName);

            }
            
            public void onNothingSelected(AdapterView<?> parentView) {

            }
            
        });
	    
	}
	
	private String getClickTTUri(String strURI) {
		if (strURI.contains("ClickNTTV.woa")) {
			strURI = strURI.replace("ClickNTTV.woa","nuLigaTTDE.woa");
		}
		else if (strURI.contains("ClickTTVBW.woa")) {
			strURI = strURI.replace("ClickTTVBW.woa","nuLigaTTDE.woa");	
		}
		else if (strURI.contains("ClickBTTV.woa.woa")) {
			strURI = strURI.replace("ClickBTTV.woa.woa","nuLigaTTDE.woa");
		}
		else if (strURI.contains("ClickSWTTV.woa")) {
			strURI = strURI.replace("ClickSWTTV.woa","nuLigaTTDE.woa");
		}
		else if (strURI.contains("ClickWTTV.woa")) {
			strURI = strURI.replace("ClickWTTV.woa","nuLigaTTDE.woa");
		}
		else if (strURI.contains("ClickBTTV.woa")) {
			strURI = strURI.replace("ClickBTTV.woa","nuLigaTTDE.woa");
		}
		return strURI;
	}

	public void startResult(String url, int SpZellen, String StaffelName) {
		// Aktuelle Klickuri in DB schreiben
		myDbHelper.setMyUrl(url);
	  	
		// Both URLs only append parameters with '&', so url must already carry a query string; for
		// example '...?id=5' becomes '...?id=5&displayTyp=rueckrunde&displayDetail=meetings', and
		// the vorrunde variant goes into myHrUrl.
		String myRrUrl = url + "&displayTyp=rueckrunde&displayDetail=meetings";
		String myHrUrl = url + "&displayTyp=vorrunde&displayDetail=meetings";
		

		myDbHelper.setMySpHrUrl(myHrUrl);
    	myDbHelper.setMySpRrUrl(myRrUrl);
    	myDbHelper.setMyStaffelname(StaffelName);
    	
		String strSpZellen = Integer.toString(SpZellen);
	  	
	  	myDbHelper.setMySpZellen(strSpZellen);
	  	
	    Intent intentResult = new Intent(this, ResultActivity.class);
	    startActivity(intentResult);
	    // The intent carries no extras, so the selection reaches the next screen only through the
	    // values written above; finishing removes this list from the back stack.
	    finish();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
	    super.onCreateContextMenu(menu, v, menuInfo);
	    menu.setHeaderTitle(R.string.txt_Favorit_del);
	    // Both items share group, id and order, so the handler tells them apart by their text, not
	    // by id.
	    menu.add(0, v.getId(), 0, R.string.txt_ja);
	    menu.add(0, v.getId(), 0, R.string.txt_nein);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		Resources res = getResources();
	    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	    myFavorit fav = (myFavorit) lvFavorit.getItemAtPosition(info.position);
	    String antwort = item.toString();
	    favID = fav.getID();
	    if (antwort.equals(res.getString(R.string.txt_ja))) {
	    	String fName = fav.getName();
	    	// Here int plus String concatenates, so a favorite with id 7 named 'Herren' removes
	    	// the schedule stored under '7Herren'; the schedule goes before the favorite row.
	    	myDbHelper.deleteSpielplanFavorit(favID + fName);
	        myDbHelper.deleteFavorit(favID);
	        // Starting a fresh instance and finishing this one rebuilds the list from the database
	        // without the deleted entry.
	        startActivity(new Intent(this,FavoritActivity.class));
	    	finish();
	        return true;
	    } else if (antwort.equals(res.getString(R.string.txt_nein))) {
	        return true;
	    } else {
	    return false;
	    }
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.bt_toStart:
			startActivity(new Intent(this, MainActivity.class));	
			finish();
			break;			
		}			
	}
	
}
