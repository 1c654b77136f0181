/*
 * Mutable description of a club: name, club number, page URL and association.
 */
package de.syratix.tt_ergebnisse;

public class myVerein {
	
	
	//Allgemeine Daten
	
	private String _Vereinsname;
	private String _Vereinsnummer;
	private String _url;
	private String _verband;

	public String get_Vereinsname() {
		return _Vereinsname;
	}

	public void set_Vereinsname(String _Vereinsname) {
		this._Vereinsname = _Vereinsname;
	}

	public String get_url() {
		return _url;
	}

	public void set_url(String _url) {
		this._url = _url;
	}

	public String get_Vereinsnummer() {
		return _Vereinsnummer;
	}

	public void set_Vereinsnummer(String _Vereinsnummer) {
		this._Vereinsnummer = _Vereinsnummer;
	}

	public String get_verband() {
		return _verband;
	}

	public void set_verband(String _verband) {
		this._verband = _verband;
	}

	/**
	 * Formats as "name (number)" with the association on a second line; fields never set appear as
	 * "null" because string concatenation converts null that way.
	 */
	@Override
	public String toString() {
        return(this._Vereinsname + " (" + this._Vereinsnummer + ")"+ "\n" + this._verband);
}

}
