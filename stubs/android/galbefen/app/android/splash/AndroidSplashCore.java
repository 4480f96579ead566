// Stand-in for the ad library's splash core (only a type here).
package galbefen.app.android.splash;

public class AndroidSplashCore {
}
