/*
 * Each check asks the package manager for activities matching an intent; showFallback starts the
 * wallpaper picker without checking, so callers test isFallbackAvailable first.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.app.Activity;
import android.content.Intent;

/**
 * Which of the activities the wallpaper flow hands the photo to are installed.
 */
final class PermissionHelper {
    private PermissionHelper() {
    }

    /**
     * Whether an installed activity takes ACTION_ATTACH_DATA ("Set as") for images.
     */
    static boolean isAttachDataSupported() {
        return isResolved(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /**
     * Whether the system's wallpaper picker is installed.
     */
    static boolean isFallbackAvailable() {
        return isResolved(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    static void showFallback(Activity activity) {
        // With no matching activity, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static boolean isResolved(Intent intent) {
        // Flags 0 lists every matching activity, not only default ones; an empty list means no
        // match.
        return !AndromoApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
