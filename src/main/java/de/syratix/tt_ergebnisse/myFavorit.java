/*
 * Mutable record of a saved entry: numeric ID, display name, page URL, league name and an int
 * matching the SpZellen parameter of getTableV2.getHtmlTable.
 */
package de.syratix.tt_ergebnisse;

public class myFavorit {
	
	
	private int _ID;
	private String _Name;
	private String _Url;
	private String _StaffelName;
	private int _SpZellen;
	
	public String getStaffelName() {
		return _StaffelName;
	}
	public void setStaffelName(String StaffelName) {
		this._StaffelName = StaffelName;
	}
	public String getName() {
		return _Name;
	}
	public void setName(String Name) {
		this._Name = Name;
	}
	public String getUrl() {
		return _Url;
	}
	public void setUrl(String Url) {
		this._Url = Url;
	}
	public int getID() {
		return _ID;
	}
	public void setID(int ID) {
		this._ID = ID;
	}
	public int getSpZellen() {
		return _SpZellen;
	}
	public void setSpZellen(int SpZellen) {
		this._SpZellen = SpZellen;
	}
	/**
	 * Shows only the name, null if none was set.
	 */
	@Override
	public String toString() {
		return this._Name;
	}
}
