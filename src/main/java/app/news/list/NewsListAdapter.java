/*
 * Supplies content and ad rows for an AdRecyclerAdapter list of NewsItem entries, indexing items
 * by the data position the base class passes in. Narrow images select the banner layout,
 * createContentViewHolder builds a NewsViewHolder for either layout, and bindContent fills it with
 * title, provider, a relative age and a Glide thumbnail. Each bound row gets an
 * ActionClickListener of kind 0, which reads the listener field to open the item's URL. isEmpty2
 * and bindContent read items without a null check, so the caller must assign it first.
 */
package app.news.list;

import ads.AdFactory;
import app.compat.Template;

import news2.NewsItem;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welvelix.common.ui.view.AspectRatioFrameLayout;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.thcommon_newsui.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.ads.adapter.AdRecyclerAdapter;

import app.file2.AppUtils;
import app.util.DensityUtils;

import app.log2.MainThreadRunner;
import app.lifecycle2.Logger2;

import app.download6.MessageBuilder;

import app.media.MediaCallbackAdapter;

import dravovex.NativeAdLayout;
import dravovex.NativeAdLayouts;

public final class NewsListAdapter extends AdRecyclerAdapter implements ThinkRecyclerView.EmptyChecker
{
    public static final Logger2 LOG5 = new Logger2(NewsListAdapter.class.getSimpleName());

    public List<NewsItem> items;

    /**
     * ActionClickListener casts this to an ActionAdapter whose target is a NewsListFragment; while
     * it is null, row taps do nothing.
     */
    public Object listener;

    @Override
    public final boolean isEmpty2()
    {
        return this.items.isEmpty();
    }

    @Override
    public final int getDataCount()
    {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final long getContentItemId(int dataPosition)
    {
        // NO_ID is returned for positions beyond the list and for null entries.
        if (this.items != null && this.items.size() > dataPosition)
        {
            NewsItem item = this.items.get(dataPosition);
            if (item != null)
                return item.getId();
        }
        // Represents no stable id
        return RecyclerView.NO_ID;
    }

    @Override
    public final int getContentViewType(int dataPosition)
    {
        if (this.items != null && this.items.size() > dataPosition)
        {
            NewsItem item = this.items.get(dataPosition);
            // Type 2, the banner layout, is for images under 250 wide; for example width 249 gives
            // 2 and width 250 gives 1. Null entries and out-of-range positions default to 1.
            if (item != null && item.getImageWidth() < 250)
            {
                return 2;
            }
        }
        return 1;
    }

    @Override
    public final void bindContent(@NonNull RecyclerView.ViewHolder holder, int dataPosition)
    {
        // Nothing is bound for an empty list, including the click listener.
        if (this.items.isEmpty() == false)
        {
            String message = Template.concat(dataPosition, "dataPosition = ");
            LOG5.debug(message);

            // Reset on each bind so a parse failure leaves a blank age rather than a recycled
            // row's old text.
            String eventDateStr = "";
            NewsItem item = this.items.get(dataPosition);
            if(item != null)
            {
                final String title = item.getName();
                final String siteName = item.getProviderName();
                final String dateStr = item.getPublishedAt();
                final String thumbnailUrl = item.getImageUrl();
                @SuppressLint("SimpleDateFormat")
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                try
                {
                    Date eventDate = dateFormat.parse(dateStr);
                    long diff = new Date().getTime() - eventDate.getTime();
                    long secondsInMilli = 1000;
                    long minutesInMilli = secondsInMilli * 60;
                    long hoursInMilli = minutesInMilli * 60;
                    long daysInMilli = hoursInMilli * 24;

                    // Integer division truncates each unit, and the first positive count from days
                    // down is shown. Example: 26 hours is 93,600,000 ms, so days is 1 and the day
                    // string gets 1. Thirty seconds gives zero minutes and falls to just now, as
                    // does any future time, whose negative diff keeps every count below one.
                    long elapsedMinutes = diff / minutesInMilli;
                    long elapsedHours = diff / hoursInMilli;
                    long elapsedDays = diff / daysInMilli;

                    if(elapsedDays > 0L)
                        eventDateStr = MainThreadRunner.application.getString(R.string.text_day_ago, elapsedDays);
                    else if(elapsedHours > 0L)
                        eventDateStr = MainThreadRunner.application.getString(R.string.text_hour_ago, elapsedHours);
                    else if(elapsedMinutes > 0L)
                        eventDateStr = MainThreadRunner.application.getString(R.string.text_minute_ago, elapsedMinutes);
                    else
                        eventDateStr = MainThreadRunner.application.getString(R.string.text_j_s_just_now);
                }
                catch (Exception ex)
                {
                    // Logged only; the row binds with an empty age.
                    LOG5.error(null, ex);
                }

                String message2 = MessageBuilder.of("title = ", title, ". date = ", dateStr, ". id = ").append(item.getId()).toString();
                LOG5.debug(message2);

                if (holder instanceof NewsViewHolder)
                {
                    NewsViewHolder holder2 = (NewsViewHolder) holder;
                    holder2.titleText.setText(title);
                    holder2.timeText.setText(eventDateStr);
                    // Cleared explicitly so a recycled holder drops the previous row's provider.
                    if(TextUtils.isEmpty(siteName) == false)
                        holder2.descriptionText.setText(siteName);
                    else
                        holder2.descriptionText.setText("");
                    // The container is shown or hidden on every bind; with no URL, GONE also
                    // removes it from the layout.
                    if(TextUtils.isEmpty(thumbnailUrl) == false)
                    {
                        holder2.imageContainer.setVisibility(View.VISIBLE);

                        // images_default shows while the high-priority load runs and stays if the
                        // load fails.
                        RequestBuilder<Drawable> request = (RequestBuilder<Drawable>)((RequestBuilder)((RequestBuilder)((RequestBuilder) Glide.with(holder.itemView.getContext())
                                .load(thumbnailUrl)
                                .priority(Priority.HIGH))
                                .error(R.drawable.images_default))
                                .placeholder(R.drawable.images_default));
                        request.into(holder2.thumbnail);
                    }
                    else
                    {
                        holder2.imageContainer.setVisibility(View.GONE);
                    }
                }
            }

            // Set even for a null entry; ActionClickListener then ignores the tap because its
            // payload is null.
            holder.itemView.setOnClickListener(new ActionClickListener(0, this, item));
        }
    }

    @Override
    public final NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent)
    {
        int layoutId = R.layout.news_item_spacer;
        View view = MediaCallbackAdapter.inflateView(parent, layoutId, parent, false);
        // Ad rows reuse the spacer layout; all styling happens in the SpacerViewHolder
        // constructor.
        return new SpacerViewHolder(view);
    }

    public static final class SpacerViewHolder extends NativeAdViewHolder
    {
        @Override
        public final NativeAdLayout createAdConfig()
        {
            NativeAdLayout config = NativeAdLayouts.nativeAdLayout3();
            return config;
        }

        /**
         * Padding and margins are applied once when the holder is created: 10dp inner padding on
         * every side of adContainer and 16dp vertical margins with no horizontal ones.
         */
        public SpacerViewHolder(@NonNull View view)
        {
            super(view);

            // Set padding
            int adCardMargins = DensityUtils.dpToPx(10);
            this.adContainer.setPadding(adCardMargins, adCardMargins, adCardMargins, adCardMargins);

            // Add vertical margins
            int horizontalMargin = DensityUtils.dpToPx(0);
            int verticalMargin = DensityUtils.dpToPx(16);
            AppUtils.setMargins2(this.adContainer, horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        }
    }

    @Override
    public final ContentViewHolder createContentViewHolder(int viewType, @NonNull ViewGroup parent)
    {
        // Types other than 1 and 2 throw; both layouts feed the same NewsViewHolder, so each must
        // provide the ids it looks up.
        switch (viewType)
        {
            case 1:
                View view = MediaCallbackAdapter.inflateView(parent, R.layout.news_item, parent, false);
                return new NewsViewHolder(view);
            case 2:
                View view2 = MediaCallbackAdapter.inflateView(parent, R.layout.news_item_banner, parent, false);
                return new NewsViewHolder(view2);
            default:
                throw new IllegalArgumentException(Template.concat(viewType, "Unknown view type: "));
        }
    }

    public static final class NewsViewHolder extends ContentViewHolder
    {
        public final AspectRatioFrameLayout imageContainer;
        public final TextView titleText;
        public final TextView descriptionText;
        public final TextView timeText;
        public final RoundedImageView thumbnail;

        /**
         * Caches the row views; if news_thumbnail is not a RoundedImageView or
         * news_image_container not an AspectRatioFrameLayout in either layout, the casts throw.
         */
        public NewsViewHolder(@NonNull View view)
        {
            super(view);
            this.thumbnail = (RoundedImageView)view.findViewById(R.id.news_thumbnail);
            this.titleText  = view.findViewById(R.id.news_title);

            this.timeText = view.findViewById(R.id.news_time);
            ImageView timeButton = view.findViewById(R.id.news_time_button);

            this.descriptionText  = view.findViewById(R.id.news_description);
            this.imageContainer = (AspectRatioFrameLayout)view.findViewById(R.id.news_image_container);
        }
    }

    public interface Callback
    {
    }

    /**
     * Forwards its arguments unchanged to AdRecyclerAdapter.
     */
    public NewsListAdapter(String adPlacementId, int startPos, int stepSize)
    {
        super(adPlacementId, startPos, stepSize);
    }
}
