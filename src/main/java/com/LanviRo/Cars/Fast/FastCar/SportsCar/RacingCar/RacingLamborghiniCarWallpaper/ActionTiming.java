/*
 * Plain int constants with a private constructor; AdSettings.interstitialTiming holds one, and
 * InterstitialHelper hands it to its base class as the ad state.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

/**
 * When the action behind an interstitial runs: before the ad, once it shows, when it is released,
 * or when it is dismissed.
 */
final class ActionTiming {
    static final int IMMEDIATE = 0;
    static final int AFTER_SHOW = 1;
    static final int ON_RELEASE = 2;
    static final int ON_DISMISS = 3;

    private ActionTiming() {
    }
}
