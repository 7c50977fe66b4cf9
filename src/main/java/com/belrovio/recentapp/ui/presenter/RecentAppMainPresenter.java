/*
 * Holds the recent-apps state as five LiveData values: two period selections that start at 2, and
 * three lists that start empty. The values are handed to the view through its contract getters.
 * Tab and page selection write the periods. onRetry turns the screen-time period into a start/end
 * window and submits the launches and screen-time loads. onRefresh does the same with the launches
 * period and a usage refresh task. onViewAttached must run first, because it builds the helper
 * from the view's context.
 */
package com.belrovio.recentapp.ui.presenter;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.lifecycle2.TaskExecutor;

import brinelia.RecentAppHelper;

import signature.AppVersionKey;
import signature.Span;
import model.AppUsageInfo;

import recenttasks.LaunchesLoadTask;
import recenttasks.ScreenTimeLoadTask;

import refresh.UsageRefreshTask;

import viewmodel.contracts.ContextHostView;
import viewmodel.contracts.LiveDataOwnerView;

import app.mvp2.BasePresenter;

import app.mvp.MvpView;

public class RecentAppMainPresenter extends BasePresenter implements LiveDataOwnerView {

    public final MutableLiveData<Integer> launchesPeriod;

    public final MutableLiveData<Integer> screenTimePeriod;

    public final MutableLiveData<List<AppVersionKey>> launchList;

    public final MutableLiveData<List<AppUsageInfo>> screenTimeList;

    public final MutableLiveData<List<Span>> usageItems;

    public RecentAppHelper recentAppHelper;

    public RecentAppMainPresenter() {
        // A single boxed 2 is the starting value of both periods, which is fine to share because
        // Integer is immutable.
        Integer integer = 2;

        launchesPeriod = new MutableLiveData<>(integer);
        screenTimePeriod = new MutableLiveData<>(integer);
        // Observers get a non-null empty list before any load finishes. Collections.emptyList is
        // immutable, so new results have to replace the value rather than add to it.
        launchList = new MutableLiveData<>(Collections.emptyList());
        screenTimeList = new MutableLiveData<>(Collections.emptyList());
        usageItems = new MutableLiveData<>(Collections.emptyList());
    }

    @Override
    public final void onViewAttached(MvpView view) {
        // The cast throws ClassCastException if the attached view does not implement
        // ContextHostView.
        ContextHostView contextHostView = (ContextHostView) view;

        recentAppHelper = new RecentAppHelper(contextHostView.getContext());
    }

    /**
     * The contract getters map onto fields as follows: loading returns screenTimePeriod, title
     * returns screenTimeList, error returns usageItems, status returns launchesPeriod and subtitle
     * returns launchList.
     */
    @Override
    public final MutableLiveData getLoadingLiveData() {
        return screenTimePeriod;
    }

    @Override
    public final MutableLiveData getTitleLiveData() {
        return screenTimeList;
    }

    @Override
    public final MutableLiveData getErrorLiveData() {
        return usageItems;
    }

    /** The launches page's duration choice; its change reloads that page through onRefresh. */
    @Override
    public final MutableLiveData getStatusLiveData() {
        return launchesPeriod;
    }

    /** The launches page's list (RecentAppLaunchFragment's LaunchTotalsObserver). */
    @Override
    public final MutableLiveData getSubtitleLiveData() {
        return launchList;
    }

    @Override
    public final void setSelectedPage(int position) {
        // LiveData.setValue must be called on the main thread; from a background thread it throws.
        screenTimePeriod.setValue(position);
    }

    @Override
    public final void setSelectedTab(int position) {
        launchesPeriod.setValue(position);
    }

    @Override
    public final void onRetry() {
        // Both loads get the same start/end window taken from the screen-time period, so the two
        // lists cover the same span.
        Pair<Long, Long> period = RecentAppHelper.getPeriod(screenTimePeriod.getValue());

        long start2 = period.first;
        long end = period.second;

        ThreadPoolExecutor executor = TaskExecutor.executor;
        // The two tasks run concurrently on the shared pool, so either may finish first.
        executor.execute(new LaunchesLoadTask(this, start2, end));
        executor.execute(new ScreenTimeLoadTask(this, start2, end));
    }

    @Override
    public final void onRefresh() {
        // Uses the launches period, unlike onRetry, which reads the screen-time period.
        Pair<Long, Long> period = RecentAppHelper.getPeriod(launchesPeriod.getValue());

        TaskExecutor.executor.execute(new UsageRefreshTask(6, this, period));
    }
}
