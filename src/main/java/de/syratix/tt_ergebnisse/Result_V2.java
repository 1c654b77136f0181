package de.syratix.tt_ergebnisse;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Only shows layout activity_result__v2 and inflates its menu. Menu item handling is inherited.
 */
public class Result_V2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result__v2);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_result__v2, menu);
		return true;
	}

}
