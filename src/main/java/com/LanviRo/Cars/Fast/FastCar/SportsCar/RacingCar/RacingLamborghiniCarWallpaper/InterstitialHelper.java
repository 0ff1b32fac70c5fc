/*
 * Binds the base class's interstitial flow to AdNetwork: the hooks report the configured timing
 * and whether an ad is loaded, and isAdAvailable shows the ad, listening for audio reports until
 * it is dismissed.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.app.Activity;
import android.content.IntentFilter;

import adnetwork.AdNetwork;

/**
 * The app's interstitial: shows the ad network's loaded ad, if any, on the launching screen.
 */
final class InterstitialHelper extends InterstitialHelperBase {
    private Activity activity;

    boolean showAd(Activity activity, Runnable action) {
        // isAdAvailable reads this field, so it is set before the base flow starts.
        this.activity = activity;
        return showAd(action);
    }

    @Override
    protected int getAdState() {
        return AdSettings.interstitialTiming;
    }

    @Override
    protected boolean canShowAd(Activity activity) {
        return active && !activity.isFinishing();
    }

    @Override
    protected boolean isAdLoaded() {
        return AdNetwork.isInterstitialLoaded();
    }

    /**
     * Shows the loaded ad, listening for paused audio while it shows. Returns whether one showed.
     */
    @Override
    protected boolean isAdAvailable() {
        if (!canShowAd(activity) || !isAdLoaded()) {
            return false;
        }
        // The receiver is registered on the application context, and onDismissed unregisters it on
        // that same context, as Android requires.
        appContext = activity.getApplicationContext();
        audioReceiver = new AudioServiceReceiver();
        audioPending = true;
        appContext.registerReceiver(audioReceiver, new IntentFilter(""));
        AdNetwork.showInterstitial(activity, new AdNetwork.InterstitialListener() {
            public void onReleased() {
                // Per InterstitialTest, the launch action runs at most once across release and
                // dismissal.
                releaseAdIfPending();
            }

            public void onDismissed() {
                appContext.unregisterReceiver(audioReceiver);
                audioPending = false;
                dismissAd();
            }
        });
        onAdShown(activity);
        return true;
    }
}
