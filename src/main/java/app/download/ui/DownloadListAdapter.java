/*
 * Binds download tasks into RecyclerView rows and routes taps on those rows back to the hosting
 * list fragment. A full bind fills the whole row: name, URL, quality badge, thumbnail, progress
 * and status. Partial updates use the identity payload objects, which rerun only the progress,
 * status or selection binder. Clicks are handled by each row holder, which reads the task at its
 * data index and reaches the fragment by casting listener4 to
 * DownloadingListFragment.FragmentHost. The selectionMode and highlightProgress flags are shared
 * by all rows, and native ad rows get their own holder whose ad spec depends on screen width.
 */
package app.download.ui;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import app.compat.AdFactory;

import app.callback.DispatchHelper;

import app.callback2.Dispatcher;
import app.callback2.FileNameBuilder;


import app.ads.adapter.AdRecyclerAdapter;
import app.ads.adapter.SelectionAdapter;

import app.dialog.BottomMenuDialogFragment;

import app.download.model.DownloadItem;
import app.download.view.TaskSelectionView;

import app.download.tasks.DownloadController;


import app.file2.AppUtils;
import app.util.DensityUtils;
import app.file2.FileUtils;
import app.util.LocaleUtils;
import app.file2.MimeTypes;
import app.file2.UrlUtils;

import app.browser.util.ThumbnailHelper;
import app.browser.util.UiUtils;

import app.lifecycle2.Logger2;

import app.media.MediaCallbackAdapter;

import app.storage.MultiCallback;

import app.cache2.StringKey;

import androidx.core.content.ContextCompat;

import analytics.Analytics;

import dravovex.NativeAdLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

/**
 * Adapter for the download list.
 */
public final class DownloadListAdapter extends SelectionAdapter {

    /**
     * Used by bindStatus for its state and speed debug line, and by both click handlers when a row
     * has no valid data index.
     */
    public static final Logger2 LOG4 = Logger2.forClass(DownloadListAdapter.class);

    // Payload IDs for partial update
    public static final Object PAYLOAD_PROGRESS = new Object();
    /**
     * bindContentWithPayloads compares payloads by reference, so only these exact instances start
     * a partial rebind and any other object is ignored. PAYLOAD_COUNT refreshes the title
     * gradient, plus the status text for state 12. The other three rerun bindProgress, bindStatus
     * or bindSelection.
     */
    public static final Object PAYLOAD_COUNT = new Object();
    public static final Object PAYLOAD_STATUS = new Object();
    public static final Object PAYLOAD_SELECTION = new Object();

    // Data
    public List<DownloadItem> downloadItems;
    /**
     * downloadItems is indexed by the data position that every binder and click handler receives.
     * getDataCount, getIdentity and getSelectableItems treat a null list as empty, but the bind
     * methods, getTaskIds and the click handlers read it without a check. context supplies Glide,
     * colors, strings and drawables, so it must be set before the first bind.
     */
    public Context context;

    // State
    public boolean selectionMode;
    /**
     * When selectionMode is true, rows show checkboxes, hide the menu and action buttons, and row
     * taps toggle selection instead. Change it through setSelectionMode. highlightProgress
     * switches states 1, 2, 3, 4, 5 and 12 to the highlight progress drawable, and turns on the
     * gradient overlay for state 4.
     */
    public boolean highlightProgress;

    // Listeners
    public DownloadItemListener listener4;

    /**
     * A full bind first runs the three partial binders, so a freshly bound row matches what the
     * payload updates would produce. It then sets the name, URL, badges, thumbnail and buttons.
     * The selection-mode block at the end decides the final visibility of the menu and action
     * buttons.
     */
    @Override
    public final void bindContent(@NonNull RecyclerView.ViewHolder holder, int rel) {
        DownloadViewHolder vh = (DownloadViewHolder) holder;

        // bindStatus runs after bindProgress and overwrites statusText for every state it handles.
        // For a state outside its switch, such as 13, the speed text written here stays on screen.
        bindProgress(rel, vh);
        bindStatus(rel, vh);
        bindSelection(rel, vh);

        DownloadItem itemData = downloadItems.get(rel);
        DownloadTaskData task = itemData.taskData;
        // task.duration is shown in nameText. When it is empty, GIF mime types show the gif_label
        // string and other types hide the name.
        String title = task.duration;

        // Video preview visibility
        if (task.isResumable()) {
            // isResumable drives expandIcon, subtitleText and statusLayout together. onClick later
            // reads expandIcon's visibility to decide whether a tap on itemContainer opens the
            // preview.
            vh.expandIcon.setVisibility(View.VISIBLE);
            vh.subtitleText.setVisibility(View.VISIBLE);
        } else {
            vh.expandIcon.setVisibility(View.GONE);
            vh.subtitleText.setVisibility(View.GONE);
        }

        // Name
        if (!TextUtils.isEmpty(title)) {
            vh.nameText.setText(title);
            vh.nameText.setVisibility(View.VISIBLE);
            // With a title, actionIcon is hidden. Without one, it is hidden only for resumable
            // tasks and otherwise keeps whatever visibility the recycled holder had.
            vh.actionIcon.setVisibility(View.GONE);
        } else {
            if (MimeTypes.isGif(task.mimeType)) {
                vh.nameText.setVisibility(View.VISIBLE);
                vh.nameText.setText(R.string.gif_label);
            } else {
                vh.nameText.setVisibility(View.GONE);
            }

            if (task.isResumable()) {
                vh.actionIcon.setVisibility(View.GONE);
            }
        }

        vh.statusLayout.setVisibility(task.isResumable() ? View.VISIBLE : View.GONE);

        // URL
        String url = task.name;
        vh.urlText.setText(url);
        vh.urlText.setTextColor(context.getResources().getColor(R.color.text_style_text));

        // Menu button visibility
        vh.menuButton.setVisibility(TextUtils.isEmpty(task.webUrl) ? View.GONE : View.VISIBLE);

        // Quality badge
        if (task.quality > 0) {
            // Example: quality 1080 shows "1080P". Zero or negative values hide the badge.
            vh.qualityText.setVisibility(View.VISIBLE);
            vh.qualityText.setText(task.quality + "P");
        } else {
            vh.qualityText.setVisibility(View.GONE);
        }

        // Determine image source for thumbnail
        File localFile = null;
        String imageUrl = null;
        StringKey stringKey = null;

        // Thumbnail source precedence: thumbnailUrl first, then url when the mime type is an image, then a
        // StringKey built from url for resumable tasks. If none applies, every source stays null
        // and the fallback branch below runs.
        if (!TextUtils.isEmpty(task.thumbnailUrl)) {
            imageUrl = task.thumbnailUrl;
        } else if (MimeTypes.isImage(task.mimeType) && !TextUtils.isEmpty(task.url)) {
            imageUrl = task.url;
        } else if (task.isResumable() && !TextUtils.isEmpty(task.url)) {
            // The model bundles the URL with the task's request header, referer list and isM3u8
            // flag, and is passed to Glide as a single load key.
            stringKey = new StringKey(
                    task.url, task.requestHeader, task.refererListStr, task.isM3u8);
        }

        // Check if URL/path is a local file
        if (imageUrl != null && imageUrl.startsWith("file://")) {
            if (!imageUrl.startsWith("file:///android_asset/")) {
                String filePathHint = Uri.decode(imageUrl.substring("file://".length()));
                localFile = new File(filePathHint);
            }
        }

        // Placeholder by mime type
        int placeHolderId;
        if (task.mimeType != null && MimeTypes.isVideo(task.mimeType)) {
            // The null check runs before isVideo, so a task without a mime type gets the image
            // placeholder.
            placeHolderId = R.drawable.ic_icon_display_placeholder;
        } else {
            placeHolderId = R.drawable.file_placeholder_image;
        }

        // Load thumbnail with Glide
        RequestBuilder<Drawable> thumbBuilder = null;

        // Only one source is loaded, checked in this order. localFile is built from imageUrl, so
        // it takes precedence over the same URL as a string. stringKey is set only when imageUrl
        // is null.
        if (localFile != null) {
            thumbBuilder = Glide.with(context)
                    .load(localFile);
        } else if (imageUrl != null) {
            thumbBuilder = Glide.with(context)
                    .load(imageUrl);
        } else if (stringKey != null) {
            thumbBuilder = Glide.with(context)
                    .load(stringKey);
        }

        if (thumbBuilder != null) {
            // The same placeholder id is used while loading and on failure, and the low priority
            // lets other Glide requests go first.
            thumbBuilder = thumbBuilder.placeholder(placeHolderId);
            thumbBuilder = thumbBuilder.error(placeHolderId);
            thumbBuilder = thumbBuilder.priority(Priority.LOW);
            thumbBuilder.into(vh.thumbnail);
        } else {
            // Clearing the view cancels any Glide request still pending from the row this holder
            // showed before, so a late image cannot replace the static icon set below.
            Glide.with(context).clear(vh.thumbnail);
            String mimeTypeUrl = task.url;
            if (mimeTypeUrl != null) {
                // The icon comes from ThumbnailHelper, using the extension of the URL's file name
                // together with the mime type. A null result, or a null URL, falls back to
                // file_placeholder_other.
                String fileName = FileUtils.getFileNameFromUrl(mimeTypeUrl);
                String extension = FileUtils.getFileExtension(fileName);
                Drawable placeholder = ThumbnailHelper
                        .getPlaceholderDrawable(context, extension, task.mimeType);
                if (placeholder != null) {
                    vh.thumbnail.setImageDrawable(placeholder);
                } else {
                    vh.thumbnail.setImageResource(R.drawable.file_placeholder_other);
                }
            } else {
                vh.thumbnail.setImageResource(R.drawable.file_placeholder_other);
            }
        }

        // This block runs last in bindContent, so it decides the final visibility of menuButton
        // and actionButton. It replaces the webUrl-based menu visibility set earlier.
        boolean inSelection = this.selectionMode;
        if (inSelection) {
            vh.menuButton.setVisibility(View.GONE);
            vh.actionButton.setVisibility(View.GONE);
        } else {
            vh.menuButton.setVisibility(View.VISIBLE);
            vh.actionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty payload list means a full rebind. Otherwise each payload in the list is applied in
     * order, so several coalesced payloads each refresh their own part of the row.
     */
    @Override
    public final void bindContentWithPayloads(
            @NonNull RecyclerView.ViewHolder holder, int rel, List p) {
        if (p.isEmpty()) {
            bindContent(holder, rel);
        } else {
            for (Object payload : p) {
                if (payload == PAYLOAD_PROGRESS) {
                    bindProgress(rel, (DownloadViewHolder) holder);
                } else if (payload == PAYLOAD_COUNT) {
                    DownloadViewHolder vh = (DownloadViewHolder) holder;
                    DownloadItem itemSource = downloadItems.get(rel);
                    DownloadTaskData taskData = itemSource.taskData;
                    // For this payload only the title gradient and, for state 12, the status label
                    // are refreshed. processingProgress is truncated to int for the format argument.
                    int state = taskData.state;
                    long speed = taskData.processingProgress;

                    applyTitleGradient(state, vh);
                    if (state == 12) {
                        String statusLabel = context.getString(
                                R.string.download_processing_progress, (int) speed);
                        vh.statusText.setText(statusLabel);
                    }
                } else if (payload == PAYLOAD_STATUS) {
                    bindStatus(rel, (DownloadViewHolder) holder);
                } else if (payload == PAYLOAD_SELECTION) {
                    bindSelection(rel, (DownloadViewHolder) holder);
                }
            }
        }
    }

    /**
     * Ad rows inflate their own layout, and setMargins2 receives 8dp, 4dp, 8dp, 4dp for the ad
     * container, converted to pixels through DensityUtils.
     */
    @Override
    public final AdRecyclerAdapter.NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent) {
        View view = MediaCallbackAdapter.inflateView(parent, R.layout.item_download_task_native_ad, parent, false);
        AdRecyclerAdapter.NativeAdViewHolder holder = new SpanAwareHolder(view);
        int m8 = DensityUtils.dpToPx(8.0f);
        int m4 = DensityUtils.dpToPx(4.0f);
        AppUtils.setMargins2(holder.adContainer, m8, m4, m8, m4);
        return holder;
    }

    /**
     * Ad holder that picks its ad spec from the screen width in dp. The test is strictly greater
     * than 500, so a width of 600 gets largeAdSpec and exactly 500 gets smallAdSpec.
     */
    public static final class SpanAwareHolder extends AdRecyclerAdapter.NativeAdViewHolder {
        public SpanAwareHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final NativeAdLayout createAdConfig() {
            return AppUtils.getScreenWidthDp(context) > 500
                    ? AdFactory.largeAdSpec()
                    : AdFactory.smallAdSpec();
        }
    }

    @Override
    @NonNull
    public final AdRecyclerAdapter.ContentViewHolder createContentViewHolder(int type, @NonNull ViewGroup parent) {
        // getContentViewType always returns 1, so this is the only branch reached; any other type
        // throws. The listener is copied into the holder when it is created, so a later change to
        // listener4 reaches only holders created after that change.
        if (type == 1) {
            View view = MediaCallbackAdapter.inflateView(parent, R.layout.item_download_task, parent, false);
            DownloadViewHolder holder = new DownloadViewHolder(view);
            holder.listener = listener4;
            return holder;
        }
        throw new IllegalArgumentException("Unknown view type: " + type);
    }

    // ==================== View holder ====================

    public final class DownloadViewHolder
            extends AdRecyclerAdapter.ContentViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        @NonNull public final View itemView;
        public final TextView nameText;
        public final TextView subtitleText;
        public final TextView statusText;
        public final TextView urlText;
        public final TextView sizeText;
        public final TextView percentText;
        public final TextView speedText;
        public final TextView qualityText;
        public final ImageView thumbnail;
        public final ImageView expandIcon;
        public final ImageView actionIcon;
        public final ImageView menuButton;
        public final ImageView actionButton;
        public final RelativeLayout statusLayout;
        public final ProgressBar progressBar;
        public final LottieAnimationView loadingAnimation;
        public final ConstraintLayout itemContainer;

        public final ImageView gradientOverlay;
        public final ImageView checkBox;
        public final RelativeLayout buttonsLayout;
        public final TextView hintText;
        public final Button retryButton;

        // Listener
        public DownloadListAdapter.DownloadItemListener listener;

        /**
         * Every clickable view registers this holder as its listener, and onClick tells them apart
         * by reference. The view fields are looked up once here and reused on every bind.
         */
        public DownloadViewHolder(@NonNull View view) {
            super(view);
            this.itemView = view;
            this.thumbnail = view.findViewById(R.id.iv_icon_display_image);
            this.itemContainer = view.findViewById(R.id.item_container);
            this.statusLayout = (RelativeLayout) view.findViewById(R.id.rl_duration);
            this.nameText = (TextView) view.findViewById(R.id.tv_media_duration);
            this.expandIcon = (ImageView) view.findViewById(R.id.expand_icon);
            this.subtitleText = (TextView) view.findViewById(R.id.subtitle_text);
            this.actionIcon = (ImageView) view.findViewById(R.id.badge_image);
            this.urlText = (TextView) view.findViewById(R.id.tv_title);
            this.progressBar = (ProgressBar) view.findViewById(R.id.download_list_adapter_progress_bar);
            this.sizeText = (TextView) view.findViewById(R.id.size_text);
            this.percentText = (TextView) view.findViewById(R.id.percent_text);
            this.speedText = (TextView) view.findViewById(R.id.speed_text);
            this.qualityText = (TextView) view.findViewById(R.id.placeholder_text);
            this.statusText = (TextView) view.findViewById(R.id.download_list_adapter_status_text);
            this.gradientOverlay = (ImageView) view.findViewById(R.id.gradient_overlay);
            this.menuButton = (ImageView) view.findViewById(R.id.img_more);
            this.actionButton = (ImageView) view.findViewById(R.id.download_list_adapter_action_button);
            this.loadingAnimation = (LottieAnimationView) view.findViewById(R.id.download_list_adapter_loading_animation);
            this.checkBox = (ImageView) view.findViewById(R.id.check_icon);
            this.buttonsLayout = (RelativeLayout) view.findViewById(R.id.buttons_layout);
            this.hintText = (TextView) view.findViewById(R.id.hint_text);
            this.retryButton = (Button) view.findViewById(R.id.btn_notify_action);

            retryButton.setOnClickListener(this);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            menuButton.setOnClickListener(this);
            actionButton.setOnClickListener(this);
            checkBox.setOnClickListener(this);
            expandIcon.setOnClickListener(this);
            subtitleText.setOnClickListener(this);
            itemContainer.setOnClickListener(this);
        }

        /**
         * The data index comes from getDataIndex. A negative value is logged and the click is
         * dropped before downloadItems is read.
         */
        @Override
        public final void onClick(View v) {
            int relPos = getDataIndex();
            if (relPos < 0) {
                FileNameBuilder.log("onClick, dataPosition is ", relPos, ", ignore", LOG4);
                return;
            }

            if (v == itemView) {
                if (selectionMode) {
                    // Selection mode: toggle the item
                    toggleItem(relPos);
                } else if (listener != null) {
                    DownloadItem itemMaybe = downloadItems.get(relPos);
                    DownloadTaskData taskData = itemMaybe.taskData;
                }
            } else if (v == menuButton) {
                if (listener != null) {
                    DownloadItem itemSource = downloadItems.get(relPos);
                    DownloadTaskData taskData = itemSource.taskData;
                    // Every listener branch casts to DownloadingListFragment.FragmentHost. Any
                    // other listener throws ClassCastException here.
                    DownloadingListFragment.FragmentHost target =
                            (DownloadingListFragment.FragmentHost) listener;
                    DownloadingListFragment fragment = target.getFragment();
                    // The sheet opens only when the fragment already has an adapter and the task
                    // is non-null. The menu ids are passed as listed. Results under the "click"
                    // key reach a ResultDispatcher bound to this task. The child fragment manager
                    // keeps one listener per key, so each menu tap replaces the listener set by
                    // the previous one.
                    if (fragment.adapter != null && taskData != null) {
                        ArrayList<Integer> menuConfig = new ArrayList<>();
                        menuConfig.add(1);
                        menuConfig.add(8);
                        menuConfig.add(9);
                        menuConfig.add(6);

                        BottomMenuDialogFragment dialog = BottomMenuDialogFragment.newInstanceWithFile(
                                menuConfig, taskData.thumbnailUrl, taskData.localPath, taskData.name);
                        dialog.showBottomSheet(fragment, "MenuBottomSheetDialogFragment");
                        fragment.getChildFragmentManager().setFragmentResultListener("click", fragment,
                                new ResultDispatcher(0, fragment, taskData));
                    }
                }
            } else if (v == actionButton) {
                if (listener != null) {
                    DownloadItem itemSlot = downloadItems.get(relPos);
                    DownloadTaskData taskData = itemSlot.taskData;
                    DownloadingListFragment.FragmentHost target =
                            (DownloadingListFragment.FragmentHost) listener;
                    DownloadingListFragment fragment = target.getFragment();
                    // The action button passes the task to the presenter held by the fragment,
                    // cast to TaskSelectionView, through showSelectedTask.
                    TaskSelectionView holderInstance =
                            (TaskSelectionView) fragment.presenterHolder.get();
                    holderInstance.showSelectedTask(taskData);
                }
            } else if (v == checkBox) {
                // Toggle selection when checked
                toggleItem(relPos);
            } else if (v == retryButton) {
                // Retry button clicked
                if (listener != null) {
                    DownloadItem itemSlot = downloadItems.get(relPos);
                    DownloadTaskData taskData = itemSlot.taskData;
                    // errorCode 2 is also the case in which bindStatus shows this button with the
                    // open_document_title label. Here it acts only when the hosting activity is a
                    // DownloadManagerActivity; otherwise the tap does nothing.
                    if (taskData.errorCode == 2) {
                        // Expired link: reopen its page
                        DownloadingListFragment.FragmentHost target =
                                (DownloadingListFragment.FragmentHost) listener;
                        DownloadingListFragment fragment = target.getFragment();
                        Activity activity = fragment.getActivity();
                        if (activity instanceof DownloadManagerActivity) {
                            ((DownloadManagerActivity) activity).finishWithUrl(taskData.webUrl);
                            Analytics.getInstance().trackEvent("click_open_expired_link", null);
                            // After the activity finishes with the page URL, the task is removed
                            // by id. The controller's video and result maps keyed by that page URL
                            // are cleared, and a CacheChangedEvent is posted on the default
                            // EventBus. A null webUrl skips the cache clearing.
                            fragment.presenterHolder.get().removeSelected(new long[] { taskData.id });
                            DownloadController detector = DownloadController.getInstance();
                            String pageUrl = taskData.webUrl;
                            if (pageUrl != null) {
                                detector.videosByReferrer.remove(pageUrl);
                                detector.resultsByReferrer.remove(pageUrl);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadController.CacheChangedEvent());
                            }
                        }
                    } else {
                        DownloadingListFragment.FragmentHost target =
                                (DownloadingListFragment.FragmentHost) listener;
                        DownloadingListFragment fragment = target.getFragment();
                        TaskSelectionView holderInstance =
                                (TaskSelectionView) fragment.presenterHolder.get();
                        // For any other error code, the retry button passes the single task id to
                        // deselectTasks.
                        holderInstance.deselectTasks(new long[] { taskData.id });
                    }
                }
            } else if (v == expandIcon || v == subtitleText) {
                if (listener != null) {
                    DownloadItem itemSlot = downloadItems.get(relPos);
                    DownloadTaskData taskData = itemSlot.taskData;
                    DownloadingListFragment.FragmentHost target =
                            (DownloadingListFragment.FragmentHost) listener;
                    target.getFragment().previewImage(taskData);
                }
            } else if (v == itemContainer) {
                // A tap on the container opens the preview only while expandIcon is visible, which
                // bindContent allows only for resumable tasks.
                if (expandIcon.getVisibility() == View.VISIBLE && listener != null) {
                    DownloadItem itemSlot = downloadItems.get(relPos);
                    DownloadTaskData taskData = itemSlot.taskData;
                    DownloadingListFragment.FragmentHost target =
                            (DownloadingListFragment.FragmentHost) listener;
                    target.getFragment().previewImage(taskData);
                }
            }
        }

        /**
         * With a listener, edit mode is switched on and the analytics event is sent before select
         * runs, so both happen even when select then fails. The row is redrawn with the selection
         * payload only after a successful select.
         */
        @Override
        public final boolean onLongClick(View v) {
            int relPos = getDataIndex();
            if (relPos < 0) {
                FileNameBuilder.log("onClick, data position is ", relPos, ", ignore", LOG4);
                return false;
            }

            boolean handled;
            // handled becomes true only when a listener exists, and true is returned only if
            // select also succeeds.
            if (listener != null) {
                DownloadItem taskDropSlot = downloadItems.get(relPos);
                DownloadTaskData taskData = taskDropSlot.taskData;
                DownloadingListFragment listFragment = ((DownloadingListFragment.FragmentHost) listener).getFragment();
                handled = true;
                listFragment.setEditMode(true);
                Analytics.getInstance().trackEvent("long_press_downloading_item", null);
            } else {
                handled = false;
            }

            // Select the pressed item
            if (select(relPos)) {
                // notifyItemChanged takes the holder's adapter position from
                // getBindingAdapterPosition, not the data index used for downloadItems.
                notifyItemChanged(getBindingAdapterPosition(), PAYLOAD_SELECTION);
                return handled;
            } else {
                return false;
            }
        }

        // Toggle selection of the item at the given data position
        public final void toggleItem(int dataPosition) {
            // Selection state is checked by task id, but select and deselect take the data
            // position, so the same index has to point at this task in both.
            DownloadItem item = downloadItems.get(dataPosition);
            DownloadTaskData data = item.taskData;
            // A row that is not yet selected is redrawn only if select reports success.
            // Deselection always redraws the row.
            if (!isSelected(data.id)) {
                if (select(dataPosition)) {
                    notifyItemChanged(getBindingAdapterPosition(), PAYLOAD_SELECTION);
                }
            } else {
                deselect(dataPosition);
                notifyItemChanged(getBindingAdapterPosition(), PAYLOAD_SELECTION);
            }
        }
    }

    // ==================== Helpers ====================

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void bindProgress(int rel, @NonNull DownloadViewHolder vh) {
        // hasData needs a state other than 13 and a positive total size. Example: state 13 with a
        // total of 5,000,000 makes hasData false, which hides the size and percent text. The block
        // further down then shows sizeText again with the total alone.
        DownloadItem video = downloadItems.get(rel);
        DownloadTaskData taskData = video.taskData;
        boolean hasData = taskData.state != 13
                && taskData.totalSize > 0;
        vh.sizeText.setVisibility(hasData ? View.VISIBLE : View.GONE);
        vh.percentText.setVisibility(hasData ? View.VISIBLE : View.GONE);

        // Any running loading animation is stopped here. Only bindStatus restarts it, for states 3
        // and 12.
        vh.loadingAnimation.cancelAnimation();
        vh.loadingAnimation.setImageDrawable(null);

        long downloaded = taskData.downloadedSize;
        long totalSize = taskData.totalSize;
        // downloadPercentage holds the percent value and is truncated to int for the bar and the label.
        long percent = taskData.downloadPercentage;

        vh.progressBar.setVisibility(View.VISIBLE);
        vh.progressBar.setProgress((int) percent);

        // The drawable is set again on every bind, so a recycled row does not keep the highlight
        // of an earlier state. bindStatus makes the same choice again after this.
        if (highlightProgress && (taskData.state == 4
                || taskData.state == 3
                || taskData.state == 12
                || taskData.state == 2
                || taskData.state == 1
                || taskData.state == 5)) {
            vh.progressBar.setProgressDrawable(
                    context.getDrawable(R.drawable.download_progress_highlight));
        } else {
            vh.progressBar.setProgressDrawable(
                    context.getDrawable(R.drawable.download_progress_normal));
        }

        if (hasData) {
            String sizeStr = UrlUtils.formatSize(1, downloaded);
            String totalStr = UrlUtils.formatSize(1, totalSize);
            if (taskData.totalSize > 0) {
                // Produces "downloaded/total", each formatted by UrlUtils.formatSize with the same
                // first argument.
                sizeStr = Dispatcher.concat(sizeStr, "/", totalStr);
            } else {
                sizeStr = sizeStr + "";
            }
            vh.sizeText.setText(sizeStr);
            // The percent is formatted with the app locale. For example, 42 gives "42%".
            vh.percentText.setText(String.format(LocaleUtils.getLocale(), "%d%%",
                    (int) taskData.downloadPercentage));
        }

        if (!hasData && taskData.totalSize > 0) {
            vh.sizeText.setVisibility(View.VISIBLE);
            vh.sizeText.setText(UrlUtils.formatSize(1, taskData.totalSize));
        }

        applyTitleGradient(taskData.state, vh);

        // statusText starts as the formatted speed followed by "/S". bindStatus replaces it for
        // every state its switch handles.
        String speedStr = MultiCallback.concat2(
                UrlUtils.formatSize(2, taskData.speed), "/S");
        vh.statusText.setText(speedStr);
        // The remaining division is guarded against a zero or negative speed and against nothing
        // left to download. Example: total 10,000,000, downloaded 4,000,000, speed 2,000,000
        // gives (10,000,000 − 4,000,000) / 2,000,000 = 3, using integer division.
        String formattedSpeed = UrlUtils.formatRate(
                taskData.speed > 0
                && taskData.totalSize - taskData.downloadedSize > 0
                        ? (taskData.totalSize - taskData.downloadedSize) / taskData.speed
                        : 0);
        vh.speedText.setText(formattedSpeed);
    }

    /**
     * Sets the status text, the action icon, the failure hint row and the loading animation from
     * the task state and error code. It also repeats the gradient and progress-drawable choices so
     * that a PAYLOAD_STATUS rebind alone leaves them consistent. The speed text is shown only in
     * state 4.
     */
    @SuppressLint({ "StringFormatInvalid", "StringFormatMatches", "UseCompatLoadingForDrawables" })
    public final void bindStatus(int rel, @NonNull DownloadViewHolder vh) {
        DownloadItem video = downloadItems.get(rel);
        DownloadTaskData taskData = video.taskData;
        boolean hasData = taskData.state != 13
                && taskData.totalSize > 0;
        // hasData already implies a positive total, so sizeText is visible exactly when totalSize
        // > 0, whatever the state.
        vh.sizeText.setVisibility(hasData || taskData.totalSize > 0 ? View.VISIBLE : View.GONE);

        // The hint row is hidden and the animation stopped before the switch runs. Only states 10
        // and 11 can show the row again, and only states 3 and 12 restart the animation.
        vh.buttonsLayout.setVisibility(View.GONE);
        vh.loadingAnimation.cancelAnimation();
        vh.loadingAnimation.setImageDrawable(null);

        // " speed: " reports speed.
        String statusMsg = "State: " + DispatchHelper.stateName(taskData.state)
                + ", speed:  " + taskData.speed;
        LOG4.debug(statusMsg);

        applyTitleGradient(taskData.state, vh);

        // State 10 uses the progress_high color; every other state uses download_status_text.
        int statusColor = taskData.state == 10
                ? ContextCompat.getColor(context, R.color.progress_high)
                : ContextCompat.getColor(context, R.color.download_status_text);
        vh.statusText.setTextColor(statusColor);

        // States without a case leave statusText and the action icon as they were. In a full bind,
        // statusText then keeps the speed text from bindProgress, and the icon keeps whatever the
        // recycled holder last showed.
        switch (taskData.state) {
            case 4:
                vh.statusText.setText(UrlUtils.formatSize(2, taskData.speed) + "/S");
                vh.actionButton.setImageResource(R.drawable.ic_download_pause);
                break;
            case 1:
            case 2:
                if (taskData.state == 1) {
                    vh.statusText.setText(R.string.download_waiting);
                }
                if (taskData.state == 2) {
                    vh.statusText.setText(R.string.download_preparing);
                }
                vh.actionButton.setImageResource(R.drawable.ic_download_pause);
                break;
            case 3:
            case 12:
                if (taskData.state == 3) {
                    vh.statusText.setText(R.string.download_processing);
                }
                if (taskData.state == 12) {
                    vh.statusText.setText(
                            context.getString(R.string.download_processing_progress, (int) taskData.processingProgress));
                }
                vh.loadingAnimation.setAnimation(R.raw.loading_white);
                vh.loadingAnimation.playAnimation();
                vh.actionButton.setImageResource(R.drawable.ic_download_pause);
                break;
            case 7:
                vh.statusText.setText(R.string.download_paused);
                vh.actionButton.setImageResource(R.drawable.ic_download_resume);
                break;
            case 5:
            case 6:
                vh.statusText.setText(taskData.state == 5
                        ? R.string.download_waiting_network
                        : R.string.download_pending);
                vh.actionButton.setImageResource(R.drawable.ic_download_pause);
                break;
            case 10:
            case 11:
                vh.actionButton.setImageResource(R.drawable.ic_download_retry);
                // In state 10, the text depends on the error code: 1 gives network failure, 5
                // gives link expired, 8 gives no space, and any other code gives
                // permission_request_cancelled.
                if (taskData.state == 10) {
                    if (taskData.errorCode == 1) {
                        vh.statusText.setText(R.string.download_failed_network);
                    } else if (taskData.errorCode == 5) {
                        vh.statusText.setText(R.string.download_failed_link_expired);
                        vh.buttonsLayout.setVisibility(View.GONE);
                    } else if (taskData.errorCode == 8) {
                        vh.statusText.setText(R.string.download_failed_no_space);
                        vh.buttonsLayout.setVisibility(View.GONE);
                    } else {
                        vh.statusText.setText(R.string.permission_request_cancelled);
                    }
                }
                // In state 11, error code 8 gives the no-space text and every other code gives the
                // link-expired text.
                if (taskData.state == 11) {
                    if (taskData.errorCode == 8) {
                        vh.statusText.setText(R.string.download_failed_no_space);
                    } else {
                        vh.statusText.setText(R.string.download_failed_link_expired);
                    }
                    vh.buttonsLayout.setVisibility(View.GONE);
                }
                // This second check on errorCode runs after the state-specific text. It decides the
                // buttons row and the action icon, overriding visibility set above.
                int failReason = taskData.errorCode;
                // Example: state 10 with error code 1 and tipCount 3 shows the network failure
                // text and a visible hint row with the network hint. The retry button reads
                // download_count formatted with 3, and the icon is pause. With error code 2, the
                // row instead shows the storage hint, a button labelled open_document_title and
                // the resume icon.
                if (failReason == 2) {
                    vh.buttonsLayout.setVisibility(View.VISIBLE);
                    vh.hintText.setText(R.string.download_failed_storage_hint);
                    vh.retryButton.setText(R.string.open_document_title);
                    vh.retryButton.setVisibility(View.VISIBLE);
                    vh.actionButton.setImageResource(R.drawable.ic_download_resume);
                } else if (failReason == 8) {
                    vh.actionButton.setImageResource(R.drawable.ic_download_resume);
                    vh.buttonsLayout.setVisibility(View.GONE);
                } else if (video.tipCount > 0) {
                    vh.buttonsLayout.setVisibility(View.VISIBLE);
                    vh.hintText.setText(R.string.download_failed_network_hint);
                    int count = video.tipCount;
                    String buttonLabel;
                    if (count > 0) {
                        buttonLabel = context.getString(R.string.download_count, count);
                    } else {
                        buttonLabel = context.getString(R.string.download_all);
                    }
                    vh.retryButton.setText(buttonLabel);
                    vh.retryButton.setVisibility(View.VISIBLE);
                    vh.actionButton.setImageResource(R.drawable.ic_download_pause);
                } else if (video.showTip) {
                    vh.buttonsLayout.setVisibility(View.VISIBLE);
                    vh.hintText.setText(R.string.download_tip_hint);
                    vh.retryButton.setVisibility(View.GONE);
                    vh.actionButton.setImageResource(R.drawable.ic_download_resume);
                } else {
                    vh.buttonsLayout.setVisibility(View.GONE);
                }
                break;
        }

        // Progress bar color
        if (highlightProgress && (taskData.state == 4
                || taskData.state == 3
                || taskData.state == 12
                || taskData.state == 2
                || taskData.state == 1
                || taskData.state == 5)) {
            vh.progressBar.setProgressDrawable(
                    context.getDrawable(R.drawable.download_progress_highlight));
        } else {
            vh.progressBar.setProgressDrawable(
                    context.getDrawable(R.drawable.download_progress_normal));
        }

        // The remaining-time text from bindProgress is visible only in state 4.
        vh.speedText.setVisibility(
                taskData.state == 4
                ? View.VISIBLE : View.GONE);
    }

    /**
     * The parameter named version receives a task state. The start and end colors are spread from
     * position 0 to position 1, and the gradient is applied only in state 4 with highlightProgress
     * on. Otherwise the shader is removed and the text invalidated, so a reused row loses any
     * earlier gradient.
     */
    public final void applyTitleGradient(int version, DownloadViewHolder vh) {
        float[] positions = new float[] { 0.0f, 1.0f };
        int[] colors = new int[] {
                ContextCompat.getColor(context, R.color.download_title_gradient_start),
                ContextCompat.getColor(context, R.color.download_title_gradient_end)
        };
        if (version == 4 && highlightProgress) {
            vh.gradientOverlay.setVisibility(View.VISIBLE);
            UiUtils.applyGradientText(vh.statusText, colors, positions);
        } else {
            vh.gradientOverlay.setVisibility(View.GONE);
            TextView statusText = vh.statusText;
            if (statusText != null) {
                statusText.getPaint().setShader(null);
                statusText.invalidate();
            }
        }
    }

    /**
     * Outside selection mode the checkbox is hidden. Inside it, the checked or unchecked icon
     * follows isSelected for the task id.
     */
    public final void bindSelection(int rel, @NonNull DownloadViewHolder vh) {
        DownloadItem video = downloadItems.get(rel);
        DownloadTaskData taskData = video.taskData;

        if (selectionMode) {
            vh.checkBox.setVisibility(View.VISIBLE);
            if (isSelected(taskData.id)) {
                vh.checkBox.setImageResource(R.drawable.ic_select_all_checked);
            } else {
                vh.checkBox.setImageResource(R.drawable.ic_select_all_unchecked);
            }
        } else {
            vh.checkBox.setVisibility(View.GONE);
        }
    }

    // ==================== Construction ====================

    public DownloadListAdapter(String singleDataTypeName, int viewTypeCount) {
        // Both arguments are handed to SelectionAdapter unchanged.
        super(singleDataTypeName, viewTypeCount);
    }

    /**
     * Holds the old and new item lists given at construction; it defines no comparison methods
     * itself.
     */
    public final class DownloadDiffCallback
            extends AdRecyclerAdapter.DiffCallback {

        @NonNull
        public final List<DownloadItem> oldList;
        @NonNull
        public final List<DownloadItem> newList;

        public DownloadDiffCallback(@NonNull List oldList,
                    @NonNull List newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

    }

    /**
     * Every content row uses view type 1, which is the only type createContentViewHolder accepts.
     */
    @Override
    public final int getContentViewType(int rel) {
        return 1;
    }

    /**
     * Get all task IDs.
     */
    @NonNull
    public final long[] getTaskIds() {
        // Ids follow the order of downloadItems, and an empty list gives an empty array. Unlike
        // getDataCount, there is no null check on the list.
        long[] ids = new long[downloadItems.size()];
        for (int i = 0; i < downloadItems.size(); i++) {
            ids[i] = downloadItems.get(i).taskData.id;
        }
        return ids;
    }

    // ==================== Selection overrides ====================

    @Override
    public final int getDataCount() {
        return downloadItems == null ? 0 : downloadItems.size();
    }

    @Override
    public final Object getIdentity(int position) {
        // A row's identity is its task id, returned boxed. A null list gives -1L.
        return downloadItems == null ? -1L : downloadItems.get(position).taskData.id;
    }

    @Override
    @NonNull
    public final List<Long> getSelectableItems() {
        // Collects the task id of every item in list order, with repeats kept, and returns an
        // empty list when downloadItems is null.
        List<Long> selectable = new ArrayList<>();
        if (downloadItems != null) {
            for (DownloadItem item : downloadItems) {
                selectable.add(item.taskData.id);
            }
        }
        return selectable;
    }

    /**
     * Set selection mode and clear the current selection.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setSelectionMode(boolean mode) {
        // Setting the same mode again returns early, so the current selection survives. A real
        // change clears the selection and rebinds every row, so bindContent updates the buttons
        // and bindSelection the checkboxes.
        if (this.selectionMode == mode) {
            return;
        }
        this.selectionMode = mode;
        clearSelection();
        notifyDataSetChanged();
    }

    /**
     * Declares no methods. The holders cast any listener to DownloadingListFragment.FragmentHost,
     * so a listener must also implement that type.
     */
    public interface DownloadItemListener {
    }
}
