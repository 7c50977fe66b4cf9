/*
 * Feeds a URL suggestion list that mixes native ad slots, placed by NativeAdAdapter, with data
 * rows in a fixed order: an optional clipboard item row, an optional clipboard URL row, then one
 * row per history cursor entry. Counts, view types, ids and cursor indexes all derive from the
 * same two header flags, so hasClipboardItem and hasClipboardUrl must give the same answers
 * throughout a layout pass. Taps in each holder go to the listener, which is cast to
 * SearchEngineSelectListener to open a URL, fill the edit box or pass a history row id to the
 * presenter.
 */
package app.ui;

import android.view.LayoutInflater;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity.SearchEngineSelectListener;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import dravovex.NativeAdLayout;
import dravovex.NativeAdLayouts;
import app.ads.adapter.NativeAdAdapter;
import app.lifecycle2.Logger2;
import app.media3.FavIconLoader;
import app.ratedialog.ActionClickListener;
import app.util.DensityUtils;
import app.util.SystemUtils;
import com.sollevik.feature.browser.ui.presenter.WebBrowserEditUrlPresenter;
import downloadmodel.StringPair;
import app.history.db.HistoryCursor;
import one.browser.video.downloader.web.navigation.R;

public final class UrlListAdapter extends NativeAdAdapter implements ThinkRecyclerView.EmptyChecker {
    public static final Logger2 LOG = Logger2.create(UrlListAdapter.class);
    /**
     * Final after construction, so the item row exists for the adapter's whole life or never; a
     * null pair means no item row.
     */
    public final StringPair clipboardItem;
    /**
     * Null and "" both mean no clipboard URL row; change it through setClipboardUrl so the list is
     * refreshed.
     */
    public String clipboardUrl;
    /**
     * A null cursor counts as zero history rows, so no history row is created, bound or given an
     * id while it is null.
     */
    public HistoryCursor cursor;
    /**
     * Only read by isEmpty2: while true, isEmpty2 returns false whatever the row counts are.
     */
    public boolean loading;
    public final OnUrlClickListener listener;

    public static final class AdViewHolder extends NativeAdViewHolder {
        @Override // ads.adapter.NativeAdAdapter.NativeAdViewHolder
        public NativeAdLayout createAdRenderer() {
            return NativeAdLayouts.nativeAdLayout6();
        }

        public AdViewHolder(View view) {
            super(view);
        }
    }

    public interface OnUrlClickListener {
    }

    public UrlListAdapter(OnUrlClickListener onUrlClickListener, StringPair stringPair) {
        // The first argument is 1 when a clipboard item row exists and 0 otherwise; the other two
        // values are passed as given.
        showAds(stringPair != null ? 1 : 0, 8, "N_EditUrlListInside");
        this.clipboardItem = stringPair;
        this.listener = onUrlClickListener;
        // Stable ids come from getDataItemId: the cursor's row id for history rows and -1 for
        // header rows.
        setHasStableIds(true);
    }


    @Override // ads.adapter.NativeAdAdapter
    @NonNull
    public DataViewHolder createDataViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        // Types 2 and 3 inflate the same history layout and differ only in holder class, and so in
        // click handling; any type other than 1, 2 or 3 throws.
        if (viewType == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_browser_input_with_options, viewGroup, false);
            return new ItemViewHolder(view);
        }
        if (viewType == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_browser_history, viewGroup, false);
            return new ClipboardViewHolder(view);
        }
        if (viewType != 3) {
            throw new IllegalArgumentException(app.compat.Template.concat(viewType, "Unknown view type: "));
        }
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_browser_history, viewGroup, false);
        return new HistoryViewHolder(view);
    }

    @Override // ads.adapter.NativeAdAdapter
    public NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_native_ad_container, parent, false);
        final AdViewHolder adViewHolder = new AdViewHolder(inflate);
        // Pads the ad container by 10dp on every side and passes margins in the pattern 20dp, 0,
        // 20dp, 0.
        int dimensionPixelSize = DensityUtils.dpToPx(10.0f);
        adViewHolder.adContainer.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        int dpToPx = DensityUtils.dpToPx(20.0f);
        int dpToPx2 = DensityUtils.dpToPx(0.0f);
        SystemUtils.setMargins2(adViewHolder.adContainer, dpToPx, dpToPx2, dpToPx, dpToPx2);
        return adViewHolder;
    }

    @Override // ads.adapter.NativeAdAdapter
    public int getDataItemCount() {
        // Example: a clipboard item, a clipboard URL and a cursor of 4 rows give 1 + 1 + 4 = 6
        // data rows.
        return (hasClipboardUrl() ? 1 : 0) + (hasClipboardItem() ? 1 : 0) + (this.cursor != null ? this.cursor.getCount() : 0);
    }

    @Override // ads.adapter.NativeAdAdapter
    public long getDataItemId(int dataPosition) {
        // Header rows are not cursor rows, so they report -1; with both headers present, positions
        // 0 and 1 both get -1.
        if (hasClipboardItem() && hasClipboardUrl() && (dataPosition == 0 || dataPosition == 1)) {
            return -1L;
        }
        if ((hasClipboardItem() || hasClipboardUrl()) && dataPosition == 0) {
            return -1L;
        }
        // Every other position maps to a cursor row; this moves the cursor's current row, so any
        // later read must move it again first.
        this.cursor.moveToPosition(toCursorPosition(dataPosition));
        return this.cursor.getId();
    }

    @Override // ads.adapter.NativeAdAdapter
    public int getDataItemViewType(int dataPosition) {
        boolean hasClipboardItem = hasClipboardItem();
        boolean hasClipboardUrl = hasClipboardUrl();
        // Example: with only the clipboard URL present, position 0 is type 2 and positions 1
        // onward are type 3.
        if (hasClipboardItem && !hasClipboardUrl) {
            return dataPosition == 0 ? 1 : 3;
        }
        if (!hasClipboardItem && hasClipboardUrl) {
            return dataPosition == 0 ? 2 : 3;
        }
        if (hasClipboardItem) {
            // With both headers present, position 0 is the item row (1), position 1 the clipboard
            // URL row (2), and the rest are history rows (3).
            return dataPosition == 0 ? 1 : dataPosition == 1 ? 2 : 3;
        }
        return 3;
    }

    @Override // ThinkRecyclerView.EmptyChecker
    public boolean isEmpty2() {
        // The clipboard item row is not counted, so a list holding only that row still reports
        // empty when not loading.
        return !this.loading && (this.cursor != null ? this.cursor.getCount() : 0) <= 0 && !hasClipboardUrl();
    }

    @Override // ads.adapter.NativeAdAdapter
    public void bindDataItem(@NonNull RecyclerView.ViewHolder viewHolder, int dataPosition) {
        LOG.debug("dataPosition = " + dataPosition);
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            View view = itemViewHolder.itemView;
            RoundedImageView roundedImageView = itemViewHolder.icon;
            ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Type 1 rows are bound at 72dp high; without a clipboard item the row is collapsed to
            // zero size and hidden instead of removed. The pair's first value becomes the title
            // and its second the URL, which also drives the favicon lookup.
            if (hasClipboardItem()) {
                marginLayoutParams.height = DensityUtils.dpToPx(72.0f);
                marginLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemViewHolder.itemView.setLayoutParams(marginLayoutParams);
                itemViewHolder.itemView.setVisibility(View.VISIBLE);
                itemViewHolder.url.setText(this.clipboardItem.second);
                itemViewHolder.title.setText(this.clipboardItem.first);
                FavIconLoader.loadDefault(roundedImageView.getContext(), roundedImageView, this.clipboardItem.second);
                return;
            }
            marginLayoutParams.height = 0;
            marginLayoutParams.width = 0;
            itemViewHolder.itemView.setLayoutParams(marginLayoutParams);
            itemViewHolder.itemView.setVisibility(View.GONE);
            return;
        }
        if (viewHolder instanceof ClipboardViewHolder) {
            ClipboardViewHolder clipboardViewHolder = (ClipboardViewHolder) viewHolder;
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (RecyclerView.LayoutParams) clipboardViewHolder.itemView.getLayoutParams();
            // Follows the same collapse-to-zero rule as the item row, keyed on the clipboard URL
            // instead.
            if (!hasClipboardUrl()) {
                marginLayoutParams2.height = 0;
                marginLayoutParams2.width = 0;
                clipboardViewHolder.itemView.setLayoutParams(marginLayoutParams2);
                clipboardViewHolder.itemView.setVisibility(View.GONE);
                return;
            }
            marginLayoutParams2.height = DensityUtils.dpToPx(72.0f);
            marginLayoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            clipboardViewHolder.itemView.setLayoutParams(marginLayoutParams2);
            clipboardViewHolder.itemView.setVisibility(View.VISIBLE);
            clipboardViewHolder.url.setText(this.clipboardUrl);
            clipboardViewHolder.title.setText(R.string.title_url_from_clipboard);
            clipboardViewHolder.icon.setImageResource(R.drawable.ic_vector_clipboard);
            return;
        }
        if (viewHolder instanceof HistoryViewHolder) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
            // Header rows are subtracted before the cursor moves, and the title is read from the
            // cursor's underlying column at titleIndex.
            this.cursor.moveToPosition(toCursorPosition(dataPosition));
            historyViewHolder.url.setText(this.cursor.getUrl());
            historyViewHolder.title.setText(this.cursor.cursor.getString(this.cursor.titleIndex));
            RoundedImageView roundedImageView2 = historyViewHolder.icon;
            FavIconLoader.loadDefault(roundedImageView2.getContext(), roundedImageView2, this.cursor.getUrl());
            return;
        }
        throw new IllegalArgumentException("Unknown view holder: " + viewHolder);
    }

    /**
     * Subtracts one per header row to turn a data position into a cursor index. Example: with both
     * headers present, data position 5 is cursor row 3, while positions 0 and 1 give -1 and -2,
     * which the click handlers reject.
     */
    public final int toCursorPosition(int dataPosition) {
        return dataPosition - (hasClipboardUrl() ? 1 : 0) - (hasClipboardItem() ? 1 : 0);
    }

    public final boolean hasClipboardItem() {
        return this.clipboardItem != null;
    }

    public final boolean hasClipboardUrl() {
        return !TextUtils.isEmpty(this.clipboardUrl);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setClipboardUrl(String str) {
        // Null and "" are treated as the same empty value, so switching between them causes no
        // refresh.
        if (TextUtils.isEmpty(this.clipboardUrl) && TextUtils.isEmpty(str)) {
            return;
        }
        String str2 = this.clipboardUrl;
        // Otherwise the field is replaced and the list refreshed only when the value changes: "a"
        // to null refreshes, null to "a" refreshes, "a" to "a" does not.
        if (str2 == null || !str2.equals(str)) {
            this.clipboardUrl = str;
            notifyDataSetChanged();
        }
    }

    public final class ClipboardViewHolder extends DataViewHolder implements View.OnClickListener {
        public final RoundedImageView icon;
        public final TextView title;
        public final TextView url;

        public ClipboardViewHolder(View view) {
            super(view);
            this.icon = (RoundedImageView) view.findViewById(R.id.iv_fav_icon);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.url = (TextView) view.findViewById(R.id.tv_url);
            // INVISIBLE hides the delete button but keeps its space in the shared history layout.
            view.findViewById(R.id.btn_delete).setVisibility(View.INVISIBLE);
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            OnUrlClickListener onUrlClickListener = UrlListAdapter.this.listener;
            if (onUrlClickListener != null) {
                ((SearchEngineSelectListener) onUrlClickListener).onUrlSelected(UrlListAdapter.this.clipboardUrl);
            }
        }
    }

    public final class HistoryViewHolder extends DataViewHolder implements View.OnClickListener {
        public final View deleteButton;
        public final RoundedImageView icon;
        public final TextView title;
        public final TextView url;

        public HistoryViewHolder(View view) {
            super(view);
            this.icon = (RoundedImageView) view.findViewById(R.id.iv_fav_icon);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.url = (TextView) view.findViewById(R.id.tv_url);
            ImageView imageView = (ImageView) view.findViewById(R.id.btn_fill);
            this.deleteButton = view.findViewById(R.id.btn_delete);
            // One handler serves the row, the fill button and the delete button, and onClick tells
            // them apart by view id.
            this.deleteButton.setOnClickListener(this);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            OnUrlClickListener onUrlClickListener = UrlListAdapter.this.listener;
            // A missing listener or a negative data position ends the tap before any cursor
            // access.
            if (onUrlClickListener == null || getDataPosition() < 0) {
                return;
            }
            int id = view.getId();
            if (id == R.id.btn_fill) {
                int dataPosition = getDataPosition();
                OnUrlClickListener onUrlClickListener2 = UrlListAdapter.this.listener;
                if (onUrlClickListener2 == null) {
                    return;
                }
                int cursorPosition = UrlListAdapter.this.toCursorPosition(dataPosition);
                // Each branch checks that the cursor index lies in [0, count), with a null cursor
                // counted as 0 rows, so an index that no longer fits the current cursor is
                // ignored.
                if (cursorPosition < 0 || cursorPosition >= (UrlListAdapter.this.cursor != null ? UrlListAdapter.this.cursor.getCount() : 0)) {
                    return;
                }
                UrlListAdapter.this.cursor.moveToPosition(cursorPosition);
                String url = UrlListAdapter.this.cursor.getUrl();
                // The fill button copies the entry's URL into the edit box, focuses it and selects
                // all of its text, without opening the URL.
                EditText editText = ((SearchEngineSelectListener) onUrlClickListener2).owner.urlEditText;
                editText.setText(url);
                editText.requestFocus();
                editText.selectAll();
                return;
            }
            if (id == R.id.btn_delete) {
                int dataPosition2 = getDataPosition();
                OnUrlClickListener onUrlClickListener3 = UrlListAdapter.this.listener;
                if (onUrlClickListener3 == null) {
                    return;
                }
                int cursorPosition2 = UrlListAdapter.this.toCursorPosition(dataPosition2);
                if (cursorPosition2 < 0 || cursorPosition2 >= (UrlListAdapter.this.cursor != null ? UrlListAdapter.this.cursor.getCount() : 0)) {
                    return;
                }
                UrlListAdapter.this.cursor.moveToPosition(cursorPosition2);
                ((WebBrowserEditUrlPresenter) ((SearchEngineSelectListener) onUrlClickListener3).owner.presenterHolder.getPresenter()).setProgress(UrlListAdapter.this.cursor.getId());
                return;
            }
            // A plain row tap acts only when its data position is below the current data count.
            if (getDataPosition() < UrlListAdapter.this.getDataItemCount()) {
                int dataPosition3 = getDataPosition();
                OnUrlClickListener onUrlClickListener4 = UrlListAdapter.this.listener;
                if (onUrlClickListener4 == null) {
                    return;
                }
                // A tap on data position 0 while a clipboard URL is set selects the clipboard URL;
                // any other in-range position selects the history entry's URL.
                if (UrlListAdapter.this.hasClipboardUrl() && dataPosition3 == 0) {
                    ((SearchEngineSelectListener) onUrlClickListener4).onUrlSelected(UrlListAdapter.this.clipboardUrl);
                    return;
                }
                int cursorPosition3 = UrlListAdapter.this.toCursorPosition(dataPosition3);
                if (cursorPosition3 < 0 || cursorPosition3 >= (UrlListAdapter.this.cursor != null ? UrlListAdapter.this.cursor.getCount() : 0)) {
                    return;
                }
                UrlListAdapter.this.cursor.moveToPosition(cursorPosition3);
                ((SearchEngineSelectListener) onUrlClickListener4).onUrlSelected(UrlListAdapter.this.cursor.getUrl());
            }
        }
    }

    public final class ItemViewHolder extends DataViewHolder implements View.OnClickListener {
        public final UrlListAdapter adapter = UrlListAdapter.this;
        public final RoundedImageView icon;
        public final TextView title;
        public final TextView url;

        public ItemViewHolder(View view) {
            super(view);
            this.icon = (RoundedImageView) view.findViewById(R.id.iv_fav_icon);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.url = (TextView) view.findViewById(R.id.tv_url);
            final ImageView imageView = (ImageView) view.findViewById(R.id.btn_share);
            final ImageView imageView2 = (ImageView) view.findViewById(R.id.btn_copy);
            ImageView imageView3 = (ImageView) view.findViewById(R.id.btn_update);
            // The share, copy and update buttons each get their own listener, built from this
            // holder and the value passed with it.
            imageView.setOnClickListener(new ActionClickListener(this,1));
            imageView2.setOnClickListener(new VaultFileClickListener(this,0));
            imageView3.setOnClickListener(new WebActionClickListener(this,0));
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            OnUrlClickListener onUrlClickListener = UrlListAdapter.this.listener;
            // A tap on the row opens the item's second value, its URL, and does nothing when the
            // listener or the item is missing.
            if (onUrlClickListener == null || UrlListAdapter.this.clipboardItem == null) {
                return;
            }
            ((SearchEngineSelectListener) onUrlClickListener).onUrlSelected(UrlListAdapter.this.clipboardItem.second);
        }
    }
}
