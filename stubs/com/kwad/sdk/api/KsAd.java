// Stand-in for the Kuaishou ad SDK, which no registry serves: a plain replacement with only the
// members this project calls. Showing an ad puts a plain view over the activity, which reports a
// click; the ad ends PLAY_MILLIS later, taking its view off.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class KsAd {
    public static final long PLAY_MILLIS = 5000L;
    AdInteractionListener listener;
    private boolean shown;

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        shown = true;
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final View view = new View(activity);
        view.setOnClickListener(v -> listener.onAdClicked());
        content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            content.removeView(view);
            ended();
            listener.onAdClose();
        }, PLAY_MILLIS);
    }

    void ended() {
    }
}
