/*
 * Drives a RecyclerView home screen in which the items list supplies one ViewType per row. Each
 * row's getViewType value picks a layout and holder class in createDataViewHolder, and
 * bindDataItem then fills that holder by checking the item's runtime class, so the two must agree
 * for the casts to succeed. Rows include two fixed notice lines, a search engine bar, a paged grid
 * of function entries, navigation shortcuts with an add tile, an expand arrow, news entries with
 * relative publish times, and reload and end-of-list footers. Ad rows come through
 * NativeAdAdapter, and createAdViewHolder supplies their container. Most click, touch and page
 * callbacks are created anew on each bind and are given this adapter.
 */
package app.home.feed;

import android.view.LayoutInflater;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sollevik.common.ui.view.SerialNumberTextView;
import com.sollevik.feature.browser.ui.view.FunctionPageLayout;
import com.sollevik.feature.browser.ui.view.SearchEnginLayout;

import app.ads.adapter.NativeAdAdapter;
import app.dragselect.HomeListener;
import app.download2.TabController;
import app.download.ui.DelegatingCallback;
import app.home.holder.ArrowViewHolder;
import app.home.holder.EmptyViewHolder;
import app.home.holder.HomeFunctionViewHolder;
import app.home.holder.SerialNumberViewHolder;
import app.home.holder.HomeNavigationShortcutAddViewHolder;
import app.home.holder.HomeNavigationShortcutViewHolder;
import app.home.holder.SearchEngineViewHolder;
import app.home.holder.MoreViewHolder;
import app.home.holder.NoMoreDataViewHolder;
import app.home.holder.ReloadButtonViewHolder;
import app.home.holder.PlaceholderViewHolder;
import app.home.holder.VideoItemViewHolder;
import app.lifecycle2.MainThreadHandler;
import app.list.type.ActionType;
import app.list.type.AdType;
import app.list.type.GroupType;
import app.list.type.HistoryType;
import app.list.type.ItemDetailType;
import app.list.type.ItemGroupType;
import app.list.type.SearchType;
import app.list.type.SettingType;
import app.list.type.ShortcutType;
import app.list.type.SwipeType;
import app.list.type.TabType;
import app.list.type.TextType;
import app.list.type.ViewType;
import app.media3.FavIconLoader;
import app.prefs.BrowserPrefs;
import shortcutmodel.ShortcutItem;
import app.ui.callbacks2.MultiActionClickListener;
import app.download.ui.ActionClickListener;
import news.list.NewsListAdapter;
import news2.NewsArticle;
import downloadmodel.FunctionItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

/**
 * Supplies only the data rows and the ad holder; the hooks it overrides are declared by
 * NativeAdAdapter.
 */
public final class HomeFeedAdapter extends NativeAdAdapter {
    /**
     * Positions passed to getDataItemViewType and bindDataItem index this list directly; the count
     * and type methods tolerate a null list, but bindDataItem does not check it.
     */
    public List<ViewType> items;
    public HomeListener listener;
    /**
     * Turns a timestamp such as a news publish time into a localized "x days/hours/minutes ago" or
     * "just now" string, measured against the current clock, and returns an empty string when the
     * text cannot be parsed.
     */
    public static String formatRelativeTime(String isoString) {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe. The
        // pattern has no zone, so the default time zone applies, and parse(String) stops after the
        // seconds, so any trailing fraction or offset is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = sdf.parse(isoString);
            Date now = new Date();
            long diffInMillis = now.getTime() - date.getTime();
            // Each unit is truncated by integer division: 5,430,000 ms gives 5430 s, 90 min, 1 h
            // and 0 days, so the hour branch reports 1.
            long seconds = diffInMillis / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;
            // The largest non-zero unit wins. A timestamp in the future gives a negative
            // difference, every unit is then zero or below, and the result is "just now".
            if (days > 0) {
                return MainThreadHandler.appContext.getString(
                        R.string.x_days_ago, days
                );
            } else if (hours > 0) {
                return MainThreadHandler.appContext.getString(
                        R.string.x_hour_ago, hours
                );
            } else if (minutes > 0) {
                return MainThreadHandler.appContext.getString(
                        R.string.x_min_ago, minutes
                );
            } else {
                return MainThreadHandler.appContext.getString(
                        R.string.just_now
                );
            }
        } catch (Exception e) {
            return "";
        }
    }
    @Override
    public final int getDataItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }
    @Override
    public final int getDataItemViewType(int position) {
        // A null entry reports -1, which createDataViewHolder does not map, so it reaches the
        // IllegalArgumentException branch.
        if (items != null && items.get(position)!=null) {
            return items.get(position).getViewType();
        }
        return -1;
    }

    @Override
    public final void bindDataItem(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The item's runtime class picks the branch, and the holder is cast to the class built for
        // its view type. Items matching no branch, such as plain logo or divider rows, are left as
        // inflated.
        ViewType item = items.get(position);
        if(item instanceof HistoryType){
            SerialNumberViewHolder holder =  (SerialNumberViewHolder) viewHolder;
            View view = holder.itemView;
            SerialNumberTextView content2 = holder.content2;
            SerialNumberTextView content1 = holder.content1;
            final Context context = view.getContext();
            // Colors and texts are applied only when a context is available; both lines always
            // show the same two fixed strings.
            if(context != null) {
                content1.setTextColor(context.getColor(R.color.white_transparency_75));
                content1.setText(context.getString(R.string.text_incognito_home_context_1));
                content2.setTextColor(context.getColor(R.color.white_transparency_75));
                content2.setText(context.getString(R.string.text_incognito_home_context_2));
            }
        }else if(item instanceof TextType){
            SearchEngineViewHolder holder = (SearchEngineViewHolder) viewHolder;
            View view = holder.itemView;
            SearchEnginLayout searchEngineLayout = holder.searchEngineLayout;
            final Context context = view.getContext();
            if(context != null) {
                // Dark styling follows whether the current tab is incognito, read through the tab
                // controller's context.
                boolean isIncognito = BrowserPrefs.isCurrentTabInIncognito(
                        TabController.getInstance(context).context
                );
                searchEngineLayout.setDarkMode(isIncognito);
                searchEngineLayout.updateSearchEngineIcon();
                // A fresh callback bound to this adapter replaces whatever a recycled layout held.
                searchEngineLayout.engineChangeListener = new SearchEngineCallback(this);
            }
        }else if(item instanceof GroupType){
            GroupType groupType = (GroupType) item;
            HomeFunctionViewHolder holder = (HomeFunctionViewHolder) viewHolder;
            View view = holder.itemView;
            FunctionPageLayout functionLayout = holder.functionLayout;
            final Context context = view.getContext();
            if(context != null) {
                // This local list shadows the adapter's items field inside this branch.
                List<FunctionItem> items = groupType.items;
                // The group's position value serves as the number of entries per page; with zero
                // or less, no pages are built.
                int columnCount = groupType.position;
                if (columnCount > 0) {
                    int size = items.size();
                    functionLayout.adapter = new FunctionPageLayout.FunctionPageAdapter(functionLayout.getContext());
                    // When everything fits on one page the dot indicator is hidden.
                    if (size <= columnCount) {
                        functionLayout.dotView.setVisibility(View.GONE);
                    } else {
                        functionLayout.dotView.setVisibility(View.VISIBLE);
                        int dotCount = size / columnCount + 1;
                        functionLayout.dotView.setDotNum(dotCount);
                        functionLayout.dotView.selectDot(0);
                    }
                    // 按每页数量将功能项分页
                    HashMap<Integer, List<FunctionItem>> pages = new HashMap<>();
                    int start = 0;
                    int page = 0;
                    // Splits the entries into consecutive slices keyed by page index: 10 entries
                    // at 4 per page give pages 0:[0,4), 1:[4,8), 2:[8,10), leaving page at 3.
                    while (start < items.size()) {
                        int end = start + columnCount;
                        // subList returns a view backed by groupType.items, so the pages share
                        // that list rather than copying it.
                        List<FunctionItem> pageItems = items.subList(start, Math.min(end, items.size()));
                        pages.put(page, pageItems);
                        start = end;
                        page++;
                    }
                    // The dot count is reset to the number of pages actually built, and the first
                    // dot is selected to match a freshly set adapter.
                    functionLayout.dotView.setDotNum(page);
                    functionLayout.dotView.selectDot(0);
                    FunctionPageLayout.FunctionPageAdapter adapter = functionLayout.adapter;
                    adapter.pageItems = pages;
                    adapter.columnCount = columnCount;
                    functionLayout.viewPager.setAdapter(adapter);
                    // Unregistering first keeps a rebind of the same layout from registering the
                    // page callback twice.
                    functionLayout.viewPager.unregisterOnPageChangeCallback(functionLayout.pageChangeListener);
                    functionLayout.viewPager.registerOnPageChangeCallback(functionLayout.pageChangeListener);
                }
                // Item clicks in the grid are routed through a callback that holds this adapter.
                DelegatingCallback callback = new DelegatingCallback(this);
                // The page adapter can still be null when the count is not positive and nothing built
                // one before. In that case no click callback is attached.
                FunctionPageLayout.FunctionPageAdapter adapter = functionLayout.adapter;
                if (adapter != null) {
                    adapter.itemClickHandler = callback;
                }
            }
        }else if(item instanceof ActionType){
            // Shortcut rows show the stored title and a favicon looked up from the shortcut's URL.
            ActionType shortcutType = (ActionType) item;
            HomeNavigationShortcutViewHolder holder = (HomeNavigationShortcutViewHolder) viewHolder;
            ShortcutItem actionInfo = shortcutType.action;
            holder.title.setText(actionInfo.title);
            RoundedImageView favIcon = holder.favIcon;
            FavIconLoader.loadDefault(favIcon.getContext(), favIcon, actionInfo.url);
            // The touch, click and long-click listeners all replace those from the holder's
            // previous row; the click and long-click listeners get the shortcut itself.
            holder.itemView.setOnTouchListener(new ViewPositionTracker(holder));
            holder.itemView.setOnClickListener(new QuickAccessClickListener(this, actionInfo));
            holder.itemView.setOnLongClickListener(new ShortcutLongClickListener(
                    this, actionInfo, holder));
        }else if(item instanceof SearchType){
            ((HomeNavigationShortcutAddViewHolder) viewHolder)
                    .itemView.setOnClickListener(
                    new DispatchClickListener(this, 0));
        }else if(item instanceof SwipeType){
            // The arrow row is restyled on every bind because recycled holders keep the previous
            // drawable.
            SwipeType swipeType = (SwipeType) item;
            ArrowViewHolder holder = (ArrowViewHolder) viewHolder;
            // isChecked is read as the expanded state. The click listener flips it, and the arrow
            // shows the toggle only after the row is bound again.
            boolean isExpanded = swipeType.isChecked;
            if (isExpanded) {
                // 展开状态:向上箭头
                holder.arrowIcon.setImageResource(R.drawable.ic_vector_arrow_up);
            } else {
                // 收起状态:向下箭头
                holder.arrowIcon.setImageResource(R.drawable.ic_vector_arrow_down);
            }

            // The listener receives the state read at this bind, not a live value.
            holder.arrowIcon.setOnClickListener(new ToggleClickListener(
                    this, swipeType, isExpanded));
        }else if(item instanceof ShortcutType){
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
            // Each bind sets a new listener created with this adapter and the value 1.
            holder.itemView.setOnClickListener(new MultiActionClickListener(this, 1));
        }else if(item instanceof SettingType){
            MoreViewHolder holder = (MoreViewHolder) viewHolder;
            // Only the "more" text is clickable, not the whole row.
            holder.moreText.setOnClickListener(
                    new ActionClickListener(this, 1));
        }else if(item instanceof ItemDetailType) {
            // News rows show the article title, provider and relative publish time; an unparseable
            // time leaves the date text empty.
            ItemDetailType itemDetailType = (ItemDetailType)item;
            VideoItemViewHolder holder = (VideoItemViewHolder) viewHolder;
            NewsArticle source = itemDetailType.source;
            String title = source.getName();
            String author = source.getProviderName();
            String publishTime = source.getPublishedAt();
            String imageUrl = source.getImageUrl();
            final String relativeTime = formatRelativeTime(publishTime);
            holder.titleText.setText(title);
            holder.dateText.setText(relativeTime);
            // The author text is cleared when the source has none.
            if (!TextUtils.isEmpty(author)) {
                holder.authorText.setText(author);
            } else {
                holder.authorText.setText("");
            }
            // Visibility is set in both cases because a recycled holder may still show a thumbnail
            // from an earlier article.
            if (!TextUtils.isEmpty(imageUrl)) {
                holder.thumbnailLayout.setVisibility(View.VISIBLE);
                // Glide shows the default news drawable while loading and again if the load fails.
                Glide.with(holder.itemView.getContext())
                        .load(imageUrl)
                        .priority(Priority.HIGH)
                        .error(R.drawable.ic_vector_news_default_img)
                        .placeholder(R.drawable.ic_vector_news_default_img)
                        .into(holder.thumbnail);
            } else {
                holder.thumbnailLayout.setVisibility(View.GONE);
            }
            // The click listener is given the whole article object.
            holder.itemView.setOnClickListener(new CopyUrlClickListener(this, source));
        }else if(item instanceof ItemGroupType){
            // Binds exactly as the branch above onto the same holder class; createDataViewHolder
            // gives view types 9 and 10 different layouts for this holder.
            ItemGroupType itemDetailType = (ItemGroupType) item;
            VideoItemViewHolder holder = (VideoItemViewHolder) viewHolder;
            NewsArticle source = itemDetailType.source;
            String title = source.getName();
            String author = source.getProviderName();
            String publishTime = source.getPublishedAt();
            String imageUrl = source.getImageUrl();
            final String relativeTime = formatRelativeTime(publishTime);
            holder.titleText.setText(title);
            holder.dateText.setText(relativeTime);
            // Cleared explicitly so a recycled holder does not keep another article's author.
            if (!TextUtils.isEmpty(author)) {
                holder.authorText.setText(author);
            } else {
                holder.authorText.setText("");
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                holder.thumbnailLayout.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext())
                        .load(imageUrl)
                        .priority(Priority.HIGH)
                        .error(R.drawable.ic_vector_news_default_img)
                        .placeholder(R.drawable.ic_vector_news_default_img)
                        .into(holder.thumbnail);
            } else {
                holder.thumbnailLayout.setVisibility(View.GONE);
            }
            // Same article click handling as the branch above.
            holder.itemView.setOnClickListener(new CopyUrlClickListener(this, source));
        }else if(item instanceof TabType){
            // Only the reload button gets a listener; the rest of the row is static.
            ReloadButtonViewHolder holder = (ReloadButtonViewHolder) viewHolder;
            holder.reloadButton.setOnClickListener(
                    new com.google.android.material.datepicker.n_2(this, 2)
            );
        }else if(item instanceof AdType){
            NoMoreDataViewHolder holder = (NoMoreDataViewHolder) viewHolder;
            View view = holder.itemView;
            TextView noMoreDataText = holder.noMoreDataText;
            final Context context = view.getContext();
            // The string marks its clickable part with square brackets, which are stripped before
            // display.
            final String text = context.getString(R.string.end_reached_click_for_more);
            final int startIndex = text.indexOf('[');
            final int endIndex = text.indexOf(']');
            // Styling needs both markers with '[' before ']'.
            if (startIndex != -1 && endIndex != -1 && startIndex < endIndex) {
                // Removing '[' shifts every later character left by one, which the span bounds
                // below rely on.
                final SpannableString finalS = new SpannableString(text.replace("[", "").replace("]", ""));
                final ForegroundColorSpan blackSpan = new ForegroundColorSpan(
                        context.getColor(R.color.text_common_color_second)
                );
                // Text before the bracket gets the secondary text color; text after ']' gets no
                // span.
                finalS.setSpan(blackSpan, 0, startIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                final ForegroundColorSpan buleSpan = new ForegroundColorSpan(
                        context.getColor(R.color.primary_color)
                );
                // In the stripped text the bracketed words start at startIndex and end just before
                // endIndex - 1. For "End [more]", '[' is at 4 and ']' at 9; the stripped "End
                // more" colors indices 4 to 7, since the span end 8 is exclusive.
                finalS.setSpan(buleSpan, startIndex, endIndex - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                noMoreDataText.setText(finalS);
            } else {
                // 格式不对，直接显示原始文本
                noMoreDataText.setText(text);
            }
            // The whole footer text, not just the colored part, accepts the click.
            noMoreDataText.setOnClickListener(new com.google.android.material.datepicker.LoadMoreClickListener(this, 1));
        }
    }
    @Override
    public final NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent) {
        // Ad rows reuse the news list's native ad container and its holder class.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_news_native_ad_container, parent, false);
        return new NewsListAdapter.NewsAdViewHolder(view);
    }

    @Override
    public final DataViewHolder createDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps each view type number to a layout and holder. Types 0, 20 and 21 use the plain
        // DataViewHolder and receive no binding; 14 to 19 and anything else are rejected.
        if(viewType == 0){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_logo, parent, false);
            return new DataViewHolder(view);
        }else if(viewType == 1){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_incognito, parent, false);
            return new SerialNumberViewHolder(view);
        }else if(viewType == 2){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_search_layout, parent, false);
            return new SearchEngineViewHolder(view);
        }else if(viewType == 3){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_function_layout, parent, false);
            return new HomeFunctionViewHolder(view);
        }else if(viewType == 4){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_navigation_shortcut, parent, false);
            return new HomeNavigationShortcutViewHolder(view);
        }else if(viewType == 5){
            // The add tile reuses the shortcut layout, replacing the icon background with the add
            // drawable and the title with the "add" string.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_navigation_shortcut, parent, false);
            final HomeNavigationShortcutAddViewHolder addViewHolder =
                    new HomeNavigationShortcutAddViewHolder(view);
            view.findViewById(R.id.iv_fav_icon)
                    .setBackgroundResource(R.drawable.ic_vector_add);
            final TextView title = view.findViewById(R.id.tv_title);
            title.setText(MainThreadHandler.appContext.getString(R.string.add));
            // The holder itself is the item view's click listener, so it must implement
            // View.OnClickListener; setting a listener again at bind time replaces it.
            view.setOnClickListener(addViewHolder);
            return addViewHolder;
        }else if(viewType == 6){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_expand, parent, false);
            return new ArrowViewHolder(view);
        }else if(viewType == 7){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_download_guide, parent, false);
            return new EmptyViewHolder(view);
        }else if(viewType == 8){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_top_news_title, parent, false);
            return new MoreViewHolder(view);
        }else if(viewType == 9){
            // Types 9 and 10 share a holder class but use different news layouts.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_top_news_info, parent, false);
            return new VideoItemViewHolder(view);
        }else if(viewType == 10){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_top_news_info_2, parent, false);
            return new VideoItemViewHolder(view);
        } else if (viewType == 11) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_news_empty, parent, false);
            return new ReloadButtonViewHolder(view);
        } else if (viewType == 12) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_news_loading, parent, false);
            return new PlaceholderViewHolder(view);
        } else if (viewType == 13) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_news_no_more_data, parent, false);
            return new NoMoreDataViewHolder(view);
        } else if (viewType == 20) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_divider_line_1, parent, false);
            return new DataViewHolder(view);
        } else if (viewType == 21) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_divider_line_2, parent, false);
            return new DataViewHolder(view);
        }  else {
            // Reached by -1 from a null entry and by any view type not listed above.
            throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }
}
