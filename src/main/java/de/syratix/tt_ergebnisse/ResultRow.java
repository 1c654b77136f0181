/*
 * Holds one row of String fields with a getter and setter each. One group describes a single match
 * (_Datum through _ErgebnisURL, including a link), the other a standings entry (_Rang through
 * _Begenungen, including name variants and an href). Setters overwrite without checks, so any
 * value, null included, is stored as given.
 */
package de.syratix.tt_ergebnisse;

public class ResultRow {
	/**
	 * Not initialised, so each getter from _Datum to _ErgebnisURL returns null until its setter is
	 * called.
	 */
	private  String 	_Datum;
    private  String 	_Tag	;
    private  String 	_Zeit	;
    private  String 	_Halle    ;
    private  String 	_Heimmannschaft	;
    private  String 	_Auswaertsmannschaft;
	private  String 	_Ergebnis   ;
	private  String 	_ErgebnisURL   ;
	
	/**
	 * _Rang and the four _Mannschaft fields also start as null.
	 */
	private  String 	_Rang;
	private  String 	_MannschaftName   ;
	private  String 	_MannschaftAlt   ;
	private  String 	_MannschaftTitle  ;
	private  String 	_MannschaftHref   ;
	/**
	 * The seven count fields start as "" rather than null, so their getters can be concatenated
	 * into text safely before they are set.
	 */
	private  String 	_Sieg = "";
	private  String 	_Unentschieden = "";
	private  String 	_Niederlage = "";
	private  String 	_Spiele = "";
	private  String 	_PlusMinus = "";
	private  String 	_Punkte = "";
	private  String 	_Begenungen = "";

	/**
	 * Each getter returns the stored reference; no copies or conversion are made.
	 */
	public String getRang() {
		return _Rang;
	}

	public void setRang(String Rang) {
		_Rang = Rang;
	}    
	
	public String getMannschaftName() {
		return _MannschaftName;
	}

	public void setMannschaftName(String MannschaftName) {
		_MannschaftName = MannschaftName;
	} 
	
	public String getMannschaftAlt() {
		return _MannschaftAlt;
	}

	public void setMannschaftAlt(String MannschaftAlt) {
		_MannschaftAlt = MannschaftAlt;
	} 
	
	public String getMannschaftTitle() {
		return _MannschaftTitle;
	}

	public void setMannschaftTitle(String MannschaftTitle) {
		_MannschaftTitle = MannschaftTitle;
	} 	
	
	public String getMannschaftHref() {
		return _MannschaftHref;
	}

	public void setMannschaftHref(String MannschaftHref) {
		_MannschaftHref = MannschaftHref;
	} 	

	public String getSieg() {
		return _Sieg;
	}

	public void setSieg(String Sieg) {
		_Sieg  = Sieg;
	}       
	
	public String getUnentschieden() {
		return _Unentschieden;
	}

	public void setUnentschieden(String Unentschieden) {
		_Unentschieden = Unentschieden ;
	}       	
	
	public String getNiederlage() {
		return _Niederlage;
	}

	public void setNiederlage(String Niederlage) {
		_Niederlage = Niederlage ;
	}        

	public String getSpiele() {
		return _Spiele;
	}

	public void setSpiele(String Spiele) {
		_Spiele = Spiele ;
	}         

	public String getPlusMinus() {
		return _PlusMinus;
	}

	public void setPlusMinus(String PlusMinus) {
		_PlusMinus = PlusMinus ;
	}     
	
	public String getPunkte() {
		return _Punkte;
	}

	public void setPunkte(String Punkte) {
		_Punkte = Punkte ;
	}        
	
	public String getBegenungen() {
		return _Begenungen;
	}

	public void setBegenungen(String Begenungen) {
		_Begenungen = Begenungen ;
	}       	
     
	public String getTag() {
		return _Tag;
	}

	public void setTag(String Tag) {
		_Tag = Tag;
	}    

	public String getDatum() {
		return _Datum;
	}

	public void setDatum(String Datum) {
		_Datum = Datum;
	}    

	public String getZeit() {
		return _Zeit;
	}

	public void setZeit(String Zeit) {
		_Zeit = Zeit;
	}   

	public String getHalle() {
		return _Halle;
	}

	public void setHalle(String Halle) {
		_Halle = Halle;
	}   

	public String getHeimmannschaft() {
		return _Heimmannschaft;
	}

	public void setHeimmannschaft(String Heimmannschaft) {
		_Heimmannschaft = Heimmannschaft;
	}   

	public String getAuswaertsmannschaft() {
		return _Auswaertsmannschaft;
	}

	public void setAuswaertsmannschaft(String Auswaertsmannschaft) {
		_Auswaertsmannschaft = Auswaertsmannschaft;
	}  
	
	public String getErgebnis() {
		return _Ergebnis;
	}

	public void setErgebnis(String Ergebnis) {
		_Ergebnis = Ergebnis;
	}    
		
	public String getErgebnisURL() {
		return _ErgebnisURL;
	}

	public void setErgebnisURL(String ErgebnisURL) {
		_ErgebnisURL = ErgebnisURL;
	}     
	
	/**
	 * Returns "" for every row whatever fields are set, so appending it adds nothing to the
	 * output.
	 */
	public String toHtml() {

		return "";

	} 
	
	/**
	 * Also returns "", so logging or string concatenation of a row shows no field values.
	 */
	@Override
	public String toString() {
		return "";
	} 

}
