/*
 * Static entry point for ad requests: every call gets the AdDispatcher instance for a context and
 * forwards its arguments unchanged, so any ad state lives behind that dispatcher rather than here.
 * Methods that take an Activity first reject a null, finishing or destroyed activity, returning
 * false where a boolean is expected and otherwise returning without touching the listener. Splash,
 * interstitial, rewarded and full-screen formats offer load, then show, and most also offer an
 * is-loaded check; banner, feed, element, draw and native offer only load. warmUp and prefetch are
 * instance methods that the static calls never use.
 */
package ads.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 广告管理类入口
 */
public class AdManager {

    /**
     * Runs an empty counting loop of 52 steps and has no other effect; no static method in this
     * class calls it.
     */
    public void warmUp() {
        for (int idx = 0; idx < 52; idx++) { }
    }

    public void prefetch() {
        for (int idx = 0; idx < 32; idx++) { }
    }

    /**
     * Looks up the dispatcher by the Application itself and passes that same object on as the
     * application argument; no state check is done because no Activity is involved.
     */
    public static void initialize(Application application, AdConfig config) {
        AdDispatcher.getInstance(application).initialize(application, config);
    }


    /**
     * Forwards adSlotType and limitDays with no range check, so a zero or negative day limit
     * reaches the dispatcher as given.
     */
    public static void setInMobiRate(Context context, int adSlotType, int limitDays) {
        AdDispatcher.getInstance(context).setInMobiRate(context, adSlotType, limitDays);
    }

    /**
     * Unlike the load and show calls, accepts any Context and does no state check, so it still
     * forwards while an activity is finishing; adSlotId and inmobiAdId pass through unchanged.
     */
    public static void destroy(Context context, int adSlotId, String inmobiAdId) {
        AdDispatcher.getInstance(context).destroy(context,adSlotId,inmobiAdId);
    }


    // ************ 开屏
    public static void loadSplash(Activity activity, AdSlot.Splash adSlot, AdListeners.SplashAdListener listener) {
        // The guard used by every Activity-based method: a null, finishing or destroyed activity
        // ends the call here, so for a rejected load the listener is never called.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The dispatcher is looked up by the activity's base context, while the Activity itself is
        // still passed on for the ad call.
        AdDispatcher.getInstance(activity.getBaseContext()).loadSplash(activity, adSlot, listener);
    }


    /**
     * A false result means either that the guard rejected the activity or that the dispatcher
     * returned false; the caller cannot tell which.
     */
    public static boolean showSplash(final Activity activity, AdSlot.Splash adSlot) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return AdDispatcher.getInstance(activity.getBaseContext()).showSplash(activity, adSlot);
    }


    // ********** 插屏
    public static void loadInterstitial(Activity activity, AdSlot.Interval adSlot, AdListeners.IntervalAdListener listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AdDispatcher.getInstance(activity.getBaseContext()).loadInterstitial(activity, adSlot, listener);
    }

    /**
     * Returns false for an unusable activity even if an interstitial is already loaded, because
     * the guard runs before the dispatcher is asked.
     */
    public static boolean isInterstitialLoaded(final Activity activity, AdSlot.Interval adSlot) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return AdDispatcher.getInstance(activity.getBaseContext()).isInterstitialLoaded(activity, adSlot);
    }

    public static boolean showInterstitialAd(Activity activity, AdSlot.Interval adSlot) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return AdDispatcher.getInstance(activity.getBaseContext()).showInterstitialAd(activity, adSlot);
    }

    // ********** 激励视频
    public static void loadRewardedVideo(Activity activity, AdSlot.RewardedVideo adSlot, AdListeners.RewardVideoListener listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AdDispatcher.getInstance(activity.getBaseContext()).loadRewardedVideo(activity, adSlot, listener);
    }

    public static boolean isRewardedVideoLoaded(final Activity activity, AdSlot.RewardedVideo adSlot) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return AdDispatcher.getInstance(activity.getBaseContext()).isRewardedVideoLoaded(activity, adSlot);
    }

    /**
     * Unlike the other show methods this returns void, so a call dropped by the guard leaves no
     * sign for the caller.
     */
    public static void showRewardedVideo(Activity activity, AdSlot.RewardedVideo adSlot) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AdDispatcher.getInstance(activity.getBaseContext()).showRewardedVideo(activity, adSlot);
    }


    // ********** 全屏视频
    public static void loadFullScreenVideo(Activity activity, AdSlot.FullScreenVideo adSlot, AdListeners.FullScreenVideoAdListener listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AdDispatcher.getInstance(activity.getBaseContext()).loadFullScreenVideo(activity, adSlot, listener);
    }

    public static boolean isFullScreenVideoLoaded(final Activity activity, AdSlot.FullScreenVideo adSlot) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return AdDispatcher.getInstance(activity.getBaseContext()).isFullScreenVideoLoaded(activity, adSlot);
    }

    /**
     * Same guard-then-forward pattern as showInterstitialAd, returning the dispatcher's answer for
     * a full-screen slot.
     */
    public static boolean showFullScreenVideo(Activity activity, AdSlot.FullScreenVideo adSlot) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return AdDispatcher.getInstance(activity.getBaseContext()).showFullScreenVideo(activity, adSlot);
    }


    // **********  banner
    public static void loadBanner(Activity activity, AdSlot.Banner adSlot, AdListeners.BannerAdListener listener) {
        // Banner has only a load method in this class, with no is-loaded or show counterpart;
        // feed, element, draw and native follow the same pattern below.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AdDispatcher.getInstance(activity.getBaseContext()).loadBanner(activity, adSlot, listener);
    }


    // *************  feed
    public static void loadFeed(Activity activity, AdSlot.Feed adSlot, AdListeners.FeedAdListenerLoad listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AdDispatcher.getInstance(activity.getBaseContext()).loadFeed(activity, adSlot, listener);
    }


    /**
     * Same guard and forwarding as loadFeed, applied to an element slot and its listener.
     */
    public static void loadElement(Activity activity, AdSlot.Element adSlot, AdListeners.ElementAdListenerLoad listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AdDispatcher.getInstance(activity.getBaseContext()).loadElement(activity, adSlot, listener);
    }


    // Draw 广告
    public static void loadDraw(Activity activity, AdSlot.Draw adSlot, AdListeners.DrawAdListener listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AdDispatcher.getInstance(activity.getBaseContext()).loadDraw(activity, adSlot, listener);
    }


    // 原生模板
    public static void loadNative(Activity activity, AdSlot.Native adSlot, AdListeners.NativeAdListener listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AdDispatcher.getInstance(activity.getBaseContext()).loadNative(activity, adSlot, listener);
    }
}
