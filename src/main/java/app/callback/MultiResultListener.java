/*
 * Routes fragment results, media player listener events, a switch toggle and shop offer taps to
 * the object it was built with. Only onFragmentResult reads the kind. Kind 0 confirms a delete in
 * FileBrowserActivity, and every other kind adds a website shortcut in SearchShortcutActivity. The
 * other three callbacks ignore the kind and cast the target straight to the type they need. The
 * delete path gathers the selected files' group index, item index and flat adapter position so the
 * presenter can act on paths and rows together.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.belnorex.activities.VTSettingsActivity;
import com.belnorex.security.LockController;
import com.belnorex.security.PasscodeLockActivity;

import app.download.ui.DocumentsBrowserFragment;
import app.browser.home.ImageOrVideoBrowserFragment;
import app.downloads2.FileListAdapter;
import app.documents.ImageVideoAdapter;
import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;
import app.ui.list2.SettingsItemProvider.SwitchCallback;
import app.vault.files.VaultPreferences;
import downloadmodel.ItemSource;
import downloadmodel.PendingFile;
import contract.SearchShortcutContract;
import shortcutmodel.ShortcutItem;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.g1_2;
import io.bidmachine.media3.exoplayer.l0_2;

import java.util.ArrayList;

/**
 * Serves four callback interfaces. The kind chooses the fragment-result behaviour, and the
 * target's type must match whichever callback is used.
 */
public final class MultiResultListener implements FragmentResultListener, ListenerSet.Event, SwitchCallback, app.qr.history.PriceListAdapter.OfferClickListener {
    /**
     * Read only by onFragmentResult; the other callbacks go by the target's type alone.
     */
    public final int kind;
    public final Object target;


    public MultiResultListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override 
    public void onFragmentResult(String str, Bundle bundle) {
        switch (this.kind) {
            case 0:
                FileBrowserActivity fileBrowserActivity = (FileBrowserActivity) this.target;
                // Without the confirmation flag, the result is dropped and nothing is deleted.
                if (bundle.getBoolean("bundle_key_delete_confirmed", false)) {
                    ArrayList selectedFilePaths = fileBrowserActivity.getSelectedFilePaths();
                    Fragment fragment = fileBrowserActivity.getSupportFragmentManager().findFragmentByTag("file_browser");
                    // Stays empty when the current fragment is neither of the two browser types.
                    ArrayList arrayList = new ArrayList();
                    // Each group header takes one adapter position before its items
                    if (fragment instanceof ImageOrVideoBrowserFragment) {
                        ImageVideoAdapter imageOrVideoAdapter = ((ImageOrVideoBrowserFragment) fragment).adapter;
                        arrayList = new ArrayList();
                        int i = 0;
                        for (int i2 = 0; i2 < imageOrVideoAdapter.groups3.size(); i2++) {
                            i++;
                            for (int i3 = 0; i3 < imageOrVideoAdapter.groups3.get(i2).items.size(); i3++) {
                                if (imageOrVideoAdapter.groups3.get(i2).items.get(i3).selected) {
                                    // Each entry holds the group index, the index within the group
                                    // and the flat adapter position. For example, take two groups
                                    // of two items each, with only the second item of group 1
                                    // selected. Positions run header 0, items 1–2, header 3, items
                                    // 4–5, so {1, 1, 5} is added.
                                    arrayList.add(new int[]{i2, i3, i});
                                }
                                i++;
                            }
                        }
                    } else if (fragment instanceof DocumentsBrowserFragment) {
                        FileListAdapter fileListAdapter = ((DocumentsBrowserFragment) fragment).adapter;
                        arrayList = new ArrayList();
                        int i4 = 0;
                        for (int i5 = 0; i5 < fileListAdapter.groups.size(); i5++) {
                            i4++;
                            for (int i6 = 0; i6 < ((ItemSource) fileListAdapter.groups.get(i5)).items.size(); i6++) {
                                // Here each PendingFile's pending flag marks selection, and the
                                // position count follows the same rule of one header before its
                                // items.
                                if (((PendingFile) ((ItemSource) fileListAdapter.groups.get(i5)).items.get(i6)).pending) {
                                    arrayList.add(new int[]{i5, i6, i4});
                                }
                                i4++;
                            }
                        }
                    }
                    // The path list, not the position list, decides whether anything is passed on.
                    if (selectedFilePaths.isEmpty()) {
                        FileBrowserActivity.LOG.error("didn't select any file", null);
                    } else {
                        fileBrowserActivity.presenterDelegate.getPresenter().showMerged(selectedFilePaths, arrayList);
                    }
                }
                return;
            default:
                PresentableBaseActivity searchShortcutActivity = (SearchShortcutActivity) this.target;
                // Every kind other than 0 lands here, and only results under
                // request_add_website_shortcut are used.
                SearchShortcutActivity.logger.debug("getChildFragmentManager");
                if ("request_add_website_shortcut".equals(str)) {
                    String string = bundle.getString("title", "");
                    String string2 = bundle.getString("url", "");
                    // Missing keys default to empty strings, so a shortcut is added only when both
                    // title and url were supplied and are non-empty.
                    if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2)) {
                        ShortcutItem actionInfo = new ShortcutItem();
                        actionInfo.url = string2;
                        actionInfo.title = string;
                        ((SearchShortcutContract) searchShortcutActivity.presenterDelegate.getPresenter()).addShortcut(actionInfo);
                    }
                }
                return;
        }
    }

    /** Kind 3: a shop price of ScanResultProductActivity was tapped; its page opens. */
    @Override
    public void onOfferClick(qrscan.result.ProductInfo.ShopOffer offer) {
        ((com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity) this.target).openUrl(offer.url);
    }

    @Override
    public void invoke(Object obj) {
        // Ignores the kind. The target must be a g1_2 and the event object a Player.Listener, or
        // the casts fail.
        l0_2.n((g1_2) this.target, (Player.Listener) obj);
    }

    @Override 
    public void onValueChanged(Boolean bool) {
        VTSettingsActivity vTSettingsActivity = (VTSettingsActivity) this.target;
        // Turning the switch on marks the vault unlocked, then enables the lock only if a
        // non-empty PIN is already stored.
        if (bool.booleanValue()) {
            LockController.getInstance();
            PreferencesHelper preferencesHelper = VaultPreferences.prefs;
            if (!preferencesHelper.getBoolean(vTSettingsActivity, "is_unlocked", false)) {
                preferencesHelper.putBoolean(vTSettingsActivity, "is_unlocked", true);
            }
            if (preferencesHelper.getString(vTSettingsActivity, "LockPin", null) != null && preferencesHelper.getString(vTSettingsActivity, "LockPin", null).length() > 0) {
                preferencesHelper.putBoolean(vTSettingsActivity, "enable_lock", true);
                // Enabling the lock also turns screenshots off and clears the set-PIN tip flag,
                // after refreshing the setting items.
                BrowserPrefs.prefs.putBoolean(vTSettingsActivity, "allow_screenshot", false);
                vTSettingsActivity.refreshSettingItems();
                preferencesHelper.putBoolean(vTSettingsActivity, "need_to_show_set_pin_tips", false);
                return;
            }
            // No PIN yet: ask the user to set one up first
            Intent intent = new Intent(vTSettingsActivity, PasscodeLockActivity.class);
            intent.putExtra("type", PasscodeLockActivity.LockType.Setup);
            // The setup screen's result returns through the activity's chooserLauncher, which
            // decides what happens next.
            vTSettingsActivity.chooserLauncher.launch(intent);
            return;
        }
        // Turning the switch off disables nothing here. It resets the unlocked state and asks for
        // the passcode, and the activity acts on the result under request code 102.
        LockController.getInstance();
        LockController.resetUnlocked(vTSettingsActivity);
        Intent intent2 = new Intent(vTSettingsActivity, PasscodeLockActivity.class);
        intent2.putExtra("type", 1);
        vTSettingsActivity.startActivityForResult(intent2, 102);
    }
}
