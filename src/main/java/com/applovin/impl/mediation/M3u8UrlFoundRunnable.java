package com.applovin.impl.mediation;

import android.webkit.WebView;

import app.tasks5.WebMediaDetector;

import okhttp3.MediaType;

/**
 * Holder of the program's own code (not an AppLovin class), built as
 * {@code new M3u8UrlFoundRunnable(detector, mediaType, url, webView, n)} and posted to the main thread: run()
 * switches on n.
 * Case 1: app.tasks5.UrlContentTypeLoader found an m3u8 content type for a url that the page
 * loaded: the detector takes the url as a detected m3u8 url of that webview.
 */
public final class M3u8UrlFoundRunnable implements Runnable {
    public final WebMediaDetector detector;
    public final MediaType mediaType;
    public final String url;
    public final WebView webView;
    public final int kind;

    public M3u8UrlFoundRunnable(WebMediaDetector detector, MediaType mediaType, String url, WebView webView, int kind) {
        this.detector = detector;
        this.mediaType = mediaType;
        this.url = url;
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1 -> {
                detector.onM3u8Detected(webView, url);
            }
            default -> {
            }
        }
    }
}
