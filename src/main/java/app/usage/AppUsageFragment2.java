/*
 * Shows per-app usage time as a bar chart and a list. onCreateView inflates the layout.
 * onViewCreated wires the close button, the list and the chart axes, then passes the host
 * activity's presenter to a ResultObserverBinder together with the usage-time text view. Each list
 * row shows the app's name, its formatted duration, its icon and a bar whose width is usage time
 * divided by startTime; the row's action button opens the app's system settings through
 * ActionClickListener. startTime is read on every bind, so it must hold that divisor before any
 * rows are bound.
 */
package app.usage;

import one.browser.video.downloader.web.navigation.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;

import app.media.MediaCallbackAdapter;
import ads.interstitial.InterstitialAdHelper;
import androidx.core.content.ContextCompat;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import app.mvp.PresenterHolder;
import callback.ResultCallback;
import viewmodel.contracts.LiveDataOwnerView;
import model.AppUsageInfo;
import state.UsageViewState;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class AppUsageFragment2 extends Fragment {
    public View rootView;
    public long startTime;
    /**
     * Submitted lists are compared with AppUsageInfo.DiffCallback, so only rows whose items
     * changed are rebound.
     */
    public final ListAdapter<AppUsageInfo, RecyclerView.ViewHolder> adapter = new ListAdapter<AppUsageInfo, RecyclerView.ViewHolder>(new AppUsageInfo.DiffCallback()) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder is created as an inner class of this fragment, which lets its click
            // handling reach the fragment.
            return new AppUsageFragment2.AppViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AppUsageInfo info = getItem(position);

            AppViewHolder viewHolder = (AppViewHolder) holder;
            viewHolder.setInfo(info);
        }
    };

    public TextView totalAssistText;
    public RecyclerView appListView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_app_usage, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View mCloseButton = rootView.findViewById(R.id.close);
        // This is app.dispatch4.ActionClickListener, built from this fragment and 5; it is not the
        // listener class in this package.
        mCloseButton.setOnClickListener(new app.dispatch4.ActionClickListener(AppUsageFragment2.this, 5));
        // 应用使用时间
        TextView appUsageTimeText = rootView.findViewById(R.id.appUsageTimeText);
        totalAssistText = rootView.findViewById(R.id.total_assist_text);
        appListView = rootView.findViewById(R.id.app_list_view);
        appListView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        appListView.setAdapter(adapter);
        // These views are assigned only here, so they are null before onViewCreated runs.
        mHeadContainer = rootView.findViewById(R.id.head_layout);
        mFooterContainer = rootView.findViewById(R.id.footer_layout);
        emptyView = rootView.findViewById(R.id.emptyView);
        mChart = rootView.findViewById(R.id.usageChart);
        // 启用drawBarShadow，每个条形后面会有阴影
        mChart.setDrawBarShadow(false);
        // 将网格线背景有无
        mChart.setDrawGridBackground(false);
        // 描述
        mChart.getDescription().setEnabled(false);
        // 设置可触摸
        mChart.setTouchEnabled(false);
        //设置可拖拽缩放
        mChart.setScaleEnabled(false);
        // Animates the bars' height linearly from 0 to full over 500 ms. It starts as soon as the view
        // is created, whether or not data has been bound yet.
        mChart.animateY(500);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.text_weakest));
        xAxis.setTextSize(10f);
        YAxis axisRight = mChart.getAxisRight();
        axisRight.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.text_weakest));
        axisRight.setTextSize(10f);
        axisRight.setGridColor(ContextCompat.getColor(rootView.getContext(), R.color.stroke));
        axisRight.setGridLineWidth(0.5f);
        axisRight.setDrawAxisLine(false);
        // Both Y axes start at zero so bars rise from a zero baseline; only the right axis is
        // shown, and its labels are durations from SizeAxisFormatter.
        axisRight.setAxisMinimum(0f);
        axisRight.setValueFormatter(new SizeAxisFormatter());
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        yAxis.setEnabled(false);
        mChart.getLegend().setEnabled(false);

        // If the activity is not a PresentableBaseActivity with a matching presenter, the consumer is
        // never called and the chart and list stay unfilled.
        consumeViewModel(new ResultObserverBinder(AppUsageFragment2.this, appUsageTimeText));
    }

    public View mHeadContainer;
    public View mFooterContainer;

    public View emptyView;

    public BarChart mChart;

    public final UsageViewState viewState = new UsageViewState();

    /**
     * Calls the consumer only when the host is a PresentableBaseActivity whose presenterHolder
     * yields a LiveDataOwnerView; otherwise it returns without doing anything.
     */
    public final void consumeViewModel(ResultCallback<LiveDataOwnerView> consumer) {
        Activity _activity = this.getActivity();
        if (_activity != null && _activity instanceof PresentableBaseActivity) {
            PresenterHolder appViewModelLazy = ((PresentableBaseActivity) _activity).presenterHolder;
            if(appViewModelLazy.get() instanceof LiveDataOwnerView) {
                consumer.accept((LiveDataOwnerView) appViewModelLazy.get());
            }
        }
    }

    /**
     * Inner, not static, so each row can return its fragment from getFragment and read startTime
     * when binding.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public final View itemContainer;
        public final TextView nameText;
        public final ImageView iconView;
        public final TextView sizeText;
        public final View deleteButton;

        public AppViewHolder(@NonNull ViewGroup parent) {
            super(MediaCallbackAdapter.inflateView(parent, R.layout.item_app_usage, parent, false));
            itemContainer = itemView.findViewById(R.id.container);
            nameText = itemView.findViewById(R.id.name_text);
            iconView = itemView.findViewById(R.id.app_icon);
            sizeText = itemView.findViewById(R.id.size_text);
            deleteButton = itemView.findViewById(R.id.action_button);
        }

        public AppUsageFragment2 getFragment() {
            return AppUsageFragment2.this;
        }

        public void setInfo(AppUsageInfo info) {
            String appName = info.appName;
            nameText.setText(appName);
            // Uses the same formatDuration as the chart's right-axis labels, so rows and the axis
            // show durations in one format.
            String sizeText = InterstitialAdHelper.formatDuration(info.usageTime);
            this.sizeText.setText(sizeText);

            // The request manager is scoped to the fragment or activity that hosts this item view
            // (the application's on a background thread).
            Glide.with(itemView).load(info).into(iconView);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) itemContainer.getLayoutParams();
            // Width fraction = usageTime / startTime; 30 minutes of usage with startTime at 60
            // minutes gives 0.5, half the constrained width. Multiplying by 1.0 first makes this a
            // floating-point division.
            params.matchConstraintPercentWidth = (float) (info.usageTime * 1.0 / startTime);
            // Setting the params back is what makes the layout apply the new percentage.
            itemContainer.setLayoutParams(params);

            // A new action-0 listener on each bind, so the button always acts on the info bound to
            // this row at that moment.
            View.OnClickListener clickListener = new ActionClickListener(0, this, info);
            deleteButton.setOnClickListener(clickListener);
        }
    }
}
