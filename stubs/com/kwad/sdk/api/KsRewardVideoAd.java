// Stand-in for the Kuaishou ad SDK, which no registry serves: a plain replacement with only the
// members this project calls. The reward is granted when the video has played to its end.
package com.kwad.sdk.api;

public class KsRewardVideoAd extends KsAd {

    public interface RewardAdInteractionListener extends AdInteractionListener {
        void onRewardVerify();
    }

    @Override
    void ended() {
        ((RewardAdInteractionListener) listener).onRewardVerify();
    }
}
