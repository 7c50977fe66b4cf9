package com.applovin.impl;

import app.callback2.ClearCacheAction;

import browser.WebDataManager;

/**
 * Holder of the program's own code, built as {@code new WebCacheClearTask(target, kind)} and run on a
 * background executor; run() switches on the kind:
 * 3: the settings screen's clear-cache item: the web view cache is cleared (cookies and web
 *    storage stay).
 */
public final class WebCacheClearTask implements Runnable {
    public final Object target;
    public final int kind;

    public WebCacheClearTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                WebDataManager.getInstance(((ClearCacheAction) target).activity).clearData(true, false, false);
                return;
            default:
                return;
        }
    }
}
