// Stand-in for the Kuaishou ad SDK, which no registry serves: a plain replacement with only the
// members this project calls.
package com.kwad.sdk.api;

public class KsFullScreenVideoAd extends KsAd {

    public interface FullScreenVideoAdInteractionListener extends AdInteractionListener {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        setAdInteractionListener(listener);
    }
}
