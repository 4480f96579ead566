/*
 * Called once, on the checking thread, when an active network is found to be available.
 */
package galbefen.app.android.natives.network;

public abstract interface NetworkJudgeListener {
	public abstract void onNetworkAvailable();
}
