package com.velvotra.director.bench.fullscreennative.ui.activity;

import e.b0_2;

/**
 * Passing true enables it. The empty override consumes every back press.
 */
public final class BackPressCallback extends b0_2 {
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void a() {
        // 拦截返回键，不做任何处理
    }
}
