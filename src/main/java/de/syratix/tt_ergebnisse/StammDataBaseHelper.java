/*
 * Keeps a prebuilt SQLite database of leagues and clubs, shipped as the asset staffeln.db, in the
 * app's database folder and answers lookups on it. createDataBase copies the asset there on first
 * run, or again when the version text in the info table does not contain the expected version set
 * through set_SVersion, so set_SVersion must be called first. The staffel queries form a
 * drill-down: getSaison, then getVerband, getBezirk, getKreis and getAltersklasse, each taking the
 * values chosen before it, and finally getStaffeln for the matching rows. getVereine searches
 * clubs by name. Every query opens the database through the helper and closes it again before
 * returning.
 */
package de.syratix.tt_ergebnisse;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StammDataBaseHelper extends SQLiteOpenHelper
{
	/**
	 * copyDataBase writes to this path and checkDataBase opens it, while the SQLiteOpenHelper calls
	 * open DB_NAME in the app's database folder; the constructor takes the path from there, so
	 * both name the same file.
	 */
	private static String DB_PATH = "/data/data/de.syratix.tt_ergebnisse/databases/";
	private static String DB_NAME = "staffeln.db";
	/**
	 * Set only by openDataBase; close() closes it if it was opened.
	 */
	private SQLiteDatabase myDataBase;
	private final Context myContext;
	/**
	 * Expected version text; createDataBase tests whether the stored version contains it, so it
	 * must be set before that call.
	 */
	private String _SVersion;
	/**
	 * Set by createDataBase: true after a first copy or a version match, false when an existing
	 * file was replaced by a fresh copy.
	 */
	private boolean _isAktuell;
	
	DataBaseHelper myDbHelper;
	
	public String get_SVersion() {
		return _SVersion;
	}
	public void set_SVersion(String _SVersion) {
		this._SVersion = _SVersion;
	}
	public void set_isAktuell(boolean aktuell) {
		this._isAktuell = aktuell;
	}
	public boolean is_isAktuell() {
		return _isAktuell;
	}
	/**
	 * Constructor Takes and keeps a reference
	 * of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public StammDataBaseHelper(Context context)
	{
		// Version 1 is passed and never changes, so the helper never calls onUpgrade; a newer
		// schema arrives only by copying the asset again.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// DB_PATH is static, so every new helper rewrites it, and the value is shared by all
		// instances.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}	

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException
	{
		// Counts as existing only if SQLite can open the file read-only.
		boolean dbExist = checkDataBase();
		String vers;
		
		if(dbExist)
		{
			// database already exists - recopy it if the version is outdated
			createTableInfo();
			// createTableInfo runs first, so this query cannot fail on a file that has no info
			// table; a missing version row yields "0".
			vers = getVersionsInfo();
			// contains is a substring test, not equality: a stored "12" contains an expected "2",
			// so no copy is made in that case.
			if (false == vers.contains(get_SVersion()))
			{
				try
				{
					set_isAktuell(false);
					// Overwrites the existing file byte for byte with the asset.
					copyDataBase();
				
				}catch (IOException e)
				{
					// The IOException is rethrown as an unchecked Error, so a caller that catches
					// only the declared IOException will not catch this.
					throw new Error("Error copying database");
				}
			}
			else
			{
				set_isAktuell(true);
			}
		}
		else
		{
			//By calling this method and empty database will be created into the default system path
			//of your application so we are gonna be able to overwrite that database with our database.
			this.getReadableDatabase();
			// getReadableDatabase creates the databases folder and an empty file at the path;
			// closing releases the handle before copyDataBase writes over the file.
			this.close();
			try
			{
				copyDataBase();
				// A fresh copy matches the asset, so the flag is true without a version check.
				set_isAktuell(true);
			}catch (IOException e)
			{
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase()
	{
		// Stays null if opening throws, which is what the return value tests.
		SQLiteDatabase checkDB = null;
		try
		{
			String myPath = DB_PATH + DB_NAME;
			// Any SQLiteException, whether for a missing file or an unreadable one, is treated as
			// "does not exist" and leads to a new copy.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}catch(SQLiteException e)
		{
			//database does't exist yet.
		}
		if(checkDB != null)
		{
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}
	/**
	 * Copies your database from your local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException
	{
		//Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;
		//Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, which stops the loop; only the bytes actually
		// read are written.
		while ((length = myInput.read(buffer))>0)
		{
			myOutput.write(buffer, 0, length);
		}
		//Close the streams
		myOutput.flush();
		// Flushed, then closed, so all buffered bytes reach the file before the streams are
		// released.
		myOutput.close();
		myInput.close();
	}
	 public void openDataBase() throws SQLException
	 {
	    	//Open the database
	        String myPath = DB_PATH + DB_NAME;
	    	// Opened read-write and kept in myDataBase until close().
	    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

	 }

	@Override
	public synchronized void close()
	{
	    	    // myDataBase is null unless openDataBase was called, so the check keeps close()
	    	    // usable in either case.
	    	    if(myDataBase != null)
	    		    myDataBase.close();

	    	    super.close();

	}

	/**
	 * Left empty because the tables come from the copied asset, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	/**
	 * Never reached while the version passed to the superclass stays 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	public String getVersionsInfo() 
	{

        // info holds name/value pairs; only the row named version is read.
        String selectQuery = "SELECT  * FROM info where name='version'";
    	String ergebnis = "0";

        // Opened through the helper and closed at the end, like every query here; the next call
        // opens it again.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst())
        {
            // Only the first matching row is used.
            ergebnis = cursor.getString(cursor.getColumnIndex("value"));
        }
        cursor.close();
        db.close();
        return ergebnis;
	}
	
	/**
	 * IF NOT EXISTS leaves an existing table and its rows untouched; the method returns true in
	 * every case that does not throw.
	 */
	public boolean createTableInfo()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String sqlDataStore = "CREATE TABLE IF NOT EXISTS info (name TEXT,value TEXT)";
        db.execSQL(sqlDataStore);
        db.close();
        return true;
    }
	
	
	 public List<myVerein> getVereine(String Name) 
	 {
	        List<myVerein> myVereine = new ArrayList<myVerein>();
	        // Rows come back sorted by name.
	        String selectQuery = "SELECT  * FROM verein where upper(name) like ? ORDER BY name asc";

	        SQLiteDatabase db = getWritableDatabase();
	        // Name is wrapped in % on both sides, so any name containing it matches; a null Name
	        // is concatenated as the text "null".
	        Cursor cursor = db.rawQuery(selectQuery, new String[] { "%" + Name + "%" });

	        if (cursor.moveToFirst())
	        {
	            do 
	            {
	            	// One myVerein per row, filled from the name, url, nummer and verband columns.
	            	myVerein verein = new myVerein();
	            	verein.set_Vereinsname(cursor.getString(cursor.getColumnIndex("name")));
	            	verein.set_url(cursor.getString(cursor.getColumnIndex("url")));
	            	verein.set_Vereinsnummer(cursor.getString(cursor.getColumnIndex("nummer")));
	            	verein.set_verband(cursor.getString(cursor.getColumnIndex("verband")));
	            	myVereine.add(verein);
	            } 
	            while (cursor.moveToNext());
	        }
	        cursor.close();
	        db.close();
	        return myVereine;
	    }

	 
	 public List<myCategory> getSaison() 
		{
		    List<myCategory> mycategoryList = new ArrayList<myCategory>();
	        
	        // GROUP BY yields one row per distinct saison; there is no ORDER BY, so the order is
	        // left to SQLite.
	        String selectQuery = "SELECT  saison FROM staffel Group by saison";

	        SQLiteDatabase db = getWritableDatabase();
	        Cursor cursor = db.rawQuery(selectQuery, null);

	        // looping through all rows and adding to list
	        if (cursor.moveToFirst()) 
	        {
	            do {
	            	myCategory subcategory = new myCategory();
		            subcategory.setCategory(cursor.getString(cursor.getColumnIndex("saison")));
		            // The count is the 0-based cursor row, not the index in the list, so it skips
		            // numbers when a row is dropped: rows A, a, B give A with 0 and B with 2.
		            subcategory.setCount(cursor.getPosition());
		            // Set when an entry already in the list is equal ignoring case; the loop still
		            // runs to the end of the list.
		            Boolean contain = false;
		            // prüfen ob diese Kategorie in der ArrayList schon existiert
		            for (myCategory subCategory2 : mycategoryList) 
					{
						String strTest1 = subCategory2.getCategory();
						String strTest2 = subcategory.getCategory();
						if (strTest1.compareToIgnoreCase(strTest2) == 0)
						{
							contain = true;
						}
					}
		            // wenn die Kategorie noch nicht existiert 	 
		            if (!contain )
		            	mycategoryList.add(subcategory);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	        db.close();
	        Log.d("TT-Ergebnisse Stammdaten"," getSaison");
	        return mycategoryList;
		}
	 
	 public List<myCategory> getVerband(String strSaison) 
		{
		    List<myCategory> mycategoryList = new ArrayList<myCategory>();
	        
	        // Distinct verband values for the given season, sorted ascending.
	        String selectQuery = "SELECT  saison, verband FROM staffel where saison=? Group by verband ORDER BY verband asc ";

	        SQLiteDatabase db = getWritableDatabase();
	        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(strSaison) });

	        // looping through all rows and adding to list
	        if (cursor.moveToFirst()) 
	        {
	            do {
	            	myCategory subcategory = new myCategory();
		            subcategory.setCategory(cursor.getString(cursor.getColumnIndex("verband")));
		            subcategory.setCount(cursor.getPosition());
		            Boolean contain = false;
		            // prüfen ob diese Kategorie in der ArrayList schon existiert
		            for (myCategory subCategory2 : mycategoryList) 
					{
						String strTest1 = subCategory2.getCategory();
						String strTest2 = subcategory.getCategory();
						if (strTest1.compareToIgnoreCase(strTest2) == 0)
						{
							contain = true;
						}
					}
		            // wenn die Kategorie noch nicht existiert 	 
		            if (!contain )
		            	mycategoryList.add(subcategory);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	        db.close();
	        Log.d("TT-Ergebnisse Stammdaten"," getVerband");
	        return mycategoryList;
		}
	 
	 public List<myCategory> getBezirk(String strSaison, String strVerband) 
		{
		    List<myCategory> mycategoryList = new ArrayList<myCategory>();
	        
	        String selectQuery = "SELECT  saison, verband, bezirk FROM staffel where saison=? AND verband=? Group by bezirk ORDER BY bezirk asc";

	        SQLiteDatabase db = getWritableDatabase();
	        // String.valueOf on a String argument returns the same text, and "null" for a null
	        // argument.
	        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(strSaison), String.valueOf(strVerband) });

	        // looping through all rows and adding to list
	        if (cursor.moveToFirst()) 
	        {
	            do {
	            	myCategory subcategory = new myCategory();
	            	// A NULL bezirk becomes "", so the NULL and '' groups merge into one entry:
	            	// sorted rows NULL, '' and Nord (NULL sorts first in SQLite) give "" with
	            	// count 0 and Nord with count 2.
	            	String wert="";
		            if (cursor.getString(cursor.getColumnIndex("bezirk")) == null)
		            {
		            	wert = "";
		            }
		            else
		            {
		            	wert= cursor.getString(cursor.getColumnIndex("bezirk"));
		            }
		            subcategory.setCategory(wert);
		            subcategory.setCount(cursor.getPosition());
		            Boolean contain = false;
		            // prüfen ob diese Kategorie in der ArrayList schon existiert
		            for (myCategory subCategory2 : mycategoryList) 
					{
						String strTest1 = subCategory2.getCategory();
						String strTest2 = subcategory.getCategory();
						if (strTest1.compareToIgnoreCase(strTest2) == 0)
						{
							contain = true;
						}
					}
		            // wenn die Kategorie noch nicht existiert 	 
		            if (!contain )
		            	mycategoryList.add(subcategory);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	        db.close();
	        Log.d("TT-Ergebnisse Stammdaten"," getBezirk");
	        return mycategoryList;
		}
	 
	 public List<myCategory> getKreis(String strSaison, String strVerband, String strBezirk) 
		{
		    List<myCategory> mycategoryList = new ArrayList<myCategory>();
	        
	        // The bezirk value is compared with =, so an empty string matches only rows whose
	        // bezirk is '' and not NULL.
	        String selectQuery = "SELECT  saison, verband, bezirk, kreis FROM staffel where saison=? AND verband=? AND bezirk=? Group by kreis ORDER BY kreis asc";

	        SQLiteDatabase db = getWritableDatabase();
	        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(strSaison), String.valueOf(strVerband), String.valueOf(strBezirk) });
	        
	        // looping through all rows and adding to list
	        if (cursor.moveToFirst()) 
	        {
	            do {
	            	myCategory subcategory = new myCategory();
	            	String wert="";
		            if (cursor.getString(cursor.getColumnIndex("kreis")) == null)
		            {
		            	wert = "";
		            }
		            else
		            {
		            	wert= cursor.getString(cursor.getColumnIndex("kreis"));
		            }
		            subcategory.setCategory(wert);
		            subcategory.setCount(cursor.getPosition());
		            Boolean contain = false;
		            // prüfen ob diese Kategorie in der ArrayList schon existiert
		            for (myCategory subCategory2 : mycategoryList) 
					{
						String strTest1 = subCategory2.getCategory();
						String strTest2 = subcategory.getCategory();
						if (strTest1.compareToIgnoreCase(strTest2) == 0)
						{
							contain = true;
						}
					}
		            // wenn die Kategorie noch nicht existiert 	 
					 if (!contain )
					 {
						 mycategoryList.add(subcategory);
					 }
	            } while (cursor.moveToNext());
	        }
	        // With no rows, a single "" entry with count 1 is added, so the list is never empty;
	        // passing that "" to getAltersklasse selects a query that matches a kreis that is NULL
	        // or empty.
	        if (cursor.getCount() == 0)
	        {
	        	myCategory subcategory = new myCategory();
	        	subcategory.setCategory("");
	        	subcategory.setCount(1);
	        	mycategoryList.add(subcategory);
	        }
	        cursor.close();
	        db.close();
	        Log.d("TT-Ergebnisse Stammdaten"," getKreis");
	        return mycategoryList;
		}
	 
	 public List<myCategory> getAltersklasse(String strSaison, String strVerband, String strBezirk, String strKreis) 
		{
		    List<myCategory> mycategoryList = new ArrayList<myCategory>();
		    String selectQuery = "";
		    String[] selectArgs;
	        
	        
	        // Empty strings decide the query shape: a level with no value matches rows where that
	        // column is NULL or ''. A null argument is not handled; length() would throw.
	        if (strKreis.length() == 0 && strBezirk.length() == 0)
	        {
	        	// Both bezirk and kreis empty: only rows with neither set.
	        	selectQuery = "SELECT  saison, verband, bezirk, kreis, altersklasse FROM staffel where saison=? AND verband=? AND (bezirk is null or bezirk='') AND (kreis is null or kreis='') Group by altersklasse ORDER BY altersklasse asc";
	        	selectArgs = new String[] { String.valueOf(strSaison), String.valueOf(strVerband) };
	        }
	        else if (strKreis.length() == 0)
			{	
		        // bezirk given, kreis empty: rows of that bezirk with no kreis.
		        selectQuery = "SELECT  saison, verband, bezirk, kreis, altersklasse FROM staffel where saison=? AND verband=? AND bezirk=? AND (kreis is null or kreis='') Group by altersklasse ORDER BY altersklasse asc";
		        selectArgs = new String[] { String.valueOf(strSaison), String.valueOf(strVerband), strBezirk };
			}
			else
			{
				// kreis given: both must match; with bezirk "" this compares bezirk = '' and does
				// not match NULL.
				selectQuery = "SELECT  saison, verband, bezirk, kreis, altersklasse FROM staffel where saison=? AND verband=? AND bezirk=? AND kreis=? Group by altersklasse ORDER BY altersklasse asc";
				selectArgs = new String[] { String.valueOf(strSaison), String.valueOf(strVerband), strBezirk, strKreis };
			}


	        SQLiteDatabase db = getWritableDatabase();
	        Cursor cursor = db.rawQuery(selectQuery, selectArgs);

	        // looping through all rows and adding to list
	        if (cursor.moveToFirst()) 
	        {
	            do {
	            	myCategory subcategory = new myCategory();
	            	String wert="";
		            if (cursor.getString(cursor.getColumnIndex("altersklasse")) == null)
		            {
		            	wert = "";
		            }
		            else
		            {
		            	wert= cursor.getString(cursor.getColumnIndex("altersklasse"));
		            }
		            subcategory.setCategory(wert);
		            // Same 0-based cursor position as in the other category lists.
		            subcategory.setCount(cursor.getPosition());
		            Boolean contain = false;
		            // prüfen ob diese Kategorie in der ArrayList schon existiert
		            for (myCategory subCategory2 : mycategoryList) 
					{
						String strTest1 = subCategory2.getCategory();
						String strTest2 = subcategory.getCategory();
						if (strTest1.compareToIgnoreCase(strTest2) == 0)
						{
							contain = true;
						}
					}
		            // wenn die Kategorie noch nicht existiert 	 
		            if (!contain )
		            	mycategoryList.add(subcategory);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	        db.close();
	        Log.d("TT-Ergebnisse Stammdaten"," getAltersklasse");
	        return mycategoryList;
		}
	 
	 public List<myStaffel> getStaffeln(String strSaison, String strVerband, String strBezirk, String strKreis, String strAltersklasse)
		{
			Log.d("TT-Ergebnisse Stammdaten"," getStaffeln Start");
			List<myStaffel> myStaffelList = new ArrayList<myStaffel>();
			String selectQuery = "";
			String[] selectArgs;
			
			
			// The same three query shapes as getAltersklasse, each with altersklasse added and
			// rows ordered by the sort column.
			if (strKreis.length() == 0 && strBezirk.length() == 0)
			{	
		        selectQuery = "SELECT  * FROM staffel where saison=? AND verband=? AND (bezirk is null or bezirk='') And (kreis is null or kreis='') AND altersklasse=? ORDER BY sort asc";
		        selectArgs = new String[] { String.valueOf(strSaison), String.valueOf(strVerband), String.valueOf(strAltersklasse) };
			}
			else
			{
				if (strKreis.length() == 0)
				{	
			        selectQuery = "SELECT  * FROM staffel where saison=? AND verband=? AND bezirk=? AND (kreis is null or kreis='') AND altersklasse=? ORDER BY sort asc";
			        selectArgs = new String[] { String.valueOf(strSaison), String.valueOf(strVerband), strBezirk, String.valueOf(strAltersklasse) };
				}
				else
				{
					selectQuery = "SELECT  * FROM staffel where saison=? AND verband=? AND bezirk=? AND kreis=? AND altersklasse=? ORDER BY sort asc";
					selectArgs = new String[] { String.valueOf(strSaison), String.valueOf(strVerband), strBezirk, strKreis, String.valueOf(strAltersklasse) };
				}
			}
			
			SQLiteDatabase db = getWritableDatabase();
	        Cursor cursor = db.rawQuery(selectQuery, selectArgs);
	        // Logged after rawQuery returns the cursor.
	        Log.d("TT-Ergebnisse Stammdaten"," getStaffeln SQL ausgeführt");
	        if (cursor.moveToFirst())
	        {
			 	do 
			 	{
		        	String Altersklasse, Verband, Bezirk, Kreis, Saison, Url, Staffelname;
		        	int SpZellen;

		        	// Each text column that is NULL becomes "", so the myStaffel setters always
		        	// receive non-null strings.
		        	if (cursor.getString(cursor.getColumnIndex("altersklasse")) == null)
		        	{
		        		Altersklasse = "";	        		
		        	}
		        	else
		        	{
		        		Altersklasse= cursor.getString(cursor.getColumnIndex("altersklasse"));
		        	}
		        	
		        	if (cursor.getString(cursor.getColumnIndex("verband")) == null)
		        	{
		        		Verband = "";	        		
		        	}
		        	else
		        	{
		        		Verband=cursor.getString(cursor.getColumnIndex("verband"));
		        	}
		        	
		        	if (cursor.getString(cursor.getColumnIndex("bezirk")) == null)
		        	{
		        		Bezirk = "";	        		
		        	}
		        	else
		        	{
		        		Bezirk=cursor.getString(cursor.getColumnIndex("bezirk"));
		        	}
		        	
		        	if (cursor.getString(cursor.getColumnIndex("kreis")) == null)
		        	{
		        		Kreis = "";	        		
		        	}
		        	else
		        	{
		        		Kreis = cursor.getString(cursor.getColumnIndex("kreis"));
		        	}

		        	if (cursor.getString(cursor.getColumnIndex("saison")) == null)
		        	{
		        		Saison = "";	        		
		        	}
		        	else
		        	{
		        		Saison = cursor.getString(cursor.getColumnIndex("saison"));
		        	}
		        	
		        	if (cursor.getString(cursor.getColumnIndex("url")) == null)
		        	{
		        		Url = "";	        		
		        	}
		        	else
		        	{
		        		Url = cursor.getString(cursor.getColumnIndex("url"));
		        	}
		        	
		        	if (cursor.getString(cursor.getColumnIndex("staffelname")) == null)
		        	{
		        		Staffelname="";	        		
		        	}
		        	else
		        	{
		        		Staffelname = cursor.getString(cursor.getColumnIndex("staffelname"));
		        	}
		        	
		        	// NULL is tested through getString, because getInt cannot report NULL; a NULL
		        	// SpZellen becomes 0.
		        	if (cursor.getString(cursor.getColumnIndex("SpZellen")) == null)
		        	{
		        		SpZellen=0;	        		
		        	}
		        	else
		        	{
		        		SpZellen = cursor.getInt(cursor.getColumnIndex("SpZellen"));
		        	}
		        	
		        	myStaffel Staffel = new myStaffel();
		        	
		        	Staffel.setaltersklasse(Altersklasse);
		        	Staffel.setbezirk(Bezirk);
		        	Staffel.setkreis(Kreis);
		        	Staffel.setverband(Verband);
		        	Staffel.setsaison(Saison);
		        	Staffel.seturl(Url);
		        	Staffel.setstaffelname(Staffelname);
		        	Staffel.setspzellen(SpZellen);
		        	// Rows are not deduplicated here; each row of the result becomes one
		        	// myStaffel, in sort order.
		        	myStaffelList.add(Staffel);
		        	
			 	}while ( cursor.moveToNext() ); 
	        }

	        // The cursor is closed before the database so that its rows are released first.
	        cursor.close();
	        db.close();
	        Log.d("TT-Ergebnisse Stammdaten"," getStaffeln Ende");
			return myStaffelList;
		}

}
