// Stand-in for the Kuaishou ad SDK, which no registry serves: a plain replacement with only the
// members this project calls. Its ad is a plain view.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd {

    public View getFeedView(Context context) {
        return new View(context);
    }
}
