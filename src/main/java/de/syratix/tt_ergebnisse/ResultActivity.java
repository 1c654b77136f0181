/*
 * Shows a stored results page in a WebView and lets the user switch to a generated table, open
 * schedule or pool pages, or save the page as a favorite. onCreate reads the URL, name, season,
 * age class and cell count from DataBaseHelper into fields, which later menu, button and dialog
 * handlers reuse. The filter checkbox switches the WebView between the live page and HTML built by
 * getTableV2, storing the choice as "1" or "0". Links followed inside the WebView stay in it
 * through mViewClient, and each such load, plus each menu page load, also calls webstart.
 */
package de.syratix.tt_ergebnisse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jsoup.Jsoup;

/**
 * Acts as its own click listener, so onClick serves both buttons and the filter checkbox and tells
 * them apart by view id.
 */
public class ResultActivity extends Activity implements View.OnClickListener {
	Button btFavoriten;
	Button btHome;
	Button btToFavorit;
	LinearLayout llBanner;
	CheckBox cbFilter;
	
	String sUrl;
	String clickUrl;
	String sStaffelname;
	String sSaison;
	String sAltersklasse;
	String s2Url;	
	String sCbFilter;	
	/**
	 * Parsed from the stored string in onCreate; stays 0 when that string is not an integer, and
	 * is passed on to getTableV2 and saveFavorit.
	 */
	int sSpZellen;

	final Context context = this;
	DataBaseHelper myDbHelper;
	
	WebView wvResultTable;
	WebView wvttewebstart;

	/**
	 * Any value other than ORIENTATION_PORTRAIT, including an undefined orientation, is reported
	 * as "landscape".
	 */
	public String getCurentOrientation(){
	    int orientation = this.getResources().getConfiguration().orientation;
	    if(orientation==Configuration.ORIENTATION_PORTRAIT){
	        return "portrait";
	    }else{
	        return "landscape";
	    }
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);		
		// Lets the blocking network call in getTableV2 run on the main thread.
		// Without it, StrictMode rejects network access there with NetworkOnMainThreadException.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);    

		Tracker t = ((MyApp) this.getApplication()).getTracker(
	            MyApp.TrackerName.APP_TRACKER);
		t.send(new HitBuilders.EventBuilder()
        .setCategory("Action")
        .setAction("Starting Result Activity")
        .build());

		//Initialize databasehelper
		myDbHelper = new DataBaseHelper(this);
		btToFavorit = (Button) findViewById(R.id.bt_to_favorit);
		btFavoriten = (Button) findViewById(R.id.bt_ToFavorit);
		
		btToFavorit.setOnClickListener(this);
		btFavoriten.setOnClickListener(this);
		
		cbFilter = (CheckBox) findViewById(R.id.cbFilter);

		sCbFilter = myDbHelper.getFilter();
		if (sCbFilter.contains("1")) {
			cbFilter.setChecked(false);
		} else	{
			cbFilter.setChecked(false);
		}		

		cbFilter.setOnClickListener(this);	

		sUrl = myDbHelper.getMyUrl();
		String strSpZellen = myDbHelper.getMySpZellen();
		// Starts at 0 so a failed parse still leaves a usable value: "12" gives 12, while "" or
		// "abc" prints the exception and keeps 0.
		int SpZellen = 0;
        try {
            SpZellen = Integer.parseInt(strSpZellen);
        } catch (NumberFormatException nfe) {
            System.out.println("Could not parse " + nfe);
        }        
        sStaffelname = myDbHelper.getMyStaffelname();
        sSpZellen = SpZellen;

		sSaison = myDbHelper.getMySaison();
		sAltersklasse = myDbHelper.getMyAltersklasse();
		wvResultTable = (WebView) findViewById(R.id.wVResulttable);	
		// The shared client keeps link navigation inside this WebView instead of handing it to a
		// browser.
		wvResultTable.setWebViewClient(mViewClient);	
		wvResultTable.getSettings().setSupportZoom(true);
		wvResultTable.getSettings().setBuiltInZoomControls(true);
		// Opens at 90 percent; the pool pages loaded from the menu use 100.
		wvResultTable.setInitialScale(90);
							
		wvResultTable.getSettings().setJavaScriptEnabled(true);	
		// When this branch runs, it loads the stored URL, writes it back, and pings the stats
		// page; the filtered table is built only when the checkbox is clicked.
		if (!cbFilter.isChecked()) {
			wvResultTable.loadUrl(sUrl);				
			myDbHelper.setMyUrl(sUrl);	
			webstart();
		}
	}
	
	/**
	 * Fetches the stats page for today's local date on a new thread and discards the result. Month
	 * and day are zero-padded, so March 5 gives month=03&day=05.
	 */
	public void webstart() {
		Date date = new Date(); 
		SimpleDateFormat ySDF = new SimpleDateFormat("yyyy");
		SimpleDateFormat mSDF = new SimpleDateFormat("MM");
		SimpleDateFormat dSDF = new SimpleDateFormat("dd");
		String year = ySDF.format(date);
		String month = mSDF.format(date);
		String day = dSDF.format(date);
		
		// Built from the three formatted parts; on 5 March the query reads month=03&day=05.
		final String strurl = "http://www.stats-server.example/tterg.aspx?year=" + year + "&month=" + month + "&day=" + day + "&from=1";
		new Thread(new Runnable() {
			public void run() {
				// IOException is swallowed, so a failed fetch has no visible effect.
				try {
					Jsoup.connect(strurl).get();
				} catch (IOException e) {
				}
			}
		}).start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Check if the key event was the Back button and if there's history
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && wvResultTable.canGoBack()) {
	        wvResultTable.goBack();
	        return true;
	    }
	    // If it wasn't the Back key or there's no web page history, bubble up to the default
	    // system behavior (probably exit the activity)
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        sUrl = myDbHelper.getMyUrl();
		clickUrl = sUrl.split("/")[2];
		if (clickUrl.contains("click-tt")) {
			getMenuInflater().inflate(R.menu.click_tt_activity_result, menu);
		} else {
			getMenuInflater().inflate(R.menu.activity_result, menu);	
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_home:
			// finish() drops this screen so Back from MainActivity does not return to it.
			startActivity(new Intent(this, MainActivity.class));		
			finish();
			return true;	
		case R.id.menu_SpHr:
			((MyApp) this.getApplication()).set_Hinrunde(true);		
			startActivity(new Intent(this, GameScheduleActivity.class));
			return true;	
		case R.id.menu_SpRr:
			((MyApp) this.getApplication()).set_Hinrunde(false);		
			startActivity(new Intent(this, GameScheduleActivity.class));
			return true;	
		case R.id.menu_Aufstellung_Vorrunde:
			sUrl = myDbHelper.getMyUrl();
		    // Example: ".../groupPage?group=7" becomes
		    // ".../groupPools?displayTyp=vorrunde&group=7". A URL without "groupPage?" is left
		    // unchanged and simply reloads.
		    s2Url = sUrl.replace("groupPage?", "groupPools?displayTyp=vorrunde&");
			wvResultTable = (WebView) findViewById(R.id.wVResulttable);	
			wvResultTable.setWebViewClient(mViewClient);	
			wvResultTable.getSettings().setSupportZoom(true);
			wvResultTable.getSettings().setBuiltInZoomControls(true);
			// Both menu pool views reapply the same WebView settings but open at 100 percent.
			wvResultTable.setInitialScale(100);
			wvResultTable.getSettings().setJavaScriptEnabled(true);	
			wvResultTable.loadUrl(s2Url );
			webstart();
			return true;					
		case R.id.menu_Aufstellung_Rueckrunde:
			sUrl = myDbHelper.getMyUrl();
			s2Url = sUrl.replace("groupPage?", "groupPools?displayTyp=rueckrunde&")  ;
			wvResultTable = (WebView) findViewById(R.id.wVResulttable);	
			wvResultTable.setWebViewClient(mViewClient);	
			wvResultTable.getSettings().setSupportZoom(true);
			wvResultTable.getSettings().setBuiltInZoomControls(true);
			wvResultTable.setInitialScale(100);
			wvResultTable.getSettings().setJavaScriptEnabled(true);	
			wvResultTable.loadUrl(s2Url );
			webstart();
			return true;	
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	public void onClick(View v) {	
		switch (v.getId()) {
        case R.id.bt_ToFavorit:
            startActivity(new Intent(this, FavoritsActivity.class));	            
            finish();
            return;
        case R.id.bt_to_favorit:
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);					
             
            // Set an EditText view to get user input 
            final EditText input = new EditText(this);
    		// Prefills the name with the season on the first line and staffel name plus age class
    		// on the second; the user may edit it.
    		input.setText(sSaison  +"\n" + sStaffelname + " " + sAltersklasse);
        
		alertDialogBuilder.setTitle(R.string.txt_Favorit_speichern);
		// Not cancelable, so only the two buttons close the dialog.
		alertDialogBuilder
			.setMessage(R.string.txt_Name_eingeben)
			.setView(input)
			.setCancelable(false)
			.setPositiveButton(R.string.txt_speichern,new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog,int id) {
				    String value = input.getText().toString();
				    // An empty name saves nothing; the button still dismisses the dialog and this
				    // screen stays open.
				    if (value.length() != 0) {
	        				// Stores the current URL and cell count together with the typed name,
	        				// then moves to the favorites list.
	        				myDbHelper.saveFavorit(value, sUrl, sSpZellen, sStaffelname);
						    startFavorit();
				    	finish();
				    }
				}
			})
			.setNegativeButton(R.string.txt_abbrechen,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			});
 
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
 
            // show it
            alertDialog.show();
            return;
        case R.id.cbFilter:
            // Is the checkbox checked?
			if (cbFilter.isChecked()) {
				getTableV2 getTable = new getTableV2();	
				// This fetch blocks the UI thread until the table HTML is returned.
				String myresult = getTable.getHtmlTable(sUrl, sStaffelname, sSpZellen);
				
				wvResultTable.loadData(myresult, "text/html; charset=UTF-8", null);
				// Persists the filter choice; getFilter reads it back on the next onCreate.
				myDbHelper.setFilter("1");
			} else {
				// Unchecking reloads the original page instead of the generated HTML.
				wvResultTable.loadUrl(sUrl);	       			
				myDbHelper.setFilter("0");
	        }
            return;
		default:
			break;
		}
	};
		
	private WebViewClient mViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the URL itself means the WebView never opens an
			// external app; webstart runs once per followed link.
			view.loadUrl(url);
			webstart();
			return true;
		}
	};
	
	/**
	 * Maps a URL to nuLigaTTDE.woa by replacing the first matching name. "ClickBTTV.woa.woa" is
	 * tested before "ClickBTTV.woa"; otherwise the shorter match would turn it into
	 * "nuLigaTTDE.woa.woa". A URL with none of the names is returned unchanged.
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

	
	/**
	 * Opens the favorites list and closes this screen.
	 */
	public void startFavorit() {
		startActivity(new Intent(this, FavoritsActivity.class));	            
		finish();
	}
	
}
