/*
 * Reads the theme id from ApplicationInfo, which is 0 when the manifest's application element sets
 * none.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.content.Context;

final class LayoutConfig {
    private LayoutConfig() {
    }

    /**
     * The theme the manifest gives the app.
     */
    static int getThemeId(Context context) {
        return context.getApplicationInfo().theme;
    }
}
