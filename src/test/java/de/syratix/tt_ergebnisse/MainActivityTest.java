/*
 * Runs one pass over the start screen with the shipped data. It checks the listed seasons and the
 * first league. Selecting the second season stores it and refills the leagues. Tapping a league
 * stores its details and starts ResultActivity, and only that intent is checked.
 */
package de.syratix.tt_ergebnisse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startScreenListsLeaguesAndTapOpensResult() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling the main looper runs the queued selection callbacks, which store choices and
		// refill the lower levels.
		ShadowLooper.idleMainLooper();
		Spinner saison = (Spinner) main.findViewById(R.id.sp_Saison);
		assertEquals(2, saison.getCount());
		assertEquals("2014/15", saison.getSelectedItem().toString());
		ListView staffeln = (ListView) main.findViewById(R.id.lv_Staffeln);
		assertEquals("Oberliga Nord", staffeln.getItemAtPosition(0).toString());

		// After selecting the second season, its two leagues replace the first season's list.
		saison.setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals("2015/16", new DataBaseHelper(main).getSaison());
		assertEquals(2, staffeln.getCount());

		// Position 1 is Verbandsliga Nord, whose row stores 9 cells and the age class Herren.
		shadowOf(staffeln).performItemClick(1);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
		DataBaseHelper db = new DataBaseHelper(main);
		assertEquals("Verbandsliga Nord", db.getMyStaffelname());
		assertEquals("2015/16", db.getMySaison());
		assertEquals("Herren", db.getMyAltersklasse());
		assertEquals("9", db.getMySpZellen());
	}
}
