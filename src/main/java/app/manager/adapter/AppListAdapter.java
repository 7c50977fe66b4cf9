/*
 * Binds a searchable, selectable list of installed apps to a RecyclerView. setAppList replaces the
 * full list and copies it into the shown list. AppFilter narrows the shown list by name, and every
 * binding and click reads only the shown list. Each row shows the install date, a size from
 * TimestampLookup and a last-used time from TimestampStore. Checkbox state is read from and
 * written to the host activity's selectedPackages. Partial refreshes pass one of two payload
 * constants, and any other payload falls back to a full bind.
 */
package app.manager.adapter;

import app.selectable.SelectableAdapter;

import app.callback2.CallbackAdapter;
import app.dialog.click.ActionDispatcher;
import app.file2.UrlUtils;
import app.manager.AppManagerCallbacks;
import apps.AppInfo;
import app.media.MediaCallbackAdapter;
import app.storage.TimestampLookup;
import app.storage.TimestampStore;
import app.ui.list.AppListFragment;

import ui.DateFormatter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrovio.appmanager.R;
import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/** 应用程序列表的滑动 视图的派生类 */
public final class AppListAdapter extends SelectableAdapter<RecyclerView.ViewHolder>  implements ThinkRecyclerView.EmptyChecker, Filterable {
    /**
     * The payload bind compares these with ==, so callers must pass these exact constants. An
     * equal but separate string would fall through to a full bind.
     */
    static final String PAYLOAD_APP_STIZE    = "app_size";
    static final String PAYLOAD_LAST_USED = "last_used_time";

    public final FragmentActivity activity;
    public final ActivityHost   host;
    /**
     * Picks which view onCreateViewHolder makes opaque: 1 the header shadow, 2 the content view, 3
     * the footer shadow. Any other value changes none.
     */
    public final int            displayMode;
    /**
     * The full list as given to setAppList. filteredList is what the adapter actually shows, and
     * positions always index into filteredList.
     */
    public       List<AppInfo> sourceList;
    public       List<AppInfo> filteredList;

    /** 将位置映射到包名的稀疏数组 */
    public final SparseArray<String> positionToPackage;
    
    /** 包名到位置的映射 */
    public final HashMap<String, Integer> packageToPosition;

    /** 数据加载指示器 */
    public boolean loading;

    /** 是否显示最后一个时间戳和大小 */
    public boolean showStats;
    /**
     * Zero until the first bind, which sets it to 1 January 2000. Install times at or before it
     * are shown as not available.
     */
    public long startDate;

    public       ItemClickListener itemClickListener;

    /**
     * Starts with loading true, so isEmpty2 does not report an empty list until something clears
     * loading.
     */
    public AppListAdapter(@NonNull FragmentActivity activity, @NonNull ActivityHost host, int displayMode) {
        selectionMode     = false;
        loading           = true;
        showStats         = true;
        startDate         = 0L;
        this.activity     = activity;
        this.host         = host;
        this.displayMode  = displayMode;
        sourceList        = new ArrayList<>();
        filteredList      = new ArrayList<>();
        // Ids come from getItemId, which hashes the package name, so a row keeps its id when
        // filtering moves it to another position.
        setHasStableIds(true); // 重要：启用稳定ID
        positionToPackage = new SparseArray();
        packageToPosition = new HashMap();
    }

    @Override
    public boolean isEmpty2() {
        // Empty only when loading has finished and no row is shown. For example, 0 items while
        // loading returns false.
        return !loading && this.getItemCount() <= 0;
    }

    /**
     * A null list becomes a new empty list. filteredList is a fresh copy, so filtering never
     * changes sourceList. Both position maps are cleared. No change notification is sent here.
     */
    public void setAppList(List<AppInfo> list) {
        sourceList   = list == null ? new ArrayList<>() : list;
        filteredList = new ArrayList<>(sourceList);
        positionToPackage.clear();
        packageToPosition.clear();
    }


    @Override
    public Filter getFilter() {
        // Each call returns a new AppFilter bound to this adapter.
        return new AppFilter(this);
    }

    @Override
    public int getItemCount() {
        return filteredList == null ? 0 : filteredList.size();
    }

    @Override
    public long getItemId(int position) {
        return filteredList.get(position).packageName.hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Full bind, used directly and as the fallback of the payload bind. Each step overwrites
        // every text field, so a recycled holder keeps nothing from its previous row.
        var app = filteredList.get(position);
        var holder = (AppViewHolder) viewHolder;

        holder.nameView.setText(app.name);

        long startTime = app.firstInstallTime;
        // Computed once from a fixed US-locale date string and then reused for every later bind.
        if (this.startDate <= 0L) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date date = null;
            try {
                date = dateFormat.parse("01-01-2000");
            } catch (ParseException e) {
            }
            this.startDate = date.getTime();
        }
        long threshold = this.startDate;
        // For example, a firstInstallTime of 0 is not after the threshold, so the row shows the
        // not-available text.
        if (startTime > threshold) {
            holder.dateView.setText(activity.getString(R.string.appmanager_installed_time, DateFormatter.formatRelativeTime(this.activity, app.firstInstallTime)));
        } else {
            holder.dateView.setText(activity.getString(R.string.appmanager_installed_time, activity.getString(R.string.not_available)));
        }

        // The host must be an AppManagerActivity.AppListCallback. The checkbox only mirrors
        // whether the package is in the activity's selectedPackages set.
        AppManagerActivity.AppListCallback callback = (AppManagerActivity.AppListCallback) this.host;
        boolean checked = callback.activity.selectedPackages.contains(app.packageName);
        holder.checkBox.setChecked(checked);

        if (showStats) {
            TimestampLookup instance = TimestampLookup.getInstance();
            String key = app.packageName;
            long timestamp = instance.getTimestamp(key);

            // -2 marks an unknown size. Any other value is formatted as a size.
            if (timestamp != -2L) {
                long timestampSize = timestamp;
                holder.sizeView.setText(activity.getString(R.string.appmanager_app_size, UrlUtils.formatSize(1, timestampSize)));
            } else {
                holder.sizeView.setText(activity.getString(R.string.appmanager_app_size, activity.getString(R.string.unknown)));
            }

            long timestamp2 = TimestampStore.getInstance().getTimestamp(app.packageName);

            // -2 shows a "--:--:--" placeholder, -1 shows the not-used-recently text, and any
            // other value is shown as a relative time.
            if (timestamp2 == -2L) {
                holder.lastUsedView.setText(activity.getString(R.string.appmanager_last_used, "--:--:--"));
            } else if (timestamp2 == -1L) {
                holder.lastUsedView.setText(activity.getString(R.string.appmanager_last_used, activity.getString(R.string.appmanager_not_used_recently)));
            } else {
                holder.lastUsedView.setText(activity.getString(R.string.appmanager_last_used, DateFormatter.formatRelativeTime(activity, timestamp2)));
            }

        } else {
            // With showStats off, both fields show the unknown text instead of reading the stores.
            holder.sizeView.setText(activity.getString(R.string.appmanager_app_size, activity.getString(R.string.unknown)));
            holder.lastUsedView.setText(activity.getString(R.string.appmanager_last_used, activity.getString(R.string.unknown)));
        }

        // Glide is given the AppInfo itself as the model to load the icon from.
        Glide.with(activity).load(app).into(holder.iconView);

        // 添加包名到位置的映射
        String oldPackageName = positionToPackage.get(position);// 删除旧映射（如果存在）
        // Drops the package that previously occupied this position from the reverse map before
        // recording the new one. For example, if position 3 held "a" and now binds "b", the entry
        // a→3 is removed, then 3→b and b→3 are stored.
        if (oldPackageName != null) {
            packageToPosition.remove(oldPackageName);
        }
        positionToPackage.remove(position);  // 添加新映射
        positionToPackage.put(position, app.packageName);
        packageToPosition.put(app.packageName, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and the only per-adapter variation is the opacity set
        // from displayMode.
        var view = MediaCallbackAdapter.inflateView(parent, R.layout.appmanager_list_item_app, parent, false);

        var viewHolder = new AppViewHolder(view);
        if (displayMode == 1) {
            viewHolder.headerView.setAlpha(1.0f);
        } else if (displayMode == 3) {
            viewHolder.footerView.setAlpha(1.0f);
        } else if (displayMode == 2) {
            viewHolder.contentView.setAlpha(1.0f);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is examined. A row size payload re-reads only the size, a
        // last-used payload re-reads only the last-used time, and anything else or no payload
        // triggers a full bind.
        if (!payloads.isEmpty()) {
            Object payload = payloads.get(0);
            Context context = this.activity;

            if (payload == PAYLOAD_APP_STIZE) {
                var app    = filteredList.get(position);
                var holder = (AppViewHolder) viewHolder;
                long timestamp = TimestampLookup.getInstance().getTimestamp(app.packageName);
                if (timestamp != -2L) {
                    long timestampSize = timestamp;
                    holder.sizeView.setText(context.getString(R.string.appmanager_app_size, UrlUtils.formatSize(1, timestampSize)));
                } else {
                    holder.sizeView.setText(context.getString(R.string.appmanager_app_size, context.getString(R.string.unknown)));
                }
            } else if (payloads.get(0) == PAYLOAD_LAST_USED) {
                var app    = filteredList.get(position);
                var holder = (AppViewHolder) viewHolder;
                long timestamp2 = TimestampStore.getInstance().getTimestamp(app.packageName);
                if (timestamp2 == -2L) {
                    holder.lastUsedView.setText(context.getString(R.string.appmanager_last_used, "--:--:--"));
                } else if (timestamp2 == -1L) {
                    holder.lastUsedView.setText(context.getString(R.string.appmanager_last_used, context.getString(R.string.appmanager_not_used_recently)));
                } else {
                    holder.lastUsedView.setText(context.getString(R.string.appmanager_last_used, DateFormatter.formatRelativeTime(context, timestamp2)));
                }

            } else {
                onBindViewHolder(viewHolder, position);
            }
        } else {
            onBindViewHolder(viewHolder, position);
        }
    }

    /**
     * One listener serves both the row and its checkbox, and onClick branches on which view was
     * clicked.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final TextView  nameView;
        public final CheckBox  checkBox;
        public final TextView  dateView;
        public final TextView  lastUsedView;
        public final TextView  sizeView;
        public final View      headerView;
        public final View      footerView;
        public final View      contentView;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView     = itemView.findViewById(R.id.ic_icon);
            nameView     = itemView.findViewById(R.id.item_title);
            checkBox     = itemView.findViewById(R.id.cbx_select);
            dateView     = itemView.findViewById(R.id.item_date);
            lastUsedView = itemView.findViewById(R.id.item_time);
            sizeView     = itemView.findViewById(R.id.item_size);
            headerView   = itemView.findViewById(R.id.item_header_shadow);
            footerView   = itemView.findViewById(R.id.item_footer_shadow);
            contentView  = itemView.findViewById(R.id.list_item);

            itemView.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            CheckBox box = this.checkBox;
            AppListAdapter adapter = AppListAdapter.this;

            // A checkbox click acts only in selection mode with a valid bound position. It toggles
            // the package in the activity's selectedPackages set and refreshes the row.
            if (view == box) {
                int position = this.getBindingAdapterPosition();
                if (adapter.selectionMode) {
                    if (adapter.filteredList != null && !adapter.filteredList.isEmpty() && position >= 0) {
                        var app = adapter.filteredList.get(position);

                        // 更新选中状态
                        AppManagerActivity.AppListCallback callback = (AppManagerActivity.AppListCallback) adapter.host;
                        boolean checked = callback.activity.selectedPackages.contains(app.packageName);
                        AppManagerActivity managerActivity = callback.activity;
                        if (checked) {
                            managerActivity.selectedPackages.remove(app.packageName);
                        } else {
                            managerActivity.selectedPackages.add(app.packageName);
                        }

                        // 通知适配器更新该项（部分刷新）
                        adapter.notifyItemChanged(position, PAYLOAD_SELECTION);

                        // The selection listener must be an ActionDispatcher whose target is an
                        // AppListFragment. The buttons are updated only when that fragment's
                        // activity implements AppManagerCallbacks.
                        SelectableAdapter.SelectionListener listener = adapter.listener;
                        if (listener != null) {
                            ActionDispatcher dispatcher = (ActionDispatcher) listener;
                            FragmentActivity hostActivity = ((AppListFragment) dispatcher.target).getActivity();
                            if (hostActivity instanceof AppManagerCallbacks) {
                                ((AppManagerCallbacks) hostActivity).updateButtons();
                            }
                        }
                    }
                }
            } else {
                int clickPos = this.getBindingAdapterPosition();
                // A row click is ignored without a listener or when the position is out of range,
                // for example -1 while the row is being removed.
                if (adapter.itemClickListener != null && clickPos >= 0 && clickPos < adapter.getItemCount()) {
                    var itemListener = adapter.itemClickListener;
                    var app          = adapter.filteredList.get(clickPos);
                    // The listener must be a CallbackAdapter targeting an AppListFragment. The
                    // dialog opens only when the fragment's activity is an AppManagerActivity, and
                    // it gets its data through these bundle keys.
                    CallbackAdapter callback = (CallbackAdapter) itemListener;
                    Fragment fragment = (AppListFragment) callback.target;
                    String message = "==> onItemClicked, packageName: " + app.packageName;
                    AppListFragment.LOG.debug(message);
                    FragmentActivity hostActivity = fragment.getActivity();
                    if (hostActivity instanceof AppManagerActivity) {
                        AppManagerActivity managerActivity = (AppManagerActivity) hostActivity;
                        AppManagerActivity.AppInfoDialog dialog = new AppManagerActivity.AppInfoDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("APP_PKG_NAME", app.packageName);
                        bundle.putLong("APP_DATE", app.firstInstallTime);
                        bundle.putString("APP_VERSION", app.versionName);
                        bundle.putString("APP_NAME", app.name);
                        bundle.putString("INSTALLER_APP", app.installerPackageName);
                        dialog.setArguments(bundle);
                        dialog.showDialog(managerActivity, "AppInfoDialog");
                    }
                }
            }
        }
    }

    public final class AppFilter extends Filter {
        public final AppListAdapter adapter;

        public AppFilter(AppListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults    results = new FilterResults();
            List<AppInfo> source = adapter.sourceList;
            if (TextUtils.isEmpty(constraint)) {
                results.values = source;
                results.count  = source != null ? source.size() : 0;
            } else {
                // The match is a case-insensitive substring test on the name or its sort key, e.g.
                // "cam" matches "Camera". An app with either field null never matches.
                String query = constraint.toString().toLowerCase();
                ArrayList matches = new ArrayList();
                for (var app : source) {
                    String name = app.name;
                    if (name != null && app.sortKey != null && (name.toLowerCase().contains(query) || app.sortKey.toLowerCase().contains(query))) {
                        matches.add(app);
                    }
                }
                results.values = matches;
                results.count = matches.size();
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // A count of 0 or less installs a new empty list. Otherwise the result list is shown
            // directly, so after an empty query filteredList is the same object as sourceList. The
            // whole list is then redrawn.
            int size = filterResults.count;
            AppListAdapter adapter = this.adapter;
            if (size <= 0) {
                adapter.filteredList = new ArrayList();
            } else {
                adapter.filteredList = (ArrayList) filterResults.values;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Has no methods. The adapter casts the host to AppManagerActivity.AppListCallback to reach
     * the activity.
     */
    public interface ActivityHost {
    }

    /**
     * Has no methods. onClick casts the listener to CallbackAdapter to reach its fragment.
     */
    public interface ItemClickListener {
    }
}
