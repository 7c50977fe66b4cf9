/*
 * RecyclerView adapter that lists per-app network traffic, filtered and ordered by one of three
 * modes: 0 for Wi-Fi, 1 for mobile and 2 for total usage. The caller fills allApps and then calls
 * applySortMode, which rebuilds visibleApps, toggles the bound activity's empty view and refreshes
 * the list. onBindViewHolder reads visibleApps and the current mode to show each row's icon, name,
 * byte count and usage bar. It also decides whether the stop button is enabled and caches that
 * decision on each AppTrafficInfo. The button's listener opens the app's system settings page
 * through boundActivity.
 */
package networktraffic;

import android.view.LayoutInflater;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.belrovio.networktraffic.ui.view.NetworkTrafficUsageBarView;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import trafficdata.AppTrafficInfo;

import comparators.MobileUsageComparator;
import comparators.WifiUsageComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.lifecycle2.Logger2;

import app.browser.ui.FormatUtils;

import app.util.SystemUtils;

import one.browser.video.downloader.web.navigation.R;

public final class NetworkTrafficAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.EmptyChecker {
    /**
     * Activity used for the empty view and by the stop-button listener. It may be null and is
     * separate from the constructor's activity, which loads icons and queries the package manager.
     */
    public NetworkTrafficMainActivity boundActivity;
    public final NetworkTrafficMainActivity activity;
    /**
     * visibleApps is the filtered, sorted subset of allApps; it stays null until applySortMode first
     * runs.
     */
    public ArrayList visibleApps;
    /**
     * Full, unfiltered list. It must be set before applySortMode runs, because that method reads
     * it without a null check.
     */
    public ArrayList allApps;
    public static final Logger2 LOG = Logger2.create(NetworkTrafficAdapter.class);
    /**
     * Starts at 2, so a first call of applySortMode(2, false) returns without building visibleApps
     * and the list stays empty.
     */
    public int sortMode = 2;

    /**
     * Holds the row views, which are looked up once for each inflated item layout.
     */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final Button stopButton;
        public final TextView appNameView;
        public final NetworkTrafficUsageBarView usageBar;
        public final TextView usedBytesView;

        public AppViewHolder(@NonNull View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
            this.stopButton = (Button) view.findViewById(R.id.btn_stop);
            this.appNameView = (TextView) view.findViewById(io.bidmachine.R.id.tv_app_name);
            this.usageBar = (NetworkTrafficUsageBarView) view.findViewById(R.id.v_usage_bar);
            this.usedBytesView = (TextView) view.findViewById(R.id.tv_used_bytes);
        }
    }

    public NetworkTrafficAdapter(NetworkTrafficMainActivity networkTrafficMainActivity) {
        this.activity = networkTrafficMainActivity;
    }

    @Override // com.welvelix.common.ui.view.ThinkRecyclerView.EmptyChecker
    public final boolean isEmpty2() {
        return getItemCount() == 0;
    }

    /**
     * Rebuilds visibleApps for mode i. The flag z forces filtering and sorting even when the mode
     * is unchanged, which is needed after allApps changes.
     */
    public final void applySortMode(int i, boolean z) {
        if (i == this.sortMode && !z) {
            return;
        }
        this.sortMode = i;
        // The list object is reused after it is first created, so any earlier reference to
        // visibleApps sees the new content.
        if (this.visibleApps == null) {
            this.visibleApps = new ArrayList();
        } else {
            this.visibleApps.clear();
        }
        ArrayList arrayList = this.allApps;
        int size = arrayList.size();
        for (int i3 = 0; i3 < size; i3++) {
            AppTrafficInfo appTrafficInfo = (AppTrafficInfo) arrayList.get(i3);
            int i4 = this.sortMode;
            // Apps with zero usage in the chosen mode are dropped; in mode 1, an app with 0 mobile
            // bytes and 5 MB of Wi-Fi is not shown. A mode outside 0..2 keeps no apps.
            if (i4 != 0) {
                if (i4 != 1) {
                    if (i4 == 2 && appTrafficInfo.totalBytes > 0) {
                        this.visibleApps.add(appTrafficInfo);
                    }
                } else if (appTrafficInfo.mobileBytes > 0) {
                    this.visibleApps.add(appTrafficInfo);
                }
            } else if (appTrafficInfo.wifiBytes > 0) {
                this.visibleApps.add(appTrafficInfo);
            }
        }
        int i5 = this.sortMode;
        // Each mode sorts with its own comparator; for an unknown mode the empty list is left
        // unsorted.
        if (i5 != 0) {
            if (i5 != 1) {
                if (i5 == 2) {
                    Collections.sort(this.visibleApps, new TotalUsageComparator(0));
                }
            } else {
                Collections.sort(this.visibleApps, new MobileUsageComparator(1));
            }
        } else {
            Collections.sort(this.visibleApps, new WifiUsageComparator(1));
        }
        LOG.debug("data prepared for exhibition");
        NetworkTrafficMainActivity networkTrafficMainActivity = this.boundActivity;
        if (networkTrafficMainActivity != null) {
            // The empty view shows only when no app passed the
            // filter. Nothing is changed when no activity is bound.
            networkTrafficMainActivity.emptyView.setVisibility(this.visibleApps.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // A full refresh is needed because filtering can change both the item count and the order.
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList arrayList = this.visibleApps;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        boolean z2;
        long j;
        int i2;
        Logger2 logger2 = LOG;
        logger2.debug("==> onBindViewHolder, position " + i);
        // The position indexes visibleApps, which applySortMode must already have built.
        AppTrafficInfo appTrafficInfo = (AppTrafficInfo) this.visibleApps.get(i);
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        int i3 = appTrafficInfo.uid;
        List<String> list = appTrafficInfo.packageNames;
        // A row without any package name or app name logs an error and returns before any view of
        // the holder is set.
        if (list != null && !list.isEmpty()) {
            List<String> list2 = appTrafficInfo.appNames;
            if (list2 != null && !list2.isEmpty()) {
                NetworkTrafficMainActivity networkTrafficMainActivity = this.activity;
                // Glide receives the whole AppTrafficInfo as its model and shows the placeholder
                // until the icon loads.
                Glide.with(networkTrafficMainActivity).load(appTrafficInfo).centerCrop().placeholder(R.drawable.ic_vector_default_placeholder).into(appViewHolder.iconView);
                boolean z = false;
                appViewHolder.appNameView.setText(appTrafficInfo.appNames.get(0));
                int i4 = this.sortMode;
                // The byte count and percent follow the mode: Wi-Fi fields for 0, mobile fields
                // for 1, and for 2 the sum of mobile and Wi-Fi with the total percent. For
                // example, 300 mobile plus 700 Wi-Fi bytes shows 1000 bytes formatted. Any other
                // mode shows 0.
                if (i4 != 0) {
                    if (i4 != 1) {
                        if (i4 != 2) {
                            i2 = 0;
                            j = 0;
                        } else {
                            j = appTrafficInfo.mobileBytes + appTrafficInfo.wifiBytes;
                            i2 = appTrafficInfo.totalPercent;
                        }
                    } else {
                        long j3 = appTrafficInfo.mobileBytes;
                        i2 = appTrafficInfo.mobilePercent;
                        j = j3;
                    }
                } else {
                    long j4 = appTrafficInfo.wifiBytes;
                    int i5 = appTrafficInfo.wifiPercent;
                    j = j4;
                    i2 = i5;
                }
                appViewHolder.usedBytesView.setText(FormatUtils.formatSize(j));
                NetworkTrafficUsageBarView networkTrafficUsageBarView = appViewHolder.usageBar;
                int i6 = this.sortMode;
                long j5 = appTrafficInfo.mobileBytes;
                long j6 = appTrafficInfo.wifiBytes;
                // The bar's fields are set directly, so invalidate is called to redraw it with the
                // new values.
                networkTrafficUsageBarView.usagePercent = i2;
                networkTrafficUsageBarView.mode = i6;
                networkTrafficUsageBarView.mobile = j5;
                networkTrafficUsageBarView.wifi = j6;
                networkTrafficUsageBarView.invalidate();
                // The name from getPackageName is used for the stopped-state lookup here, and
                // getPackageName is called again for the eligibility check below.
                String packageName = appTrafficInfo.getPackageName();
                Logger2 logger22 = SystemUtils.log;
                // An app that is already stopped cannot be force stopped
                try {
                    // A package that cannot be found is
                    // treated as not stopped.
                    if ((networkTrafficMainActivity.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                        z2 = false;
                    } else {
                        z2 = true;
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                    z2 = true;
                }
                // Only a running app goes on to the cached force-stop check; a stopped app leaves
                // z false.
                if (z2) {
                    Context applicationContext = networkTrafficMainActivity.getApplicationContext();
                    // The eligibility check runs once per AppTrafficInfo, and canStopChecked marks
                    // the cached canForceStop as valid for later binds.
                    if (!appTrafficInfo.canStopChecked) {
                        String packageName2 = appTrafficInfo.getPackageName();
                        boolean z3 = true;
                        // Play Store, Google and system apps are never offered for force stop
                        if (appTrafficInfo.packageNames != null && !list.contains("com.android.vending") && !packageName2.toLowerCase().contains("google")) {
                            // If this lookup cannot find the package, z3 stays true and the app
                            // counts as eligible.
                            try {
                                // Either flag skips the package, so
                                // both built-in and updated system apps are excluded.
                                if ((applicationContext.getApplicationContext().getPackageManager().getApplicationInfo(packageName2, 0).flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
                                    z3 = false;
                                }
                            } catch (PackageManager.NameNotFoundException unused2) {
                            }
                        } else {
                            z3 = false;
                        }
                        appTrafficInfo.canForceStop = z3;
                        appTrafficInfo.canStopChecked = true;
                    }
                    if (appTrafficInfo.canForceStop) {
                        z = true;
                    }
                }
                // A disabled button is drawn at half opacity. The listener is attached either way,
                // but a disabled button delivers no clicks.
                appViewHolder.stopButton.setEnabled(z);
                if (z) {
                    appViewHolder.stopButton.setAlpha(1.0f);
                } else {
                    appViewHolder.stopButton.setAlpha(0.5f);
                }
                // A new listener on each bind ties the button to the app now shown in this
                // recycled holder.
                appViewHolder.stopButton.setOnClickListener(new OpenAppSettingsClickListener(this, appTrafficInfo));
                return;
            }
            logger2.error("no available app name for uid: " + i3, null);
            return;
        }
        logger2.error("no available package name for uid: " + i3, null);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot set to false so that RecyclerView can add it
        // itself.
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_network_traffic_app, viewGroup, false));
    }
}
