// Stand-in for the ad library's native activity-tracking service (only probed for in the manifest).
package galbefen.app.android.natives.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ActService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
