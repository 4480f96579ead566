package galbefen.app.android.adp.s2s;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import galbefen.app.android.util.L;

public final class MyJavaScriptInterface{
	final PublicCustomAdapter adapter;
	public MyJavaScriptInterface(PublicCustomAdapter adapter){
		this.adapter = adapter;
	}
	@JavascriptInterface
	public final void adsmogoImageOnError(){
		PublicCustomAdapter.markImageLoaded(adapter, true);
		L.e("AdsMOGO SDK", "image err");
		adapter.notifyAdResult(false, adapter.webView);
	}
	
	@JavascriptInterface
	public final void adsmogoImageOnload(){
		PublicCustomAdapter.markImageLoaded(adapter, true);
		Handler handler = adapter.configInterface.getHandler();
		if(handler != null){
			handler.post(new ChatAdapter(adapter));
		}
	}	
}
