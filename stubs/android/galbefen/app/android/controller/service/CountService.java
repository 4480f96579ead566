// Stand-in for the ad library's install-tracking service (only named here).
package galbefen.app.android.controller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CountService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
