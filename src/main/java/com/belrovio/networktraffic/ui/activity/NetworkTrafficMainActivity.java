/*
 * Screen that shows network traffic per period and per app. On each start it first checks usage
 * availability: if that fails it shows a grant view, and if it passes and no scan has finished yet
 * it asks the presenter to scan and shows a scanning animation. The presenter answers through
 * onScanComplete with a pair of period entries and an app result. The activity then stops the
 * animation, stores the scan time, and fills the Wi-Fi and mobile totals, a stacked bar chart and
 * the sorted app list. The scanCompleted flag and sortType are shared between these steps, and
 * closing the screen goes through an interstitial ad.
 */
package com.belrovio.networktraffic.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.WifiSortScrollRunnable;
import com.belrovio.common.ui.activity.CleanBaseActivity;
import com.belrovio.common.ui.view.ScanAnimationView;
import com.belrovio.networktraffic.ui.presenter.NetworkTrafficMainPresenter;
import com.belrovio.networktraffic.ui.view.NetworkTrafficChart;
import com.belrovio.networktraffic.ui.view.SegmentControl;
import com.github.mikephil.charting.data.BarEntry;
import com.ironsource.dk_2;
import com.ironsource.ek_2;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import ads.interstitial.InterstitialAdHelper;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import androidx.core.content.ContextCompat;

import app.browser.ui.FormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.lifecycle2.Logger2;

import app.presenter.BindPresenter;

import one.browser.video.downloader.web.navigation.R;

import androidx.core.util.Pair;

import networktraffic.NetworkTrafficAdapter;

import app.chart.label.ListLabelFormatter;

import trafficcontract.NetworkTrafficMainView;
import trafficcontract.NetworkTrafficPresenter;

import trafficlisteners.AppsScrollListener;
import trafficlisteners.GrantUsageClickListener;
import segment.ActivitySegmentListener;
import segment.SegmentTitles;
import trafficlisteners.SortSelectClickListener;
import trafficlisteners.SortTypeSelectListener;
import trafficlisteners.TitleBackClickListener;

import trafficmodel.ScanResult;
import trafficmodel.TrafficEntry;

import app.bootstrap2.AvailabilityChecker;

/**
 * Names the presenter class bound to this view; onStart reaches it through presenterDelegate as a
 * NetworkTrafficPresenter.
 */
@BindPresenter(NetworkTrafficMainPresenter.class)
public class NetworkTrafficMainActivity extends CleanBaseActivity<NetworkTrafficPresenter> implements NetworkTrafficMainView {
    public static final Logger2 logger = new Logger2("NetworkTrafficMainActivity");
    public View preparingView;
    /**
     * Set to true only in onScanComplete and never cleared in this class, so once results are
     * shown a later onStart refreshes the list instead of scanning again.
     */
    public boolean scanCompleted = false;
    /**
     * Created on the main looper in onCreate, and used to post follow-up runnables after a sort
     * change.
     */
    public Handler uiHandler;
    public View resultView;
    public TextView wifiTotalView;
    public TextView mobileTotalView;
    public TextView sortByView;
    public ScanAnimationView scanView;
    /**
     * Range selector sent to startScan and read by updateChart to pick the label format: 0 and 1
     * give MM/dd, and 2 gives HH:mm. onStart resets it to 0 before each scan.
     */
    public int sortType;
    /**
     * Holds the app list (allApps) and the current sortMode, which updateResult reuses when new
     * data arrives.
     */
    public NetworkTrafficAdapter adapter;
    public SegmentControl segmentControl;
    public View emptyView;
    public View grantUsageView;
    public NetworkTrafficChart barChart;
    public ProgressBar loadingProgress;
    public ThinkRecyclerView appsRecyclerView;
    public View separatorView;
    /** Hidden at the top of the list and shown below it (app.dispatch2.ScrollVisibilityListener). */
    public View backToTopButton;

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Closing goes through the interstitial helper; both callbacks call finishActivity, so the
     * screen closes whether or not the ad appears.
     */
    @Override
    public final void finish() {
        InterstitialAdHelper.showInterstitial(this, "I_NetworkTraffic", new InterstitialAdHelper.InterstitialCallback() {
            @Override
            public final void onAdShowed() {
                NetworkTrafficMainActivity.this.finishActivity();
            }

            @Override
            public final void onAdDismissed(Activity activity) {
                NetworkTrafficMainActivity.this.finishActivity();
            }
        });
    }

    /**
     * Only logs; the visible scanning state is set up in onStart when the scan is requested.
     */
    @Override
    public final void showScanStart() {
        logger.info("showScanStart");
    }

    @Override
    public final void onScanComplete(Pair<List<TrafficEntry>, ScanResult> result) {
        logger.info("==> showScanComplete");
        scanCompleted = true;
        // Both the single scan animator and the animator set are cancelled and their fields
        // nulled, so a later cancel on this view skips them.
        ScanAnimationView animationView = scanView;
        Animator animator = animationView.scanAnimator;
        if (animator != null) {
            animator.cancel();
            animationView.scanAnimator = null;
        }
        AnimatorSet animatorSet = animationView.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
            animationView.animatorSet = null;
        }
        scanView.setVisibility(View.GONE);
        preparingView.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        // Turns on clicks on the range segments once a scan has finished.
        segmentControl.setClickIsEnabled(true);
        // The completion time is stored in the network_traffic preferences under
        // last_network_traffic_scan_time; apply writes it asynchronously, and the null check on
        // the editor skips the write instead of throwing.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = getSharedPreferences("network_traffic", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putLong("last_network_traffic_scan_time", currentTimeMillis);
            edit.apply();
        }
        // A null result still updates every part of the screen: the totals show zero, the chart is
        // cleared and the empty view is shown.
        if (result == null) {
            updateTotals(new ArrayList<>());
            updateChart(new ArrayList<>());
            updateResult(null);
            return;
        }
        // updateTotals and updateChart both accept a null list, and updateResult accepts a null
        // result, so a pair with null members is handled too.
        updateTotals(result.first);
        updateChart(result.first);
        updateResult(result.second);
    }

    /**
     * Sums the mobile and Wi-Fi bytes over all entries into longs. For example, entries (mobile
     * 100, Wi-Fi 200) and (50, 0) give a mobile total of 150 and a Wi-Fi total of 200; a null list
     * shows zero for both.
     */
    public final void updateTotals(List<TrafficEntry> list) {
        if (list == null) {
            mobileTotalView.setText(FormatUtils.formatSize(0L));
            wifiTotalView.setText(FormatUtils.formatSize(0L));
            return;
        }
        long mobileTotal = 0;
        long wifiTotal = 0;
        for (int i = 0, N = list.size(); i < N; ++i) {
            TrafficEntry trafficEntry = list.get(i);
            mobileTotal += trafficEntry.mobileBytes;
            wifiTotal += trafficEntry.wifiBytes;
        }
        mobileTotalView.setText(FormatUtils.formatSize(mobileTotal));
        wifiTotalView.setText(FormatUtils.formatSize(wifiTotal));
    }

    /**
     * Switches between the empty view and the result view, hands the apps to the adapter, and
     * re-sorts them.
     */
    public final void updateResult(ScanResult result) {
        if (result == null) {
            emptyView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        adapter.allApps = result.apps;
        // The adapter's current sortMode is applied again rather than a new one, so the user's
        // chosen sort is kept across new data, and true marks the data as changed.
        applySortType(adapter.sortMode, true);
    }

    /**
     * Maps 0 to Wi-Fi, 1 to mobile and 2 to both: each case sets the label, passes the same mode
     * to the adapter, and posts a runnable on the main handler.
     */
    public final void applySortType(int type, boolean isDataChanged) {
        switch (type) {
            case 0:
                sortByView.setText(getString(R.string.wifi));
                adapter.applySortMode(0, isDataChanged);
                // Posting delays the runnable to a later turn of the main loop, after the adapter
                // call has returned.
                uiHandler.post(new WifiSortScrollRunnable(this, 1));
                return;
            case 1:
                sortByView.setText(getString(R.string.mobile));
                adapter.applySortMode(1, isDataChanged);
                uiHandler.post(new dk_2(this, 1));
                return;
            case 2:
                sortByView.setText(getString(R.string.both_types));
                adapter.applySortMode(2, isDataChanged);
                uiHandler.post(new ek_2(this, 1));
                return;
        }
        // Reached only for values outside 0 to 2, in which case neither the label nor the adapter
        // is changed.
        logger.error("unknown sort type", null);
    }

    /**
     * A null or empty list clears the chart data and redraws it. Otherwise each entry becomes one
     * stacked bar at x position i, with a label taken from the entry's timestamp.
     */
    public final void updateChart(List<TrafficEntry> list) {
        NetworkTrafficChart chart = barChart;
        int rangeType = sortType;
        if (list == null || list.isEmpty()) {
            chart.setData(null);
            chart.invalidate();
            return;
        }
        ArrayList<BarEntry> entries = new ArrayList<>();
        // Labels are added in the same order as the bars, so the label at index i belongs to the
        // bar at x = i.
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0, N = list.size(); i < N; ++i) {
            TrafficEntry trafficEntry = list.get(i);
            // Stacked bar entry built from the mobile and Wi-Fi values; the bar height is the
            // stack total. For example, mobile 3 and Wi-Fi 5 give a height of 8.
            float[] values = {trafficEntry.mobileBytes.floatValue(), trafficEntry.wifiBytes.floatValue()};
            BarEntry entry = new BarEntry(i, values);
            entries.add(entry);
            if (rangeType == 0 || rangeType == 1) {
                Date date = new Date();
                date.setTime(trafficEntry.timestamp);
                // A new formatter is built in the default locale for each entry, giving month/day
                // labels for sortType 0 and 1.
                labels.add(new SimpleDateFormat("MM/dd", Locale.getDefault()).format(date));
            } else if (rangeType == 2) {
                Date date = new Date();
                date.setTime(trafficEntry.timestamp);
                // A 24-hour clock time is used for the 24-hour range (sortType 2).
                labels.add(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
            }
        }
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setDrawValues(false);
        // Stack colors follow the order of the values array: the first color is for the mobile
        // part and the second is for the Wi-Fi part.
        dataSet.setColors(ContextCompat.getColor(chart.getContext(), R.color.mobile),
                ContextCompat.getColor(chart.getContext(), io.bidmachine.R.color.colorPrimary));
        BarData barData = new BarData(dataSet);
        // With x positions one apart, a width of 0.6 leaves a gap of 0.4 between bars.
        barData.setBarWidth(0.6F);
        ListLabelFormatter labelFormatter = new ListLabelFormatter(labels);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(ContextCompat.getColor(chart.getContext(), R.color.th_text_tertiary));
        // A granularity of 1 keeps the axis to whole x positions, so each label lines up with
        // exactly one bar.
        xAxis.setGranularity(1.0F);
        xAxis.setGranularityEnabled(true);
        xAxis.setValueFormatter(labelFormatter);
        chart.getAxisRight().setEnabled(false);
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setAxisLineColor(chart.getResources().getColor(R.color.transparent));
        axisLeft.setTextColor(ContextCompat.getColor(chart.getContext(), R.color.th_text_tertiary));
        axisLeft.setGridColor(ContextCompat.getColor(chart.getContext(), R.color.clean_chart_line_color));
        axisLeft.setValueFormatter(new NetworkTrafficChart.ByteSizeFormatter());
        // The y axis starts at 0 with about 4 labels, formatted as byte sizes.
        axisLeft.setAxisMinimum(0.0F);
        axisLeft.setLabelCount(4);
        chart.setDrawGridBackground(false);
        chart.setPadding(0, 0, 0, 0);
        chart.setData(barData);
        // Called after setData so the x range can be padded by half a bar width and the first and
        // last bars fit fully.
        chart.setFitBars(true);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setScaleEnabled(false);
        // The chart is display only: scaling and touch are both off.
        chart.setTouchEnabled(false);
        chart.invalidate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_traffic_main);
        // Created here so that later posts from sort changes run on the main thread.
        uiHandler = new Handler(Looper.getMainLooper());
        TitleBar.Configure configure = this.configureTitleBar();
        configure.setTitle(R.string.title_network_traffic);
        configure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new TitleBackClickListener(this, 0));
        configure.apply();

        View grantUsageView = findViewById(R.id.v_grant_usage);
        this.grantUsageView = grantUsageView;
        ((Button) grantUsageView.findViewById(R.id.btn_grant)).setOnClickListener(new GrantUsageClickListener(this, 0));
        preparingView = findViewById(R.id.rl_preparing);
        scanView = (ScanAnimationView) findViewById(R.id.preparing_scan_view);
        resultView = findViewById(R.id.ll_result);
        segmentControl = (SegmentControl) findViewById(R.id.seg_control);
        segmentControl.setPadding(3.0F);
        segmentControl.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_segment_control_view));
        // Segment titles are added in this order: this month, thirty days, then twenty-four hours.
        SegmentTitles segments = new SegmentTitles();
        segments.add(getResources().getString(R.string.this_month));
        segments.add(getResources().getString(R.string.thirty_days));
        segments.add(getResources().getString(R.string.twenty_four_hours));
        Drawable normalDrawable = ContextCompat.getDrawable(this, R.drawable.bg_state_button_normal);
        Drawable selectedDrawable = ContextCompat.getDrawable(this, R.drawable.bg_state_button_selected);
        int normalTextColor = ContextCompat.getColor(this, R.color.text_title_opacity_50);
        int selectedTextColor = ContextCompat.getColor(this, R.color.text_title);
        SegmentControl.SegmentStyle segmentStyle = new SegmentControl.SegmentStyle();
        segmentStyle.normalBackground = normalDrawable;
        segmentStyle.selectedBackground = selectedDrawable;
        segmentStyle.normalTextColor = normalTextColor;
        segmentStyle.selectedTextColor = selectedTextColor;
        this.segmentControl.setSegments(segments, segmentStyle);
        segmentControl.setListener(new ActivitySegmentListener(this));

        mobileTotalView = (TextView) findViewById(R.id.tv_mobile_total);
        wifiTotalView = (TextView) findViewById(R.id.tv_wifi_total);
        barChart = (NetworkTrafficChart) findViewById(R.id.bar_chart);
        findViewById(R.id.ll_sort_select).setOnClickListener(new SortSelectClickListener(this, 0));
        sortByView = (TextView) findViewById(R.id.tv_sort_by);
        appsRecyclerView = (ThinkRecyclerView) findViewById(R.id.rv_apps);
        appsRecyclerView.setHasFixedSize(true);
        separatorView = findViewById(R.id.v_separator);
        // The same layout manager instance is given to both the list and its scroll listener.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        appsRecyclerView.setLayoutManager(linearLayoutManager);
        appsRecyclerView.addOnScrollListener(new AppsScrollListener(this, linearLayoutManager));
        adapter = new NetworkTrafficAdapter(this);
        // The adapter gets this activity both in its constructor and through boundActivity.
        adapter.boundActivity = this;
        appsRecyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.ll_empty_view);
        loadingProgress = (ProgressBar) findViewById(R.id.pb_loading);
        // Only on a fresh launch, not when the activity is recreated from saved state, is
        // has_entered_network_traffic stored as true.
        if (savedInstanceState == null) {
            SharedPreferences sharedPreferences = getSharedPreferences("network_traffic", MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
            if (edit == null) {
                return;
            }
            edit.putBoolean("has_entered_network_traffic", true);
            edit.apply();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Checked on every start, so after the user returns from granting access the same onStart
        // goes on to scan.
        if (!AvailabilityChecker.isLiteAvailable(this)) {
            grantUsageView.setVisibility(View.VISIBLE);
            return;
        }
        // With results already on screen, only the list rows are rebound; no new scan starts.
        if (scanCompleted) {
            logger.info("is showing result");
            RecyclerView.Adapter<?> recyclerAdapter = adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyDataSetChanged();
            }
            return;
        }
        logger.info("not showing result, start scan");
        grantUsageView.setVisibility(View.GONE);
        // The range is reset to 0 before the scan, and startScan gets that range and a fixed 5122L
        // argument.
        sortType = 0;
        presenterDelegate.getPresenter().startScan(sortType, 5122L);
        preparingView.setVisibility(View.VISIBLE);
        scanView.setVisibility(View.VISIBLE);
        View animationView = scanView;
        // Queued through the scan view's own post, so it runs after this onStart returns and the
        // view has been made visible.
        animationView.post(new com.applovin.impl.mediation.ads.c_2(animationView, 1));
    }

    /**
     * Dialog that offers the three traffic types for sorting; the chosen item goes to
     * SortTypeSelectListener, which receives the fragment.
     */
    public static class SortTypeDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<NetworkTrafficMainActivity> {
        @Override
        @NonNull
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // Items are listed as mobile, Wi-Fi, both, which is not the order of the type values 0
            // to 2 used in applySortType.
            String[] strArr = new String[]{ getString(R.string.mobile), getString(R.string.wifi), getString(R.string.both_types)};
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.setTitle(R.string.network_traffic_types);
            builder.setItems(strArr, new SortTypeSelectListener(this));
            return builder.create();
        }
    }
}
