/*
 * Drives a RecyclerView screen made of fixed rows followed by a variable list of recent files.
 * Position 0 is the storage-usage card, 1 the downloads card, 2 to 9 eight quick-access tiles, 10
 * a loading and empty-state row, and 11 onward one row per path. getItemViewType maps positions to
 * view types 1 to 5, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * dispatches on the holder's class to fill it. Binding reads public fields that callers set
 * directly and nothing here notifies RecyclerView, so callers must notify the adapter after
 * changing them. The file, storage and menu listeners created here read host when clicked and
 * ignore clicks while it is null.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FileManagerHolder;
import app.downloads2.FileListAdapter;
import app.fileops.TransferProgress;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.media2.DownloadFileUtils;
import app.file2.UrlUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.applovin.impl.CleanButtonClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.welvelix.common.ui.view.CircularProgressBar;
import app.download.model.DownloadState;
import downloadmodel.TransferCounts;
import app.logging.DebugLog;
import vm.operand.PercentMath;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public final class CleanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holder for position 10 (view type 4). onBindViewHolder switches its three views between a
     * small spinner, a larger loading container and a no-content container, depending on filePaths
     * and showAll.
     */
    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout noContentContainer;
        public final RelativeLayout loadingContainer;
        public final ProgressBar loadingProgress;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
             this.noContentContainer = (RelativeLayout)itemView.findViewById(R.id.rl_no_content_container);
             this.loadingContainer = (RelativeLayout)itemView.findViewById(R.id.rl_loading_container);
             this.loadingProgress = (ProgressBar)itemView.findViewById(R.id.pb_small_loading);
        }
    }

    /**
     * Holder for position 0 (view type 1). It has a ring, a used/total text and a percent text for
     * the first storage, and a parallel set grouped under sdLayer for a second storage. That set
     * is hidden together with dividerLine when the second storage does not qualify.
     */
    public static final class UsedSpaceViewHolder extends RecyclerView.ViewHolder {
        public final CircularProgressBar internalProgress;
        public final CircularProgressBar sdProgress;
        public final Button cleanButton;
        public final Layer internalLayer;
        public final Layer sdLayer;
        public final TextView internalUsedText;
        public final TextView internalPercentText;
        public final TextView sdUsedText;
        public final TextView sdPercentText;
        public final View dividerLine;

        public UsedSpaceViewHolder(@NonNull View itemView) {
            super(itemView);
            ConstraintLayout layout = (ConstraintLayout)itemView.findViewById(R.id.cl_root_view);
            this.internalUsedText = (TextView)itemView.findViewById(R.id.tv_used_space_slash_total);
            this.internalProgress = (CircularProgressBar)itemView.findViewById(R.id.cpb_used_space);
            this.internalPercentText = (TextView)itemView.findViewById(R.id.tv_used_space_percent);
            this.internalLayer = (Layer)itemView.findViewById(R.id.internal_storage_layer);
            this.sdUsedText = (TextView)itemView.findViewById(R.id.tv_used_space_slash_total_sd);
            this.sdProgress = (CircularProgressBar)itemView.findViewById(R.id.cpb_used_space_sd);
            this.sdPercentText = (TextView)itemView.findViewById(R.id.tv_used_space_percent_sd);
            this.sdLayer = (Layer)itemView.findViewById(R.id.sd_storage_layer);
            this.dividerLine = itemView.findViewById(R.id.divider_line);
            this.cleanButton = (Button)itemView.findViewById(R.id.btn_clean);
        }
    }

    /**
     * Holder for position 1 (view type 2). Its views switch between a static icon, a playing
     * lottie with a count, and a success or error badge, according to downloadState.
     */
    public final class DownloadsViewHolder extends RecyclerView.ViewHolder {
        public final TextView countText;

        public final ImageView downloadsIcon;
        public final ImageView errorIcon;
        public final ImageView successIcon;
        public final LinearLayout guideContainer;

        public final TextView guideText;
        public final LottieAnimationView downloadsLottie;

        public DownloadsViewHolder(View itemView) {
            super(itemView);
            ConstraintLayout layout = (ConstraintLayout)itemView.findViewById(R.id.cl_root_view);
            this.guideText = (TextView)itemView.findViewById(R.id.tv_download_page_guide);
            this.downloadsIcon = (ImageView)itemView.findViewById(R.id.iv_one_browser_downloads);
            this.downloadsLottie = (LottieAnimationView)itemView.findViewById(R.id.one_browser_downloads_lottie);
            this.countText = (TextView)itemView.findViewById(R.id.tv_downloading_count);
            this.errorIcon = (ImageView)itemView.findViewById(R.id.iv_download_error);
            this.successIcon = (ImageView)itemView.findViewById(R.id.iv_download_success);
            this.guideContainer = (LinearLayout)itemView.findViewById(R.id.ll_handle_guide_container);
            TextView dloadsText = (TextView)itemView.findViewById(R.id.tv_one_browser_downloads);
            // The title is built from a string template whose argument is the app_name string, so
            // it is set once per holder rather than on every bind.
            dloadsText.setText(itemView.getContext().getString(R.string.one_browser_downloads, itemView.getContext().getString(io.bidmachine.R.string.app_name)));
            // Clicks anywhere on the card root go to DownloadsClickListener, which receives this
            // holder.
            layout.setOnClickListener(new DownloadsClickListener(this, 0));
        }

        /**
         * Resets the card to its idle look: stops and hides the lottie, hides the count and both
         * badges, and shows the icon and the default guide text. It runs when transferCounts is
         * null and for any state other than the three handled ones. Because every view is reset, a
         * recycled holder keeps nothing from its previous state.
         */
        public final void showDefaultState() {
            LottieAnimationView lottie = this.downloadsLottie;
            lottie.cancelAnimation();
            lottie.setVisibility(View.GONE);
            this.countText.setVisibility(View.GONE);
            this.successIcon.setVisibility(View.GONE);
            this.errorIcon.setVisibility(View.GONE);
            this.downloadsIcon.setVisibility(View.VISIBLE);
            String comment = this.itemView.getContext().getString(R.string.one_browser_downloads_comment);
            this.guideText.setText(comment);
        }
    }

    /**
     * Holder for positions 2 to 9 (view type 3). Its icon and title are chosen by position in
     * onBindViewHolder, and a click anywhere on the row goes to NavigationClickListener with this
     * holder.
     */
    public final class QuickAccessViewHolder extends RecyclerView.ViewHolder {
        public final CleanAdapter adapter = CleanAdapter.this;
        public final TextView titleText;
        public final ImageView iconView;

        public QuickAccessViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView)itemView.findViewById(R.id.tv_title);
            this.iconView = (ImageView)itemView.findViewById(R.id.iv_icon);
            itemView.setOnClickListener(new NavigationClickListener(this, 0));
        }
    }

    /**
     * Holder for positions 11 and up (view type 5). The row click is attached at bind time with
     * the path captured. The more icon's listener is attached once here and looks the path up from
     * the binding position when clicked.
     */
    public final class RecentFileViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, read by the row's menu listener.
        final CleanAdapter outer = CleanAdapter.this;

        public final TextView titleText;
        public final TextView sizeText;

        public final TextView modifyDateText;
        public final RoundedImageView thumbnailView;

        public RecentFileViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView)itemView.findViewById(R.id.tv_title);
            this.sizeText = (TextView)itemView.findViewById(R.id.tv_size);
            this.modifyDateText = (TextView)itemView.findViewById(R.id.tv_modify_date);
            this.thumbnailView = (RoundedImageView)itemView.findViewById(R.id.rl_thumbnail);
            ImageView menuIcon = (ImageView)itemView.findViewById(R.id.img_more);
            // The menu listener reads the position at click time instead of capturing it, so it
            // stays correct after this holder is rebound to another row.
            menuIcon.setOnClickListener(new MenuActionClickListener(this, 0));
        }
    }

    public static final Logger2 LOG;

    /**
     * Link back to the owning screen. While it is null, the usage card shows 0 / 0 with no second
     * storage, and the file, storage and menu listeners do nothing.
     */
    public FileManagerHolder host;
    /**
     * Starts true. While true, the division row shows a loading view and hides no-content. While
     * false, the loading views are hidden and no-content shows only when filePaths is null or
     * empty.
     */
    public boolean showAll;

    public final FileManagerActivity activity;

    /**
     * Paths for the recent-file rows: the row at position p reads index p - 11. Whether this list
     * is null or empty also decides which loading view the division row shows.
     */
    public List<String> filePaths;
    /**
     * Any negative value, including the initial -1, keeps the list at its 11 fixed rows. Otherwise
     * getItemCount adds recentCount + 1 file rows, so filePaths must hold at least recentCount + 1
     * entries.
     */
    public int recentCount;

    /**
     * Only tested for null: while null, the downloads card stays in its default look whatever
     * downloadState says.
     */
    public TransferCounts transferCounts;
    public DownloadState downloadState;
    /**
     * Shown as the running count and used as the plural quantity, after a cast to int.
     */
    public long downloadCount;
    /**
     * One-shot flag. The next downloads-card bind that reaches the guide step inflates the guide
     * animation and clears the flag, so the guide shows once each time the flag is set.
     */
    public boolean showGuide;

    static {
        LOG = Logger2.create(CleanAdapter.class);
    }

    /**
     * With showAll true, recentCount -1 and filePaths null, the first layout shows only the 11
     * fixed rows, with the full loading container visible in the division row.
     */
    public CleanAdapter(FileManagerActivity activity) {
        super();
        this.showAll = true;
        this.recentCount = -1;
        this.downloadState = DownloadState.None;
        this.downloadCount = 0L;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // Example: recentCount 3 with filePaths set gives 15 rows, and positions 11 to 14 read
        // filePaths indices 0 to 3. With recentCount -1 or filePaths null, only positions 0 to 10
        // exist.
        return this.recentCount < 0 || this.filePaths == null ? 11 : this.recentCount + 12;
    }

    /**
     * Fixed mapping: 0 gives type 1, 1 gives 2, 2 to 9 give 3, 10 gives 4, and anything larger
     * gives 5. onCreateViewHolder must use the same numbers.
     */
    @Override
    public final int getItemViewType(int position) {
        if(position == 0) {
            return 1;
        }
        if(position == 1) {
            return 2;
        }
        if(position >= 2 && position <= 9) {
            return 3;
        }
        if(position == 10) {
            return 4;
        }
        return 5;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class; only the quick-access tiles also switch on the position.
        if(holder instanceof UsedSpaceViewHolder) {
            UsedSpaceViewHolder holder1 = (UsedSpaceViewHolder)holder;
            // Stays empty when host is null, which sends the second-storage check to its hiding
            // branch.
            List storages = new ArrayList<>();
            FileManagerHolder currentHost = this.host;
            long usedSpace;
            long totalSpace;
            if(currentHost != null) {
                // Index 0 of getSelectedIds (the storage sizes) is read as used bytes and index 1 as total bytes.
                usedSpace = currentHost.activity.presenterDelegate.getPresenter().getSelectedIds()[0];
                totalSpace = this.host.activity.presenterDelegate.getPresenter().getSelectedIds()[1];
                storages = this.host.activity.presenterDelegate.getPresenter().getSelectedItems();
            }
            else {
                usedSpace = 0L;
                totalSpace = 0L;
            }
            // Integer percentage of used over total on a scale of 100. The same value drives the
            // percent text, the ring's progress and the ring's colour.
            int internalProgress = PercentMath.percent(usedSpace, totalSpace, 100.0f);
            String percentText = internalProgress + "%";
            SpannableString percentSpan = new SpannableString(percentText);
            // Shrinks text from the first '%' to the end to 12 dp, e.g. "37%" spans index 2 to 3.
            percentSpan.setSpan(new AbsoluteSizeSpan(12, true), percentText.indexOf("%"), percentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String usedSpaceText = UrlUtils.formatSize(1, usedSpace) + " / " + UrlUtils.formatSize(1, totalSpace);
            holder1.internalUsedText.setText(usedSpaceText);
            holder1.internalPercentText.setText(percentSpan);
            // Colour bands: below 50 is green, 50 to 74 is orange, 75 and above is red. For
            // example, 37 is green, 74 is orange and 75 is red.
            if(internalProgress < 50) {
                holder1.internalProgress.setProgressColor(MainThreadHandler.appContext.getColor(R.color.tips_color_green));
            }
            else if(internalProgress < 75) {
                holder1.internalProgress.setProgressColor(MainThreadHandler.appContext.getColor(R.color.tips_color_orange));
            }
            else {
                holder1.internalProgress.setProgressColor(MainThreadHandler.appContext.getColor(R.color.tips_color_red));
            }
            holder1.internalProgress.setProgress(internalProgress);
            // The second storage shows only when the list has an index 1 and that entry's percent
            // field equals 2. Every other case hides both the divider and sdLayer, which also
            // clears what a recycled holder showed.
            if(storages.size() > 1) {
                TransferProgress sdProgress = (TransferProgress)storages.get(1);
                if(sdProgress != null && sdProgress.percent == 2) {
                    holder1.dividerLine.setVisibility(View.VISIBLE);
                    holder1.sdLayer.setVisibility(View.VISIBLE);
                    // For this entry, totalBytes supplies the used figure and transferredBytes the
                    // capacity; both the text and the percentage use them that way.
                    long sdUsed = sdProgress.totalBytes;
                    long sdTotal = sdProgress.transferredBytes;
                    int sdProgressPercent = PercentMath.percent(sdUsed, sdTotal, 100.0f);
                    String sdPercentText = sdProgressPercent + "%";
                    SpannableString sdPercentageSpan = new SpannableString(sdPercentText);
                    sdPercentageSpan.setSpan(new AbsoluteSizeSpan(12, true), sdPercentText.indexOf("%"), sdPercentText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    String sdUsedText = UrlUtils.formatSize(1, sdUsed) + " / " + UrlUtils.formatSize(1, sdTotal);
                    holder1.sdUsedText.setText(sdUsedText);
                    holder1.sdPercentText.setText(sdPercentageSpan);
                    // Same bands as the internal ring: below 50 green, below 75 orange, otherwise
                    // red.
                    if(sdProgressPercent < 50) {
                        holder1.sdProgress.setProgressColor(MainThreadHandler.appContext.getColor(R.color.tips_color_green));
                    }
                    else if(sdProgressPercent < 75) {
                        holder1.sdProgress.setProgressColor(MainThreadHandler.appContext.getColor(R.color.tips_color_orange));
                    }
                    else {
                        holder1.sdProgress.setProgressColor(MainThreadHandler.appContext.getColor(R.color.tips_color_red));
                    }
                    holder1.sdProgress.setProgress(sdProgressPercent);
                }
                else {
                    holder1.dividerLine.setVisibility(View.GONE);
                    holder1.sdLayer.setVisibility(View.GONE);
                }
            }
            else {
                holder1.dividerLine.setVisibility(View.GONE);
                holder1.sdLayer.setVisibility(View.GONE);
            }
            // Listeners are recreated on every bind. They hold only the adapter, not the values
            // bound here, so they see the current host when clicked.
            holder1.cleanButton.setOnClickListener(new CleanButtonClickListener(this, 1));
            holder1.internalLayer.setOnClickListener(new InternalStorageClickListener(this));
            // sdLayer gets its listener even while hidden. StorageEntryClickListener with kind 0
            // opens the explorer in storage mode 1.
            holder1.sdLayer.setOnClickListener(new StorageEntryClickListener(this, 0));
            return;
        }
        if(holder instanceof DownloadsViewHolder) {
            DownloadsViewHolder holder2 = (DownloadsViewHolder)holder;
            Logger2 logger = LOG;
            logger.debug("setupSolleVikDownloadsView");
            // With transferCounts null, the method returns before both the state switch and the
            // guide step, so a pending showGuide stays set for a later bind.
            if(this.transferCounts == null) {
                holder2.showDefaultState();
                return;
            }
            DownloadState state = this.downloadState;
            long downloadingCount = this.downloadCount;
            boolean isNightMode = false;
            // Mode 2 is AppCompatDelegate.MODE_NIGHT_YES and -1 is MODE_NIGHT_FOLLOW_SYSTEM; in
            // the latter case the system uiMode night bits (mask 0x30) are compared with
            // UI_MODE_NIGHT_YES (0x20). Any other mode leaves the flag false, and the result is
            // only logged.
            int defaultNightMode = androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode();
            if(defaultNightMode == 2) {
                isNightMode = true;
            }
            else if(defaultNightMode == -1) {
                isNightMode = (MainThreadHandler.appContext.getResources().getConfiguration().uiMode & 0x30) == 0x20;
            }
            DebugLog.logValue("isNightMode = ", isNightMode, logger);
            // While downloading, the lottie takes the icon's place; INVISIBLE rather than GONE
            // keeps the icon's space in the layout. The count text shows downloadCount.
            if(state == DownloadState.Downloading) {
                holder2.downloadsLottie.setVisibility(View.VISIBLE);
                holder2.downloadsLottie.setAnimation(R.raw.downloading);
                holder2.downloadsIcon.setVisibility(View.INVISIBLE);
                holder2.countText.setVisibility(View.VISIBLE);
                holder2.errorIcon.setVisibility(View.GONE);
                holder2.successIcon.setVisibility(View.GONE);
                holder2.countText.setText(String.valueOf(downloadingCount));
                Resources resources = holder2.itemView.getContext().getResources();
                // downloadCount is narrowed to int for both the plural quantity and the format
                // argument, so values above Integer.MAX_VALUE would wrap.
                String guideTxt = resources.getQuantityString(R.plurals.downloading_count, ((int)downloadingCount), new Object[]{Integer.valueOf(((int)downloadingCount))});
                holder2.guideText.setText(guideTxt);
                holder2.downloadsLottie.playAnimation();
            }
            else if(state == DownloadState.Downloaded) {
                holder2.downloadsLottie.setVisibility(View.GONE);
                holder2.downloadsIcon.setVisibility(View.VISIBLE);
                holder2.countText.setVisibility(View.GONE);
                holder2.errorIcon.setVisibility(View.GONE);
                holder2.successIcon.setVisibility(View.VISIBLE);
                Resources resources = holder2.itemView.getContext().getResources();
                String guideTxt = resources.getQuantityString(R.plurals.download_success_count, ((int)downloadingCount), new Object[]{Integer.valueOf(((int)downloadingCount))});
                holder2.guideText.setText(guideTxt);
                holder2.downloadsLottie.cancelAnimation();
            }
            else if(state == DownloadState.DownloadError) {
                holder2.downloadsLottie.setVisibility(View.GONE);
                holder2.downloadsIcon.setVisibility(View.VISIBLE);
                holder2.countText.setVisibility(View.GONE);
                holder2.errorIcon.setVisibility(View.VISIBLE);
                holder2.successIcon.setVisibility(View.GONE);
                Resources resources = holder2.itemView.getContext().getResources();
                String guideTxt = resources.getQuantityString(R.plurals.download_error_count, ((int)downloadingCount), new Object[]{Integer.valueOf(((int)downloadingCount))});
                holder2.guideText.setText(guideTxt);
                holder2.downloadsLottie.cancelAnimation();
            }
            else {
                holder2.showDefaultState();
            }
            // The guide step runs only when showGuide is set, and the flag is cleared even when
            // guideContainer is missing.
            if(holder2.itemView.getContext() == null || !this.showGuide) {
                return;
            }
            if(holder2.guideContainer != null) {
                // Clearing the container first keeps repeated binds from stacking several guide
                // animations inside it.
                holder2.guideContainer.removeAllViews();
                LayoutInflater.from(holder2.guideContainer.getContext()).inflate(R.layout.view_handle_guide_lottie_view, holder2.guideContainer, true);
                holder2.guideContainer.setVisibility(View.VISIBLE);
                // new Handler() binds to the looper of the current thread, which during binding is
                // the main thread. UiRunnable receives this holder after 3000 ms.
                new Handler().postDelayed(new UiRunnable(holder2, 0), 3000L);
            }
            this.showGuide = false;
            return;
        }
        else {
            if(!(holder instanceof QuickAccessViewHolder)) {
                if(holder instanceof LoadingViewHolder) {
                    LoadingViewHolder holder4 = (LoadingViewHolder)holder;
                    View rlLoadingContainer = holder4.loadingContainer;
                    View pbSmallLoading = holder4.loadingProgress;
                    View rlNoContentContainer = holder4.noContentContainer;
                    List<String> paths = this.filePaths;
                    // With paths present, loading shows as the small spinner while showAll is
                    // true. With none, it shows as the full loading container while showAll is
                    // true.
                    if(paths != null && !paths.isEmpty()) {
                        pbSmallLoading.setVisibility((this.showAll ? View.VISIBLE : View.GONE));
                        rlLoadingContainer.setVisibility(View.GONE);
                    }
                    else {
                        pbSmallLoading.setVisibility(View.GONE);
                        rlLoadingContainer.setVisibility((this.showAll ? View.VISIBLE : View.GONE));
                    }
                    // No-content shows only when showAll is false and filePaths is null or empty.
                    // For example, showAll false with 0 paths shows it, and showAll false with 5
                    // paths hides it.
                    if(this.showAll) {
                        rlNoContentContainer.setVisibility(View.GONE);
                        return;
                    }
                    List<String> filePaths = this.filePaths;
                    if(filePaths != null && !filePaths.isEmpty()) {
                        rlNoContentContainer.setVisibility(View.GONE);
                        return;
                    }
                    rlNoContentContainer.setVisibility(View.VISIBLE);
                    return;
                }
                // Any holder that is none of the other four types is treated as a recent-file row.
                RecentFileViewHolder holder3 = (RecentFileViewHolder)holder;
                // Offset 11 matches the first recent-file position in getItemViewType.
                String filePath = this.filePaths.get(position - 11);
                File file = new File(filePath);
                holder3.titleText.setText(file.getName());
                // Size and date are read from the file system at bind time. For a missing file,
                // File.length() and lastModified() return 0, so the row shows a zero size and the
                // epoch time.
                holder3.sizeText.setText(UrlUtils.formatSize(1, file.length()));
                long lastModified = file.lastModified();
                Date date = new Date();
                date.setTime(lastModified);
                // Uses the default locale and the default time zone, and a new formatter is built
                // for each bind.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                holder3.modifyDateText.setText(formatter.format(date));
                // The row click captures this path, so each bind replaces the previous row's
                // listener.
                holder3.itemView.setOnClickListener(new FileOpenClickListener(this, filePath));
                String fileAbsolutePath = file.getAbsolutePath();

                // Only images and files in the group-of-five extensions get a Glide thumbnail;
                // FileOpenClickListener sends the group-of-five extensions to the video player.
                // Every other file shows a type icon from FileListAdapter.
                if(!DownloadFileUtils.isImageFile(fileAbsolutePath) && !DownloadFileUtils.isInGroupOfFiveExtensions(fileAbsolutePath)) {
                    holder3.thumbnailView.setImageResource(FileListAdapter.getFileIcon(fileAbsolutePath));
                    return;
                }
                // The load follows the activity's lifecycle. It runs at low priority with a centre
                // crop and no animation, and shows the default video thumbnail both while loading
                // and on failure. into() also cancels any earlier request on this recycled
                // ImageView.
                RequestBuilder requestBuilder = Glide.with(this.activity).load(file).priority(Priority.LOW).centerCrop().dontAnimate().placeholder(R.drawable.ic_vector_video_thumbnail_default).error(R.drawable.ic_vector_video_thumbnail_default);
                requestBuilder.into(holder3.thumbnailView);
                return;
            }
            QuickAccessViewHolder holder5 = (QuickAccessViewHolder)holder;
            TextView tvTitle = holder5.titleText;
            ImageView ivIcon = holder5.iconView;
            // Positions 2 to 9 map in order to image, video, audio, documents, zip files, apk,
            // downloads and user apps.
            switch(position) {
            case 2: {
                ivIcon.setImageResource(R.drawable.ic_vector_clean_quick_access_image);
                tvTitle.setText(R.string.image);
                return;
            }
            case 3: {
                ivIcon.setImageResource(R.drawable.ic_vector_clean_quick_access_video);
                tvTitle.setText(R.string.video);
                return;
            }
            case 4: {
                ivIcon.setImageResource(R.drawable.ic_vector_clean_quick_access_audio);
                tvTitle.setText(R.string.audio);
                return;
            }
            case 5: {
                ivIcon.setImageResource(R.drawable.ic_vector_clean_quick_access_docs);
                tvTitle.setText(R.string.documents);
                return;
            }
            case 6: {
                ivIcon.setImageResource(R.drawable.ic_vector_clean_quick_access_zip_fils);
                tvTitle.setText(R.string.zip_files);
                return;
            }
            case 7: {
                ivIcon.setImageResource(R.drawable.ic_vector_clean_quick_access_apk);
                tvTitle.setText(R.string.apk);
                return;
            }
            case 8: {
                ivIcon.setImageResource(R.drawable.ic_vector_clean_quick_access_downloads);
                tvTitle.setText(R.string.downloads);
                return;
            }
            case 9: {
                ivIcon.setImageResource(R.drawable.ic_vector_clean_quick_access_user_apps);
                tvTitle.setText(R.string.user_apps);
                return;
            }
            // Only positions 2 to 9 get this holder type, so the default case leaves the tile
            // unchanged.
            default: {
                return;
            }
            }
        }
    }

    /**
     * View types must agree with getItemViewType, and any type other than 1 to 4 inflates a
     * recent-file row.
     */
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 1) {
            return new UsedSpaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clean_used_space, parent, false));
        }
        if(viewType == 2) {
            return new DownloadsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clean_one_browser_downloads, parent, false));
        }
        if(viewType == 3) {
            return new QuickAccessViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clean_quick_access, parent, false));
        }
        if(viewType == 4) {
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clean_division_area, parent, false));
        }

        return new RecentFileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_file, parent, false));
    }
}
