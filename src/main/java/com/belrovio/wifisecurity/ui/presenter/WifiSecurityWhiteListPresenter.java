/*
 * Runs the white-list operations off the main thread: each public method hands a task, built with
 * this presenter and any item, to a cached thread pool. manager is fetched in onViewAttached from
 * the attached view's context, so the view must be attached before tasks use it; mainHandler posts
 * run on the main thread.
 */
package com.belrovio.wifisecurity.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.WhiteListAddTask;
import com.applovin.impl.mb_2;
import com.applovin.impl.nb_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.mvp2.BasePresenter;
import app.mvp.MvpView;

import wifi.security.WifiSecurityStore;

import task.PresenterRunnable;

import whitelist.WhiteListPresenter;
import whitelist.WhiteListView;

import wifi.WifiScanInfo;

public class WifiSecurityWhiteListPresenter extends BasePresenter implements WhiteListPresenter {

    public WifiSecurityStore manager;
    /**
     * A cached pool starts threads as needed, so tasks from quick successive calls may run
     * concurrently and finish out of order.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onViewAttached(MvpView mvpView) {
        manager = WifiSecurityStore.getInstance(((WhiteListView) mvpView).getContext());
    }

    @Override
    public void loadWhiteList() {

        executor.execute(new mb_2(this, 2));
    }

    @Override
    public void loadAvailableWifis() {
        final WhiteListView view = (WhiteListView) attachedView;
        // With no view attached, nothing is shown or queued.
        if (view == null) {
            return;
        }

        view.showLoading();

        executor.execute(new PresenterRunnable(this, 7));
    }

    @Override
    public void removeWhiteList(WifiScanInfo item) {
        executor.execute(new nb_2(4, this, item));
    }

    @Override
    public void addWhiteList(final WifiScanInfo item) {

        executor.execute(new WhiteListAddTask(2, this, item));
    }
}
