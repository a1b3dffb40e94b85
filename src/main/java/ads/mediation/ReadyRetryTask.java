package ads.mediation;

/**
 * Runs once on the main thread, about 1000 ms after a load whose ad was not yet enabled.
 */
public class ReadyRetryTask implements Runnable {
    private final FullScreenVideoLoadListener outer;

    public ReadyRetryTask(FullScreenVideoLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Without a listener or a stored ad, the retry does nothing: no error is reported and
        // nothing is released.
        if (outer.adListener == null || FullScreenVideoLoader.getAd(outer.loader) == null) {
            return;
        }
        if (FullScreenVideoLoader.getAd(outer.loader).isAdEnable()) {
            FullScreenVideoLoader.setLoaded(outer.loader, true);
            FullScreenVideoLoader.setLoadTime(outer.loader, System.currentTimeMillis());
            outer.adListener.onReady();
        } else {
            // The error is reported before the loader is released.
            FullScreenVideoLoader.notifyError(outer.loader,Integer.MIN_VALUE, "no fill", outer.adListener);
            outer.loader.release();
        }
    }
}
