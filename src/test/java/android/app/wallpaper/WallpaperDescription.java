/*
 * Test-host shim, not part of the app: Robolectric 4.18.1's WallpaperManager shadow names this
 * Android 16 class, which the SDK 35 runtime lacks. The empty class lets the shadow load.
 */
package android.app.wallpaper;

/**
 * Having no members, loading it runs no code and needs no other class.
 */
public final class WallpaperDescription {
}
