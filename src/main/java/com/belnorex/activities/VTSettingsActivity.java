/*
 * Shows the vault settings as a list that is rebuilt from stored preferences each time the
 * activity starts. The lock switch is always listed. When the lock is on, a fingerprint switch
 * follows (only if the hardware is detected and supported), then a modify-pin row and a
 * retrieve-password row, with spacer items between them. onActivityResult handles request codes
 * 101 and 102, and onDestroy clears the fingerprint helper's pending cancellation and callbacks.
 */
package com.belnorex.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list2.SettingsItemProvider;
import app.callback.MultiResultListener;
import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import fingerprint.FingerprintHelper;
import app.history.ActionClickListener;
import vault.listener.FingerprintToggleListener;
import vault.listener.PasscodeSettingsAction;
import vault.listener.PasscodeSetupAction;
import app.push.TopicCallbacks;
import app.applock.LockManager;
import biometric.FingerprintSupport;
import cancellation.CancellationSignalSupplier;
import app.vault.files.SiteUrls;
import app.vault.files.VaultPreferences;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.security.VTSetSecurityActivity;

import one.browser.video.downloader.web.navigation.R;

import java.util.ArrayList;

public class VTSettingsActivity extends ThemedBaseActivity {

    /**
     * Always 0, set in the static block; 0 is also the view type registered for the header layout.
     */
    public static final int defaultViewType;

    static {
        defaultViewType = 0;
        String tag = Logger2.DEFAULT_TAG;
    }

    public RecyclerView settingsList;
    public ArrayList settingItems;
    public SettingsItemProvider settingsAdapter;
    public ActivityResultLauncher<Intent> chooserLauncher;

    /**
     * Builds a new adapter and a new item list on every call and installs them, so the rows always
     * match the current preferences; both onStart and the request 102 result call it. View types 0
     * to 5 map to the header, switch, text, end-line and two dividing-line layouts.
     */
    public final void refreshSettingItems() {
        SettingsItemProvider settingsAdapter = new SettingsItemProvider();
        settingsAdapter.registerLayout(0, R.layout.item_setting_header);
        settingsAdapter.registerLayout(1, R.layout.item_setting_switch);
        settingsAdapter.registerLayout(2, R.layout.item_setting_text);
        settingsAdapter.registerLayout(3, R.layout.item_setting_end_line);
        settingsAdapter.registerLayout(4, R.layout.item_setting_dividing_line);
        settingsAdapter.registerLayout(5, R.layout.item_setting_dividing_line_light);
        this.settingsAdapter = settingsAdapter;
        settingItems = new ArrayList<>();
        PreferencesHelper sp = VaultPreferences.prefs;
        SettingsItemProvider.SwitchItem vtLockItem =
                new SettingsItemProvider.SwitchItem(getString(R.string.vt_settings_enable_lock),
                        sp.getBoolean(this, "enable_lock", false),
                        new MultiResultListener(this, 4));
        this.settingItems.add(vtLockItem);
        // Both preference reads default to false, so with nothing stored only the lock switch is
        // shown.
        if (sp.getBoolean(this, "enable_lock", false)) {
            FingerprintHelper securityHelperImpl = LockManager.getInstance(this).settings;
            boolean fpEnabled = true;
            // Any failure while getting the fingerprint manager is logged and treated as no
            // hardware, so the fingerprint row is left out and the screen still opens.
            try {
                FingerprintManager manager = FingerprintSupport.getFingerprintManager(securityHelperImpl.fingerprintSupport.context);
                if (manager == null) {
                    fpEnabled = false;
                } else {
                    fpEnabled = manager.isHardwareDetected();
                }
            } catch (Exception ignored) {
                FingerprintHelper.LOG.error(null, ignored);
                fpEnabled = false;
            }
            // The fingerprint row needs both detected hardware and isSupported; every row after
            // the lock switch comes after a spacer item.
            if (fpEnabled && LockManager.getInstance(this).settings.fingerprintSupport.isSupported()) {
                this.settingItems.add(new SettingsItemProvider.SpacerItem());
                SettingsItemProvider.SwitchItem fingerprintItem = new SettingsItemProvider.SwitchItem(
                        getString(R.string.vt_settings_enable_fingerprint), sp.getBoolean(this, "FingerPrintUnlock", false),
                        new FingerprintToggleListener(this));
                this.settingItems.add(fingerprintItem);
            }
            this.settingItems.add(new SettingsItemProvider.SpacerItem());
            SettingsItemProvider.TextItem modifyPinItem = new SettingsItemProvider.TextItem(
                    getString(R.string.vt_modify_pin));
            modifyPinItem.clickCallback = new PasscodeSettingsAction(this);
            this.settingItems.add(modifyPinItem);
            this.settingItems.add(new SettingsItemProvider.SpacerItem());
            SettingsItemProvider.TextItem otherSetItem = new SettingsItemProvider.TextItem(
                    getString(R.string.vt_settings_retrieve_password));
            otherSetItem.clickCallback = new PasscodeSetupAction(this);
            this.settingItems.add(otherSetItem);
        }
        ArrayList allSettings = this.settingItems;

        // The layout manager and adapter are set again on every refresh, replacing the adapter
        // from the previous call.
        settingsAdapter.setList(allSettings);
        settingsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        settingsList.setAdapter(settingsAdapter);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled request 101 opens nothing.
        if (requestCode == 101) {
            // On success, the extra picks the recovery screen: 2 when a safety email is stored,
            // else 1 when security question info is stored, else no extra at all. The email is
            // checked first, so it wins when both are stored.
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(this, VTSetSecurityActivity.class);
                PreferencesHelper a1 = VaultPreferences.prefs;
                if (!TextUtils.isEmpty(a1.getString(this, "SafetyEmail", null))) {
                    intent.putExtra("security_way", 2);
                } else if (!TextUtils.isEmpty(a1.getString(this, "security_question_info", ""))) {
                    intent.putExtra("security_way", 1);
                }
                startActivity(intent);
            }
        } else if (requestCode == 102) {
            // Only a successful result turns the lock off, but the list is rebuilt either way, so
            // the switch always shows the stored value.
            if (resultCode == Activity.RESULT_OK) {
                VaultPreferences.prefs.putBoolean(this, "enable_lock", false);
            }
            refreshSettingItems();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vt_settings);

        TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // The title bar is reset, configured and then applied; the color and elevation fields are
        // set before apply runs.
        configure.reset();
        configure.setTitle(R.string.vt_vault_settings);
        Typeface tvLabelStyle = SiteUrls.Fonts.SANS_MEDIUM;
        configure.setTitleTypeface(TitleBar.TitleMode.View, tvLabelStyle);

        int titleTextColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBar.titleColor = titleTextColor;
        titleBar.iconColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        configure.setLeftButton(R.drawable.vt_icon_back, new ActionClickListener(this, 2));
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent);
        titleBar.elevation = 0.0F;
        configure.apply();

        // settingsList has to be found here, because onStart runs after onCreate and builds the
        // list into it.
        settingsList = findViewById(R.id.rv_setting);
        // Registered in onCreate because the Activity Result API allows registration only before
        // the activity starts.
        chooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new TopicCallbacks(this));
    }

    @Override
    public final void onDestroy() {
        // The fingerprint helper is reached through LockManager.getInstance and is not owned by
        // this activity, so any pending cancellation signal is cancelled and the listener and
        // callback fields are cleared before super.onDestroy. selfCancelled is set before cancel
        // is called, and a failing cancel is logged while the signal is still cleared.
        LockManager component = LockManager.getInstance(this);
        FingerprintHelper authenticationHelper = component.settings;
        CancellationSignalSupplier cancellationSignal = authenticationHelper.cancelSignal;
        if (cancellationSignal != null) {
            authenticationHelper.selfCancelled = true;
            try {
                cancellationSignal.cancel();
            } catch (Exception e) {
                FingerprintHelper.LOG.error("Failed to cancel fingerprint", e);
            }
            authenticationHelper.cancelSignal = null;
        }
        authenticationHelper.listener = null;
        authenticationHelper.authCallback = null;
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Refreshing on every start rebuilds the rows after returning from any screen opened here,
        // such as VTSetSecurityActivity.
        refreshSettingItems();
    }
}
