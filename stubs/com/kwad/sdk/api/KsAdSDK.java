// Stand-in for the Kuaishou ad SDK, which no registry serves: a plain replacement with only the
// members this project calls. It serves no real ads.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    static String appId;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context context, String appId) {
        KsAdSDK.appId = appId;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
