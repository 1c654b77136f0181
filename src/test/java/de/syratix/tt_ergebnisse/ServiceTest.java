/*
 * Robolectric tests of myAppService's check of favourite leagues. A league is saved as a favourite
 * from its page. A first run of pruefeFavoriten stores the league's games. Later runs, made after
 * editSite has changed the league data, turn the changes into news rows and a notification. The
 * settings flags, flipped through fresh settings screens, decide which changes become news. The
 * news table is read back through news().
 */
package de.syratix.tt_ergebnisse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends ScreenSteps {

	/**
	 * The tail of one game line of the league data: time, hall, home, guest, result, report. "- |
	 * -" means no result and no report yet, so replacing it gives the game a result and a report
	 * number.
	 */
	static final String SPIEL4 = "20:00 | 1 | TSV Musterstadt II | TSV Musterstadt | - | -";

	/**
	 * Same database the screens and the service use, read back after each check.
	 */
	private final DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());

	/**
	 * The texts of all news rows, in the order getAllNachrichten returns them, so one assertion
	 * can compare the whole list as text.
	 */
	private List<String> news() {
		List<String> texte = new ArrayList<String>();
		for (myNachricht n : db.getAllNachrichten()) {
			texte.add(n.toString());
		}
		return texte;
	}

	/** Oberliga Nord saved as favourite from its page, and the first check done. */
	private myAppService favoritChecked() {
		FavoritTest.saveFavorit(openOberligaNord(), "Oberliga");
		// The service is only created, not started, so a check runs only when a test calls
		// pruefeFavoriten.
		myAppService service = Robolectric.buildService(myAppService.class).create().get();
		service.pruefeFavoriten();
		return service;
	}

	private void toggle(int id) {
		// A new settings screen is built for each call, so the click flips whatever value is
		// stored at that moment.
		Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(id).performClick();
	}

	@Test
	public void checkStoresGamesThenReportsNewResultWithNotification() throws Exception {
		FavoritTest.saveFavorit(openOberligaNord(), "Oberliga");
		// Unlike favoritChecked, this test starts the service. The first check runs once the
		// handler's looper is idled.
		ServiceController<myAppService> controller = Robolectric.buildService(myAppService.class).create().startCommand(0, 1);
		myAppService service = controller.get();
		shadowOf(service.handler.getLooper()).idle();
		// After the first check, six games are stored under the key "1Oberliga", and no news
		// exists yet.
		assertEquals(6, db.getSpielplanCount("1Oberliga"));
		assertTrue(news().isEmpty());

		editSite(SPIEL4, SPIEL4.replace("- | -", "5:9 | 5003"));
		// Advancing the looper clock by one INTERVALL runs the next periodic check, which sees the
		// new 5:9 result.
		shadowOf(service.handler.getLooper()).idleFor(Duration.ofMillis(myAppService.INTERVALL));
		assertEquals("[Neues Ergebnis: TSV Musterstadt II - TSV Musterstadt 5:9]", news().toString());
		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(nm).getNotification(NachrichtActivity.NACHRICHTEN_ID);
		assertNotNull(notification);
		// Vibration and lights are both used, because those settings are on unless switched off.
		assertEquals(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS, notification.defaults);
		assertEquals(NachrichtActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// After destroy, the service's worker thread ends; the join waits up to 5 seconds before
		// the assert.
		Thread thread = service.thread;
		controller.destroy();
		thread.join(5000);
		assertFalse(thread.isAlive());

		NachrichtActivity screen = fromStart(R.id.menu_Nachrichten, NachrichtActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.lv_Nachrichten);
		assertEquals("Neues Ergebnis: TSV Musterstadt II - TSV Musterstadt 5:9", list.getItemAtPosition(0).toString());
		// The stored report address has no scheme and carries both the meeting number and the
		// group.
		assertEquals("ttvn.click-tt.de/cgi-bin/WebObjects/nuLigaTTDE.woa/wa/groupMeetingReport?meeting=5003&group=101",
				((myNachricht) list.getItemAtPosition(0)).get_URLSpielErgebnis());
		// After the news screen is opened, no notification remains.
		assertEquals(0, shadowOf(nm).size());
	}

	@Test
	public void movedDatesFollowSpielverlegungAndNewReportsSpielberichtOnline() throws Exception {
		// The club is renamed before the favourite is saved, so both news texts carry the new
		// name.
		editSite("SV Beispielhausen |", "SV Beispielhausen '61 |");
		myAppService service = favoritChecked();
		// With moved-date news switched off, a changed date produces no news.
		toggle(R.id.tgSpielverlegung);
		editSite("16.01.2016 | 18:00", "17.01.2016 | 18:00");
		service.pruefeFavoriten();
		assertTrue(news().isEmpty());

		// After the flag is switched on again, one check reports both the moved game and the new
		// report for the 8:8 game.
		toggle(R.id.tgSpielverlegung);
		editSite("17.01.2016 | 18:00", "18.01.2016 | 19:00");
		editSite("8:8 | -", "8:8 | 5004");
		service.pruefeFavoriten();
		assertEquals("[Spielbericht online: SV Beispielhausen '61 - TTC Musterdorf, "
				+ "Spielverlegung: SV Beispielhausen '61 - TSV Musterstadt am 18.01.2016 19:00]", news().toString());
		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification text starts with "2 ", matching the two new entries.
		assertTrue(shadowOf(nm).getNotification(NachrichtActivity.NACHRICHTEN_ID).extras
				.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("2 "));
	}

	@Test
	public void onlyMyClubKeepsNewsOfItsGames() throws Exception {
		myAppService service = favoritChecked();
		// The club is saved, and the my-club-only flag is set, only after the first check, so the
		// stored games are still those of the whole league.
		saveMyClub("musterdorf");
		toggle(R.id.tgNurVerein);
		editSite(SPIEL4, SPIEL4.replace("- | -", "5:9 | -"));
		// Two games get results, but only the one with TTC Musterdorf, the saved club, produces
		// news.
		editSite("23.01.2016 | 18:00 | 1 | TSV Musterstadt II | TTC Musterdorf | -", "23.01.2016 | 18:00 | 1 | TSV Musterstadt II | TTC Musterdorf | 4:9");
		service.pruefeFavoriten();
		assertEquals("[Neues Ergebnis: TSV Musterstadt II - TTC Musterdorf 4:9]", news().toString());
	}
}
