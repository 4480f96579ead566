// Stand-in for the S2S interstitial adapter's <pn>/<opt> pair (the advertised package and what to do if it is installed).
package galbefen.app.android.adp.s2s;

final class AdJsonResult {
	private String pn;
	private String opt;

	AdJsonResult(AndroidItlAdapter adapter) {
	}

	String getPn() {
		return pn;
	}

	void setPn(String pn) {
		this.pn = pn;
	}

	String getOpt() {
		return opt;
	}

	void setOpt(String opt) {
		this.opt = opt;
	}
}
