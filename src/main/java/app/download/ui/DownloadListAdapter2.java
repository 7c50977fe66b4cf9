/*
 * Binds a fixed-shape download screen list: position 0 is a storage usage card, 1 a
 * browser-download status card, 2 to 9 eight category rows, 10 a footer, and positions from 11 on
 * are files taken from filePaths. getItemViewType maps each position to a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills each
 * holder from the adapter's public fields. Callers set downloadTask, downloadState,
 * completedCount, pendingHint, expanded, taskCount and filePaths, and each bind reads their
 * current values. Clicks go to listener objects built from this adapter or a holder plus a numeric
 * code.
 */
package app.download.ui;

import app.browser.util.DownloadPathUtils;
import app.compat.DialogRunnable;
import app.dispatch2.ClickDispatcher;
import app.dispatch4.ActionClickListener;
import app.downloads2.FileListAdapter;
import app.download.model.DownloadState;
import app.download.model.DownloadStatus;
import app.file2.UrlUtils;
import app.fileops.TransferProgress;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.media.MediaCallbackAdapter;
import app.text.StringHelper;
import app.ui.ViewClickListener;
import filemanager.ui.FileManagerListListener;

import android.content.Context;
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
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welvelix.common.ui.view.CircularProgressBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public final class DownloadListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public static final Logger2 log = Logger2.create(DownloadListAdapter2.class);
   /**
    * Drives the footer only: while true the footer shows its loading bar or bottom layout, while
    * false it may show its top layout instead.
    */
   public boolean expanded = true;
   /**
    * Optional; when set, the usage card casts it to FileManagerListListener to read storage
    * figures, so any other implementation fails with ClassCastException on bind.
    */
   public AdapterCallback listener;
   /**
    * Negative means no file rows; getItemCount derives the size of the file section from it.
    */
   public int taskCount = -1;
   /**
    * Only checked for null: when null the status card shows the idle state and ignores
    * downloadState and pendingHint.
    */
   public DownloadStatus downloadTask;
   public List<String> filePaths;
   /**
    * One-shot flag: the next bind of the status card with a non-null downloadTask shows the hint
    * and clears it.
    */
   public boolean pendingHint;
   public DownloadState downloadState;
   /**
    * Shown on the status card as text and passed to the plural strings after a cast to int.
    */
   public long completedCount;
   public final Context context;

   public DownloadListAdapter2(Context context) {
      this.downloadState = DownloadState.None;
      this.completedCount = 0L;
      this.context = context;
   }

   @Override
   public final int getItemCount() {
      // With taskCount below zero or filePaths null the list holds only the 11 fixed rows;
      // otherwise it holds taskCount + 1 file rows after them. Example: taskCount 3 gives 15 rows,
      // and positions 11 to 14 read filePaths indexes 0 to 3, so filePaths must hold at least
      // taskCount + 1 entries.
      return this.taskCount < 0 || this.filePaths == null ? 11 : this.taskCount + 12;
   }

   @Override
   public final int getItemViewType(int position) {
      // Type 1 is the usage card, 2 the status card, 3 the category rows at 2 to 9, 4 the footer
      // at 10, and 5 every file row from 11 on.
      if (position == 0) {
         return 1;
      } else if (position == 1) {
         return 2;
      } else if (position >= 2 && position <= 9) {
         return 3;
      } else {
         return position == 10 ? 4 : 5;
      }
   }

   @Override
   @NonNull
   public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view;
      // Any type other than 1 to 4 gets a file row holder, the only holder that is bound with a
      // filePaths index.
      if (viewType == 1) {
         view = MediaCallbackAdapter.inflateView(parent, R.layout.item_download_list_progress, parent, false);
         return new DownloadListAdapter2.ProgressViewHolder(view);
      } else if (viewType == 2) {
         view = MediaCallbackAdapter.inflateView(parent, R.layout.item_download_list_browser, parent, false);
         return new DownloadListAdapter2.BrowserDownloadViewHolder(view);
      } else if (viewType == 3) {
         view = MediaCallbackAdapter.inflateView(parent, R.layout.item_download_list_hint, parent, false);
         return new DownloadListAdapter2.HintViewHolder(view);
      } else {
         if (viewType == 4) {
            view = MediaCallbackAdapter.inflateView(parent, R.layout.item_download_list_footer, parent, false);
            return new DownloadListAdapter2.FooterViewHolder(view);
         } else {
            view = MediaCallbackAdapter.inflateView(parent, R.layout.item_download_list_file, parent, false);
            return new DownloadListAdapter2.FileViewHolder(view);
         }
      }
   }

   @Override
   public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // The holder class, not the position, picks the branch; the position matters only for the
      // category rows and the file rows.
      if (holder instanceof DownloadListAdapter2.ProgressViewHolder) {
         DownloadListAdapter2.ProgressViewHolder progressHolder = (DownloadListAdapter2.ProgressViewHolder)holder;
         List progressList = new ArrayList();
         long used;
         long total;
         if (this.listener != null) {
            // Index 0 of getSelectedIds is read as used bytes and index 1 as total bytes; the
            // presenter is fetched again for each value.
            used = ((FileManagerListListener)this.listener).activity.presenterDelegate.getPresenter().getSelectedIds()[0];
            total = ((FileManagerListListener)this.listener).activity.presenterDelegate.getPresenter().getSelectedIds()[1];
            progressList = ((FileManagerListListener)this.listener).activity.presenterDelegate.getPresenter().getSelectedItems();
         } else {
            // Without a listener both figures are zero and progressList stays empty, so only the
            // first card is shown.
            used = 0L;
            total = 0L;
         }

         // Example: 3 GB used of 12 GB gives 0.25 * 100 = 25. When used and total are both 0, 0f /
         // 0f is NaN and Math.round returns 0, so the card reads 0%.
         int percent = Math.round((float)used / (float)total * 100.0F);
         String percentString = StringHelper.concatIntString(percent, "%");
         SpannableString percentSpan = new SpannableString(percentString);
         // Only the "%" sign is drawn at 12dp, so "25%"
         // shrinks characters 2 to 3.
         percentSpan.setSpan(new AbsoluteSizeSpan(12, true), percentString.indexOf("%"), percentString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         String sizeString = UrlUtils.formatSize(1, used) + " / " + UrlUtils.formatSize(1, total);
         progressHolder.sizeText.setText(sizeString);
         progressHolder.percentText.setText(percentSpan);
         CircularProgressBar progressBar = progressHolder.progressBar;
         // Colour bands: below 50 low, 50 to 74 medium, 75 and up high; rounding happens first, so
         // 74.6% becomes 75 and is drawn high.
         if (percent < 50) {
            progressBar.setProgressColor(MainThreadRunner.application.getColor(R.color.progress_low));
         } else if (percent < 75) {
            progressBar.setProgressColor(MainThreadRunner.application.getColor(R.color.progress_medium));
         } else {
            progressBar.setProgressColor(MainThreadRunner.application.getColor(R.color.progress_high));
         }

         progressBar.setProgress(percent);
         // The second card needs at least two entries and entry 1 with storage type 2; every other
         // case hides it.
         if (progressList.size() > 1) {
            // Each entry is one storage root: percent holds its storage type, totalBytes the used
            // size and transferredBytes the total size (FileManagerPresenter.getSelectedItems).
            TransferProgress secondProgress = (TransferProgress)progressList.get(1);
            if (secondProgress != null && secondProgress.percent == 2) {
               progressHolder.divider.setVisibility(View.VISIBLE);
               progressHolder.secondLayer.setVisibility(View.VISIBLE);
               long secondUsed = secondProgress.totalBytes;
               long secondTotal = secondProgress.transferredBytes;
               // Same rounding as the first card, with totalBytes as the used figure and
               // transferredBytes as the total.
               int secondPercent = Math.round((float)secondUsed / (float)secondTotal * 100.0F);
               String secondPercentString = StringHelper.concatIntString(secondPercent, "%");
               SpannableString secondPercentSpan = new SpannableString(secondPercentString);
               secondPercentSpan.setSpan(new AbsoluteSizeSpan(12, true), secondPercentString.indexOf("%"), secondPercentString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               String secondSizeString = UrlUtils.formatSize(1, secondUsed) + " / " + UrlUtils.formatSize(1, secondTotal);
               progressHolder.secondSizeText.setText(secondSizeString);
               progressHolder.secondPercentText.setText(secondPercentSpan);
               CircularProgressBar secondProgressBar = progressHolder.secondProgressBar;
               if (secondPercent < 50) {
                  secondProgressBar.setProgressColor(MainThreadRunner.application.getColor(R.color.progress_low));
               } else if (secondPercent < 75) {
                  secondProgressBar.setProgressColor(MainThreadRunner.application.getColor(R.color.progress_medium));
               } else {
                  secondProgressBar.setProgressColor(MainThreadRunner.application.getColor(R.color.progress_high));
               }

               secondProgressBar.setProgress(secondPercent);
            } else {
               // Hiding in both fallback branches matters because holders are recycled; a holder
               // that once showed the second card would otherwise keep it visible.
               progressHolder.divider.setVisibility(View.GONE);
               progressHolder.secondLayer.setVisibility(View.GONE);
            }
         } else {
            progressHolder.divider.setVisibility(View.GONE);
            progressHolder.secondLayer.setVisibility(View.GONE);
         }

         // Listeners are rebuilt on every bind, each holding this adapter and a code: 7 for the
         // button and the first layer, 6 for the second layer.
         progressHolder.actionButton.setOnClickListener(new ClickDispatcher(this, 7));
         progressHolder.detailLayer.setOnClickListener(new ActionClickListener(this, 7));
         progressHolder.secondLayer.setOnClickListener(new app.dispatch2.ActionClickListener(this, 6));
      } else if (holder instanceof DownloadListAdapter2.BrowserDownloadViewHolder) {
         DownloadListAdapter2.BrowserDownloadViewHolder browserHolder = (DownloadListAdapter2.BrowserDownloadViewHolder)holder;
         Logger2 logger = DownloadListAdapter2.log;
         logger.debug("setupSolleVikDownloadsView");
         // With no task the hint block below is skipped as well, so pendingHint stays set until a
         // bind that has a task.
         if (this.downloadTask == null) {
            browserHolder.showIdleState();
         } else {
            DownloadState state = this.downloadState;
            long count = this.completedCount;
            // Night mode is only logged: mode 2 is MODE_NIGHT_YES, -1 is MODE_NIGHT_FOLLOW_SYSTEM,
            // and in that case uiMode & 0x30 equal to 0x20 means the system is in night mode.
            int nightMode = AppCompatDelegate.getDefaultNightMode();
            logger.debug("isNightMode = "
                  + (nightMode == 2 || nightMode == -1 && (MainThreadRunner.application.getResources().getConfiguration().uiMode & 0x30) == 32));
            // Each state sets all five indicator views so a recycled holder never keeps another
            // state's mix; only Downloading shows the count and plays the animation.
            if (state == DownloadState.Downloading) {
               browserHolder.animationView.setVisibility(View.VISIBLE);
               browserHolder.animationView.setAnimation(R.raw.downloading);
               browserHolder.doneIcon.setVisibility(View.INVISIBLE);
               browserHolder.countText.setVisibility(View.VISIBLE);
               browserHolder.errorIcon.setVisibility(View.GONE);
               browserHolder.checkIcon.setVisibility(View.GONE);
               browserHolder.countText.setText(String.valueOf(count));
               Resources resources = browserHolder.itemView.getContext().getResources();
               // The int cast keeps only the low 32 bits, so a count above Integer.MAX_VALUE would
               // reach the plural lookup as a different number.
               int quantity = (int)count;
               Object[] formatArgs = new Object[]{quantity};
               browserHolder.statusText.setText(resources.getQuantityString(R.plurals.downloading_count, quantity, formatArgs));
               browserHolder.animationView.playAnimation();
            } else if (state == DownloadState.Downloaded) {
               browserHolder.animationView.setVisibility(View.GONE);
               browserHolder.doneIcon.setVisibility(View.VISIBLE);
               browserHolder.countText.setVisibility(View.GONE);
               browserHolder.errorIcon.setVisibility(View.GONE);
               browserHolder.checkIcon.setVisibility(View.VISIBLE);
               Resources resources = browserHolder.itemView.getContext().getResources();
               int quantity = (int)count;
               Object[] formatArgs = new Object[]{quantity};
               browserHolder.statusText.setText(resources.getQuantityString(R.plurals.downloaded_count, quantity, formatArgs));
               browserHolder.animationView.cancelAnimation();
            } else if (state == DownloadState.DownloadError) {
               browserHolder.animationView.setVisibility(View.GONE);
               browserHolder.doneIcon.setVisibility(View.VISIBLE);
               browserHolder.countText.setVisibility(View.GONE);
               browserHolder.errorIcon.setVisibility(View.VISIBLE);
               browserHolder.checkIcon.setVisibility(View.GONE);
               Resources resources = browserHolder.itemView.getContext().getResources();
               int quantity = (int)count;
               Object[] formatArgs = new Object[]{quantity};
               browserHolder.statusText.setText(resources.getQuantityString(R.plurals.download_failed_count, quantity, formatArgs));
               browserHolder.animationView.cancelAnimation();
            } else {
               browserHolder.showIdleState();
            }

            // The hint is inflated once per pending request; the flag is cleared even when the
            // layout has no hint container, so a missing container drops the request rather than
            // retrying it.
            if (browserHolder.itemView.getContext() != null && this.pendingHint) {
               LinearLayout hintContainer = browserHolder.hintContainer;
               if (hintContainer != null) {
                  // Clearing first keeps repeated hints from stacking inside the container; the
                  // delayed runnable gets this holder and code 10.
                  hintContainer.removeAllViews();
                  LayoutInflater.from(hintContainer.getContext()).inflate(R.layout.view_download_list_hint, hintContainer, true);
                  hintContainer.setVisibility(View.VISIBLE);
                  (new Handler()).postDelayed(new DialogRunnable(browserHolder, 10), 3000L);
               }

               this.pendingHint = false;
            }
         }
      } else if (holder instanceof DownloadListAdapter2.HintViewHolder) {
         DownloadListAdapter2.HintViewHolder hintHolder = (DownloadListAdapter2.HintViewHolder)holder;
         // Category rows are only bound at positions 2 to 9, since only those positions map to
         // view type 3, so the default branch is not reached from this adapter.
         switch(position) {
         case 2:
            hintHolder.emptyIcon.setImageResource(R.drawable.ic_empty_images);
            hintHolder.emptyText.setText(R.string.file_category_images);
            break;
         case 3:
            hintHolder.emptyIcon.setImageResource(R.drawable.ic_empty_videos);
            hintHolder.emptyText.setText(R.string.file_category_videos);
            break;
         case 4:
            hintHolder.emptyIcon.setImageResource(R.drawable.ic_empty_audio);
            hintHolder.emptyText.setText(R.string.file_category_audio);
            break;
         case 5:
            hintHolder.emptyIcon.setImageResource(R.drawable.ic_empty_documents);
            hintHolder.emptyText.setText(R.string.file_category_documents);
            break;
         case 6:
            hintHolder.emptyIcon.setImageResource(R.drawable.ic_empty_archives);
            hintHolder.emptyText.setText(R.string.file_category_archives);
            break;
         case 7:
            hintHolder.emptyIcon.setImageResource(R.drawable.ic_empty_apps);
            hintHolder.emptyText.setText(R.string.file_category_apps);
            break;
         case 8:
            hintHolder.emptyIcon.setImageResource(R.drawable.ic_empty_other);
            hintHolder.emptyText.setText(R.string.file_category_8);
            break;
         case 9:
            hintHolder.emptyIcon.setImageResource(R.drawable.ic_empty_more);
            hintHolder.emptyText.setText(R.string.file_category_9);
            break;
         default:
            break;
         }
      } else {
         if (holder instanceof DownloadListAdapter2.FooterViewHolder) {
            DownloadListAdapter2.FooterViewHolder footerHolder = (DownloadListAdapter2.FooterViewHolder)holder;
            // Four cases: files and expanded shows only the loading bar; files and collapsed shows
            // nothing; no files and expanded shows only the bottom layout; no files and collapsed
            // shows only the top layout. A null filePaths counts as no files.
            if (this.filePaths != null && !this.filePaths.isEmpty()) {
               footerHolder.loadingBar.setVisibility(this.expanded ? View.VISIBLE : View.GONE);
               footerHolder.bottomLayout.setVisibility(View.GONE);
            } else {
               footerHolder.loadingBar.setVisibility(View.GONE);
               int visibility = this.expanded ? View.VISIBLE : View.GONE;
               footerHolder.bottomLayout.setVisibility(visibility);
            }

            // Expanded always hides the top layout, so the check below only runs while collapsed.
            if (this.expanded) {
               footerHolder.topLayout.setVisibility(View.GONE);
               return;
            }

            if (this.filePaths != null && !this.filePaths.isEmpty()) {
               footerHolder.topLayout.setVisibility(View.GONE);
            } else {
               footerHolder.topLayout.setVisibility(View.VISIBLE);
            }

            return;
         }

         // Remaining holders are file rows at position 11 or later, so position 11 reads filePaths
         // index 0. filePaths is non-null here because getItemCount only exceeds 11 when it is
         // set.
         DownloadListAdapter2.FileViewHolder fileHolder = (DownloadListAdapter2.FileViewHolder)holder;
         String path = this.filePaths.get(position - 11);
         File file = new File(path);
         fileHolder.fileNameText.setText(file.getName());
         // File.length and lastModified return 0 for a path that no longer exists, so such a row
         // shows a zero size and the epoch time in the default time zone.
         String sizeString = UrlUtils.formatSize(1, file.length());
         fileHolder.fileSizeText.setText(sizeString);
         long lastModified = file.lastModified();
         Date date = new Date();
         date.setTime(lastModified);
         // A new formatter is made on each bind, with a fixed year-month-day pattern and 24-hour
         // time.
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
         fileHolder.fileDateText.setText(dateFormat.format(date));
         // The row click carries the path string, so the handler works from the path rather than
         // from the position.
         fileHolder.itemView.setOnClickListener(new app.ui.ActionClickListener(1, this, path));
         String absolutePath = file.getAbsolutePath();
         // Files that are neither images nor in the second extension list get a static type icon;
         // the rest get a Glide thumbnail at low priority, center-cropped, without fade, with the
         // placeholder used both while loading and on failure.
         if (!DownloadPathUtils.isImageExtension(absolutePath) && !DownloadPathUtils.isInFourExtensionList(absolutePath)) {
            fileHolder.thumbnail.setImageResource(FileListAdapter.getFileIcon(absolutePath));
         } else {
            (((((Glide.with(this.context).load(file).priority(Priority.LOW)).centerCrop()).dontAnimate()).placeholder(R.drawable.ic_media_placeholder)).error(R.drawable.ic_media_placeholder)).into(fileHolder.thumbnail);
         }
      }

   }

   /**
    * Empty marker type; the only use here casts the listener to FileManagerListListener, so an
    * implementation must be that class.
    */
   public interface AdapterCallback {
   }

   /**
    * Looks up the usage card views once; the second-card views are shown or hidden on each bind
    * rather than here.
    */
   public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
      public final TextView sizeText;
      public final CircularProgressBar progressBar;
      public final TextView percentText;
      public final Layer detailLayer;
      public final TextView secondSizeText;
      public final CircularProgressBar secondProgressBar;
      public final TextView secondPercentText;
      public final Layer secondLayer;
      public final View divider;
      public final Button actionButton;

      public ProgressViewHolder(@NonNull View view) {
         super(view);
         ConstraintLayout rootLayout = (ConstraintLayout)view.findViewById(R.id.root_layout);
         this.sizeText = (TextView)view.findViewById(R.id.download_list_adapter2_size_text);
         this.progressBar = (CircularProgressBar)view.findViewById(R.id.download_list_adapter2_progress_bar);
         this.percentText = (TextView)view.findViewById(R.id.download_list_adapter2_percent_text);
         this.detailLayer = (Layer)view.findViewById(R.id.detail_layer);
         this.secondSizeText = (TextView)view.findViewById(R.id.second_size_text);
         this.secondProgressBar = (CircularProgressBar)view.findViewById(R.id.second_progress_bar);
         this.secondPercentText = (TextView)view.findViewById(R.id.second_percent_text);
         this.secondLayer = (Layer)view.findViewById(R.id.second_layer);
         this.divider = view.findViewById(R.id.divider);
         this.actionButton = (Button)view.findViewById(R.id.action_button);
      }
   }

   /**
    * Inner class so it can reach the adapter; its title text and root click listener are set once
    * at construction, not on each bind.
    */
   public final class BrowserDownloadViewHolder extends RecyclerView.ViewHolder {
      public final TextView statusText;
      public final ImageView doneIcon;
      public final LottieAnimationView animationView;
      public final TextView countText;
      public final ImageView errorIcon;
      public final ImageView checkIcon;
      public final LinearLayout hintContainer;
      public final DownloadListAdapter2 adapter = DownloadListAdapter2.this;

      public BrowserDownloadViewHolder(@NonNull View view) {
         super(view);
         View rootView = (ConstraintLayout)view.findViewById(R.id.root_layout);
         this.statusText = (TextView)view.findViewById(R.id.status_text);
         this.doneIcon = (ImageView)view.findViewById(R.id.done_icon);
         this.animationView = (LottieAnimationView)view.findViewById(R.id.download_list_adapter2_animation_view);
         this.countText = (TextView)view.findViewById(R.id.count_text);
         this.errorIcon = (ImageView)view.findViewById(R.id.error_icon);
         this.checkIcon = (ImageView)view.findViewById(R.id.download_list_adapter2_check_icon);
         this.hintContainer = (LinearLayout)view.findViewById(R.id.hint_container);
         TextView titleText = (TextView)view.findViewById(R.id.download_list_adapter2_title_text);
         // The title is the download_hint_title format with the ad_helper_title string as its one
         // argument.
         titleText.setText(view.getContext().getString(R.string.download_hint_title, view.getContext().getString(R.string.ad_helper_title)));
         // The root click listener gets this holder and code 10.
         rootView.setOnClickListener(new app.ui.ClickDispatcher(this, 10));
      }

      /**
       * Stops the animation before hiding it so it does not keep running while unseen, then leaves
       * only the done icon and the idle text; used both when there is no task and for unhandled
       * states.
       */
      public final void showIdleState() {
         this.animationView.cancelAnimation();
         this.animationView.setVisibility(View.GONE);
         this.countText.setVisibility(View.GONE);
         this.checkIcon.setVisibility(View.GONE);
         this.errorIcon.setVisibility(View.GONE);
         this.doneIcon.setVisibility(View.VISIBLE);
         String idleText = this.itemView.getContext().getString(R.string.download_idle);
         this.statusText.setText(idleText);
      }
   }

   /**
    * Category row; the icon and text are set per position in onBindViewHolder, while the click
    * listener is attached once here with code 13.
    */
   public final class HintViewHolder extends RecyclerView.ViewHolder {
      public final TextView emptyText;
      public final ImageView emptyIcon;
      public final DownloadListAdapter2 outer = DownloadListAdapter2.this;

      public HintViewHolder(@NonNull View view) {
         super(view);
         this.emptyText = (TextView)view.findViewById(R.id.tv_title);
         this.emptyIcon = (ImageView)view.findViewById(R.id.iv_icon_display_action);
         view.setOnClickListener(new app.dialog.click.ActionClickListener(this, 13));
      }
   }

   /**
    * Holds the three footer parts whose visibility onBindViewHolder sets from expanded and
    * filePaths.
    */
   public static final class FooterViewHolder extends RecyclerView.ViewHolder {
      public final RelativeLayout topLayout;
      public final RelativeLayout bottomLayout;
      public final ProgressBar loadingBar;

      public FooterViewHolder(@NonNull View view) {
         super(view);
         this.topLayout = (RelativeLayout)view.findViewById(R.id.top_layout);
         this.bottomLayout = (RelativeLayout)view.findViewById(R.id.bottom_layout);
         this.loadingBar = (ProgressBar)view.findViewById(R.id.loading_bar);
      }
   }

   /**
    * File row; the more button listener is attached once per holder with this holder and code 10,
    * not on each bind.
    */
   public final class FileViewHolder extends RecyclerView.ViewHolder {
      public final DownloadListAdapter2 outer = DownloadListAdapter2.this;
      public final TextView fileNameText;
      public final TextView fileSizeText;
      public final TextView fileDateText;
      public final RoundedImageView thumbnail;

      public FileViewHolder(@NonNull View view) {
         super(view);
         this.fileNameText = (TextView)view.findViewById(R.id.tv_title);
         this.fileSizeText = (TextView)view.findViewById(R.id.tv_file_size);
         this.fileDateText = (TextView)view.findViewById(R.id.file_date_text);
         this.thumbnail = (RoundedImageView)view.findViewById(R.id.thumbnail);
         ImageView moreButton = (ImageView)view.findViewById(R.id.img_more);
         moreButton.setOnClickListener(new ViewClickListener(this, 10));
      }
   }
}
