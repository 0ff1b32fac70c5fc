/*
 * Each case sets the timing, fills an ad, launches the gallery and taps the first cell, then
 * drives the network's release and dismissal and checks, through consumed start intents, exactly
 * when the photo screen starts. Consuming each intent is what lets a later false prove that no
 * second start happened.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

import adnetwork.AdNetwork;

/**
 * A tap on a thumbnail goes through the app's interstitial: when the photo opens depends on the
 * ad timing. With no ad it opens at once: PhotoPagerTest's tap.
 */
public class InterstitialTest extends AppTestBase {

    private static Gallery116500 tapWithAd(int timing) throws Exception {
        // Static, so it holds for the tap below; AppTestBase restores ON_DISMISS after the test.
        AdSettings.interstitialTiming = timing;
        AdNetwork.fillInterstitial();
        Gallery116500 gallery = launchGallery().get();
        cell(gallery, 0).performClick();
        return gallery;
    }

    private static boolean photoOpened(Gallery116500 gallery) {
        Intent started = shadowOf(gallery).getNextStartedActivity();
        return started != null && started.getComponent().getClassName().equals(Gallery116500_Content.class.getName());
    }

    @Test
    public void immediateAndAfterShowOpenAtOnceWhileTheAdShows() throws Exception {
        for (int timing : new int[] {ActionTiming.IMMEDIATE, ActionTiming.AFTER_SHOW}) {
            Gallery116500 gallery = tapWithAd(timing);
            assertTrue(photoOpened(gallery));
            // Showing the ad used up the loaded one.
            assertFalse(AdNetwork.isInterstitialLoaded());
            AdNetwork.release();
            AdNetwork.dismiss();
            // No second start after release and dismissal: the action ran once.
            assertFalse(photoOpened(gallery));
        }
    }

    @Test
    public void onReleaseWaitsForTheRelease() throws Exception {
        Gallery116500 gallery = tapWithAd(ActionTiming.ON_RELEASE);
        assertFalse(photoOpened(gallery));
        AdNetwork.release();
        assertTrue(photoOpened(gallery));
        // The release already started the photo, so dismissal adds no second start.
        AdNetwork.dismiss();
        assertFalse(photoOpened(gallery));
    }

    @Test
    public void onDismissOpensOnTheReleaseOrElseTheDismissal() throws Exception {
        Gallery116500 gallery = tapWithAd(ActionTiming.ON_DISMISS);
        assertFalse(photoOpened(gallery));
        AdNetwork.dismiss();
        assertTrue(photoOpened(gallery));

        // A second tap in the same test covers the release-first path: release starts the photo
        // and dismissal then starts nothing.
        gallery = tapWithAd(ActionTiming.ON_DISMISS);
        AdNetwork.release();
        assertTrue(photoOpened(gallery));
        AdNetwork.dismiss();
        assertFalse(photoOpened(gallery));
    }

    /**
     * While the ad shows, the first pause the audio service reports is taken; once it is
     * dismissed, reports reach nobody.
     */
    @Test
    public void audioPauseIsTakenOnlyWhileTheAdShows() throws Exception {
        tapWithAd(ActionTiming.ON_DISMISS);
        // audioPending and audioReceiver are static on the base class, so the test reads them
        // without the helper instance.
        assertTrue(InterstitialHelperBase.audioPending);
        app().sendBroadcast(new Intent("").putExtra("", AudioService.PlaybackState.Playing.name()));
        // Broadcasts are delivered through the main looper, so idle() runs the receiver before the
        // check; a Playing report leaves the wait pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(InterstitialHelperBase.audioPending);
        app().sendBroadcast(new Intent("").putExtra("", AudioService.PlaybackState.Paused.name()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialHelperBase.audioPending);

        AdNetwork.dismiss();
        assertTrue(shadowOf((Application) app()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.broadcastReceiver == InterstitialHelperBase.audioReceiver));
    }
}
