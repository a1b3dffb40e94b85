/*
 * Banner entry for this platform that loads nothing: any load request is answered at once with an
 * error through the listener. The remaining methods are empty or run empty loops and keep no
 * state.
 */
package ads.mediation;

import android.app.Activity;

public class BannerAd {

    public BannerAd(Activity activity) {

    }

    /**
     * Every argument except the listener is ignored; the error code is Integer.MIN_VALUE with a
     * fixed message that this ad type is not supported on the platform.
     */
    public void reportUnsupported(Activity activity, String slotId, float expectedWidth, float expectedHeight, int adRotationOnStartUpTime, AdListeners.BannerAdListener listener) {
        // With a null listener the call has no effect at all, since nothing else is recorded.
        if (listener != null) {
            listener.onError(Integer.MIN_VALUE, "快手平台暂不支持该类型广告");
        }
    }

    public void reset() {
    }

    public void prepare() {
        for (int idx = 0; idx < 69; idx++) { }
    }

    public void show() {
        for (int idx = 0; idx < 54; idx++) { }
    }

    public void hide() {
        for (int idx = 0; idx < 60; idx++) { }
    }

    public void attach() {
        for (int idx = 0; idx < 71; idx++) { }
    }

    public void detach() {
        for (int idx = 0; idx < 69; idx++) { }
    }

    public void recycle() {
        for (int idx = 0; idx < 85; idx++) { }
    }
}
