package de.syratix.tt_ergebnisse;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class myAppService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
