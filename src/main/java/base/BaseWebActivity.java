/*
 * Hosts a WebView in a fixed layout with a title bar and progress bar, and drives its setup from
 * initView. Setup wires back navigation, WebSettings and the two clients, sets the title, and
 * loads inline HTML or a URL before setUI runs. Subclasses supply the title, URL, an optional
 * JavaScript bridge object and optional clients. A null client falls back to the inner
 * ProgressWebChromeClient or LoggingWebViewClient. Back presses walk web history before closing,
 * and onDestroy tears the WebView down.
 */
package base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.syleno.lib_common.databinding.ActivityBaseWebBinding;
import com.syleno.lib_common.widget.CustomWebView;
import com.syleno.lib_common.widget.TopView;

import util.AppLog;

public abstract class BaseWebActivity<P, VB> extends BaseMvpActivity<EmptyPresenter, ActivityBaseWebBinding> {

    public CustomWebView webView;

    @Override
    public boolean isMvp() {
        return false;
    }

    public abstract void setUI();

    public Object setJavascriptInterface() {
        return null;
    }

    public boolean isTextHtml() {
        return false;
    }

    public String getHtmlData() {
        return null;
    }

    public abstract String setWebTitle();

    public abstract String setLoadWebUrl();

    /**
     * 绑定 webView 和 CustomWebView
     * 设置 webView 的 WebChromeClient 和 WebViewClient
     */
    @Override
    public void initView() {
        // The title bar back button goes back one page while history allows it and finishes the
        // activity otherwise, matching onKeyDown.
        webView = binding.webView;
        binding.topView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // Settings and clients are installed before any load call, so the first page already uses
        // them.
        setupWebSettings();
        initWebViewClient();
        initWebChromeClient();
        // A non-empty setWebTitle fixes the title; otherwise ProgressWebChromeClient shows the
        // page title when it arrives.
        if (!TextUtils.isEmpty(setWebTitle())) {
            binding.topView.setTitle(setWebTitle());
        }
        // In HTML mode, an empty getHtmlData loads nothing. In URL mode, an empty setLoadWebUrl
        // throws IllegalArgumentException, which ends initView before setUI runs.
        if (isTextHtml()) {
            if (!TextUtils.isEmpty(getHtmlData())) {
                webView.loadDataWithBaseURL(null, getHtmlData(), "text/html", "utf-8", null);
            }
        } else {
            if (!TextUtils.isEmpty(setLoadWebUrl())) {
                webView.loadUrl(setLoadWebUrl());
            } else {
                throw new IllegalArgumentException("webView url 不能为空");
            }
        }
        setUI();
    }

    @SuppressLint("JavascriptInterface")
    public final void setupWebSettings() {
        WebSettings webSettings = webView.getSettings();
        //是否适应屏幕 and 屏幕缩放
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        //设置是否显示原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        //缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The wide viewport lets the page's viewport meta tag decide the layout width.
        webSettings.setUseWideViewPort(true);
        /* 设置默认缩放级别 */
        webView.setInitialScale(1);
        //设置为可调用JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        //设置排 版的算法是窄列类型
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //是否支持多窗口
        webSettings.setSupportMultipleWindows(false);

        // https和http混合加载
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Fixed at 100 percent so the system font size setting does not scale page text.
        webSettings.setTextZoom(100);

        //添加js监听 这样html就能调用客户端 接口名 quickSave
        Object object = setJavascriptInterface();
        // The page reaches the returned object as window.quickSave; on API 17 and above only its
        // methods annotated with @JavascriptInterface are callable.
        if (object != null) {
            webView.addJavascriptInterface(object, "quickSave");
        }
    }

    public final void initWebChromeClient() {
        // When setWebViewChromeClient returns non-null it is called twice, once to test and once
        // to install, so it should return the same client each time.
        webView.setWebChromeClient(setWebViewChromeClient() != null ? setWebViewChromeClient() : new ProgressWebChromeClient());
    }

    public final void initWebViewClient() {
        // Same rule as initWebChromeClient: a non-null setWebViewClient is called twice.
        webView.setWebViewClient(setWebViewClient() != null ? setWebViewClient() : new LoggingWebViewClient());
    }

    public abstract WebChromeClient setWebViewChromeClient();

    public abstract WebViewClient setWebViewClient();

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Stops loading, removes the WebView from its parent, clears its cache and history, and
        // destroys it last.
        if (webView != null) {
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first; only with no history left does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public TopView getTopView() {
        // Exposing the layout's title bar lets the base activity show network state on it.
        return binding.topView;
    }

    @Override
    public void initData() {

    }

    public class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A progress of 45 shows the bar at 45; 100 hides it.
            if (newProgress == 100) {
                binding.progressBar.setVisibility(View.GONE);
            } else {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Page titles replace the title bar text only when setWebTitle is empty.
            if (TextUtils.isEmpty(setWebTitle())) {
                binding.topView.setTitle(title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    public class LoggingWebViewClient extends WebViewClient {

        /**
         * The legacy overload does nothing, not even call super.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures are logged; subresource errors pass silently.
            if (request.isForMainFrame()) {
                AppLog.log(tag, "main frame new version onReceivedError : url = " + request.getUrl() + " errorCode = " + error.getErrorCode() + " description = " + error.getDescription());
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (request.isForMainFrame()) {
                AppLog.log(tag, "main frame onReceivedHttpError : url = " + request.getUrl() + " errorCode = " + errorResponse.getStatusCode() + " description = " + errorResponse.getReasonPhrase());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so a page with a certificate error never displays.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AppLog.log(tag, "onPageFinished : url = " + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppLog.log(tag, "onPageStarted : url = " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLog.log(tag, "shouldOverrideUrlLoading : url = " + url);
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            // With a non-empty URL and no hit test result, the URL is loaded in this WebView and
            // true is returned; otherwise super decides, which lets the WebView load it itself.
            if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
