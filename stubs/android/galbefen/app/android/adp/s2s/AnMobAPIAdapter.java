// Stand-in for the AnMob adapter (only a parameter type of CountLogTask; not an adapter the factory can build).
package galbefen.app.android.adp.s2s;

final class AnMobAPIAdapter {
}
