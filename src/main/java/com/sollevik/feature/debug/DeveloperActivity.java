/*
 * Builds a developer screen with two lists: an information list that populateInfoList fills into
 * tlv_infos, and a diagnostic list that onCreate builds into tlv_diagnostic, whose adapter is kept
 * in the adapter field. Operation rows in the diagnostic list report clicks to clickListener, and
 * those in the info list report to operationListener (except Flavor, which has no listener).
 * Toggle rows in both lists share toggleListener, which branches on the row id, so the id given
 * when a row is created must match the branch that handles it. A toggle change writes a flag to
 * BrowserPrefs or a named SharedPreferences file; some branches also change in-memory state at
 * once, and others ask for a restart. Nested dialog fragments handle the fake-region input, the
 * random-number picker and the install-time choices, and a nested task clears Glide's caches.
 */
package com.sollevik.feature.debug;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.task.AsyncTaskWrapper;
import browserconfig.UserAgent;
import androidx.core.content.ContextCompat;
import app.detect.ConfigHolder;
import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import detect.DetectModules;
import app.dialog.click.DialogClickHandler;
import ui.dialog.NoOpClickListener;
import app.debug3.RandomNumberClickListener;
import com.bumptech.glide.util.Util;
import app.dialog2.DeveloperFakeRegionClickListener;
import app.dialog2.DialogActionClickListener;
import app.prefs.BrowserPrefs;
import app.remoteconfig.AppSettings;
import app.remoteconfig.RemoteConfigController;
import app.remoteconfig.RemoteConfigHelper;
import app.remoteconfig.RemoteConfigTestFlag;
import app.browser.ui.ThemeUtils;
import app.ui.list.ThinkListAdapter;
import app.util.SystemUtils;

import app.callback2.ActionDispatcher;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewTextKeyValue;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;

import app.callback2.TaggedCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public class DeveloperActivity extends ThemedBaseActivity {
    /**
     * Holds the diagnostic list's adapter only, and is assigned as the last step of onCreate. The
     * row-19 toggle branch scans its items, so the Use Fake Region row has to stay in that list.
     */
    public ThinkListAdapter adapter;
    /**
     * Shared click target for every operation row in the diagnostic list; the rows differ only by
     * the id each was created with.
     */
    public final ActionDispatcher clickListener = new ActionDispatcher(this, 16);
    /**
     * Shared click target for the clickable operation rows of the info list, with ids 0, 4, 6 and
     * 8.
     */
    public final TaggedCallback operationListener = new TaggedCallback(this, 0);
    /**
     * A single listener for all toggle rows of both lists. onBeforeToggle can return false for a
     * row, and onToggleChanged picks a branch by row id; an id that matches no branch changes
     * nothing.
     */
    public final ThinkListItemViewToggle.ToggleButtonClickListener toggleListener = new ThinkListItemViewToggle.ToggleButtonClickListener() {
        @Override
        public final void onToggleChanged(final int itemId, final boolean isOn) {
            Context context = DeveloperActivity.this;
            if (itemId == 19) {
                // Row 19 acts here only when isOn is false; with isOn true this branch does
                // nothing.
                if (!isOn) {
                    PreferencesHelper prefs = BrowserPrefs.prefs;
                    // Stores null under FakeRegion, and the TextUtils.isEmpty check in onCreate
                    // treats that as no fake region on the next build. The change is committed
                    // straight after.
                    prefs.putString(context, "FakeRegion", null);
                    prefs.commit(context);

                    ThinkListItemView fakeRegionItem = null;
                    // Looks up row 19 by id among the diagnostic adapter's items, so its comment
                    // can be reset to the country code SystemUtils reports now that the fake
                    // region is gone.
                    Iterator iterator = adapter.items.iterator();
                    while (iterator.hasNext()) {
                        ThinkListItemView itemView = (ThinkListItemView) iterator.next();
                        if (itemView.getId() == 19) {
                            fakeRegionItem = itemView;
                            break;
                        }
                    }
                    ((ThinkListItemViewToggle) fakeRegionItem).setComment(SystemUtils.getCountryCode(context));
                    Toast.makeText(context, "Please kill and restart the app.", Toast.LENGTH_SHORT).show();
                }
            } else if (itemId == 61) {
                // Rows 61 and 62 write straight to the "main" preferences file, using the same
                // keys onCreate reads for their start state. apply writes to disk asynchronously.
                final SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
                if (edit != null) {
                    edit.putBoolean("always_optimize_enabled", isOn);
                    edit.apply();
                }
            } else if (itemId == 62) {
                final SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
                if (edit != null) {
                    edit.putBoolean("always_notify_remind", isOn);
                    edit.apply();
                }
            } else if (itemId == 12) {
                BrowserPrefs.prefs.putBoolean(context, "debug_enabled", isOn);
                if (isOn) {
                    // The log level changes immediately, so debug logging does not wait for a
                    // restart.
                    Logger2.setLogLevel(1);
                } else {
                    Logger2.setLogLevel(6);
                }
            } else if (itemId == 14) {
                BrowserPrefs.prefs.putBoolean(context, "download_debug_enabled", isOn);
                // Besides the stored flag, this sets UserAgent.useDefaultAgent in memory, so the
                // choice applies without restarting.
                UserAgent.useDefaultAgent = isOn;
            } else if (itemId == 13) {
                BrowserPrefs.prefs.putBoolean(context, "use_staging_server", isOn);
                // Also updates the useStagingServer setting on the ConfigHolder singleton in
                // memory, alongside the stored flag.
                ConfigHolder.getInstance().settings.useStagingServer = isOn;
            } else if (itemId == 54) {
                BrowserPrefs.prefs.putBoolean(context, "account_sync_toast_enabled", isOn);

                Toast.makeText(context, isOn ? "Account sync toast enabled" : "Account sync toast disabled", Toast.LENGTH_SHORT).show();
            } else if (itemId == 56) {
                BrowserPrefs.prefs.putBoolean(context, "enable_daily_notification_test", isOn);
                Toast.makeText(context, isOn ? "Enable daily notification test" : "Disable daily notification test", Toast.LENGTH_SHORT).show();
            } else if (itemId == 57) {
                BrowserPrefs.prefs.putBoolean(context, "web_view_debug_enabled", isOn);
                Toast.makeText(context, isOn ? "Web view debug enabled" : "Web view debug disabled", Toast.LENGTH_SHORT).show();
                // WebView.setWebContentsDebuggingEnabled is a process-wide switch, so it affects
                // this process's WebViews at once, besides storing the flag.
                WebView.setWebContentsDebuggingEnabled(isOn);
            } else if (itemId == 58) {
                // Touches DetectModules so it is initialized before its preferences are written
                HashSet detectedModules = DetectModules.modules;
                // Uses the same file and key that onCreate reads to set row 58's start state.
                final SharedPreferences sharedPreferences = context.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
                if (edit != null) {
                    edit.putBoolean("force_request_js", isOn);
                    edit.apply();
                }

                Toast.makeText(context, isOn ? "ForceRequestJs enabled" : "ForceRequestJs disabled", Toast.LENGTH_SHORT).show();
            } else if (itemId == 41) {
                // Writes the same app_remote_config key that populateInfoList reads for row 41. No
                // in-memory state changes here, so the toast asks for a restart.
                final SharedPreferences sharedPreferences = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
                if (edit != null) {
                    edit.putBoolean("force_refresh_enabled", isOn);
                    edit.apply();
                }
                final SharedPreferences sharedPreferences2 = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
                if (edit2 != null) {
                    edit2.commit();
                }
                Toast.makeText(context, "Please kill and restart the app.", Toast.LENGTH_SHORT).show();
            } else if (itemId == 43) { // Remote Config Test enabled
                // Like row 41, only the stored test_enabled flag changes; nothing in memory is
                // updated, hence the restart toast.
                SharedPreferences sharedPreferences = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
                if (edit != null) {
                    edit.putBoolean("test_enabled", isOn);
                    edit.apply();
                }
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
                if (edit2 != null) {
                    edit2.commit();
                }
                Toast.makeText(context, "Please kill and restart the app.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final boolean onBeforeToggle(int itemId, boolean isOn) {
            if (itemId == 19) {
                if (!isOn) {
                    new FakeRegionDialogFragment().show(
                            getSupportFragmentManager(),
                            "UseFakeRegionDialogFragment");
                    return false;
                }
            }
            return true;
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);

        // The status bar colour comes from the resource id ThemeUtils resolves for
        // colorThContentBg, with th_content_bg passed as the fallback argument.
        getWindow().setStatusBarColor(ContextCompat.getColor(this,
                ThemeUtils.resolveResourceId(R.attr.colorThContentBg, R.color.th_content_bg, this)));

        TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(TitleBar.TitleMode.View, "Developer");
        titleBar.titleColor = ContextCompat.getColor(this, R.color.primary_bg_color_for_table);
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.primary_bg_color_for_table);
        titleBar.titleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBarConfigure.apply();
        titleBarConfigure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new DialogActionClickListener(this, 4));
        titleBarConfigure.apply();

        populateInfoList();

        ArrayList<ThinkListItemView> thinkItemViewArrayList = new ArrayList<>();

        ThinkListItemViewOperation item = new ThinkListItemViewOperation(this, 60, "Dialog Debug");
        item.setThinkItemClickListener(clickListener);
        thinkItemViewArrayList.add(item);

        item = new ThinkListItemViewOperation(this, 48, "Kill App");
        item.setThinkItemClickListener(clickListener);
        thinkItemViewArrayList.add(item);

        PreferencesHelper preferences = BrowserPrefs.prefs;
        // Each toggle in this list starts from the same key its onToggleChanged branch writes, and
        // reads as off when the key is absent.
        boolean enableDebug = preferences.getBoolean(this, "debug_enabled", false);
        ThinkListItemViewToggle item2 = new ThinkListItemViewToggle(this,
                12, "Enable Debug Log", enableDebug);
        item2.setToggleButtonClickListener(toggleListener);
        thinkItemViewArrayList.add(item2);

        boolean enableDownloadDebug = preferences.getBoolean(this, "download_debug_enabled", false);
        ThinkListItemViewToggle item3 = new ThinkListItemViewToggle(this,
                14, "Enable Download Debug Log", enableDownloadDebug);
        item3.setToggleButtonClickListener(toggleListener);
        thinkItemViewArrayList.add(item3);

        item = new ThinkListItemViewOperation(this, 45, "Ads Debug");
        item.setThinkItemClickListener(clickListener);
        thinkItemViewArrayList.add(item);

        // The toggle starts on whenever any non-empty FakeRegion is stored; a missing (null) value
        // counts as off. Its comment shows the country code SystemUtils reports.
        boolean useFakeRegion = !TextUtils.isEmpty(preferences.getString(this, "FakeRegion", null));
        item2 = new ThinkListItemViewToggle(this, 19, "Use Fake Region", useFakeRegion);
        item2.setComment(SystemUtils.getCountryCode(this));
        item2.setToggleButtonClickListener(toggleListener);
        thinkItemViewArrayList.add(item2);

        boolean useStagingServer = preferences.getBoolean(this, "use_staging_server", false);
        ThinkListItemViewToggle item4 = new ThinkListItemViewToggle(this, 13, "Use Staging Server", useStagingServer);
        item4.setToggleButtonClickListener(toggleListener);
        thinkItemViewArrayList.add(item4);

        item = new ThinkListItemViewOperation(this, 22, "Clear Glide Cache");
        item.setThinkItemClickListener(clickListener);
        thinkItemViewArrayList.add(item);

        item = new ThinkListItemViewOperation(this, 50, "License Debug Page");
        item.setThinkItemClickListener(clickListener);
        thinkItemViewArrayList.add(item);

        item = new ThinkListItemViewOperation(this, 51, "Send Crash Log");
        item.setThinkItemClickListener(clickListener);
        thinkItemViewArrayList.add(item);

        item = new ThinkListItemViewOperation(this, 52, "Send Debug Log");
        item.setThinkItemClickListener(clickListener);
        thinkItemViewArrayList.add(item);

        item = new ThinkListItemViewOperation(this, 53, "Make a Crash");
        item.setThinkItemClickListener(clickListener);
        thinkItemViewArrayList.add(item);

        item = new ThinkListItemViewOperation(this, 59, "Show set default browser");
        item.setThinkItemClickListener(clickListener);
        thinkItemViewArrayList.add(item);

        boolean accountSyncToastEnabled = preferences.getBoolean(this, "account_sync_toast_enabled", false);
        ThinkListItemViewToggle toggle = new ThinkListItemViewToggle(this, 54, "Show Account Sync Toast", accountSyncToastEnabled);
        toggle.setToggleButtonClickListener(toggleListener);
        thinkItemViewArrayList.add(toggle);

        item = new ThinkListItemViewOperation(this, 55, "Show All Daily Notification.");
        item.setThinkItemClickListener(clickListener);
        thinkItemViewArrayList.add(item);

        boolean enableDailyNotificationTest = preferences.getBoolean(this, "enable_daily_notification_test", false);
        toggle = new ThinkListItemViewToggle(this, 56, "Enable Shortly Daily Notification", enableDailyNotificationTest);
        toggle.setComment("1 day in production environment equals to 1 min in test environment. (Special case: interval between daily notification from 3 hours to 30 seconds.");
        toggle.setToggleButtonClickListener(toggleListener);
        thinkItemViewArrayList.add(toggle);

        boolean webViewDebugEnabled = preferences.getBoolean(this, "web_view_debug_enabled", false);
        toggle = new ThinkListItemViewToggle(this, 57, "Enable WebBrowser Debug", webViewDebugEnabled);
        toggle.setToggleButtonClickListener(toggleListener);
        thinkItemViewArrayList.add(toggle);

        // Touches DetectModules so it is initialized before its preferences are read
        HashSet detectedModules = DetectModules.modules;
        final SharedPreferences detectModulesPreferences = getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
        boolean isForceRequestJs = detectModulesPreferences == null ? false
                : detectModulesPreferences.getBoolean("force_request_js", false);
        toggle = new ThinkListItemViewToggle(this, 58, "Force JS Request", isForceRequestJs);
        toggle.setToggleButtonClickListener(toggleListener);
        thinkItemViewArrayList.add(toggle);

        final SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean alwaysOptimize = sharedPreferences == null ? false
                : sharedPreferences.getBoolean("always_optimize_enabled", false);
        toggle = new ThinkListItemViewToggle(this, 61, "Always Do Optimize", alwaysOptimize);
        toggle.setToggleButtonClickListener(toggleListener);
        thinkItemViewArrayList.add(toggle);

        final SharedPreferences sharedPreferences2 = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean alwaysCleanNotification = sharedPreferences2 == null ? false
                : sharedPreferences2.getBoolean("always_notify_remind", false);
        toggle = new ThinkListItemViewToggle(this, 62, "Clean Notification Force Remind", alwaysCleanNotification);
        toggle.setToggleButtonClickListener(toggleListener);
        thinkItemViewArrayList.add(toggle);


        // Only this list's adapter is kept in the field; the info list's adapter is not.
        ThinkList thinkList = findViewById(R.id.tlv_diagnostic);
        adapter = new ThinkListAdapter(thinkItemViewArrayList);
        thinkList.setAdapter(adapter);
    }

    /**
     * Builds the information rows and attaches a new adapter to tlv_infos on each call. Every
     * value is read at the time of the call; only the two toggle rows here go through
     * toggleListener.
     */
    public final void populateInfoList() {
        LinkedList<ThinkListItemView> thinkItemViewList = new LinkedList<>();

        // Formats a fixed millisecond constant, not the current time, in the device's default time
        // zone.
        ThinkListItemViewTextKeyValue item = new ThinkListItemViewTextKeyValue(this,
                "Build Time",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .format(new Date(1766723354483L)));
        thinkItemViewList.add(item);

        // With no stored first_open_time, the default 0 formats as the Unix epoch in the device
        // time zone.
        long firstOpenTime = BrowserPrefs.prefs.getLong(this, "first_open_time", 0);
        final Date firstOpenDate = new Date(firstOpenTime);
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        ThinkListItemViewOperation operation = new ThinkListItemViewOperation(this,
                0, "First Open Time");
        operation.setValue(dateFormat.format(firstOpenDate));
        operation.setThinkItemClickListener(operationListener);
        thinkItemViewList.add(operation);

        // The stored int is shown as text, with -1 passed as the fallback argument.
        String userRandomNumber = String.valueOf(BrowserPrefs.prefs.getInt(this, -1, "user_random_number"));
        ThinkListItemViewOperation item5 = new ThinkListItemViewOperation(this, 4, "User Random Number");
        item5.setValue(userRandomNumber);
        item5.setThinkItemClickListener(operationListener);
        thinkItemViewList.add(item5);

        AppSettings remoteConfigController = AppSettings.getInstance();
        // Row 43 starts from RemoteConfigTestFlag.isTestEnabled, while its toggle branch writes
        // "test_enabled" in "app_remote_config".
        if (RemoteConfigTestFlag.isTestEnabled(this)) {
            ThinkListItemViewToggle item4 = new ThinkListItemViewToggle(this, 43, "Remote Config Test Mode", true);
            item4.setToggleButtonClickListener(toggleListener);
            thinkItemViewList.add(item4);
        } else {
            ThinkListItemViewToggle item4 = new ThinkListItemViewToggle(this, 43, "Remote Config Test Mode", false);
            item4.setToggleButtonClickListener(toggleListener);
            thinkItemViewList.add(item4);
        }

        remoteConfigController = AppSettings.getInstance();
        SharedPreferences remoteConfigPreferences = getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
        // A missing preferences file and a missing key both give false.
        boolean forceRefreshEnabled = remoteConfigPreferences != null
                ? remoteConfigPreferences.getBoolean("force_refresh_enabled", false) : false;
        ThinkListItemViewToggle item6 = new ThinkListItemViewToggle(this, 41, "Remote Config Force Refresh", forceRefreshEnabled);
        item6.setToggleButtonClickListener(toggleListener);
        thinkItemViewList.add(item6);

        StringBuilder sb = new StringBuilder();
        remoteConfigController = AppSettings.getInstance();
        String fetcherType;
        // While AppSettings is not ready, fetcherType stays null and StringBuilder.append writes
        // it as "null", so the title reads "null Version ID". Once ready, the title reads "FRC
        // Version ID".
        if (!remoteConfigController.ready) {
            RemoteConfigController.log.log("getRemoteConfigFetcherType. RemoteConfigController is not ready");
            fetcherType = null;
        } else {
            fetcherType = "FRC";
        }
        sb.append(fetcherType);
        sb.append(" Version ID");
        ThinkListItemViewOperation item9 = new ThinkListItemViewOperation(this, 6, sb.toString());
        remoteConfigController = AppSettings.getInstance();
        String versionId = null;
        // Uses the same readiness check for the value: when not ready, versionId stays null and
        // String.valueOf turns it into the text "null"; when ready, com_VersionId is shown as
        // text.
        if (!remoteConfigController.ready) {
            RemoteConfigController.log.log("getVersionId. RemoteConfigController is not ready, return default");
        } else {
            versionId = String.valueOf(RemoteConfigHelper.getLong("com_VersionId"));
        }
        item9.setValue(String.valueOf(versionId));
        item9.setThinkItemClickListener(operationListener);
        thinkItemViewList.add(item9);


        // A display-only row with a fixed value and no click listener set.
        ThinkListItemViewOperation item7 = new ThinkListItemViewOperation(this, 7, "Flavor");
        item7.setValue("global");
        thinkItemViewList.add(item7);

        // Has a click listener but no value is set.
        ThinkListItemView miscInfoItem = new ThinkListItemViewOperation(this, 8, "Misc Info");
        miscInfoItem.setThinkItemClickListener(operationListener);
        thinkItemViewList.add(miscInfoItem);

        ThinkList thinkList = findViewById(R.id.tlv_infos);
        thinkList.setAdapter(new ThinkListAdapter(thinkItemViewList));
    }

    /**
     * Clears Glide's disk cache in runInBackground and then its memory caches in onPostRun,
     * because Glide needs the first on a background thread and the second on the main thread.
     */
    public static final class ClearGlideCacheTask extends AsyncTaskWrapper {
        @SuppressLint("StaticFieldLeak")
        public final Context appContext;

        public ClearGlideCacheTask(Context context) {
            // Keeps the application context rather than the one passed in, so this static task
            // holds no activity; the annotation covers the lint warning about a Context field.
            appContext = context.getApplicationContext();
        }

        @Override
        public final Object runInBackground(Object... params) {
            com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(appContext);

            // Throws if this ever runs on the main thread, before clearDiskCache would do disk
            // work there.
            if (!Util.isOnBackgroundThread()) {
                throw new IllegalArgumentException(
                        "You must call this method on a background thread");
            }
            glide.clearDiskCache();
            return null;
        }

        @Override
        public final void onPostRun(Object result) {
            com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(appContext);
            // onPostRun has to run on the main thread; Util.assertMainThread throws otherwise.
            Util.assertMainThread();
            // Empties the memory cache (trimToSize(0)), the bitmap pool and the array pool.
            glide.clearMemory();
        }
    }

    public static final class DebugRuntimeException extends RuntimeException {
        public DebugRuntimeException(String message) {
            super(message);
        }
    }

    /**
     * Asks for a country code in a themed dialog. The input field is kept in countryCodeInput,
     * which onCreateDialog fills and which stays null if no context was available.
     */
    public static class FakeRegionDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<DeveloperActivity> {
        public MaterialEditText countryCodeInput;

        @Override
        public final @NonNull
        Dialog onCreateDialog(Bundle savedInstanceState) {
            // Without a context, no input field is created and a fallback dialog is returned
            // instead.
            if (getContext() == null) {
                return createFallbackDialog();
            }

            countryCodeInput = new MaterialEditText(getContext());
            countryCodeInput.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
            countryCodeInput.setHintTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
            countryCodeInput.setFloatingLabel(2);
            countryCodeInput.setHint("Country Code");
            countryCodeInput.setFloatingLabelText(null);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Insets the field by the dialog's content padding dimensions, horizontal on the left
            // and right and vertical on the top and bottom.
            layoutParams.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            countryCodeInput.setLayoutParams(layoutParams);

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
            builder.title = "Fake Region";
            builder.contentView = (countryCodeInput);
            // OK is given a placeholder listener here; onResume swaps in the real handler directly
            // on the button.
            builder.setPositiveButton(io.bidmachine.R.string.ok, new NoOpClickListener());

            return builder.create();
        }

        @Override
        public final void onResume() {
            super.onResume();

            // Runs after the dialog has been shown, so getButton returns a real button at this
            // point. The cast requires builder.create to have produced an AlertDialog.
            AlertDialog dialog = (AlertDialog) getDialog();
            Button saveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Setting the Button's own listener replaces AlertDialog's internal click handler, so
            // tapping OK no longer dismisses the dialog automatically.
            saveButton.setOnClickListener(new DeveloperFakeRegionClickListener(this, 1));
        }

    }

    /**
     * Lets the user choose a number from 0 to 99, starting from the currentNumber argument, and
     * passes the picker itself to RandomNumberClickListener on save.
     */
    public static class RandomNumberDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<DeveloperActivity> {
        @Override
        public final @NonNull
        Dialog onCreateDialog(Bundle savedInstanceState) {
            // Needs both an activity and arguments; if either is missing, a fallback dialog is
            // returned.
            if (getActivity() == null || getArguments() == null) {
                return createFallbackDialog();
            }

            FrameLayout.LayoutParams params;

            final FrameLayout v = new FrameLayout(getActivity());

            final NumberPicker picker = new NumberPicker(getActivity());
            picker.setMaxValue(99);
            picker.setMinValue(0);
            // Wrapping is turned off before setValue, so an out-of-range currentNumber is clamped:
            // -1 shows as 0, and 150 shows as 99.
            picker.setWrapSelectorWheel(false);
            picker.setValue(getArguments().getInt("currentNumber"));

            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            picker.setLayoutParams(params);
            v.addView(picker);

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
            builder.title = "User Random Number";
            builder.contentView = (v);
            // Cancel has a null listener, so it only closes the dialog.
            builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
            builder.setPositiveButton(R.string.save, new RandomNumberClickListener(this, picker));

            return builder.create();
        }
    }

    /**
     * Offers two install-time actions as list rows, and the chosen row goes to
     * DialogClickHandler (kind 1).
     */
    public static class ChangeInstallTimeDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<DeveloperActivity> {
        /**
         * Row order fixes the positions: index 0 is "Reset to Show Ads" and index 1 is "Set to
         * Current".
         */
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<ThemedDialogBuilder.ListItem> rows = new ArrayList<>();
            rows.add(new ThemedDialogBuilder.ListItem("Reset to Show Ads"));
            rows.add(new ThemedDialogBuilder.ListItem("Set to Current"));

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
            builder.title = "Change Install Time";
            DialogClickHandler listener = new DialogClickHandler(this, 1);
            builder.listItems = rows;
            builder.listItemClickListener = listener;
            return builder.create();
        }
    }
}
