/*
 * Renders a mixed grid of weather cards: detail rows, an arc gauge and a sunrise/sunset card.
 * Every element of items implements ForecastItem, and its getViewType value (0, 1 or 2) feeds
 * getItemViewType. onCreateViewHolder uses that value to pick the layout and holder class, and the
 * switch in onBindViewHolder uses it to cast holder and item to the matching pair. The number, the
 * item class and the holder class must therefore stay in step. getSpanSize gives each item's width
 * for a grid layout manager, and expand-button clicks on detail rows go to a SettingsClickHandler
 * built with this adapter and the row's holder.
 */
package com.welvelix.common.weatherui.feature.main;

import app.dispatch4.DispatchAdapter;


import app.weather.Dispatcher;

import org.threeten.bp.ZonedDateTime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvelix.common.weatherui.ui.widget.ArcProgressView;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import app.media.MediaCallbackAdapter;
import org.threeten.bp.format.DateTimeFormatter;
import app.settings.item.SettingsClickHandler;
import app.weather.WeatherUtils;

import java.util.ArrayList;

public final class ForecastAdapter extends RecyclerView.Adapter {
    /**
     * Filled once in the constructor by addAll, so later changes to the caller's list do not reach
     * the adapter.
     */
    @NonNull
    public final ArrayList items = new ArrayList();
    /**
     * Kept for the adapter's lifetime. ItemActionListener declares no methods of its own.
     */
    @NonNull
    public final ItemActionListener listener;
    /**
     * 24-hour pattern shared by every sun card, so a sunrise at 6:05 shows as 06:05.
     */
    @NonNull
    public final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    public ForecastAdapter(@NonNull ArrayList list, @NonNull ItemActionListener listener) {
        this.items.addAll(list);
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int index) {
        // RecyclerView passes this value to onCreateViewHolder, which is how each item ends up
        // with a holder of the matching class.
        ForecastAdapter.ForecastItem item = (ForecastItem) this.items.get(index);
        return item.getViewType();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int index) {
        ForecastAdapter.BaseForecastViewHolder holder = (ForecastAdapter.BaseForecastViewHolder) _holder;
        ForecastAdapter.ForecastItem item = (ForecastItem) this.items.get(index);
        if (item != null) {
            switch (item.getViewType()) {
                // 展开项
                case 0:
                    ForecastAdapter.ExpandableViewHolder expandHolder = (ForecastAdapter.ExpandableViewHolder) holder;
                    // Valid only because DetailItem is the only item class here whose getViewType
                    // returns 0.
                    ForecastAdapter.DetailItem detailItem = (ForecastAdapter.DetailItem) item;
                    if (expandHolder.itemView.getContext() != null) {
                        // One iconId selects both the icon drawable and the title string resource
                        // through DispatchAdapter.
                        Glide.with(expandHolder.itemView.getContext()).load(DispatchAdapter.getIconResId(detailItem.iconId)).into(expandHolder.iconView);
                        expandHolder.titleView.setText(DispatchAdapter.getTitleResId(detailItem.iconId));
                        // DetailItem.title fills the first value view and value fills the second.
                        // The view model passes the number as title and the label as value.
                        expandHolder.firstValueView.setText(detailItem.title);
                        expandHolder.secondValueView.setText(detailItem.value);
                        // 0 is View.VISIBLE and 8 is View.GONE, so the expand button shows only
                        // for items built with visible set to true.
                        int visibility = detailItem.visible ? 0 : 8;
                        expandHolder.expandView.setVisibility(visibility);
                    }

                    return;

                // 圆弧项
                case 1:
                    ForecastAdapter.ArcViewHolder arcHolder = (ForecastAdapter.ArcViewHolder) holder;
                    ForecastAdapter.ArcItem arcItem = (ForecastAdapter.ArcItem) item;
                    Glide.with(arcHolder.itemView.getContext()).load(DispatchAdapter.getIconResId(arcItem.iconId)).into(arcHolder.iconView);
                    arcHolder.titleView.setText(DispatchAdapter.getTitleResId(arcItem.iconId));
                    // The level comes from the raw progress even when the data is fake. The fake
                    // path then ignores it for the color and the label.
                    int statusRange = WeatherUtils.getLevel(arcItem.progress);
                    ArcProgressView arcView = arcHolder.arcView;
                    boolean dataFake = arcItem.fakeData;
                    arcView.setFakeData(dataFake);
                    ArcProgressView arcView2 = arcHolder.arcView;
                    int progress;
                    // Fake data always draws a fixed progress of 125 instead of the item's value.
                    if (dataFake) {
                        progress = 125;
                    } else {
                        progress = arcItem.progress;
                    }

                    arcView2.setProgress(progress);
                    Context context1 = arcHolder.itemView.getContext();
                    int highlightColorResId;
                    if (!dataFake) {
                        // Only levels 1 to 6 have a highlight color. Any other level makes binding
                        // throw.
                        switch (statusRange) {
                            case 1:
                                highlightColorResId = 2131101332;
                                break;
                            case 2:
                                highlightColorResId = 2131101334;
                                break;
                            case 3:
                                highlightColorResId = 2131101335;
                                break;
                            case 4:
                                highlightColorResId = 2131101336;
                                break;
                            case 5:
                                highlightColorResId = 2131101337;
                                break;
                            case 6:
                                highlightColorResId = 2131101333;
                                break;
                            default:
                                throw null;
                        }
                    } else {
                        // Fake data reuses the same color resource as level 4.
                        highlightColorResId = 2131101336;
                    }

                    int color = ContextCompat.getColor(context1, highlightColorResId);

                    ArcProgressView arcView3 = arcHolder.arcView;
                    arcView3.setProgressColor(color);
                    int emptyFontResId;
                    if (!dataFake) {
                        // Real data shows the level's title. Fake data shows the placeholder
                        // string used for missing values elsewhere in this adapter.
                        emptyFontResId = Dispatcher.getTitleResId(statusRange);
                    } else {
                        emptyFontResId = 2131958016;
                    }

                    arcHolder.valueView.setText(emptyFontResId);
                    return;

                // 太阳项
                case 2:
                    ForecastAdapter.SummaryViewHolder summaryHolder = (ForecastAdapter.SummaryViewHolder) holder;
                    ForecastAdapter.SunItem sunItem = (ForecastAdapter.SunItem) item;
                    Context context = summaryHolder.itemView.getContext();
                    if (context != null) {
                        Glide.c(context).f(context).load(DispatchAdapter.getIconResId(sunItem.iconId)).into(summaryHolder.iconView);
                        summaryHolder.titleView.setText(DispatchAdapter.getTitleResId(sunItem.iconId));
                        ZonedDateTime sunrise = WeatherUtils.parseDateTime(sunItem.sunrise);
                        ZonedDateTime sunset = WeatherUtils.parseDateTime(sunItem.sunset);
                        DateTimeFormatter formatter = this.timeFormatter;
                        String firstText;
                        // A time that fails to parse, or whose epoch second is 0 or less, shows
                        // the placeholder. A default zero timestamp therefore never renders as a
                        // clock time.
                        if (sunrise != null && sunrise.toEpochSecond() > 0L) {
                            Intrinsics.checkNotNull(formatter, "formatter");
                            firstText = formatter.format(sunrise);
                        } else {
                            firstText = context.getString(2131958016);
                        }

                        summaryHolder.firstValueView.setText(firstText);
                        String secondText;
                        // Same rule for sunset, checked independently, so one time can show while
                        // the other shows the placeholder.
                        if (sunset != null && sunset.toEpochSecond() > 0L) {
                            Intrinsics.checkNotNull(formatter, "formatter");
                            secondText = formatter.format(sunset);
                        } else {
                            secondText = context.getString(2131958016);
                        }

                        summaryHolder.secondValueView.setText(secondText);
                    }

                    return;
                default:
                    return;
            }
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        ForecastAdapter.BaseForecastViewHolder holder;
        // 展开项
        if (type != 0) {
            switch (type) {
                // 圆弧项
                case 1:
                    holder = new ArcViewHolder(
                            MediaCallbackAdapter.inflateView(parent,2131559136, parent, false));
                    break;
                // 太阳项
                case 2:
                    holder = new SummaryViewHolder(
                            MediaCallbackAdapter.inflateView(parent,2131559138, parent, false));
                    break;
                default:
                    holder = new ExpandableViewHolder(
                            MediaCallbackAdapter.inflateView(parent,2131559137, parent, false));
                    ExpandableViewHolder expandHolder = (ExpandableViewHolder) holder;
                    // Each new detail holder gets its own handler, which receives this adapter and
                    // that holder.
                    SettingsClickHandler clickHandler = new SettingsClickHandler(0, this, expandHolder);
                    expandHolder.expandView.setOnClickListener(clickHandler);
            }
        } else {
            holder = new ExpandableViewHolder(
                    MediaCallbackAdapter.inflateView(parent,2131559137, parent, false));
            ExpandableViewHolder expandHolder = (ExpandableViewHolder) holder;
            SettingsClickHandler clickHandler = new SettingsClickHandler(0, this, expandHolder);
            expandHolder.expandView.setOnClickListener(clickHandler);
        }

        return holder;
    }

    /**
     * getViewType must return the number whose holder class onBindViewHolder casts to. getSpanSize
     * is the item's width in grid spans.
     */
    public interface ForecastItem {
        int getViewType();

        int getSpanSize();
    }

    /**
     * Detail card. The constructor takes title, value, iconId, spanSize and visible in that order,
     * and visible controls the expand button.
     */
    public static final class DetailItem implements ForecastItem {
        public final int iconId;
        @NonNull
        public final String title;
        @NonNull
        public final String value;
        public final boolean visible;
        public final int spanSize;

        public DetailItem(@NonNull String title, @NonNull String value, int iconId, int spanSize, boolean visible) {
            this.iconId = iconId;
            this.title = title;
            this.value = value;
            this.visible = visible;
            this.spanSize = spanSize;
        }

        @Override
        public final int getViewType() {
            return 0;
        }

        @Override
        public final int getSpanSize() {
            return this.spanSize;
        }
    }

    /**
     * Gauge card with fixed iconId 7 and span 6. progress feeds both the drawn arc and the level
     * lookup.
     */
    public static final class ArcItem implements ForecastItem {
        public final int iconId = 7;
        public final int progress;
        public final boolean fakeData;
        public final int spanSize = 6;

        public ArcItem(int progress, boolean fakeData) {
            this.progress = progress;
            this.fakeData = fakeData;
        }

        @Override
        public final int getViewType() {
            return 1;
        }

        @Override
        public final int getSpanSize() {
            return this.spanSize;
        }
    }

    /**
     * Sunrise/sunset card with fixed iconId 8 and span 7. Either time string may be null.
     */
    public static final class SunItem implements ForecastItem {
        public final int iconId = 8;
        @Nullable
        public final String sunrise;
        @Nullable
        public final String sunset;
        public final int spanSize = 7;

        public SunItem(@Nullable String sunrise, @Nullable String sunset) {
            this.sunrise = sunrise;
            this.sunset = sunset;
        }

        @Override
        public final int getViewType() {
            return 2;
        }

        @Override
        public final int getSpanSize() {
            return this.spanSize;
        }
    }

    /**
     * Holder for view type 0. expandView is the view that gets the click handler in
     * onCreateViewHolder.
     */
    public static final class ExpandableViewHolder extends ForecastAdapter.BaseForecastViewHolder {
        @NonNull
        public final AppCompatImageView iconView;
        @NonNull
        public final AppCompatTextView titleView;
        @NonNull
        public final AppCompatTextView firstValueView;
        @NonNull
        public final AppCompatTextView secondValueView;
        @NonNull
        public final AppCompatImageView expandView;

        public ExpandableViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(2131363520);
            this.titleView = itemView.findViewById(2131365349);
            this.firstValueView = itemView.findViewById(2131365351);
            this.secondValueView = itemView.findViewById(2131365350);
            this.expandView = itemView.findViewById(2131363519);
        }
    }

    /**
     * Holder for view type 2. The first value view shows sunrise and the second shows sunset.
     */
    public static final class SummaryViewHolder extends ForecastAdapter.BaseForecastViewHolder {
        @NonNull
        public final AppCompatImageView iconView;
        @NonNull
        public final AppCompatTextView titleView;
        @NonNull
        public final AppCompatTextView firstValueView;
        @NonNull
        public final AppCompatTextView secondValueView;

        public SummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(2131363521);
            this.titleView = itemView.findViewById(2131365352);
            this.firstValueView = itemView.findViewById(2131365354);
            this.secondValueView = itemView.findViewById(2131365356);
        }
    }

    /**
     * Holder for view type 1. arcView is cast because findViewById is called on the plain item
     * view.
     */
    public static final class ArcViewHolder extends ForecastAdapter.BaseForecastViewHolder {
        @NonNull
        public final AppCompatImageView iconView;
        @NonNull
        public final AppCompatTextView titleView;
        @NonNull
        public final ArcProgressView arcView;
        @NonNull
        public final AppCompatTextView valueView;

        public ArcViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(2131363518);
            this.titleView = itemView.findViewById(2131365348);
            this.arcView = (ArcProgressView) itemView.findViewById(2131361994);
            this.valueView = itemView.findViewById(2131365347);
        }
    }

    /**
     * Common base so onCreateViewHolder can return any of the three holders through one variable.
     */
    public abstract static class BaseForecastViewHolder extends RecyclerView.ViewHolder {
        public BaseForecastViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemActionListener {
    }
}
