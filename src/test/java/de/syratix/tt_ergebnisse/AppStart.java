package de.syratix.tt_ergebnisse;

import android.widget.Adapter;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a device would (Robolectric is the host here) and prints what the start
 * screen shows. Run it with the README's start command; `mvn test` alone leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		System.out.println("== " + main.getString(R.string.app_name) + " ==");
		print("Saison", main.spSaison);
		print("Verband", main.spVerband);
		print("Bezirk", main.spBezirk);
		print("Kreis", main.spKreis);
		print("Altersklasse", main.spAltersklasse);
		print("Staffeln", main.lvStaffeln);
	}

	private static void print(String label, AdapterView<?> view) {
		Adapter adapter = view.getAdapter();
		StringBuilder line = new StringBuilder(label + ":");
		for (int i = 0; i < adapter.getCount(); i++) {
			String item = adapter.getItem(i).toString();
			line.append(i == view.getSelectedItemPosition() ? "  [" + item + "]" : "  " + item);
		}
		System.out.println(line);
	}
}
