/*
 * Mutable holder for one match: date and time, day, hall, home and guest team, result text and a
 * result URL. toString formats it as one or two text lines, showing the result and the date only
 * when present.
 */
package de.syratix.tt_ergebnisse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class mySpieltag {

		// Spieltage

		private Date _Datum;
		private String _Tag;
		private String _Halle;
		private String _Heimmannschaft;
		private String _Gastmannschaft;
		private String _SpieleErgebnis;
		private String _URLSpielErgebnis;
		
		public String get_URLSpielErgebnis() {
			return _URLSpielErgebnis;
		}

		public void set_URLSpielErgebnis(String _URLSpielErgebnis) {
			this._URLSpielErgebnis = _URLSpielErgebnis;
		}

		public Date get_Datum() {
			return _Datum;
		}

		public void set_Datum(Date _Datum) {
			this._Datum = _Datum;
		}

		public String get_Tag() {
			return _Tag;
		}

		public void set_Tag(String _Tag) {
			this._Tag = _Tag;
		}

		public String get_Halle() {
			return _Halle;
		}

		public void set_Halle(String _Halle) {
			this._Halle = _Halle;
		}

		public String get_Heimmannschaft() {
			return _Heimmannschaft;
		}

		public void set_Heimmannschaft(String _Heimmannschaft) {
			this._Heimmannschaft = _Heimmannschaft;
		}

		public String get_Gastmannschaft() {
			return _Gastmannschaft;
		}

		public void set_Gastmannschaft(String _Gastmannschaft) {
			this._Gastmannschaft = _Gastmannschaft;
		}

		public String get_SpieleErgebnis() {
			return _SpieleErgebnis;
		}

		public void set_SpieleErgebnis(String _SpieleErgebnis) {
			this._SpieleErgebnis = _SpieleErgebnis;
		}
		
		@Override
	    public String toString() {
			
			// The pattern gives the weekday abbreviation in the default locale, then
			// day.month.year and hours:minutes; " Uhr" is appended after it.
			SimpleDateFormat sdf = new SimpleDateFormat("E dd.MM.yyyy HH:mm");
			
			
	        // A result counts as present only when longer than two characters, so a one- or
	        // two-character placeholder is shown like no result. Result, home and guest must all
	        // be set, since they are dereferenced without a null check; only the date is optional.
	        if (this._SpieleErgebnis.length() > 2) {
	        		if (this._Datum != null)
	        			return sdf.format(this._Datum) + " Uhr" +"  Ergebnis: " + (this._SpieleErgebnis.toString()) + "\n" + this._Heimmannschaft.toString() + " - " + this._Gastmannschaft.toString();
	        		else
	        			return "Ergebnis: " + (this._SpieleErgebnis.toString()) + "\n" + this._Heimmannschaft.toString() + " - " + this._Gastmannschaft.toString();
	        } else {
	        	// Without a result the text is the date line, if any, followed by the pairing
	        	// "home - guest".
	        	if (this._Datum != null)
	        		return sdf.format(this._Datum) + " Uhr" + "\n" + this._Heimmannschaft.toString() + " - " + this._Gastmannschaft.toString();
	        	else
	        		return this._Heimmannschaft.toString() + " - " + this._Gastmannschaft.toString();

	        }
	     	
		}
}
