/*
 * Error view that inflates its layout into itself and exposes the message TextView for callers to
 * fill in. It wires the reload button to a NavigationClickListener built with this view and code
 * 1. A ReloadListener can be stored through setCallback; that interface declares no methods.
 */
package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import listener.NavigationClickListener;

import com.welvelix.common.ui.view.SwallowTouchFrameLayout;

import one.browser.video.downloader.web.navigation.R;

public class WebBrowserErrorView extends SwallowTouchFrameLayout {
    public final TextView messageText;

    public ReloadListener callback;

    public WebBrowserErrorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_browser_error,this);

        messageText = rootView.findViewById(R.id.tv_message_2);

        View reloadBtn = rootView.findViewById(R.id.reload_btn);
        reloadBtn.setOnClickListener(new NavigationClickListener(this, 1));
    }

    /**
     * Replaces any earlier callback, and null is accepted.
     */
    public void setCallback(ReloadListener callback) {
        this.callback = callback;
    }

    public interface ReloadListener{
    }
}
