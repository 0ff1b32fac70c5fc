/*
 * Routes screen launches through one interstitial helper shared by every caller, so its ad state
 * spans the process; the Runnable is what the helper runs at the point the timing selects.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.app.Activity;
import android.content.Intent;

final class ContentLauncher {
    private static final InterstitialHelper interstitialHelper = new InterstitialHelper();

    private ContentLauncher() {
    }

    /**
     * Starts the screen behind the app's interstitial, when the ad timing lets it.
     */
    static void launch(final Activity activity, final Intent intent) {
        interstitialHelper.showAd(activity, new Runnable() {
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
