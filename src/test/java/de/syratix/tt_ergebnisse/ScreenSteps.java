package de.syratix.tt_ergebnisse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import clicktt.LeagueSiteServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * The steps a user takes through the screens, with the league site stand-in started on a free
 * port and the JVM's HTTP proxy pointed at it, so no request leaves this machine.
 */
abstract class ScreenSteps {

	LeagueSiteServer site;
	File data;

	@Before
	public void startSite() throws Exception {
		data = File.createTempFile("ligen", ".txt");
		Files.copy(Paths.get("stubs/clicktt/ligen.txt"), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
		site = new LeagueSiteServer(data, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(site.getPort()));
	}

	@After
	public void stopSite() {
		site.stop();
		data.delete();
	}

	/** Changes the stand-in's data between two requests. */
	void editSite(String from, String to) throws Exception {
		String text = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
		Files.write(data.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	static int indexOf(AdapterView<?> view, String text) {
		for (int i = 0; i < view.getCount(); i++) {
			if (view.getItemAtPosition(i).toString().equals(text)) {
				return i;
			}
		}
		fail(text + " not listed");
		return -1;
	}

	/** The screen that the last step started, started in turn as the app starts it. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T started = Robolectric.buildActivity(screen, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return started;
	}

	static MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		return main;
	}

	/** The start screen's menu item, and the screen it opens. */
	static <T extends Activity> T fromStart(int menuItem, Class<T> screen) {
		MainActivity main = start();
		shadowOf(main).clickMenuItem(menuItem);
		return next(main, screen);
	}

	/** From the start screen: choose, tap the league, and open its page. */
	static ResultActivity openLeague(String saison, String verband, String bezirk, String kreis, String altersklasse,
			String staffel) {
		MainActivity main = start();
		String[] wahl = { saison, verband, bezirk, kreis, altersklasse };
		AdapterView<?>[] spinner = { main.spSaison, main.spVerband, main.spBezirk, main.spKreis, main.spAltersklasse };
		for (int i = 0; i < wahl.length; i++) {
			spinner[i].setSelection(indexOf(spinner[i], wahl[i]));
			ShadowLooper.idleMainLooper();
		}
		shadowOf(main.lvStaffeln).performItemClick(indexOf(main.lvStaffeln, staffel));
		return next(main, ResultActivity.class);
	}

	static ResultActivity openOberligaNord() {
		return openLeague("2015/16", "TTVN", "", "", "Herren", "Oberliga Nord");
	}

	/** Club search: the first club found is saved as my club; returns the search, started again. */
	static VereinSucheActivity saveMyClub(String name) {
		VereinSucheActivity search = fromStart(R.id.menu_Verein, VereinSucheActivity.class);
		((EditText) search.findViewById(R.id.et_Verein)).setText(name);
		longPress((ListView) search.findViewById(R.id.lvVerein), 0, 0);
		return next(search, VereinSucheActivity.class);
	}

	/** The options menu that the screen shows. */
	static Menu menuOf(Activity screen) {
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		return menu;
	}

	/** Long press on a row, then the answer of the context menu (0 yes, 1 no). */
	static void longPress(ListView list, int position, int answer) {
		ShadowLooper.idleMainLooper();
		list.showContextMenuForChild(list.getChildAt(position));
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(answer);
		ShadowLooper.idleMainLooper();
	}
}
