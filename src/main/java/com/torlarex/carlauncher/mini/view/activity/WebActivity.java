/*
 * Shows a web page in a WebView inside a BaseActivity. preInit supplies the content layout id, and
 * init sets the title and help text, installs a WebViewClient, configures the WebView and loads
 * the page. When a main-frame load fails, the client replaces the page with about:blank and makes
 * the about text visible. The address comes from the "url" extra or a fixed default, and onDestroy
 * releases the WebView.
 */
package com.torlarex.carlauncher.mini.view.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.view.base.BaseActivity;

public class WebActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.about)
    TextView about;

    @Override
    public void preInit() {
        setContentLayoutId(R.layout.activity_web);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        // "url" is an optional extra. When ObjectUtils.isNotEmpty rejects it, the fixed default
        // address is loaded instead.
        String url = getIntent().getStringExtra("url");
        setTitle("嘟嘟桌面");
        // The fallback message that the error callbacks below make visible when the main page
        // fails to load.
        about.setText("感谢大家的支持,作者时间有限,尽量满足大家的要求\nQQ交流群：100000001(1群),100000002(2群)");
        webview.setWebViewClient(new WebViewClient() {
            // Request-based callback: only main-frame failures reset the page, so a failing image
            // or script leaves the loaded page in place.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    view.loadUrl("about:blank");
                    about.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Before Android M, this method returns without reading the status code; from M
                // on, it checks the main frame for the two listed codes.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }

                int statusCode = errorResponse.getStatusCode();
                // Like onReceivedError, only a 404 or 500 on the main frame blanks the whole page.
                if (request.isForMainFrame() && (404 == statusCode || 500 == statusCode)) {
                    view.loadUrl("about:blank");
                    about.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From M on, the request-based callback above already handles errors, and its
                // default super implementation forwards main-frame errors to this older method, so
                // returning here avoids blanking the page twice. Before M this is the only error
                // callback, and it resets the page for every error.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }

                view.loadUrl("about:blank");
                about.setVisibility(View.VISIBLE);
            }
        });
        /* 防止js接口导致的漏洞，需要先移除相关js接口 */
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
        // JavaScript is turned on only after the bridge names above have been removed.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE ignores cached copies, so every start fetches from the network; without a
        // connection, control goes straight to the error callbacks.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (ObjectUtils.isNotEmpty(url)) {
            webview.loadUrl(url);
        } else {
            webview.loadUrl("https://launcher.example");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base class's teardown, so nothing may use webview
        // once onDestroy returns.
        webview.destroy();
    }
}
