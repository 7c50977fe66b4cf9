/*
 * One callback object sends many unrelated events to a single bound target b. Where a method has
 * several cases, the int mode a decides which behaviour runs. Each interface method casts b to the
 * type its event expects, so an instance only works for the callbacks that match the object and
 * mode it was built with, and a mismatch throws ClassCastException. The handlers cover protobuf
 * builder fields, a lazy value, player listener dispatch, UI clicks, retries, native ad loading
 * and scan results. Both fields are final, so the pairing is fixed at construction.
 */
package io.bidmachine;

import android.view.View;

import app.ads.adapter.SelectionAdapter;
import ads.AdRetryHelper;
import app.compat.AdFactory;
import analytics.Analytics;
import app.qrscan2.BarcodeScannerFactory;
import callbacks.InnerLoadCallback;

import com.velvotra.core.AdsManager;
import com.explorestack.protobuf.adcom.Context;
import com.jalnolin.ui.views.DirectoryPathView;
import com.google.android.gms.tasks.OnFailureListener;
import com.sollevik.feature.history.ui.activity.WebBrowserHistoryActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.FavoritesActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.InputCodeContentActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.belnorex.fragments.VaultFilesFragment;

import app.dialog2.MessageDialogBase;
import app.history.adapter.WebBrowserHistoryAdapter;
import app.qr.history.HistoryAdapter;
import app.qr.history.ScanHistoryAdapter;
import app.qrcode.ui.EmptyAdListener;
import loading.LoadController;
import app.history.FavoritesFragment;
import app.history.ScanHistoryFragment;
import app.dialog.click.ScanResultDialog;

import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.sdk.ContextualData;
import io.bidmachine.protobuf.sdk.Session;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;

// Shared callback: the mode in a picks which behaviour runs for the bound target b.
public final class M_2 implements Executable, LazyValue, ListenerSet.IterationFinishedEvent, ListenerSet.Event,
        SelectionAdapter.DataChangeListener, AdRetryHelper.RetryCallback, TitleBar.ButtonClickListener,
        DirectoryPathView.PathAdapter.PathItemListener, OnFailureListener, AdsManager.NativeAdLoadedListener,
        ScanResultActivity.BitmapCallback, ScanResultProductActivity.CodeBitmapCallback {
    /**
     * Only onResult, onRetry, execute and onClick switch on this mode. Each treats one or two
     * values specially and sends every other value to its default branch. The remaining handlers
     * ignore the mode.
     */
    public final int a;
    /**
     * Target that every handler casts. Its required type depends on which callback fires and, for
     * the switching methods, on the mode.
     */
    public final Object b;

    public M_2(Object obj, int mode) {
        this.a = mode;
        this.b = obj;
    }

    @Override
    public final void onBitmapReady(boolean successful) {
        // ScanResultActivity's bitmap callback goes the same way as the product activity's.
        onResult(successful);
    }

    @Override
    public final void onResult(boolean result) {
        // Neither branch reads result, so the sheet opens or the save runs even when result is
        // false.
        Object target = this.b;
        // Mode 14 opens the code sheet. Every other mode treats the target as a product activity
        // whose code bitmap is now made, and saves it.
        switch (this.a) {
            case 14:
                {
                    ScanResultActivity activity = (ScanResultActivity) target;
                    // The sheet is shown on the activity's fragment manager under the tag
                    // "ShowCodeSheet".
                    new ScanResultDialog().show(activity.getSupportFragmentManager(), "ShowCodeSheet");
                    return;
                }
            default:
                {
                    ((ScanResultProductActivity) target).checkWritePermissionAndSave();
                    return;
                }
        }
    }

    /** Mode 8: a segment of the path bar opens the path up to and including it. */
    @Override
    public final void onPathItemClick(int position) {
        DirectoryPathView pathView = (DirectoryPathView) this.b;
        DirectoryPathView.PathListener listener = pathView.listener;
        // When no listener is attached, the click is dropped.
        if (listener != null) {
            // The path is currentPath followed by one '/'-prefixed item for each index from 0 to
            // position. For example, currentPath "/root" with items [a, b, c] and position 1 gives
            // "/root/a/b". A position past the end of the item list throws
            // IndexOutOfBoundsException.
            StringBuilder path = new StringBuilder(pathView.currentPath);
            for (int i = 0; i <= position; i++) {
                path.append('/').append(pathView.adapter.items.get(i));
            }
            listener.onSegmentClick(path.toString());
        }
    }

    @Override
    public final void onDataChanged() {
        ((VaultFilesFragment) this.b).filesAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onRetry() {
        // Mode 6 only clears the loading flag on a LoadController callback's loader. Every other
        // mode treats the target as an InnerLoadCallback and makes its loader reload.
        switch (this.a) {
            case 6:
                ((LoadController.LoadCallback) this.b).loader.setLoading(false);
                return;
            default:
                ((InnerLoadCallback) this.b).loader.reload();
                return;
        }
    }

    @Override
    public final void execute(Object obj) {
        // Mode 0 sets the language on an adcom device builder from a String. Every other mode
        // appends a ContextualData builder to a Session.Context builder.
        switch (this.a) {
            case 0:
                ((Context.Device.Builder) this.b).setLang((String) obj);
                return;
            default:
                ((Session.Context.Builder) this.b).addData((ContextualData.Builder) obj);
                return;
        }
    }

    @Override
    public final Object get() {
        // Delegates to InternalAd.c with the bound ad and returns its result unchanged.
        return InternalAd.c((InternalAd) this.b);
    }

    @Override
    public final void invoke(Object obj) {
        // Called for each listener that ListenerSet visits. It forwards the listener together with
        // the bound player object to s_2.s.
        io.bidmachine.media3.exoplayer.s_2.s((io.bidmachine.media3.exoplayer.z_2) this.b, (Player.Listener) obj);
    }

    @Override
    public final void onFailure(Exception exception) {
        ((BarcodeScannerFactory.ScanResultListener) this.b).onFailure(exception);
    }

    @Override
    public final void onNativeAdLoaded() {
        InputCodeContentActivity inputCodeContentActivity = (InputCodeContentActivity) this.b;
        // The container is made visible before the ad is shown into it. The show call uses the
        // factory's native ad config, the placement name "N_CreatePage" and a new EmptyAdListener.
        inputCodeContentActivity.adContainer.setVisibility(View.VISIBLE);
        inputCodeContentActivity.bannerAd.show(inputCodeContentActivity.adContainer, AdFactory.getInstance().getNativeAdConfig(), "N_CreatePage", new EmptyAdListener());
    }

    @Override
    public final void onClick(View view) {
        Object target = this.b;
        // Mode 7 asks to clear browser history, mode 11 toggles select-all on favourites, and
        // every other mode handles the delete-all click on the QR code list.
        switch (this.a) {
            case 7:
                {
                    WebBrowserHistoryActivity webBrowserHistoryActivity = (WebBrowserHistoryActivity) target;
                    WebBrowserHistoryAdapter adRecyclerAdapter = webBrowserHistoryActivity.adapter;
                    // The confirmation dialog appears only when the adapter exists and holds at
                    // least one item, so a click on an empty history does nothing.
                    if (adRecyclerAdapter != null && adRecyclerAdapter.getItemCount() > 0) {
                        WebBrowserHistoryActivity.ClearHistoryDialogFragment dialogFragment = new WebBrowserHistoryActivity.ClearHistoryDialogFragment();
                        dialogFragment.setArguments(MessageDialogBase.newArguments(webBrowserHistoryActivity.getString(R.string.clear_history_title),
                                webBrowserHistoryActivity.getString(R.string.clear_history_message), webBrowserHistoryActivity.getString(R.string.add_favorite_cancel),
                                webBrowserHistoryActivity.getString(R.string.clear_history_confirm)));
                        dialogFragment.show(webBrowserHistoryActivity, "ClearHistoryConfirmDialogFragment");
                    }
                    return;
                }
            case 11:
                {
                    FavoritesActivity favoritesActivity = (FavoritesActivity) target;
                    // Acts as a toggle: when every item is already selected the selection is
                    // cleared, otherwise all items are selected.
                    if (favoritesActivity.adapter.isAllSelected()) {
                        favoritesActivity.adapter.clearSelectedItems();
                    } else {
                        favoritesActivity.adapter.selectAllItems();
                    }
                    return;
                }
            default:
                {
                    QrCodeListActivity qrCodeListActivity = (QrCodeListActivity) target;
                    // The analytics event is logged before any check, so it fires even when no
                    // dialog follows.
                    Analytics.getInstance().trackEvent("CLK_HistoryAllDelete", null);
                    // Tab 1 is handled as scan history, and any other tab value is handled as
                    // favourites.
                    if (qrCodeListActivity.currentTab == 1) {
                        ScanHistoryFragment scanHistoryFragment = qrCodeListActivity.scanHistoryFragment;
                        HistoryAdapter historyAdapter = scanHistoryFragment.adapter;
                        if (historyAdapter != null) {
                            ArrayList items;
                            int size;
                            // The count is zero when the adapter has no cursor, even if its item
                            // list is not empty. Only a positive count opens the dialog.
                            if (historyAdapter.cursor != null && !(items = historyAdapter.items).isEmpty()) {
                                size = items.size();
                            } else {
                                size = 0;
                            }
                            if (size > 0) {
                                // Shown under the tag "ClearFavoritesConfirmDialogFragment", which
                                // is the same tag the favourites branch uses.
                                new ScanHistoryFragment.ClearHistoryDialog().show(scanHistoryFragment, "ClearFavoritesConfirmDialogFragment");
                            }
                        }
                    } else {
                        FavoritesFragment favoritesFragment = qrCodeListActivity.favoriteFragment;
                        ScanHistoryAdapter favoriteAdapter = favoritesFragment.adapter;
                        // Same rule as the history branch: a missing adapter or zero items means
                        // no dialog.
                        if (favoriteAdapter != null && favoriteAdapter.getItemCount() > 0) {
                            new FavoritesFragment.ClearFavoritesDialog().show(favoritesFragment, "ClearFavoritesConfirmDialogFragment");
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        // Called for each listener with the event's flags. It forwards both, together with the
        // bound player, to SimpleBasePlayer.L.
        SimpleBasePlayer.L((SimpleBasePlayer) this.b, (Player.Listener) obj, flagSet);
    }
}
