/*
 * Relays each edit of a title bar's search field to the app manager screen. On every text change
 * it reads the title bar's current search callback and, if one is set, logs the new text and
 * applies it as the search keyword to that callback's activity.
 */
package com.welvelix.common.ui.view;

import app.callback2.Dispatcher;

import app.ui.listener.TitleBarListener;

import android.text.Editable;
import android.text.TextWatcher;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;

public final class SearchTextWatcher implements TextWatcher {
    public final TitleBar titleBarSearchListener;

    public SearchTextWatcher(TitleBar titleBar) {
        this.titleBarSearchListener = titleBar;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        TitleBar.Callback listener = this.titleBarSearchListener.searchListener;
        if (listener != null) {
            String text = s.toString();
            // The callback must be a TitleBarListener, because any other TitleBar.Callback makes
            // this cast throw ClassCastException.
            TitleBarListener titleBarListener = (TitleBarListener) listener;
            Dispatcher.sendConcatenated("onSearchTextChanged: ", text, AppManagerActivity.LOG);
            AppManagerActivity.applySearchKeyword(titleBarListener.activity, text);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
