/*
 * Back-press callback whose handler does nothing, so while enabled it consumes the back press.
 */
package com.velvotra.director.bench.fullscreennative.ui.activity;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
        // 拦截返回键，不做任何处理
    }
}
