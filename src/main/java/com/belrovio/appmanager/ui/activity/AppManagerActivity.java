/*
 * Runs an app manager screen with a searchable title bar, four tabbed app lists in a ViewPager2,
 * and a bottom bar whose two buttons depend on the set of selected packages. The bound presenter
 * drives it through the view callbacks. onCreate builds the views and then asks the presenter to
 * load apps. showApps stores the list in the shared ViewState and reloads every tab, while the
 * loading, selection-mode and size/last-used completion callbacks fan out over
 * pagerAdapter.getAllFragments(). APK backup shows a progress dialog that later calls find again
 * by its tag, then swap for a result dialog. Uninstall and all-files-access results come back
 * through onActivityResult, and nested dialog fragments build the confirm, result and per-app
 * detail sheets from their argument bundles.
 */
package com.belrovio.appmanager.ui.activity;

import app.callback.StringUtils;

import app.callback2.FormatHelper;
import app.callback2.ListenerAdapter;

import app.dialog.click.ClickHandler;
import app.dialog.click.ClickHandler2;

import app.ui.listener.ActionClickListener;
import app.ui.listener.ActionClickListener2;
import app.ui.listener.ConfirmClickListener;
import app.ui.listener.DialogActionListener;
import app.ui.listener.DialogClickListener;
import app.ui.listener.EditDialogClickListener;
import app.ui.listener.PlayerClickListener;
import app.ui.listener.ShortcutClickListener;
import app.ui.listener.TabSelectionListener;
import app.ui.listener.TitleBarListener;

import app.manager.AppManagerCallbacks;
import app.manager.adapter.AppListAdapter;
import app.manager.adapter.TabPagerAdapter;

import app.ui.list.AppListFragment;

import app.ui3.TitleBarActivity;

import app.presenter.BindPresenter;

import app.qrscan.MultiClickListener;

import app.media.MediaCallbackAdapter;

import app.menu.SettingMenuClickListener;

import app.ui.callbacks.SelectAllClickListener;

import app.storage.MultiCallback;
import app.storage.TimestampLookup;

import app.file2.AppUtils;
import app.util.LocaleUtils;
import app.file2.UrlUtils;

import analytics.Analytics;

import ads.interstitial.InterstitialAdHelper;

import permission2.RuntimePermissionHelper;

import app.lifecycle2.Logger2;

import app.base.BaseDialogFragment;

import apps.AppInfo;

import appmanager.AppManagerPresenter2;
import contract.AppManagerView;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.belrovio.appmanager.R;
import com.belrovio.appmanager.ui.presenter.AppManagerPresenter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UnknownFormatConversionException;

/**
 * The annotation names the presenter class, which the activity then reaches through
 * presenterDelegate.getPresenter() to load apps, back them up and react to uninstalls.
 */
@BindPresenter(AppManagerPresenter.class)
public class AppManagerActivity extends TitleBarActivity<AppManagerPresenter2> implements AppManagerView, AppManagerCallbacks {

    public static final Logger2 LOG = new Logger2("AppManagerActivity");

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so onDestroy relies on
     * onCreate having run.
     */
    public RuntimePermissionHelper permissionHelper;
    public final String[] storagePermissions =
            {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Consumed in onActivityResult for request code 1647. When both are present, its package set
     * wins over its single path.
     */
    public PendingAction pendingAction;
    /**
     * The buttons and bottomBar are looked up in onCreate. updateButtons and the page callback
     * dereference them, so neither may run before that.
     */
    public Button primaryButton;
    public Button secondaryButton;
    public View bottomBar;
    /**
     * Its size drives the bottom-bar labels and enabled state. onCreate replaces it with a new
     * set, and refreshAll clears it before every reload.
     */
    public HashSet selectedPackages = new HashSet();
    /**
     * State shared by all tabs. selectionMode is toggled by enter/exitSelectionMode, apps is null
     * until showApps, and empty is true between showLoadingState and hideLoadingState.
     */
    public final ViewState state;

    public TitleBar titleBar;

    public ViewPager2 viewPager;
    public TabPagerAdapter pagerAdapter;
    public TabLayout tabLayout;

    /**
     * The listeners are built once in the constructor so the same page-callback instance can be
     * registered in onCreate and unregistered in onDestroy.
     */
    public final TitleBar.TitleModeChangeListener titleBarListener;
    public final ViewPager2.OnPageChangeCallback pageChangeListener;
    public final AppListAdapter.ActivityHost filter;

    /**
     * Only plain state and listener objects are set up here. The listeners touch views only when
     * fired, which happens after onCreate has found them.
     */
    public AppManagerActivity() {
        state = new ViewState();
        state.selectionMode = false;
        state.empty = false;
        this.titleBarListener = new TitleBar.TitleModeChangeListener() {
            @Override
            public final void onTitleModeChanged(TitleBar.TitleMode titleMode) {
                // View mode clears both the title bar text and every tab's filter, Search mode
                // only logs, and any other mode closes the screen through the overridden finish,
                // which shows an interstitial first.
                if (titleMode == TitleBar.TitleMode.View) {
                    titleBar.setSearchText(null);
                    applySearchKeyword(AppManagerActivity.this, null);
                } else if (titleMode == TitleBar.TitleMode.Search) {
                    LOG.debug("onTitle Mode changed to search");
                } else {
                    finish();
                }
            }
        };
        this.pageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                // Only positions 0 to 3 are handled. If no fragment is found for the position,
                // both the bottom-bar visibility and the buttons are left unchanged.
                if (position < 4) {
                    AppListFragment fragment = pagerAdapter.findFragmentByOrderType(position);
                    if (fragment != null) {
                        // Outside loading, the bar is shown on every tab. While loading, the loops
                        // below find the tab indexes whose order type is 2 and 3.
                        if (!state.empty) {
                            bottomBar.setVisibility(View.VISIBLE);
                        } else {
                            // While loading, the bottom bar is hidden on the tabs of order types 2 and 3
                            int i2 = 0;
                            // The search returns the first index whose order type is 2, and falls
                            // back to 0 when none matches. For example, with orderTypes[2] == 2,
                            // selecting position 2 during loading hides the bar.
                            while (true) {
                                if (i2 >= 4) {
                                    i2 = 0;
                                    break;
                                } else if (TabPagerAdapter.orderTypes[i2] != 2) {
                                    i2++;
                                } else {
                                    break;
                                }
                            }
                            if (position != i2) {
                                // Same search for order type 3, with the same fallback to index 0
                                // when no entry matches.
                                int i3 = 0;
                                while (true) {
                                    if (i3 >= 4) {
                                        i3 = 0;
                                        break;
                                    } else if (TabPagerAdapter.orderTypes[i3] != 3) {
                                        i3++;
                                    } else {
                                        break;
                                    }
                                }
                                if (position != i3) {
                                    bottomBar.setVisibility(View.VISIBLE);
                                } else {
                                    bottomBar.setVisibility(View.GONE);
                                }
                            } else {
                                bottomBar.setVisibility(View.GONE);
                            }
                        }
                        // The buttons are refreshed after every page change that found a fragment,
                        // so their state follows the current selection.
                        updateButtons();
                    }
                }
            }
        };
        // Adapter host handed out through getFilter; it holds a back-reference to this activity.
        this.filter = new AppListCallback(this);
    }

    /**
     * Static helper taking the activity explicitly. It stores the keyword on each tab and re-runs
     * that tab's adapter filter with it. The title listener calls it with null when search mode
     * ends.
     */
    public static void applySearchKeyword(AppManagerActivity appManagerPage, String str) {
        Iterator<AppListFragment> it = appManagerPage.pagerAdapter.getAllFragments().iterator();
        while (it.hasNext()) {
            AppListFragment appListFragment = it.next();
            appListFragment.searchKeyword = str;
            appListFragment.adapter.getFilter().filter(appListFragment.searchKeyword);
        }
    }

    /**
     * The flag is set before refreshVisibility so the tabs see the new mode when they refresh.
     */
    @Override
    public final void enterSelectionMode() {
        state.selectionMode = true;
        pagerAdapter.refreshVisibility();
    }

    /**
     * The selection is cleared before updateButtons, so the buttons fall back to their disabled
     * state. Then every tab reloads its apps. This runs at the end of onCreate and again from
     * showApps.
     */
    public final void refreshAll() {
        selectedPackages.clear();
        updateButtons();
        Iterator<AppListFragment> it2 = pagerAdapter.getAllFragments().iterator();
        while (it2.hasNext()) {
            it2.next().loadApps();
        }
    }

    /**
     * The shared flag is written first so that each tab's updateEmptyView reads the new value.
     */
    public final void setEmptyState(boolean z) {
        state.empty = z;
        Iterator<AppListFragment> it = pagerAdapter.getAllFragments().iterator();
        while (it.hasNext()) {
            it.next().updateEmptyView();
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final boolean isSelectionMode() {
        return state.selectionMode;
    }

    @Override
    public final AppListAdapter.ActivityHost getFilter() {
        return filter;
    }

    /**
     * i is the current item and i2 the total. For example, (3, 10) formats the export-all text
     * with 3 and 10, while a total of 1 gives the single exporting text. The method does nothing
     * when no progress dialog with that tag is showing. Both the dialog's stored parameter and its
     * visible text are updated.
     */
    @Override
    public final void updateBackupApkProgress(int i, int i2) {
        DialogFragment fragmentC = (DialogFragment) getSupportFragmentManager().findFragmentByTag("backup_apk_progress_dialog");
        if (!(fragmentC instanceof ProgressDialogFragment)) {
            return;
        }
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) fragmentC;
        String string = i2 > 1 ? getString(R.string.smart_app_export_all_progress, Integer.valueOf(i), Integer.valueOf(i2)) : getString(R.string.smart_app_exporting_progress);
        progressDialogFragment.parameters.message = string;
        progressDialogFragment.messageView.setText(string);
    }

    @Override
    public final void shareText(String str) {
        // Starts a plain-text send intent directly, without a chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, str);
        startActivity(intent);
    }

    @Override
    public final void uninstallApp(String str) {
        // Launches the system delete screen for the package with request code 1. onActivityResult
        // then tells the presenter without looking at the result code.
        Uri uri = Uri.parse("package:" + str);
        Intent intent = new Intent("android.intent.action.DELETE", uri);
        startActivityForResult(intent, 1);
    }

    @Override
    public final boolean isEmpty() {
        return state.empty;
    }

    @Override
    public final List<AppInfo> getItems() {
        // Returns the list last given to showApps, which is null before the first call.
        return state.apps;
    }

    @Override
    public final void showApps(List<AppInfo> list) {
        // The list is stored before refreshAll so that the reloading tabs read it.
        state.apps = list;
        refreshAll();
    }

    @Override
    public final void reload() {
        // The selected tab position is passed as the lookup key. If no fragment is found, the
        // method returns before touching the buttons.
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        AppListFragment appListFragmentFindFragmentByOrderType = pagerAdapter.findFragmentByOrderType(selectedTabPosition);
        if (appListFragmentFindFragmentByOrderType == null) {
            return;
        }
        updateButtons();
        Iterator<AppListFragment> it = pagerAdapter.getAllFragments().iterator();
        while (it.hasNext()) {
            AppListFragment next = it.next();
            // The selected tab's adapter is skipped, and every other tab is redrawn.
            if (next != appListFragmentFindFragmentByOrderType) {
                next.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called from page changes, refreshAll and reload, so the button state always tracks
     * selectedPackages.
     */
    public final void updateButtons() {
        HashSet hashSet = selectedPackages;
        // Buttons are active only with at least one selected package. For example, 3 selected
        // gives the uninstall-count label for 3. With none, both buttons are dimmed to 0.35 alpha
        // and disabled.
        if (hashSet != null && hashSet.size() > 0) {
            this.primaryButton.setText(getString(R.string.install_number_apps, Integer.valueOf(selectedPackages.size())));
            this.primaryButton.setEnabled(true);
            this.primaryButton.setAlpha(1.0f);
            this.secondaryButton.setEnabled(true);
            this.secondaryButton.setAlpha(1.0f);
            return;
        }
        this.primaryButton.setText(getString(R.string.smart_app_uninstall));
        this.primaryButton.setEnabled(false);
        this.primaryButton.setAlpha(0.35f);
        this.secondaryButton.setEnabled(false);
        this.secondaryButton.setAlpha(0.35f);
    }

    @Override
    public final void notifyLoadAppSizeCompleted() {
        Iterator<AppListFragment> it = pagerAdapter.getAllFragments().iterator();
        while (it.hasNext()) {
            AppListFragment fragment = it.next();
            AppListFragment.LOG.debug("==> notifyLoadAppSizeCompleted");
            // The order-type-2 tab is re-sorted through updateAppList with a fresh copy of its
            // list, or an empty list when it is null. The other tabs are only redrawn.
            if (fragment.orderType == 2) {
                fragment.updateAppList(fragment.apps == null ? new ArrayList<>() : new ArrayList<>(fragment.apps));
                continue;
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showLoadAppLastUsedTimeCompleted() {
        Iterator<AppListFragment> it = pagerAdapter.getAllFragments().iterator();
        while (it.hasNext()) {
            AppListFragment fragment = it.next();
            AppListFragment.LOG.debug("==> showLoadAppLastUsedTimeCompleted");
            // Same pattern as the size callback, but the re-sort targets the order-type-3 tab.
            if (fragment.orderType == 3) {
                fragment.updateAppList(fragment.apps == null ? new ArrayList<>() : new ArrayList<>(fragment.apps));
                continue;
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showLoadingState() {
        // Loading is expressed through the shared empty flag, which also hides the bottom bar on
        // the size and last-used tabs.
        setEmptyState(true);
    }

    @Override
    public final void hideLoadingState() {
        setEmptyState(false);
    }

    @Override
    public final void exitSelectionMode() {
        // Cleared before refreshVisibility for the same reason as in enterSelectionMode.
        state.selectionMode = false;
        pagerAdapter.refreshVisibility();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.appmanager_manager_main_activity);
        // Records the entry time under "last_enter_app_manager_time" in the "app_manager"
        // preferences. The write is skipped when no preferences or editor is returned.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = getSharedPreferences("app_manager", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorEdit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editorEdit != null) {
            editorEdit.putLong("last_enter_app_manager_time", currentTimeMillis);
            editorEdit.apply();
        }
        this.permissionHelper = new RuntimePermissionHelper(this, R.string.app_manager_lbl);
        this.permissionHelper.registerReceiver();
        this.selectedPackages = new HashSet();

        // Only the "junk_clean_recommend" and "home_page" sources are tracked. A missing, empty or
        // other source sends no event.
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("source");
        if (!TextUtils.isEmpty(stringExtra)) {
            if (!stringExtra.equals("junk_clean_recommend")) {
                if (stringExtra.equals("home_page")) {
                    StringUtils.trackEventWithParam("source", "home_page", Analytics.getInstance(), "user_app_click");
                }
            } else {
                StringUtils.trackEventWithParam("source", "junk_clean_recommend", Analytics.getInstance(), "user_app_click");
            }
        }

        // The menu holds the backup-location item first and the settings item second.
        ArrayList<TitleBar.TitleButton> arrayList = new ArrayList<>();
        TitleBar.TitleButton settingItem = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.appmanager_ic_setting_for_app_manager), new TitleBar.TextRes(R.string.smart_app_set_manager), new SettingMenuClickListener(this, 1));
        arrayList.add(new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.appmanager_ic_settting_set_backup_loc), new TitleBar.TextRes(R.string.smart_app_set_backup_dir), new ListenerAdapter(this, 6)));
        arrayList.add(settingItem);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = configureTitleBar();
        configure.setTitle(R.string.app_manager_lbl);
        TitleBar titleBar = configure.titleBar;
        titleBar.menuItems = arrayList;
        titleBar.searchListener = new TitleBarListener(this);

        titleBar.searchClearListener = new MultiClickListener(this, 1);
        configure.setLeftButton(R.drawable.ic_dialog_option, new ClickHandler(this, 3));
        // The mode listener is attached before configure.apply(), so the first mode change already
        // reaches it.
        titleBar.titleModeChangeListener = titleBarListener;
        configure.apply();

        viewPager = (ViewPager2) findViewById(R.id.view_pager);
        // A limit of 4 keeps all four tab pages created, so the loops over getAllFragments can
        // reach every tab.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new TabPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        new TabLayoutMediator(tabLayout, viewPager, true, new MultiCallback(6)).attach();
        // Tab titles by index are name, install time, size and last used, as the order types of
        // TabPagerAdapter.orderTypes. The sort icon follows that tab's order type, and only the
        // first tab starts at full alpha.
        for (int i2 = 0; i2 < 4; i2++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i2);
            if (tab != null) {
                tab.setCustomView(R.layout.appmanager_viewpager_tab_item);
                View view = tab.getCustomView();
                ((TextView) view.findViewById(R.id.tvTabTitle)).setText(i2 == 0 ? getString(R.string.sort_by_name) : i2 == 1 ? getString(R.string.install_time) : i2 == 2 ? getString(R.string.size) : getString(R.string.last_used_time_ago));
                ((ImageView) view.findViewById(R.id.ivSortOrder)).setImageResource(TabPagerAdapter.orderTypes[i2] == 0 ? R.drawable.ic_sort_az : R.drawable.ic_sort_za);
                if (i2 == 0) {
                    view.setAlpha(1.0f);
                } else {
                    view.setAlpha(0.8f);
                }
            }
        }
        // Registered after the tabs are set up. It is removed with the same instance in onDestroy.
        viewPager.registerOnPageChangeCallback(pageChangeListener);

        bottomBar = findViewById(R.id.bottomBar);
        primaryButton = (Button) findViewById(R.id.primaryActionBtn);
        primaryButton.setOnClickListener(new ClickHandler2(this, 2));
        // Both buttons start disabled. updateButtons enables them only once a package is selected.
        primaryButton.setEnabled(false);
        secondaryButton = (Button) findViewById(R.id.secondaryActionBtn);
        secondaryButton.setOnClickListener(new SelectAllClickListener(this, 2));
        secondaryButton.setEnabled(false);
        // Runs only after the buttons and pagerAdapter exist, because refreshAll touches both. The
        // presenter load comes last so its callbacks find a complete view.
        refreshAll();

        presenterDelegate.getPresenter().loadApps();
    }

    @Override
    public final void showBackupApkProgress(int i, String str) {
        String strString;
        // i is the total to export. For example, i = 5 formats the export-all text as item 1 of 5,
        // while i <= 1 uses the single exporting text.
        if (i > 1) {
            Object[] objArr = {1, Integer.valueOf(i)};
            strString = getString(R.string.smart_app_export_all_progress, objArr);
        } else {
            strString = getString(R.string.smart_app_exporting_progress);
        }
        getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = strString;
        // The dialog cannot be cancelled, and it shares the "backup_apk_progress_dialog" tag that
        // updateBackupApkProgress and showBackupApkResult look up.
        parameter.cancelable = false;
        parameter.id = str;
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        FormatHelper.setParcelableArgument("parameter", parameter, progressDialogFragment);
        progressDialogFragment.listener = null;
        progressDialogFragment.showSafely(this, "backup_apk_progress_dialog");
    }

    @Override
    public final void showBackupApkResult(int i, int i2, boolean z) {
        // i is the success count, i2 the total and z the overall result. The progress dialog is
        // dismissed before the result dialog is shown.
        StringUtils.trackEventWithParam("result", "backup", Analytics.getInstance(), "user_app_complete");

        Handler handler = InterstitialAdHelper.mainHandler;

        DialogFragment fragmentC = (DialogFragment) getSupportFragmentManager().findFragmentByTag("backup_apk_progress_dialog");
        if (fragmentC != null) {
            // ThemedDialogBuilder instances use dismissSafely. Any other dialog is dismissed with
            // exceptions swallowed.
            if (fragmentC instanceof ThemedDialogBuilder) {
                ((ThemedDialogBuilder) fragmentC).dismissSafely(this);
            } else {
                try {
                    fragmentC.dismiss();
                } catch (Exception unused) {
                }
            }
        }

        // The counts travel as arguments so BackupResultDialog can rebuild its text from the
        // bundle.
        BackupResultDialog backupResultDialog = new BackupResultDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("RESULT", z);
        bundle.putInt("SUCCESS_COUNT", i);
        bundle.putInt("TOTAL_COUNT", i2);
        backupResultDialog.setArguments(bundle);
        backupResultDialog.showSafely(this, "backup_apk_result_dialog");
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 1 is the uninstall launched by uninstallApp.
        if (i == 1) {

            presenterDelegate.getPresenter().onAppUninstalled();

        } else if (i == 1647 && Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
            PendingAction pendingAction = this.pendingAction;
            if (pendingAction != null) {
                Set<String> set = pendingAction.packages;
                if (set != null) {


                    // The cast holds because PendingAction only accepts a HashSet. When the set is
                    // null, a non-empty path triggers a single-app backup instead, and with
                    // neither nothing runs.
                    presenterDelegate.getPresenter().backupApps((HashSet) set);


                } else if (!TextUtils.isEmpty(pendingAction.path)) {

                    presenterDelegate.getPresenter().backupApp(this.pendingAction.path);

                }
            }
        }
    }

    /**
     * The host that the list adapters get: they read the selected packages through it.
     */
    public static final class AppListCallback implements AppListAdapter.ActivityHost {
        public final AppManagerActivity activity;

        public AppListCallback(AppManagerActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Mutable holder read and written by the activity and AppInfoDialog. It has no
     * synchronization, so it is meant for use on the UI thread.
     */
    public static final class ViewState {
        public boolean selectionMode;
        public List<AppInfo> apps;
        public boolean empty;
    }

    @Override
    public final void onDestroy() {
        // Undoes the receiver and page-callback registrations made in onCreate.
        permissionHelper.unregisterReceiver();
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        super.onDestroy();
    }

    @Override
    public final void finish() {
        // Every finish, including the one from the title-mode listener, goes through the
        // interstitial helper. The activity actually closes only through finishActivity in these
        // callbacks.
        InterstitialAdHelper.showInterstitial(this, "I_AppManager", new InterstitialAdHelper.InterstitialCallback() {
            @Override
            public final void onAdShowed() {
                AppManagerActivity.this.finishActivity();
            }

            @Override
            public final void onAdDismissed(Activity activity) {
                AppManagerActivity.this.finishActivity();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // In search mode, back switches to View mode, and the title listener then clears the
        // keyword. Otherwise the default back handling runs.
        if (titleBar.getTitleMode() == TitleBar.TitleMode.Search) {
            titleBar.setTitleMode(TitleBar.TitleMode.View);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Deferred backup request: either a set of packages or a single path.
     */
    public static final class PendingAction {
        public final Set<String> packages;
        public final String path;

        public PendingAction(HashSet hashSet, String str) {
            packages = hashSet;
            path = str;
        }
    }

    public static class BackupResultDialog extends ThemedDialogBuilder.ThemedDialogFragment<AppManagerActivity> {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            Bundle arguments = getArguments();
            FragmentActivity activity = getActivity();
            // Without arguments, the base class's alert dialog is returned.
            if (arguments == null) {
                return createAlertDialog();
            }
            boolean z = arguments.getBoolean("RESULT");
            int i = arguments.getInt("SUCCESS_COUNT");
            int i2 = arguments.getInt("TOTAL_COUNT");
            View viewInflate = View.inflate(activity, R.layout.smart_app_backup_apk_result_dialog, null);
            ((TextView) viewInflate.findViewById(R.id.tvContent)).setText(z ? getString(R.string.smart_app_export_success_content, Integer.valueOf(i)) : getString(R.string.smart_app_export_failed_content, Integer.valueOf(i2 - i)));

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
            builder.setTitle(R.string.smart_app_backup_apk);
            builder.contentView = viewInflate;
            builder.setNegativeButton(R.string.smart_ac_ok, null);
            // The cast requires the host to be AppManagerActivity. The positive Retry button is
            // handled by DialogActionListener.
            int color = ((AppManagerActivity) getActivity()).getColor(R.color.title_text_color);
            builder.hasButtonTextColor = true;
            builder.buttonTextColor = color;
            builder.setPositiveButton(R.string.smart_app_retry, new DialogActionListener(this, 0));
            return builder.create();
        }
    }

    public static class UninstallConfirmDialog extends ThemedDialogBuilder.ThemedDialogFragment<AppManagerActivity> {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            Bundle arguments = getArguments();
            // Falls back to the base dialog when either the activity or the arguments are missing.
            if (getActivity() != null && arguments != null) {
                int i = arguments.getInt("UNINSTALL_APPS_COUNT");
                long j = arguments.getLong("FREE_UP_SPACE_SIZE");
                String str = getString(R.string.ask_to_remove_selected_apps, Integer.valueOf(i));

                CharSequence charSequenceFromHtml;
                // With a positive size, the free-up sentence is appended and the whole text is
                // parsed as HTML. A size of 0 or less shows the plain count question.
                if (j > 0) {
                    charSequenceFromHtml = Html.fromHtml(MediaCallbackAdapter.concatToBuilder(str, " ").append(getString(R.string.you_ll_free_up_1_space, UrlUtils.formatFileSize(1, j))).toString());
                } else {
                    charSequenceFromHtml = str;
                }

                ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
                builder.setTitle(R.string.smart_app_uninstall);
                builder.message = charSequenceFromHtml;
                builder.setPositiveButton(R.string.smart_app_uninstall, new app.dispatch2.DialogClickListener(this, 1));
                builder.setNegativeButton(R.string.smart_ac_cancel, null);
                int color = ((AppManagerActivity) getActivity()).getColor(R.color.title_text_color);
                builder.hasButtonTextColor = true;
                builder.buttonTextColor = color;
                return builder.create();
            }
            return createAlertDialog();
        }
    }

    public static class AppInfoDialog extends BaseDialogFragment {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            Bundle arguments = getArguments();
            // requireActivity throws if detached, and the cast requires an AppManagerActivity
            // host. The arguments are read without a null check.
            FragmentActivity fragmentActivityRequireActivity = requireActivity();
            AppManagerActivity appManagerPage = (AppManagerActivity) fragmentActivityRequireActivity;
            String string = arguments.getString("APP_PKG_NAME");
            long j = arguments.getLong("APP_DATE");
            String string2 = arguments.getString("APP_NAME");
            String string3 = arguments.getString("APP_VERSION");
            String installerApp = arguments.getString("INSTALLER_APP");
            AppInfo appInfo = new AppInfo(string);
            View viewInflate = View.inflate(getActivity(), R.layout.appmanager_manager_app_info_dialog, null);
            ImageView imageView = (ImageView) viewInflate.findViewById(R.id.ivAppIcon);
            TextView textView = (TextView) viewInflate.findViewById(R.id.tvAppName);
            TextView textView2 = (TextView) viewInflate.findViewById(R.id.tvPackageName);
            TextView textView3 = (TextView) viewInflate.findViewById(R.id.tvSize);
            TextView textView4 = (TextView) viewInflate.findViewById(R.id.tvInstallDate);
            TextView textView5 = (TextView) viewInflate.findViewById(R.id.versionCode);
            ViewGroup viewGroup = (ViewGroup) viewInflate.findViewById(R.id.installSource);
            TextView textView6 = (TextView) viewInflate.findViewById(R.id.tvInstallSource);
            Glide.with(fragmentActivityRequireActivity).load(appInfo).into(imageView);
            textView.setText(string2);
            textView2.setText(string);
            // Install dates at or before 01-01-2000, parsed in the US locale, count as unknown and
            // show the not-available text.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

            Date date = null;
            try {
                date = simpleDateFormat.parse("01-01-2000");
            } catch (ParseException ignore) {
            }

            if (j > date.getTime()) {
                // Relative description of the date, falling back to a plain date on formatting errors
                long currentTimeMillis = System.currentTimeMillis();
                long abs = Math.abs(currentTimeMillis - j);
                Date date1 = new Date(j);
                String shortLastUsedTxt;
                try {
                    // Timestamps in the future show a plain MM/dd/yyyy date.
                    if (currentTimeMillis < j) {
                        Date date2 = new Date();
                        date2.setTime(j);
                        shortLastUsedTxt = "" + new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date2);
                    } else if (abs < 60000L) {
                        shortLastUsedTxt = fragmentActivityRequireActivity.getString(R.string.just_now);
                    } else if (abs < 3600000L) {
                        CharSequence relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(j, currentTimeMillis, 60000L, 262144);
                        shortLastUsedTxt = relativeTimeSpanString != null ? relativeTimeSpanString.toString() : "";
                    } else {
                        long todayStart = InterstitialAdHelper.getTodayStartMillis();
                        // After today's start it reads as today. Within the 86400000 ms before
                        // that, it reads as yesterday.
                        if (j > todayStart) {
                            shortLastUsedTxt = fragmentActivityRequireActivity.getString(R.string.today);
                        } else if (j > todayStart - 86400000L) {
                            shortLastUsedTxt = fragmentActivityRequireActivity.getString(R.string.yesterday);
                        } else {
                            long now = System.currentTimeMillis();
                            long weekStart = InterstitialAdHelper.weekStartTime;
                            // The week start is cached in InterstitialAdHelper.weekStartTime. It
                            // is recomputed when the cached value is unset, or when now is not
                            // strictly inside that seven-day window.
                            if (weekStart <= 0L || now <= weekStart || now >= weekStart + 604800000L) {
                                long todayStartTime = InterstitialAdHelper.getTodayStartMillis();
                                Calendar calendar = Calendar.getInstance(LocaleUtils.getLocale());
                                calendar.setTime(new Date(now));
                                // Steps back (DAY_OF_WEEK − 1) days from today's start. For
                                // example, on a Wednesday (DAY_OF_WEEK 4) it goes back 3 days to
                                // Sunday's start.
                                weekStart = todayStartTime - (calendar.get(Calendar.DAY_OF_WEEK) - 1) * 86400000L;
                                InterstitialAdHelper.weekStartTime = weekStart;
                            }
                            // Dates within the current week show the weekday name. Older dates
                            // show a relative span.
                            if (j > weekStart) {
                                shortLastUsedTxt = new SimpleDateFormat("EEEE", LocaleUtils.getLocale()).format(date1);
                            } else {
                                CharSequence relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(j, currentTimeMillis, 60000L, 262144);
                                shortLastUsedTxt = relativeTimeSpanString != null ? relativeTimeSpanString.toString() : "";
                            }
                        }
                    }
                } catch (UnknownFormatConversionException e) {
                    Date date2 = new Date();
                    date2.setTime(j);
                    shortLastUsedTxt = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date2);
                }

                textView4.setText(shortLastUsedTxt);
            } else {
                textView4.setText(getString(R.string.not_available));
            }

            textView5.setText(string3);

            // The looked-up value is formatted as a file size, and -2 means there is no value yet.
            // In that case the text shows loading while state.empty is true, and the load text
            // otherwise.
            long timestamp = TimestampLookup.getInstance().getTimestamp(appInfo.packageName);
            if (timestamp != -2) {
                textView3.setText(UrlUtils.formatFileSize(1, timestamp));
            } else if (appManagerPage.state.empty) {
                textView3.setText(R.string.items_loading);
            } else {
                textView3.setText(R.string.load);
            }
            // Shows the installer's label, or its package name when no label is found. The whole
            // row is hidden when there is no installer.
            if (!TextUtils.isEmpty(installerApp)) {
                String appLabel = AppUtils.getAppLabel(fragmentActivityRequireActivity, installerApp);
                if (!TextUtils.isEmpty(appLabel)) {
                    textView6.setText(appLabel);
                } else {
                    textView6.setText(installerApp);
                }
            } else {
                viewGroup.setVisibility(View.GONE);
            }

            // Each action gets the dialog, the activity and the package name. The settings action
            // also gets the app name.
            viewInflate.findViewById(R.id.llAppDetail).setOnClickListener(new EditDialogClickListener(this, appManagerPage, string, 0));
            viewInflate.findViewById(R.id.svStop).setOnClickListener(new ActionClickListener2(this, appManagerPage, string, 0));
            viewInflate.findViewById(R.id.svOpenApp).setOnClickListener(new ActionClickListener(this, appManagerPage, string, 1));
            viewInflate.findViewById(R.id.llAddShortCut).setOnClickListener(new ShortcutClickListener(this, appManagerPage, string));
            viewInflate.findViewById(R.id.llAppSettings).setOnClickListener(new PlayerClickListener(this, appManagerPage, string2, string));
            viewInflate.findViewById(R.id.svUninstall).setOnClickListener(new DialogClickListener(this, appManagerPage, string, 0));
            Context contextRequireContext = requireContext();
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(contextRequireContext, getTheme());
            bottomSheetDialog.setContentView(viewInflate);
            BottomSheetBehavior bottomSheetBehaviorH = bottomSheetDialog.getBehavior();
            bottomSheetBehaviorH.setSkipCollapsed(true);
            bottomSheetBehaviorH.setFitToContents(true);
            // The sheet's maximum height is the screen height and its peek height is four fifths
            // of it. For example, a 2000 px screen gives a peek of 1600 px. Collapsed is skipped.
            int no = AppUtils.getScreenSize(contextRequireContext).y;
            bottomSheetBehaviorH.setMaxHeight(no);
            bottomSheetBehaviorH.setPeekHeight((no * 4) / 5);
            bottomSheetBehaviorH.setHalfExpandedRatio(0.8f);
            return bottomSheetDialog;
        }

        /**
         * The sheet sizes are reapplied because the screen height changes on rotation. The cast
         * relies on onCreateDialog having returned a BottomSheetDialog.
         */
        @Override
        public final void onConfigurationChanged(@NonNull Configuration configuration) {
            super.onConfigurationChanged(configuration);
            int no = AppUtils.getScreenSize(requireContext()).y;
            BottomSheetBehavior bottomSheetBehaviorH = ((BottomSheetDialog) getDialog()).getBehavior();
            bottomSheetBehaviorH.setSkipCollapsed(true);
            bottomSheetBehaviorH.setFitToContents(true);
            bottomSheetBehaviorH.setMaxHeight(no);
            bottomSheetBehaviorH.setPeekHeight((no * 4) / 5);
            bottomSheetBehaviorH.setHalfExpandedRatio(0.8f);
        }
    }

    public static class BackupConfirmDialog extends ThemedDialogBuilder.ThemedDialogFragment<AppManagerActivity> {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            Bundle arguments = getArguments();
            // The message carries BACKUP_APPS_COUNT. ConfirmClickListener handles the positive
            // button, and the base dialog is the fallback when the activity or arguments are
            // missing.
            if (getActivity() != null && arguments != null) {
                String content = getString(R.string.smart_apps_export_confirm, arguments.getInt("BACKUP_APPS_COUNT"));

                ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
                builder.setTitle(R.string.smart_app_backup_apk);
                builder.message = content;
                builder.setPositiveButton(R.string.smart_app_backup_apk, new ConfirmClickListener(this, 0));
                builder.setNegativeButton(R.string.smart_ac_cancel, null);
                int color = ((AppManagerActivity) getActivity()).getColor(R.color.title_text_color);
                builder.hasButtonTextColor = true;
                builder.buttonTextColor = color;
                return builder.create();
            }
            return createAlertDialog();
        }
    }


}
