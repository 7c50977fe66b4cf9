/*
 * Shows backed-up APK files as an expandable, grouped list and takes its presenter through
 * storage-permission steps before any scan runs. onCreate builds the list, the sticky top panel
 * and the title bar, then checks access: all-files access on API 30 and up, the presenter's
 * runtime permission requester below that. Each granted path shown here ends in
 * onStoragePermissionResult(true), which starts the presenter's backup scan, while refused
 * all-files access finishes the activity. showBackupList and showBackupResultToast are the view
 * callbacks that display scanned groups and a backup outcome. The two nested dialog fragments show
 * one backup's details and ask to confirm an action on one APK path.
 */
package com.belrovio.appmanager.ui.activity;

import app.manager.adapter.BackupApkAdapter;

import app.ui3.TitleBarActivity;

import app.dispatch2.TaggedCallback;
import callbacks.TaggedClickListener;

import com.velvotra.core.AdsManager;

import contract.AppBackupManagerView;

import app.base.BaseDialogFragment;

import expandable.ExpandableGroupList;

import expandable.ExpandableGroup;

import app.ui.listener.ActionClickListener;
import app.ui.listener.DialogClickHandler;
import app.ui.listener.ViewClickListener;

import app.junk.GroupExpansionHelper;

import app.presenter.BindPresenter;

import app.permission.PermissionRequester;

import permission.PermissionHelper;

import ui.StickyHeaderHelper;

import app.fileops.StoragePermissionHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belrovio.appmanager.model.BackupApk;
import com.belrovio.appmanager.model.EmptyBackupApkViewModel;
import com.belrovio.appmanager.ui.presenter.AppBackupManagerPresenter;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(AppBackupManagerPresenter.class)
public class AppBackupManagerActivity extends TitleBarActivity<AppBackupManagerPresenter> implements AppBackupManagerView {
    /**
     * Serves both as the index of the first group and item in showBackupList and as the code
     * handed to the confirm dialog's click handler.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * Main-thread handler; onDestroy removes every pending callback and message on it before the
     * activity goes away.
     */
    public Handler mainHandler;
    public BackupApkAdapter adapter;
    public ThinkRecyclerView recyclerView;
    public View loadingView;
    public View emptyView;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_backup_manager);

        mainHandler = new Handler(Looper.getMainLooper());

        recyclerView = this.findViewById(R.id.rv_backup_apks);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets its item click listener here, but its data arrives later through
        // showBackupList.
        BackupApkAdapter adapter = new BackupApkAdapter(this);
        this.adapter = adapter;
        adapter.clickListener = new BackupManagerItemListener(this);
        recyclerView.setAdapter(this.adapter);
        loadingView = this.findViewById(R.id.v_backup_loading);
        emptyView = this.findViewById(R.id.v_backup_empty);

        // The sticky header helper is given the top panel, the list and the adapter;
        // showBackupList later toggles the visibility of this same panel along with the list.
        ViewGroup topPanel = this.findViewById(R.id.fl_backup_top_panel);
        StickyHeaderHelper<?, ?, ?> helper = new StickyHeaderHelper<>(topPanel, this.recyclerView, this.adapter);
        helper.setup();

        TitleBar.Configure titleBarConfigure = this.configureTitleBar();
        titleBarConfigure.setTitle(TitleBar.TitleMode.View, this.getString(R.string.title_backup_manager));
        TaggedClickListener listener = new TaggedClickListener(this, 2);
        titleBarConfigure.setBackButton(R.drawable.th_ic_vector_arrow_back, listener);
        titleBarConfigure.apply();

        // The check goes through the presenter's attached view; when no view is attached, nothing
        // is requested and no scan starts.
        AppBackupManagerPresenter presenter = presenterDelegate.getPresenter();
        AppBackupManagerView view = (AppBackupManagerView) presenter.attachedView;
        if (view != null) {
            Context context = view.getContext();
            int sdk = Build.VERSION.SDK_INT;
            // On API 30 and above, granted all-files access starts the scan at once. Otherwise
            // requestAllFilesAccess asks for it and the answer is read in onActivityResult under
            // request code 1647.
            if (sdk >= 30) {
                if (StoragePermissionHelper.hasStoragePermission(context)) {
                    view.onStoragePermissionResult(true);
                } else {
                    view.requestAllFilesAccess();
                }
            } else {
                // Below API 30 the presenter's requester checks every permission in
                // storagePermissions. If any is missing, a request is made whose result returns
                // through a TaggedCallback on the view with tag 11, and the next app-open ad is
                // skipped.
                PermissionRequester permissionHelper = presenter.loadingDialog;
                String[] permissions = AppBackupManagerPresenter.storagePermissions;
                boolean granted = permissionHelper.hasAllPermissions(permissions);
                if (!granted) {
                    PermissionRequester permissionHelper2 = presenter.loadingDialog;
                    TaggedCallback permissionCallback =
                            new TaggedCallback(view, 11);
                    boolean hasRationale = false;
                    boolean isSilent = false;
                    permissionHelper2.requestPermissions(permissions, permissionCallback, hasRationale, isSilent);
                    ads.mediation.AdManager.skipNextAppOpenAd();
                } else {
                    view.onStoragePermissionResult(true);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void requestAllFilesAccess() {
        // Tries the helper first. If it throws, settingsOpened stays false and the settings action
        // is launched directly with the same request code, followed by
        // CommonGuideDialogActivity.showGuide with 3, so onActivityResult handles either route.
        boolean settingsOpened = false;
        try {
            PermissionHelper.requestManageAllFiles(this, 1647);
            settingsOpened = true;
        } catch (Exception e) {
            settingsOpened = false;
        }
        if (!settingsOpened) {
            Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
            this.startActivityForResult(intent, 1647);

            CommonGuideDialogActivity.showGuide(3, this);
        }
        // The next app-open ad is skipped on both routes.
        ads.mediation.AdManager.skipNextAppOpenAd();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1647 is handled. On API 30 and up, the outcome is read from
        // Environment.isExternalStorageManager rather than resultCode: granted access starts the
        // scan and anything else closes the screen.
        if (requestCode == 1647) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < 30) {
            } else {
                boolean isExternalStorageManager = Environment.isExternalStorageManager();
                if (isExternalStorageManager) {
                    this.onStoragePermissionResult(true);
                } else {
                    this.finish();
                }
            }
        }
    }

    /**
     * true hands off to the presenter's runBackupScan; false closes the activity.
     */
    @Override
    public final void onStoragePermissionResult(boolean granted) {
        if (granted) {
            presenterDelegate.getPresenter().runBackupScan();
        } else {
            this.finish();
        }
    }

    /**
     * Replaces the loading view with either the grouped list or the empty view. The second group
     * is examined only when the first group's first item is a placeholder. Example: groups
     * [[placeholder],[placeholder]] show the empty view; [[apkA],[placeholder]] or [[apkA]] show
     * the list; an empty list shows the empty view.
     */
    @Override
    public final void showBackupList(ArrayList groups) {
        loadingView.setVisibility(View.GONE);
        int count = groups.size();
        boolean empty = false;
        // The list counts as empty when the first two groups hold only placeholders
        if (count < DEFAULT_INT + 1) {
            empty = true;
        } else {
            ExpandableGroup group1 = (ExpandableGroup) groups.get(DEFAULT_INT);
            Object apk1 = group1.items.get(DEFAULT_INT);
            if (apk1 instanceof EmptyBackupApkViewModel) {
                ExpandableGroup group2 = (ExpandableGroup) groups.get(DEFAULT_INT + 1);
                Object apk2 = group2.items.get(DEFAULT_INT);
                if (apk2 instanceof EmptyBackupApkViewModel) {
                    empty = true;
                }
            }
        }
        if (!empty) {
            BackupApkAdapter adapter2 = this.adapter;
            // Each call wraps the new groups in a fresh ExpandableGroupList and
            // GroupExpansionHelper and refreshes the whole adapter, so a later result replaces the
            // earlier one rather than merging with it.
            ExpandableGroupList expandableList = new ExpandableGroupList(groups, true);
            adapter2.items = expandableList;
            GroupExpansionHelper wrapper = new GroupExpansionHelper(expandableList, adapter2);
            adapter2.expansionHelper = wrapper;
            adapter2.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            View topPanel = this.findViewById(R.id.fl_backup_top_panel);
            topPanel.setVisibility(View.VISIBLE);
        } else {
            // An empty result hides both the list and the top panel.
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            View topPanel = this.findViewById(R.id.fl_backup_top_panel);
            topPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showBackupResultToast(boolean result) {
        String message = null;
        if (result) {
            message = this.getString(R.string.backup_done);
        } else {
            message = this.getString(R.string.backup_failed);
        }
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shows one backup's name, package, modification time, version and icon, with an install
     * button and a tappable text element. It expects a BackupApk under the "APK" argument and an
     * AppBackupManagerActivity as host.
     */
    public static class BackupApkDetailDialogFragment extends BaseDialogFragment {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            AppBackupManagerActivity activity = (AppBackupManagerActivity) getActivity();
            // The APK arrives through Parcelable, so only the fields writeToParcel writes are
            // filled; installState and sizeText come back as 0 and null.
            BackupApk apk = (BackupApk) arguments.getParcelable("APK");
            String apkPath = apk.apkPath;
            Context context = this.getActivity();
            View contentView = View.inflate(context, R.layout.dialog_backup_apks, null);
            TextView nameView = (TextView) contentView.findViewById(R.id.name_view);
            TextView packageView = (TextView) contentView.findViewById(R.id.package_view);
            TextView dateView = (TextView) contentView.findViewById(R.id.date_view);
            TextView versionView = (TextView) contentView.findViewById(R.id.version_view);
            ImageView iconView = (ImageView) contentView.findViewById(R.id.listener_adapter_icon_view);
            nameView.setText(apk.appName);
            packageView.setText(apk.packageName);
            long millis = apk.lastModified;
            // hh is the 12-hour hour field. The formatter uses the default locale and the calendar
            // uses the default time zone, so a lastModified of 0 prints as the epoch in local
            // time.
            String format = "yyyy/MM/dd  hh:mm:ss";
            Calendar calendar = Calendar.getInstance();
            Locale locale = Locale.getDefault();
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, locale);
            calendar.setTimeInMillis(millis);
            String dateString = dateFormat.format(calendar.getTime());
            dateView.setText(dateString);
            versionView.setText(apk.versionName);
            // Glide is given the BackupApk itself as its model; its updateDiskCacheKey feeds only
            // apkPath into the digest.
            RequestBuilder request = Glide.with(activity).load(apk);
            int icon = R.drawable.ic_vector_default_placeholder;
            RequestBuilder iconRequest = (RequestBuilder) request.placeholder(icon);
            iconRequest.into(iconView);
            View installBtn = contentView.findViewById(R.id.install_btn);
            ActionClickListener listener;
            listener = new ActionClickListener(this, activity, apkPath, 0);
            installBtn.setOnClickListener(listener);
            View textElement = (View) contentView.findViewById(R.id.text_element);
            ViewClickListener listener2;
            listener2 = new ViewClickListener(this, apk, activity, 0);
            textElement.setOnClickListener(listener2);
            // The base dialog is created only after the content view is fully wired, then takes
            // that view as its content.
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.setContentView(contentView);
            return dialog;
        }
    }

    public static class ConfirmBackupDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<AppBackupManagerActivity> {
        /**
         * Copies only version, name and path into string arguments, which the dialog reads back in
         * onCreateDialog, also when it is recreated.
         */
        public static ConfirmBackupDialogFragment newInstance(BackupApk apk) {
            ConfirmBackupDialogFragment fragment = new ConfirmBackupDialogFragment();
            Bundle args = new Bundle();
            args.putString("APP_VERSION", apk.versionName);
            args.putString("APP_NAME", apk.appName);
            args.putString("APK_PATH", apk.apkPath);
            fragment.setArguments(args);
            return fragment;
        }
        
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            FragmentActivity activity = getActivity();
            // Without arguments it returns createFallbackDialog's dialog instead of reading
            // missing fields.
            if (arguments == null) {
                return this.createFallbackDialog();
            }
            String name = arguments.getString("APP_NAME");
            String version = arguments.getString("APP_VERSION");
            // Name and version become the first and second format arguments of
            // backup_apps_message.
            Object lastN[] = new Object[2]; lastN[0] = name; lastN[1] = version;
            String apkPath = arguments.getString("APK_PATH");
            AppBackupManagerActivity host = (AppBackupManagerActivity) activity;
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(this.getActivity());
            builder.setTitle(R.string.edit_shortcut_title);
            int resId = R.string.backup_apps_message;
            builder.message = this.getString(resId, lastN);
            int leftBtnId = R.string.add_favorite_cancel;
            builder.setNegativeButton(leftBtnId, null);
            int rightBtnId = R.string.delete;
            DialogClickHandler callback;
            // The positive button's handler receives DEFAULT_INT, the host activity and the APK
            // path; the negative button gets no listener.
            callback = new DialogClickHandler(DEFAULT_INT, host, apkPath);
            builder.setPositiveButton(rightBtnId, callback);
            AppBackupManagerActivity activity2 = (AppBackupManagerActivity) this.getActivity();
            // Each button colour is resolved through the activity's getColor and set on the
            // builder with its matching has…Color flag turned on.
            int rightBtnColor = R.color.highlight_text;
            int color = activity2.getColor(rightBtnColor);
            builder.hasPositiveButtonColor = true;
            builder.positiveButtonColor = color;
            AppBackupManagerActivity activity3 = (AppBackupManagerActivity) this.getActivity();
            int leftBtnColor = R.color.page_background;
            color = activity3.getColor(leftBtnColor);
            builder.hasNegativeButtonColor = true;
            builder.negativeButtonColor = color;
            return builder.create();
        }
    }
}
