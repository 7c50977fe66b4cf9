/*
 * Binds a list of top-news articles into list rows. An article's id gives its stable id, and its
 * image width picks one of two layouts. bindDataItem fills in the title, author, relative age and
 * thumbnail, and gives each bound row a TopNewsItemClickListener that reads fragmentRef on tap. Ad
 * rows use TopNewsAdViewHolder, and createAdViewHolder applies their padding and margins right
 * after construction. The caller sets the public items and fragmentRef fields.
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

import app.dispatch.WrappedCallback;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.util.DensityUtils;
import app.util.SystemUtils;

import dravovex.NativeAdLayout;
import dravovex.NativeAdLayouts;

import app.ads.adapter.NativeAdAdapter;

import news2.NewsArticle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welvelix.common.ui.view.AspectRatioFrameLayout;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public final class TopNewsListAdapter extends NativeAdAdapter implements ThinkRecyclerView.EmptyChecker {

    public static final Logger2 LOG = new Logger2(TopNewsListAdapter.class.getSimpleName());

    /**
     * Indexed directly by data position; null counts as zero items.
     */
    public List<NewsArticle> items;
    /**
     * Its target is cast to TopNewsFragment when a row is tapped; while it is null, taps do
     * nothing.
     */
    public WrappedCallback fragmentRef;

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
        // Past-the-end positions and null entries yield NO_ID rather than an exception.
        if (items == null || items.size() <= dataPosition)
            return RecyclerView.NO_ID;

        NewsArticle article = items.get(dataPosition);
        if (article == null)
            return RecyclerView.NO_ID;

        return article.getId();
    }

    @Override
    public int getDataItemViewType(int dataPosition) {
        if (items == null || items.size() <= dataPosition)
            return 1;

        // Out-of-range and null entries use layout 1; an image width of 249 gives type 2 and 250
        // gives type 1.
        NewsArticle article = items.get(dataPosition);
        if (article == null)
            return 1;

        // Items with a size below 250 use the second layout
        return article.getImageWidth() < 250 ? 2 : 1;
    }

    @Override
    public void bindDataItem(@NonNull RecyclerView.ViewHolder viewHolder, int dataPosition) {
        // Returns before any view work, so a recycled holder keeps what it showed for an earlier
        // article.
        if (items.isEmpty()) {
            return;
        }

        LOG.debug("dataPosition = " + dataPosition);
        NewsArticle article = items.get(dataPosition);

        String title = "";
        String date = "";
        String author = "";
        String imageUrl = "";
        if (article != null) {
            title = article.getName();
            author = article.getProviderName();
            String published_at = article.getPublishedAt();
            imageUrl = article.getImageUrl();

            // A new formatter is made on each bind, and it reads the zone-less text in the
            // device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" ); // Specified pattern
            try {
                // Parse failures and a null string land in the catch below with date still empty.
                Date oldDate = formatter.parse(published_at);
                Date currentDate = new Date();
                // Units truncate in turn and the largest non-zero one is shown: 200,000,000 ms
                // gives 200,000 s, 3333 min, 55 h and 2 days, so the days string is shown with 2.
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
                    // Covers anything under a minute, including a publish time ahead of the device
                    // clock.
                    date  = MainThreadHandler.appContext.getString(R.string.just_now);
                }

            } catch (Exception e) {
                LOG.error(null, e);
            }
            LOG.info("title = " + title + ". date = " + published_at + ". id = " + article.getId());

            // Ad holders and other types skip the filling; the click listener is still attached
            // below.
            if (viewHolder instanceof TopNewsViewHolder) {
                TopNewsViewHolder holder = (TopNewsViewHolder) viewHolder;

                View thumbnailLayout = holder.thumbnailLayout;

                holder.title.setText(title);
                holder.date.setText(date);
                // The author text is cleared when the article has none.
                if (!TextUtils.isEmpty(author)){
                    holder.author.setText(author);
                } else {
                    // Holders are reused, so an empty author must overwrite the previous article's
                    // text.
                    holder.author.setText("");
                }

                // Both branches set visibility, since a reused row may carry either state from its
                // last article.
                if (!TextUtils.isEmpty(imageUrl)) {
                    thumbnailLayout.setVisibility(View.VISIBLE);
                    // Loads at high priority into the rounded thumbnail, with the default drawable
                    // as placeholder and error image.
                    Glide.with(viewHolder.itemView.getContext())
                            .load(imageUrl)
                            .priority(Priority.HIGH)
                            .error(R.drawable.news_ic_vector_news_default_img)
                            .placeholder(R.drawable.news_ic_vector_news_default_img)
                            .into(holder.thumbnail);
                }else{
                    thumbnailLayout.setVisibility(View.GONE);
                }
            }
        }

        // Attached even for a null article, whose listener ignores the tap.
        viewHolder.itemView.setOnClickListener(new TopNewsItemClickListener(this, article));
    }

    @Override
    public NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list_news_native_ad_container, parent, false);
        NativeAdViewHolder adViewHolder = new TopNewsAdViewHolder(view);

        // Spacing is applied here for each new ad holder: 10 dp of padding all round, 16 dp
        // vertical margins and none horizontally.
        int padding = DensityUtils.dpToPx(10.0F);
        adViewHolder.adContainer.setPadding(padding, padding, padding, padding);
        int margin_horizontal = DensityUtils.dpToPx(0.0F);
        int margin_vertical  = DensityUtils.dpToPx(16.0F);
        SystemUtils.setMargins2(adViewHolder.adContainer, margin_horizontal, margin_vertical, margin_horizontal, margin_vertical);
        return adViewHolder;
    }

    @Override
    public DataViewHolder createDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Matches the two values that getDataItemViewType returns; any other type throws.
        switch (viewType) {
            case 1:
                View view_1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list_news_info, parent, false);
                return new TopNewsViewHolder(view_1);
            case 2:
                View view_2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_list_news_info_2, parent, false);
                return new TopNewsViewHolder(view_2);
            default:
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    public static final class TopNewsViewHolder extends DataViewHolder {

        public final RoundedImageView thumbnail;
        public final TextView title;
        public final TextView author;
        public final TextView date;
        public final AspectRatioFrameLayout thumbnailLayout;

        public TopNewsViewHolder(@NonNull View itemView) {
            super(itemView);

            // The same holder serves both layouts, so both must define these ids; findViewById
            // returns null for a missing one.
            thumbnail = itemView.findViewById(R.id.thumbnail_iv);
            title = itemView.findViewById(R.id.title_tv);
            date = itemView.findViewById(R.id.date_tv);
            ImageView authorIcon = itemView.findViewById(R.id.author_iv);
            author = itemView.findViewById(R.id.author_tv);
            thumbnailLayout = itemView.findViewById(R.id.thumbnail_layout);
        }
    }

    public static final class TopNewsAdViewHolder extends NativeAdViewHolder {

        public TopNewsAdViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public NativeAdLayout createAdRenderer() {
            return NativeAdLayouts.nativeAdLayout3();
        }

    }
}
