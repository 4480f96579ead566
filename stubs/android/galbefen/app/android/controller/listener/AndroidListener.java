// Stand-in for the ad library's app callback (only a type here).
package galbefen.app.android.controller.listener;

public interface AndroidListener {
}
