/*
 * Drives AdManager through each ad format under Robolectric, then an InterceptableSwitch and an
 * ObservableWebView, and prints what each one reports. Every ad slot gets its own Heard, which is
 * passed to the load call and printed afterwards. Playable formats go through show, which also
 * advances the main looper. View formats go through views, which reports how many views came back.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;

import ads.mediation.AdConfig;
import ads.mediation.AdManager;
import ads.mediation.AdSlot;
import ads.mediation.Heard;
import app.widget.InterceptableSwitch;
import app.widget.ObservableWebView;
import base.common.util.AppEnv;
import com.kwad.sdk.api.KsAd;
import core.web.page.listener.PageLoadListener;
import kotlin.Unit;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example, not a test: it plays an app under Robolectric and prints what the library answers.
 * Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppEnv.init(activity);
        // AppEnv and AdManager are set up with this activity before any slot below is loaded.
        AdManager.initialize(activity.getApplication(), new AdConfig("demo"));

        // Each slot has a distinct number and a numeric position id; KsLoadManager answers with an
        // error for an id that is not a positive number.
        final AdSlot.FullScreenVideo video = new AdSlot.FullScreenVideo(1, "1001");
        Heard heard = new Heard();
        AdManager.loadFullScreenVideo(activity, video, heard);
        show("full-screen video", heard, () -> AdManager.showFullScreenVideo(activity, video));
        final AdSlot.Splash splash = new AdSlot.Splash(2, "1002");
        // A fresh Heard per load keeps each printout to that slot's callbacks alone.
        AdManager.loadSplash(activity, splash, heard = new Heard());
        show("splash", heard, () -> AdManager.showSplash(activity, splash));
        final AdSlot.Interval interval = new AdSlot.Interval(3, "1003");
        AdManager.loadInterstitial(activity, interval, heard = new Heard());
        show("interstitial", heard, () -> AdManager.showInterstitialAd(activity, interval));
        final AdSlot.RewardedVideo rewarded = new AdSlot.RewardedVideo(4, "1004");
        AdManager.loadRewardedVideo(activity, rewarded, heard = new Heard());
        show("rewarded video", heard, () -> {
            // loaded is read before the show call, so it reports the state before the ad is shown,
            // not after.
            boolean loaded = AdManager.isRewardedVideoLoaded(activity, rewarded);
            AdManager.showRewardedVideo(activity, rewarded);
            return loaded;
        });
        AdManager.loadBanner(activity, new AdSlot.Banner(5, "1005", 320, 50, 30), heard = new Heard());
        // The banner is neither shown nor counted; only what its Heard recorded is printed.
        System.out.println("banner: heard " + heard);
        AdManager.loadFeed(activity, new AdSlot.Feed(6, "1006"), heard = new Heard());
        views("feed", heard);
        AdManager.loadElement(activity, new AdSlot.Element(7, "1007"), heard = new Heard());
        views("element", heard);
        AdManager.loadDraw(activity, new AdSlot.Draw(8, "1008"), heard = new Heard());
        views("draw", heard);
        AdManager.loadNative(activity, new AdSlot.Native(9, "1009"), heard = new Heard());
        views("native", heard);

        InterceptableSwitch toggle = new InterceptableSwitch(activity);
        // The interceptor is handed the requested state and returns it unchanged.
        toggle.setCheckedInterceptor((view, checked) -> checked);
        toggle.setChecked(true);
        // vetoed is true when the switch stayed off after asking for on with the interceptor in
        // place.
        boolean vetoed = !toggle.isChecked();
        toggle.setCheckedIgnoreInterceptor(true);
        // This off request goes through the interceptor again, so the printed state shows whether
        // it was applied.
        toggle.setChecked(false);
        System.out.println("switch: on vetoed " + vetoed + "; on ignoring the interceptor, then off: checked " + toggle.isChecked());

        // Every listener callback appends to this one list, in the order the callbacks arrive.
        final List<String> page = new ArrayList<>();
        ObservableWebView web = new ObservableWebView(activity);
        web.setOnWebPageLoadingListener(new PageLoadListener() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) { page.add("started " + url); }

            public void onLoadingChanged(boolean finished, int progress) { page.add(progress + "%"); }

            public void onPageFinished(WebView view, String url) { page.add("finished " + url); }
        });
        web.setOnWebPageTitleChangeListener(title -> {
            page.add("title '" + title + "'");
            return Unit.INSTANCE;
        });
        // Robolectric's shadow fires the client callbacks of a successful page load.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // The client is asked directly whether to override an https URL and a tel: URL; any
        // activity it starts shows up as the next started activity, null if none.
        web.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/");
        web.getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086");
        // Drains posted main-looper tasks so delayed callbacks land in page before printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("web view: loaded " + shadowOf(web).getLastLoadedUrl() + "; handed on "
                + shadowOf(activity).getNextStartedActivity() + "; heard " + page);
    }

    private static void show(String format, Heard heard, BooleanSupplier show) {
        boolean shown = show.getAsBoolean();
        // Advancing by KsAd.PLAY_MILLIS runs tasks posted with that delay, as KsAd.showAd posts
        // its close, so their callbacks reach heard before printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KsAd.PLAY_MILLIS));
        System.out.println(format + ": show " + shown + "; heard " + heard);
    }

    private static void views(String format, Heard heard) {
        System.out.println(format + ": " + heard.views.size() + " view(s); heard " + heard);
    }
}
