/*
 * Holds a target and a kind so that one dispose call either detaches a WebView from its parent or
 * hands disposal on to another disposable object.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import f0.I_2;
import f0.w_2;

public final class c_2 implements I_2 {
    /**
     * Kind 0 needs a WebView target, and any other value needs a w_2; otherwise dispose throws
     * ClassCastException.
     */
    public final int a;
    public final Object b;

    public c_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void dispose() {
        switch (this.a) {
            case 0:
                // Detach the web view from its parent, if any
                WebView webView = (WebView) this.b;
                ViewParent parent = webView.getParent();
                ViewGroup viewGroup = null;
                // A parent that is null or not a ViewGroup leaves the view untouched.
                if (parent instanceof ViewGroup) {
                    viewGroup = (ViewGroup) parent;
                }
                if (viewGroup != null) {
                    viewGroup.removeView(webView);
                    return;
                }
                return;
            default:
                ((w_2) this.b).dispose();
                return;
        }
    }
}
