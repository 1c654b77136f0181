/*
 * Mutable description of one league: name, page URL, season, association, district, county, age
 * class, schedule cell count and a sort key, with accessors named in lowercase.
 */
package de.syratix.tt_ergebnisse;

public class myStaffel {
	
	
	//Allgemeine Daten
	
	private String _staffelname;
	private String _url;
	private String _saison;
	private String _verband;
	private String _bezirk;
	private String _kreis;
	private String _altersklasse;
	/**
	 * Cells per schedule row; getTableV2.getHtmlTable parses rows only for the values 9 and 10.
	 */
	private int _spzellen;
	private int _sort;
	
	public int getsort() {
		return _sort;
	}
	public void setsort(int sort) {
		this._sort = sort;
	}
	
	public int getspzellen() {
		return _spzellen;
	}
	public void setspzellen(int spzellen) {
		this._spzellen = spzellen;
	}
	public String getstaffelname() {
		return _staffelname;
	}
	public void setstaffelname(String staffelname) {
		this._staffelname = staffelname;
	}
	public String geturl() {
		return _url;
	}
	public void seturl(String url) {
		this._url = url;
	}
	public String getsaison() {
		return _saison;
	}
	public void setsaison(String saison) {
		this._saison = saison;
	}
	public String getverband() {
		return _verband;
	}
	public void setverband(String verband) {
		this._verband = verband;
	}
	public String getbezirk() {
		return _bezirk;
	}
	public void setbezirk(String bezirk) {
		this._bezirk = bezirk;
	}
	public String getkreis() {
		return _kreis;
	}
	public void setkreis(String kreis) {
		this._kreis = kreis;
	}
	public String getaltersklasse() {
		return _altersklasse;
	}
	public void setaltersklasse(String altersklasse) {
		this._altersklasse = altersklasse;
	}
	
	/**
	 * Shows only the league name, so a list of these objects displays the names.
	 */
	@Override
	public String toString() {
        return(this._staffelname);
}

}
