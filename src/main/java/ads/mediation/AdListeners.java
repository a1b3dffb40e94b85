package ads.mediation;

/**
 * The app's listeners, one per ad format.
 */
public final class AdListeners {

    /**
     * A full-screen format's outcome: its load, then the network's interaction calls.
     */
    public interface InteractionListener {
        void onError(int code, String msg);

        void onLoaded();

        void onShown();

        void onClicked();

        void onClosed();
    }

    public interface SplashAdListener extends InteractionListener {
    }

    public interface IntervalAdListener extends InteractionListener {
    }

    public interface RewardVideoListener extends InteractionListener {
        void onReward();
    }

    /**
     * onReady follows onLoaded once the ad can be shown.
     */
    public interface FullScreenVideoAdListener extends InteractionListener {
        void onReady();
    }

    public interface BannerAdListener {
        void onError(int code, String msg);
    }

    public interface FeedAdListenerLoad extends AdViewCallback {
    }

    public interface ElementAdListenerLoad extends AdViewCallback {
    }

    public interface DrawAdListener extends AdViewCallback {
    }

    public interface NativeAdListener extends AdViewCallback {
    }
}
