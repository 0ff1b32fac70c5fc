/*
 * Stand-in for the ad network, which is not rebuilt here. It fills no banner and no interstitial
 * unless a test's own call gives it one (fillBanner, fillInterstitial); a shown interstitial is
 * released and dismissed only by a test's calls (release, dismiss).
 */
package adnetwork;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class AdNetwork {
    public interface InterstitialListener {
        void onReleased();

        void onDismissed();
    }

    private static View banner;
    private static boolean interstitialLoaded;
    private static InterstitialListener shown;

    private AdNetwork() {
    }

    public static void fillBanner(View view) {
        banner = view;
    }

    public static void fillInterstitial() {
        interstitialLoaded = true;
    }

    /**
     * The banner a test filled, once, or null.
     */
    public static View loadBanner(Context context, String placement) {
        View filled = banner;
        banner = null;
        return filled;
    }

    /**
     * Nothing comes: the stand-in has no ads of its own.
     */
    public static void requestInterstitial() {
    }

    public static boolean isInterstitialLoaded() {
        return interstitialLoaded;
    }

    public static void showInterstitial(Activity activity, InterstitialListener listener) {
        interstitialLoaded = false;
        shown = listener;
    }

    public static void release() {
        shown.onReleased();
    }

    public static void dismiss() {
        InterstitialListener listener = shown;
        shown = null;
        listener.onDismissed();
    }
}
