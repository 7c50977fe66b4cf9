/*
 * Routes clicks for several screens through one View.OnClickListener that picks its behaviour from
 * an int kind fixed at construction. Each branch casts the stored target to the type it expects
 * and acts on it. Kinds 0 to 4 each handle one screen, and any other kind treats the target as a
 * TypeSelectAdapter.TypeViewHolder whose taps toggle a history filter type and push the new filter
 * into both history lists. A kind paired with the wrong target type throws ClassCastException only
 * when the view is clicked.
 */
package listeners;

import android.view.View;

import android.net.Uri;

import analytics.Analytics;

import app.callback.Request;
import app.callback.StringUtils;

import app.qr.history.HistoryAdapter;
import app.qr.history.ScanHistoryAdapter;
import app.favorites.TypeSelectAdapter;

import app.lifecycle2.Logger2;

import app.qrcode.HistoryFilterType;

import app.history.FavoritesFragment;
import app.history.HistoryFragment;

import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.sollevik.feature.feedback.OBFeedbackActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;


import java.util.ArrayList;

import dialogs.AlertDialog2;

import one.browser.video.downloader.web.navigation.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick: values 0 to 4 have their own case, and every other
     * value falls to the filter-type branch.
     */
    public final int kind;
    /**
     * Cast on each click to the type the chosen branch needs, so it must match the kind given to
     * the constructor.
     */
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                Logger2 logger0 = OBFeedbackActivity.logger;
                OBFeedbackActivity activity = (OBFeedbackActivity) this.target;
                // The view's tag holds the attachment's Uri; a click on a view without a tag does
                // nothing.
                Uri asset = (Uri) v.getTag();
                if (asset != null) {
                    // The Uri is removed from the activity's own selection list, then updateImages
                    // redraws from that shortened list.
                    activity.selectedImages.remove(asset);
                    activity.updateImages(activity.selectedImages);
                    return;
                } else {
                    return;
                }
            }
            case 1: {

                NetworkSpeedTestMainActivity activity = (NetworkSpeedTestMainActivity) this.target;

                // While the presenter reports a test in progress, a confirmation dialog is shown
                // instead of closing the screen. The string passed to showSafely is the dialog's
                // fragment tag.
                if (activity.presenterDelegate.getPresenter().isTestRunning()) {
                    new NetworkSpeedTestMainActivity.ExitConfirmDialog().showSafely(activity, "ConfirmExitSpeedTestDialogFragment");
                } else {
                    activity.finish();
                }
                break;
            }
            case 2:
                ((AlertDialog2) this.target).cancel();
                return;
            case 3: {
                Logger2 logger1 = PreviewCodeActivity.LOG9;
                ((PreviewCodeActivity) this.target).finish();
                break;
            }
            case 4: {
                Logger2 logger2 = ScanResultProductActivity.LOG;
                ScanResultProductActivity activity3 = (ScanResultProductActivity) this.target;

                // The analytics event is sent before the URL is chosen, so it is logged on every
                // tap whichever URL is opened.
                StringUtils.sendEvent("source", "Ebay", Analytics.getInstance(), "click_shop_search");

                // Prefer the product's own link, else fall back to an eBay search
                String url;
                // With no product info, the search URL is built from the encoded keyword. For
                // example, the keyword "red shoes" becomes "red%20shoes" appended to the search
                // path.
                if (activity3.productInfo == null) {
                    StringBuilder sb = new StringBuilder("https://www.ebay.com/sch/");
                    String query0 = Uri.encode(activity3.searchKeyword);
                    sb.append(query0);

                    url = sb.toString();
                } else {
                    url = activity3.productInfo.ebayNewUrl;
                    // A product without its own link falls back to the same keyword search as the
                    // branch above.
                    if (url == null) {
                        StringBuilder sb = new StringBuilder("https://www.ebay.com/sch/");
                        String query1 = Uri.encode(activity3.searchKeyword);
                        sb.append(query1);

                        url = sb.toString();
                    }
                }

                activity3.openUrl(url);
                return;
            }
            default: {
                TypeSelectAdapter.TypeViewHolder holder = (TypeSelectAdapter.TypeViewHolder) this.target;

                // A negative position means the holder is no longer bound to an adapter item, for
                // example during a removal animation, so the tap is ignored.
                if (holder.getBindingAdapterPosition() < 0) {
                    return;
                } else {
                    // Toggle the tapped type and re-apply the filter on both lists
                    int position = holder.getBindingAdapterPosition();
                    TypeSelectAdapter adapter = (TypeSelectAdapter) holder.getBindingAdapter();
                    // Recorded here so that notifyItemChanged at the end redraws the tapped row.
                    adapter.selectedPosition = position;
                    HistoryFilterType type = adapter.types.get(position);
                    ArrayList selected = adapter.selected;
                    // Because contains is checked first, a type is never added twice. If the
                    // tapped type is X, a selection [X] becomes [] and a second tap restores [X].
                    if (selected.contains(type)) {
                        selected.remove(type);
                    } else {
                        selected.add(type);
                    }
                    TypeSelectAdapter.TypeSelectionListener listener = adapter.listener;
                    if (listener != null) {
                        // The listener must be a Request whose target is a
                        // HistoryFragment; any other listener fails this cast.
                        HistoryFragment fragment = (HistoryFragment) ((Request) listener).target;
                        ArrayList filterTypes = fragment.historyItems;
                        // The fragment's list is cleared and refilled with the current selection,
                        // so it always mirrors the selection after the toggle.
                        filterTypes.clear();
                        filterTypes.addAll(selected);
                        HistoryAdapter historyAdapter = fragment.scanHistoryFragment.adapter;
                        // Either list adapter may not exist yet; filtering is then skipped, but
                        // the stored filter list is still updated.
                        if (historyAdapter != null) {
                            historyAdapter.applyFilters(filterTypes, true, true);
                        }
                        FavoritesFragment favorites = fragment.favoriteHistoryFragment;
                        ArrayList favoriteTypes = favorites.items;
                        favoriteTypes.clear();
                        // This copies from the history filter list that was just filled, so both
                        // lists receive the same types.
                        favoriteTypes.addAll(filterTypes);
                        ScanHistoryAdapter favoriteAdapter = favorites.adapter;
                        if (favoriteAdapter != null) {
                            favoriteAdapter.filterItems(filterTypes, true, true);
                        }
                        HistoryFragment.log.debug("filter filtered item list =" + filterTypes);
                        // An empty selection shows the empty filter icon. refresh() is needed
                        // because only the icon field is changed.
                        if (filterTypes.isEmpty()) {
                            fragment.filterItem.icon = new TitleBar.IconRes(R.drawable.ic_filter_empty);
                        } else {
                            fragment.filterItem.icon = new TitleBar.IconRes(R.drawable.ic_filter_active);
                        }
                        fragment.titleBar2.refresh();
                    }
                    // Runs even when no listener is set, so the row's look still follows the
                    // toggle.
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    return;
                }
            }
        }
    }

    /**
     * The arguments are in the order (target, kind), the reverse of the field order.
     */
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
