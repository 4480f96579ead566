/*
 * Runs on the AndroidNative handler's thread and asks the ad rotation controller to load ads for
 * the given adn value. On the first run it creates that controller and stores it on the owner, so
 * later loads reuse it.
 */
package galbefen.app.android.natives;

import galbefen.app.android.natives.config.AndroidNativeConfigData;
import galbefen.app.android.natives.controller.AdsRotationController;

public final class AdLoadTask implements Runnable {

	private AndroidNative owner;
	private AndroidNative target;
	private AndroidNativeConfigData configData;
	private int adn;

	public AdLoadTask(AndroidNative owner, AndroidNative target,
			AndroidNativeConfigData configData, int adn) {
		this.owner = owner;
		this.target = target;
		this.configData = configData;
		this.adn = adn;
	}

	@Override
	public final void run() {
		// The controller is built only once per owner, from the config passed to the first task
		// that runs. Later tasks change only the adn argument, not the controller's config,
		// activity or listener.
		if (owner.adController == null) {
			owner.adController = new AdsRotationController(target,
					target.appId, this.configData, this.owner.activity,
					this.owner.listener);
		}

		owner.adController.requestAds(adn);
	}
}
