// Stand-in for the ad library's native statistics record of one ad network.
package galbefen.app.android.natives.statistics;

public class AdsCount {
	private String name;
	private String nid;
	private int type;
	private String appid;
	private String adsize;

	public void setName(String name) {
		this.name = name;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAdsize(String adsize) {
		this.adsize = adsize;
	}

	@Override
	public String toString() {
		return appid + "," + nid + "," + type + "," + name + "," + adsize;
	}
}
