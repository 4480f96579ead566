// Stand-in for the ad library's native screen helper (same as util.AndroidScreenCalc).
package galbefen.app.android.natives.util;

public class AndroidScreenCalc extends galbefen.app.android.util.AndroidScreenCalc {
}
