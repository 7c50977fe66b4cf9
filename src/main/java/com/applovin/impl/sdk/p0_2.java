package com.applovin.impl.sdk;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.tasks5.WebMediaDetector;
import app.mediainfo.VideoEntry;

/**
 * Holder of the program's own code, built as {@code new p0_2(n, target, value)} and run later on
 * the main thread: it switches on n.
 * Case 2: the detector's JS bridge has fetched a page's videos; its listener gets them.
 * Case 3: the interstitial before a vault video has closed; the fragment opens the player.
 */
public final class p0_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public p0_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                WebMediaDetector.VideoDownloadJsBridge bridge = (WebMediaDetector.VideoDownloadJsBridge) target;
                bridge.detector.listener.onVideoFetched((VideoEntry) value);
                return;
            }
            default:
                ((Fragment) target).startActivity((Intent) value);
                return;
        }
    }
}
