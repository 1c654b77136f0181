/*
 * A mySpieltag carrying a message text, whose toString shows only that message instead of the
 * match summary.
 */
package de.syratix.tt_ergebnisse;

public class myNachricht extends mySpieltag{

	private String _Nachricht;

	public String get_Nachricht() {
		return _Nachricht;
	}

	public void set_Nachricht(String _Nachricht) {
		this._Nachricht = _Nachricht;
	}
	
	@Override
    public String toString() {
		
		return this.get_Nachricht();
	}
	
	
}
