/*
 * Drives a RecyclerView list of download tasks. bindDataItem binds each TaskWrapper row into a
 * DownloadViewHolder by running bindProgress, then bindStatus, then bindSelection, and then fills
 * the title, badges and thumbnail. A later update can rebind just one part by passing a PAYLOAD_*
 * marker, and bindItemWithPayloads routes it to the matching bind method. Clicks on a row become
 * calls on the hosting fragment or its presenter through the holder's hostRef. Selection is keyed
 * by task id and changed through the base adapter's select and deselect calls. Every bind reads
 * the shared items list, context and the selectionMode and accelerateEnabled flags, and a top
 * native ad row is created separately through createAdViewHolder.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;

import app.ads.adapter.NativeAdAdapter;
import app.ads.adapter.SelectableAdapter;
import dravovex.NativeAdLayout;
import dravovex.NativeAdLayouts;
import app.analytics.EventTracker;
import app.cache2.StringKey;
import androidx.core.content.ContextCompat;
import app.dialog2.BottomSheetMenuDialog;
import app.download.tasks.DownloadController;
import app.download.ui.DownloadingListFragment;
import app.download.ui.DownloadingListFragment.FragmentHost;
import app.download.ui.ResultDispatcher;
import app.lifecycle2.Logger2;
import app.media2.ThumbnailHelper;
import app.media2.UiUtils;
import app.util.DensityUtils;
import app.file2.UrlUtils;
import app.file2.FileUtils;
import app.util.LocaleUtils;
import app.util.MimeTypeUtils;
import app.util.SystemUtils;
import downloadmodel.TaskWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

/**
 * Adapter for the downloading list. Data rows come from items, selection is keyed by the task id
 * task.id, and partial rebinds go through the PAYLOAD_* markers.
 */
public final class DownloadListAdapter extends SelectableAdapter {
    /**
     * Used to log clicks that arrive with a negative data position and the state and speed on each
     * status bind.
     */
    public static final Logger2 LOG = Logger2.forClass(DownloadListAdapter.class);

    /**
     * bindItemWithPayloads compares these markers by reference with ==. Callers must pass these
     * exact instances, because any other object, even an equal one, matches no branch and is
     * skipped.
     */
    public static final Object PAYLOAD_PROGRESS = new Object();
    public static final Object PAYLOAD_SPEED = new Object();
    public static final Object PAYLOAD_STATUS = new Object();
    public static final Object PAYLOAD_SELECTION = new Object();

    /**
     * Rows in data order, indexed by the holder's data position. getDataItemCount,
     * getSelectableItems and getIdentityAt accept null. The bind, click and collectTaskIds paths
     * index the list directly.
     */
    public List<TaskWrapper> items;
    /**
     * Copied into each holder's hostRef when the holder is created. Assigning a new value here
     * does not reach holders that already exist.
     */
    public FragmentHost fragmentHost;
    /**
     * Source of colors, strings and drawables for the binds, and the context handed to Glide for
     * thumbnail loads.
     */
    public Context context;
    /**
     * Change this through setSelectionMode, which also clears the selection and rebinds every row.
     * Writing the field directly skips both.
     */
    public boolean selectionMode;
    /**
     * When true, the accelerate progress drawable is used for the active states 1 to 5 and 12, and
     * in state 4 the speed text gets the gradient and the accelerate icon.
     */
    public boolean accelerateEnabled;

    /**
     * Looks up the row's views once and receives every click on them through one shared listener,
     * which tells them apart by comparing the clicked view with the stored fields.
     */
    public final class DownloadViewHolder extends NativeAdAdapter.DataViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final View root;
        public final ImageView thumbnail;
        public final TextView durationText;
        public final TextView playOnlineText;
        public final ImageView playIcon;
        public final ImageView playInThumbnail;
        public final RelativeLayout durationLayout;
        public final ConstraintLayout thumbnailLayout;
        public final TextView titleText;
        public final ProgressBar progressBar;
        public final TextView progressText;
        public final TextView percentageText;
        public final TextView leftTimeText;
        public final TextView qualityText;
        public final TextView statusText;
        public final ImageView pauseStartButton;
        public final ImageView moreButton;
        public final LottieAnimationView processingAnimation;
        public final ImageView selectIcon;
        public final RelativeLayout alwaysFailedLayout;
        public final TextView tipsText;
        public final Button actionButton;
        public final ImageView accelerateIcon;

        /**
         * Set by createDataViewHolder from fragmentHost. Every click action except toggling
         * selection needs it to be non-null and does nothing otherwise.
         */
        public FragmentHost hostRef;

        public DownloadViewHolder(View root) {
            super(root);
            this.root = root;

            thumbnail = root.findViewById(R.id.img_thumbnail);
            thumbnailLayout = root.findViewById(R.id.cl_thumbnail);
            durationLayout = root.findViewById(R.id.rl_duration);
            durationText = root.findViewById(R.id.tv_duration);
            playInThumbnail = root.findViewById(R.id.img_play_in_thumbnail);
            playOnlineText = root.findViewById(R.id.tv_play_online);
            playIcon = root.findViewById(R.id.img_play);
            titleText = root.findViewById(R.id.tv_title);
            progressBar = root.findViewById(R.id.pb_download_progress);
            progressText = root.findViewById(R.id.tv_download_progress);
            percentageText = root.findViewById(R.id.tv_percentage);
            leftTimeText = root.findViewById(R.id.tv_left_time);
            qualityText = root.findViewById(R.id.tv_quality);
            statusText = root.findViewById(R.id.tv_download_status);
            accelerateIcon = root.findViewById(R.id.iv_accelerate_speed);
            moreButton = root.findViewById(R.id.img_more);
            pauseStartButton = root.findViewById(R.id.img_pause_or_start);
            processingAnimation = root.findViewById(R.id.lav_processing);
            selectIcon = root.findViewById(R.id.img_select);

            alwaysFailedLayout = root.findViewById(R.id.rl_download_always_failed);
            tipsText = root.findViewById(R.id.tv_tips);
            actionButton = root.findViewById(R.id.btn_action);

            // The holder is the listener for each clickable child, so onClick must tell them apart
            // by identity. A new clickable view needs both a field and a branch there.
            actionButton.setOnClickListener(this);
            root.setOnClickListener(this);
            root.setOnLongClickListener(this);
            moreButton.setOnClickListener(this);
            pauseStartButton.setOnClickListener(this);
            selectIcon.setOnClickListener(this);
            playInThumbnail.setOnClickListener(this);
            playOnlineText.setOnClickListener(this);
            thumbnailLayout.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // The data position is the index into items. It is kept apart from the binding adapter
            // position, which is used only for notifyItemChanged calls.
            int position = getDataPosition();
            //ignore invalid position
            if (position < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, dataPosition is ", position, ", ignore", LOG);
                return;
            }

            //toggle selection in selection mode
            if (v == root) {
                // In selection mode, tapping the row does the same as tapping the select icon.
                if (selectionMode) {
                    toggleSelection(position);
                } else {
                    if (hostRef != null) {
                        DownloadTaskData selected = items.get(position).task;
                    }
                }
            } else if (v == moreButton) {
                if (hostRef != null) {
                    DownloadTaskData selected = items.get(position).task;
                    DownloadingListFragment fragment = hostRef.getFragment();
                    // Without fragment.adapter the menu is not shown.
                    if (fragment.adapter != null) {
                        // Integer menu ids passed to the bottom sheet in this order. The chosen
                        // entry comes back as a fragment result under the "click" key.
                        ArrayList<Integer> menuItems = new ArrayList<>();
                        menuItems.add(1);
                        menuItems.add(8);
                        menuItems.add(9);
                        menuItems.add(6);
                        BottomSheetMenuDialog.newInstanceWithFile(menuItems, selected.thumbnailUrl, selected.localPath, selected.name)
                                .showDialog(fragment, "MenuBottomSheetDialogFragment");
                        // The listener goes on the child fragment manager under "click", with the
                        // fragment as lifecycle owner. Setting it again for the same key replaces
                        // the previous ResultDispatcher, so a result refers to the most recently
                        // tapped task.
                        fragment.getChildFragmentManager().setFragmentResultListener("click", fragment,
                                new ResultDispatcher(0, fragment, selected));
                    }
                }
            } else if (v == pauseStartButton) {
                if (hostRef != null) {
                    DownloadTaskData selected = items.get(position).task;
                    // Both the pause and the start icon lead to the presenter's showSelectedTask.
                    // The icon chosen in bindStatus does not change which call is made.
                    hostRef.getFragment().presenterDelegate.getPresenter().showSelectedTask(selected);
                }
            } else if (v == selectIcon) {
                //toggle selection
                toggleSelection(position);
            } else if (v == actionButton) {
                if (hostRef != null) {
                    DownloadTaskData selected = items.get(position).task;
                    // task.errorCode 2 is the case bindStatus shows with the link-expire tip and an "open"
                    // button. For it this button opens the URL instead of retrying.
                    if (selected.errorCode != 2) {
                        // Any error code other than 2 goes to the presenter's showSelected with a
                        // one-element id array holding this task.
                        hostRef.getFragment().presenterDelegate.getPresenter()
                                .showSelected(new long[]{selected.id});
                    } else {
                        //expired link: open it again and drop the task
                        DownloadingListFragment fragment = hostRef.getFragment();
                        // The expired-link path runs only when the hosting activity is a
                        // DownloadManagerActivity. With any other activity this tap does nothing.
                        if (fragment.getActivity() instanceof DownloadManagerActivity) {
                            ((DownloadManagerActivity) fragment.getActivity()).finishWithUrl(selected.webUrl);
                            EventTracker.getInstance().sendEvent("click_open_expired_link", null);
                            // The task is removed by id after the activity is asked to finish with
                            // the page URL, so the row leaves the list while the page reopens.
                            fragment.presenterDelegate.getPresenter().removeSelected(new long[]{selected.id});
                            DownloadController controller = DownloadController.getInstance();
                            String url = selected.webUrl;
                            if (url != null) {
                                // Cached videos and results keyed by the page URL are both
                                // removed, and a CacheChangedEvent is posted on the default
                                // EventBus so subscribers learn that the cache changed.
                                controller.videosByReferrer.remove(url);
                                controller.resultsByReferrer.remove(url);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadController.CacheChangedEvent());
                            }
                        }
                    }
                }
            } else if (v == playInThumbnail || v == playOnlineText) {
                if (hostRef != null) {
                    DownloadTaskData selected = items.get(position).task;
                    // The play overlay on the thumbnail and the play-online text both open the
                    // preview for this task. bindDataItem shows them only for video tasks.
                    hostRef.getFragment().previewImage(selected);
                }
            } else if (v == thumbnailLayout) {
                //handle player
                if (playInThumbnail.getVisibility() == View.VISIBLE) {
                    // The thumbnail area counts as a play button only while the play overlay is
                    // visible. Taps on a thumbnail without the overlay are ignored.
                    if (hostRef != null) {
                        DownloadTaskData selected = items.get(position).task;
                        hostRef.getFragment().previewImage(selected);
                    }
                }
            }
        }

        /**
         * Selection is tracked by the task id task.id, not by position. The notify uses the binding
         * adapter position, while items is indexed by the data position.
         */
        public final void toggleSelection(int position) {
            if (!isSelected(items.get(position).task.id)) {
                selectPosition(position);
                // Both branches notify with PAYLOAD_SELECTION, so only bindSelection reruns for
                // the row instead of a full bind that would reload the thumbnail.
                notifyItemChanged(getBindingAdapterPosition(), PAYLOAD_SELECTION);
            } else {
                deselectPosition(position);
                notifyItemChanged(getBindingAdapterPosition(), PAYLOAD_SELECTION);
            }
        }

        @Override
        public final boolean onLongClick(View v) {
            // The same negative-position guard as onClick. A long press with no valid row returns
            // false and changes nothing.
            int dataPosition = getDataPosition();
            if (dataPosition < 0) {
                app.callback2.FileNameBuilder.logMessage("onClick, data position is ", dataPosition, ", ignore", LOG);
                return false;
            }

            boolean consumed = false;
            if (hostRef != null) {
                DownloadTaskData selected = items.get(dataPosition).task;
                hostRef.getFragment().setEditMode(true);
                EventTracker.getInstance().sendEvent("long_press_downloading_item", null);
                consumed = true;
            }
            // The row is selected even when hostRef is null, and the selection happens after
            // setEditMode has been called.
            DownloadListAdapter.this.selectPosition(dataPosition);
            notifyItemChanged(getBindingAdapterPosition(), PAYLOAD_SELECTION);
            // True only when hostRef exists. Returning false leaves the long press unconsumed, so
            // the view may still deliver a normal click when the finger lifts.
            return consumed;
        }
    }

    /**
     * Sets the status text and its color, the pause or start icon, the failed-tip layout, the
     * processing animation, the progress drawable and the visibility of the left time, all from
     * task.state and task.errorCode. The failed layout and the animation are reset first because
     * holders are recycled and would otherwise keep another row's look.
     */
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches", "UseCompatLoadingForDrawables"})
    public final void bindStatus(int position, @NonNull DownloadViewHolder holder) {
        Context context = this.context;
        DownloadTaskData task = items.get(position).task;
        int state = task.state;

        // State 13 is handled like a missing total size, so it never shows downloaded/total
        // progress.
        boolean isUnknownDuration = state == 13;
        // Same rule as in bindProgress: the progress text shows while task.totalSize is positive,
        // in state 13 with the total alone.
        boolean displayProgress = !isUnknownDuration && (task.totalSize > 0);
        TextView progressText = holder.progressText;
        ProgressBar progressBar = holder.progressBar;
        TextView tipsText = holder.tipsText;
        LottieAnimationView loadingView = holder.processingAnimation;
        Button actionButton = holder.actionButton;
        RelativeLayout alwaysFailedLayout = holder.alwaysFailedLayout;
        ImageView pauseStartButton = holder.pauseStartButton;
        TextView statusText = holder.statusText;

        progressText.setVisibility(displayProgress || task.totalSize > 0 ? View.VISIBLE : View.GONE);
        alwaysFailedLayout.setVisibility(View.GONE);
        // Stopping and clearing the animation up front means only states 3 and 12, which restart
        // it below, leave it running.
        loadingView.cancelAnimation();
        loadingView.setImageDrawable(null);
        app.logging.LogHelper.appendAndLog(new StringBuilder("State: ")
                .append(app.callback.DispatchHelper.stateName(state)).append(", speed:  "), task.speed, LOG);
        //update speed text color
        bindSpeedGradient(state, holder);

        // Only state 10 uses the red status color. State 11 shares the error branch below but
        // keeps the normal color.
        if (state == 10) {
            //set state to red text color
            statusText.setTextColor(ContextCompat.getColor(context, R.color.tips_color_red));
        } else {
            //set state to primary text color
            statusText.setTextColor(ContextCompat.getColor(context, R.color.text_common_color_third));
        }

        switch (state) {
            case 4:
                //show speed and pause
                statusText.setText(UrlUtils.formatSize(2, task.speed) + "/S");
                pauseStartButton.setImageResource(R.drawable.ic_vector_pause);
                break;
            case 1:
            case 2:
                //show pause
                if (state == 1) {
                    statusText.setText(R.string.preparing);
                }
                if (state == 2) {
                    statusText.setText(R.string.inqueue);
                }
                pauseStartButton.setImageResource(R.drawable.ic_vector_pause);
                break;
            case 3:
            case 12:
                if (state == 3) {
                    statusText.setText(R.string.on_processing);
                }
                if (state == 12) {
                    // The processing value is cast to int for the format argument. A PAYLOAD_SPEED
                    // rebind in state 12 writes the same string.
                    statusText.setText(context.getString(R.string.on_processing_with_value, (int) task.processingProgress));
                }
                //show processing animation
                loadingView.setAnimation(R.raw.loading_white);
                // Only these two states restart the animation that was cleared at the top of this
                // method.
                loadingView.playAnimation();
                pauseStartButton.setImageResource(R.drawable.ic_vector_pause);
                break;
            case 5:
            case 6:
                //show loading
                statusText.setText((state == 5) ? R.string.resuming : R.string.pausing);
                pauseStartButton.setImageResource(R.drawable.ic_vector_pause);
                break;
            case 7:
                //show start
                statusText.setText(R.string.paused);
                pauseStartButton.setImageResource(R.drawable.ic_vector_start);
                break;
            case 10:
            case 11:
                //show start and retry, update retry progress
                pauseStartButton.setImageResource(R.drawable.ic_vector_restart);
                //show error in case of
                if (state == 10) {
                    // Codes 1, 5 and 8 each get their own message. Any other code, including 2,
                    // shows the generic error text, and the checks below add the tip for code 2.
                    switch (task.errorCode) {
                        case 1:
                            statusText.setText(R.string.unstable_network);
                            break;
                        case 5:
                            statusText.setText(R.string.waiting_for_network);
                            alwaysFailedLayout.setVisibility(View.GONE);
                            break;
                        case 8:
                            statusText.setText(R.string.waiting_for_wifi);
                            alwaysFailedLayout.setVisibility(View.GONE);
                            break;
                        default:
                            statusText.setText(R.string.error);
                            break;
                    }
                }
                // State 11 always shows a waiting message: the wifi one for code 8 and the network
                // one for every other code.
                if (state == 11) {
                    if (task.errorCode == 8) {
                        statusText.setText(R.string.waiting_for_wifi);
                    } else {
                        statusText.setText(R.string.waiting_for_network);
                    }
                    alwaysFailedLayout.setVisibility(View.GONE);
                }
                // These checks run after the status text and in priority order: task.errorCode 2, then
                // task.errorCode 8, then a positive wrapper index, then the wrapper's selected flag. The
                // first match decides the failed layout, the action button and the icon.
                if (task.errorCode == 2) {
                    alwaysFailedLayout.setVisibility(View.VISIBLE);
                    tipsText.setText(R.string.download_fail_tips_link_expire);
                    actionButton.setText(R.string.open);
                    actionButton.setVisibility(View.VISIBLE);
                    pauseStartButton.setImageResource(R.drawable.ic_vector_start);
                } else if (task.errorCode == 8) {
                    //hide all hints in this case
                    pauseStartButton.setImageResource(R.drawable.ic_vector_start);
                    alwaysFailedLayout.setVisibility(View.GONE);
                } else if (items.get(position).index > 0) {
                    //show failed hint and retry
                    alwaysFailedLayout.setVisibility(View.VISIBLE);
                    tipsText.setText(R.string.download_fail_tips_retry);
                    // The wrapper's index is passed as the countdown number. For example, index 3
                    // fills the retry countdown string with 3 and shows the action button.
                    int retryTime = items.get(position).index;
                    actionButton.setText(retryTime > 0 ?
                            context.getString(R.string.retry_with_count_down_number, retryTime) : context.getString(R.string.retry));
                    actionButton.setVisibility(View.VISIBLE);
                    pauseStartButton.setImageResource(R.drawable.ic_vector_pause);
                } else if (items.get(position).selected) {
                    //show limited error
                    alwaysFailedLayout.setVisibility(View.VISIBLE);
                    // With no index left but the selected flag set, the tip says the retry limit
                    // was exceeded and no action button is shown.
                    tipsText.setText(R.string.download_task_retry_exceed_max_limit);
                    actionButton.setVisibility(View.GONE);
                    pauseStartButton.setImageResource(R.drawable.ic_vector_start);
                } else {
                    alwaysFailedLayout.setVisibility(View.GONE);
                }
                break;
            default:
                //no op
                break;
        }

        //use accelerate progress with state
        boolean useAccelerateProgress = accelerateEnabled
                && (state == 4
                || state == 3
                || state == 12
                || state == 2
                || state == 1
                || state == 5);

        // The same state set and drawable choice as in bindProgress. It is repeated here so that a
        // PAYLOAD_STATUS rebind alone also updates the bar style.
        progressBar.setProgressDrawable(useAccelerateProgress ? context.getDrawable(R.drawable.progress_for_accelerate) : context.getDrawable(R.drawable.progress_scale));

        //show left time
        boolean showLeftTime = state == 4;
        // Left time is visible only in state 4. Its text is written by bindProgress, not here.
        holder.leftTimeText.setVisibility(showLeftTime ? View.VISIBLE : View.GONE);
    }

    /**
     * In state 4 with acceleration on, shows the accelerate icon and paints statusText with a
     * two-color gradient through UiUtils. In every other case it hides the icon and removes any
     * shader, so a recycled row does not keep the gradient.
     */
    public final void bindSpeedGradient(int state, DownloadViewHolder holder) {
        Context context = this.context;
        int[] gradientColors = {
                ContextCompat.getColor(context, R.color.pro_gradient_start_dark),
                ContextCompat.getColor(context, R.color.pro_gradient_end_dark)
        };
        // Stops 0 and 1 put the start color and the end color at the two ends of the gradient.
        float[] gradientPosition = {
                0F,
                1F
        };

        //check accelerate
        if (state == 4 && accelerateEnabled) {
            holder.accelerateIcon.setVisibility(View.VISIBLE);
            UiUtils.applyGradientText(holder.statusText, gradientColors, gradientPosition);
        } else {
            holder.accelerateIcon.setVisibility(View.GONE);
            //reset default color
            TextView statusText = holder.statusText;
            if (statusText == null) {
                return;
            }

            // Removing the shader and invalidating brings back the plain color set by
            // setTextColor. Without it the gradient would stay on a recycled view.
            statusText.getPaint().setShader(null);
            statusText.invalidate();
        }
    }

    /**
     * In selection mode the icon follows isSelected(task.id); outside it the icon is hidden.
     */
    public final void bindSelection(int position, @NonNull DownloadViewHolder holder) {
        DownloadTaskData task = items.get(position).task;
        //set selection view visibility and state
        ImageView selectIcon = holder.selectIcon;
        if (selectionMode) {
            selectIcon.setVisibility(View.VISIBLE);
            if (!isSelected(task.id)) {
                selectIcon.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
            } else {
                selectIcon.setImageResource(R.drawable.ic_vector_round_selected);
            }
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Fills in the progress bar, the size and percentage texts, the speed and the remaining time
     * for one row. It handles PAYLOAD_PROGRESS on its own and is the first step of a full bind. It
     * overwrites statusText with the speed, which is why bindDataItem runs bindStatus after it.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void bindProgress(int position, @NonNull DownloadViewHolder holder) {
        Context context = this.context;
        DownloadTaskData task = items.get(position).task;
        int state = task.state;
        long downloadedBytes = task.downloadedSize;
        long totalBytes = task.totalSize;
        long progress = task.downloadPercentage;

        //whether show the progress text
        //show downloaded progress when total size is known
        boolean displayProgress = state != 13
                && totalBytes > 0;
        TextView progressText = holder.progressText;
        LottieAnimationView processingView = holder.processingAnimation;
        TextView percentageText = holder.percentageText;
        ProgressBar progressBar = holder.progressBar;

        progressText.setVisibility(displayProgress ? View.VISIBLE : View.GONE);
        percentageText.setVisibility(displayProgress ? View.VISIBLE : View.GONE);
        // Clears the processing animation. In a full bind, bindStatus runs next and restarts it
        // for states 3 and 12.
        processingView.cancelAnimation();
        processingView.setImageDrawable(null);
        // The bar is shown in every state. Only its drawable and progress change.
        progressBar.setVisibility(View.VISIBLE);
        // The bar and the percentage text both take (int) task.downloadPercentage, so task.downloadPercentage 42 gives bar progress
        // 42 and the text "42%".
        progressBar.setProgress((int) progress);

        //use accelerate progress with state
        boolean useAccelerateProgress = accelerateEnabled
                && (state == 4
                || state == 3
                || state == 12
                || state == 2
                || state == 1
                || state == 5);

        progressBar.setProgressDrawable(useAccelerateProgress ? context.getDrawable(R.drawable.progress_for_accelerate) : context.getDrawable(R.drawable.progress_scale));

        //update progress
        if (displayProgress) {
            // Inside this branch totalBytes is always positive, so the text is always the
            // formatted task.downloadedSize and task.totalSize joined by a slash.
            progressText.setText(totalBytes > 0 ? String.format("%s/%s", UrlUtils.formatSize(1,
                    downloadedBytes), UrlUtils.formatSize(1, totalBytes)) : "" + UrlUtils.formatSize(1, downloadedBytes));
            percentageText.setText(String.format(LocaleUtils.getLocale(), "%d%%", (int) progress));
        }

        // show total size only
        if (!displayProgress && totalBytes > 0) {
            // For example, state 13 with a known total shows only the formatted total size and
            // leaves the percentage text hidden.
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(UrlUtils.formatSize(1, totalBytes));
        }

        //update speed status
        bindSpeedGradient(state, holder);
        //update speed to status
        // This always writes the speed, whatever the state. After a PAYLOAD_PROGRESS rebind alone,
        // statusText holds the speed until the next status bind.
        holder.statusText.setText(UrlUtils.formatSize(2, task.speed) + "/S");

        //update left time
        TextView leftTimeText = holder.leftTimeText;
        // Remaining bytes are divided by task.speed with integer division. The result is zero when
        // task.speed or the remainder is not positive, which also avoids dividing by zero. Example:
        // task.totalSize 10,000,000, task.downloadedSize 4,000,000 and task.speed 500,000 give 6,000,000 / 500,000 = 12.
        long remainingBytes = task.totalSize - task.downloadedSize;
        leftTimeText.setText(UrlUtils.formatDuration(task.speed <= 0 || remainingBytes <= 0 ? 0 : remainingBytes / task.speed));
    }

    @Override
    @NonNull
    public final List<Long> getSelectableItems() {
        ArrayList<Long> result = new ArrayList<>();
        if (items != null) {
            for (TaskWrapper reference : items) {
                result.add(reference.task.id);
            }
        }
        return result;
    }

    @Override
    public final int getDataItemViewType(int position) {
        // Every data row uses view type 1, the only type createDataViewHolder accepts.
        return 1;
    }

    /**
     * Returns the ids of all tasks in items order, whether or not they are selected. Unlike
     * getSelectableItems, this needs items to be non-null.
     */
    public final long[] collectTaskIds() {
        long[] selectedIds = new long[items.size()];
        for (int i = 0; i < items.size(); i++) {
            selectedIds[i] = items.get(i).task.id;
        }
        return selectedIds;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setSelectionMode(boolean enable) {
        // Returning early when nothing changes avoids clearing the current selection and rebinding
        // every row.
        if (selectionMode == enable) {
            return;
        }
        this.selectionMode = enable;
        clearSelection();
        // A full rebind is needed because each row's select icon and the visibility of its more
        // and pause buttons depend on selectionMode.
        notifyDataSetChanged();
    }

    @Override
    public final int getDataItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void bindDataItem(@NonNull RecyclerView.ViewHolder holder, int dataPosition) {
        Context context = this.context;
        // The cast holds because createDataViewHolder creates only DownloadViewHolder instances
        // for data rows.
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;

        //update progress data
        bindProgress(dataPosition, downloadViewHolder);

        ImageView pauseStartButton = downloadViewHolder.pauseStartButton;
        TextView titleText = downloadViewHolder.titleText;
        ImageView playIcon = downloadViewHolder.playIcon;
        View playOnlineText = downloadViewHolder.playOnlineText;
        ImageView playInThumbnail = downloadViewHolder.playInThumbnail;
        TextView qualityText = downloadViewHolder.qualityText;
        ImageView moreButton = downloadViewHolder.moreButton;
        TextView durationText = downloadViewHolder.durationText;

        //update status data
        bindStatus(dataPosition, downloadViewHolder);
        //update selection state
        bindSelection(dataPosition, downloadViewHolder);

        DownloadTaskData task = items.get(dataPosition).task;
        String durationBadge = task.duration;

        // isVideo decides whether the play overlay, the play-online text and the duration layout
        // are shown.
        boolean isSocialTask = task.isVideo();
        if (isSocialTask) {
            playInThumbnail.setVisibility(View.VISIBLE);
            playOnlineText.setVisibility(View.VISIBLE);
        } else {
            playInThumbnail.setVisibility(View.GONE);
            playOnlineText.setVisibility(View.GONE);
        }

        // A non-empty task.duration is shown as the badge. Otherwise GIFs get the "gif" label and other
        // types no badge.
        if (!TextUtils.isEmpty(durationBadge)) {
            // The duration badge hides the play icon. Without a duration, the play icon is hidden
            // only for video tasks and otherwise keeps its earlier visibility.
            durationText.setText(durationBadge);
            durationText.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.GONE);
        } else {
            if (MimeTypeUtils.isGif(task.mimeType)) {
                durationText.setVisibility(View.VISIBLE);
                durationText.setText(R.string.gif);
            } else {
                durationText.setVisibility(View.GONE);
            }

            if (task.isVideo()) {
                playIcon.setVisibility(View.GONE);
            }
        }

        // The whole duration layout is hidden for non-video tasks, so the gif label set above
        // shows only if the task also reports isVideo.
        downloadViewHolder.durationLayout.setVisibility(task.isVideo() ? View.VISIBLE : View.GONE);

        titleText.setText(task.name);
        titleText.setTextColor(context.getResources().getColor(R.color.text_common_color_first));

        // This visibility is overwritten at the end of the method, where the button is shown
        // whenever selection mode is off.
        moreButton.setVisibility(TextUtils.isEmpty(task.webUrl) ? View.GONE : View.VISIBLE);

        // Quality is shown only for a positive task.quality, e.g. 720 gives "720P".
        boolean qualityVisible = task.quality > 0;
        if (qualityVisible) {
            qualityText.setVisibility(View.VISIBLE);
            // For example, quality 1080 is shown as "1080P".
            qualityText.setText(task.quality + "P");
        } else {
            qualityText.setVisibility(View.GONE);
        }

        ImageView thumbnail = downloadViewHolder.thumbnail;
        String imageUrl = null;
        StringKey thumbnailKey = null;
        // Image source priority: task.thumbnailUrl first, then task.url when the MIME type supports thumbnails,
        // then a StringKey built from task.url when task.isVideo() is true.
        if (!TextUtils.isEmpty(task.thumbnailUrl)) {
            imageUrl = task.thumbnailUrl;
        } else if (MimeTypeUtils.isImage(task.mimeType) && !TextUtils.isEmpty(task.url)) {
            imageUrl = task.url;
        } else if (task.isVideo()) {
            if (!TextUtils.isEmpty(task.url)) {
                thumbnailKey = new StringKey(task.url, task.requestHeader, task.refererListStr, task.isM3u8);
            }
        }

        File imgFile = null;
        if (imageUrl != null && imageUrl.startsWith("file://") && !imageUrl.startsWith("file:///android_asset/")) {
            String filePath = Uri.decode(imageUrl.substring(7));
            imgFile = new File(filePath);
        }

        int defaultImgRes;
        // Video MIME types get the video placeholder. Everything else, including a null MIME type,
        // gets the picture placeholder.
        if (task.mimeType != null && MimeTypeUtils.isVideo(task.mimeType)) {
            defaultImgRes = R.drawable.ic_default_video;
        } else {
            defaultImgRes = R.drawable.ic_default_picture;
        }
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> builder = null;
        // Glide loads the first source that is present: the local file, then the URL string, then
        // the StringKey built for videos.
        if (imgFile != null) {
            builder = com.bumptech.glide.Glide.with(context).load(imgFile);
        } else if (imageUrl != null) {
            builder = com.bumptech.glide.Glide.with(context).load(imageUrl);
        } else if (thumbnailKey != null) {
            builder = com.bumptech.glide.Glide.with(context).load(thumbnailKey);
        }

        if (builder != null) {
            // The placeholder shows while loading, and the same default image replaces the
            // thumbnail if the load fails. Low priority lets other image loads go first.
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = builder
                    .placeholder(defaultImgRes)
                    .error(defaultImgRes)
                    .priority(com.bumptech.glide.Priority.LOW);
            request.into(thumbnail);
        } else {
            // Clearing stops any earlier Glide request on this recycled view, so a late result
            // cannot overwrite the fallback drawable that is set next.
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            requestManager.clear(thumbnail);

            String localPath = task.url;
            if (localPath != null) {
                // Here task.url is treated as a file path. ThumbnailHelper picks a default
                // drawable from the path and the MIME type, and the unknown icon is used when it
                // returns null.
                File thumbnailFile = new File(localPath);
                String filePath = thumbnailFile.getAbsolutePath();
                Drawable drawable = ThumbnailHelper.getDefaultThumbnail(context, filePath, task.mimeType);
                if (drawable != null) {
                    thumbnail.setImageDrawable(drawable);
                } else {
                    thumbnail.setImageResource(R.drawable.ic_default_unknown);
                }
            } else {
                thumbnail.setImageResource(R.drawable.ic_default_unknown);
            }
        }

        // Selection mode hides the more and pause buttons. Outside it both are always shown, which
        // replaces the webUrl-based visibility set earlier.
        if (selectionMode) {
            moreButton.setVisibility(View.GONE);
            pauseStartButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            pauseStartButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final Object getIdentityAt(int position) {
        // A row's identity is its task id. When items is null, -1L is returned.
        return items == null ? -1L : items.get(position).task.id;
    }

    @Override
    public final void bindItemWithPayloads(@NonNull DataViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            //empty payloads, update all data
            bindDataItem(holder, position);
        } else {
            // Payloads are applied in the order given. In a batch with PROGRESS and STATUS,
            // statusText ends with the state text if STATUS comes last and with the speed if
            // PROGRESS comes last.
            for (Object payload : payloads) {
                if (payload == PAYLOAD_PROGRESS) {
                    bindProgress(position, (DownloadViewHolder) holder);
                } else if (payload == PAYLOAD_SPEED) {
                    // PAYLOAD_SPEED only refreshes the gradient and, in state 12, the processing
                    // value. In other states the status text stays as it was.
                    DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
                    DownloadTaskData task = items.get(position).task;
                    int state = task.state;
                    long extra = task.processingProgress;
                    bindSpeedGradient(state, viewHolder);
                    if (state == 12) {
                        viewHolder.statusText.setText(context.getString(R.string.on_processing_with_value, (int) extra));
                    }
                } else if (payload == PAYLOAD_STATUS) {
                    bindStatus(position, (DownloadViewHolder) holder);
                } else if (payload == PAYLOAD_SELECTION) {
                    bindSelection(position, (DownloadViewHolder) holder);
                }
            }
        }
    }

    @Override
    public final NativeAdAdapter.NativeAdViewHolder createAdViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = R.layout.item_native_ad_container_on_top_of_download_list;
        View root = inflater.inflate(layoutId, parent, false);
        NativeAdAdapter.NativeAdViewHolder viewHolder = new TopAdViewHolder(root);
        // The ad container gets 8 dp margins on the left and right and 4 dp above and below,
        // converted to pixels for the current density.
        int hMargin = DensityUtils.dpToPx(8.0F);
        int topMargin = DensityUtils.dpToPx(4.0F);
        int bottomMargin = DensityUtils.dpToPx(4.0F);
        SystemUtils.setMargins2(viewHolder.adContainer, hMargin, topMargin, hMargin, bottomMargin);
        return viewHolder;
    }

    @NonNull
    @Override
    public final DataViewHolder createDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 1 exists, matching getDataItemViewType. Any other type throws instead of
        // creating a holder with the wrong layout.
        if (viewType != 1) {
            throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = R.layout.item_downloading_list;
        View root = inflater.inflate(layoutId, parent, false);
        DownloadViewHolder viewHolder = new DownloadViewHolder(root);
        // The host is copied into the holder once here. The holder's clicks reach the fragment
        // through this reference.
        viewHolder.hostRef = fragmentHost;
        return viewHolder;
    }

    /**
     * Diff callback for download tasks
     */

    public final class TaskSections extends NativeAdAdapter.AdDiffCallback {
        /**
         * Keeps the task list and the archived list that were passed to the constructor, as final
         * references.
         */
        public final List<TaskWrapper> taskList;
        public final List<TaskWrapper> archivedList;

        public TaskSections(@NonNull List<TaskWrapper> taskList, @NonNull List<TaskWrapper> archivedList) {
            this.taskList = taskList;
            this.archivedList = archivedList;
        }
    }

    public static final class TopAdViewHolder extends NativeAdAdapter.NativeAdViewHolder {
        @Override
        public final NativeAdLayout createAdRenderer() {
            // Screens wider than 500 dp get nativeAdLayout5. Screens of 500 dp or less get
            // nativeAdLayout3.
            int screenWidthDp = (int) SystemUtils.getScreenWidthDp(context);
            if (screenWidthDp > 500) {
                return NativeAdLayouts.nativeAdLayout5();
            }
            return NativeAdLayouts.nativeAdLayout3();
        }

        public TopAdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
