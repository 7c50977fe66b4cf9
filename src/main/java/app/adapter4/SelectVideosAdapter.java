/*
 * Lists files for selection with native ad rows mixed in. Position 0 and every multiple of 21 is
 * an ad row, and every other position maps to file index position - 1 - position / 21. Tapping a
 * file row or its check icon flips the file's selected flag, updates selectedPaths, redraws only
 * the check icon through a "check" payload, and reports the selected count and whether all files
 * are selected to the import activity. A long press hands the row position to the activity's
 * drag-select listener. Ads are bound only when there is no valid license.
 */
package app.adapter4;


import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotra.core.AdsManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.belnorex.activities.VTImportFilesActivity;
import com.belnorex.models.VTFile;

import app.bookmark.listener.ForwardingCallback;
import app.billing.license.LicenseManager;
import app.vault.DragSelectTouchListener;
import app.file2.UrlUtils;
import app.lifecycle2.Logger2;
import app.logging.LogUtils;
import app.media.MediaCallbackAdapter;
import app.vault3.VaultFileUtils;
import app.vault3.VaultUtils;
import dravovex.NativeAdLayout;
import dravovex.NativeAdLayouts;
import ui.listeners.ImportFilesListener;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class SelectVideosAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Logger2 LOG = new Logger2("SelectVideosAdapter");
    /**
     * Used for resources, ad inflation and Glide loads.
     */
    public final Context context;
    /**
     * Row count and every position-to-index mapping are computed from this list's size, so it must
     * not change size without notifying the adapter.
     */
    public List<VTFile> files;
    public SelectionListener listener;
    /**
     * Paths are added in tap order when a file becomes selected, and removed when it is tapped
     * again.
     */
    public final ArrayList<String> selectedPaths;
    /**
     * Created once in the constructor and used on each ad bind to inflate the native ad layout
     * into the row's container.
     */
    public final NativeAdLayout visibilityChecker;
    /**
     * Replaced on every ad bind, so only the most recent request is kept here.
     */
    public AdsManager.NativeAdPresenter2 adLoader;

    public SelectVideosAdapter(Context context) {
        this.context = context;
        selectedPaths = new ArrayList<>();
        visibilityChecker = NativeAdLayouts.nativeAdLayout6();
    }

    /**
     * Counts the selected flags in files rather than the entries in selectedPaths. A null list
     * gives 0.
     */
    public int getSelectedCount() {
        if (files == null) return 0;
        int num = 0;
        for (VTFile file : files) {
            if (file.selected) {
                num++;
            }
        }
        return num;
    }

    /**
     * Takes a file index, not an adapter position, so callers convert first. The icon is one of
     * two drawables chosen by the selected flag.
     */
    public void updateCheckState(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
        VTFile file = files.get(position);
        if (file.selected) {
            ((VideoViewHolder) holder).checkIcon.setImageResource(
                    2131233916);
        } else {
            ((VideoViewHolder) holder).checkIcon.setImageResource(
                    2131233915);
        }
    }

    @Override
    public int getItemCount() {
        // n files plus one ad before each block of 20 files. For example, 21 files give 21
        // + 1 + 1 = 23 rows, with ads at positions 0 and 21.
        if (files == null || files.isEmpty()) return 0;
        int num = files.size();
        // Another example: 41 files give 41 + 1 + 40 / 20 = 44 rows, with ads at 0, 21 and 42 and
        // the last file at 43.
        return num + 1 + (num - 1) / 20;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for ad rows and 2 for file rows. onCreateViewHolder switches on the same
        // codes.
        if (position == 0 || (position % 21 == 0)) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position,
            @NonNull List<Object> payloads) {
        if (holder instanceof VideoViewHolder) {
            // With no payload the row gets a full bind.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                for (Object payload : payloads) {
                    // A "check" payload, sent after a tap, only resets the check icon, so the
                    // name, date and thumbnail are not rebound. Other payloads are ignored.
                    if (payload.equals("check")) {
                        int index;
                        if (position <= 0) {
                            index = 0;
                        } else {
                            // Same mapping as the full bind. For example, position 22 gives 22 - 1
                            // - 1 = 20, the first file after the ad at 21.
                            int num =
                                    position - 1 -
                                            position / 21;
                            index = num;
                        }
                        updateCheckState(holder, index);
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        // Ad rows also keep the two FrameLayouts that the ad bind fills and shows.
        if (viewType == 1) {
            View root = MediaCallbackAdapter.inflateView(
                    parent, 2131559678, parent, false);
            AdViewHolder holder =
                    new AdViewHolder(root);
            holder.adContainer = root.findViewById(2131362669);
            holder.adFrame = root.findViewById(2131364399);
            return holder;
        }
        View root = MediaCallbackAdapter
                .inflateView(parent, 2131559677, parent, false);
        return new VideoViewHolder(root);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
        if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // With a valid license the ad row stays empty. The position test repeats the rule in
            // getItemViewType.
            if (!LicenseManager.getInstance()
                    .hasValidLicense() &&
                    (position == 0 || position % 21 == 0)) {
                // The frame is shown only when inflation into the container reports success.
                if (visibilityChecker.inflateInto(context,
                        adHolder.adContainer)) {
                    adHolder.adFrame.setVisibility(View.VISIBLE);
                }
                // ForwardingCallback is given this adapter and the holder, so the ad result can be
                // routed back to this row.
                adLoader = AdsManager.getInstance()
                        .createNativeAd(
                                new ForwardingCallback(this, adHolder));
            }
        } else {
            int index;
            if (position <= 0) {
                index = 0;
            } else {
                int num =
                        position - 1 -
                                position / 21;
                index = num;
            }
            VideoViewHolder videoViewHolder =
                    (VideoViewHolder) holder;
            VTFile file = files.get(index);
            updateCheckState(videoViewHolder, index);

            // Reset to visible first because a recycled holder may have hidden it for a file
            // without a folder.
            videoViewHolder.infoLayout.setVisibility(View.VISIBLE);
            String fileName = file.name;
            // An empty or null name falls back to the last segment of the path.
            if (TextUtils.isEmpty(fileName)) {
                fileName = new File(file.path).getName();
            }
            videoViewHolder.nameText.setText(fileName);
            videoViewHolder.nameText.setTextColor(context
                    .getResources()
                    .getColor(2131101177));
            String folderName = file.folderName;
            if (folderName != null) {
                videoViewHolder.folderText.setText(folderName);
            } else {
                // A null folder hides the whole info block, not just the folder text.
                videoViewHolder.infoLayout.setVisibility(View.GONE);
            }

            // timestamp is read as milliseconds since the epoch and shown as year-month-day in the
            // device's default locale.
            Date fileDate = new Date(file.timestamp);
            DateFormat dateFormatter =
                    new SimpleDateFormat(
                            "yyyy-MM-dd", Locale.getDefault());
            String dateStr = dateFormatter.format(fileDate);
            videoViewHolder.dateText.setText(dateStr);
            // Any exception while reading or formatting the size is logged and hides the size text
            // instead of failing the bind.
            try {
                String sizeStr = UrlUtils
                        .formatSize(1, new File(file.path).length());
                videoViewHolder.sizeText.setText(sizeStr);
                videoViewHolder.sizeText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                LOG.debug(null, e);
                videoViewHolder.sizeText.setVisibility(View.GONE);
            }
            // Images and videos load a frame from the path, with the badge shown only for videos.
            // Other files get an icon chosen from the path.
            if (VaultFileUtils.isVideoFile(file.path) ||
                    VaultFileUtils.isImageFile(file.path)) {
                if (VaultFileUtils.isVideoFile(file.path)) {
                    videoViewHolder.videoBadge.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.videoBadge.setVisibility(View.GONE);
                }

                Glide.with(context)
                        .load(file.path)
                        .priority(Priority.LOW)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(2131233927)
                        .error(2131233927)
                        .into(videoViewHolder.thumbnail);
            } else {
                videoViewHolder.videoBadge.setVisibility(View.GONE);
                int fileIconRes = VaultUtils
                        .getFileIconRes(file.path);
                Glide.with(context)
                        .load(fileIconRes)
                        .priority(Priority.LOW)
                        .centerInside()
                        .dontAnimate()
                        .placeholder(2131233927)
                        .error(2131233927)
                        .into(videoViewHolder.thumbnail);
            }
        }
    }

    public interface SelectionListener {
    }

    public final class AdViewHolder
            extends RecyclerView.ViewHolder {

        public FrameLayout adContainer;
        public FrameLayout adFrame;

        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class VideoViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        public final TextView dateText;
        public final ImageView thumbnail;
        public final ImageView videoBadge;
        public final RelativeLayout infoLayout;
        public final TextView folderText;
        public final TextView sizeText;
        public final ImageView checkIcon;
        public final TextView nameText;
        public final View rootView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(2131364970);
            thumbnail = itemView.findViewById(2131363012);
            videoBadge = itemView.findViewById(2131362987);
            infoLayout = itemView.findViewById(2131364311);
            folderText = itemView.findViewById(2131364979);
            sizeText = itemView.findViewById(2131365219);
            checkIcon = itemView.findViewById(2131363005);
            nameText = itemView.findViewById(2131365275);
            rootView = itemView;

            // The row and the check icon share one click handler. Only the row root gets the
            // long-press handler.
            itemView.setOnClickListener(this);
            checkIcon.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == checkIcon || v == rootView) {
                int position =
                        getBindingAdapterPosition();
                // A tap on a holder that no longer has a bound position is dropped.
                if (position == RecyclerView.NO_POSITION) return;
                int index;
                if (position <= 0) {
                    index = 0;
                } else {
                    int num =
                            position - 1 -
                                    position / 21;
                    index = num;
                }
                VTFile file = files.get(index);

                // A second tap on the same file makes it unselected again and takes its path back
                // out of selectedPaths.
                file.selected = !file.selected;
                if (file.selected) {
                    selectedPaths
                            .add(String.valueOf(file.path));
                } else {
                    selectedPaths
                            .remove(String.valueOf(file.path));
                }

                // Takes the adapter position, not the file index. The payload routes the rebind to
                // the partial path that only updates the check icon.
                notifyItemChanged(position, "check");
                if (listener != null) {
                    // Stays true only when no file in the list is unselected.
                    boolean allSelected = true;
                    if (files != null) {
                        for (VTFile f : files) {
                            if (!f.selected) {
                                allSelected = false;
                                break;
                            }
                        }
                    } else {
                        allSelected = false;
                    }
                    int selectedCount = getSelectedCount();
                    // listener must be an ImportFilesListener, and anything else throws
                    // ClassCastException.
                    ImportFilesListener filesListener =
                            (ImportFilesListener) listener;
                    filesListener.activity.updateSelectionState(
                            selectedCount, allSelected);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                int position =
                        getBindingAdapterPosition();
                ImportFilesListener filesListener =
                        (ImportFilesListener) listener;
                LogUtils.debugWithValue(
                        "onItemLongClick : ", position, VTImportFilesActivity.logger);
                DragSelectTouchListener touchListener =
                        filesListener.activity.itemTouchListener;
                if (touchListener != null) {
                    // Passes the adapter position, ads included, not the file index. Returning
                    // true consumes the long press so no click follows. The method returns false
                    // when there is no listener or no drag listener.
                    touchListener.beginSelection(
                            position, false);
                    return true;
                }
            }
            return false;
        }
    }
}
