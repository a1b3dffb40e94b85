package core.web.page.listener;

import android.graphics.Bitmap;
import android.webkit.WebView;

import androidx.annotation.Nullable;

/**
 * Hears a page's loading in an ObservableWebView; the app implements it.
 */
public interface PageLoadListener {
    void onPageStarted(WebView view, @Nullable String url, @Nullable Bitmap favicon);

    void onLoadingChanged(boolean finished, int progress);

    void onPageFinished(WebView view, String url);
}
