/*
 * Turns a list of news items into list rows. Each item's id gives its stable id, and its image
 * width picks one of two layouts. bindDataItem fills in the title, author, relative age and
 * thumbnail, and gives each bound row a NewsItemClickListener that reads fragmentRef when the row
 * is tapped. Ad rows use NewsAdViewHolder, whose constructor sets their spacing. The caller sets
 * the public items and fragmentRef fields.
 */
package news.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.fileops.DefaultAppRequestHandler;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.util.DensityUtils;
import app.util.SystemUtils;

import dravovex.NativeAdLayout;
import dravovex.NativeAdLayouts;

import app.ads.adapter.NativeAdAdapter;

import news2.NewsItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welvelix.common.ui.view.AspectRatioFrameLayout;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

/**
 * Shows NewsItem rows mixed with native ads. Data positions index items directly, and the view
 * type picks one of two row layouts.
 */
public final class NewsListAdapter extends NativeAdAdapter implements ThinkRecyclerView.EmptyChecker {

    public static final Logger2 LOG = new Logger2(NewsListAdapter.class.getSimpleName());

    /**
     * Indexed directly by data position; a null list counts as zero items.
     */
    public List<NewsItem> items;
    /**
     * Read by NewsItemClickListener at tap time; while it is null, taps do nothing.
     */
    public DefaultAppRequestHandler fragmentRef;

    @Override
    public boolean isEmpty2() {
        return items.isEmpty();
    }

    @Override
    public int getDataItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getDataItemId(int dataPosition) {
        // Positions past the end and null entries get NO_ID instead of throwing.
        if (items == null || items.size() <= dataPosition)
            return RecyclerView.NO_ID;

        NewsItem article = items.get(dataPosition);
        if (article == null)
            return RecyclerView.NO_ID;

        return article.getId();
    }

    @Override
    public int getDataItemViewType(int dataPosition) {
        if (items == null || items.size() <= dataPosition)
            return 1;

        // Out-of-range positions and null entries fall back to layout 1; otherwise an image width
        // of 200 gives type 2, while 250 or more gives type 1.
        NewsItem article = items.get(dataPosition);
        if (article == null)
            return 1;

        // Items with a size below 250 use the second layout
        return article.getImageWidth() < 250 ? 2 : 1;
    }

    @Override
    public void bindDataItem(@NonNull RecyclerView.ViewHolder viewHolder, int dataPosition) {
        // An empty list returns before touching the holder, so a recycled row keeps its earlier
        // contents and click listener.
        if (items.isEmpty()) {
            return;
        }

        LOG.debug("dataPosition = " + dataPosition);
        NewsItem article = items.get(dataPosition);

        String title = "";
        String date = "";
        String author = "";
        String imageUrl = "";
        if (article != null) {
            title = article.getName();
            author = article.getProviderName();
            String published_at = article.getPublishedAt();
            imageUrl = article.getImageUrl();

            // The pattern has no zone, so the text is read in the device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" ); // Specified pattern
            try {
                // A null or unparsable string throws here and is caught below, leaving date empty.
                Date oldDate = formatter.parse(published_at);
                Date currentDate = new Date();
                // Each unit truncates the one before, and the largest non-zero unit wins: a
                // difference of 5,400,000 ms is 5400 s, 90 min, 1 h and 0 days, so the hours
                // string is shown with 1.
                long timeDiff = currentDate.getTime() - (oldDate!=null?oldDate.getTime():0);
                long timeInSecond = timeDiff/1000;
                long timeInMin = timeInSecond/60;
                long timeInHour = timeInMin/60;
                long timeInDays = timeInHour/24;

                if(timeInDays>0){
                    date  = MainThreadHandler.appContext.getString(R.string.news_x_days_ago, timeInDays);
                } else if(timeInHour>0){
                    date  = MainThreadHandler.appContext.getString(R.string.news_x_hour_ago, timeInHour);
                }
                else if(timeInMin>0){
                    date  = MainThreadHandler.appContext.getString(R.string.news_x_min_ago, timeInMin);
                }
                else {
                    // Reached for ages under a minute and for future timestamps, whose difference
                    // is negative.
                    date  = MainThreadHandler.appContext.getString(R.string.just_now);
                }
            } catch (Exception e) {
                LOG.error(null, e);
            }
            LOG.info("title = " + title + ". date = " + published_at + ". id = " + article.getId());

            // Other holder types skip the view filling but still get the click listener below.
            if (viewHolder instanceof NewsViewHolder) {
                NewsViewHolder holder = (NewsViewHolder) viewHolder;

                View thumbnailLayout = holder.thumbnailLayout;

                holder.title.setText(title);
                holder.date.setText(date);
                // The author text is cleared when the article has none.
                if (!TextUtils.isEmpty(author)){
                    holder.author.setText(author);
                } else {
                    // Clearing matters because holders are recycled; without it the previous
                    // item's author would remain.
                    holder.author.setText("");
                }

                // Visibility is set in both branches because a recycled row may arrive with the
                // thumbnail hidden or shown.
                if (!TextUtils.isEmpty(imageUrl)) {
                    thumbnailLayout.setVisibility(View.VISIBLE);
                    // The default image is shown while loading and again if the load fails.
                    Glide.with(viewHolder.itemView.getContext())
                            .load(imageUrl)
                            .priority(Priority.HIGH)
                            .error(R.drawable.news_ic_vector_news_default_img)
                            .placeholder(R.drawable.news_ic_vector_news_default_img)
                            .into(holder.thumbnail);
                } else{
                    thumbnailLayout.setVisibility(View.GONE);
                }
            }
        }

        // A null item still gets a listener, which then ignores taps.
        viewHolder.itemView.setOnClickListener(new NewsItemClickListener(this, article));
    }

    @Override
    public NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list_news_native_ad_container, parent, false);
        return new NewsAdViewHolder(view);
    }

    public static final class NewsAdViewHolder extends NativeAdViewHolder {

        public NewsAdViewHolder(@NonNull View itemView) {
            super(itemView);

            // 10 dp of padding on every side, then 16 dp above and below with no side margins,
            // each converted to pixels for the screen density.
            int padding = DensityUtils.dpToPx(10.0F);
            adContainer.setPadding(padding, padding, padding, padding);
            int margin_horizontal = DensityUtils.dpToPx(0.0F);
            int margin_vertical  = DensityUtils.dpToPx(16.0F);
            SystemUtils.setMargins2(adContainer, margin_horizontal, margin_vertical, margin_horizontal, margin_vertical);
        }

        @Override
        public NativeAdLayout createAdRenderer() {
            return NativeAdLayouts.nativeAdLayout3();
        }

    }

    @Override
    public DataViewHolder createDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both values that getDataItemViewType can return are handled; any other type throws.
        switch (viewType) {
            case 1:
                View view_1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list_news_info, parent, false);
                return new NewsViewHolder(view_1);
            case 2:
                View view_2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list_news_info_2, parent, false);
                return new NewsViewHolder(view_2);
            default:
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    public static final class NewsViewHolder extends DataViewHolder {

        public final RoundedImageView thumbnail;
        public final TextView title;
        public final TextView author;
        public final TextView date;
        public final AspectRatioFrameLayout thumbnailLayout;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both layouts use this holder, so each is expected to define these ids; a missing id
            // leaves its field null.
            thumbnail = itemView.findViewById(R.id.thumbnail_iv);
            title = itemView.findViewById(R.id.title_tv);
            date = itemView.findViewById(R.id.date_tv);
            ImageView authorIcon = itemView.findViewById(R.id.author_iv);
            author = itemView.findViewById(R.id.author_tv);
            thumbnailLayout = itemView.findViewById(R.id.thumbnail_layout);
        }
    }
}
