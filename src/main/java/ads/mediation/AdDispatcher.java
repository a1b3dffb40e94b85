/*
 * Routes each ad format of the app to KsAdSDK loads and shows. Loaded splash, interstitial and
 * rewarded ads are kept in ads, and full-screen video loaders in videos, both keyed by adSlotId.
 * Each load first asks limited, which reads a per-type limit and last-shown time from the ad_rate
 * SharedPreferences; a refusal goes to the listener and the network is never asked. A successful
 * load stores the ad and wraps the app's listener in Interaction. A later show removes the stored
 * ad, records the show time for the slot's type and plays it, so each stored ad plays at most
 * once.
 */
package ads.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.kwad.sdk.api.KsAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves every format of AdManager through the Kuaishou network and keeps what is loaded per
 * adSlotId. One instance serves the whole process.
 */
public class AdDispatcher {
    /**
     * Message for a load refused by the per-type limit: refused sends it with code
     * Integer.MIN_VALUE, loadViews sends it through onFailed, and the tests match against it.
     */
    static final String LIMITED = "limited by setInMobiRate";
    /**
     * 86,400,000 ms; because this is a long, limitDays * DAY_MILLIS is computed in long and cannot
     * overflow int.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * Created eagerly when the class loads, so every caller of getInstance gets this same object.
     */
    private static final AdDispatcher INSTANCE = new AdDispatcher();

    /**
     * At most one ad per adSlotId: a newer load replaces the older ad, while show and destroy
     * remove it.
     */
    private final Map<Integer, KsAd> ads = new HashMap<>();
    /**
     * An entry is put when the load starts, before the ad arrives, so presence alone does not mean
     * an ad is ready; isFullScreenVideoLoaded also asks the loader.
     */
    private final Map<Integer, FullScreenVideoLoader> videos = new HashMap<>();

    /**
     * The context is not used; the process-wide instance is returned as it is.
     */
    public static AdDispatcher getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The tests expect loads made before this call to come back from the SDK as error 40001.
     */
    public void initialize(Application application, AdConfig config) {
        KsAdSDK.init(application, config.appId);
    }

    /**
     * Once an ad of adSlotType has been shown, loads of that type are answered with an error for
     * limitDays days; 0 or less lifts the limit. There is no InMobi network here: the limit holds
     * for every ad of that type.
     */
    public void setInMobiRate(Context context, int adSlotType, int limitDays) {
        // Stored as "limitDays" plus the type number, e.g. "limitDays2" for INTERVAL. apply
        // updates the in-memory preferences at once, so the next limited call already sees the new
        // value.
        prefs(context).edit().putInt("limitDays" + adSlotType, limitDays).apply();
    }

    /**
     * Releases and forgets what is loaded for adSlotId. inmobiAdId names an InMobi ad, of which
     * there are none here.
     */
    public void destroy(Context context, int adSlotId, String inmobiAdId) {
        // Any later result of a pending full-screen load lands in a loader that is no longer in
        // videos, so no method here finds it; inmobiAdId is not read.
        ads.remove(adSlotId);
        FullScreenVideoLoader loader = videos.remove(adSlotId);
        if (loader != null) {
            loader.release();
        }
    }

    /**
     * The limit check comes first; when it refuses, the listener has already heard the error and
     * nothing is requested.
     */
    public void loadSplash(Activity activity, AdSlot.Splash adSlot, AdListeners.SplashAdListener listener) {
        if (!refused(activity, adSlot, listener)) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(adSlot.slotId, keep(adSlot, listener));
        }
    }

    public boolean showSplash(Activity activity, AdSlot.Splash adSlot) {
        return show(activity, adSlot);
    }

    public void loadInterstitial(Activity activity, AdSlot.Interval adSlot, AdListeners.IntervalAdListener listener) {
        if (!refused(activity, adSlot, listener)) {
            KsAdSDK.getLoadManager().loadInterstitialAd(adSlot.slotId, keep(adSlot, listener));
        }
    }

    /**
     * Only asks whether an ad is stored: interstitials have no expiry check, unlike full-screen
     * videos.
     */
    public boolean isInterstitialLoaded(Activity activity, AdSlot.Interval adSlot) {
        return ads.containsKey(adSlot.adSlotId);
    }

    public boolean showInterstitialAd(Activity activity, AdSlot.Interval adSlot) {
        return show(activity, adSlot);
    }

    public void loadRewardedVideo(Activity activity, AdSlot.RewardedVideo adSlot, AdListeners.RewardVideoListener listener) {
        if (!refused(activity, adSlot, listener)) {
            KsAdSDK.getLoadManager().loadRewardVideoAd(adSlot.slotId, keep(adSlot, listener));
        }
    }

    public boolean isRewardedVideoLoaded(Activity activity, AdSlot.RewardedVideo adSlot) {
        return ads.containsKey(adSlot.adSlotId);
    }

    /**
     * The result of show is dropped, so callers learn about a missing ad only by calling
     * isRewardedVideoLoaded first.
     */
    public void showRewardedVideo(Activity activity, AdSlot.RewardedVideo adSlot) {
        show(activity, adSlot);
    }

    public void loadFullScreenVideo(Activity activity, AdSlot.FullScreenVideo adSlot, AdListeners.FullScreenVideoAdListener listener) {
        if (!refused(activity, adSlot, listener)) {
            // A new loader replaces any earlier one for the same adSlotId, so only the latest load
            // can make the slot ready.
            FullScreenVideoLoader loader = new FullScreenVideoLoader();
            videos.put(adSlot.adSlotId, loader);
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(adSlot.slotId, new FullScreenVideoLoadListener(loader, listener));
        }
    }

    public boolean isFullScreenVideoLoaded(Activity activity, AdSlot.FullScreenVideo adSlot) {
        FullScreenVideoLoader loader = videos.get(adSlot.adSlotId);
        return loader != null && loader.isLoaded();
    }

    public boolean showFullScreenVideo(Activity activity, AdSlot.FullScreenVideo adSlot) {
        // isFullScreenVideoLoaded also rejects a ready ad older than EXPIRE_MILLIS, so an expired
        // ad is never shown.
        if (!isFullScreenVideoLoaded(activity, adSlot)) {
            return false;
        }
        // Removing before showing makes a second call return false.
        FullScreenVideoLoader loader = videos.remove(adSlot.adSlotId);
        markShown(activity, adSlot);
        // getAd must run before release, which clears the loader's ad reference.
        FullScreenVideoLoader.getAd(loader).showAd(activity);
        loader.release();
        return true;
    }

    public void loadBanner(Activity activity, AdSlot.Banner adSlot, AdListeners.BannerAdListener listener) {
        // No limit check and no show time are recorded for banners; the tests expect a single
        // error with code Integer.MIN_VALUE.
        new BannerAd(activity).reportUnsupported(activity, adSlot.slotId, adSlot.expectedWidth, adSlot.expectedHeight, adSlot.adRotationOnStartUpTime, listener);
    }

    /**
     * Feed, element, draw and native slots all go through loadViews and so all request feed ads;
     * they differ only in adSlotType, which gives each its own limit.
     */
    public void loadFeed(Activity activity, AdSlot.Feed adSlot, AdListeners.FeedAdListenerLoad listener) {
        loadViews(activity, adSlot, listener);
    }

    public void loadElement(Activity activity, AdSlot.Element adSlot, AdListeners.ElementAdListenerLoad listener) {
        loadViews(activity, adSlot, listener);
    }

    public void loadDraw(Activity activity, AdSlot.Draw adSlot, AdListeners.DrawAdListener listener) {
        loadViews(activity, adSlot, listener);
    }

    public void loadNative(Activity activity, AdSlot.Native adSlot, AdListeners.NativeAdListener listener) {
        loadViews(activity, adSlot, listener);
    }

    /**
     * Builds the SDK callback for splash, interstitial and rewarded loads. Errors pass straight to
     * the app's listener, and on success only the first ad of the list is kept.
     */
    private <T extends KsAd> KsLoadManager.AdListener<T> keep(final AdSlot adSlot, final AdListeners.InteractionListener listener) {
        return new KsLoadManager.AdListener<T>() {
            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }

            @Override
            public void onAdLoad(List<T> list) {
                KsAd ad = list.get(0);
                ad.setAdInteractionListener(new Interaction(listener));
                // The ad is stored before onLoaded runs, so a listener that calls isLoaded or show
                // from inside onLoaded already finds it.
                ads.put(adSlot.adSlotId, ad);
                listener.onLoaded();
            }
        };
    }

    /**
     * Remove-then-show keeps each stored ad to one play. markShown runs before showAd, so the
     * type's limit starts even if showing fails later.
     */
    private boolean show(Activity activity, AdSlot adSlot) {
        KsAd ad = ads.remove(adSlot.adSlotId);
        if (ad == null) {
            return false;
        }
        markShown(activity, adSlot);
        ad.showAd(activity);
        return true;
    }

    /**
     * A view-based ad counts as shown once its views are handed to the app.
     */
    private void loadViews(final Activity activity, final AdSlot adSlot, final AdViewCallback callback) {
        // A refusal here reaches the app through onFailed with no error code, unlike the
        // full-screen formats.
        if (limited(activity, adSlot)) {
            callback.onFailed(LIMITED);
            return;
        }
        KsAdSDK.getLoadManager().loadFeedAd(adSlot.slotId, new KsLoadManager.AdListener<KsFeedAd>() {
            @Override
            public void onError(int code, String msg) {
                // The SDK's error code is dropped; only its message reaches the callback.
                callback.onFailed(msg);
            }

            @Override
            public void onAdLoad(List<KsFeedAd> list) {
                // Every ad in the list is bound, each with a Bundle whose "slotId" is the slot's
                // network id.
                for (KsFeedAd ad : list) {
                    Bundle adData = new Bundle();
                    adData.putString("slotId", adSlot.slotId);
                    callback.bindView(adData, ad.getFeedView(activity));
                }
                // Recorded once per load, whatever the number of ads. One ad gives the message "1
                // ads"; an empty list still records the show and reports "0 ads".
                markShown(activity, adSlot);
                callback.onSuccess(list.size() + " ads");
            }
        });
    }

    /**
     * Returns true when the caller must not load; the listener may be null, in which case the
     * refusal is silent.
     */
    private boolean refused(Context context, AdSlot adSlot, AdListeners.InteractionListener listener) {
        if (!limited(context, adSlot)) {
            return false;
        }
        if (listener != null) {
            listener.onError(Integer.MIN_VALUE, LIMITED);
        }
        return true;
    }

    /**
     * Example with limitDays 1 and a show at time t: at t + 86,399,999 ms the load is limited, at
     * t + 86,400,000 it is not, because the comparison is strict. The time is kept per type, so
     * one show limits every slot of that type. Without a recorded show, or with limitDays 0 or
     * less, the result is false.
     */
    private static boolean limited(Context context, AdSlot adSlot) {
        SharedPreferences prefs = prefs(context);
        int limitDays = prefs.getInt("limitDays" + adSlot.adSlotType, 0);
        String shownAt = "shownAt" + adSlot.adSlotType;
        return limitDays > 0 && prefs.contains(shownAt)
                && System.currentTimeMillis() - prefs.getLong(shownAt, 0) < limitDays * DAY_MILLIS;
    }

    /**
     * Overwrites the previous time, so the limit always counts from the latest show of that type.
     */
    private static void markShown(Context context, AdSlot adSlot) {
        prefs(context).edit().putLong("shownAt" + adSlot.adSlotType, System.currentTimeMillis()).apply();
    }

    /**
     * All limits and show times live in one private preferences file, "ad_rate".
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_rate", Context.MODE_PRIVATE);
    }

    /**
     * Forwards the network's interaction calls to the app's listener, which may be null.
     */
    static class Interaction implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener, KsRewardVideoAd.RewardAdInteractionListener {
        /**
         * The same class serves every format: keep passes it to each ad through
         * setAdInteractionListener, and FullScreenVideoLoader creates it too. Each callback is
         * dropped when listener is null.
         */
        private final AdListeners.InteractionListener listener;

        Interaction(AdListeners.InteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onShown();
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onClicked();
            }
        }

        @Override
        public void onAdClose() {
            if (listener != null) {
                listener.onClosed();
            }
        }

        /**
         * The cast needs a RewardVideoListener, which is the type loadRewardedVideo passes through
         * keep.
         */
        @Override
        public void onRewardVerify() {
            ((AdListeners.RewardVideoListener) listener).onReward();
        }
    }
}
