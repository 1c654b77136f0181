package de.syratix.tt_ergebnisse;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jsoup.Jsoup;

/**
 * Shows a match report page in a WebView and offers menu jumps to the other screens; every jump
 * starts the target screen and then finishes this activity.
 */
public class SpielberichtActivity extends Activity 
{
	getSpielplan mySpielplan;
	DataBaseHelper myDbHelper;
	LinearLayout llBanner;
	String sUrl;
	String clickUrl;
	String sCbFilter;
	String sStaffelname;

	WebView wvResultTable;
	
	private WebViewClient mViewClient = new WebViewClient()
	{
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url)
	        {

	            // Link clicks load in this same WebView instead of an external browser; returning
	            // true tells the WebView the URL was handled here. Each click also runs webstart
	            // again.
	            view.loadUrl(url);
	        	webstart();
	            return true;
	        }
	};
	
	public String getCurentOrientation() {

		Resources rs = getResources();
		Configuration cfg = rs.getConfiguration(); 
        int orientation = cfg.orientation;
	    return orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_spielbericht);

		// permitAll lifts the StrictMode checks on this thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Google Analytics
		Tracker mTracker = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
		
		mTracker.send(new HitBuilders.EventBuilder()
	    .setCategory("Action")
	    .setAction("Starting Spielbericht Activity")
	    .build());

		myDbHelper = new DataBaseHelper(this);
		mySpielplan = new getSpielplan();
		wvResultTable = (WebView) findViewById( R.id.wv_SpielErgebnis );
	    wvResultTable.setWebViewClient( mViewClient );
		wvResultTable.getSettings().setSupportZoom(true); 
		wvResultTable.getSettings().setBuiltInZoomControls(true); 
		wvResultTable.setInitialScale(90);
		// The start page comes from DataBaseHelper; webstart runs only after this load has been
		// issued.
		wvResultTable.loadUrl(myDbHelper.getSpielberichtUrl());
		webstart();
		
	}
	
	  /**
	   * Fetches the page for today's date on a new thread, so the screen does not wait for it. "MM"
	   * and "dd" are zero-padded, so the third month gives month=03. An IOException is printed and
	   * swallowed, so callers carry on without a result.
	   */
	  public void webstart()
	    {
	    	// aktuelles Datum ermitteln 
	  		Date d = new Date();
	  		
	    	SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
	    	SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
	    	SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

	    	final String strurl = "http://www.lz-server.example/tterg.aspx?year=" + yearFormat.format(d)+"&month="+monthFormat.format(d)+"&day="+dayFormat.format(d)+"&from=2";
	    	new Thread(new Runnable() {
	    		public void run() {
	    			try {
	    				Jsoup.connect(strurl).get();
	    			}catch (IOException e) {
	    				e.printStackTrace();
	    			}
	    		}
	    	}).start();
	    }
	/* On the back key, navigate back in the web view history if possible.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wvResultTable.canGoBack()) 
		{
			wvResultTable.goBack();
			return true;
		}
		// If it wasn't the Back key or there's no web page history, bubble up to the default
		// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Which menu appears depends on the application-wide is_isNew flag.
		if (((MyApp) getApplication()).is_isNew()) 
		{
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.spielberich_is_news, menu);
		}
		else
		{
			getMenuInflater().inflate(R.menu.spielbericht, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle item selection
	    switch (item.getItemId())
	    {
			case R.id.menu_home:
				Intent myIntentHome = new Intent(this, MainActivity.class);
				startActivity(myIntentHome);
	        	finish();
				return true;
	        // The shared Hinrunde flag is set true here and false in the Rueckrunde case, each
	        // time before GameScheduleActivity is started.
	        case R.id.menu_SpHr:
	        	setTitle(R.string.txt_SP_Hinrunde);
	        	sUrl = ((MyApp) getApplication()).get_mySpHrUrl();
	        	((MyApp) getApplication()).set_Hinrunde(true);
	        	//finish activity
				Intent myIntentGSHr = new Intent(this, GameScheduleActivity.class);
				startActivity(myIntentGSHr);
	        	finish();
	            return true;
				
	        case R.id.menu_SpRr:
	        	setTitle(R.string.txt_SP_Rueckrunde);
	        	sUrl = ((MyApp) getApplication()).get_mySpRrUrl();
	        	((MyApp) getApplication()).set_Hinrunde(false);
	        	//finish activity
				Intent myIntentGSRr = new Intent(this, GameScheduleActivity.class);
				startActivity(myIntentGSRr);
	        	finish();
	            return true;
				
			case R.id.menu_Favorit:
				//finish activity
				Intent myIntetFavoritActivity = new Intent(this, FavoritActivity.class);
				startActivity(myIntetFavoritActivity);
	        	finish();
				return true;
				
	        case R.id.menu_StaffelErgebnis:			
				//finish activity
				Intent myIntetResultActivity = new Intent(this, ResultActivity.class);
				startActivity(myIntetResultActivity);
	        	finish();
	            return true;

	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

}
