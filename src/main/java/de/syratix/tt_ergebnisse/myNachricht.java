package de.syratix.tt_ergebnisse;

import java.text.SimpleDateFormat;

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
		
		new SimpleDateFormat("E dd.MM.yyyy HH:mm");
		
		return this.get_Nachricht();
	}
	
	
}
