/*
 * Keeps the app's SQLite data in a database file that is copied from the assets on first run and
 * then extended in place. createDataBase chooses between the two. When no readable file exists, it
 * lets the helper create an empty one and overwrites it with the asset. Otherwise it makes sure
 * the Spielplan and Nachrichten tables and their later columns exist, and inserts any missing rows
 * of the mysetting name/value table with defaults. The other methods read and write favorit
 * entries, Spielplan games keyed by team name, home, guest and round, Nachrichten messages, and
 * mysetting values looked up by name, mostly opening the helper's database for one statement and
 * closing it again. favorit and mysetting are never created here, so they must already be in the
 * database file before their methods run.
 */
package de.syratix.tt_ergebnisse;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Datenbank-Zugriffsklasse - createDataBase() prüft, ob die DB des Programms
 * existiert (wenn nicht: copyDataBase())
 **/
public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * Every public method takes the helper's database and closes it before returning, so no handle
	 * is kept between calls. Nested calls, such as updateSpieltagErgebnis calling a lookup and
	 * then an insert, reopen it each time. The constructor sets DB_PATH to the directory where
	 * SQLiteOpenHelper keeps DB_NAME, because checkDataBase and copyDataBase work on the path
	 * while the helper works on the name.
	 */
	private static String DB_PATH = "/data/data/de.syratix.tt_ergebnisse/databases/";
	/**
	 * Used both as the helper's database name and as the asset file name that copyDataBase reads,
	 * so the shipped asset and the file on the device must share it.
	 */
	private static String DB_NAME = "setting.db";
	/**
	 * Set only by openDataBase and released in close; the query methods never use it, they go
	 * through getWritableDatabase instead.
	 */
	private SQLiteDatabase myDataBase;
	/**
	 * Needed for the asset manager in copyDataBase.
	 */
	private final Context myContext;

	/**
	 * Konstruktor
	 * 
	 * @param context
	 */
	public DataBaseHelper(Context context) {
		// Version 1 with the empty onCreate and onUpgrade means the helper itself never builds or
		// migrates the schema; createDataBase does that work.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// DB_PATH is static, so each construction resets it for every instance of the class.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {
		// A file that opens read-only counts as present; if it does not open, the asset copy path
		// runs instead.
		boolean dbExist = checkDataBase();
		if (dbExist) {
			// database already exists: ensure tables, columns and settings
			createTableSpielplan();
			createTableNachrichten();
			AddColumespUrlToSpielplan();
			AddColumespRundeToSpielplan();
			AddColumesNachrichtText();

			// Each count-then-insert pair adds a setting row only when its name is missing,
			// because the set methods only update existing rows and would write nothing otherwise.
			// Text settings start as an empty string and switches as "0" or "1". Running
			// createDataBase again adds no duplicates.
			if (getMySaisonCount() == 0) {
				insertSetting("MySaison", "");
			}
			if (getMyAltersklasseCount() == 0) {
				insertSetting("MyAltersklasse", "");
			}
			if (getSpielberichtUrlCount() == 0) {
				insertSetting("SpielberichtUrl", "");
			}
			if (getMyUrlCount() == 0) {
				insertSetting("MyUrl", "");
			}
			if (getMySpHrUrlCount() == 0) {
				insertSetting("MySpHrUrl", "");
			}
			if (getMySpRrUrlCount() == 0) {
				insertSetting("MySpRrUrl", "");
			}
			if (getMyStaffelnameCount() == 0) {
				insertSetting("MyStaffelname", "");
			}
			if (getMySpZellenCount() == 0) {
				insertSetting("MySpZellen", "");
			}
			if (getVereinUrlCount() == 0) {
				insertSetting("VereinUrl", "");
			}
			if (getFilterCount() == 0) {
				insertSetting("filter", "0");
			}
			if (getBenachrichtigungCount() == 0) {
				insertSetting("Benachrichtigung", "1");
			}
			if (getVibrationCount() == 0) {
				insertSetting("Vibration", "1");
			}
			if (getLEDCount() == 0) {
				insertSetting("LED", "1");
			}

			if (getMyVereinNameCount() == 0) {
				insertSetting("MyVereinName", "");
			}
			if (getMyVereinUrlCount() == 0) {
				insertSetting("MyVereinUrl", "");
			}
			if (getNurMeinVereinCount() == 0) {
				insertSetting("NurMeinVerein", "0");
			}
			if (getSpielberichtOnlineCount() == 0) {
				insertSetting("SpielberichtOnline", "1");
			}
			if (getHandyIdCount() == 0) {
				insertSetting("HandyId", "0");
			}
			if (getSpielverlegungCount() == 0) {
				insertSetting("Spielverlegung", "1");
			}

		} else {
			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();
			// On this path none of the table, column or setting steps above run, so a freshly
			// copied file gets them only on the next createDataBase call.
			this.close();

			// getReadableDatabase above creates the empty database file in the app's database
			// directory, which the copy then overwrites byte for byte once the helper has closed it.
			// An IOException is rethrown as an Error, so a failed copy ends the app instead of
			// returning to the caller.
			try {
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		// Any SQLiteException, whether the file is missing or cannot be opened, leaves checkDB
		// null. The database then counts as absent and createDataBase copies over it.
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			// Without the create flag, openDatabase fails for a missing file instead of creating
			// one, so the check itself never makes a file.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// database doesn't exist yet.
		}
		if (checkDB != null) {
			// The handle only proves that the file opens, so it is closed at once.
			checkDB.close();
		}
		return checkDB == null ? false : true;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop. Each pass writes only the bytes
		// actually read, at most 1024.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Opens a separate read-write handle kept in myDataBase, which close releases. It is
	 * independent of the handles that getWritableDatabase returns.
	 */
	public void openDataBase() throws SQLException {
		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		// Closes the handle from openDataBase if one was opened, then lets SQLiteOpenHelper close
		// its own.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	/**
	 * Left empty: when createDataBase lets the helper make a new file, the file stays without
	 * tables until copyDataBase overwrites it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Nothing migrates here; schema additions happen in createDataBase through the IF NOT EXISTS
	 * and ALTER TABLE steps.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * String für Datenbank anpassen
	 * 
	 * @param Value
	 * @return String ersetzt ' durch ''
	 * */
	public String toSqlStr(String Value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. Team's
		// becomes Team''s. A null Value throws NullPointerException.
		return Value.replace("'", "''");
	}

	// -----------------------------------------------------------------------------

	/**
	 * Liste aller Favoriten zurückgeben (sortiert nach Name)
	 * 
	 * @return List<myFavorit>
	 * */
	public List<myFavorit> getAllFavorit() {
		List<myFavorit> FavoritList = new ArrayList<myFavorit>();
		// Sorting by Name means the list order follows names, not insertion order.
		String selectQuery = "SELECT  * FROM favorit ORDER BY Name ASC";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// An empty table gives an empty list, because moveToFirst returns false and the loop never
		// runs.
		if (cursor.moveToFirst()) {
			do {
				myFavorit favorit = new myFavorit();
				// ID is read as text and parsed, so a NULL or non-numeric ID throws
				// NumberFormatException.
				favorit.setID(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ID"))));
				favorit.setName(cursor.getString(cursor.getColumnIndex("Name")));
				favorit.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				favorit.setStaffelName(cursor.getString(cursor.getColumnIndex("staffelname")));
				favorit.setSpZellen(cursor.getInt(cursor.getColumnIndex("SpZellen")));
				FavoritList.add(favorit);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return FavoritList;
	}

	/**
	 * ---delete a Eintrag---
	 * */
	public void deleteFavorit(int ID) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The ID is written as a quoted literal into the WHERE clause. An ID that matches no row
		// deletes nothing.
		db.delete("favorit", "ID='" + ID + "'", null);
		db.close();
	}

	/** alle Favoriten löschen **/
	public void deleteAllFavorit() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null WHERE clause deletes every favorit row.
		db.delete("favorit", null, null);
		db.close();
	}

	/**
	 * Alle Spiele aus Spielplan löschen (für Mannschaft fName)
	 * 
	 * @param fName
	 */
	public void deleteSpielplanFavorit(String fName) {
		SQLiteDatabase db = this.getWritableDatabase();
		// fName is embedded in a quoted literal, hence toSqlStr. Every game stored for that team
		// name is removed.
		db.delete("Spielplan", "fName='" + toSqlStr(fName) + "'", null);
		db.close();
	}

	/**
	 * Alle Spielpläne löschen
	 */
	public void deleteAlleSpielplaene() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes the games of all teams at once.
		db.delete("Spielplan", null, null);
		db.close();
	}

	/**
	 * Methode zum Einfügen eines neuen Spiels (Ergebnis) in Tabelle Spielplan
	 * 
	 * @param Datum
	 * @param fName
	 * @param Heim
	 * @param Gast
	 * @param Ergebnis
	 * @param spUrl
	 * @param Runde
	 */
	public void insertSpieltag(String Datum, String fName, String Heim, String Gast, String Ergebnis, String spUrl,
			String Runde) {

		// Always adds a new row without checking for an existing game; updateSpieltagErgebnis is
		// the path that avoids duplicates. The Runde column exists only after
		// AddColumespRundeToSpielplan has run.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues newCon = new ContentValues();

		newCon.put("fName", fName);
		newCon.put("Datum", Datum);
		newCon.put("Heim", Heim);
		newCon.put("Gast", Gast);
		newCon.put("Ergebnis", Ergebnis);
		newCon.put("spUrl", spUrl);
		newCon.put("Runde", Runde);

		// Insert
		db.insert("Spielplan", null, newCon);
		db.close();
	}

	/**
	 * Methode zum Einfügen eines Spiels (Ergebnis) in Tabelle Spielplan da ...
	 * 1. gab es noch kein Ergebnis ODER 2. wurde Ergebnis nachträglich geändert
	 * 
	 * @param Datum
	 * @param fName
	 * @param Heim
	 * @param Gast
	 * @param Ergebnis
	 * @param spUrl
	 * @param Runde
	 */
	public void updateSpieltagErgebnis(String Datum, String fName, String Heim, String Gast, String Ergebnis,
			String spUrl, String Runde) {
		// prüfen ob Spielplan schon hat:
		String count = getSpieltagErgebnisCount(fName, Heim, Gast, Runde);
		// getSpieltagErgebnisCount returns only "0" or "1", so this test means at least one
		// matching row exists. The lookup and the write below are separate database sessions with
		// no transaction around them.
		if (count.contains("1")) {
			// update
			SQLiteDatabase db = this.getWritableDatabase();
			// The key is fName, Heim, Gast and Runde, while Ergebnis, Datum and spUrl are
			// overwritten. Every row with that key is updated, so duplicate rows stay in step.
			String sql = "update Spielplan set Ergebnis = ?, Datum=?, spUrl=? where fName=? AND Heim=? AND Gast=? AND Runde=?";

			// Placeholders bind in order: the three new values first, then the four key parts.
			db.execSQL(sql, new Object[] { Ergebnis, Datum, spUrl, fName, Heim, Gast, Runde });
			db.close();
		} else {
			insertSpieltag(Datum, fName, Heim, Gast, Ergebnis, spUrl, Runde);
		}
	}

	/**
	 * Anzahl der Ergebnissen zurückgeben
	 * 
	 * @param fName
	 * @param Heim
	 * @param Gast
	 * @param Runde
	 * @return String ("1"=Eintrag in DB vorhanden,"0"=kein Eintrag vorhanden)
	 */
	public String getSpieltagErgebnisCount(String fName, String Heim, String Gast, String Runde) {
		// Bound arguments are used, so team names need no escaping here, unlike getSpielplanCount.
		String selectQuery = "SELECT  * FROM Spielplan where fName=? AND Heim=? AND Gast=? AND Runde=?";

		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { fName, Heim, Gast, Runde });
		// Collapses the row count to "0" or "1": three matching rows also give "1".
		if (cursor.getCount() == 0) {
			ergebnis = "0";
		} else {
			ergebnis = "1";
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	/**
	 * Aktuelles Ergebnis zurückgeben
	 * 
	 * @param fName
	 * @param Heim
	 * @param Gast
	 * @param Runde
	 * @return String "0:0" Ergebnis
	 */
	public String getSpieltagErgebnis(String fName, String Heim, String Gast, String Runde) {
		String selectQuery = "SELECT  * FROM Spielplan where fName=? AND Heim=? AND Gast=? AND Runde=?";

		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { fName, Heim, Gast, Runde });

		// With no row the result is "0", which a caller cannot tell apart from a stored result of
		// "0". Otherwise it is the first row's Ergebnis, which may be null.
		if (cursor.getCount() == 0) {
			ergebnis = "0";
		} else {
			if (cursor.moveToFirst()) {
				ergebnis = cursor.getString(cursor.getColumnIndex("Ergebnis"));
			}
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	/**
	 * urL ZU Spieltag für in Spielplan-Tabelle zurückgeben
	 * 
	 * @param fName
	 * @param Heim
	 * @param Gast
	 * @param Runde
	 * @return String Spiel-url
	 */
	public String getSpieltagErgebnisUrl(String fName, String Heim, String Gast, String Runde) {
		String selectQuery = "SELECT  * FROM Spielplan where fName=? AND Heim=? AND Gast=? AND Runde=?";

		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { fName, Heim, Gast, Runde });

		// No matching game gives an empty string; otherwise it is the first row's spUrl.
		if (cursor.getCount() == 0) {
			ergebnis = "";
		} else {
			if (cursor.moveToFirst()) {
				ergebnis = cursor.getString(cursor.getColumnIndex("spUrl"));
			}
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	/**
	 * Datum zum Spieltag in Spielplan-Tabelle zurückgeben
	 * 
	 * @param fName
	 * @param Heim
	 * @param Gast
	 * @param Runde
	 * @return String Datum
	 */
	public String getSpieltagDatum(String fName, String Heim, String Gast, String Runde) {
		String selectQuery = "SELECT  * FROM Spielplan where fName=? AND Heim=? AND Gast=? AND Runde=?";

		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { fName, Heim, Gast, Runde });

		// No matching game gives an empty string; otherwise it is the Datum text of the first
		// matching row.
		if (cursor.getCount() == 0) {
			ergebnis = "";
		} else {
			if (cursor.moveToFirst()) {
				ergebnis = cursor.getString(cursor.getColumnIndex("Datum"));
			}
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	/**
	 * Anzahl an Spielen für Mannschaft fName zurückgeben
	 * 
	 * @param fName
	 * @return Anzahl (int)
	 */
	public int getSpielplanCount(String fName) {
		// Builds the query by hand with toSqlStr and returns the number of rows stored for the
		// team, 0 when there are none.
		String selectQuery = "SELECT * FROM Spielplan where fName='" + toSqlStr(fName) + "'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}

	// -----------------------------------------------------------------------------

	public void insertSetting(String name, String value) {

		// No duplicate check: a second call with the same name adds another row. After that, the
		// get methods read the first row and the set methods update all of them. createDataBase
		// guards each call with the matching count method.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues newCon = new ContentValues();

		newCon.put("name", name);
		newCon.put("value", value);

		// Insert
		db.insert("mysetting", null, newCon);
		db.close();

	}

	/**
	 * Spiel-URL als neue Spalte in Spielplan einfügen
	 */
	public void AddColumespUrlToSpielplan() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Throws SQLException when the column already exists or the table is missing. The
			// exception is ignored, so repeated calls change nothing.
			db.execSQL("ALTER TABLE Spielplan ADD COLUMN spUrl TEXT");
		} catch (SQLException mSQLException) {
			return;
		}
	}

	/**
	 * Spiel-Nachricht als neue Spalte in Nachrichten einfügen
	 */
	public void AddColumesNachrichtText() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Same pattern for Nachrichten: an existing NachrichtText column makes the ALTER
			// throw, which is ignored.
			db.execSQL("ALTER TABLE Nachrichten ADD COLUMN NachrichtText TEXT");
		} catch (SQLException mSQLException) {
			return;
		}
	}

	/**
	 * Runde als neue Spalte in Spielplan einfügen
	 */
	public void AddColumespRundeToSpielplan() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Adds Runde, which the CREATE in createTableSpielplan lacks; an existing column makes
			// the ALTER throw, which is ignored.
			db.execSQL("ALTER TABLE Spielplan ADD COLUMN Runde TEXT");
		} catch (SQLException mSQLException) {
			return;
		}
	}

	public boolean createTableSpielplan() {
		SQLiteDatabase db = this.getWritableDatabase();
		// The column list has no Runde, so a freshly created table depends on
		// AddColumespRundeToSpielplan. spUrl is already included, which makes
		// AddColumespUrlToSpielplan a no-op for such a table.
		String sqlDataStore = "CREATE TABLE IF NOT EXISTS Spielplan " + "(" + "ID" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "fName TEXT,"
				+ "Heim TEXT," + "Gast TEXT," + "Ergebnis TEXT," + "Datum TEXT," + "spUrl TEXT" + ")";
		db.execSQL(sqlDataStore);
		db.close();
		// Returns true whenever execSQL did not throw.
		return true;
	}
	
	public boolean createTableNachrichten() {
		SQLiteDatabase db = this.getWritableDatabase();
		// No NachrichtText column here; AddColumesNachrichtText adds it afterwards.
		String sqlDataStore = "CREATE TABLE IF NOT EXISTS Nachrichten " + "(" + "ID" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "spUrl TEXT,"
				+ "Heim TEXT," + "Gast TEXT," + "Ergebnis TEXT," + "Datum TEXT" + ")";
		db.execSQL(sqlDataStore);
		db.close();
		return true;
	}
	
	/**
	 * Nachricht einfügen
	 * 
	 * @param Datum
	 * @param spUrl
	 * @param Heim
	 * @param Gast
	 * @param Ergebnis
	 * @param NachrichtText
	 */
	public void insertNachricht(String Datum, String spUrl,String Heim,String Gast,String Ergebnis, String NachrichtText) {

		// Datum is stored as text and later parsed by ConvertToDate in getAllNachrichten, so it
		// must be in the Date.toString() layout to be read back as that date.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues newCon = new ContentValues();

		
		newCon.put("spUrl", spUrl);
		newCon.put("Datum", Datum);
		newCon.put("Heim", Heim);
		newCon.put("Gast", Gast);
		newCon.put("Ergebnis", Ergebnis);
		newCon.put("NachrichtText", NachrichtText);

		// Insert
		db.insert("Nachrichten", null, newCon);
		db.close();
	}
	
	/**
	 * Alle Nachrichten löschen 
	 * 
	 */
	public void deleteNachrichten() {
			SQLiteDatabase db = this.getWritableDatabase();
			// SQLiteDatabase.delete treats an empty WHERE string like null, so every message is
			// removed.
			db.delete("Nachrichten", "", null);
			db.close();
	}
	
	/**
	 * Liste aller Nachrichten zurückgeben (sortiert nach ID)
	 * 
	 * @return List<myNachricht>
	 * */
	public List<myNachricht> getAllNachrichten() {
		List<myNachricht> NachrichtenList = new ArrayList<myNachricht>();
		// Ascending ID gives insertion order for the autoincrement key.
		String selectQuery = "SELECT  * FROM Nachrichten ORDER BY ID ASC";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				myNachricht Spieltag = new myNachricht();
				String strDatum = cursor.getString(cursor.getColumnIndex("Datum"));
				// A Datum that matches the layout in token count but fails to parse comes back as
				// the current time from ConvertToDate.
				Date myDate = ConvertToDate(strDatum);
				Spieltag.set_Datum(myDate);
				
				Spieltag.set_Heimmannschaft(cursor.getString(cursor.getColumnIndex("Heim")));
				Spieltag.set_Gastmannschaft(cursor.getString(cursor.getColumnIndex("Gast")));
				Spieltag.set_SpieleErgebnis(cursor.getString(cursor.getColumnIndex("Ergebnis")));
				
				Spieltag.set_URLSpielErgebnis(cursor.getString(cursor.getColumnIndex("spUrl")));
				// NachrichtText must exist as a column, which AddColumesNachrichtText ensures.
				Spieltag.set_Nachricht(cursor.getString(cursor.getColumnIndex("NachrichtText")));
				NachrichtenList.add(Spieltag);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return NachrichtenList;
	}
			
	// Date.toString()-Format ohne Zeitzone parsen, bei Fehler aktuelles Datum
	private Date ConvertToDate(String dateString){
       // Expects the six space-separated tokens of Date.toString(): weekday, month, day, time,
       // zone, year.
       Date convertedDate = new Date();
       String[] lidate = dateString.split(" ");
       String strDay;
       
       // Parsing the day drops a leading zero, so a day token 07 becomes 7, which fits the single
       // d in the pattern. A non-numeric day throws NumberFormatException, which is not caught
       // here.
       Integer intDay = Integer.parseInt(lidate[2]);
       strDay = intDay.toString();
       // Token 4, the zone, is left out, so the text is read in the default time zone of the
       // SimpleDateFormat. Fewer than six tokens throw ArrayIndexOutOfBoundsException.
       String strDate = lidate[0]+" "+lidate[1]+" "+strDay+" "+lidate[3]+" "+lidate[5];
       
       // Locale.ENGLISH is used because Date.toString writes English weekday and month names.
       SimpleDateFormat format =new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy",Locale.ENGLISH);
       try {
            convertedDate= format.parse(strDate);
            
            } catch (ParseException e) { 
            		
                         // Only a ParseException reaches this fallback, which returns the current
                         // time.
                         convertedDate= new Date();
            }
       return convertedDate;
}

	/**
	 * Updates the value of the row named MySaison. With no such row nothing is written, and every
	 * row with that name is changed. The set methods below follow the same pattern with their own
	 * setting names.
	 */
	public void setMySaison(String MySaison) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "MySaison";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", MySaison);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	public void setMyAltersklasse(String MyAltersklasse) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "MyAltersklasse";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", MyAltersklasse);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	public void setMyUrl(String MyUrl) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "MyUrl";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", MyUrl);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	public void setMySpHrUrl(String MySpHrUrl) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "MySpHrUrl";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", MySpHrUrl);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	public void setMySpRrUrl(String MySpRrUrl) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "MySpRrUrl";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", MySpRrUrl);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	public void setMyStaffelname(String MyStaffelname) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "MyStaffelname";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", MyStaffelname);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	public void setMySpZellen(String MySpZellen) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "MySpZellen";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", MySpZellen);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	public void setVereinUrl(String VereinUrl) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "VereinUrl";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", VereinUrl);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	public void setSpielberichtUrl(String SpielberichtUrl) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "SpielberichtUrl";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", SpielberichtUrl);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	/**
	 * The name is lowercase filter, matching the row that createDataBase seeds with "0".
	 */
	public void setFilter(String Filter) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "filter";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", Filter);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}
	
	public void setBenachrichtigung(String Benachrichtigung) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "Benachrichtigung";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", Benachrichtigung);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}
	
	public void setVibration(String Vibration) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "Vibration";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", Vibration);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}
	
	public void setLED(String LED) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "LED";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", LED);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}
	
	public void setSpielverlegung(String Spielverlegung) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "Spielverlegung";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", Spielverlegung);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}
	
	/**
	 * createDataBase seeds this setting with "0"; like the others it is stored as text.
	 */
	public void setHandyId(String HandyId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "HandyId";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", HandyId);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}
	
	public void setNurMeinVerein(String NurMeinVerein) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "NurMeinVerein";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", NurMeinVerein);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}
	
	public void setSpielberichtOnline(String SpielberichtOnline) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "SpielberichtOnline";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", SpielberichtOnline);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}
	
	public void setMyVereinName(String MyVereinName) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "MyVereinName";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", MyVereinName);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}
	
	public void setMyVereinUrl(String MyVereinUrl) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "MyVereinUrl";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", MyVereinUrl);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	// -----------------------------------------------------------------------------
	public int getMySaisonCount() {
		// Counts the rows named MySaison; createDataBase inserts a default when this is 0. The
		// count methods below do the same for their own names.
		String selectQuery = "SELECT  * FROM mysetting where name='MySaison'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}

	public int getMyAltersklasseCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='MyAltersklasse'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}

	public int getSpielberichtUrlCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='SpielberichtUrl'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}

	public int getMyUrlCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='MyUrl'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}

	public int getMySpHrUrlCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='MySpHrUrl'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}

	public int getMySpRrUrlCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='MySpRrUrl'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}

	public int getMyStaffelnameCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='MyStaffelname'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}

	public int getMySpZellenCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='MySpZellen'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}

	public int getVereinUrlCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='VereinUrl'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}

	public int getFilterCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='filter'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}
	
	public int getMyVereinNameCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='MyVereinName'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}
	
	public int getMyVereinUrlCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='MyVereinUrl'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}
		
	public int getBenachrichtigungCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='Benachrichtigung'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}
	
	public int getVibrationCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='Vibration'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}
	
	public int getLEDCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='LED'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;
	}
	
	/**
	 * Returns the raw row count, so more than one row with the same name shows up as a value above
	 * 1.
	 */
	public int getSpielverlegungCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='Spielverlegung'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;		
	}
	
	public int getNurMeinVereinCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='NurMeinVerein'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;		
	}
	
	public int getSpielberichtOnlineCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='SpielberichtOnline'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;		
	}
	
	public int getHandyIdCount() {
		String selectQuery = "SELECT  * FROM mysetting where name='HandyId'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ergebnis = cursor.getCount();
		cursor.close();
		db.close();
		return ergebnis;		
	}

	// -------------------------------------------------------------------------------
	public String getMySaison() {
		// Returns the value of the first row named MySaison, an empty string when no row exists,
		// or null when the stored value is NULL. The get methods below work the same way for their
		// own names.
		String selectQuery = "SELECT  * FROM mysetting where name='MySaison'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	public String getMyAltersklasse() {
		String selectQuery = "SELECT  * FROM mysetting where name='MyAltersklasse'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	public String getMyUrl() {
		String selectQuery = "SELECT  * FROM mysetting where name='MyUrl'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	public String getMySpHrUrl() {
		String selectQuery = "SELECT  * FROM mysetting where name='MySpHrUrl'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	public String getMySpRrUrl() {
		String selectQuery = "SELECT  * FROM mysetting where name='MySpRrUrl'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	public String getMyStaffelname() {
		String selectQuery = "SELECT  * FROM mysetting where name='MyStaffelname'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	public String getMySpZellen() {
		String selectQuery = "SELECT  * FROM mysetting where name='MySpZellen'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	public String getVereinUrl() {
		String selectQuery = "SELECT  * FROM mysetting where name='VereinUrl'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	public String getSpielberichtUrl() {
		String selectQuery = "SELECT  * FROM mysetting where name='SpielberichtUrl'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	/**
	 * Returns text; createDataBase seeds "0", so callers receive a digit string, not a number.
	 */
	public String getFilter() {
		String selectQuery = "SELECT  * FROM mysetting where name='filter'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}
	
	public String getBenachrichtigung() {
		String selectQuery = "SELECT  * FROM mysetting where name='Benachrichtigung'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}
	
	public String getVibration() {
		String selectQuery = "SELECT  * FROM mysetting where name='Vibration'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}
	
	public String getLED() {
		String selectQuery = "SELECT  * FROM mysetting where name='LED'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}
	
	public String getSpielverlegung() {
		String selectQuery = "SELECT  * FROM mysetting where name='Spielverlegung'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}
	
	/**
	 * Reads the row that createDataBase seeds with "0".
	 */
	public String getHandyId () {
		String selectQuery = "SELECT  * FROM mysetting where name='HandyId'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;	
	} 

	public String getNurMeinVerein () {
		String selectQuery = "SELECT  * FROM mysetting where name='NurMeinVerein'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;	
	}
	
	public String getSpielberichtOnline () {
		String selectQuery = "SELECT  * FROM mysetting where name='SpielberichtOnline'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;	
	}
	
	public String getMyVereinName () {
		String selectQuery = "SELECT  * FROM mysetting where name='MyVereinName'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;	
	}

	public String getMyVereinUrl () {
		String selectQuery = "SELECT  * FROM mysetting where name='MyVereinUrl'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;	
	}
	   
	// Einstellungen für Wettbewerbssuche
	/**
	 * saison in Settings speichern (setzen)
	 * 
	 * @param Saison
	 */
	public void setSaison(String Saison) {
		// Writes the search setting saison, which createDataBase does not seed, so the update has
		// an effect only if a saison row is already in mysetting. The lowercase name is a row
		// separate from MySaison.
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "saison";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", Saison);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	/**
	 * verband in Settings speichern (setzen)
	 * 
	 * @param Verband
	 */
	public void setVerband(String Verband) {
		// Same update-only pattern for the verband row.
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "verband";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", Verband);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	/**
	 * bezirk in Settings speichern (setzen)
	 * 
	 * @param Bezirk
	 */
	public void setBezirk(String Bezirk) {
		// Same update-only pattern for the bezirk row.
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "bezirk";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", Bezirk);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	/**
	 * kreis in Settings speichern (setzen)
	 * 
	 * @param Kreis
	 */
	public void setKreis(String Kreis) {
		// Same update-only pattern for the kreis row.
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "kreis";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", Kreis);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	/**
	 * altersklasse in Settings speichern (setzen)
	 * 
	 * @param Altersklasse
	 */
	public void setAltersklasse(String Altersklasse) {
		// Writes the lowercase altersklasse row, which is separate from MyAltersklasse.
		SQLiteDatabase db = this.getWritableDatabase();
		String where = "name=?";
		String Setting = "altersklasse";
		ContentValues initialValues = new ContentValues();
		initialValues.put("value", Altersklasse);
		db.update("mysetting", initialValues, where, new String[] { Setting });
		db.close();
	}

	/**
	 * saison aus Settings lesen (getten)
	 * 
	 * @return String Saison
	 */
	public String getSaison() {
		// Reads the lowercase saison row, distinct from MySaison; it gives an empty string when
		// the row is missing.
		String selectQuery = "SELECT  * FROM mysetting where name='saison'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	/**
	 * verband aus Settings lesen (getten)
	 * 
	 * @return String verband
	 */
	public String getVerband() {
		// Same lookup for the verband row; it gives an empty string when the row is missing.
		String selectQuery = "SELECT  * FROM mysetting where name='verband'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	/**
	 * bezirk aus Settings lesen (getten)
	 * 
	 * @return String bezirk
	 */
	public String getBezirk() {
		String selectQuery = "SELECT  * FROM mysetting where name='bezirk'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	/**
	 * kreis aus Settings lesen (getten)
	 * 
	 * @return String kreis
	 */
	public String getKreis() {
		String selectQuery = "SELECT  * FROM mysetting where name='kreis'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	/**
	 * altersklasse aus Settings lesen (getten)
	 * 
	 * @return String altersklasse
	 */
	public String getAltersklasse() {
		// Reads the lowercase altersklasse row, not the MyAltersklasse one.
		String selectQuery = "SELECT  * FROM mysetting where name='altersklasse'";
		String ergebnis = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			ergebnis = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();
		db.close();
		return ergebnis;
	}

	/**
	 * speichert Favoriten
	 * 
	 * @param Name
	 * @param URL
	 * @param SpZelle
	 * @param StaffelName
	 */
	public void saveFavorit(String Name, String URL, int SpZelle, String StaffelName) {
		// Starts at 1 for an empty table; otherwise it is one more than the highest ID, e.g. a
		// highest ID of 4 gives 5.
		int id = 1;

		SQLiteDatabase db2 = this.getWritableDatabase();
		String query = "SELECT ID from favorit order by ID DESC limit 1";
		// Ordering by ID descending and taking one row yields the current maximum ID.
		Cursor c = db2.rawQuery(query, null);
		if (c != null && c.moveToFirst())
			id = Integer.parseInt(c.getString(c.getColumnIndex("ID"))) + 1;

		String putQuery = "INSERT INTO favorit (ID, Name, url, SpZellen , staffelname) VALUES ('" + id + "', '"
				+ toSqlStr(Name)
				+ "', '" + toSqlStr(URL) + "', " + SpZelle + ", '" + toSqlStr(StaffelName) + "')";

		SQLiteDatabase db = this.getWritableDatabase();
		db.rawQuery(putQuery, null).close();

		// insert binds ContentValues, so Name, URL and StaffelName go in here without toSqlStr.
		ContentValues initialValues = new ContentValues();
		initialValues.put("ID", id);
		initialValues.put("Name", Name);
		initialValues.put("url", URL);
		initialValues.put("SpZellen", SpZelle);
		initialValues.put("staffelname", StaffelName);

		// Insert
		db.insert("favorit", null, initialValues);

		// The cursor from the ID lookup stays open until here.
		c.close();
		db.close();
	}
}
