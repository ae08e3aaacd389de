/* Host stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, absent from android-all 15 (tests only). */
package android.app.wallpaper;

/**
 * No members, unlike the platform class.
 */
public final class WallpaperDescription {
}
