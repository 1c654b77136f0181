/*
 * Tests the league page, compact table, schedules and schedule parsing against the local league
 * site that ScreenSteps routes through the HTTP proxy. The two constants are the page addresses
 * carried by the league rows, and expected addresses are derived from them. Parsing tests edit the
 * site's data before fetching to cover one-digit hours and a second page layout. The last test
 * covers pages without result tables, unknown groups and a reachable server that returns no usable
 * page.
 */
package de.syratix.tt_ergebnisse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeagueTest extends ScreenSteps {

	static final String OBERLIGA = "http://ttvn.click-tt.de/cgi-bin/WebObjects/nuLigaTTDE.woa/wa/groupPage?championship=TTVN+2015%2F16&group=101";
	static final String LANDESLIGA = "http://www.tt-liga.example/cgi-bin/WebObjects/nuLigaTTDE.woa/wa/groupPage?championship=SBTTV+2015%2F16&group=501";

	/**
	 * Uses the same pattern the background service uses in its moved-date text.
	 */
	static String when(mySpieltag game) {
		return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(game.get_Datum());
	}

	@Test
	public void leaguePageLoadsUrlAndItsMenuLeadsToSchedulesAndLineUps() {
		ResultActivity result = openOberligaNord();
		WebView page = (WebView) result.findViewById(R.id.wVResulttable);
		// Opening a league loads its stored address unchanged.
		assertEquals(OBERLIGA, shadowOf(page).getLastLoadedUrl());
		assertNotNull(menuOf(result).findItem(R.id.menu_Aufstellung_Rueckrunde));

		shadowOf(result).clickMenuItem(R.id.menu_Aufstellung_Rueckrunde);
		// The line-up item turns groupPage? into groupPools?displayTyp=rueckrunde& and keeps the
		// other parameters.
		assertEquals(OBERLIGA.replace("groupPage?", "groupPools?displayTyp=rueckrunde&"), shadowOf(page).getLastLoadedUrl());
		shadowOf(result).clickMenuItem(R.id.menu_SpRr);
		assertEquals(result.getString(R.string.txt_SP_Rueckrunde), next(result, GameScheduleActivity.class).getTitle());
		shadowOf(result).clickMenuItem(R.id.menu_home);
		next(result, MainActivity.class);

		// The menu depends on the league: this one has no first-half line-up item but does have a
		// schedule item.
		ResultActivity other = openLeague("2015/16", "SBTTV", "", "", "Herren", "Landesliga");
		assertEquals(LANDESLIGA, shadowOf((WebView) other.findViewById(R.id.wVResulttable)).getLastLoadedUrl());
		assertNull(menuOf(other).findItem(R.id.menu_Aufstellung_Vorrunde));
		assertNotNull(menuOf(other).findItem(R.id.menu_SpHr));
	}

	@Test
	public void compactTableShowsStandingsGamesAndReportLinks() {
		ResultActivity result = openOberligaNord();
		CheckBox filter = (CheckBox) result.findViewById(R.id.cbFilter);
		WebView page = (WebView) result.findViewById(R.id.wVResulttable);
		// The first click stores filter "1" and loads generated HTML instead of the address.
		filter.performClick();
		String html = shadowOf(page).getLastLoadData().data;
		assertTrue(html, html.startsWith("<h5>Oberliga Nord"));
		// A table row starts with place and team, followed by counts.
		assertTrue(html, html.contains("<td nowrap align=\"center\">1</td><td nowrap>TSV Musterstadt</td>"
				+ "<td nowrap align=\"center\">1</td><td nowrap align=\"center\">1</td>"));
		assertTrue(html, html.contains("<td nowrap align=\"center\">4</td><td nowrap>SV Beispielhausen</td>"));
		// A result links to its report, with & escaped as &amp; inside the HTML.
		assertTrue(html, html.contains("href=\"http://ttvn.click-tt.de/cgi-bin/WebObjects/nuLigaTTDE.woa/wa/"
				+ "groupMeetingReport?meeting=5001&amp;group=101\">9:3</a>"));
		assertEquals("1", new DataBaseHelper(result).getFilter());

		// A second click returns to the league address and stores "0".
		filter.performClick();
		assertEquals(OBERLIGA, shadowOf(page).getLastLoadedUrl());
		assertEquals("0", new DataBaseHelper(result).getFilter());
	}

	@Test
	public void scheduleListsHalvesOpensReportsAndHandsGamesToTheCalendar() {
		ResultActivity result = openLeague("2015/16", "WTTV", "", "", "Damen", "NRW-Liga Damen");
		shadowOf(result).clickMenuItem(R.id.menu_SpHr);
		GameScheduleActivity schedule = next(result, GameScheduleActivity.class);
		ListView games = (ListView) schedule.findViewById(R.id.lvSpielplan);
		assertEquals(2, games.getCount());
		mySpieltag second = (mySpieltag) games.getItemAtPosition(1);
		assertEquals("TTV Testheim", second.get_Heimmannschaft());
		assertEquals("26.09.2015 12:30", when(second));

		// A game without a report starts nothing when tapped; one with a report opens
		// SpielberichtActivity and stores its address.
		shadowOf(games).performItemClick(1);
		assertNull(shadowOf(schedule).getNextStartedActivity());
		shadowOf(games).performItemClick(0);
		next(schedule, SpielberichtActivity.class);
		assertEquals("http://wttv.click-tt.de/cgi-bin/WebObjects/nuLigaTTDE.woa/wa/groupMeetingReport?meeting=6001&group=401",
				new DataBaseHelper(schedule).getSpielberichtUrl());

		// The context menu hands the game to the calendar as an ACTION_EDIT intent whose end is
		// begin plus 3 hours, 10,800,000 ms.
		games.showContextMenuForChild(games.getChildAt(1));
		Intent event = shadowOf(schedule).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, event.getAction());
		assertEquals("TTV Testheim - DJK Probstadt", event.getStringExtra(CalendarContract.Events.TITLE));
		assertEquals("Spiel in Halle: 2", event.getStringExtra(CalendarContract.Events.DESCRIPTION));
		long begin = event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0);
		assertEquals(second.get_Datum().getTime(), begin);
		assertEquals(begin + 3 * 3600 * 1000, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));

		// Switching rounds reloads the same screen: one second-half game, with a new title.
		shadowOf(schedule).clickMenuItem(R.id.menu_SpRr);
		assertEquals(1, games.getCount());
		assertEquals(schedule.getString(R.string.txt_SP_Rueckrunde), schedule.getTitle());

		((MyApp) schedule.getApplication()).set_Hinrunde(null);
		// Even with the app's first-half value cleared and an empty saved-state bundle, a new
		// schedule screen keeps the second-half title.
		GameScheduleActivity restored = Robolectric.buildActivity(GameScheduleActivity.class).setup(new Bundle()).get();
		assertEquals(schedule.getString(R.string.txt_SP_Rueckrunde), restored.getTitle());
	}

	@Test
	public void scheduleParsingReadsBothLayoutsAndGamesWithoutResult() throws Exception {
		// Rewrites a time so its hour has one digit, which must still parse as 09:30.
		editSite("16.10.2015 | 20:00", "16.10.2015 | 9:30");
		editSite("23.01.2016 | 18:00 | 1 | TSV Testdorf", "23.01.2016 | 9:30 | 1 | TSV Testdorf");
		// Four first-half games come back, including one without a report and one not yet played.
		List<mySpieltag> nine = new getSpielplan().getSpielplan(OBERLIGA + "&displayTyp=vorrunde&displayDetail=meetings", 0);
		assertEquals(4, nine.size());
		assertEquals("SV Beispielhausen", nine.get(0).get_Gastmannschaft());
		assertEquals("9:3", nine.get(0).get_SpieleErgebnis());
		// The parsed report address lacks its scheme, unlike the linked address in the compact
		// table.
		assertEquals("ttvn.click-tt.de/cgi-bin/WebObjects/nuLigaTTDE.woa/wa/groupMeetingReport?meeting=5001&group=101",
				nine.get(0).get_URLSpielErgebnis());
		assertEquals("04.10.2015 12:30", when(nine.get(2)));
		// Missing values come back as "", not null, and the service's length checks rely on that.
		assertEquals("", nine.get(2).get_URLSpielErgebnis());
		assertEquals("", nine.get(3).get_SpieleErgebnis());
		assertEquals("TSV Musterstadt II - TSV Musterstadt", nine.get(3).toString().split("\n")[1]);
		assertEquals("16.10.2015 09:30", when(nine.get(3)));

		// This league's pages add a hall column after the time, the second layout the parser
		// reads.
		List<mySpieltag> ten = new getSpielplan().getSpielplan(LANDESLIGA + "&displayTyp=rueckrunde&displayDetail=meetings", 9);
		assertEquals(1, ten.size());
		assertEquals("TSV Testdorf", ten.get(0).get_Heimmannschaft());
		assertEquals("TTC Probstadt", ten.get(0).get_Gastmannschaft());
		assertEquals("23.01.2016 09:30", when(ten.get(0)));
	}

	@Test
	public void pagesWithoutResultTablesOrUnreachableGiveNoGames() throws Exception {
		String pools = OBERLIGA.replace("groupPage?", "groupPools?displayTyp=vorrunde&");
		// A line-up page has no result table: no games, and the table method returns its
		// no-results heading.
		assertTrue(new getSpielplan().getSpielplan(pools, 9).isEmpty());
		assertEquals("<h4> Es sind keine Ergebnisse verfügbar. </h4>", getTableV2.getHtmlTable(pools, "Oberliga Nord", 9));
		// An unknown group gives no games and the could-not-load message.
		String missing = OBERLIGA.replace("group=101", "group=999");
		assertTrue(new getSpielplan().getSpielplan(missing, 9).isEmpty());
		assertTrue(getTableV2.getHtmlTable(missing, "", 9).contains("Daten konnten nicht geladen werden"));

		// A server that answers 200 with a page without tables also yields the could-not-load text
		// once the proxy port points at it; the next test's setup resets the port.
		HttpServer maintenance = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		maintenance.createContext("/", exchange -> {
			byte[] page = "<html><body><h1>Wartungsarbeiten</h1></body></html>".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		maintenance.start();
		System.setProperty("http.proxyPort", String.valueOf(maintenance.getAddress().getPort()));
		assertTrue(getTableV2.getHtmlTable(OBERLIGA, "Oberliga Nord", 9).contains("Daten konnten nicht geladen werden"));
		maintenance.stop(0);
	}
}
