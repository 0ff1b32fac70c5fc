/*
 * Fills a screen's banner area from the ad network and asks for the next interstitial once one
 * finishes; the one-argument loadBanner uses the gallery placement.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import adnetwork.AdNetwork;

final class AdBannerLoader {
    private AdBannerLoader() {
    }

    static void loadBanner(Activity activity, LinearLayout layout) {
        loadBanner(activity, layout, AdSettings.Placement.INDEX);
    }

    /**
     * Puts the ad network's banner into the layout, and hides the layout when there is none.
     */
    static void loadBanner(Activity activity, LinearLayout layout, AdSettings.Placement placement) {
        View banner = AdNetwork.loadBanner(activity, placement.name());
        // Clearing first keeps a second load from stacking two banners in the same area.
        layout.removeAllViews();
        if (banner != null) {
            layout.addView(banner);
        }
        // GONE rather than INVISIBLE, so an empty area takes no room on the screen.
        layout.setVisibility(banner != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks for the next interstitial, so that one can be ready for the next launch.
     */
    static void onInterstitialFinished() {
        AdNetwork.requestInterstitial();
    }
}
