/*
 * Robolectric tests of ObservableWebView: its default settings, how its WebViewClient routes
 * links, how client callbacks reach the page-load, title and scroll listeners, and how lifecycle
 * events reach the WebView. The tests call the client and chrome-client methods directly and read
 * the results through the WebView and activity shadows.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;

import base.common.util.AppEnv;
import core.web.page.listener.PageLoadListener;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObservableWebViewTest {
    private Activity activity;
    private ObservableWebView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AppEnv must be set before the view is built.
        AppEnv.init(activity);
        view = new ObservableWebView(activity);
    }

    @Test
    public void webLinksLoadInTheViewAndOtherLinksGoToAnotherApp() {
        WebSettings settings = view.getSettings();
        // Expected defaults: JavaScript on, no cache and no file access.
        assertTrue(settings.getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertFalse(settings.getAllowFileAccess());
        WebViewClient client = view.getWebViewClient();
        // Both links are taken over: the https one is loaded in the view itself, and the tel one
        // goes to another app through an Intent with CATEGORY_BROWSABLE.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.com/a"));
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:123"));
        assertEquals("https://example.com/a", shadowOf(view).getLastLoadedUrl());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("tel:123"), intent.getData());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void pageTitleAndScrollReachTheirListeners() {
        final List<String> heard = new ArrayList<>();
        view.setOnWebPageLoadingListener(new PageLoadListener() {
            public void onPageStarted(WebView v, String url, Bitmap favicon) { heard.add("started " + url); }

            public void onLoadingChanged(boolean finished, int progress) { heard.add(finished + " " + progress); }

            public void onPageFinished(WebView v, String url) { heard.add("finished " + url); }
        });
        view.setOnWebPageTitleChangeListener(title -> {
            heard.add("title " + title);
            return Unit.INSTANCE;
        });
        // The cast picks ObservableWebView's own listener type rather than View's
        // OnScrollChangeListener, which the lambda would also fit.
        view.setOnScrollChangeListener((ObservableWebView.ScrollChangeListener) (v, x, y, oldX, oldY) -> heard.add("scroll " + y + " " + oldY));
        view.getWebViewClient().onPageStarted(view, "https://example.com/", null);
        view.getWebChromeClient().onProgressChanged(view, 40);
        view.getWebChromeClient().onReceivedTitle(view, "Example");
        view.getWebViewClient().onPageFinished(view, "https://example.com/");
        view.scrollTo(0, 30);
        // Expected order: start gives "started" and "false 0", progress gives "false 40", the
        // received title comes next, then the finish reports the title again as an empty string,
        // then "true 100" and "finished". The scroll reports the new and old y.
        assertEquals(Arrays.asList("started https://example.com/", "false 0", "false 40", "title Example", "title ",
                "true 100", "finished https://example.com/", "scroll 30 0"), heard);
    }

    @Test
    public void lifecycleEventsPauseResumeAndDestroyTheView() {
        // The lifecycle-owner lambda returns null; only the event is used.
        view.onStateChanged(() -> null, Lifecycle.Event.ON_PAUSE);
        assertTrue(shadowOf(view).wasOnPauseCalled());
        view.onStateChanged(() -> null, Lifecycle.Event.ON_RESUME);
        assertTrue(shadowOf(view).wasOnResumeCalled());
        // The script is expected to reach the WebView unchanged.
        view.runJavascript("document.title");
        assertEquals("document.title", shadowOf(view).getLastEvaluatedJavascript());
        view.onStateChanged(() -> null, Lifecycle.Event.ON_DESTROY);
        assertTrue(shadowOf(view).wasDestroyCalled());
    }
}
