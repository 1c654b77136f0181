/*
 * Shows the saved favorites in a list and opens the chosen one in ResultActivity, handing the
 * selection over through values written via DataBaseHelper in startResult. Each opened favorite
 * also sends an analytics event carrying its name. A long press asks for confirmation and, on yes,
 * deletes the favorite and its schedule, then recreates this activity to reload the list. The
 * options menu clears schedules or all data, one button returns to MainActivity and an image
 * button opens a web page in the browser. onCreate must run first because it creates the helper
 * and the list that every handler uses.
 */
package de.syratix.tt_ergebnisse;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

public class FavoritsActivity extends Activity implements View.OnClickListener {
	
	Button toStart;
	
	ImageButton btLogo;
	
	/**
	 * Created in onCreate and shared by the click, menu and context handlers.
	 */
	DataBaseHelper myDbHelper;
	
	ListView lvFavorit;
	int pos;
	/**
	 * Id of the favorite last targeted by the context menu; it also forms the numeric start of the
	 * schedule key removed with it.
	 */
	int favID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorits);
		
		// Google Analytics
		Tracker mTracker;
		MyApp application = (MyApp) getApplication();
	  	mTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER); 
	  	mTracker.send(new HitBuilders.EventBuilder()
    		.setCategory("Action")
    		.setAction("Starting Favorits Activity")
    		.build()); 
	  	
	  	myDbHelper = new DataBaseHelper(this);
	  	
	  	lvFavorit = (ListView) findViewById(R.id.lvFavorit);
	  	List<myFavorit> myFavorits = myDbHelper.getAllFavorit();
	  	// The adapter keeps the list loaded here and shows each myFavorit through its toString, so
	  	// the rows do not follow later database changes.
	  	ListAdapter addapter = new ArrayAdapter<myFavorit>(getApplicationContext(),android.R.layout.simple_list_item_1,myFavorits);
	  	lvFavorit.setAdapter(addapter);
	  	lvFavorit.setClickable(true);
	  	// Without this registration a long press would not open the yes/no menu below.
	  	registerForContextMenu(lvFavorit);
	  	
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
            	
            	// Sende Event an Google Analytics
            	Tracker mTracker;
        		MyApp application = (MyApp) getApplication();
        	  	mTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
        	  	// The action is the favorite's display name, so each favorite is counted
        	  	// separately under the 'Favorit' category.
        	  	mTracker.send(new HitBuilders.EventBuilder()
            		.setCategory("Favorit")
            		.setAction(selFav.getName())
            		.build());
            	startResult(strURL,intSpZellen, StaffelName);

            }
            
            public void onNothingSelected(AdapterView<?> parentView) {

            }
            
        });
	  	
	  	toStart = (Button) findViewById(R.id.bt_toStart);
	  	toStart.setOnClickListener(this);
	  	
	  	btLogo = (ImageButton) findViewById(R.id.bt_imageLogo);
		
	  	btLogo.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        // Opens the address in whatever app handles ACTION_VIEW for http links; if none is
		        // installed, startActivity throws ActivityNotFoundException.
		        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://logo.example"));
		        startActivity(browserIntent);
		    }
	  	});
	}
	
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
		        // Only stored schedules are removed; the favorites and this screen stay as they
		        // are.
		        case R.id.menu_delSpielplaene:
		        	myDbHelper.deleteAlleSpielplaene();
		            erg = true;
		            break;
		        // Schedules first, then favorites, then the screen closes without refreshing the
		        // list.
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
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.bt_toStart:
			startActivity(new Intent(this, MainActivity.class));	
			finish();
			break;			
		}			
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
	  	
		// The parameters are appended with '&', so url must already contain a query; '...?id=3'
		// turns into '...?id=3&displayTyp=rueckrunde&displayDetail=meetings', and myHrUrl gets the
		// same with vorrunde.
		String myRrUrl = url + "&displayTyp=rueckrunde&displayDetail=meetings";
		String myHrUrl = url + "&displayTyp=vorrunde&displayDetail=meetings";
		

		myDbHelper.setMySpHrUrl(myHrUrl);
    	myDbHelper.setMySpRrUrl(myRrUrl);
    	myDbHelper.setMyStaffelname(StaffelName);
    	
		String strSpZellen = Integer.toString(SpZellen);
	  	
	  	// The count is stored as text, so 12 is written as "12".
	  	myDbHelper.setMySpZellen(strSpZellen);
	  	
	  	Intent intentResult = new Intent(this, ResultActivity.class);
	    startActivity(intentResult);
	    // No extras travel with the intent; the next screen gets the selection only through the
	    // values stored above, and finishing drops this list from the back stack.
	    finish();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
	    super.onCreateContextMenu(menu, v, menuInfo);
	    menu.setHeaderTitle(R.string.txt_Favorit_del);
	    // Both entries get the same id, so onContextItemSelected compares their text with the yes
	    // and no strings to see which was chosen.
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
	    	// The int and the name are joined as text, so id 3 with name 'Damen' gives the key
	    	// '3Damen'; the schedule is deleted before the favorite itself.
	    	myDbHelper.deleteSpielplanFavorit(favID + fName);
	        myDbHelper.deleteFavorit(favID);
	        // Relaunching this activity and finishing the current one reloads the list, now
	        // without the removed entry.
	        startActivity(new Intent(this,FavoritsActivity.class));
	    	finish();
	        return true;
	    } else if (antwort.equals(res.getString(R.string.txt_nein))) {
	        return true;
	    } else {
	    // Items with any other text are not handled here and are left to other handlers.
	    return false;
	    }
	}
	
}
