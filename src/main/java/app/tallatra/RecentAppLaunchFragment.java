/*
 * Shows per-app launch counts under three filter tabs: all items, items with versionCode above 0,
 * and items with sdkVersion above 0. onViewCreated wires the tabs and observes two LiveData
 * streams of a presenter reached through the host activity. CountObserver shows the loading state,
 * and LaunchTotalsObserver fills launchItems and calls setFilterMode. setFilterMode filters and
 * sorts a copy and submits it after a delay. The adapter reads filterMode when each row is bound
 * to pick which count to print.
 */
package app.tallatra;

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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import cache.ItemCache;
import app.lifecycle2.Logger2;
import app.ui.listener2.ForceStopClickListener;
import app.ui.listener2.ViewClickListener;
import app.util.SystemUtils;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import app.common.CollectionHelper;
import signature.AppVersionKey;
import viewmodel.contracts.LiveDataOwnerView;
import app.mvp.PresenterHolder;

import one.browser.video.downloader.web.navigation.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class RecentAppLaunchFragment extends Fragment {

    /**
     * 0 means all items, 1 versionCode only and 2 sdkVersion only. The adapter reads it at bind
     * time, so rows show the new mode only once they are rebound.
     */
    public int filterMode = 0;
    public final ItemCache itemCache = new ItemCache();
    /**
     * Latest unfiltered list, set by LaunchTotalsObserver; setFilterMode builds every visible list
     * from it.
     */
    public final ArrayList launchItems = new ArrayList();
    public View rootView;
    public View totalLaunchesView;
    public View fgLaunchesView;
    public View bgLaunchesView;
    public View loadingView;
    public View emptyView;
    public RecyclerView recyclerView;
    /**
     * Created in the constructor, before any view exists; its rows are AppVersionKey items diffed
     * by AppVersionKey.DiffCallback.
     */
    public final ListAdapter adapter;

    public RecentAppLaunchFragment() {
        adapter = new ListAdapter(new AppVersionKey.DiffCallback()) {
            @Override
            public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                boolean stopEnabled;
                AppViewHolder viewHolder = (AppViewHolder) holder;
                Object obj = getCurrentList().get(position);
                AppVersionKey item = (AppVersionKey) obj;
                ImageView imageView = viewHolder.iconView;
                View stopButton = viewHolder.stopButton;
                TextView textView = viewHolder.titleView;
                // key fills the title, while packageName is used for the package manager lookups.
                String packageName = item.key;
                String packageName2 = item.packageName;
                int versionCount = item.sdkVersion;
                int versionCount2 = item.versionCode;
                textView.setText(packageName);
                // The count shown follows the filter: mode 1 shows versionCode, mode 2 sdkVersion
                // and any other mode their sum. For example, 4 and 2 give 4, 2 or 6.
                int mode = filterMode;
                if (mode == 1) {
                    versionCount = versionCount2;
                } else if (mode != 2) {
                    versionCount += versionCount2;
                }
                viewHolder.timeView.setText(viewHolder.itemView.getContext().getResources().getQuantityString(R.plurals.launch_count_holder, versionCount, Integer.valueOf(versionCount)));
                // The item itself is passed to Glide as the load model.
                Glide.with(imageView.getContext()).load(obj).into(imageView);
                Context context = viewHolder.itemView.getContext();
                Logger2 logger2 = SystemUtils.log;
                stopEnabled = false;
                // The labelled block lets the stopped-app check jump straight to the disabled
                // state, skipping the cached check.
                checkStop:
                {
                    try {
                        // 0x200000: the app is already stopped
                        if ((context.getPackageManager().getApplicationInfo(packageName2, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                            // An app already marked stopped keeps the button disabled. An unknown
                            // package falls through to the check below.
                            break checkStop;
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    Context context2 = viewHolder.itemView.getContext();
                    // enabled records that pending has been worked out for this item, so this
                    // second lookup runs at most once per item.
                    if (!item.enabled) {
                        boolean stoppable;
                        // Null names, the Play Store package and any name containing "google" are
                        // not stoppable. Otherwise only non-system apps are stoppable, and an app
                        // that cannot be found counts as stoppable.
                        if (packageName2 != null && !packageName2.contains("com.android.vending") && !packageName2.toLowerCase().contains("google")) {
                            try {
                                // 0x81: system app or updated system app
                                stoppable = (context2.getApplicationContext().getPackageManager().getApplicationInfo(packageName2, 0).flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0;
                            } catch (PackageManager.NameNotFoundException e) {
                                stoppable = true;
                            }
                        } else {
                            stoppable = false;
                        }
                        item.pending = stoppable;
                        item.enabled = true;
                    }
                    if (item.pending) {
                        stopEnabled = true;
                    }
                }
                // A disabled button is dimmed to half opacity; the click listener is still set on
                // every bind.
                stopButton.setEnabled(stopEnabled);
                if (stopEnabled) {
                    stopButton.setAlpha(1.0F);
                } else {
                    stopButton.setAlpha(0.5F);
                }
                // A fresh listener on each bind ties the button to the current holder and item.
                stopButton.setOnClickListener(new ForceStopClickListener(1, viewHolder, item));
            }

            @Override
            @NonNull
            public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                return new AppViewHolder(viewGroup);
            }
        };
    }

    /**
     * Must run after onViewCreated, since it uses the tab views, loadingView, emptyView and
     * recyclerView without null checks.
     */
    public final void setFilterMode(int mode) {
        this.filterMode = mode;
        // Exactly one tab is selected for modes 0 to 2. Any other value selects none and falls
        // into the all-items branch.
        this.totalLaunchesView.setSelected(mode == 0);
        this.fgLaunchesView.setSelected(mode == 1);
        this.bgLaunchesView.setSelected(mode == 2);
        ArrayList arrayList = new ArrayList();
        if (mode != 1) {
            if (mode != 2) {
                arrayList.addAll(this.launchItems);
                Collections.sort(arrayList, new AppSortComparator(0));
            } else if (CollectionHelper.isNotEmpty(this.launchItems)) {
                Iterator<AppVersionKey> it = this.launchItems.iterator();
                while (it.hasNext()) {
                    AppVersionKey next = it.next();
                    if (next.sdkVersion > 0) {
                        arrayList.add(next);
                    }
                }
                Collections.sort(arrayList, new BgLaunchComparator());
            }
        } else if (CollectionHelper.isNotEmpty(this.launchItems)) {
            Iterator<AppVersionKey> it2 = this.launchItems.iterator();
            while (it2.hasNext()) {
                AppVersionKey next2 = it2.next();
                if (next2.versionCode > 0) {
                    arrayList.add(next2);
                }
            }
            Collections.sort(arrayList, new LaunchCountComparator());
        }
        this.loadingView.setVisibility(View.GONE);
        // The empty view follows the filtered list, so a tab with no matches shows it even when
        // launchItems has entries.
        this.emptyView.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
        ListAdapter listAdapter = this.adapter;
        ArrayList initItems = new ArrayList();
        // The adapter is emptied first, and the filtered list goes to a runnable posted 200 ms
        // later on the RecyclerView.
        listAdapter.submitList(initItems);
        this.recyclerView.postDelayed(new io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.RecentAppsFillRunnable(2, this, arrayList), 200);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_recent_app_launch, viewGroup, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        ListAdapter adapter1 = this.adapter;
        // Rebinding the current rows on start refreshes counts and stop-button states, which may
        // have changed while the fragment was stopped.
        if (CollectionHelper.isNotEmpty(adapter1.getCurrentList())) {
            adapter1.notifyItemRangeChanged(0, adapter1.getItemCount());
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.rootView.findViewById(R.id.ll_stat_duration).setOnClickListener(new StatDurationClick(this, 0));
        TextView textView = (TextView) this.rootView.findViewById(R.id.tv_stat_duration);
        TextView textView2 = (TextView) this.rootView.findViewById(R.id.tv_total_time);
        TextView textView3 = (TextView) this.rootView.findViewById(R.id.tv_fg_time);
        TextView textView4 = (TextView) this.rootView.findViewById(R.id.tv_bg_time);
        this.totalLaunchesView = this.rootView.findViewById(R.id.v_total_launches);
        this.fgLaunchesView = this.rootView.findViewById(R.id.v_fg_launches);
        this.bgLaunchesView = this.rootView.findViewById(R.id.v_bg_launches);
        // The all and foreground tabs reach setFilterMode with 0 and 1 through these shared
        // listeners.
        this.totalLaunchesView.setOnClickListener(new LaunchFilterClick(this, 0));
        this.fgLaunchesView.setOnClickListener(new ActionClick(this, 0));
        this.bgLaunchesView.setOnClickListener(new ViewClickListener(this, 3));
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.rv_apps);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        this.recyclerView.setAdapter(this.adapter);
        // NoChangeAnimator finishes additions at once, so the delayed refill appears without an
        // add animation.
        this.recyclerView.setItemAnimator(new NoChangeAnimator());
        this.loadingView = this.rootView.findViewById(R.id.v_loading);
        this.emptyView = this.rootView.findViewById(R.id.v_empty);
        // Without a PresentableBaseActivity whose presenter is a LiveDataOwnerView, nothing is
        // observed and the list stays in its initial state.
        FragmentActivity activity = getActivity();
        if (activity instanceof PresentableBaseActivity) {
            PresenterHolder presenterHolder = ((PresentableBaseActivity) activity).presenterHolder;
            if (presenterHolder.getPresenter() instanceof LiveDataOwnerView) {
                LiveDataOwnerView liveDataOwnerView = (LiveDataOwnerView) presenterHolder.getPresenter();
                // Both observers are bound to the view lifecycle. They stop when the view is
                // destroyed and are registered again on the next onViewCreated.
                liveDataOwnerView.getStatusLiveData().observe(getViewLifecycleOwner(), new CountObserver(this, textView));
                liveDataOwnerView.getSubtitleLiveData().observe(getViewLifecycleOwner(), new LaunchTotalsObserver(this, textView2, textView3, textView4));
            }
        }
    }


    /**
     * Holds the row views, each looked up once from the inflated list_item_recent_app_launch
     * layout.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView = ((TextView) this.itemView.findViewById(io.bidmachine.R.id.tv_app_name));
        public final ImageView iconView = ((ImageView) this.itemView.findViewById(R.id.iv_app_logo));
        public final TextView timeView = ((TextView) this.itemView.findViewById(R.id.tv_launch_time));
        public final View stopButton = this.itemView.findViewById(R.id.btn_stop);
        public final RecentAppLaunchFragment owner = RecentAppLaunchFragment.this;

        public AppViewHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_recent_app_launch, viewGroup, false));
        }
    }
}
