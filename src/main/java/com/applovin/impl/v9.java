package com.applovin.impl;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;
import com.sollevik.feature.browser.ui.view.touchimageview.TouchImageView;
import com.welvelix.thcommon_newsui.domain.presenter.FragmentResponseCallback;

import error.NewsNetworkError;

/**
 * Holder of the program's own code (not an AppLovin class), built as {@code new v9(target, n)}:
 * run() switches on n.
 * Case 3: FragmentNewsRunnable found no network; the callback gets a network error, not from the
 * cache.
 * Case 4: PreviewImageActivity.ZoomListener, once the 300 ms snap animation is over; the matrix
 * that the snap scaled is put on the page's image and the image is centred.
 */
public final class v9 implements Runnable {
    public final Object target;
    public final int kind;

    public v9(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ((FragmentResponseCallback) this.target).onResponseError(new NewsNetworkError("network is not connected"), false);
                return;
            default:
                View view = ((PreviewImageActivity.ZoomListener) this.target).activity.getCurrentView();
                if (view instanceof TouchImageView) {
                    TouchImageView touchImageView = (TouchImageView) view;
                    touchImageView.setImageMatrix(touchImageView.getImageViewMatrix());
                    touchImageView.centerImage();
                }
                return;
        }
    }
}
