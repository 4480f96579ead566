// Stand-in for the ad library's MD5: lowercase hex.
package galbefen.app.android.encryption;

import galbefen.app.android.util.AndroidUtilTool;

public class MD5 {
	public static String MD5Encode(String text) {
		return AndroidUtilTool.md5Hex(text);
	}
}
