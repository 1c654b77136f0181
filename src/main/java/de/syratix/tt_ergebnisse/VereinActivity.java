/*
 * Shows a club's results page in a WebView and reports each page view. onCreate reads the stored
 * club URL from DataBaseHelper, rewrites older path segment names through getClickTTUri, swaps the
 * host for dttb.click-tt.de when the URL mentions click-tt, logs an analytics event and loads the
 * page. The first load and every followed link also call webstart, which sends a dated request to
 * a statistics address on a background thread. The back key walks the WebView history before
 * leaving, and the menu opens other screens and finishes this one.
 */
package de.syratix.tt_ergebnisse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jsoup.Jsoup;

public class VereinActivity extends Activity {
	
	DataBaseHelper myDbHelper;
	String sUrl;
	String s2Url;
	WebView wvResultTable;
	String clickUrl;
	
	/**
	 * Keeps link navigation inside this WebView and reports each followed link just like the first
	 * load; returning true tells the WebView the URL is already handled, so it is not loaded
	 * twice.
	 */
	private WebViewClient mViewClient = new WebViewClient() {
	        /*
	         * (non-Javadoc)
	         * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
	         */
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        	view.loadUrl(url);
	        	webstart();
	                return true;
	        }

	};

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verein);
        
        // Permits everything on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        
		myDbHelper = new DataBaseHelper(this);
		
		String myUri = getClickTTUri(myDbHelper.getVereinUrl());
		String myVerein = myDbHelper.getMyVereinName();
		clickUrl = myUri.split("/")[2];
		
		if (myUri.contains("click-tt")) {
			
			sUrl = myUri.replace(clickUrl, "dttb.click-tt.de");
			
		}
		
		
        Tracker t = ((MyApp) this.getApplication()).getTracker(
                MyApp.TrackerName.APP_TRACKER);
        t.send(new HitBuilders.EventBuilder()
	     .setCategory("Action")
	     .setAction("Starting Verein Activity:"+myVerein)
	     .build());
        
  	    
        wvResultTable = (WebView) findViewById(R.id.wv_SpielErgebnis);
        wvResultTable.setWebViewClient(mViewClient);
        wvResultTable.getSettings().setSupportZoom(true);
        wvResultTable.getSettings().setBuiltInZoomControls(true);
        // Starts the page at 90 percent zoom; the two settings before it let the user change the
        // zoom with gestures or the built-in controls.
        wvResultTable.setInitialScale(90);
        wvResultTable.getSettings().setJavaScriptEnabled(true);
		wvResultTable.loadUrl(sUrl);
		webstart();
        
	}
	
	/**
	 * Sends today's year, month and day to the statistics server on a new thread, and an
	 * IOException is swallowed so a failed report never stops the page.
	 */
	public void webstart () {
			  // One Date is formatted three times so year, month and day come from the same
			  // instant; "MM" and "dd" give two-digit, zero-padded values in the default time
			  // zone.
			  Date nowdate = new Date();
		      SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
		      SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
		      SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
		      String year = yearFormat.format(nowdate);
		      String month = monthFormat.format(nowdate);
		      String day = dayFormat.format(nowdate);
		      
		      // Report the current date to the statistics server
		      final String strurl = "http://stats.example/tterg.aspx?year="+year+"&month="+month+"&day="+day+"&from=3";
		      new Thread(new Runnable() {
		    	  public void run() {
				try {
					// Jsoup's get blocks until the response arrives, which is why it runs on the
					// new thread; the returned page is discarded because only the request matters.
					Jsoup.connect(strurl).get();
					}
				catch (IOException e) {
					
				    
				}
		    	  }
		      }).start();
			
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.verein, menu);
        return true;
    }
    
    @Override
    protected void onDestroy() {
      super.onDestroy();
    }
 
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item opens its screen and finishes this one so back does not return here;
        // unknown ids go to the superclass.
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
        case R.id.menu_Search:
    	      Intent intentSearch = new Intent(this, VereinSucheActivity.class);
    	      startActivity(intentSearch);
    	      this.finish();
    	      break;
        default:
          return super.onOptionsItemSelected(item);
            
      }

      return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
  	  // Back first steps through pages visited inside the WebView; only when there is no history
  	  // does the normal back handling close the activity.
  	  if (keyCode == KeyEvent.KEYCODE_BACK && wvResultTable.canGoBack()) {
  		  wvResultTable.goBack();
  		  return true;
  	  }
  	  
  	  return super.onKeyDown(keyCode, event);
  	}
    
    /**
     * Maps several older path segment names onto "nuLigaTTDE.woa"; only the first matching branch
     * applies, and a URL with none of them comes back unchanged.
     */
    private String getClickTTUri(String strURI) {
        //Check Allgemein
    	
    	if (strURI.contains("ClickNTTV.woa")) {
    		strURI = strURI.replace("ClickNTTV.woa", "nuLigaTTDE.woa");
    	}
    	else if (strURI.contains("ClickTTVBW.woa")) {
    		strURI = strURI.replace("ClickTTVBW.woa", "nuLigaTTDE.woa");
    	}
    	else if (strURI.contains("ClickBTTV.woa.woa")) {
    		// Tested before "ClickBTTV.woa"; in the other order ".../ClickBTTV.woa.woa/..." would
    		// match the shorter name and become "nuLigaTTDE.woa.woa".
    		strURI = strURI.replace("ClickBTTV.woa.woa", "nuLigaTTDE.woa");
    	}
    	
    	else if (strURI.contains("ClickSWTTV.woa")) {
    		strURI = strURI.replace("ClickSWTTV.woa", "nuLigaTTDE.woa");
    	}
    	else if (strURI.contains("ClickWTTV.woa")) {
    		strURI = strURI.replace("ClickWTTV.woa", "nuLigaTTDE.woa");
    	}
    	else if (strURI.contains("ClickBTTV.woa")) {
    		strURI = strURI.replace("ClickBTTV.woa", "nuLigaTTDE.woa");
    	}
    	
    	return (strURI);

    }

}
