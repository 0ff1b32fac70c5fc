/*
 * Holds one pending action and runs it at a point in an interstitial ad's life chosen by
 * getAdState, compared with the ActionTiming constants. showAd stores the action.
 * releaseAdIfPending runs it for ON_RELEASE or ON_DISMISS, and dismissAd only for ON_DISMISS.
 * Every time the action runs, AdBannerLoader.onInterstitialFinished is called as well. Static
 * audio fields are updated by the nested receiver.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase
{
  static AudioItem currentAudioItem;
  static Context appContext;
  private Runnable pendingAction;
  static boolean audioPending;
  static AudioServiceReceiver audioReceiver;
  boolean active = true;
  
  /**
   * Clears the action after running it, so it fires at most once per showAd call even if several
   * lifecycle hooks reach here.
   */
  private void runPendingAction()
  {
    if (pendingAction != null)
    {
      pendingAction.run();
      pendingAction = null;
    }
  }
  
  protected abstract int getAdState();
  
  protected abstract boolean canShowAd(Activity activity);
  
  public final boolean showAd(Runnable action)
  {
      pendingAction = action;
      // With IMMEDIATE timing the action runs at once and the check below is skipped; the method
      // still returns whether an ad is available.
      if (getAdState() == ActionTiming.IMMEDIATE) {
          runPendingAction();
          AdBannerLoader.onInterstitialFinished();
      }
      boolean result = isAdAvailable();
      // For other timings, the action runs now if no ad is available or the timing is AFTER_SHOW;
      // otherwise it waits for release or dismissal.
      if ((getAdState() != ActionTiming.IMMEDIATE) && ((!result) || (getAdState() == ActionTiming.AFTER_SHOW)))
      {
          runPendingAction();
          AdBannerLoader.onInterstitialFinished();
      }
          return result;
    }
  
  protected void onAdShown(Activity activity) {}
  
  protected abstract boolean isAdLoaded();
  
  protected abstract boolean isAdAvailable();
  
  protected final void releaseAdIfPending()
  {
      if ((getAdState() == ActionTiming.ON_RELEASE) || (getAdState() == ActionTiming.ON_DISMISS)){
          runPendingAction();
      }
      AdBannerLoader.onInterstitialFinished();
  }
  
  protected final void dismissAd()
  {
      if (getAdState() == ActionTiming.ON_DISMISS) {
          runPendingAction();
      }
      AdBannerLoader.onInterstitialFinished();
  }
  
  public static class AudioServiceReceiver
    extends BroadcastReceiver
  {
    public void onReceive(Context context, Intent intent)
    {
        if(intent == null) {
          return;
        }
        if (!"".equals(intent.getAction())) {
            return;
        }

      switch (AudioService.PlaybackState.valueOf(intent.getStringExtra(""))){
        case Paused:

          // Only a Paused state while audioPending is set stores the item; the flag is then
          // cleared so later pauses leave currentAudioItem unchanged.
          if (!audioPending) {
            return;
        }
        currentAudioItem = intent.getParcelableExtra("");
        audioPending = false;

      }
    }
  }
}
