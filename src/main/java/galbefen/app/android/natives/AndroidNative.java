/*
 * Entry point that starts the SDK. Construction schedules an immediate config download, and the
 * loader reports back through onConfigLoaded. The first valid config triggers a single audience
 * report. loadAd posts an AdLoadTask to the handler once a config exists; if none exists yet, the
 * request is remembered and replayed when the config arrives. The config, the pending flags and
 * the lazily created adController are shared by these steps.
 */
package galbefen.app.android.natives;

import android.app.Activity;
import android.os.Handler;

import galbefen.app.android.natives.config.AndroidNativeConfigData;
import galbefen.app.android.natives.config.ConfigListener;
import galbefen.app.android.natives.controller.AdsRotationController;
import galbefen.app.android.natives.listener.AndroidNativeListener;
import galbefen.app.android.natives.util.L;
import galbefen.app.android.natives.util.TaskScheduler;

import java.util.concurrent.TimeUnit;

public class AndroidNative implements ConfigListener {

    private TaskScheduler scheduler = new TaskScheduler();

    String appId;
    Activity activity;
    AndroidNativeListener listener;
    /**
     * Created with no Looper, so it binds to the Looper of the thread that constructs this object.
     * That thread must have one, and every AdLoadTask runs on it.
     */
    public final Handler handler = new Handler();
    private AndroidNativeConfigData configData;
    private boolean configPending = true;
    private boolean loadPending = false;
    AdsRotationController adController;

    public AndroidNative(Activity activity,String appId,AndroidNativeListener listener) {

        this.appId =appId;
        this.activity =activity;
        this.listener=listener;
        L.d_developer("AdsMOGO SDK", "Welcome to use Mogo SDK 1.5.9"+
                "\nYour appId is " + appId + "\n adtype is 208");
        L.d("AdsMOGO SDK", "Internal version number :333");
  
        // The config loads off the caller's thread; this object is the callback that receives the
        // result.
        scheduler.schedule(new ConfigLoadTask(this, this.activity, appId, this),0L, TimeUnit.SECONDS);
    }

    @Override
    public final void onConfigLoaded(AndroidNativeConfigData configData) {
        L.d_developer("AdsMOGO SDK", "getInfo finish");
        // An adn of -1 marks a failed config: nothing is stored, no audience report is sent and a
        // pending load stays pending.
        if (configData.getExtra().adn == -1) {
            L.e("AdsMOGO SDK", "The service returns the number of error");
            return;
        }

        this.configData = configData;

        // the audience report is sent only for the first loaded config
        if (configPending) {
        	configPending = false;
            scheduler.schedule(new AudienceTask(this, configData), 0L, TimeUnit.SECONDS);
        }
        // a loadAd() call made before the config arrived is carried out now
        if (loadPending) {
			loadAd();
        	loadPending = false;
		}
    }
    
	public void loadAd() {
    	if (configData != null) {
    		// The adn is read now, so an ad request uses the adn of the config stored when loadAd
    		// was called.
    		handler.post(new AdLoadTask(this, this, configData, configData.getExtra().adn));
		} else {
			L.e("AdsMOGO SDK", "loadAd configData is null");
			loadPending = true;
		}
	}
}
