// Stand-in for the Kuaishou ad SDK, which no registry serves: a plain replacement with only the
// members this project calls. A load answers at once: with one ad when the SDK was initialised and
// the position id is a positive number, else with onError.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int result);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface AdListener<T> {
        void onError(int code, String msg);

        void onAdLoad(List<T> list);
    }

    public void loadFullScreenVideoAd(String posId, final FullScreenVideoAdListener listener) {
        load(posId, new KsFullScreenVideoAd(), new AdListener<KsFullScreenVideoAd>() {
            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }

            @Override
            public void onAdLoad(List<KsFullScreenVideoAd> list) {
                listener.onRequestResult(list.size());
                listener.onFullScreenVideoAdLoad(list);
            }
        });
    }

    public void loadSplashScreenAd(String posId, AdListener<KsAd> listener) {
        load(posId, new KsAd(), listener);
    }

    public void loadInterstitialAd(String posId, AdListener<KsAd> listener) {
        load(posId, new KsAd(), listener);
    }

    public void loadRewardVideoAd(String posId, AdListener<KsRewardVideoAd> listener) {
        load(posId, new KsRewardVideoAd(), listener);
    }

    public void loadFeedAd(String posId, AdListener<KsFeedAd> listener) {
        load(posId, new KsFeedAd(), listener);
    }

    private static <T> void load(String posId, T ad, AdListener<T> listener) {
        if (KsAdSDK.appId == null) {
            listener.onError(40001, "sdk not initialised");
            return;
        }
        long id;
        try {
            id = Long.parseLong(posId);
        } catch (NumberFormatException e) {
            id = 0;
        }
        if (id <= 0) {
            listener.onError(40002, "invalid position id: " + posId);
            return;
        }
        listener.onAdLoad(Collections.singletonList(ad));
    }
}
