/*
 * Checks the saved favourites' schedules on a private HandlerThread. The first start command
 * creates the thread and posts a runnable, which runs a check and then reposts itself after
 * INTERVALL; onDestroy removes it and quits the thread. Each check compares every fetched game
 * with the row stored for the same favourite, teams and round. A change becomes a news entry, and
 * the stored row is then overwritten. All news from one check lead to a single notification.
 */
package de.syratix.tt_ergebnisse;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks the favourites' games in the background while it runs: stores them in the Spielplan
 * table, writes news for new results, newly online reports and moved dates (as the settings say)
 * and posts one notification per check that found any.
 */
public class myAppService extends Service {

	/** Time between two checks. */
	static final long INTERVALL = 30 * 60 * 1000;

	/**
	 * A null handler means no check loop is running; onStartCommand and onDestroy both rely on
	 * this.
	 */
	HandlerThread thread;
	Handler handler;

	private final Runnable pruefung = new Runnable() {
		public void run() {
			pruefeFavoriten();
			// The repost happens after the check, so the interval counts from the end of one
			// check, and a slow check delays the next one.
			handler.postDelayed(this, INTERVALL);
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// MainActivity calls startService on every create, so repeated start commands arrive here;
		// the null check keeps a single loop.
		if (handler == null) {
			thread = new HandlerThread("myAppService");
			thread.start();
			handler = new Handler(thread.getLooper());
			handler.post(pruefung);
		}
		// START_STICKY asks the system to recreate the service after it is killed; the new
		// instance starts a fresh thread here.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (handler != null) {
			handler.removeCallbacks(pruefung);
			thread.quit();
			// Clearing the handler lets a later start command build a new loop.
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * One check of all favourites. A favourite without stored games is only stored, so the first
	 * check does not report the whole season.
	 */
	void pruefeFavoriten() {
		// A new helper per check means each check reads the current settings.
		DataBaseHelper db = new DataBaseHelper(this);
		getSpielplan plan = new getSpielplan();
		String verein = db.getMyVereinName();
		// The club filter applies only when the setting is on and a club name is stored.
		boolean nurVerein = db.getNurMeinVerein().contains("1") && verein.length() != 0;
		boolean bericht = db.getSpielberichtOnline().contains("1");
		boolean verlegung = db.getSpielverlegung().contains("1");
		int anzahl = 0;

		for (myFavorit fav : db.getAllFavorit()) {
			// Games are keyed by the favourite's id followed by its name; for example, id 3 and
			// name Herren give "3Herren".
			String fName = fav.getID() + fav.getName();
			// This is decided once per favourite, before both rounds. A favourite with no stored
			// games has everything stored without news in both rounds.
			boolean neu = db.getSpielplanCount(fName) == 0;
			for (String runde : new String[] { "vorrunde", "rueckrunde" }) {
				String url = fav.getUrl() + "&displayTyp=" + runde + "&displayDetail=meetings";
				for (mySpieltag spiel : plan.getSpielplan(url, fav.getSpZellen())) {
					String heim = spiel.get_Heimmannschaft();
					String gast = spiel.get_Gastmannschaft();
					String ergebnis = spiel.get_SpieleErgebnis();
					String spUrl = spiel.get_URLSpielErgebnis();
					String datum = spiel.get_Datum().toString();
					String text = null;
					if (!neu && (!nurVerein || heim.contains(verein) || gast.contains(verein))) {
						String altUrl = db.getSpieltagErgebnisUrl(fName, heim, gast, runde);
						String altDatum = db.getSpieltagDatum(fName, heim, gast, runde);
						// Only one text per game: a new result takes precedence over a newly
						// online report, which takes precedence over a moved date. A non-empty
						// result counts as new when it differs from the stored one, including when
						// nothing is stored.
						if (ergebnis.length() != 0 && !ergebnis.equals(db.getSpieltagErgebnis(fName, heim, gast, runde))) {
							text = getString(R.string.txt_Neues_Ergebnis, heim, gast, ergebnis);
						} else if (bericht && spUrl.length() != 0 && (altUrl == null || altUrl.length() == 0)) {
							text = getString(R.string.txt_Spielbericht_online, heim, gast);
						} else if (verlegung && altDatum.length() != 0 && !altDatum.equals(datum)) {
							text = getString(R.string.txt_Spielverlegung, heim, gast,
									new SimpleDateFormat("dd.MM.yyyy HH:mm").format(spiel.get_Datum()));
						}
					}
					if (text != null) {
						db.insertNachricht(datum, spUrl, heim, gast, ergebnis, text);
						anzahl++;
					}
					// Every fetched game is stored, with or without news, so the next check
					// compares against this one.
					db.updateSpieltagErgebnis(datum, fName, heim, gast, ergebnis, spUrl, runde);
				}
			}
		}
		if (anzahl > 0) {
			benachrichtigen(db, anzahl);
		}
	}

	private void benachrichtigen(DataBaseHelper db, int anzahl) {
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, which opens the news
		// screen.
		PendingIntent oeffnen = PendingIntent.getActivity(this, 0, new Intent(this, NachrichtActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Vibration and light are added only when their settings contain "1".
		int defaults = 0;
		if (db.getVibration().contains("1")) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		if (db.getLED().contains("1")) {
			defaults |= Notification.DEFAULT_LIGHTS;
		}
		// The fixed NACHRICHTEN_ID makes a new notification replace the previous one instead of
		// adding a second.
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(android.R.drawable.stat_notify_sync)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(getString(R.string.txt_Neue_Nachrichten, anzahl))
				.setContentIntent(oeffnen)
				.setDefaults(defaults)
				.setAutoCancel(true)
				.build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NachrichtActivity.NACHRICHTEN_ID,
				notification);
	}
}
