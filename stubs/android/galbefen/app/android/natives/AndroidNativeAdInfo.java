// Stand-in for the ad library's native ad info (only a field type).
package galbefen.app.android.natives;

public class AndroidNativeAdInfo {
}
