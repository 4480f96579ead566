// Stand-in for the ad library's download service (only probed for in the manifest).
package galbefen.app.android.controller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UpdateService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
