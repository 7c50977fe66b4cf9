/*
 * Screen listing apps with their positive and negative counts, filtered by three tabs. The
 * presenter's LiveData feeds AppUsageObserver, which refills items, updates the tab counters and
 * calls applySortMode with the current sortMode. applySortMode builds a filtered, sorted copy,
 * empties the adapter and posts the copy for submission 200 ms later. Each row shows the count
 * matching sortMode, loads its icon through Glide and enables a stop button that AppActionListener
 * turns into the system app details screen.
 */
package app.usage;

import one.browser.video.downloader.web.navigation.R;
import app.ads.DispatchListener;
import app.dispatch4.ClickDispatcher;
import app.dispatch4.TaskDispatcher2;
import app.dialog.click.ActionClickListener;
import app.dialog.click.ClickHandler;
import app.file2.AppUtils;
import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;
import app.qrscan.MultiClickListener;
import app.ui.support.AscendingComparator;
import app.ui.support.DescendingComparator;

import androidx.fragment.app.FragmentActivity;

import app.common.CollectionHelper;

import app.host.ActivityHost;

import viewmodel.contracts.LiveDataOwnerView;

import data.ListData;

import usagemodel.AppUsageItem;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 应用列表
 */
public class AppUsageFragment extends Fragment {

    /**
     * Hidden by the first applySortMode call and not shown again in this class.
     */
    public View loadingView;
    public View emptyView;

    public RecyclerView listView;
    public View rootView;
    /**
     * applySortMode sets the tabs' selected states from the mode, so at most one tab is selected
     * after each call.
     */
    public View tabNegative;
    public View tabPositive;
    public View tabAll;

    /**
     * 0=all, 1=+, 2=-
     */
    public int sortMode = 0;// 默认显示所有

    public final ListData listData = new ListData();
    /**
     * Unfiltered list last delivered by AppUsageObserver; applySortMode only reads it and copies
     * into a new list for each tab, so the adapter never holds this list.
     */
    public final ArrayList<AppUsageItem> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_app_usage, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebinding every row on start rereads each app's stopped flag, so after the user returns
        // from the details screen, a row whose app was force-stopped disables its button.
        if (CollectionHelper.isNotEmpty(adapter.getCurrentList())) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView.findViewById(R.id.toolbar).setOnClickListener(new ActionClickListener(this, 9));
        TextView tvTotalCount = rootView.findViewById(R.id.tv_item_count);
        TextView tvAppLaunchCount = rootView.findViewById(R.id.tv_count_positive_tab);
        TextView tvRestrictedAppCount = rootView.findViewById(R.id.tv_count_negative_tab);
        TextView tvUserDefinedAppCount = rootView.findViewById(R.id.tv_count_user_tab);

        tabAll = rootView.findViewById(R.id.tab_all);
        tabPositive = rootView.findViewById(R.id.tab_positive);
        tabNegative = rootView.findViewById(R.id.tab_negative);

        tabAll.setOnClickListener(new ClickDispatcher(this, 3));
        tabPositive.setOnClickListener(new MultiClickListener(this, 3));
        tabNegative.setOnClickListener(new ClickHandler(this, 11));

        listView = rootView.findViewById(R.id.application_list);
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        listView.setAdapter(adapter);
        listView.setItemAnimator(new AppItemAnimator());

        loadingView = rootView.findViewById(R.id.loader_content);
        emptyView = rootView.findViewById(R.id.layout_empty);

        FragmentActivity activity = getActivity();
        // Observers are attached only when the host is an ActivityHost whose presenter is a
        // LiveDataOwnerView; otherwise nothing here fills the list.
        if (activity instanceof ActivityHost) {
            ActivityHost host = (ActivityHost) activity;
            if (host.presenterDelegate.getPresenter() instanceof LiveDataOwnerView) {
                LiveDataOwnerView mainPresenter = (LiveDataOwnerView) host.presenterDelegate.getPresenter();
                mainPresenter.getStatusLiveData().observe(getViewLifecycleOwner(), new DispatchListener(1, this, tvTotalCount));
                // Given in this order, the positive-tab view receives the positive plus negative
                // total, the negative-tab view the positive total and the user tab view the
                // negative total, as AppUsageObserver.onChanged writes them.
                mainPresenter.getSubtitleLiveData().observe(getViewLifecycleOwner(), new AppUsageObserver(this, tvAppLaunchCount, tvRestrictedAppCount, tvUserDefinedAppCount));
            }
        }
    }

    /**
     * Created with the fragment rather than in onViewCreated, so it outlives each view and keeps
     * its current list across view recreation; DiffCallback lets submitList work out which rows
     * changed.
     */
    public final ListAdapter<AppUsageItem, RecyclerView.ViewHolder> adapter = new ListAdapter<AppUsageItem, RecyclerView.ViewHolder>(new AppUsageItem.DiffCallback()) {

        /**
         * Fired when creating the ViewHolder.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final AppViewHolder applicationViewHolder = (AppViewHolder) holder;
            AppUsageItem appInfo = getCurrentList().get(position);
            applicationViewHolder.bind(appInfo);
        }
    };

    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;
        public final TextView sizeView;
        public final View actionView;

        /**
         * @param parent 传入当前ListView
         */
        public AppViewHolder(@NonNull ViewGroup parent) {
            super(MediaCallbackAdapter.inflateView(parent, R.layout.app_usage_item, parent, false));
            titleView = itemView.findViewById(R.id.text_title);
            iconView = itemView.findViewById(R.id.icon);
            sizeView = itemView.findViewById(R.id.text_size);
            actionView = itemView.findViewById(R.id.button_action);
        }

        /**
         * Lets AppActionListener reach the fragment from the holder it receives as its target.
         */
        public AppUsageFragment getFragment() {
            return AppUsageFragment.this;
        }

        final void bind(AppUsageItem appUsageItem) {
            titleView.setText(appUsageItem.appName);

            // Count shown is positive only in mode 1, negative only in mode 2 and their sum in any
            // other mode; for 3 positive and 2 negative that is 3, 2 or 5.
            int count = appUsageItem.positiveCount;
            if (sortMode == 1) {
                // 只显示正向计数
            } else if (sortMode == 2) {
                count = appUsageItem.negativeCount;
            } else {
                count += appUsageItem.negativeCount;
            }
            String text = itemView.getContext().getResources().getQuantityString(R.plurals.text_app_usage, count, count);
            sizeView.setText(text);

            Glide.with(iconView.getContext())
                .load(appUsageItem)
                .into(iconView);

            boolean enableAction = false;
            Context appContext = itemView.getContext();
            String packageName = appUsageItem.packageName;
            Logger2 log = AppUtils.LOG;
            // 已被强制停止的应用不能再停止
            boolean stopped;
            // The stopped flag is read on every bind and not cached, because it changes when the
            // app is force-stopped or launched again; a package that cannot be found counts as not
            // stopped.
            try {
                stopped = (appContext.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                stopped = false;
            }
            if (!stopped) {
                Context context = itemView.getContext();
                // Eligibility is computed once per item and cached on it, so the system-app lookup
                // runs only on the first bind of each item.
                if (!appUsageItem.stoppableResolved) {
                    // A null package name, the Play Store, any name containing "google" in any
                    // case, and system apps are never offered a stop action.
                    appUsageItem.stoppable = packageName != null
                            && !packageName.contains("com.android.vending")
                            && !packageName.toLowerCase().contains("google")
                            && !AppUtils.isSystemApp(context, packageName);
                    appUsageItem.stoppableResolved = true;
                }
                if (appUsageItem.stoppable) {
                    enableAction = true;
                }
            }
            // The button is dimmed to half opacity when disabled, and the listener is attached
            // either way.
            actionView.setEnabled(enableAction);
            if (enableAction) {
                actionView.setAlpha(1f);
            } else {
                actionView.setAlpha(0.5f);
            }
            actionView.setOnClickListener(new AppActionListener(0, this, appUsageItem));
        }
    }

    /**
     * Sets sortMode, refreshes the tab selection and rebuilds the visible list from items. Mode 1
     * keeps items whose positive count is above zero, sorted by that count descending. Mode 2
     * keeps those with a negative count above zero, sorted with DescendingComparator(1). Any other
     * mode keeps all items, sorted with AscendingComparator(1). For positive counts 4, 0, 2 and
     * negative counts 0, 1, 0, mode 1 yields the first and third items in that order, and mode 2
     * only the second.
     */
    public final void applySortMode(int mode) {
        AppUsageFragment.this.sortMode = mode;
        tabAll.setSelected(mode == 0);
        tabPositive.setSelected(mode == 1);
        tabNegative.setSelected(mode == 2);

        ArrayList<AppUsageItem> sortedItems;
        if (mode != 1) {
            if (mode != 2) {
                sortedItems = new ArrayList<>(this.items);
                sortedItems.sort(new AscendingComparator(1));
            } else {
                sortedItems = new ArrayList<>();
                if (CollectionHelper.isNotEmpty(this.items)) {
                    for (AppUsageItem o : this.items) {
                        if (o.negativeCount > 0) {
                            sortedItems.add(o);
                        }
                    }
                }
                sortedItems.sort(new DescendingComparator(1));
            }
        } else {
            sortedItems = new ArrayList<>();
            if (CollectionHelper.isNotEmpty(this.items)) {
                for (AppUsageItem o : this.items) {
                    if (o.positiveCount > 0) {
                        sortedItems.add(o);
                    }
                }
            }
            sortedItems.sort(new AppItemCountComparator());
        }

        loadingView.setVisibility(View.GONE);
        // Decided from the filtered list before it is submitted, so the empty view is already
        // showing during the 200 ms wait.
        emptyView.setVisibility(sortedItems.isEmpty() ? View.VISIBLE : View.GONE);

        ArrayList<AppUsageItem> fakeData = new ArrayList<>();
        // Submitting an empty list first removes every row, so the sorted rows later arrive as
        // insertions into an empty list rather than as moves from the old order.
        adapter.submitList(fakeData);

        // 先清空列表，200ms 后再提交排序后的数据
        listView.postDelayed(new TaskDispatcher2(7, this, sortedItems), 200L);
    }
}
