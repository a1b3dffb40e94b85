/*
 * Robolectric tests that drive the static AdManager entry points against the network SDK. Each
 * test checks, through a Heard recorder, the exact order of listener calls. Two kinds of time
 * control are used: idling the main looper lets posted callbacks run, and ShadowSystemClock moves
 * the clock that the limit and expiry checks read.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The dispatcher lives for the process, so each test uses slot ids of its own. The package is
 * instrumented so that its System.currentTimeMillis follows Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ads.mediation")
public class AdManagerTest {
    /**
     * The prefix Heard writes for an error with the code refused uses, i.e. "error -2147483648 ".
     */
    private static final String MIN = "error " + Integer.MIN_VALUE + " ";
    /**
     * JUnit builds a new test instance for each test method, so every test starts with an empty
     * recorder.
     */
    private final Heard heard = new Heard();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs before each test so that loads do not fail as in InitializeTest.
        AdManager.initialize(activity.getApplication(), new AdConfig("app"));
    }

    private static void play() {
        // Lets callbacks posted for the length of a play run; "closed" is heard only after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KsAd.PLAY_MILLIS));
    }

    @Test
    public void fullScreenVideoLoadsAndShowsOnce() {
        AdSlot.FullScreenVideo slot = new AdSlot.FullScreenVideo(1, "101");
        AdManager.loadFullScreenVideo(activity, slot, heard);
        // The test expects the load to complete within the call, so the ad is ready at once.
        assertTrue(AdManager.isFullScreenVideoLoaded(activity, slot));
        assertTrue(AdManager.showFullScreenVideo(activity, slot));
        assertFalse(AdManager.isFullScreenVideoLoaded(activity, slot));
        // The first show removed the loader, so the same slot cannot be shown twice.
        assertFalse(AdManager.showFullScreenVideo(activity, slot));
        play();
        // "ready" follows "loaded" at load time; "shown" and "closed" come from the show and the
        // play.
        assertEquals("loaded, ready, shown, closed", heard.toString());
    }

    @Test
    public void fullScreenVideoNotYetEnabledIsCheckedOnceMoreAndNoFillIsAnError() {
        // A one-element array, so the anonymous ad can read a value the test changes later.
        final boolean[] enabled = {false};
        KsFullScreenVideoAd ad = new KsFullScreenVideoAd() {
            @Override
            public boolean isAdEnable() {
                return enabled[0];
            }
        };
        FullScreenVideoLoader ready = new FullScreenVideoLoader();
        // Calls the load listener directly, with no dispatcher in between.
        new FullScreenVideoLoadListener(ready, heard).onFullScreenVideoAdLoad(Collections.singletonList(ad));
        // While isAdEnable is false the loader is not ready; after one second of looper time the
        // listener checks again, finds the ad enabled and marks it ready.
        assertFalse(ready.isLoaded());
        enabled[0] = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ready.isLoaded());

        // The ad stays disabled through the second check, so no ad is kept and an error follows.
        enabled[0] = false;
        FullScreenVideoLoader failed = new FullScreenVideoLoader();
        FullScreenVideoLoadListener listener = new FullScreenVideoLoadListener(failed, heard);
        listener.onFullScreenVideoAdLoad(Collections.singletonList(ad));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(FullScreenVideoLoader.getAd(failed));

        // An empty list and a list holding null each give one more "no fill" error.
        listener.onFullScreenVideoAdLoad(Collections.emptyList());
        listener.onFullScreenVideoAdLoad(Collections.singletonList(null));
        // First ad: "loaded, ready". Second ad: "loaded" and then no fill after the failed
        // re-check. The last two entries come from the empty list and the null entry.
        assertEquals("loaded, ready, loaded, " + MIN + "no fill, " + MIN + "no fill, " + MIN + "no fill", heard.toString());
    }

    @Test
    public void fullScreenVideoExpires() {
        AdSlot.FullScreenVideo slot = new AdSlot.FullScreenVideo(2, "102");
        AdManager.loadFullScreenVideo(activity, slot, heard);
        // Advancing by exactly EXPIRE_MILLIS makes the elapsed time equal to the limit, which
        // isLoaded's strict comparison already treats as expired.
        ShadowSystemClock.advanceBy(Duration.ofMillis(FullScreenVideoLoader.EXPIRE_MILLIS));
        assertFalse(AdManager.isFullScreenVideoLoaded(activity, slot));
        assertFalse(AdManager.showFullScreenVideo(activity, slot));
    }

    @Test
    public void bannerIsUnsupported() {
        AdManager.loadBanner(activity, new AdSlot.Banner(3, "103", 320, 50, 30), heard);
        // The banner never loads; the listener hears one error with code Integer.MIN_VALUE and the
        // network's fixed message.
        assertEquals(MIN + "快手平台暂不支持该类型广告", heard.toString());
    }

    @Test
    public void destroyReleasesTheSlot() {
        AdSlot.Interval interval = new AdSlot.Interval(4, "104");
        AdSlot.FullScreenVideo video = new AdSlot.FullScreenVideo(5, "105");
        AdManager.loadInterstitial(activity, interval, heard);
        AdManager.loadFullScreenVideo(activity, video, heard);
        // The second argument may be null; only the adSlotId is used.
        AdManager.destroy(activity, 4, null);
        AdManager.destroy(activity, 5, null);
        assertFalse(AdManager.isInterstitialLoaded(activity, interval));
        assertFalse(AdManager.showInterstitialAd(activity, interval));
        assertFalse(AdManager.isFullScreenVideoLoaded(activity, video));
        assertFalse(AdManager.showFullScreenVideo(activity, video));
    }

    @Test
    public void aShownTypeIsNotLoadedAgainWithinItsLimitDays() {
        AdSlot.Interval slot = new AdSlot.Interval(6, "106");
        AdSlot.Feed feed = new AdSlot.Feed(7, "107");
        // Limits both types to one day: interstitial through a show, feed through its first load.
        AdManager.setInMobiRate(activity, AdSlot.INTERVAL, 1);
        AdManager.setInMobiRate(activity, AdSlot.FEED, 1);
        AdManager.loadInterstitial(activity, slot, heard);
        AdManager.showInterstitialAd(activity, slot);
        AdManager.loadInterstitial(activity, slot, heard);
        AdManager.loadFeed(activity, feed, heard);
        AdManager.loadFeed(activity, feed, heard);
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        AdManager.loadInterstitial(activity, slot, heard);
        AdManager.showInterstitialAd(activity, slot);
        AdManager.setInMobiRate(activity, AdSlot.INTERVAL, 0);
        AdManager.loadInterstitial(activity, slot, heard);
        // Trace: load and show ("loaded, shown") start the interstitial limit, so the next load is
        // refused with the MIN code. The first feed load binds and succeeds and starts the feed
        // limit, so the second feed load fails. After exactly one day the elapsed time is no
        // longer below the limit and the load passes. Limit 0 then lifts it completely.
        assertEquals("loaded, shown, " + MIN + AdDispatcher.LIMITED + ", bind 107, success 1 ads, failed " + AdDispatcher.LIMITED
                + ", loaded, shown, loaded", heard.toString());
    }

    @Test
    public void aFinishingActivityHearsNothingAndGetsFalse() {
        AdSlot.Interval slot = new AdSlot.Interval(8, "108");
        AdManager.loadInterstitial(activity, slot, heard);
        activity.finish();
        // The test expects nothing from this second load, and no loaded ad afterwards, even though
        // the first load succeeded before the activity began finishing.
        AdManager.loadInterstitial(activity, slot, heard);
        assertFalse(AdManager.isInterstitialLoaded(activity, slot));
        assertFalse(AdManager.showInterstitialAd(activity, slot));
        assertEquals("loaded", heard.toString());
    }

    @Test
    public void splashViewIsOnTheActivityUntilTheAdEnds() {
        AdSlot.Splash slot = new AdSlot.Splash(9, "109");
        // Before any load nothing is stored, so show returns false.
        assertFalse(AdManager.showSplash(activity, slot));
        AdManager.loadSplash(activity, slot, heard);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(AdManager.showSplash(activity, slot));
        // The test expects the shown splash to add exactly one view to the content area; the click
        // and play that follow remove it.
        assertEquals(1, content.getChildCount());
        content.getChildAt(0).performClick();
        play();
        assertEquals(0, content.getChildCount());
        assertEquals("loaded, shown, clicked, closed", heard.toString());
    }

    @Test
    public void interstitialAndRewardedVideoShowOnceAndTheRewardArrives() {
        AdSlot.Interval interval = new AdSlot.Interval(10, "110");
        AdSlot.RewardedVideo rewarded = new AdSlot.RewardedVideo(11, "111");
        AdManager.loadInterstitial(activity, interval, heard);
        assertTrue(AdManager.isInterstitialLoaded(activity, interval));
        assertTrue(AdManager.showInterstitialAd(activity, interval));
        assertFalse(AdManager.isInterstitialLoaded(activity, interval));
        play();
        AdManager.loadRewardedVideo(activity, rewarded, heard);
        assertTrue(AdManager.isRewardedVideoLoaded(activity, rewarded));
        // showRewardedVideo returns nothing, so success is checked through isRewardedVideoLoaded.
        AdManager.showRewardedVideo(activity, rewarded);
        assertFalse(AdManager.isRewardedVideoLoaded(activity, rewarded));
        play();
        // "reward" is expected between "shown" and "closed" of the rewarded video.
        assertEquals("loaded, shown, closed, loaded, shown, reward, closed", heard.toString());
    }

    @Test
    public void viewBasedAdsHandTheirViewsToTheApp() {
        AdManager.loadFeed(activity, new AdSlot.Feed(12, "112"), heard);
        AdManager.loadElement(activity, new AdSlot.Element(13, "113"), heard);
        AdManager.loadDraw(activity, new AdSlot.Draw(14, "114"), heard);
        AdManager.loadNative(activity, new AdSlot.Native(15, "115"), heard);
        // Each view-based format binds one view and reports "1 ads", the size of the loaded list.
        assertEquals("bind 112, success 1 ads, bind 113, success 1 ads, bind 114, success 1 ads, bind 115, success 1 ads",
                heard.toString());
        assertEquals(4, heard.views.size());
    }

    @Test
    public void anUnusableSlotIsAnError() {
        AdManager.loadInterstitial(activity, new AdSlot.Interval(16, "abc"), heard);
        AdManager.loadFeed(activity, new AdSlot.Feed(17, "0"), heard);
        // The interstitial path reports code 40002 with the message; the feed path passes on only
        // the message, through onFailed.
        assertEquals("error 40002 invalid position id: abc, failed invalid position id: 0", heard.toString());
    }
}
