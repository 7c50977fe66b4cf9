/*
 * Feeds the URL-editing screen's suggestion list: an optional row for the current page, an
 * optional row for a typed custom URL, then history rows read from a cursor, with native-ad rows
 * created through createAdViewHolder. Content positions map to cursor rows through toDataPosition,
 * which subtracts whichever header rows exist, and getContentViewType picks type 1, 2 or 3 for
 * current, custom and history holders. Every click goes to the listener cast to
 * SearchEngineSelectListener. That listener receives a selected URL, has its edit box filled, or
 * has its presenter called with a history id. setCustomUrl refreshes the whole list when the typed
 * text changes.
 */
package app.download.ui;

import app.compat.AdFactory;
import downloadmodel.StringPair;
import dravovex.NativeAdLayout;
import app.ads.adapter.AdRecyclerAdapter;
import app.compat.LinkOpener;
import app.database2.CursorWrapper;
import app.db2.UrlRecord;
import app.dialog.click.ActionClickListener;
import contract.UrlEditContract;
import app.file2.AppUtils;
import app.util.DensityUtils;
import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;
import app.media2.FavIconLoader;
import app.ui.ClickDispatcher;
import app.ui.ClickDispatcher2;
import app.ui.UrlListAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity.SearchEngineSelectListener;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import one.browser.video.downloader.web.navigation.R;

public final class EditUrlListAdapter extends AdRecyclerAdapter implements ThinkRecyclerView.EmptyChecker
{
    public static final Logger2 LOGGER = Logger2.forClass(EditUrlListAdapter.class);
    /**
     * Title in first and URL in second; null means no current-page row. The field is final, so
     * whether that row exists is fixed for the adapter's life.
     */
    public final StringPair currentItem;
    /**
     * Null or empty means no custom row; change it through setCustomUrl so the list is notified.
     */
    public String customUrl;
    /**
     * History source. Counts treat null as zero rows, but getContentItemId and bindContent move it
     * directly, so history positions must only be bound while it is set.
     */
    public UrlRecord cursor;
    /**
     * While true, isEmpty2 reports not empty whatever the cursor holds.
     */
    public boolean loading;
    /**
     * Every click path casts this to SearchEngineSelectListener, so another implementation would
     * throw ClassCastException.
     */
    public final UrlListAdapter.OnUrlClickListener listener;

    /**
     * Row for currentItem. Tapping the row selects its URL, while the copy, edit and favorite
     * buttons get handlers built from this holder with the codes 9, 7 and 12.
     */
    public final class CurrentUrlViewHolder extends ContentViewHolder implements View.OnClickListener
    {
        public final RoundedImageView iconView;
        public final TextView titleView;
        public final TextView urlView;
        public final EditUrlListAdapter adapter = EditUrlListAdapter.this;

        public CurrentUrlViewHolder(View itemView)
        {
            super(itemView);
            this.iconView = (RoundedImageView)itemView.findViewById(R.id.iv_fav_icon);
            this.titleView = (TextView)itemView.findViewById(R.id.tv_title);
            this.urlView = (TextView)itemView.findViewById(R.id.url_view);
            ImageView copyButton = (ImageView)itemView.findViewById(R.id.copy_button);
            ImageView editButton = (ImageView)itemView.findViewById(R.id.edit_button);
            ImageView favoriteButton = (ImageView)itemView.findViewById(R.id.favorite_button);
            copyButton.setOnClickListener(new ClickDispatcher(this, 9));
            editButton.setOnClickListener(new ClickDispatcher2(this, 7));
            favoriteButton.setOnClickListener(new ActionClickListener(this, 12));
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view)
        {
            // Nothing happens when the listener or currentItem is null.
            UrlListAdapter.OnUrlClickListener listener = EditUrlListAdapter.this.listener;
            if (listener != null)
            {
                StringPair item = EditUrlListAdapter.this.currentItem;
                if (item != null)
                {
                    String url = item.second;
                    ((SearchEngineSelectListener)listener).onUrlSelected(url);
                }
            }
        }
    }

    /**
     * Row for customUrl; tapping it passes the text to onUrlSelected as it stands.
     */
    public final class CustomUrlViewHolder extends ContentViewHolder implements View.OnClickListener
    {
        public final RoundedImageView iconView;
        public final TextView titleView;
        public final TextView urlView;

        public CustomUrlViewHolder(View itemView)
        {
            super(itemView);
            this.iconView = (RoundedImageView)itemView.findViewById(R.id.iv_fav_icon);
            this.titleView = (TextView)itemView.findViewById(R.id.tv_title);
            this.urlView = (TextView)itemView.findViewById(R.id.url_view);
            // The layout is shared with history rows, and 4 is View.INVISIBLE, so the delete
            // button is hidden but still occupies its space in the layout.
            itemView.findViewById(R.id.delete_button).setVisibility(4);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view)
        {
            EditUrlListAdapter adapter = EditUrlListAdapter.this;
            UrlListAdapter.OnUrlClickListener listener = adapter.listener;
            if (listener != null)
            {
                ((SearchEngineSelectListener)listener).onUrlSelected(adapter.customUrl);
            }
        }
    }

    /**
     * Native-ad holder whose ad layout spec comes from AdFactory.createAdSpec.
     */
    public static final class EmptyViewHolder extends NativeAdViewHolder
    {
        public EmptyViewHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        public final NativeAdLayout createAdConfig()
        {
            return AdFactory.createAdSpec();
        }
    }

    /**
     * History row; one onClick serves the row, the fill button and the delete button, told apart
     * by view id.
     */
    public final class HistoryUrlViewHolder extends ContentViewHolder implements View.OnClickListener
    {
        public final RoundedImageView iconView;
        public final TextView titleView;
        public final View deleteView;
        public final TextView urlView;

        public HistoryUrlViewHolder(View itemView)
        {
            super(itemView);
            this.iconView = (RoundedImageView)itemView.findViewById(R.id.iv_fav_icon);
            this.titleView = (TextView)itemView.findViewById(R.id.tv_title);
            this.urlView = (TextView)itemView.findViewById(R.id.url_view);
            ImageView fillButton = (ImageView)itemView.findViewById(R.id.fill_button);
            View deleteButton = itemView.findViewById(R.id.delete_button);
            this.deleteView = deleteButton;
            deleteButton.setOnClickListener(this);
            // Only history rows show the fill button.
            fillButton.setVisibility(View.VISIBLE);
            fillButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        /**
         * Each branch re-checks the listener, turns the holder's index into a cursor position and
         * compares it with the cursor count before moving. A row bound to a shrunken or null
         * cursor therefore does nothing.
         */
        @Override
        public final void onClick(View view)
        {
            EditUrlListAdapter adapter = EditUrlListAdapter.this;
            if (adapter.listener != null)
            {
                int dataIndex = getDataIndex();
                // Negative indexes are dropped before any branch runs.
                if (dataIndex >= 0)
                {
                    int id = view.getId();
                    UrlListAdapter.OnUrlClickListener listener = adapter.listener;
                    if (id == R.id.fill_button)
                    {
                        int dataIndex2 = getDataIndex();
                        if (listener != null)
                        {
                            // Example: with both header rows present, index 2 becomes cursor
                            // position 0.
                            int dataPosition = adapter.toDataPosition(dataIndex2);
                            if (dataPosition >= 0)
                            {
                                CursorWrapper cursor = adapter.cursor;
                                if (dataPosition < (cursor == null ? 0 : cursor.getCount()))
                                {
                                    adapter.cursor.moveToPosition(dataPosition);
                                    String url = adapter.cursor.getUrl();
                                    WebBrowserEditUrlActivity activity = ((SearchEngineSelectListener)listener).activity;
                                    // Fills the edit box with the history URL, focuses it and
                                    // selects all of it; unlike a row tap, no URL is passed to
                                    // onUrlSelected.
                                    activity.urlEditText.setText(url);
                                    activity.urlEditText.requestFocus();
                                    activity.urlEditText.selectAll();
                                }
                            }
                        }
                        return;
                    }
                    // The delete button hands the row's database id to the presenter's
                    // setProgress.
                    if (id == R.id.delete_button)
                    {
                        int dataIndex2 = getDataIndex();
                        if (listener != null)
                        {
                            int dataPosition = adapter.toDataPosition(dataIndex2);
                            if (dataPosition >= 0)
                            {
                                CursorWrapper cursor = adapter.cursor;
                                // Cursor positions at or beyond the count stop here, and so does
                                // every position when the cursor is null.
                                if (dataPosition >= (cursor == null ? 0 : cursor.getCount()))
                                {
                                    return;
                                }
                                adapter.cursor.moveToPosition(dataPosition);
                                long id2 = adapter.cursor.getId();
                                UrlEditContract progressView = ((SearchEngineSelectListener)listener).activity.presenterDelegate.getPresenter();
                                progressView.setProgress(id2);
                            }
                        }
                        return;
                    }
                    // Plain row tap, handled only while the index is below getDataCount.
                    if (getDataIndex() < adapter.getDataCount())
                    {
                        int dataIndex3 = getDataIndex();
                        if (listener == null)
                        {
                            return;
                        }
                        // When a custom URL exists, index 0 stands for the custom row, so its text
                        // is selected without touching the cursor.
                        if (adapter.hasCustomUrl() && dataIndex3 == 0)
                        {
                            ((SearchEngineSelectListener)listener).onUrlSelected(adapter.customUrl);
                            return;
                        }
                        int dataPosition2 = adapter.toDataPosition(dataIndex3);
                        if (dataPosition2 < 0)
                        {
                            return;
                        }
                        CursorWrapper cursor2 = adapter.cursor;
                        if ((cursor2 == null ? 0 : cursor2.getCount()) <= dataPosition2)
                        {
                            return;
                        }
                        adapter.cursor.moveToPosition(dataPosition2);
                        String url2 = adapter.cursor.getUrl();
                        ((SearchEngineSelectListener)listener).onUrlSelected(url2);
                    }
                }
            }
        }
    }

    public interface UrlSelectListener {}

    /**
     * Passes 1 or 0 to the base class depending on whether current is null. Stable ids are turned
     * on, so getContentItemId must keep returning the same id for the same row.
     */
    public EditUrlListAdapter(SearchEngineSelectListener listener, StringPair current)
    {
        super("N_EditUrlListInside", current == null ? 0 : 1, 8);
        this.currentItem = current;
        this.listener = listener;
        setHasStableIds(true);
    }

    /**
     * Empty only when not loading, the cursor has no rows and there is no custom URL. The
     * current-page row is not counted, so with current set, cursor null and customUrl empty this
     * still returns true.
     */
    @Override
    public final boolean isEmpty2()
    {
        boolean isEmpty = false;
        if (!this.loading)
        {
            CursorWrapper cursor = this.cursor;
            int count = cursor == null ? 0 : cursor.getCount();
            if (count <= 0 && !hasCustomUrl())
            {
                isEmpty = true;
            }
        }
        return isEmpty;
    }

    @Override
    public final int getDataCount()
    {
        // Example: current item, custom URL and 5 cursor rows give 1 + 1 + 5 = 7.
        int i = (hasCurrentItem() ? 1 : 0) + (hasCustomUrl() ? 1 : 0);
        CursorWrapper cursor = this.cursor;
        return (cursor == null ? 0 : cursor.getCount()) + i;
    }

    /**
     * Header rows all get -1 and history rows get their cursor id. Example: with only a custom
     * URL, position 0 gives -1, and position 1 moves the cursor to row 0 and returns its id.
     */
    @Override
    public final long getContentItemId(int pos)
    {
        boolean hasCurrent = hasCurrentItem();
        boolean hasCustom = hasCustomUrl();
        if (hasCurrent && hasCustom)
        {
            if (pos == 0 || pos == 1)
            {
                return -1;
            }
        }
        else
        {
            if (hasCurrent && pos == 0)
            {
                return -1;
            }
            if (hasCustom && pos == 0)
            {
                return -1;
            }
        }
        this.cursor.moveToPosition(toDataPosition(pos));
        return this.cursor.getId();
    }

    /**
     * Type 1 is the current row, 2 the custom row and 3 history, and the current row, when
     * present, is at position 0. Example: with only a custom URL, position 0 gives 2 and every
     * other position gives 3.
     */
    @Override
    public final int getContentViewType(int i)
    {
        boolean hasCurrent = hasCurrentItem();
        boolean hasCustom = hasCustomUrl();
        if (hasCurrent && hasCustom)
        {
            if (i == 0)
            {
                return 1;
            }
            return i == 1 ? 2 : 3;
        }
        if (hasCurrent && !hasCustom)
        {
            return i == 0 ? 1 : 3;
        }
        // Here hasCurrent is already false, so this holds exactly when there is no custom URL
        // either, and every position is history.
        if (hasCurrent || !hasCustom)
        {
            return 3;
        }
        return i == 0 ? 2 : 3;
    }

    /**
     * Binds by holder class, not by position. i is the content position; it is logged and, for
     * history rows, turned into a cursor position.
     */
    @Override
    public final void bindContent(@NonNull RecyclerView.ViewHolder holder, int i)
    {
        String msg = LinkOpener.concat(i, "dataPosition = ");
        LOGGER.debug(msg);
        if (holder instanceof CurrentUrlViewHolder)
        {
            CurrentUrlViewHolder currentHolder = (CurrentUrlViewHolder)holder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)currentHolder.itemView.getLayoutParams();
            // A header row whose condition no longer holds is collapsed to 0x0 and set GONE
            // rather than removed. When shown, it is 72dp tall and as wide as its content.
            if (hasCurrentItem())
            {
                layoutParams.height = DensityUtils.dpToPx(72.0F);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.itemView.setLayoutParams(layoutParams);
                holder.itemView.setVisibility(View.VISIBLE);
                StringPair item = this.currentItem;
                String url = item.second;
                currentHolder.urlView.setText(url);
                String name = item.first;
                currentHolder.titleView.setText(name);
                RoundedImageView iconView = currentHolder.iconView;
                Context context = iconView.getContext();
                FavIconLoader.showFavIconDefault(context, iconView, item.second);
            }
            else
            {
                layoutParams.height = 0;
                layoutParams.width = 0;
                holder.itemView.setLayoutParams(layoutParams);
                holder.itemView.setVisibility(View.GONE);
            }
        }
        else if (holder instanceof CustomUrlViewHolder)
        {
            CustomUrlViewHolder customHolder = (CustomUrlViewHolder)holder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)customHolder.itemView.getLayoutParams();
            if (hasCustomUrl())
            {
                layoutParams.height = DensityUtils.dpToPx(72.0F);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.itemView.setLayoutParams(layoutParams);
                holder.itemView.setVisibility(View.VISIBLE);
                // Title and icon are fixed resources; only the URL text varies.
                customHolder.urlView.setText(this.customUrl);
                customHolder.titleView.setText(R.string.custom_url_title);
                customHolder.iconView.setImageResource(R.drawable.ic_custom_url);
            }
            else
            {
                layoutParams.height = 0;
                layoutParams.width = 0;
                holder.itemView.setLayoutParams(layoutParams);
                holder.itemView.setVisibility(View.GONE);
            }
        }
        else if (holder instanceof HistoryUrlViewHolder)
        {
            HistoryUrlViewHolder historyHolder = (HistoryUrlViewHolder)holder;
            this.cursor.moveToPosition(toDataPosition(i));
            // The title is read from the wrapped cursor at titleColumn, while the URL comes from
            // getUrl for both the text and the favicon.
            historyHolder.urlView.setText(this.cursor.getUrl());
            UrlRecord cursor = this.cursor;
            int index = cursor.titleColumn;
            String title = cursor.cursor.getString(index);
            historyHolder.titleView.setText(title);
            RoundedImageView iconView = historyHolder.iconView;
            Context context = iconView.getContext();
            String url = this.cursor.getUrl();
            FavIconLoader.showFavIconDefault(context, iconView, url);
        }
        else
        {
            throw new IllegalArgumentException("Unknown view holder: " + holder);
        }
    }

    /**
     * Inflates the ad row, pads its container by 10dp on each side and passes 20dp, 0dp, 20dp, 0dp
     * to AppUtils.setMargins2.
     */
    @Override
    public final NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent)
    {
        View view = MediaCallbackAdapter.inflateView(parent, R.layout.item_edit_url_native_ad, parent, false);
        NativeAdViewHolder holder = new EmptyViewHolder(view);
        int padding = DensityUtils.dpToPx(10.0F);
        holder.adContainer.setPadding(padding, padding, padding, padding);
        int getY = DensityUtils.dpToPx(20.0F);
        int getX = DensityUtils.dpToPx(0.0F);
        AppUtils.setMargins2(holder.adContainer, getY, getX, getY, getX);
        return holder;
    }

    /**
     * Custom and history rows inflate the same layout; their holders differ in which buttons they
     * show and wire. Types other than 1, 2 and 3 throw IllegalArgumentException.
     */
    @Override
    @NonNull
    public final ContentViewHolder createContentViewHolder(int type, @NonNull ViewGroup parent)
    {
        if (type == 1)
        {
            View view = MediaCallbackAdapter.inflateView(parent, R.layout.item_edit_url_current, parent, false);
            return new CurrentUrlViewHolder(view);
        }
        if (type == 2)
        {
            View view = MediaCallbackAdapter.inflateView(parent, R.layout.item_edit_url_custom, parent, false);
            return new CustomUrlViewHolder(view);
        }
        if (type != 3)
        {
            throw new IllegalArgumentException(LinkOpener.concat(type, "Unknown view type: "));
        }
        View view = MediaCallbackAdapter.inflateView(parent, R.layout.item_edit_url_custom, parent, false);
        return new HistoryUrlViewHolder(view);
    }

    /**
     * Header rows come before history, so each header that is present shifts positions by one.
     * Example: with current item and custom URL both present, 2 maps to 0 and 1 maps to -1. Click
     * handlers reject -1 as no cursor row.
     */
    public final int toDataPosition(int adapterPosition)
    {
        return adapterPosition - (hasCustomUrl() ? 1 : 0) - (hasCurrentItem() ? 1 : 0);
    }

    public final boolean hasCurrentItem()
    {
        return this.currentItem != null;
    }

    public final boolean hasCustomUrl()
    {
        // Null and empty both count as absent.
        return !TextUtils.isEmpty(this.customUrl);
    }

    /**
     * Skips when the old and new values are both empty, and notifies only when the value really
     * changes. Examples: empty to "abc" notifies, "abc" to "abc" does nothing, "abc" to null
     * clears it and notifies, and null to empty does nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setCustomUrl(String url)
    {
        if (!TextUtils.isEmpty(this.customUrl) || !TextUtils.isEmpty(url))
        {
            String previous = this.customUrl;
            if (previous == null || !previous.equals(url))
            {
                this.customUrl = url;
                notifyDataSetChanged();
            }
        }
    }
}
