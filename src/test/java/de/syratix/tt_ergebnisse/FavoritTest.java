/*
 * Drives the favourite screens through ScreenSteps. A favourite is saved from a league page
 * through the name dialog. Favourites are opened, deleted one at a time by long press, and all
 * cleared through the menu. The second list screen, FavoritActivity, is reached through news and
 * settings.
 */
package de.syratix.tt_ergebnisse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FavoritTest extends ScreenSteps {

	/** League page -> save dialog with the given name (null keeps the prefilled one). */
	static FavoritsActivity saveFavorit(ResultActivity result, String name) {
		// The save button opens a dialog whose only view is the name field.
		result.findViewById(R.id.bt_to_favorit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) shadowOf(dialog).getView();
		if (name != null) {
			input.setText(name);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// An empty name starts no screen, so null is returned without calling next, which would
		// otherwise fail on the missing intent.
		return name != null && name.isEmpty() ? null : next(result, FavoritsActivity.class);
	}

	@Test
	public void saveFavoritPrefillsNameAndEmptyNameSavesNothing() {
		ResultActivity result = openOberligaNord();
		assertNull(saveFavorit(result, ""));
		assertTrue(new DataBaseHelper(result).getAllFavorit().isEmpty());

		result.findViewById(R.id.bt_to_favorit).performClick();
		EditText input = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// The prefilled name is the season, a line break, then the league name and age class.
		assertEquals("2015/16\nOberliga Nord Herren", input.getText().toString());
		FavoritsActivity favorits = saveFavorit(result, null);
		ListView list = (ListView) favorits.findViewById(R.id.lvFavorit);
		assertEquals("2015/16\nOberliga Nord Herren", list.getItemAtPosition(0).toString());
		// The cell count comes from the league row; this league carries 9.
		assertEquals(9, ((myFavorit) list.getItemAtPosition(0)).getSpZellen());
	}

	@Test
	public void favoritsOpenDeleteAndLeadHome() {
		saveFavorit(openLeague("2015/16", "WTTV", "", "", "Damen", "NRW-Liga Damen"), "Damen");
		FavoritsActivity favorits = saveFavorit(openOberligaNord(), "Herren");
		ListView list = (ListView) favorits.findViewById(R.id.lvFavorit);
		assertEquals(2, list.getCount());

		shadowOf(list).performItemClick(0);
		next(favorits, ResultActivity.class);
		DataBaseHelper db = new DataBaseHelper(favorits);
		assertEquals("NRW-Liga Damen", db.getMyStaffelname());
		// This league carries 10 cells, unlike the 9 of the one above, so the stored value shows
		// which favourite was opened.
		assertEquals("10", db.getMySpZellen());
		assertTrue(db.getMySpRrUrl().endsWith("group=401&displayTyp=rueckrunde&displayDetail=meetings"));

		// Answer 1 (no) keeps both favourites. Answer 0 (yes) deletes row 0, the Damen favourite
		// saved first, which leaves Herren.
		longPress(list, 0, 1);
		assertEquals(2, db.getAllFavorit().size());
		longPress(list, 0, 0);
		assertEquals("[Herren]", db.getAllFavorit().toString());
		// Deleting restarts FavoritsActivity; that restarted screen is the one whose menu clears
		// all favourites below.
		FavoritsActivity again = next(favorits, FavoritsActivity.class);

		favorits.findViewById(R.id.bt_toStart).performClick();
		next(favorits, MainActivity.class);
		// Clearing all favourites also finishes the screen.
		shadowOf(again).clickMenuItem(R.id.menu_delAllFavorite);
		assertTrue(db.getAllFavorit().isEmpty());
		assertTrue(again.isFinishing());
	}

	/** FavoritActivity, which the report and settings menus open. */
	@Test
	public void favoritActivityStartButtonAndMenuWork() {
		saveFavorit(openOberligaNord(), "Herren");
		// FavoritActivity is reached only through the news screen's settings, so the test walks
		// that path.
		NachrichtActivity news = fromStart(R.id.menu_Nachrichten, NachrichtActivity.class);
		news.findViewById(R.id.bt_setting).performClick();
		SettingActivity settings = next(news, SettingActivity.class);
		shadowOf(settings).clickMenuItem(R.id.menu_Favorit);
		FavoritActivity favorit = next(settings, FavoritActivity.class);
		assertEquals(1, ((ListView) favorit.findViewById(R.id.lvFavorit)).getCount());

		favorit.findViewById(R.id.bt_toStart).performClick();
		next(favorit, MainActivity.class);

		assertNotNull(menuOf(favorit).findItem(R.id.menu_delAllFavorite));
		shadowOf(favorit).clickMenuItem(R.id.menu_delAllFavorite);
		assertTrue(new DataBaseHelper(favorit).getAllFavorit().isEmpty());
	}
}
