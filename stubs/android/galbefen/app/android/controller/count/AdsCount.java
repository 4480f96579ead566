// Stand-in for the ad library's counting record of one ad: its impression and click URLs and the network ids.
package galbefen.app.android.controller.count;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public class AdsCount {
	private final HashMap<String, String> nidAndType = new HashMap<String, String>();
	private List<String> impList;
	private List<String> clickList;

	public AdsCount(Context context) {
	}

	public HashMap<String, String> getNidAndType() {
		return nidAndType;
	}

	public List<String> getImpList() {
		return impList;
	}

	public void setImpList(List<String> impList) {
		this.impList = impList;
	}

	public List<String> getClickList() {
		return clickList;
	}

	public void setClickList(List<String> clickList) {
		this.clickList = clickList;
	}
}
