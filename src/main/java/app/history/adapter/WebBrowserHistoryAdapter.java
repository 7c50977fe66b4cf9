/*
 * RecyclerView adapter listing browsing-history rows from a HistoryCursor, with native ad rows
 * handled by its NativeAdAdapter base. Row ids and bindings all come from one shared cursor, which
 * is moved to the requested position before each read. Every read therefore depends on the latest
 * moveToPosition. A row's delete button sends the entry id to the activity's presenter. A tap
 * elsewhere on the row returns the row's URL as the activity result and finishes the activity.
 */
package app.history.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sollevik.feature.history.ui.activity.WebBrowserHistoryActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import app.analytics.EventTracker;
import app.database2.CursorWrapper;
import app.history.db.HistoryCursor;
import app.media3.FavIconLoader;
import app.util.DensityUtils;
import app.util.SystemUtils;
import dravovex.NativeAdLayout;
import dravovex.NativeAdLayouts;
import app.ads.adapter.NativeAdAdapter;

import one.browser.video.downloader.web.navigation.R;

public final class WebBrowserHistoryAdapter extends NativeAdAdapter implements ThinkRecyclerView.EmptyAware {
    public final HistoryCallback callback;
    public final WebBrowserHistoryActivity activity;
    /**
     * Null until a cursor is assigned, and the data count reads 0 while it is null.
     */
    public HistoryCursor cursor;
    /**
     * While true, isEmpty reports false so the empty view is not shown mid-load.
     */
    public boolean loading;
    /**
     * Read on each bind, so a change shows only on rows bound afterwards.
     */
    public boolean showDeleteButtons = true;

    public WebBrowserHistoryAdapter(WebBrowserHistoryActivity activity,
            WebBrowserHistoryActivity.HistoryListener callback) {
        showAds(0, 8, "N_HistoryListInside");
        this.activity = activity;
        this.callback = callback;
        // Stable ids come from cursor row ids through getDataItemId, so each row's id must be
        // unique within the cursor.
        setHasStableIds(true);
    }

    @Override
    public final boolean isEmpty() {
        // Example: loading true with zero items is not empty. Once loading is false with zero
        // items, the list reports empty.
        return !loading && getItemCount() <= 0;
    }

    @Override
    public final int getDataItemCount() {
        CursorWrapper cursor = this.cursor;
        if (cursor == null) {
            return 0;
        }
        return cursor.getCount();
    }

    @Override
    public final long getDataItemId(int position) {
        // Moves the shared cursor as a side effect, so any later read must reposition it first.
        // This also requires the cursor to be non-null.
        this.cursor.moveToPosition(position);
        return this.cursor.getId();
    }

    @Override
    public final int getDataItemViewType(int position) {
        // Every data row uses view type 1, the only type createDataViewHolder accepts.
        return 1;
    }

    @Override
    @NonNull
    public final DataViewHolder createDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_browser_history, parent, false);
            return new HistoryViewHolder(view);
        }
        // Any other type means a mismatch with getDataItemViewType.
        throw new IllegalArgumentException(
                "Unknown view type: " + viewType);
    }

    @Override
    public final void bindDataItem(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HistoryViewHolder) {
            HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
            // Repositioning is needed because id lookups and other binds may have left the cursor
            // on another row.
            cursor.moveToPosition(position);
            HistoryCursor cursor = this.cursor;
            View deleteButton = holder.deleteButton;
            holder.urlView.setText(cursor.getUrl());
            TextView textView = holder.titleView;
            HistoryCursor historyCursor = this.cursor;
            // The title is read directly from the wrapped cursor at titleIndex rather than through
            // a getter.
            textView.setText(historyCursor.cursor.getString(historyCursor.titleIndex));
            if (this.showDeleteButtons) {
                // GONE also removes the button's space
                // from the row.
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
            RoundedImageView roundedImageView = holder.favIcon;
            FavIconLoader.loadDefault(this.activity, roundedImageView, this.cursor.getUrl());
        }
    }

    @Override
    public final NativeAdAdapter.NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_native_ad_container, parent, false);
        NativeAdAdapter.NativeAdViewHolder viewHolder = new NativeAdViewHolder(view);
        // Ad rows get 10dp padding on every side and 20dp left and right margins. The top and
        // bottom margins are 0, since dpToPx(0) is 0.
        int padding = DensityUtils.dpToPx(10.0f);
        viewHolder.adContainer.setPadding(padding, padding, padding, padding);
        int margin = DensityUtils.dpToPx(20.0f);
        int dp = DensityUtils.dpToPx(0.0f);
        SystemUtils.setMargins2(viewHolder.adContainer, margin, dp, margin, dp);
        return viewHolder;
    }

    public interface HistoryCallback {
    }

    /**
     * The whole row and its delete button share this listener, and onClick tells them apart by the
     * clicked view.
     */
    public final class HistoryViewHolder extends DataViewHolder implements View.OnClickListener {
        public final RoundedImageView favIcon;
        public final TextView titleView;
        public final TextView urlView;
        public final View deleteButton;

        public HistoryViewHolder(View view) {
            super(view);
            this.favIcon = (RoundedImageView) view.findViewById(R.id.iv_fav_icon);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.urlView = (TextView) view.findViewById(R.id.tv_url);
            this.deleteButton = view.findViewById(R.id.btn_delete);
            this.deleteButton.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        // The delete button removes the entry; a click anywhere else returns its URL to the caller.
        @Override
        public final void onClick(View v) {
            long id;
            WebBrowserHistoryAdapter adapter = WebBrowserHistoryAdapter.this;
            HistoryCallback callback = adapter.callback;
            // If a delete click fails its position or callback checks, control falls to the open
            // path. Its checks are identical and also fail, so nothing happens.
            if (v == deleteButton) {
                int position = getDataPosition();
                if (position >= 0 && position < adapter.getItemCount() && callback != null) {
                    adapter.cursor.moveToPosition(position);
                    id = adapter.cursor.getId();
                    WebBrowserHistoryActivity.HistoryListener listener =
                            (WebBrowserHistoryActivity.HistoryListener) callback;
                    EventTracker.getInstance().trackEvent("click_delete_one_history", null);
                    // The presenter receives the entry's database id, not its list position.
                    listener.activity.presenterHolder.get().updatePosition(id);
                    return;
                }
            }
            int position = getDataPosition();
            // The position is checked before moving the cursor, so a holder that is no longer
            // bound or an out-of-range row is ignored.
            if (position < 0 || position >= adapter.getItemCount() || callback == null) {
                return;
            }
            adapter.cursor.moveToPosition(position);
            id = adapter.cursor.getId();
            String url = adapter.cursor.getUrl();
            WebBrowserHistoryActivity.HistoryListener listener =
                    (WebBrowserHistoryActivity.HistoryListener) callback;
            EventTracker.getInstance().trackEvent("open_one_history", null);
            Intent intent = new Intent();
            intent.putExtra("url", url);
            WebBrowserHistoryActivity activity = listener.activity;
            // The caller reads the page from the "url" extra after this
            // activity finishes.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Holder for ad rows, whose renderer layout is supplied by NativeAdLayouts.
     */
    public static final class NativeAdViewHolder extends NativeAdAdapter.NativeAdViewHolder {

        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public final NativeAdLayout createAdRenderer() {
            return NativeAdLayouts.nativeAdLayout6();
        }
    }
}
