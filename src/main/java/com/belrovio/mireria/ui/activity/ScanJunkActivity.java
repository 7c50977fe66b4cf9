/*
 * Drives the junk scan screen. It takes a pending scan task from the shared object cache and asks
 * the presenter to show it. While the scan runs (state 2), it fills five category rows with
 * per-category sizes and a running total. When the presenter delivers grouped results, the
 * activity switches to an expandable, selectable list, and the selection total reported through
 * JunkSizeListener drives the clean button. Cleaning (performClean) hands the selection to
 * CleanJunkActivity, but when cache files are selected on newer Android versions it may first go
 * through the system clear-cache screen and finish the hand-off in onActivityResult. Work deferred
 * to onStart is tracked by two pending flags.
 */
package com.belrovio.mireria.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrovio.common.ui.activity.CleanBaseActivity;
import com.belrovio.mireria.ui.presenter.ScanJunkPresenter;
import com.belrovio.mireria.ui.view.ScanJunkCategoryItem;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import kx.ActionClickListener;
import app.junk.ui.JunkAdapter;
import app.titlebar.NoReuseItemAnimator;
import junk.JunkCategoryInfo;
import junkgroup.JunkGroup;
import junk.JunkSelection;
import clicks.CleanClickListener;
import collections.CollectionUtils;
import expandable.ExpandableGroupList;
import app.junk.ExpandedItemIndex;
import app.junk.GroupExpansionHelper;
import junkitem.JunkFile;
import ads.mediation.AdManager;
import app.listeners3.PermissionClickListener;
import app.listeners3.ScanActionClickListener;
import app.listeners3.ScanFinishClickListener;
import app.listeners3.ScanStorageClickListener;
import app.lifecycle2.Logger2;
import app.presenter.BindPresenter;
import one.browser.video.downloader.web.navigation.R;
import permission.PermissionHelper;
import app.scan.ScanJunkTask;
import ui.StickyHeaderHelper;
import text.Strings;
import android.util.Pair;
import app.file2.UrlUtils;
import app.util.ObjectCache;
import ui.views.ConfirmView;
import ui.views.ResultsView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@BindPresenter(ScanJunkPresenter.class)
public class ScanJunkActivity extends CleanBaseActivity<ConfirmView> implements ResultsView {

    public static final Logger2 LOG = new Logger2("ScanJunkActivity");

    /**
     * Screen mode as used by setScanState. 2 shows the scanning category rows and 3 marks a
     * finished scan so late progress updates are ignored. It starts at 0 so the first
     * setScanState(2) is not skipped.
     */
    public int scanState;
    /**
     * Taken from ObjectCache in onCreate; null makes the activity finish, and every later confirm
     * call checks it again.
     */
    public ScanJunkTask scanTask;

    // UI Components
    public TextView sizeText;
    public TextView sizeUnitText;
    public TextView tipText;
    public Button cleanButton;
    public ThinkRecyclerView junkList;
    public JunkAdapter junkAdapter;

    /**
     * Holds the five category rows shown during the scan; it is visible only in state 2.
     */
    public LinearLayout listContainer;
    public ScanJunkCategoryItem cacheItem;
    public ScanJunkCategoryItem adItem;
    public ScanJunkCategoryItem apkItem;
    public ScanJunkCategoryItem moreItem;
    public ScanJunkCategoryItem residualItem;

    /**
     * Read and cleared in onStart: when true, the next start re-shows the confirm step for
     * scanTask with true as the second argument.
     */
    public boolean pendingConfirm = false;
    /**
     * When true, the next onStart clears it and runs performClean once.
     */
    public boolean pendingClean = false;
    /**
     * Main-thread handler used for the delayed post in showSelection; onDestroy removes everything
     * still queued on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_junk);

        TitleBar.Configure titleBarConfig = configureTitleBar();
        titleBarConfig.setTitle(R.string.title_remove_cache);
        int backIcon = R.drawable.th_ic_vector_arrow_back;
        titleBarConfig.setBackButton(backIcon, new ScanFinishClickListener(this, 0));
        titleBarConfig.apply();

        sizeText = findViewById(R.id.tv_size);
        sizeUnitText = findViewById(R.id.tv_size_unit);
        tipText = findViewById(R.id.tv_tip);

        junkList = findViewById(R.id.rv_junk);
        junkList.setItemAnimator(new NoReuseItemAnimator());
        junkList.setLayoutManager(new LinearLayoutManager(this));

        junkAdapter = new JunkAdapter();
        junkList.setAdapter(junkAdapter);
        // The adapter reports selection changes through this listener, which sums the selected
        // sizes and calls updateCleanButton.
        junkAdapter.listener = new JunkSizeListener(this);
        StickyHeaderHelper<?, ?, ?> stickyHeader = new StickyHeaderHelper<>((ViewGroup) findViewById(R.id.v_sticky_header_container), junkList, junkAdapter);
        stickyHeader.setup();

        cleanButton = findViewById(R.id.btn_clean);
        cleanButton.setVisibility(View.VISIBLE);
        cleanButton.setOnClickListener(new CleanClickListener(this, 1));

        listContainer = findViewById(R.id.ll_scan_list);

        // Rows are added to listContainer in this order, and showIndexedItems feeds each one from
        // a fixed sparse-array key: cache 0, ad 1, apk 2, residual 4, more 5.
        String cacheName = getString(R.string.item_title_cache_junk);
        cacheItem = new ScanJunkCategoryItem(this);
        cacheItem.setTitleText(cacheName);
        cacheItem.setIcon(R.drawable.ic_vector_item_cache);
        listContainer.addView(cacheItem);

        String adName = getString(R.string.item_title_ad_junk); // Ad Files
        adItem = new ScanJunkCategoryItem(this);
        adItem.setTitleText(adName);
        adItem.setIcon(R.drawable.ic_vector_item_ad);
        listContainer.addView(adItem);

        String apkName = getString(R.string.item_title_obsolete_apk); // APK Files
        apkItem = new ScanJunkCategoryItem(this);
        apkItem.setTitleText(apkName);
        apkItem.setIcon(R.drawable.ic_vector_item_apk);
        listContainer.addView(apkItem);

        String residualName = getString(R.string.item_title_residual_files);
        residualItem = new ScanJunkCategoryItem(this);
        residualItem.setTitleText(residualName);
        residualItem.setIcon(R.drawable.ic_vector_item_residual_file);
        listContainer.addView(residualItem);

        String moreName = getString(R.string.item_title_clean_more);
        moreItem = new ScanJunkCategoryItem(this);
        moreItem.setTitleText(moreName);
        moreItem.setIcon(R.drawable.ic_vector_item_more);
        listContainer.addView(moreItem);

        // This must run after all views exist, because setScanState below changes the visibility
        // of listContainer, cleanButton and junkList. A null task means there is nothing to show,
        // so the activity closes.
        this.scanTask = (ScanJunkTask) ObjectCache.getInstance().take("mireria://junkfinder");
        if (this.scanTask == null) {
            finish();
        } else {
            // Show the scanning list
            setScanState(2);
            // The second argument is false on this first show and true on each re-show from
            // onStart and from request 102.
            presenterDelegate.getPresenter().showConfirm(this.scanTask, false);
            // Any result other than 1 counts as not granted and brings up the usage-access prompt.
            if (PermissionHelper.hasUsageStatsPermission(this) != 1) {
                new UsageAccessDialog().showSafely(this, "AskForUsageAccessDialogFragment");
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Drops the runnable posted by showSelection so it cannot run after the activity is gone.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each flag is cleared before its action so it triggers only once; when both are set,
        // confirm runs before clean.
        if (this.pendingConfirm) {
            this.pendingConfirm = false;
            if (this.scanTask != null) {
                setScanState(2);
                presenterDelegate.getPresenter().showConfirm(this.scanTask, true);
            }
        }
        if (this.pendingClean) {
            this.pendingClean = false;
            performClean();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the system clear-cache screen launched by performClean.
        if (requestCode == 101) {
            // Copies the adapter selection and sums the sizes in category 0 (cache); with no cache
            // files the total stays 0.
            JunkSelection selectedJunks = new JunkSelection(new HashSet<>(this.junkAdapter.selectedJunkFiles));
            long totalJunkSize = 0;
            Set<JunkFile> junkFileSet = selectedJunks.categories.get(0);
            if (junkFileSet != null) {
                for (JunkFile junkFile : junkFileSet) {
                    totalJunkSize += junkFile.size.get();
                }
            }
            // The system clears the app cache, so leave it out of the selection
            selectedJunks.categories.remove(0);
            // On success, the cache total is passed as both size arguments and the clean time is
            // stored. On failure, the second argument is 0. For example, 40 MB of selected cache
            // gives (40 MB, 40 MB) or (40 MB, 0).
            if (resultCode == RESULT_OK) {
                LOG.info("App Cache cleared");
                CleanJunkActivity.startWithSelection(this, selectedJunks, totalJunkSize, totalJunkSize);
                long currTimeMillis = System.currentTimeMillis();
                SharedPreferences sp = getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                if (editor != null) {
                    editor.putLong("last_clean_cache_time", currTimeMillis);
                    editor.apply();
                }
            } else {
                LOG.info("Fail to clear App Cache");
                CleanJunkActivity.startWithSelection(this, selectedJunks, totalJunkSize, 0);
            }
            finish();
        } else if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (this.scanTask != null) {
                    setScanState(2);
                    presenterDelegate.getPresenter().showConfirm(this.scanTask, true);
                }
            }
        }
    }

    /**
     * Updates the five rows and the headline total from per-category scan progress. A category
     * missing from the array shows 0 bytes with its progress bar still visible, and status 2 is
     * the only value treated as complete.
     */
    @Override
    public final void showIndexedItems(SparseArray<JunkCategoryInfo> sparseArray) {
        // State 3: the scan has finished
        if (this.scanState == 3) {
            LOG.info("Scan already finished, avoid show scan status");
            return;
        }
        JunkCategoryInfo cacheInfo = sparseArray.get(0);
        JunkCategoryInfo adInfo = sparseArray.get(1);
        JunkCategoryInfo apkInfo = sparseArray.get(2);
        JunkCategoryInfo residualInfo = sparseArray.get(4);
        JunkCategoryInfo tempInfo = sparseArray.get(5);
        
        updateCategory(cacheInfo != null ? cacheInfo.size.get() : 0, this.cacheItem, cacheInfo != null && cacheInfo.status == 2);
        updateCategory(adInfo != null ? adInfo.size.get() : 0, this.adItem, adInfo != null && adInfo.status == 2);
        updateCategory(apkInfo != null ? apkInfo.size.get() : 0, this.apkItem, apkInfo != null && apkInfo.status == 2);
        updateCategory(residualInfo != null ? residualInfo.size.get() : 0, this.residualItem, residualInfo != null && residualInfo.status == 2);
        updateCategory(tempInfo != null ? tempInfo.size.get() : 0, this.moreItem, tempInfo != null && tempInfo.status == 2);
        
        // The total sums every entry in the array, including keys that have no row here, such as
        // 3; for example, 10, 20 and 5 bytes give 35. Each stored value must be non-null, as there
        // is no check.
        long totalSize = 0;
        for (int i = 0; i < sparseArray.size(); i++) {
            JunkCategoryInfo info = sparseArray.valueAt(i);
            totalSize += info.size.get();
        }
        showTotalSize(totalSize);
    }

    /**
     * Shows the formatted size and toggles between the done mark and the progress bar, so exactly
     * one of the two is visible after each call.
     */
    public static void updateCategory(long size, ScanJunkCategoryItem scanJunkCategoryItem, boolean isComplete) {
        scanJunkCategoryItem.setSizeText(UrlUtils.formatSize(1, size));
        if (isComplete) {
            scanJunkCategoryItem.completeSignView.setVisibility(View.VISIBLE);
            scanJunkCategoryItem.progressBar.setVisibility(View.GONE);
        } else {
            scanJunkCategoryItem.completeSignView.setVisibility(View.GONE);
            scanJunkCategoryItem.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any positive total enables the button and puts the formatted size in its label; 0 or a
     * negative sum disables it with the plain clean label.
     */
    public final void updateCleanButton(long selectedJunkSize) {
        if (selectedJunkSize > 0) {
            this.cleanButton.setEnabled(true);
            this.cleanButton.setText(getString(R.string.btn_junk_clean_size, UrlUtils.formatSize(1, selectedJunkSize)));
        } else {
            this.cleanButton.setEnabled(false);
            this.cleanButton.setText(R.string.clean);
        }
    }

    /**
     * Splits a byte count into a number and a unit for the headline. Values under 1024, including
     * 0, are shown unchanged with the unit KB.
     */
    public final void showTotalSize(long size) {
        Pair<String, String> sizeAndUnit;
        if (size == 0) {
            sizeAndUnit = new Pair<>("0", "KB");
        } else if (size < 1024) {
            sizeAndUnit = new Pair<>(String.valueOf(size), "KB");
        } else {
            double bytes = size;
            double base = 1024L;
            // The exponent is floor(log1024(size)) and picks the unit letter. For 1536, the
            // exponent is 1, giving 'K' and 1536/1024 = 1.5, so "1.5 KB". For 5,000,000, the log
            // ratio is about 2.22, giving exponent 2, 'M' and 4.77, so "4.8 MB". Long values top
            // out at exponent 6, 'E', so the six letters cover every positive input.
            int exponent = (int) (Math.log(bytes) / Math.log(base));
            String prefix = "" + "KMGTPE".charAt(exponent - 1);
            // Locale.US keeps the decimal separator a dot whatever the device locale.
            String value = String.format(Locale.US, "%.1f", bytes / Math.pow(base, exponent));
            sizeAndUnit = new Pair<>(value, Strings.concat(prefix, "B"));
        }
        this.sizeText.setText(sizeAndUnit.first);
        this.sizeUnitText.setText(sizeAndUnit.second);
        this.tipText.setText(getString(R.string.cleanable));
    }

    /**
     * Calls that repeat the current state are ignored. State 2 shows only the category rows; any
     * other value hides them and shows the result list and clean button. INVISIBLE keeps each
     * hidden view's layout space.
     */
    public final void setScanState(int state) {
        if (this.scanState == state) {
            return;
        }
        this.scanState = state;
        if (state == 2) {
            this.listContainer.setVisibility(View.VISIBLE);
            this.cleanButton.setVisibility(View.INVISIBLE);
            this.junkList.setVisibility(View.INVISIBLE);
        } else {
            this.listContainer.setVisibility(View.INVISIBLE);
            this.cleanButton.setVisibility(View.VISIBLE);
            this.junkList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes the clean request. With cache files selected on API 30 or later and manage-all-files
     * granted, API 31 and later always open the system clear-cache screen (request 101). API 30
     * does so only when no persisted Android/data tree grant exists. Without manage-all-files,
     * cache files are dropped and the rest are cleaned without finishing. Every other case, for
     * example API 29 with cache selected, falls through to the direct path.
     */
    public final void performClean() {
        if (hasCacheJunkSelected()) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 30) {
                if (PermissionHelper.canManageAllFiles() == 1) {
                    if (sdkInt >= 31) {
                        AdManager.getInstance().getClass();
                        AdManager.skipNextAppOpenAd();
                        startActivityForResult(new Intent("android.os.storage.action.CLEAR_APP_CACHE"), 101);
                        return;
                    }
                    if (sdkInt == 30) {
                        // Without access to Android/data the system has to clear the app cache
                        boolean hasDataAccess = false;
                        // Only an exact string match on this persisted tree URI counts; any other
                        // granted tree leaves hasDataAccess false.
                        for (UriPermission permission : getContentResolver().getPersistedUriPermissions()) {
                            if ("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"
                                    .equals(permission.getUri().toString())) {
                                hasDataAccess = true;
                                break;
                            }
                        }
                        if (!hasDataAccess) {
                            AdManager.getInstance().getClass();
                            AdManager.skipNextAppOpenAd();
                            startActivityForResult(new Intent("android.os.storage.action.CLEAR_APP_CACHE"), 101);
                            return;
                        }
                    }
                } else {
                    // Category 0 is removed and both sizes are 0; the activity stays open on this
                    // path.
                    JunkSelection selection = new JunkSelection(new HashSet<>(this.junkAdapter.selectedJunkFiles));
                    selection.categories.remove(0);
                    CleanJunkActivity.startWithSelection(this, selection, 0, 0);
                    return;
                }
            }
        }
        // Direct path: the clean time is recorded at most once, on the first cache file found,
        // because the loop breaks right after.
        HashSet<JunkFile> selectedJunkFiles = new HashSet<>(this.junkAdapter.selectedJunkFiles);
        for (JunkFile junkFile : selectedJunkFiles) {
            if (junkFile.categoryType != 0) {
                continue;
            }
            long currTimeMillis = System.currentTimeMillis();
            SharedPreferences sp = getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putLong("last_clean_cache_time", currTimeMillis);
                editor.apply();
            }
            break;
        }
        // Passes the whole selection, cache included, with both sizes 0, then closes.
        CleanJunkActivity.startWithSelection(this, new JunkSelection(selectedJunkFiles), 0, 0);
        finish();
    }

    /**
     * Scans a copy of the adapter's selected set and stops at the first file with category 0; an
     * empty selection gives false.
     */
    public final boolean hasCacheJunkSelected() {
        for (JunkFile junkFile : new HashSet<>(this.junkAdapter.selectedJunkFiles)) {
            if (junkFile.categoryType == 0) {
                return true;
            }
        }
        return false;
    }

    public boolean emptyShown = false;

    @Override
    public final void showEmpty() {
        emptyShown = true;
    }

    @Override
    public final void showRetry() {
        emptyShown = false;
    }

    /**
     * Receives the final scan results. No groups, or a zero total before Android 11, sends the
     * user to the already-cleaned screen and closes. Otherwise the adapter is rebuilt, and the
     * headline and button reflect the new data.
     */
    @Override
    public final void showSelection(ArrayList junkGroups, HashSet selectedJunkFiles) {
        if (CollectionUtils.isEmpty(junkGroups)) {
            CleanJunkActivity.startAlreadyCleaned(this);
            finish();
            return;
        }
        long totalSize = 0;
        for (Object junkGroup : junkGroups) {
            totalSize += ((JunkGroup) junkGroup).size;
        }
        // From Android 11 on, the page stays even when the scanned size is zero
        if (totalSize <= 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            CleanJunkActivity.startAlreadyCleaned(this);
            finish();
            return;
        }
        // The expansion helper and index are built over the same groupList as items and are
        // replaced with it. notifyDataSetChanged comes last so the list redraws with the complete
        // set.
        this.junkAdapter.selectedJunkFiles = selectedJunkFiles;
        ExpandableGroupList groupList = new ExpandableGroupList<>(junkGroups, false);
        this.junkAdapter.items = groupList;
        this.junkAdapter.expansionHelper = new GroupExpansionHelper<>(groupList, this.junkAdapter);
        this.junkAdapter.index = new ExpandedItemIndex<>(groupList, this.junkAdapter);
        this.junkAdapter.notifyDataSetChanged();

        // The headline uses the sum of all group sizes, while the button uses only the selected
        // files. For example, groups of 30 MB and 10 MB with a 10 MB selection show 40 MB and a 10
        // MB clean label.
        showTotalSize(totalSize);
        long selectedJunkSize = 0;
        for (JunkFile junkFile : (HashSet<JunkFile>) selectedJunkFiles) {
            selectedJunkSize += junkFile.size.get();
        }
        updateCleanButton(selectedJunkSize);

        // Runs 200 ms later on the main handler; onDestroy removes it if the activity closes
        // first.
        Runnable runnable = new com.applovin.impl.sdk.network.ScanFinishedRunnable(this, 2);
        mainHandler.postDelayed(runnable, 200L);
        }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Prompt shown from onCreate when usage-stats permission is missing. It reuses the common tip
     * layout with the app-icon row hidden, and its two button actions live in their listeners.
     */
    public static class UsageAccessDialog extends ThemedDialogBuilder.ThemedDialogFragment<ScanJunkActivity> {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {

            View view = View.inflate(getContext(), R.layout.dialog_common_tip, null);
            view.findViewById(R.id.v_app_icon_line).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.iv_tip)).setImageResource(R.drawable.img_vector_grant_permission);
            ((ImageView) view.findViewById(io.bidmachine.R.id.iv_app_icon)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_desc)).setText(R.string.text_grant_permission_to_find_cache_up_to_gb);

            Button negButton = view.findViewById(R.id.btn_negative);
            negButton.setText(R.string.not_now);
            negButton.setOnClickListener(new ScanActionClickListener(this, 0));

            Button posButton = view.findViewById(R.id.btn_positive);
            posButton.setText(R.string.grant);
            posButton.setOnClickListener(new ScanStorageClickListener(this, 0));

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.titleVisibility = View.GONE;
            builder.contentView = view;

            return builder.create();        }
    }

    /**
     * Same layout as UsageAccessDialog, but with the cache-access image and message and a
     * different pair of listeners.
     */
    public static class GrantCacheAccessDialog extends ThemedDialogBuilder.ThemedDialogFragment<ScanJunkActivity> {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {

            View view = View.inflate(getContext(), R.layout.dialog_common_tip, null);
            view.findViewById(R.id.v_app_icon_line).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.iv_tip)).setImageResource(R.drawable.img_vector_grant_permission_for_cache);
            ((ImageView) view.findViewById(io.bidmachine.R.id.iv_app_icon)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_desc)).setText(R.string.dialog_msg_grant_files_access_to_clean_cache);

            Button negButton = view.findViewById(R.id.btn_negative);
            negButton.setText(R.string.not_now);
            negButton.setOnClickListener(new ActionClickListener(this, 1));

            Button posButton = view.findViewById(R.id.btn_positive);
            posButton.setText(R.string.grant);
            posButton.setOnClickListener(new PermissionClickListener(this, 0));

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.titleVisibility = View.GONE;
            builder.contentView = view;

            return builder.create();        }
    }

    /**
     * Lists the strings under the "paths" argument, and a null or empty list shows a single "Empty
     * path" row. The arguments bundle must be set before showing, since it is read without a null
     * check.
     */
    public static class PathsDialog extends ThemedDialogBuilder.ThemedDialogFragment<ScanJunkActivity> {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {

            Bundle bundle2 = getArguments();
            List<String> list = bundle2.getStringArrayList("paths");
            String[] strings;
            if (CollectionUtils.isEmpty(list)) {
                strings = new String[]{"Empty path"};
            } else {
                strings = new String[list.size()];
                list.toArray(strings);
            }

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.title = "Paths";
            builder.setItems(strings, null);
            
            return builder.create();
        }
    }
}
