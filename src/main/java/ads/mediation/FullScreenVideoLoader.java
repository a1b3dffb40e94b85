/*
 * Holds the state of one full-screen video load: the network's ad, a loaded flag and the load
 * time. Static helpers let the package's load listener fill these fields. isLoaded counts the ad
 * only while it is younger than EXPIRE_MILLIS, and release clears all three.
 */
package ads.mediation;

import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * Holds one slot's full-screen video ad: the ad, whether it is ready, and since when.
 */
public class FullScreenVideoLoader {
    /**
     * A ready ad older than this is no longer shown.
     */
    static final long EXPIRE_MILLIS = 30 * 60 * 1000L;

    private KsFullScreenVideoAd ad;
    private boolean loaded;
    private long loadTime;

    boolean isLoaded() {
        // With loadTime t, the ad counts as loaded at t + 1,799,999 ms and not at t + 1,800,000,
        // because the comparison is strict.
        return loaded && System.currentTimeMillis() - loadTime < EXPIRE_MILLIS;
    }

    public void release() {
        ad = null;
        loaded = false;
        loadTime = 0;
    }

    /**
     * The loader argument is not read; a null listener simply hears nothing.
     */
    static void notifyError(FullScreenVideoLoader loader, int code, String msg, AdListeners.FullScreenVideoAdListener listener) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    static void setAd(FullScreenVideoLoader loader, KsFullScreenVideoAd ad) {
        loader.ad = ad;
    }

    static KsFullScreenVideoAd getAd(FullScreenVideoLoader loader) {
        return loader.ad;
    }

    static void setLoaded(FullScreenVideoLoader loader, boolean loaded) {
        loader.loaded = loaded;
    }

    static void setLoadTime(FullScreenVideoLoader loader, long loadTime) {
        loader.loadTime = loadTime;
    }

    /**
     * Reuses AdDispatcher.Interaction, so full-screen videos report shown, clicked and closed the
     * same way as other formats.
     */
    static KsFullScreenVideoAd.FullScreenVideoAdInteractionListener createInteractionListener(FullScreenVideoLoader loader, AdListeners.FullScreenVideoAdListener listener) {
        return new AdDispatcher.Interaction(listener);
    }
}
