/*
 * Answers wallpaper capability through the Application singleton, so it must run after
 * AndromoApplication.onCreate.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.app.WallpaperManager;
import android.os.Build;

final class FeatureFlags {
    private FeatureFlags() {
    }

    /**
     * True where the device has no wallpaper or does not let this app set one.
     */
    static boolean isWallpaperDisabled() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(AndromoApplication.getInstance());
        // Each check runs only on the API level that added it, 24 and 23; below 23 the method
        // returns false.
        if (Build.VERSION.SDK_INT >= 24 && !wallpaperManager.isSetWallpaperAllowed()) {
            return true;
        }
        return Build.VERSION.SDK_INT >= 23 && !wallpaperManager.isWallpaperSupported();
    }
}
