/*
 * Robolectric tests that drive the app's screens through menu items, list clicks and buttons, and
 * then check what each screen loads, shows or stores. Each test moves from one activity to the
 * next with helpers inherited from ScreenSteps (fromStart, next, menuOf, saveMyClub,
 * openOberligaNord). WebView addresses, toasts and services are read back through Robolectric
 * shadows. Stored state is checked through new DataBaseHelper instances over the same Application,
 * so each check sees what the screens wrote. Tests that click the news list first insert a row
 * with insertNachricht, so that position 0 exists for the click.
 */
package de.syratix.tt_ergebnisse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends ScreenSteps {

	/**
	 * The Robolectric application for the test. Every DataBaseHelper below is built on it, and it
	 * is cast to MyApp to read the is_isNew flag.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Opens the news screen through its menu entry, starting from the start screen; the tests that
	 * click the news list use it.
	 */
	private NachrichtActivity openNews() {
		return fromStart(R.id.menu_Nachrichten, NachrichtActivity.class);
	}

	@Test
	public void matchReportShowsUrlAndItsMenuDependsOnWhereItCameFrom() {
		// Path to a report: league result page, then the first-half schedule menu item, then the
		// first game in the schedule list.
		ResultActivity result = openOberligaNord();
		shadowOf(result).clickMenuItem(R.id.menu_SpHr);
		GameScheduleActivity schedule = next(result, GameScheduleActivity.class);
		ListView games = (ListView) schedule.findViewById(R.id.lvSpielplan);
		shadowOf(games).performItemClick(0);
		SpielberichtActivity report = next(schedule, SpielberichtActivity.class);
		String url = shadowOf((WebView) report.findViewById(R.id.wv_SpielErgebnis)).getLastLoadedUrl();
		// The URL is passed as the assertion message, so a failure shows the address that was
		// actually loaded.
		assertTrue(url, url.startsWith("http://ttvn.click-tt.de/cgi-bin/") && url.contains("meeting=5001"));
		// A report reached from a schedule offers the second-half menu item; clicking it opens a
		// schedule titled with the second-half string.
		assertNotNull(menuOf(report).findItem(R.id.menu_SpRr));
		shadowOf(report).clickMenuItem(R.id.menu_SpRr);
		assertEquals(schedule.getString(R.string.txt_SP_Rueckrunde), next(report, GameScheduleActivity.class).getTitle());

		// Seeds one news row so the click at position 0 has something to open; the date is just
		// the current time as text.
		new DataBaseHelper(app).insertNachricht(new java.util.Date().toString(), "ttvn.click-tt.de/bericht", "A", "B",
				"9:1", "Neues Ergebnis");
		NachrichtActivity news = openNews();
		shadowOf((ListView) news.findViewById(R.id.lv_Nachrichten)).performItemClick(0);
		report = next(news, SpielberichtActivity.class);
		Menu menu = menuOf(report);
		// A report opened from the news list has no first-half item but has a favourites item, and
		// that item leads to FavoritActivity.
		assertNull(menu.findItem(R.id.menu_SpHr));
		assertNotNull(menu.findItem(R.id.menu_Favorit));
		shadowOf(report).clickMenuItem(R.id.menu_Favorit);
		next(report, FavoritActivity.class);
	}

	@Test
	public void pagesLeaveTheStatisticsRequestsOffTheMainThread() {
		// A club is saved first, because the my-club button stays hidden until one exists (see the
		// club search test).
		VereinSucheActivity search = saveMyClub("probst");
		new DataBaseHelper(app).insertNachricht(new java.util.Date().toString(), "ttvn.click-tt.de/bericht", "A", "B",
				"9:1", "Neues Ergebnis");
		// Records each URI whose proxy lookup happens on the test thread. Connections opened
		// through java.net's URL classes ask the default ProxySelector before they connect, so any
		// such request made on the main thread lands in onMain.
		final Thread main = Thread.currentThread();
		final List<URI> onMain = new ArrayList<URI>();
		final ProxySelector proxies = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				if (Thread.currentThread() == main) {
					onMain.add(uri);
				}
				// Delegating to the saved selector keeps the routing of every request unchanged.
				return proxies.select(uri);
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		// The finally block restores the previous selector even when a step fails, so later tests
		// run with the normal one.
		try {
			WebView page = (WebView) openOberligaNord().findViewById(R.id.wVResulttable);
			// Calls the page's WebViewClient directly with a league address, the same handling a
			// tap on a link in the page would trigger.
			shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, LeagueTest.OBERLIGA);
			search.findViewById(R.id.bt_myVerein).performClick();
			next(search, VereinActivity.class);
			NachrichtActivity news = openNews();
			shadowOf((ListView) news.findViewById(R.id.lv_Nachrichten)).performItemClick(0);
			next(news, SpielberichtActivity.class);
		} finally {
			ProxySelector.setDefault(proxies);
		}
		// Comparing the list's text with "[]" makes a failure print every URI that was requested
		// on the main thread.
		assertEquals("[]", onMain.toString());
	}

	@Test
	public void clubSearchListsClubsSavesMyClubAndOpensItsPage() {
		VereinSucheActivity search = fromStart(R.id.menu_Verein, VereinSucheActivity.class);
		EditText name = (EditText) search.findViewById(R.id.et_Verein);
		ListView clubs = (ListView) search.findViewById(R.id.lvVerein);
		// Before any club is saved, the my-club button is hidden.
		assertFalse(search.findViewById(R.id.bt_myVerein).isShown());
		// The list follows the typed text: "muster" and "m" each give 2 clubs, while empty text
		// empties the list instead of listing every club.
		name.setText("muster");
		assertEquals(2, clubs.getCount());
		name.setText("m");
		assertEquals(2, clubs.getCount());
		name.setText("");
		assertEquals(0, clubs.getCount());

		// saveMyClub with "probst" stores DJK Probstadt; both the database and the button then
		// show that name.
		VereinSucheActivity again = saveMyClub("probst");
		assertEquals("DJK Probstadt", new DataBaseHelper(app).getMyVereinName());
		Button myClub = (Button) again.findViewById(R.id.bt_myVerein);
		assertEquals("DJK Probstadt", myClub.getText().toString());
		myClub.performClick();
		VereinActivity page = next(again, VereinActivity.class);
		// The club page loads the club info address for club 2001, the club saved above.
		assertEquals("http://dttb.click-tt.de/cgi-bin/WebObjects/nuLigaTTDE.woa/wa/clubInfoDisplay?club=2001",
				shadowOf((WebView) page.findViewById(R.id.wv_SpielErgebnis)).getLastLoadedUrl());

		// From the club page the search menu item leads back to the search. Picking the first hit
		// for "testh" stores that club's address, which contains club=2002.
		shadowOf(page).clickMenuItem(R.id.menu_Search);
		search = next(page, VereinSucheActivity.class);
		((EditText) search.findViewById(R.id.et_Verein)).setText("testh");
		shadowOf((ListView) search.findViewById(R.id.lvVerein)).performItemClick(0);
		next(search, VereinActivity.class);
		assertTrue(new DataBaseHelper(app).getVereinUrl().contains("club=2002"));
	}

	@Test
	public void newsListOpensReportTogglesServiceAndDeletes() {
		// start() runs before the row is inserted, so the news screen opened below reads a row
		// that already exists.
		start();
		new DataBaseHelper(app).insertNachricht(new java.util.Date().toString(), "ttvn.click-tt.de/x?meeting=1", "A",
				"B", "9:1", "Neues Ergebnis: A - B 9:1");
		NachrichtActivity news = openNews();
		ListView list = (ListView) news.findViewById(R.id.lv_Nachrichten);
		assertEquals("Neues Ergebnis: A - B 9:1", list.getItemAtPosition(0).toString());
		shadowOf(list).performItemClick(0);
		next(news, SpielberichtActivity.class);
		DataBaseHelper db = new DataBaseHelper(app);
		assertEquals("http://ttvn.click-tt.de/x?meeting=1", db.getSpielberichtUrl());
		// Opening a report from the news list sets MyApp's is_isNew flag.
		assertTrue(((MyApp) app).is_isNew());

		// The notification toggle starts checked.
		ToggleButton toggle = (ToggleButton) news.findViewById(R.id.tgSpielberichtPruefen);
		assertTrue(toggle.isChecked());
		// Makes the ActivityManager shadow report myAppService as running, so the click takes the
		// stop path. Turning notifications off stores "0", stops the service and shows the "off"
		// toast.
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, myAppService.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(running));
		toggle.performClick();
		assertEquals("0", db.getBenachrichtigung());
		assertEquals(myAppService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(app.getString(R.string.txt_Benachrichtigung_aus), ShadowToast.getTextOfLatestToast());
		// The running list is emptied and earlier starts are cleared, so getNextStartedService
		// returns the start made by the second click, which stores "1" and shows the "on" toast.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
		shadowOf(app).clearStartedServices();
		toggle.performClick();
		assertEquals("1", db.getBenachrichtigung());
		assertEquals(myAppService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(app.getString(R.string.txt_Benachrichtigung_ein), ShadowToast.getTextOfLatestToast());

		// The settings button opens SettingActivity. The delete button empties the news table and
		// moves on to MainActivity.
		news.findViewById(R.id.bt_setting).performClick();
		next(news, SettingActivity.class);
		news.findViewById(R.id.bt_delete_nachrichten).performClick();
		assertTrue(db.getAllNachrichten().isEmpty());
		next(news, MainActivity.class);
	}

	@Test
	public void settingsStoreEachFlagAndMyClubNeedsAClub() {
		NachrichtActivity news = openNews();
		news.findViewById(R.id.bt_setting).performClick();
		SettingActivity settings = next(news, SettingActivity.class);
		// Each of the four toggles starts checked, and one click on each stores "0".
		for (int id : new int[] { R.id.tgLedOnOff, R.id.tgVibration, R.id.tgSpielberichtOnline, R.id.tgSpielverlegung }) {
			ToggleButton toggle = (ToggleButton) settings.findViewById(id);
			assertTrue(toggle.isChecked());
			toggle.performClick();
		}
		DataBaseHelper db = new DataBaseHelper(app);
		// Concatenating the four stored flags in a fixed order (LED, vibration, report online,
		// moved date) checks all of them at once: "0000" means each one was switched off.
		assertEquals("0000", db.getLED() + db.getVibration() + db.getSpielberichtOnline() + db.getSpielverlegung());
		((ToggleButton) settings.findViewById(R.id.tgVibration)).performClick();
		// The vibration toggle was clicked a second time, and the flag is back to "1", so each
		// toggle switches both ways.
		assertEquals("1", db.getVibration());

		ToggleButton myClubOnly = (ToggleButton) settings.findViewById(R.id.tgNurVerein);
		// With no club saved, a click on the my-club-only toggle leaves the flag at "0", and the
		// toast shows the "on" text.
		myClubOnly.performClick();
		assertEquals("0", db.getNurMeinVerein());
		assertEquals(app.getString(R.string.txt_Benachrichtigung_ein), ShadowToast.getTextOfLatestToast());

		saveMyClub("musterstadt");
		// Once a club is saved, a newly built settings screen shows the toggle unchecked, and a
		// click stores "1".
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		myClubOnly = (ToggleButton) settings.findViewById(R.id.tgNurVerein);
		assertFalse(myClubOnly.isChecked());
		myClubOnly.performClick();
		assertEquals("1", db.getNurMeinVerein());
		// A further new settings screen reads the stored "1" back, and the toggle shows as
		// checked.
		assertTrue(Robolectric.buildActivity(SettingActivity.class).setup().get().tb_NurMeinVerein.isChecked());
	}

	@Test
	public void disclaimerAndResultV2ShowContentAndMenu() {
		DisclaimerActivity disclaimer = fromStart(R.id.menu_Disclaimer, DisclaimerActivity.class);
		// The disclaimer page is loaded as an HTML string rather than from a URL, so the test
		// reads the last loadData content.
		String html = shadowOf((WebView) disclaimer.findViewById(R.id.wv_descli)).getLastLoadData().data;
		assertTrue(html.contains("Haftungsausschluss"));
		// The disclaimer menu has a home item that leads back to MainActivity.
		assertNotNull(menuOf(disclaimer).findItem(R.id.menu_home));
		shadowOf(disclaimer).clickMenuItem(R.id.menu_home);
		next(disclaimer, MainActivity.class);

		// Result_V2's content view is a single TextView showing the app name, and its menu has
		// exactly one item.
		Result_V2 v2 = Robolectric.buildActivity(Result_V2.class).setup().get();
		assertEquals(app.getString(R.string.app_name),
				((android.widget.TextView) shadowOf(v2).getContentView()).getText().toString());
		assertEquals(1, menuOf(v2).size());
	}
}
