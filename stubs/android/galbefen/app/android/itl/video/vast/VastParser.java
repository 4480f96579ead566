// Stand-in for the ad library's VAST parser: reads the <Ad id> and the first <MediaFile> URL.
package galbefen.app.android.itl.video.vast;

import android.content.Context;
import android.util.Xml;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class VastParser {
	private VastListener listener;

	public VastParser(Context context) {
	}

	public void setListener(VastListener listener) {
		this.listener = listener;
	}

	public void parse(String vast) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(vast));
			String id = null;
			String mediaUrl = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("Ad".equals(parser.getName())) {
					id = parser.getAttributeValue(null, "id");
				} else if ("MediaFile".equals(parser.getName()) && mediaUrl == null) {
					mediaUrl = parser.nextText().trim();
				}
			}
			if (mediaUrl == null) {
				throw new IllegalArgumentException("VAST without MediaFile");
			}
			listener.onVastLoaded(new VastResult(id, mediaUrl));
		} catch (Exception e) {
			listener.onVastError(new VastError(e));
		}
	}
}
