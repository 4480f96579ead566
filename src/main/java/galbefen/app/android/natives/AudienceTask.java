/*
 * Runs the audience report for one loaded config off the main flow, using the owner's activity as
 * the Context and the owner's appId.
 */
package galbefen.app.android.natives;

import galbefen.app.android.natives.audience.AudienceSender;
import galbefen.app.android.natives.config.AndroidNativeConfigData;

final class AudienceTask implements Runnable {

	private AndroidNative owner;
	private AndroidNativeConfigData configData;

	public AudienceTask(AndroidNative owner, AndroidNativeConfigData configData) {
		this.owner = owner;
		this.configData = configData;
	}

	@Override
	public final void run() {
		new AudienceSender(configData, owner.activity).sendAudience(owner.appId);
	}
}
