/*
 * Relays home-screen events to a WebBrowserHomeView. A data change makes its adapter redraw
 * everything, while refresh and load requests go to the view's callback, which the casts require
 * to be a BookmarkCallback. An event is dropped while the adapter or callback it needs is still
 * null.
 */
package ui.home;

import app.browser.home.BrowserHomeFragment;
import app.browser.home.BrowserHomeFragment.BookmarkCallback;

import homeview.HomeEventListener;

import android.annotation.SuppressLint;

import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;

public final class HomeAdapterCallback implements HomeEventListener {

        public final WebBrowserHomeView view;

        public HomeAdapterCallback(WebBrowserHomeView view) {
            this.view = view;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onDataChanged() {
            if (view.homeAdapter != null) {
                view.homeAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onRefreshRequested() {
            if (view.callback != null) {
                ((BookmarkCallback) view.callback).refresh();
            }
        }

        @Override
        public void onLoadRequested() {
            if (view.callback != null) {
                BrowserHomeFragment.requestLoad(((BookmarkCallback) view.callback).this$0);
            }
        }
    }
