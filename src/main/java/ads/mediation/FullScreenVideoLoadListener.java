/*
 * Receives full-screen video load results from the com.kwad.sdk loader and writes them into a
 * FullScreenVideoLoader through its static helpers. A failed or empty result is reported as an
 * error; otherwise the first ad is stored, gets an interaction listener, and the caller hears
 * onLoaded. If the ad is already enabled it is marked loaded with a timestamp and onReady fires;
 * if not, a ReadyRetryTask checks once more on the main thread after one second.
 */
package ads.mediation;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class FullScreenVideoLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    /**
     * Both fields are public so that ReadyRetryTask can reach the same loader and listener for its
     * delayed check.
     */
    public final FullScreenVideoLoader     loader;
    public final AdListeners.FullScreenVideoAdListener adListener;

    public FullScreenVideoLoadListener(FullScreenVideoLoader loader, AdListeners.FullScreenVideoAdListener adListener) {
        this.loader = loader;
        this.adListener = adListener;
    }

    @Override
    public void onError(int code, String msg) {
        FullScreenVideoLoader.notifyError(loader, code, msg, adListener);
    }

    @Override
    public void onRequestResult(int result) {
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        // A null or empty list is reported as "no fill" with code Integer.MIN_VALUE, the same code
        // used for every error raised in this class.
        if (list == null || list.isEmpty()) {
            FullScreenVideoLoader.notifyError(loader, Integer.MIN_VALUE, "no fill", adListener);
            return;
        }
        // Only the first ad in the list is kept; any others are dropped.
        FullScreenVideoLoader.setAd(loader, list.get(0));
        // Checked again because the list's first element can itself be null even when the list is
        // not empty.
        if (FullScreenVideoLoader.getAd(loader) == null) {
            FullScreenVideoLoader.notifyError(loader, Integer.MIN_VALUE, "no fill", adListener);
            return;
        }
        // The interaction listener is attached before onLoaded so that callbacks from the ad
        // already reach adListener.
        FullScreenVideoLoader.getAd(loader).setFullScreenVideoAdInteractionListener(FullScreenVideoLoader.createInteractionListener(loader,adListener));
        if (adListener != null) {
            adListener.onLoaded();
        }
        // onLoaded has already fired at this point, but loaded and the load time are set only once
        // the ad reports itself enabled; otherwise the method falls through to schedule the
        // one-second recheck.
        if (FullScreenVideoLoader.getAd(loader).isAdEnable()) {
            FullScreenVideoLoader.setLoaded(loader, true);
            FullScreenVideoLoader.setLoadTime(loader, System.currentTimeMillis());
            if(adListener != null) {
                adListener.onReady();
            }
            return;
        }
        // 广告尚未可用时,1 秒后再检查一次
        new Handler(Looper.getMainLooper()).postDelayed(new ReadyRetryTask(this), 1000L);
    }
}
