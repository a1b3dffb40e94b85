/*
 * Delayed second check for a full-screen ad that was not yet enabled when it loaded. It runs once;
 * it either marks the loader ready or reports "no fill" and releases it, and never schedules
 * itself again.
 */
package ads.mediation;

public class ReadyRetryTask implements Runnable {
    private final FullScreenVideoLoadListener loadListener;

    public ReadyRetryTask(FullScreenVideoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void run() {
        // With no listener or no stored ad the task returns without touching the loader, so loaded
        // stays unset even if the ad has since become enabled.
        if (loadListener.adListener == null || FullScreenVideoLoader.getAd(loadListener.loader) == null) {
            return;
        }
        // Same ready path as the immediate branch in FullScreenVideoLoadListener: set loaded,
        // record the current time, then call onReady.
        if (FullScreenVideoLoader.getAd(loadListener.loader).isAdEnable()) {
            FullScreenVideoLoader.setLoaded(loadListener.loader, true);
            FullScreenVideoLoader.setLoadTime(loadListener.loader, System.currentTimeMillis());
            loadListener.adListener.onReady();
        } else {
            // A still-disabled ad gets the error first, then release.
            FullScreenVideoLoader.notifyError(loadListener.loader,Integer.MIN_VALUE, "no fill", loadListener.adListener);
            loadListener.loader.release();
        }
    }
}
