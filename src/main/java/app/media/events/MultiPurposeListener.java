/*
 * Packs many unrelated callbacks into one class: each interface method casts the shared target
 * field to the type it needs, and invoke and onFragmentResult also branch on kind. An instance
 * therefore works only for the callbacks whose target type matches what it was built with; any
 * other call throws ClassCastException. The callbacks cover a player listener dispatch, a lazy
 * parameter lookup, window-inset padding, a dialog toast, photo control toggling, history
 * selection state and two fragment results.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.analytics.EventTracker;
import app.history.ScanHistoryFragment;
import app.lifecycle2.Logger2;
import app.qr.history.SelectionAdapter;

import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivityHolder;
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.fragments.VaultFolderFragment;

import dialogs.Dialog2;

import androidx.core.graphics.Insets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams;
import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.List;

import one.browser.video.downloader.web.navigation.R;

import app.gesture.TapListener;

import shortcutmodel.ShortcutItem;

import dialogs.ActivityHolder;

import listeners.ListenerList;

public final class MultiPurposeListener
        implements
        ListenerList.Event,
        ListenerSet.Event,
        androidx.fragment.app.FragmentResultListener,
        Dialog2.DialogListener,
        LazyValue,
        SelectionAdapter.SelectionListener,
        OnApplyWindowInsetsListener,
        TapListener
{
    public final int kind;

    /**
     * Its needed runtime type differs per callback: MediaMetadata for invoke, String for get, and
     * an activity, holder or fragment for the UI callbacks.
     */
    public final Object target;


    @Override
    public void invoke(Object user) {
        // Kind 0 casts the user and calls nothing on it; every other kind hands target as
        // MediaMetadata and user as Player.Listener to l0_2.p.
        switch (kind) {
            case 0:
                AnalyticsListener listener = (AnalyticsListener) user;
                break;
            default:
                io.bidmachine.media3.exoplayer.l0_2.p(
                        (MediaMetadata) target,
                        (Player.Listener) user
                );
        }
    }

    public MultiPurposeListener(Object arg, int kind) {
        this.kind = kind;
        this.target = arg;
    }

    /**
     * Kind is fixed at 0, so invoke on this instance never reaches l0_2.p; the EventTime argument
     * is not kept.
     */
    public MultiPurposeListener(AnalyticsListener.EventTime eventTime, List arrayList) {
        this.kind = 0;
        this.target = arrayList;
    }

    @Override
    public Object get() {
        // Target must be a String here; a null target is passed on to AdaptiveRenderingParams.k as
        // it is.
        return AdaptiveRenderingParams.k((String) target);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        WeatherMainActivity activity = (WeatherMainActivity) target;
        final WindowInsetsCompat insets = windowInsets;
        // Set before applyNavigationBarColor, which is then passed the new value.
        activity.isLightStatusBar = insets.isVisible(2);
        activity.getViewModel().applyNavigationBarColor(activity, activity.getWindow(), activity.isLightStatusBar, activity.getStatusBarController());

        final Insets sysWithCutoutInsets = insets.getInsets(519);
        final Insets navInsets = insets.getInsets(2);

        // setPadding replaces all four values, so any left, top or right padding the view had
        // becomes 0 and only the bottom follows the mask-2 insets.
        view.setPadding(0, 0, 0, navInsets.bottom);
        // findViewById returns null if the activity's layout lacks this id, and the next line
        // would then throw.
        final View shell1 = activity.findViewById(R.id.ll_wu_weather_main_top_container);
        shell1.setPadding(0, sysWithCutoutInsets.top, 0, 0);

        // Hands back the original insets object, not a consumed copy.
        return windowInsets;
    }

    @Override
    public void onClick(Dialog2 dialog) {
        // Target must be an ActivityHolder; a short error toast appears in its context whichever
        // dialog was clicked.
        Toast.makeText(((ActivityHolder) target).context, R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTap() {
        final DownloadTaskPhotoViewActivityHolder itemListener =
                ((DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder) target).adapter.itemListener;
        // Without an item listener the tap is ignored; otherwise controlsVisible decides whether
        // controls are hidden or shown, so each tap flips them.
        if (itemListener != null) {
            final DownloadTaskPhotoViewActivity activity = itemListener.activity;
            if (activity.controlsVisible) {
                activity.hideControls();
            } else {
                activity.showControls();
            }
        }
    }

    @Override
    public void onSelectionChanged() {
        final ScanHistoryFragment fragment = (ScanHistoryFragment) target;
        // The listener, when set, is told before the remove button state is updated.
        if (fragment.listener != null) {
            fragment.listener.onHistoriesRemoved(fragment.adapter);
        }
        // Example: with no keys selected the button is disabled at alpha 0.5; with one or more
        // selected it is enabled at full alpha.
        final boolean empty = fragment.adapter.selectedKeys.isEmpty();
        fragment.removeButton.setEnabled(!empty);
        fragment.removeButton.setAlpha(!empty ? 1.0f : 0.5f);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // Kind 2 handles the add-website-shortcut result; every other kind is treated as a vault
        // folder creation, whatever the requestKey.
        switch (kind) {
            case 2:
                final WebsiteShortcutActivity shortcutActivity = (WebsiteShortcutActivity) target;
                WebsiteShortcutActivity.logger.debug("getChildFragmentManager");
                if ("request_add_website_shortcut".equals(requestKey)) {
                    // The "" defaults turn a missing key into an empty string, so an absent title
                    // or url fails the isEmpty check and no shortcut is added.
                    String website = result.getString("title", "");
                    String url = result.getString("url", "");
                    if (!TextUtils.isEmpty(website) && !TextUtils.isEmpty(url)) {
                        // The url comes before the title in ShortcutItem's arguments.
                        ShortcutItem actionInfo = new ShortcutItem(url, website, 0);
                        shortcutActivity.presenterDelegate.getPresenter().addWebsiteShortcut(actionInfo);
                    }
                }
                break;
            default:
                final VaultActivity vaultActivity = (VaultActivity) target;
                Logger2 logger = VaultActivity.logger;
                // Bundle.get returns null for a missing key, so folderName may be null; a value
                // that is not a String throws ClassCastException.
                final String folderName = (String) result.get("folder_name");

                // The event is tracked before the fragment lookup, so it is recorded even when no
                // fragment is found.
                EventTracker.getInstance().trackEvent("create_folder_in_vault", null);
                final VaultFolderFragment folderFragment =
                        (VaultFolderFragment) vaultActivity.getSupportFragmentManager().findFragmentByTag("f1");

                // When no fragment with tag f1 is attached the lookup gives null and no folder is
                // shown.
                if (folderFragment != null) {
                    folderFragment.presenterDelegate.getPresenter().showStorageFolder(folderFragment.requireContext(), folderName);
                }
        }
    }
}
