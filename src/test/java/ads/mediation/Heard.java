/*
 * A test double that implements every listener interface of AdListeners at once, so one instance
 * can be passed to any load call. Each callback appends one text entry to calls, and toString
 * joins the entries with ", " so that a test compares the whole sequence in one assert. bindView
 * also keeps each view it is handed, so a test can count them.
 */
package ads.mediation;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what an app's ad listener hears, one entry per call.
 */
public class Heard implements AdListeners.SplashAdListener, AdListeners.IntervalAdListener, AdListeners.RewardVideoListener,
        AdListeners.FullScreenVideoAdListener, AdListeners.BannerAdListener, AdListeners.FeedAdListenerLoad,
        AdListeners.ElementAdListenerLoad, AdListeners.DrawAdListener, AdListeners.NativeAdListener {
    public final List<String> calls = new ArrayList<>();
    public final List<View> views = new ArrayList<>();

    /**
     * The format the tests build their expectations from, e.g. "error 40002 invalid position id:
     * abc".
     */
    public void onError(int code, String msg) { calls.add("error " + code + " " + msg); }

    public void onLoaded() { calls.add("loaded"); }

    public void onReady() { calls.add("ready"); }

    public void onShown() { calls.add("shown"); }

    public void onClicked() { calls.add("clicked"); }

    public void onClosed() { calls.add("closed"); }

    public void onReward() { calls.add("reward"); }

    public void onFailed(String msg) { calls.add("failed " + msg); }

    public void onSuccess(String msg) { calls.add("success " + msg); }

    /**
     * Reads the "slotId" that AdDispatcher.loadViews puts in the Bundle.
     */
    public void bindView(Bundle adData, View bannerView) {
        views.add(bannerView);
        calls.add("bind " + adData.getString("slotId"));
    }

    @Override
    public String toString() {
        return String.join(", ", calls);
    }
}
