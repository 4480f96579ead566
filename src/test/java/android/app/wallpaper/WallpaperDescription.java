package android.app.wallpaper;

/**
 * Stands in for an API 36 class that Robolectric's wallpaper shadow names but android-all 15 lacks, so that
 * WallpaperManager (getWallpaperDesiredMinimumWidth) loads under the host.
 */
public final class WallpaperDescription {
}
