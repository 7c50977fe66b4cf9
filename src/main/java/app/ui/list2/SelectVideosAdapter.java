/*
 * Shows a selectable grid of importable files with a native ad row before each run of 20 files,
 * and maps adapter positions to file indices with position - 1 - position / 21. A tap on a file
 * row flips the file's selected flag and keeps selectedPaths in step. It then redraws only the
 * check icon through the "check" payload and reports the count and an all-selected flag to the
 * import activity. A long press hands the position to the activity's drag-select touch listener.
 * Ad rows load nothing for Pro licenses; otherwise they inflate the ad layout and start a native
 * ad load.
 */
package app.ui.list2;

import android.view.LayoutInflater;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.activities.VTImportFilesActivity;
import com.belnorex.models.VTFile;

import app.file2.UrlUtils;

import app.vault3.VaultFileUtils;
import app.vault3.VaultUtils;

import ads.mediation.AdManager;

import dravovex.NativeAdLayout;
import dravovex.NativeAdLayouts;

import billing.license.LicenseCache;

import app.lifecycle2.Logger2;

import vault.listener.ImportFilesActivityRef;

import app.vault.files.DragSelectTouchListener;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public final class SelectVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared logger, used here to record size lookups that throw while binding.
     */
    public static final Logger2 LOG = new Logger2("SelectVideosAdapter");

    /**
     * Layout helper whose inflateInto fills each ad row's container.
     */
    public final NativeAdLayout adHelper;

    public final VTImportFilesActivity activity;

    /**
     * Link back to the import activity. While it is null, taps still toggle selection but nothing
     * is reported, and long presses do nothing.
     */
    public ImportFilesActivityRef selectionListener;

    /**
     * VTFile entries in display order, read by file index; a null list makes the grid empty.
     */
    public ArrayList files;

    /**
     * Paths of the files the user toggled on, added and removed in onClick; a deselect removes the
     * first equal path string.
     */
    public final ArrayList<String> selectedPaths;

    /**
     * Presenter from the most recent ad load; each ad bind replaces it.
     */
    public AdManager.NativeAdPresenter adSubscription;

    public SelectVideosAdapter(VTImportFilesActivity activity) {
        this.selectedPaths = new ArrayList<>();
        this.activity = activity;
        this.adHelper = NativeAdLayouts.nativeAdLayout6();
    }

    /**
     * Counts the selected flags on the files rather than reading selectedPaths, and gives 0 for a
     * null list.
     */
    public int getSelectedCount() {
        ArrayList<VTFile> list = this.files;
        if (list == null) {
            return 0;
        }

        int selectedCount = 0;
        Iterator<VTFile> it = list.iterator();

        while (it.hasNext()) {
            if (it.next().selected) {
                selectedCount++;
            }
        }

        return selectedCount;
    }

    /**
     * Takes a file index, not an adapter position, so callers convert the position first.
     */
    public void updateSelectIcon(@NonNull VideoViewHolder viewHolder, int position) {
        if (((VTFile) this.files.get(position)).selected) {
            viewHolder.selectView.setImageResource(R.drawable.vt_icon_select_h);
        } else {
            viewHolder.selectView.setImageResource(R.drawable.vt_icon_select);
        }
    }

    /**
     * One ad row before each block of 20 files, plus the files. For example, 40 files give 39 /
     * 20 + 1 = 2 ads, 42 rows in all, with ads at 0 and 21. An empty or null list shows no ad
     * either.
     */
    @Override
    public int getItemCount() {
        ArrayList<VTFile> list = this.files;
        if (list == null || list.isEmpty()) {
            return 0;
        } else {
            return (this.files.size() - 1) / 20 + 1 + this.files.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Positions 0, 21, 42 and so on are ads (type 1) and every other position is a file row
        // (type 2). This matches getItemCount, since each block is one ad plus 20 files.
        return i != 0 && i % 21 != 0 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Ad rows, and binds without payloads, take the full bind.
        if (!(holder instanceof VideoViewHolder)) {
            onBindViewHolder(holder, position);
        } else if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the "check" payload, sent by onClick, is handled; it swaps the select icon
            // without reloading the thumbnail, title or other fields.
            for (Object val : payloads) {
                if (val.equals("check")) {
                    // Same position-to-index mapping as the full bind: position 22 gives 22 - 1 -
                    // 1 = 20, the 21st file.
                    int index = (position <= 0 ? 0 : position - 1 - position / 21);
                    updateSelectIcon((VideoViewHolder) holder, index);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View type 1 inflates the ad row and caches its two containers on the holder; any other
        // type becomes a file row.
        if (i == 1) {
            AdViewHolder adViewHolder = new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vt_item_select_videos_ad, viewGroup, false));
            adViewHolder.adContainer = adViewHolder.itemView.findViewById(R.id.fl_ad_container);
            adViewHolder.rootAdContainer = adViewHolder.itemView.findViewById(R.id.root_ad_container);
            return adViewHolder;
        } else {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vt_item_select_videos, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (!(viewHolder instanceof AdViewHolder)) {
            VideoViewHolder videoHolder = (VideoViewHolder) viewHolder;
            // Removes the ad rows before position i: at i = 5 the index is 4, and at i = 43 it is
            // 43 - 1 - 2 = 40. Position 0 is always an ad, so the zero branch only guards.
            int position = (i <= 0 ? 0 : i - 1 - i / 21);
            VTFile videoInfo = (VTFile) this.files.get(position);
            updateSelectIcon(videoHolder, position);
            // Reset to visible on every bind, because a recycled holder may have been hidden for a
            // file with no duration.
            videoHolder.durationLayout.setVisibility(View.VISIBLE);
            TextView tvTitle = videoHolder.titleView;
            String videoTitle;
            // Falls back to the last path segment when the file has no name.
            if (!TextUtils.isEmpty(videoInfo.name)) {
                videoTitle = videoInfo.name;
            } else {
                videoTitle = new File(videoInfo.path).getName();
            }

            tvTitle.setText(videoTitle);
            // The title color is set on each bind so that recycled views come out the same.
            videoHolder.titleView.setTextColor(this.activity.getResources().getColor(R.color.th_text_primary));
            if (videoInfo.duration != null) {
                videoHolder.durationView.setText(videoInfo.duration);
            } else {
                videoHolder.durationLayout.setVisibility(View.GONE);
            }
            // The file's last-modified time, as the import task reads it, in milliseconds since the
            // epoch, shown as yyyy-MM-dd in the device locale.
            Date downloadDate = new Date(videoInfo.lastModified);
            final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            videoHolder.downloadDateView.setText(dateFormat.format(downloadDate));
            // File.length returns 0 for a missing file, so such a file shows a zero size; only an
            // exception hides the size view.
            try {
                final String fileSize = UrlUtils.formatSize(1, new File(videoInfo.path).length());
                videoHolder.sizeView.setText(fileSize);
                videoHolder.sizeView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                LOG.d(null, e);
                videoHolder.sizeView.setVisibility(View.GONE);
            }

            // Videos and images load straight from their path, and only videos show the play icon.
            // Other files show their file-type icon (VaultUtils.getFileIconRes). Both requests run at LOW
            // priority with the default thumbnail drawable.
            if (VaultFileUtils.isVideoFile(videoInfo.path) || VaultFileUtils.isImageFile(videoInfo.path)) {
                if (VaultFileUtils.isVideoFile(videoInfo.path)) {
                    videoHolder.playIconView.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.playIconView.setVisibility(View.GONE);
                }

                com.bumptech.glide.Glide.with(this.activity)
                        .load(videoInfo.path).priority(com.bumptech.glide.Priority.LOW).centerCrop().dontAnimate().placeholder(R.drawable.vt_video_default_thumbnail)
                        .error(R.drawable.vt_video_default_thumbnail).into(videoHolder.thumbnailView);
            } else {
                videoHolder.playIconView.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(this.activity)
                        .load(VaultUtils.getFileIconRes(videoInfo.path)).priority(com.bumptech.glide.Priority.LOW).centerInside().dontAnimate().placeholder(R.drawable.vt_video_default_thumbnail)
                        .error(R.drawable.vt_video_default_thumbnail).into(videoHolder.thumbnailView);
            }
        } else {
            AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
            // Pro licenses get no ad: the row stays as inflated and no load starts.
            if (LicenseCache.getInstance().isPro()) {
                return;
            }
            // Checks that the row sits at an ad position, by the same rule as getItemViewType.
            if (!(i == 0 || i % 21 == 0)) {
                return;
            }

            // The root container is made visible only when the helper reports that it filled the
            // ad container.
            if (this.adHelper.inflateInto(this.activity, adViewHolder.adContainer)) {
                adViewHolder.rootAdContainer.setVisibility(View.VISIBLE);
            }

            // Starts a native ad load whose listener receives this adapter and this holder.
            this.adSubscription = AdManager.getInstance().loadNativeAd(new NativeAdLoadListener(this, adViewHolder));
        }
    }

    /**
     * Holder for an ad row; both containers are set in onCreateViewHolder, not in this
     * constructor.
     */
    public final class AdViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout adContainer;

        public FrameLayout rootAdContainer;

        public AdViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Holder for a file row, acting as the click and long-click listener for its own views.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public final View rootView;

        public final TextView downloadDateView;

        public final ImageView thumbnailView;

        public final ImageView playIconView;

        public final RelativeLayout durationLayout;

        public final TextView durationView;

        public final TextView sizeView;

        public final TextView titleView;

        public final ImageView selectView;

        public VideoViewHolder(View view) {
            super(view);
            this.downloadDateView = view.findViewById(R.id.tv_download_date);
            this.thumbnailView = view.findViewById(R.id.img_thumbnail);
            this.playIconView = view.findViewById(R.id.img_play);
            this.durationLayout = view.findViewById(R.id.rl_duration);
            this.durationView = view.findViewById(R.id.tv_duration);
            this.sizeView = view.findViewById(R.id.tv_size);
            this.selectView = view.findViewById(R.id.img_select);
            this.titleView = view.findViewById(R.id.tv_title);
            this.rootView = view;
            // The whole row and the select icon both toggle selection, and a long press on the row
            // starts drag selection.
            this.itemView.setOnClickListener(this);
            this.selectView.setOnClickListener(this);
            this.rootView.setOnLongClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Only the select icon and the row itself are handled; any other view is ignored.
            if (view != this.selectView) {
                if (view != this.rootView) {
                    return;
                }
            }
            int position = getBindingAdapterPosition();
            // NO_POSITION comes back while the holder is not bound to the adapter, so the tap is
            // dropped.
            if (position == RecyclerView.NO_POSITION) return;
            SelectVideosAdapter photoGridAdapter = SelectVideosAdapter.this;
            ArrayList selectedPaths = photoGridAdapter.selectedPaths;
            int index = (position <= 0 ? 0 : position - 1 - position / 21);
            VTFile videoInfo = (VTFile) photoGridAdapter.files.get(index);
            boolean selected = videoInfo.selected;
            // The flag is flipped first, and selectedPaths follows the old value: the path is
            // added when the flag was off and removed when it was on.
            videoInfo.selected = !selected;

            if (!selected) {
                selectedPaths.add(String.valueOf(videoInfo.path));
            } else {
                selectedPaths.remove(String.valueOf(videoInfo.path));
            }
            // Sends the "check" payload so that only the icon is redrawn.
            photoGridAdapter.notifyItemChanged(position, "check");
            if (photoGridAdapter.selectionListener == null) {
                return;
            }
            // allSelected turns true only when the loop runs off the end without finding an
            // unselected file; a null list leaves it false.
            boolean allSelected = false;
            if (photoGridAdapter.files != null) {
                Iterator<VTFile> it = photoGridAdapter.files.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        allSelected = true;
                        break;
                    }
                    if (!it.next().selected) {
                        break;
                    }
                }
            }
            int selectedCount = photoGridAdapter.getSelectedCount();
            ImportFilesActivityRef listener =
                    photoGridAdapter.selectionListener;
            // Reports how many selected flags are set and whether every file is selected.
            listener.activity.updateSelection(selectedCount, allSelected);
        }

        @Override // android.view.View.OnLongClickListener
        public boolean onLongClick(View view) {
            if (SelectVideosAdapter.this.selectionListener != null) {
                // This is the adapter position with ad rows included, not a file index.
                int position = getBindingAdapterPosition();

                ImportFilesActivityRef adapter =
                        SelectVideosAdapter.this.selectionListener;

                VTImportFilesActivity.LOG.debug("onItemLongClick : " + position);
                DragSelectTouchListener dragSelectTouchListener = adapter.activity.touchListener;
                if (dragSelectTouchListener != null) {
                    // Returning true consumes the long press, so no click follows it. Without a
                    // touch listener the method falls through and returns false.
                    dragSelectTouchListener.startSelection(position, false);
                    return true;
                }
            }

            return false;
        }

    }

}
