package de.syratix.tt_ergebnisse;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Spinner;

import clicktt.LeagueSiteServer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * Starts the league site stand-in and the app as a device would (Robolectric is the host here),
 * with the JVM's HTTP proxy pointed at the stand-in, and prints what the start screen shows, then
 * the compact table of the first league listed. Run it with the README's start command;
 * `mvn test` alone leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		LeagueSiteServer site = new LeagueSiteServer(new File("stubs/clicktt/ligen.txt"), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(site.getPort()));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		System.out.println("== " + main.getString(R.string.app_name) + " ==");
		print("Saison", main.spSaison);
		print("Verband", main.spVerband);
		print("Bezirk", main.spBezirk);
		print("Kreis", main.spKreis);
		print("Altersklasse", main.spAltersklasse);
		print("Staffeln", main.lvStaffeln);

		shadowOf(main.lvStaffeln).performItemClick(0);
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
		result.findViewById(R.id.cbFilter).performClick();
		String html = shadowOf((WebView) result.findViewById(R.id.wVResulttable)).getLastLoadData().data;
		System.out.println("== " + main.lvStaffeln.getItemAtPosition(0) + " (kompakte Tabelle) ==");
		for (Element row : Jsoup.parse(html).select("tr")) {
			System.out.println(row.text());
		}
		site.stop();
	}

	private static void print(String label, AdapterView<?> view) {
		Adapter adapter = view.getAdapter();
		StringBuilder line = new StringBuilder(label + ":");
		for (int i = 0; i < adapter.getCount(); i++) {
			String item = adapter.getItem(i).toString();
			line.append(view instanceof Spinner && i == view.getSelectedItemPosition() ? "  [" + item + "]" : "  " + item);
		}
		System.out.println(line);
	}
}
