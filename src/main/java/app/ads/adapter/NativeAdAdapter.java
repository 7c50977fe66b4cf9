/*
 * Interleaves native ad slots into a RecyclerView list and converts between adapter positions,
 * which count ads, and data positions, which do not. Ads sit at firstAdPosition and at every
 * adFrequency-th position after it. Item count, view type, ID and binding all go through
 * isAdPosition and toDataPosition, so subclasses work only in data positions. bindAdView starts an
 * AdManager load, keeping the presenter in pendingAds and the holder in adHolders, and
 * PositionAdLoadListener then moves the presenter to loadedAds and shows it. AdDiffCallback diffs
 * two download lists whose layout is fixed at first slot 0 and frequency 6.
 */
package app.ads.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DownloadListAdapter;
import app.lifecycle2.Logger2;
import dravovex.NativeAdLayout;
import ads.mediation.AdManager;
import downloadmodel.TaskWrapper;
import com.downloader.db.model.DownloadTaskData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public abstract class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Logger2 log = new Logger2("NativeAdRecycleViewAdapter");
    /**
     * Presenters whose load has been started, keyed by adapter position. PositionAdLoadListener
     * moves an entry to loadedAds when its load completes, and a position found here is not loaded
     * a second time.
     */
    public final HashMap<Integer, AdManager.NativeAdPresenter> pendingAds = new HashMap<>();
    /**
     * Presenters ready to show, keyed by adapter position. bindAdView shows from here before
     * starting any load, so rebinding the slot reuses the same ad.
     */
    public final HashMap<Integer, AdManager.NativeAdPresenter> loadedAds = new HashMap<>();
    /**
     * The holder bound to each ad position while its load runs, so the load callback can draw into
     * it directly. Entries are dropped when the holder is rebound elsewhere or recycled; otherwise
     * the callback could draw into a view now showing another slot.
     */
    public final HashMap<Integer, NativeAdAdapter.NativeAdViewHolder> adHolders = new HashMap<>();
    /**
     * Adapter position of the first ad; later ads sit at firstAdPosition + k * adFrequency. In the
     * static position helpers, a negative value or an adFrequency of 1 or less means no ads.
     */
    public int firstAdPosition;
    public int adFrequency;
    /**
     * When true, ad slots show their placeholder but start no load. Switching it back through
     * setDelayLoadAd rebinds the list so those slots load.
     */
    public boolean delayLoadAd;
    public String adScene;


    public NativeAdAdapter() {
        super();
    }

    /**
     * 计算广告的数量
     *
     * @param dataItemCount 数据项总数
     * @param firstPosition 广告第一次出现的位置
     * @param adFrequency   广告频率
     */
    public static int getAdCount(int dataItemCount, int firstPosition, int adFrequency) {
        // A disabled layout has no ads. A frequency of 1 would also make the divisor below zero.
        if (firstPosition < 0 || adFrequency <= 1) {
            return 0;
        }
        // Only data items from firstPosition on are followed by ads. With no data reaching the
        // first slot there is no ad at all: for example, first 2 with 2 items gives 0.
        int total = dataItemCount - firstPosition;
        if (total <= 0) {
            return 0;
        }
        // Each ad is followed by up to adFrequency - 1 data items, so the count is total divided
        // by that, rounded up. With first 0 and frequency 6, 10 items give 10 / 5 = 2 ads (slots 0
        // and 6), and 11 items give 3 ads (slots 0, 6 and 12, with item 10 at slot 13).
        int remainder = total % (adFrequency - 1);
        if (remainder == 0) {
            return total / (adFrequency - 1);
        } else {
            return (total / (adFrequency - 1)) + 1;
        }
    }

    /**
     * 位置转换：适配器位置 -> 数据位置
     *
     * @param adapterPosition 适配器位置（包含广告）
     * @return 数据位置，如果是广告位或无效返回-1
     */
    public static int toDataPosition(int adapterPosition, int firstAdPosition, int adFrequency, int itemCount) {
        // 检查边界
        if (adapterPosition < 0 || adapterPosition >= itemCount) {
            return RecyclerView.NO_POSITION;
        }
        // Ad slots have no data position, so callers get NO_POSITION and must not index their data
        // with it.
        if (isAdPosition(adapterPosition, firstAdPosition, adFrequency, itemCount)) {
            log.warn("isAdPosition = true", null);
            return RecyclerView.NO_POSITION;
        }
        if (firstAdPosition < 0 || adFrequency <= 1) {
            return adapterPosition;
        }
        if (adapterPosition < firstAdPosition) {
            return adapterPosition;
        }
        // The division counts the ads after the first one up to this slot, and the extra - 1
        // covers the ad at firstAdPosition itself. With first 0 and frequency 6, slot 7 gives 7 /
        // 6 = 1 and data position 7 - 1 - 1 = 5; slot 1 gives data position 0.
        int adsBefore = (adapterPosition - firstAdPosition) / adFrequency;
        int dataPosition = adapterPosition - adsBefore - 1;

        return dataPosition;
    }

    public static boolean isAdPosition(int position, int firstAdPosition, int adFrequency, int itemCount) {
        boolean isAd = false;
        // A slot is an ad when the layout is enabled and the slot lies at firstAdPosition or a
        // whole number of adFrequency steps after it, such as 0, 6 and 12 for first 0 and
        // frequency 6. itemCount appears only in the log, so positions past the end are not
        // rejected here.
        if (firstAdPosition >= 0 && adFrequency > 1 && position >= firstAdPosition) {
            if (position == firstAdPosition) {
                return true;
            }
            isAd = (position - firstAdPosition) % adFrequency == 0;
            log.debug("isAdPosition: " + isAd + ", position: " + position + ", firstAdPosition: " + firstAdPosition + ", adFrequency: " + adFrequency
                    + ", itemCount: " + itemCount + ", hasHeaderView: false, hasBottomView: false");
        }
        return isAd;
    }

    /**
     * 销毁所有的广告
     */
    public final void destroyAds() {
        // Both presenter maps are destroyed and emptied, but adHolders is left untouched. A later
        // load callback that finds no pending entry for its position does nothing.
        for (AdManager.NativeAdPresenter presenter : pendingAds.values()) {
            if (presenter != null) {
                presenter.destroy();
            }
        }
        pendingAds.clear();
        for (AdManager.NativeAdPresenter presenter : loadedAds.values()) {
            if (presenter != null) {
                presenter.destroy();
            }
        }
        loadedAds.clear();
    }

    /**
     * 获取数据项总数（子类实现）
     */
    public abstract int getDataItemCount();

    /**
     * 获取指定位置对应的数据项ID
     */
    public long getDataItemId(int dataPosition) {
        return RecyclerView.NO_ID;
    }

    /**
     * 获取数据项位置对应的View类型
     */
    public abstract int getDataItemViewType(int dataPosition);

    /**
     * 创建广告View Holder
     */
    public abstract NativeAdAdapter.NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent);

    /**
     * 创建数据项的View Holder
     */
    public abstract DataViewHolder createDataViewHolder(@NonNull ViewGroup parent, int viewType);


    /**
     * 获取适配器项目总数（包含广告）
     */
    @Override
    public final int getItemCount() {
        int dataCount = getDataItemCount();
        // For example, 10 data items with first 0 and frequency 6 give 10 + 2 = 12 adapter items.
        int adCount = getAdCount(getDataItemCount(), firstAdPosition, adFrequency);
        return dataCount + adCount;
    }

    /**
     * 获取指定位置对应的项目ID
     */
    @Override
    public final long getItemId(int adapterPosition) {
        // 广告项的ID需要唯一
        if (isAdPosition(adapterPosition, firstAdPosition, adFrequency, getItemCount())) {
            // 广告ID使用负值，避免与数据项ID冲突
            return adapterPosition * -1000L;
        }
        return getDataItemId(getDataPosition(adapterPosition));
    }

    /**
     * 根据位置获取视图类型
     */
    @Override
    public final int getItemViewType(int position) {
        // 广告位置直接返回常量
        if (isAdPosition(position, firstAdPosition, adFrequency, getItemCount())) {
            // -1 is the ad type that onCreateViewHolder routes to createAdViewHolder, so
            // getDataItemViewType must not return -1. Types -2 and -3 get a null holder there.
            return -1;
        }
        int dataPos = getDataPosition(position);
        return getDataItemViewType(dataPos);
    }

    /**
     * 将适配器位置转换为数据位置
     */
    public final int getDataPosition(int position) {
        return toDataPosition(position, firstAdPosition, adFrequency, getItemCount());
    }

    /**
     * 将数据位置转换为适配器位置
     */
    public int toAdapterPosition(int dataPosition) {
        // Inverse of getDataPosition: the number of ads at or before a data item equals getAdCount
        // for dataPosition + 1 items. With first 0 and frequency 6, data 5 gives 2 ads and slot 7,
        // and data 4 gives 1 ad and slot 5. With first 2, data 0 gives 0 ads and stays at slot 0.
        if (firstAdPosition < 0 || adFrequency == 0) {
            return dataPosition;
        }

        // 计算数据位置前有多少个广告
        // 广告位置是 firstAdPosition + n * adFrequency
        int adsBeforeDataPosition = getAdCount(dataPosition + 1, firstAdPosition, this.adFrequency);
        // 适配器位置 = 数据位置 + 前面广告的个数
        return dataPosition + adsBeforeDataPosition;
    }


    /**
     * 绑定广告视图
     */
    public void bindAdView(@NonNull NativeAdViewHolder holder, int position) {
        // During item animations the holder may still be registered under its previous slot. That
        // entry is removed so a load finishing there does not draw into this holder.
        int oldPosition = holder.getOldPosition();
        ViewGroup adContainer = holder.adContainer;
        StringBuilder sb = new StringBuilder();
        sb.append("onBindAdView, position: " + position);
        sb.append(", old position");
        sb.append(oldPosition);
        sb.append(", class: ");
        sb.append(this.getClass().getSimpleName());
        log.debug(sb.toString());
        if (oldPosition >= 0) {
            adHolders.remove(oldPosition);
        }

        // The container is hidden and emptied first because holders are reused, and this one may
        // still show another slot's ad.
        adContainer.setVisibility(View.GONE);
        adContainer.removeAllViews();

        // A loaded ad is shown without a placeholder or a new load. If the presenter reports not
        // loaded, showAd leaves the container hidden.
        AdManager.NativeAdPresenter nativeAdPresenter = loadedAds.get(position);
        if (nativeAdPresenter != null) {
            log.debug("Show loaded ad, position:" + position);
            holder.showAd(nativeAdPresenter, adScene);
            return;
        }
        // While the ad is pending, the renderer's placeholder fills the container. The container
        // is shown only if inflation reports success.
        if (holder.adRenderer.inflateInto(holder.context, adContainer)) {
            adContainer.setVisibility(View.VISIBLE);
        }
        // A load already running for this slot is not restarted, and this holder is not
        // registered. When that load finishes, the callback uses whatever holder is mapped to the
        // slot, or falls back to notifyItemChanged.
        if (pendingAds.containsKey(position)) {
            if (sb.length() > 0) {
                sb.setLength(0);
            }
            sb.append("mPendingAdItemMap contain position, position: " + position);
            sb.append(", class: ");
            sb.append(this.getClass().getSimpleName());
            log.debug(sb.toString());
        } else if (delayLoadAd) {
            log.debug("delay load ad is true, cancel load ad, class: " + this.getClass().getSimpleName());
        } else {
            log.debug("load native, class: " + this.getClass().getSimpleName());
            // The listener carries the slot and holder so the loaded ad can be routed back. A null
            // presenter is not tracked, and the listener then finds nothing to move.
            AdManager.NativeAdPresenter presenter = AdManager.getInstance().loadNativeAd(new PositionAdLoadListener(this, position, holder));
            if (presenter != null) {
                pendingAds.put(position, presenter);
            }
            adHolders.put(position, holder);
        }
    }

    /**
     * 绑定数据项到ViewHolder
     */
    public abstract void bindDataItem(@NonNull RecyclerView.ViewHolder holder, int dataPosition);

    /**
     * 绑定数据项到ViewHolder，支持payloads(增量更新)
     */
    public void bindItemWithPayloads(@NonNull DataViewHolder holder, int dataPosition, List payloads) {

        // 调用常规绑定方法
        bindDataItem(holder, dataPosition);
    }

    /**
     * 绑定View到ViewHolder
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                       @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which also covers notifyItemChanged calls
        // from the ad code. With payloads, only data holders are rebound and ad holders keep their
        // content.
        if (payloads.isEmpty()) {
            // 没有payloads，调用常规绑定方法
            onBindViewHolder(holder, position);
        } else {
            // 处理数据项
            if (holder instanceof DataViewHolder) {
                int dataPosition = getDataPosition(position);
                bindItemWithPayloads((DataViewHolder) holder, dataPosition, payloads);
            }
        }
    }

    /**
     * 绑定View到ViewHolder
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NativeAdViewHolder) {
            // 处理广告项
            bindAdView((NativeAdViewHolder) holder, position);
        } else {
            // 处理数据项
            int dataPosition = getDataPosition(position);
            // 调用子类实现的抽象方法
            bindDataItem(holder, dataPosition);
        }
    }

    /**
     * 创建View Holder
     */
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            return null;
        } else if (viewType == BOTTOM_VIEW) {
            return null;
        } else if (viewType == -1) {
            // 处理广告项
            return createAdViewHolder(parent);
        } else {
            // 处理数据项
            return createDataViewHolder(parent, viewType);
        }
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Clears the ad-holder mapping for the slot this holder was bound to. A load finishing
        // later then falls back to notifyItemChanged instead of drawing into a recycled view.
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        if (bindingAdapterPosition >= 0) {
            adHolders.remove(bindingAdapterPosition);
        }
    }

    public final void notifyAdsChanged() {
        // The positions are copied before destroyAds clears both maps. Each notified slot is
        // rebound with no pending or loaded entry, so bindAdView starts a fresh load unless
        // delayLoadAd is set.
        ArrayList<Integer> positions = new ArrayList<>(pendingAds.keySet());
        positions.addAll(loadedAds.keySet());
        destroyAds();
        for (int position : positions) {
            notifyItemChanged(position);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setDelayLoadAd(boolean delayLoadAd) {
        // Only a real change has an effect. Turning the delay off calls notifyDataSetChanged so
        // bound ad slots rebind and start the loads they skipped; turning it on leaves running
        // loads alone.
        if (this.delayLoadAd != delayLoadAd) {
            String sb = "delayLoadAd changed: " + delayLoadAd + ", class: " + getClass().getSimpleName();
            log.debug(sb);
            this.delayLoadAd = delayLoadAd;
            if (!delayLoadAd) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置广告位置
     */
    public final void showAds(int firstAdPosition, int adFrequency, String adScene) {
        // The RecyclerView sees the new layout only after the caller notifies it. The fields are
        // assigned before the checks, so they keep the new values even when an exception is
        // thrown. A frequency of 1 passes the checks, but the position helpers treat it as no ads.
        log.debug("showAds, adScene: " + adScene + ", firstAdPosition: " + firstAdPosition + ", adFrequency: " + adFrequency);
        this.adScene = adScene;
        this.firstAdPosition = firstAdPosition;
        this.adFrequency = adFrequency;
        if (adFrequency < 0) {
            throw new IllegalArgumentException("adFrequency must be greater than 0");
        }
        if (adFrequency > 0 && firstAdPosition < 0) {
            throw new IllegalArgumentException("firstAdPosition must be greater than 0 when adFrequency is greater than 0");
        }
    }

    /**
     * 头部和底部的View类型，不创建ViewHolder
     */
    protected static final int HEADER_VIEW = -2;
    protected static final int BOTTOM_VIEW = -3;

    /**
     * 数据项ViewHolder基类
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * 获取数据位置（辅助方法）
         */
        public final int getDataPosition() {
            // The binding position is translated with the bound NativeAdAdapter's current layout.
            // The result is NO_POSITION when the holder is unbound, bound to another adapter, or
            // on an ad slot.
            RecyclerView.Adapter<?> adapter = getBindingAdapter();
            if (adapter instanceof NativeAdAdapter) {
                int adapterPosition = getBindingAdapterPosition();
                return ((NativeAdAdapter) adapter).getDataPosition(adapterPosition);
            }
            return RecyclerView.NO_POSITION;
        }
    }

    /**
     * 广告ViewHolder
     */
    public static abstract class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final ViewGroup adContainer;
        public final NativeAdLayout adRenderer;

        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            // The item view must contain the ll_ads group, because the placeholder and the ad are
            // both drawn into it.
            adContainer = (ViewGroup) itemView.findViewById(R.id.ll_ads);
            // Called from the constructor before subclass field initializers have run, so
            // implementations cannot depend on their own instance fields.
            adRenderer = createAdRenderer();
        }

        public final void showAd(AdManager.NativeAdPresenter presenter, String scene) {
            if (!presenter.isLoaded()) {
                return;
            }
            adContainer.setVisibility(View.VISIBLE);
            adContainer.removeAllViews();
            log.debug("show native, adScene: " + scene + ", scene: " + this.getClass().getSimpleName());
            presenter.show(adContainer, adRenderer.build(), scene, new AdManager.NativeAdShowListener() {
                @Override
                public void onAdClosed() {
                    adContainer.setVisibility(View.GONE);
                }
            });
        }

        /**
         * 获取广告渲染器
         */
        public abstract NativeAdLayout createAdRenderer();
    }

    /**
     * DiffUtil回调基类，支持payloads局部更新，具体实现在DownloadListAdapter中
     */
    public static abstract class AdDiffCallback extends DiffUtil.Callback {
        // Compared task fields, as the download rows show them: name, duration badge, quality,
        // state, error code, downloaded and total size, speed, percentage, processing progress.

        /**
         * 检查两个项目的数据是否相同
         */
        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // 位置0单独处理
            boolean oldIsHeader = (oldItemPosition == 0);
            boolean newIsHeader = (newItemPosition == 0);

            // Position 0 is the header in both lists and matches only itself. This check runs
            // before any ad test, even though slot 0 is also an ad slot when first is 0.
            if (oldIsHeader && newIsHeader) {
                return true;
            } else if (oldIsHeader || newIsHeader) {
                return false;
            }
            // The callback must be a DownloadListAdapter.TaskSections. taskList is the old list
            // and archivedList the new one, and each has an ad at slot 0 and every 6 slots after
            // it.
            DownloadListAdapter.TaskSections callback = (DownloadListAdapter.TaskSections) this;
            List<TaskWrapper> oldList = callback.taskList;
            int oldSize = oldList.size();
            // For example, 7 tasks give getAdCount(7, 0, 6) = 2 ads and 9 slots, with ads at 0 and
            // 6 and tasks at 1 to 5, 7 and 8.
            boolean isOldAdPosition = isAdPosition(oldItemPosition, 0, 6, getAdCount(oldSize, 0, 6) + oldSize);
            List<TaskWrapper> newList = callback.archivedList;
            int newSize = newList.size();
            boolean isNewAdPosition = isAdPosition(newItemPosition, 0, 6, getAdCount(newSize, 0, 6) + newSize);
            if (isOldAdPosition && isNewAdPosition) {
                // 都是广告位，位置相同即相同
                return oldItemPosition == newItemPosition;
            }
            if (!isOldAdPosition && !isNewAdPosition) {
                // 计算实际的数据位置（减去广告占用的位置）
                int oldDataPosition = toDataPosition(oldItemPosition, 0, 6, getAdCount(oldSize, 0, 6) + oldSize);
                int newDataPosition = toDataPosition(newItemPosition, 0, 6, getAdCount(newSize, 0, 6) + newSize);
                DownloadTaskData o = oldList.get(oldDataPosition).task;
                DownloadTaskData n = newList.get(newDataPosition).task;

                return TextUtils.equals(o.name, n.name)
                        && TextUtils.equals(o.duration, n.duration)
                        && o.quality == n.quality
                        && o.state == n.state
                        && o.errorCode == n.errorCode
                        && o.downloadedSize == n.downloadedSize
                        && o.totalSize == n.totalSize
                        && o.speed == n.speed
                        && o.downloadPercentage == n.downloadPercentage
                        && o.processingProgress == n.processingProgress
                        && oldList.get(oldDataPosition).selected == newList.get(newDataPosition).selected;
            }
            // 其中一个是广告位，另一个不是
            return false;
        }

        /**
         * 检查两个项目是否代表同一对象
         */
        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // 位置0单独处理
            boolean oldIsHeader = (oldItemPosition == 0);
            boolean newIsHeader = (newItemPosition == 0);

            if (oldIsHeader && newIsHeader) {
                return true;
            } else if (oldIsHeader || newIsHeader) {
                return false;
            }
            DownloadListAdapter.TaskSections callback = (DownloadListAdapter.TaskSections) this;
            List<TaskWrapper> oldList = callback.taskList;
            int oldSize = oldList.size();
            boolean isOldAdPosition = isAdPosition(oldItemPosition, 0, 6, getAdCount(oldSize, 0, 6) + oldSize);
            List<TaskWrapper> newList = callback.archivedList;
            int newSize = newList.size();
            boolean isNewAdPosition = isAdPosition(newItemPosition, 0, 6, getAdCount(newSize, 0, 6) + newSize);
            if (isOldAdPosition && isNewAdPosition) {
                // 都是广告位，位置相同即同一项
                return oldItemPosition == newItemPosition;
            }
            if (!isOldAdPosition && !isNewAdPosition) {
                // 计算实际的数据位置（减去广告占用的位置）
                int oldDataPosition = toDataPosition(oldItemPosition, 0, 6, getAdCount(oldSize, 0, 6) + oldSize);
                int newDataPosition = toDataPosition(newItemPosition, 0, 6, getAdCount(newSize, 0, 6) + newSize);
                return oldList.get(oldDataPosition).task.id == newList.get(newDataPosition).task.id;
            }
            // 其中一个是广告位，另一个不是，这不是同一项
            return false;
        }

        /**
         * 获取指定位置变化的具体部分
         *
         * @param oldItemPosition The position of the item in the old list
         * @param newItemPosition The position of the item in the new list
         * @return 返回变化的部分，如果没有变化返回null
         */
        @Nullable
        @Override
        public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
            boolean oldIsHeader = (oldItemPosition == 0);
            boolean newIsHeader = (newItemPosition == 0);
            DownloadListAdapter.TaskSections callback = (DownloadListAdapter.TaskSections) this;
            List<TaskWrapper> oldList = callback.taskList;
            int oldAdCount = getAdCount(oldList.size(), 0, 6);
            boolean isOldAdPosition = isAdPosition(oldItemPosition, 0, 6, oldList.size() + oldAdCount);
            List<TaskWrapper> newList = callback.archivedList;
            int newAdCount = getAdCount(newList.size(), 0, 6);
            boolean isNewAdPosition = isAdPosition(newItemPosition, 0, 6, newList.size() + newAdCount);
            // Header and ad slots return the Boolean false as their payload. Only pairs of data
            // rows are compared field by field.
            if (oldIsHeader || newIsHeader || isOldAdPosition || isNewAdPosition) {
                return false;
            }
            // 计算实际的数据位置（减去广告占用的位置）
            int oldAdapterPosition = oldItemPosition;
            int newAdapterPosition = newItemPosition;
            int oldDataPosition = toDataPosition(oldAdapterPosition, 0, 6, oldList.size() + oldAdCount);
            int newDataPosition = toDataPosition(newAdapterPosition, 0, 6, newList.size() + newAdCount);

            DownloadTaskData oldItem = oldList.get(oldDataPosition).task;
            DownloadTaskData newItem = newList.get(newDataPosition).task;

            // DiffUtil asks for a payload only for pairs that areItemsTheSame accepts and
            // areContentsTheSame rejects. The checks run in order. With name, duration, quality,
            // state and error code unchanged, any change in downloaded size, total size, speed or
            // percentage gives PAYLOAD_PROGRESS.
            if (TextUtils.equals(oldItem.name, newItem.name)
                    && TextUtils.equals(oldItem.duration, newItem.duration)
                    && oldItem.quality == newItem.quality
                    && oldItem.state == newItem.state
                    && oldItem.errorCode == newItem.errorCode
                    && (oldItem.downloadedSize != newItem.downloadedSize
                    || oldItem.totalSize != newItem.totalSize
                    || oldItem.speed != newItem.speed
                    || oldItem.downloadPercentage != newItem.downloadPercentage)) {
                return DownloadListAdapter.PAYLOAD_PROGRESS;
            }
            // If the check above failed while name, duration, quality, state and error code were
            // equal, then sizes, speed and percentage are all equal too. So this matches only when
            // processingProgress alone changed, for example from 40 to 55.
            if (TextUtils.equals(oldItem.name, newItem.name)
                    && TextUtils.equals(oldItem.duration, newItem.duration)
                    && oldItem.quality == newItem.quality
                    && oldItem.state == newItem.state
                    && oldItem.errorCode == newItem.errorCode
                    && (oldItem.downloadedSize != newItem.downloadedSize
                    || oldItem.totalSize != newItem.totalSize
                    || oldItem.processingProgress != newItem.processingProgress)) {
                return DownloadListAdapter.PAYLOAD_SPEED;
            }
            // Matches a change in state or selection while all other compared fields except
            // processingProgress are equal. A state change fails both checks above, because they
            // require equal state.
            if (TextUtils.equals(oldItem.name, newItem.name)
                    && TextUtils.equals(oldItem.duration, newItem.duration)
                    && oldItem.quality == newItem.quality
                    && oldItem.errorCode == newItem.errorCode
                    && oldItem.downloadedSize == newItem.downloadedSize
                    && oldItem.totalSize == newItem.totalSize
                    && oldItem.speed == newItem.speed
                    && oldItem.downloadPercentage == newItem.downloadPercentage
                    && (oldItem.state != newItem.state || oldList.get(oldDataPosition).selected != newList.get(newDataPosition).selected)) {
                return DownloadListAdapter.PAYLOAD_STATUS;
            }
            // Null, returned for any other difference such as a new name or error code, makes
            // DiffUtil dispatch the change without a payload, so the row gets a full bind.
            return null;
        }

        @Override
        public final int getNewListSize() {
            // The sizes include the fixed layout's ad slots, so 10 archived tasks report 12.
            int size = ((DownloadListAdapter.TaskSections) this).archivedList.size();
            return getAdCount(size, 0, 6) + size;
        }

        @Override
        public final int getOldListSize() {
            int size = ((DownloadListAdapter.TaskSections) this).taskList.size();
            return getAdCount(size, 0, 6) + size;
        }
    }
}
