/*
 * Process-wide ad settings; interstitialTiming is mutable static state, which the tests set per
 * case and reset after each.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

final class AdSettings {
    /**
     * Where a banner shows: the gallery or the photo screen.
     */
    enum Placement {
        INDEX, CONTENT
    }

    /**
     * One of ActionTiming's values.
     */
    static int interstitialTiming = ActionTiming.ON_DISMISS;

    private AdSettings() {
    }
}
