/*
 * A WebView that sets up its own settings, user agent and clients when built, then forwards
 * page-start, progress, finish, title and scroll events to optional listeners, and follows a host
 * lifecycle once registered as its observer. The inner PageClient and ChromeClient read the outer
 * view's listener fields on each event, so listeners set after construction still take effect. The
 * page listener gets loading updates from three places: false at 0 on start, false with each
 * progress step, and true at 100 on finish.
 */
package app.widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import java.text.MessageFormat
import java.util.HashMap

import core.text.codec.StringDecoder
import core.web.page.listener.PageLoadListener

import base.common.util.AppEnv
import base.common.util.AppLog
import base.common.util.BuildInfo

/**
 * 观测型WebView
 */
class ObservableWebView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
): WebView(context, attrs, defStyleAttr), LifecycleEventObserver {

  private var pageListener: PageLoadListener? = null
  var mOnScrollChangeListener: ScrollChangeListener? = null
  private var titleListener: ((String) -> Unit)? = null

  init {
    setVerticalScrollbarOverlay(false)
    isVerticalScrollBarEnabled = false
    settings.apply {
      javaScriptEnabled = true
      javaScriptCanOpenWindowsAutomatically = true
      setSupportZoom(false)
      builtInZoomControls = false
      defaultTextEncodingName = StringDecoder.decode("")

      useWideViewPort = true

      // 缩放至屏幕的大小
      loadWithOverviewMode = true

      // 设置支持本地存储
      domStorageEnabled = true
      // Loads skip the cache and go to the network, so each visit fetches the page again.
      cacheMode = WebSettings.LOAD_NO_CACHE

      useWideViewPort = true
      allowFileAccess = false

      // LOLLIPOP以上，混合内容模式
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // Lets a secure page load some insecure subresources instead of blocking all of them; the
        // setting exists only from API 21.
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
      }

      // These calls resolve to the view's own removeJavascriptInterface even though they sit
      // inside settings.apply, because WebSettings has no such member.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        removeJavascriptInterface(StringDecoder.decode(""))
        removeJavascriptInterface(StringDecoder.decode(""))
        removeJavascriptInterface(StringDecoder.decode(""))
      }

      // UserAgent
      val package_no = BuildInfo.getVersionCode().toString() + StringDecoder.decode("") + BuildInfo.getBuildNumber()
      val userAgent = MessageFormat.format(StringDecoder.decode(""),
          AppEnv.getVersionName(),
          Build.VERSION.SDK_INT,
          package_no,
          AppEnv.getResources().displayMetrics.density
      )
      val ua = settings.userAgentString

      // Appends only when the suffix is absent, so it is never doubled; a null default string
      // produces text beginning with "null".
      if (ua == null || !ua.contains(userAgent)) {
        settings.userAgentString = "$ua $userAgent"
      }
      val metrics = resources.displayMetrics
      val dpi = metrics.densityDpi
      // High-density screens get FAR, baseline 160 dpi screens get MEDIUM, and any other density,
      // for example 480 dpi, gets CLOSE.
      if (dpi == DisplayMetrics.DENSITY_HIGH) {
        setDefaultZoom(WebSettings.ZoomDensity.FAR)
      } else if (dpi == DisplayMetrics.DENSITY_DEFAULT) {
        setDefaultZoom(WebSettings.ZoomDensity.MEDIUM)
      } else {
        setDefaultZoom(WebSettings.ZoomDensity.CLOSE)
      }
    }

    webViewClient = PageClient()
    webChromeClient = ChromeClient()
  }

  /**
   * 执行JavaScript代码
   */
  fun runJavascript(jsCode: String) {
    // From API 19 the code is evaluated directly and its result is ignored. Older versions load it
    // as a URL, which runs it only if jsCode is a javascript: URL.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      evaluateJavascript(jsCode, null)
    } else {
      loadUrl(jsCode)
    }
  }

  override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    super.onScrollChanged(l, t, oldl, oldt)
    // Runs after the base class has handled the scroll, with new and old offsets in the same
    // order.
    mOnScrollChangeListener?.onScrollChange(this, l, t, oldl, oldt)
  }

  /**
   * Only destroy, resume and pause are acted on. Resume restarts the timers that pause stopped,
   * and these timer calls affect all WebViews in the process, not just this one.
   */
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
      // The view must not be used after destroy.
      Lifecycle.Event.ON_DESTROY -> this.destroy()
      Lifecycle.Event.ON_RESUME -> {
        onResume()
        resumeTimers()
      }
      Lifecycle.Event.ON_PAUSE -> {
        onPause()
        pauseTimers()
      }
      else -> {
      }
    }
  }

  fun setOnScrollChangeListener(listener: ScrollChangeListener?) {
    mOnScrollChangeListener = listener
  }

  fun setOnWebPageLoadingListener(listener: PageLoadListener?) {
    pageListener = listener
  }

  fun setOnWebPageTitleChangeListener(listener: (String) -> Unit) {
    titleListener = listener
  }

  fun spinOuter() {
    spinInner()
    for (i in 0 until 25) {
    }
  }

  fun spinIdle() {
    for (i in 0 until 40) {
    }
  }

  fun spinInner() {
    for (i in 0 until 36) {
    }
  }

  inner class PageClient: WebViewClient() {

    /**
     * Every URL counts as handled by returning true. Valid URLs load in this view with one extra
     * header, and anything else is offered to another app.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
      AppLog.info(StringDecoder.decode(""), url)
      if (URLUtil.isValidUrl(url)) {
        val map = HashMap<String, String>()
        map[StringDecoder.decode("")] = StringDecoder.decode("")

        // 在当前WebView中加载
        view.loadUrl(url, map)
        return true
      }
      try {
        // 交给其他应用打开
        val intent = Intent(StringDecoder.decode(""), Uri.parse(url))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Clearing component and selector leaves the target to be resolved only from action, data
        // and the browsable category.
        intent.component = null
        intent.selector = null
        view.context.startActivity(intent)
      } catch (e: Exception) {
        // When no activity can take the intent, the failure is logged and the URL still counts as
        // handled.
        AppLog.error(StringDecoder.decode(""), e)
      }
      return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
      super.onPageStarted(view, url, favicon)
      pageListener?.onPageStarted(view, url, favicon)
      // Marks loading as not finished at 0; onPageFinished later reports true at 100.
      pageListener?.onLoadingChanged(false, 0)
    }

    override fun onPageFinished(view: WebView, url: String) {
      super.onPageFinished(view, url)
      // A page without a title is reported as an empty string.
      titleListener?.invoke(view.title ?: "")
      pageListener?.onLoadingChanged(true, 100)
      pageListener?.onPageFinished(view, url)
    }

  }

  inner class ChromeClient: WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
      super.onProgressChanged(view, newProgress)
      // Steps always report not finished, even at 100; only onPageFinished reports completion.
      pageListener?.onLoadingChanged(false, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
      super.onReceivedTitle(view, title)
      titleListener?.invoke(title ?: "")
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
      AppLog.debug(StringDecoder.decode(""), StringDecoder.decode("")
          + consoleMessage.messageLevel()
          + StringDecoder.decode("")
          + consoleMessage.message()
          + StringDecoder.decode("")
          + consoleMessage.sourceId()
          + StringDecoder.decode("")
          + consoleMessage.lineNumber()
          + StringDecoder.decode(""))

      // Returns the superclass result, so logging does not change how the message is otherwise
      // handled.
      return super.onConsoleMessage(consoleMessage)
    }

  }

  interface ScrollChangeListener {

    fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)

  }

}
