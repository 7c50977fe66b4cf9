/*
 * Loads pages and reports what it sees to a WebMediaDetector: every resource URL goes to
 * detectM3u8Url, and page starts and finishes for URLs beginning with "http" go to onUrlLoading
 * and onUrlLoaded. setDetectListener both applies the WebSettings and installs the client, so it
 * must be called before loading. useMobileUserAgent must be set before that call, because setup
 * reads it only then. Navigation is limited to http, https and blob URLs.
 */
package com.example.mediadetect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.tasks5.WebMediaDetector;

public class BgDetectWebView extends WebView{

    /**
     * Read once inside setup, so changing it after setDetectListener leaves the user agent as it
     * was.
     */
    public boolean useMobileUserAgent;
    /**
     * Dereferenced without a null check in every client callback, so it must be set before any
     * page loads.
     */
    public WebMediaDetector listener;

    public BgDetectWebView(Context context) {
        super(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setup(Context context){
        WebSettings set = getSettings();
        set.setJavaScriptEnabled(true);
        set.setSavePassword(false);
        set.setSupportZoom(true);
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        set.setAllowFileAccess(true);
        set.setLoadsImagesAutomatically(true);
        set.setDisplayZoomControls(false);
        set.setBuiltInZoomControls(true);
        set.setMediaPlaybackRequiresUserGesture(false);
        set.setCacheMode(WebSettings.LOAD_DEFAULT);

        set.setDatabaseEnabled(true);
        set.setDomStorageEnabled(true);
        // Third-party cookies are enabled per WebView, so this applies only to this instance.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        set.setDomStorageEnabled(true);
        set.setMediaPlaybackRequiresUserGesture(false);
        if(useMobileUserAgent){
            // Drop the WebView marker from the user agent
            String ua = set.getUserAgentString();
            // If the marker is absent, replace leaves the string unchanged.
            ua = ua.replace("; wv", "");
            set.setUserAgentString(ua);
        }

        // getDir with mode 0 (MODE_PRIVATE) creates the folder if needed and returns its path.
        set.setDatabasePath(context.getDir("databases", 0).getPath());
        set.setGeolocationDatabasePath(context.getDir("geolocation", 0).getPath());
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    public final void setDetectListener(WebMediaDetector listener){
        this.listener = listener;
        setup(getContext());
        setWebViewClient(new WebViewClient(){

            @Override
            public void onLoadResource(WebView view, String url){
                super.onLoadResource(view, url);
                // Runs for every resource, whatever its scheme, unlike the page callbacks below.
                BgDetectWebView.this.listener.detectM3u8Url(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url){
                // The "http" prefix also admits https; other schemes, such as about: or data:, are
                // dropped without a callback.
                if(!url.startsWith("http"))
                    return;
                BgDetectWebView.this.listener.onUrlLoaded(BgDetectWebView.this, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon){
                if(!url.startsWith("http"))
                    return;
                BgDetectWebView.this.listener.onUrlLoading(BgDetectWebView.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
                // Returning false lets the WebView load the request itself.
                if(request == null || request.getUrl() == null)
                    return false;
                String url = request.getUrl().toString();
                if(url.startsWith("http://") ||
                        url.startsWith("https://") ||
                        url.startsWith("blob:")){
                    // Hands the URL to the string overload, which this client does not override,
                    // so the base WebViewClient behavior decides.
                    return this.shouldOverrideUrlLoading(view, url);
                }
                // Block any other scheme
                return true;
            }
        });
    }
}
