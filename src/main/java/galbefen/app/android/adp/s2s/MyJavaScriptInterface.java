package galbefen.app.android.adp.s2s;

import android.webkit.JavascriptInterface;

import galbefen.app.android.util.AndroidScreenCalc;

public final class MyJavaScriptInterface {

	 final MojivaAdapter adapter;

	public MyJavaScriptInterface(MojivaAdapter adapter) {
		this.adapter = adapter;
	}
	
	@JavascriptInterface
	public final void adsmogoGetImageSize(int imgWidth, int imgHeight) {
		if(imgWidth >= 200 && imgHeight >= 40 ){
			double	adHeight = AndroidScreenCalc.convertToScreenPixels(imgHeight, adapter.density);
			double	adWidth = AndroidScreenCalc.convertToScreenPixels(imgWidth, adapter.density);
			adapter.adHeight = adHeight;
			adapter.adWidth = adWidth;
		}
	}

}
