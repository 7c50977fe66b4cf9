/*
 * Lays out a RecyclerView list with native ad slots among content rows. The first ad sits at
 * firstAdPosition and another follows every adInterval positions, so adInterval - 1 content rows
 * come between ads. Subclasses supply the data, view types and holders, and the adapter translates
 * between adapter positions and data indices. bindAdView shows a loaded ad or starts a load
 * through AdsManager, tracking each slot in three position-keyed maps that clearPendingAds,
 * refreshAds and onViewRecycled empty again. DiffCallback applies the same layout when diffing
 * download lists.
 */
package app.ads.adapter;

import one.browser.video.downloader.web.navigation.R;

import app.compat.MapBuilder;

import app.download.model.DownloadItem;

import app.download.ui.DownloadListAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import dravovex.NativeAdLayout;

import com.downloader.db.model.DownloadTaskData;

import app.lifecycle2.Logger2;

import app.download6.MessageBuilder;

import adtype.AdType;

import app.logging.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 支持信息流广告的RecyclerView Adapter基类
 */
public abstract class AdRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with NativeAdViewHolder.showAd, so all ad events of every subclass go to one log tag.
     */
    public static final Logger2 LOG = new Logger2("NativeAdRecycleViewAdapter");
    /**
     * Scene name passed to AdsManager; when it is null, bindAdView leaves every ad slot hidden and
     * never starts a load.
     */
    public final String adScene;
    /**
     * Adapter position of the first ad slot; with adInterval 6, a value of 0 puts ads at 0, 6, 12
     * and so on.
     */
    public int firstAdPosition;
    public int adInterval;
    /**
     * When true, bindAdView still shows the placeholder but starts no new load;
     * setDelayLoadAd(false) rebinds all rows so the skipped slots load.
     */
    public boolean delayLoadAd;
    /**
     * Ads whose load has started, keyed by adapter position; a position present here is never
     * loaded a second time on rebind.
     */
    public final HashMap pendingAdTasks = new HashMap();
    /**
     * Ads ready to show, keyed by adapter position; bindAdView shows these at once, ahead of any
     * placeholder or load.
     */
    public final HashMap loadedAdTasks = new HashMap();
    /**
     * Ad holders waiting on a started load, keyed by the position they were bound at; entries are
     * dropped when the holder is rebound elsewhere or recycled.
     */
    public final HashMap adViewHolders = new HashMap();

    public AdRecyclerAdapter(String adScene, int firstAdPosition, int adInterval) {
        this.adScene = adScene;
        this.firstAdPosition = firstAdPosition;
        this.adInterval = adInterval;
    }

    /**
     * Maps an adapter position to a data index, or returns -1 for ad slots and invalid positions.
     */
    public static int computeDataPosition(int position, int firstAdPosition, int adInterval, int offset) {
        // Negative positions include RecyclerView.NO_POSITION, so an unbound holder maps to -1.
        if (position < 0) {
            return -1;
        }
        // Positions before offset belong to leading rows outside the data list and have no data
        // index.
        if (position < offset) {
            return -1;
        }
        // A slot is an ad when it is at or after firstAdPosition and a whole number of intervals
        // away; with first 0 and interval 6, positions 0, 6 and 12 return -1.
        if (position >= firstAdPosition && (position - firstAdPosition) % adInterval == 0) {
            LOG.debug("isAdPosition = true", null);
            return -1;
        }
        // After the first ad, one is subtracted for each ad slot at or before the position:
        // position 7 with first 0 and interval 6 gives 7 - 7/6 - 1 = 5, the sixth data item.
        return position < firstAdPosition ? position - offset : position - ((position - firstAdPosition) / adInterval) - 1 - offset;
    }

    /**
     * Destroys every non-null presenter in both ad maps before emptying them; adViewHolders is
     * left untouched.
     */
    public final void clearPendingAds() {
        HashMap pendingMap = this.pendingAdTasks;
        for (com.velvotra.core.AdsManager.NativeAdPresenter2 nativeAd : (Collection<com.velvotra.core.AdsManager.NativeAdPresenter2>) pendingMap.values()) {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
        pendingMap.clear();
        HashMap loadedMap = this.loadedAdTasks;
        for (com.velvotra.core.AdsManager.NativeAdPresenter2 nativeAd : (Collection<com.velvotra.core.AdsManager.NativeAdPresenter2>) loadedMap.values()) {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
        loadedMap.clear();
    }

    /**
     * Passes no leading offset, unlike ContentViewHolder and DiffCallback, which pass their own.
     */
    public final int getDataPosition(int position) {
        return computeDataPosition(position, this.firstAdPosition, this.adInterval, 0);
    }

    public void bindAdView(@NonNull NativeAdViewHolder holder, int position) {
        // The previous position's entry in adViewHolders is dropped, so that map never lists this
        // holder under a stale position.
        int oldPosition = holder.getOldPosition();
        String message = MapBuilder.newBuilder(position, oldPosition, "onBindAdView, position: ", ", old position", ", class: ")
                .append(getClass().getSimpleName()).toString();
        Logger2 logger = LOG;
        logger.info(message);
        HashMap viewHolders = this.adViewHolders;
        if (oldPosition >= 0) {
            viewHolders.remove(Integer.valueOf(oldPosition));
        }
        ViewGroup adContainer = holder.adContainer;
        // The container starts hidden and empty, which is what stays on screen when the scene is
        // null or AdsManager reports no native ad ready for it.
        adContainer.setVisibility(View.GONE);
        adContainer.removeAllViews();
        String scene = this.adScene;
        if (scene != null && com.velvotra.core.AdsManager.getInstance().isAdTypeReady(AdType.Native, scene)) {
            // A loaded ad for this position takes priority over the placeholder and over any new
            // load.
            com.velvotra.core.AdsManager.NativeAdPresenter2 loadedAd = (com.velvotra.core.AdsManager.NativeAdPresenter2) this.loadedAdTasks.get(position);
            if (loadedAd != null) {
                LogUtils.logWithPosition("Show loaded ad, position:", position, logger);
                holder.showAd(loadedAd, scene);
                return;
            }
            // No ad is ready to show yet, so the placeholder layout is inflated into the
            // container, which becomes visible only if inflateInto reports success.
            if (holder.adConfig.inflateInto(holder.context, adContainer)) {
                adContainer.setVisibility(View.VISIBLE);
            }
            HashMap pendingMap = this.pendingAdTasks;
            // A load for this position is already in flight, so no second one starts and the
            // holder is not registered again.
            if (pendingMap.containsKey(position)) {
                logger.info(MessageBuilder.newBuilder(position, "mPendingAdItemMap contain position, position: ", ", class: ")
                        .append(getClass().getSimpleName()).toString());
                return;
            }
            // With loading delayed, the slot keeps the placeholder and is not recorded in either
            // map, so a later rebind can start the load.
            if (this.delayLoadAd) {
                logger.info("delay load ad is true, cancel load ad, class: ".concat(getClass().getSimpleName()));
                return;
            }
            logger.info("load native, class: ".concat(getClass().getSimpleName()));
            // The callback object is given this adapter, the position and the holder; a null
            // presenter is not stored, but the holder is still recorded under the position.
            com.velvotra.core.AdsManager.NativeAdPresenter2 pendingAd = com.velvotra.core.AdsManager.getInstance().createNativeAd(new io.bidmachine.media3.exoplayer.k_2(this, position, holder));
            if (pendingAd != null) {
                pendingMap.put(position, pendingAd);
            }
            viewHolders.put(position, holder);
        }
    }

    /**
     * Receives the data index derived from the adapter position, never an ad slot position.
     */
    public abstract void bindContent(@NonNull RecyclerView.ViewHolder holder, int dataPosition);

    /**
     * The default ignores the payloads and does a full bind; override it to update only the
     * changed parts of a row.
     */
    public void bindContentWithPayloads(@NonNull RecyclerView.ViewHolder holder, int dataPosition, List<Object> payloads) {
        bindContent(holder, dataPosition);
    }

    /**
     * Called only for view type -1, which getItemViewType reserves for ad slots.
     */
    public abstract NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent);

    /**
     * viewType comes from getContentViewType and must not be -1, which ad slots use.
     */
    public abstract ContentViewHolder createContentViewHolder(int viewType, @NonNull ViewGroup parent);

    public abstract int getContentViewType(int dataPosition);

    /**
     * Content row id used by getItemId; the default gives every row the same -1.
     */
    public long getContentItemId(int position) {
        return -1L;
    }

    public abstract int getDataCount();

    @Override
    public final int getItemCount() {
        int dataCount = getDataCount();
        // One ad comes before each group of adInterval - 1 data items from firstAdPosition on,
        // rounded up. With first 0, interval 6 and 7 items, 7 % 5 = 2, so there are 7/5 + 1 = 2
        // ads (at 0 and 6) and 9 rows.
        int countAfterFirstAd = getDataCount() - this.firstAdPosition;
        int interval = this.adInterval;
        return (countAfterFirstAd <= 0 ? 0 : countAfterFirstAd % (interval - 1) == 0 ? countAfterFirstAd / (interval - 1) : 1 + (countAfterFirstAd / (interval - 1))) + dataCount;
    }

    @Override
    public final long getItemId(int position) {
        // Ad slots get position * -1000 as their id, for example -6000 for position 6, while
        // content rows use getContentItemId.
        return position >= this.firstAdPosition && (position - this.firstAdPosition) % this.adInterval == 0 ? position * -1000L : getContentItemId(getDataPosition(position));
    }

    @Override
    public final int getItemViewType(int position) {
        // -1 marks ad slots, and onCreateViewHolder relies on it to pick the ad holder.
        return position >= this.firstAdPosition && (position - this.firstAdPosition) % this.adInterval == 0 ? -1 : getContentViewType(getDataPosition(position));
    }

    /**
     * Converts a data index into an adapter position by adding the ad slots at or before it;
     * adInterval 0 means no ads, so the index is returned unchanged.
     */
    public int toAdapterPosition(int position) {
        if (this.adInterval == 0) {
            return position;
        }
        int countAfterFirstAd = (position + 1) - this.firstAdPosition;
        int contentPerAd = countAfterFirstAd <= 0 ? 0 : this.adInterval - 1;
        // With first 0 and interval 6, data index 5 gives count 6, and 6 % 5 = 1 means 2 ads, so
        // position 7; index 4 gives count 5, exactly 1 ad, so position 5.
        return position + (countAfterFirstAd <= 0 ? 0 : countAfterFirstAd % contentPerAd == 0 ? countAfterFirstAd / contentPerAd : 1 + (countAfterFirstAd / contentPerAd));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind, while ad holders skip partial binds entirely.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (!(holder instanceof NativeAdViewHolder)) {
            bindContentWithPayloads(holder, getDataPosition(position), payloads);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return createAdViewHolder(parent);
        }
        ContentViewHolder contentViewHolder = createContentViewHolder(viewType, parent);
        // Copies the current layout into the holder so getDataIndex can find its own data index
        // later; later changes to these fields do not reach holders that already exist.
        contentViewHolder.adInterval = this.adInterval;
        contentViewHolder.firstAdPosition = this.firstAdPosition;
        contentViewHolder.offset = 0;
        return contentViewHolder;
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        // An unbound holder reports -1 and removes nothing; the ad maps are left alone, so a load
        // already running for the position keeps its entry.
        if (bindingAdapterPosition >= 0) {
            this.adViewHolders.remove(Integer.valueOf(bindingAdapterPosition));
        }
    }

    public final void refreshAds() {
        // Positions are collected before clearPendingAds empties the maps, and a position present
        // in both maps is notified twice.
        ArrayList positions = new ArrayList(this.pendingAdTasks.keySet());
        positions.addAll(this.loadedAdTasks.keySet());
        clearPendingAds();
        Iterator it = positions.iterator();
        while (it.hasNext()) {
            // Each changed row rebinds through bindAdView, which now finds no pending or loaded ad
            // and starts a fresh load.
            notifyItemChanged(((Integer) it.next()).intValue());
        }
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void setDelayLoadAd(boolean delayLoadAd) {
        // Only an actual change does anything: turning the delay on leaves the screen as is, and
        // turning it off rebinds every row so skipped ad slots load.
        if (this.delayLoadAd != delayLoadAd) {
            LOG.info("delayLoadAd changed: " + delayLoadAd + ", class: " + getClass().getSimpleName());
            this.delayLoadAd = delayLoadAd;
            if (delayLoadAd) {
                return;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeAdViewHolder) {
            bindAdView((NativeAdViewHolder) holder, position);
        } else if (!(holder instanceof LoadingViewHolder)) {
            bindContent(holder, getDataPosition(position));
        }
    }

    /**
     * Content holder that carries the adapter's layout values so it can map its own position back
     * to a data index.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public int adInterval;
        public int firstAdPosition;
        public int offset;

        public ContentViewHolder(View view) {
            super(view);
        }

        /**
         * Returns -1 while the holder is unbound or when its position falls on an ad slot.
         */
        public final int getDataIndex() {
            return AdRecyclerAdapter.computeDataPosition(getBindingAdapterPosition(), this.firstAdPosition, this.adInterval, this.offset);
        }
    }

    /**
     * Diff callback for lists with ad slots; the item comparisons are done on the download list's data.
     */
    public static abstract class DiffCallback extends DiffUtil.Callback {
        /**
         * The layout is fixed for diffing: an ad at position 0 and another every 6 positions, with
         * no leading rows.
         */
        public final int firstAdPosition = 0;
        public final int adInterval = 6;
        public final int offset = 0;

        /**
         * Same ad slot test as computeDataPosition, using this callback's fixed layout.
         */
        public final boolean isAdPosition(int position) {
            return position >= this.firstAdPosition && (position - this.firstAdPosition) % this.adInterval == 0;
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            boolean oldIsAd = isAdPosition(oldItemPosition);
            boolean newIsAd = isAdPosition(newItemPosition);
            // Two ad slots match only at the same position, and an ad never matches a content row.
            if (oldIsAd && newIsAd) {
                return oldItemPosition == newItemPosition;
            }
            if (!oldIsAd && !newIsAd) {
                int oldIndex = toDataIndex(oldItemPosition);
                int newIndex = toDataIndex(newItemPosition);
                // Every comparison casts this to DownloadDiffCallback, so these methods run only
                // on that subclass.
                DownloadListAdapter.DownloadDiffCallback callback = (DownloadListAdapter.DownloadDiffCallback) this;
                // Two rows are the same download when their task ids match, whatever else has
                // changed.
                return callback.oldList.get(oldIndex).taskData.id == callback.newList.get(newIndex).taskData.id;
            }
            return false;
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            boolean oldIsAd = isAdPosition(oldItemPosition);
            boolean newIsAd = isAdPosition(newItemPosition);
            if (oldIsAd && newIsAd) {
                return oldItemPosition == newItemPosition;
            }
            if (!oldIsAd && !newIsAd) {
                int oldIndex = toDataIndex(oldItemPosition);
                int newIndex = toDataIndex(newItemPosition);
                DownloadListAdapter.DownloadDiffCallback callback = (DownloadListAdapter.DownloadDiffCallback) this;
                List<DownloadItem> oldItems = callback.oldList;
                DownloadTaskData oldTask = oldItems.get(oldIndex).taskData;
                List<DownloadItem> newItems = callback.newList;
                DownloadTaskData newTask = newItems.get(newIndex).taskData;
                // Contents match only when every compared task field and the selection flag are
                // equal; any difference leads DiffUtil on to getChangePayload.
                return TextUtils.equals(oldTask.name, newTask.name) && TextUtils.equals(oldTask.duration, newTask.duration) && oldTask.quality == newTask.quality
                        && oldTask.state == newTask.state && oldTask.errorCode == newTask.errorCode && oldTask.downloadedSize == newTask.downloadedSize && oldTask.totalSize == newTask.totalSize
                        && oldTask.speed == newTask.speed && oldTask.downloadPercentage == newTask.downloadPercentage && oldTask.processingProgress == newTask.processingProgress
                        && oldItems.get(oldIndex).selected == newItems.get(newIndex).selected;
            }
            return false;
        }

        @Override
        @Nullable
        public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
            boolean oldIsAd = isAdPosition(oldItemPosition);
            boolean newIsAd = isAdPosition(newItemPosition);
            // Null for ad slots, mixed pairs or changes that no branch matches, which gives a full
            // rebind.
            Object payload = null;
            if (!oldIsAd && !newIsAd) {
                int oldIndex = toDataIndex(oldItemPosition);
                int newIndex = toDataIndex(newItemPosition);
                DownloadListAdapter.DownloadDiffCallback callback = (DownloadListAdapter.DownloadDiffCallback) this;
                List<DownloadItem> oldItems = callback.oldList;
                DownloadTaskData oldTask = oldItems.get(oldIndex).taskData;
                List<DownloadItem> newItems = callback.newList;
                DownloadTaskData newTask = newItems.get(newIndex).taskData;
                // Order decides the payload. Because progress is tested first, the state branch is
                // only reached with downloadedSize, totalSize, speed and downloadPercentage
                // unchanged, so only a change in processingProgress yields PAYLOAD_STATUS.
                if (TextUtils.equals(oldTask.name, newTask.name) && TextUtils.equals(oldTask.duration, newTask.duration) && oldTask.quality == newTask.quality
                        && oldTask.state == newTask.state && oldTask.errorCode == newTask.errorCode
                        && (oldTask.downloadedSize != newTask.downloadedSize || oldTask.totalSize != newTask.totalSize || oldTask.speed != newTask.speed || oldTask.downloadPercentage != newTask.downloadPercentage)) {
                    payload = DownloadListAdapter.PAYLOAD_PROGRESS;
                } else if (TextUtils.equals(oldTask.name, newTask.name) && TextUtils.equals(oldTask.duration, newTask.duration) && oldTask.quality == newTask.quality
                        && oldTask.state == newTask.state && oldTask.errorCode == newTask.errorCode
                        && (oldTask.downloadedSize != newTask.downloadedSize || oldTask.totalSize != newTask.totalSize || oldTask.processingProgress != newTask.processingProgress)) {
                    payload = DownloadListAdapter.PAYLOAD_STATUS;
                } else if (TextUtils.equals(oldTask.name, newTask.name) && TextUtils.equals(oldTask.duration, newTask.duration) && oldTask.quality == newTask.quality
                        && oldTask.errorCode == newTask.errorCode && oldTask.downloadedSize == newTask.downloadedSize && oldTask.totalSize == newTask.totalSize
                        && oldTask.speed == newTask.speed && oldTask.downloadPercentage == newTask.downloadPercentage
                        && (oldTask.state != newTask.state || oldItems.get(oldIndex).selected != newItems.get(newIndex).selected)) {
                    // Reached when only the state or the selection flag changed while sizes, speed
                    // and percentage stayed the same; a changed name, duration, quality or error
                    // code falls through to null.
                    payload = DownloadListAdapter.PAYLOAD_SELECTION;
                }
            }
            return payload;
        }

        @Override
        public final int getNewListSize() {
            int newListSize = ((DownloadListAdapter.DownloadDiffCallback) this).newList.size();
            int firstAdIndex = this.firstAdPosition - this.offset;
            // Same count as getItemCount: with firstAdIndex 0 and 11 items, 11 % 5 = 1, so 3 ads
            // (at 0, 6 and 12) and 14 positions; an empty list stays at 0.
            int countAfterFirstAd = newListSize - firstAdIndex;
            int interval = this.adInterval;
            return (countAfterFirstAd <= 0 ? 0 : countAfterFirstAd % (interval + (-1)) == 0 ? countAfterFirstAd / (interval - 1) : 1 + (countAfterFirstAd / (interval - 1))) + newListSize;
        }

        @Override
        public final int getOldListSize() {
            // Mirrors getNewListSize for the old list.
            int oldListSize = ((DownloadListAdapter.DownloadDiffCallback) this).oldList.size();
            int firstAdIndex = this.firstAdPosition - this.offset;
            int countAfterFirstAd = oldListSize - firstAdIndex;
            int interval = this.adInterval;
            return (countAfterFirstAd <= 0 ? 0 : countAfterFirstAd % (interval + (-1)) == 0 ? countAfterFirstAd / (interval - 1) : 1 + (countAfterFirstAd / (interval - 1))) + oldListSize;
        }

        public final int toDataIndex(int position) {
            // Maps a diff position to an index into oldList or newList, or -1 for an ad slot.
            return AdRecyclerAdapter.computeDataPosition(position, this.firstAdPosition, this.adInterval, this.offset);
        }
    }

    /**
     * Holder type that both onBindViewHolder overloads skip when binding.
     */
    public static abstract class LoadingViewHolder extends RecyclerView.ViewHolder {
        protected LoadingViewHolder() {
            super(null);
        }
    }

    public static abstract class NativeAdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Ad layout description, inflated as the placeholder in bindAdView and built again for
         * each show.
         */
        public final NativeAdLayout adConfig;
        public final ViewGroup adContainer;
        public final Context context;

        public NativeAdViewHolder(@NonNull View view) {
            super(view);
            this.context = view.getContext();
            // The item view must contain R.id.ad_container, the view that placeholders and ads go
            // into.
            this.adContainer = (ViewGroup) view.findViewById(R.id.ad_container);
            // createAdConfig runs inside this constructor, before a subclass's own field
            // initializers, so it cannot rely on them.
            this.adConfig = createAdConfig();
        }

        public final void showAd(com.velvotra.core.AdsManager.NativeAdPresenter2 nativeAd, String scene) {
            // An ad that is not ready leaves the container as bindAdView set it up.
            if (nativeAd.isReady()) {
                ViewGroup viewGroup = this.adContainer;
                viewGroup.setVisibility(View.VISIBLE);
                // Clears the placeholder before the ad view is added.
                viewGroup.removeAllViews();
                StringBuilder message = new StringBuilder("show native, adScene: ").append(scene).append(", scene: ");
                message.append(getClass().getSimpleName());
                AdRecyclerAdapter.LOG.info(message.toString());
                nativeAd.show(viewGroup, this.adConfig.build(), scene, new com.velvotra.core.AdsManager.NativeAdShowListener() {
                    @Override
                    public final void onAdFailedToShow() {
                        // Hides the slot again when the ad fails to show.
                        NativeAdViewHolder.this.adContainer.setVisibility(View.GONE);
                    }
                });
            }
        }

        protected abstract NativeAdLayout createAdConfig();
    }
}
