/*
 * Shows a screen of app and device diagnostics as a ThinkList built once in onCreate. Every
 * clickable row shares one listener, which dispatches on the item id given when the row is
 * created. The advertising ID and push token are requested asynchronously, and the copy actions
 * read them from fields. Two nested dialog fragments let the launch count and the fresh-install
 * version code be changed.
 */
package com.sollevik.feature.browser.ui.activity;

import app.ui.list.ThinkListAdapter;

import app.callback2.FreshInstallDialogShowListener;
import app.callback2.LaunchTimesDialogClickListener;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.activity.BaseActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewTextKeyValue;
import com.welvelix.common.ui.view.TitleBar;

import androidx.core.content.ContextCompat;

import app.prefs.BrowserPrefs;

import app.lifecycle2.Logger2;

import device.DeviceUtils;

import app.vault.ui.ClickDispatcher;


import java.util.ArrayList;
import java.util.LinkedList;

import one.browser.video.downloader.web.navigation.R;

import app.async.TaskRunnable;

public class MiscInfoActivity extends BaseActivity {
    public static final Logger2 logger = new Logger2(Logger2.buildTag(""));

    /**
     * Read by the copy action for item 7; while it is empty, tapping that row does nothing.
     */
    public String deviceAdvertisingId;
    public ThinkListItemViewOperation advertisingIdItem;
    /**
     * Read by the copy action for item 9; while it is empty, tapping shows a "not found" toast
     * instead.
     */
    public String pushInstanceToken;
    public ThinkListItemViewOperation pushTokenItem;

    /**
     * Ids match those given in populateInfoList: 1 is launch count, 10 is fresh install version, 7
     * is advertising ID and 9 is push token. Item 8, the installer, has no branch, so tapping it
     * does nothing.
     */
    public final ThinkListItemView.ItemClickListener itemClickListener = new ThinkListItemView.ItemClickListener() {
        @Override
        public final void onItemClick(int position, int itemId) {
            if (itemId == 1) {
                new MiscInfoActivity.LaunchCountDialogFragment().show(MiscInfoActivity.this.getSupportFragmentManager(), "LaunchCountDialogFragment");
            } else if (itemId == 7) {
                if (!TextUtils.isEmpty(MiscInfoActivity.this.deviceAdvertisingId)) {
                    ((ClipboardManager) MiscInfoActivity.this.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, MiscInfoActivity.this.deviceAdvertisingId));
                    Toast.makeText(MiscInfoActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                }
            } else if (itemId == 10) {
                // Read as an int with default 0 and widened to long for the bundle;
                // UpdateVersionCodeDialogFragment reads the same "version_code" key.
                long code = BrowserPrefs.prefs.getInt(MiscInfoActivity.this, 0, "FreshInstallVersionCode");
                UpdateVersionCodeDialogFragment dialogFragment = new UpdateVersionCodeDialogFragment();
                Bundle args = new Bundle();
                args.putLong("version_code", code);
                dialogFragment.setArguments(args);
                dialogFragment.showSafely(MiscInfoActivity.this, "UpdateVersionCodeDialogFragment");
            } else if (itemId == 9) {
                String token = MiscInfoActivity.this.pushInstanceToken;
                if (!TextUtils.isEmpty(token)) {
                    ((ClipboardManager) MiscInfoActivity.this.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, token));
                    Toast.makeText(MiscInfoActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                    // Returns so the "not found" toast below shows only when no token is held.
                    return;
                }
                Toast.makeText(MiscInfoActivity.this, "PushInstanceToken is not found", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public final void populateInfoList() {
        // Rows are added in display order, and the adapter gets the list only after all of them
        // exist.
        LinkedList linkedList = new LinkedList();
        Logger2 deviceLogger = DeviceUtils.logger;
        String deviceId = Settings.Secure.getString(getContentResolver(), "android_id");
        // Gets no click listener, so the Android ID row is display-only.
        linkedList.add(new ThinkListItemViewTextKeyValue(this, "Android ID", deviceId));

        ThinkListItemViewOperation launchCountItem = new ThinkListItemViewOperation(this, 1, "Launch Count");
        int launches = BrowserPrefs.prefs.getInt(this, 0, "launch_times");
        // For example, 3 stored launches shows as "3"; a missing preference shows "0".
        launchCountItem.setValue(launches + "");
        launchCountItem.setThinkItemClickListener(itemClickListener);
        linkedList.add(launchCountItem);

        ThinkListItemViewOperation freshInstallItem = new ThinkListItemViewOperation(this, 10, "Fresh Install Version Code");
        int installVersion = BrowserPrefs.prefs.getInt(this, 0, "FreshInstallVersionCode");
        freshInstallItem.setValue(String.valueOf(installVersion));
        freshInstallItem.setThinkItemClickListener(itemClickListener);
        linkedList.add(freshInstallItem);

        // Kept in a field, and given no value here.
        advertisingIdItem = new ThinkListItemViewOperation(this, 7, "Google Advertising ID");
        advertisingIdItem.setThinkItemClickListener(itemClickListener);
        linkedList.add(advertisingIdItem);
        // Started only after advertisingIdItem exists, with this activity passed to the task.
        AsyncTask.execute(new TaskRunnable(this, 5));

        pushTokenItem = new ThinkListItemViewOperation(this, 9, "Push Instance Token");
        // The token is requested asynchronously, and completion goes to a listener built with this
        // activity.
        Task task = FirebaseMessaging.getInstance().getToken();
        task.addOnCompleteListener(new io.bidmachine.ads.networks.mraid.c_2(this));
        pushTokenItem.setThinkItemClickListener(itemClickListener);
        linkedList.add(pushTokenItem);

        ThinkListItemViewOperation installerItem = new ThinkListItemViewOperation(this, 8, "App Installer");
        // Can return null, for example when the app was not installed through a store, and that
        // case is shown as "unknown".
        String installerPackage = getPackageManager().getInstallerPackageName(getPackageName());

        // Logged before the fallback, so the log shows the raw result, null included.
        app.logging.LogHelper.log("app installer: ", installerPackage, logger);
        if (installerPackage == null) {
            installerPackage = "unknown";
        }
        installerItem.setValue(installerPackage);
        installerItem.setThinkItemClickListener(itemClickListener);
        linkedList.add(installerItem);

        ThinkList thinkList = (ThinkList) findViewById(R.id.tlv_infos);
        thinkList.setAdapter(new ThinkListAdapter(linkedList));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the title bar and the tlv_infos list are looked up.
        setContentView(R.layout.activity_misc_info);

        TitleBar titleBar = (TitleBar) findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, "App Misc Info");
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new ClickDispatcher(this, 1));
        configure.apply();
        // Runs last, after the title bar is applied.
        populateInfoList();
    }

    /**
     * Offers "Reset to 0" and "Increase" in that order; clicks on these items go to a
     * LaunchTimesDialogClickListener built with this fragment.
     */
    public static class LaunchCountDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<MiscInfoActivity> {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            ArrayList itemViewList = new ArrayList();
            itemViewList.add(new ThemedDialogBuilder.ListItem("Reset to 0"));
            itemViewList.add(new ThemedDialogBuilder.ListItem("Increase"));
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
            builder.title = "Launch Count";
            LaunchTimesDialogClickListener launchTimesDialogClickListener = new LaunchTimesDialogClickListener(this);
            builder.listItems = itemViewList;
            builder.listItemClickListener = launchTimesDialogClickListener;
            return builder.create();
        }
    }

    /**
     * Expects "version_code" in its arguments, as item 10 of the click listener supplies. It shows
     * that value in a single-line numeric field, which is laid out with the dialog's padding as
     * margins.
     */
    public static class UpdateVersionCodeDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<MiscInfoActivity> {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            Bundle arguments = getArguments();
            // Gives 0 when the key is absent.
            long versionCode = arguments.getLong("version_code");
            MaterialEditText materialEditText = new MaterialEditText(requireActivity());
            materialEditText.setMetTextColor(ContextCompat.getColor(getActivity(), R.color.th_dialog_content_text));
            materialEditText.setFloatingLabel(2);
            materialEditText.setHint("Version Code");
            materialEditText.setText(String.valueOf(versionCode));
            materialEditText.setFloatingLabelText(null);
            materialEditText.setSingleLine(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal);
            int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical);
            layoutParams.setMargins(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2);
            materialEditText.setLayoutParams(layoutParams);
            // Limits the keyboard and input to digits.
            materialEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
            builder.title = "Update Version Code";
            builder.contentView = materialEditText;
            // The OK button gets no listener here; the show listener receives the dialog, this
            // fragment and the field once the dialog appears.
            builder.setPositiveButton(io.bidmachine.R.string.ok, null);
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new FreshInstallDialogShowListener(dialog, this, materialEditText));
            return dialog;
        }
    }
}
