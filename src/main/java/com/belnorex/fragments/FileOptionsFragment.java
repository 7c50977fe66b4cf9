/*
 * Builds an options sheet for one vault file. The sheet has a header with the thumbnail and name
 * and, for supported media, a duration or a play marker, then six action rows that each get their
 * own click listener. The file comes in through the constructor and is stored both in a field and
 * in the "file" argument. onCreate restores the field from that argument before onCreateView reads
 * it. onCreateView fills the header and calls loadThumbnail, which asks getThumbnailResId for the
 * fallback drawable.
 */
package com.belnorex.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;

import app.ui.listeners2.ActionClickListener;
import app.ui.listeners2.SpeedTestDialogClickListener;

import app.download.ui.FolderActionClickListener;
import app.download.ui.VaultClickListener;

import app.vault.ui.ClickDispatcher;
import app.vault.ui.ImagePreviewClickListener;
import app.vault.ui.SelectValueClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import com.belnorex.models.VTFile;

import app.vault3.VaultFileUtils;
import app.vault3.VaultUtils;

import app.file2.FileUtils;
import app.util.MimeTypeUtils;

import app.mvp.BaseMvpDialogFragment;

import app.mvp2.Presenter;

import one.browser.video.downloader.web.navigation.R;

public final class FileOptionsFragment extends BaseMvpDialogFragment<Presenter> {

    static {
        Logger2.init(FileOptionsFragment.class);
    }

    /**
     * Fixed at -1, so onCreateView always titles the sheet with the bare file name and never
     * appends " · " and a position.
     */
    public final int position = -1;
    /** Kept in the "file" argument too, so that a sheet the fragment manager re-creates keeps it. */
    public VTFile file;

    /** The fragment manager re-creates a shown sheet through this; onCreate reads the file back. */
    public FileOptionsFragment() {
    }

    public FileOptionsFragment(VTFile file) {
        this.file = file;
        Bundle args = new Bundle();
        args.putParcelable("file", file);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the file back on every creation, the first one included, so later code always
            // works from the argument's parceled value.
            file = getArguments().getParcelable("file");
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_options, container);

        ImageView thumbnail = view.findViewById(R.id.img_thumbnail);
        TextView title = view.findViewById(R.id.tv_title);
        TextView path = view.findViewById(R.id.tv_path);
        title.setOnClickListener(new ImagePreviewClickListener(this, thumbnail));

        View durationLayout = view.findViewById(R.id.rl_duration);
        TextView duration = view.findViewById(R.id.tv_duration);
        View play = view.findViewById(R.id.img_play);

        VTFile file = this.file;
        // Only files whose extension counts as supported media get the duration area; for any
        // other file rl_duration keeps the visibility given in the layout.
        String ext = FileUtils.getFileExtension(file.name);
        if (FileUtils.isSupportedMedia(ext)) {
            durationLayout.setVisibility(View.VISIBLE);
            // A known duration is shown as text; with an empty or null duration the text is hidden
            // and the play marker is shown instead.
            if (!TextUtils.isEmpty(file.duration)) {
                duration.setText(file.duration);
            } else {
                duration.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
            }
        }

        loadThumbnail(thumbnail, file);

        int position = this.position;
        title.setText(position == -1 ? file.name : file.name + " · " + position);
        path.setVisibility(View.GONE);

        LinearLayout moveInLayout = view.findViewById(R.id.ll_move_to_folder);
        LinearLayout moveOutLayout = view.findViewById(R.id.ll_move_out);
        LinearLayout shareLayout = view.findViewById(R.id.ll_share);
        LinearLayout deleteLayout = view.findViewById(R.id.ll_delete);
        LinearLayout renameLayout = view.findViewById(R.id.ll_rename);
        LinearLayout detailLayout = view.findViewById(R.id.ll_details);

        // Only the share row receives the path; every other listener gets this fragment plus an
        // integer code.
        String filePath = file.path;
        moveInLayout.setOnClickListener(new FolderActionClickListener(this, 1));
        moveOutLayout.setOnClickListener(new VaultClickListener(this, 1));
        shareLayout.setOnClickListener(new SelectValueClickListener(this, filePath));
        renameLayout.setOnClickListener(new ActionClickListener(this, 1));
        deleteLayout.setOnClickListener(new SpeedTestDialogClickListener(this, 1));
        detailLayout.setOnClickListener(new ClickDispatcher(this, 0));

        return view;
    }

    /**
     * Picks the placeholder and error drawable from the MIME type. "image/jpeg" gives the image
     * default, a type MimeTypeUtils treats as video gives the video default, and null or anything
     * else, such as "application/pdf", gives the unknown thumbnail.
     */
    public final int getThumbnailResId() {
        String mimeType = file.mimeType;
        if (mimeType != null) {
            if (mimeType.startsWith("image/")) {
                return R.drawable.vt_image_default_thumbnail;
            } else if (MimeTypeUtils.isVideo(mimeType)) {
                return R.drawable.vt_video_default_thumbnail;
            }
        }

        return R.drawable.vt_video_thumbnail_unknown;
    }

    public final void loadThumbnail(ImageView imageView, VTFile item) {
        // With no view to load into, no Glide request is started.
        if (imageView == null) {
            return;
        }

        String path = item.name;
        RequestBuilder<?> builder;
        // Images and videos load from the file itself, anything else shows its type icon
        if (VaultFileUtils.isImageFile(path) || VaultFileUtils.isVideoFile(path)) {
            // The branch is chosen from the name's extension, but the fallback drawable from
            // mimeType. Here centerCrop fills the frame with the decoded picture, while the icon
            // branch uses centerInside so a small type icon is shown whole.
            builder = Glide
                    .with(requireContext())
                    .load(item.path)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(getThumbnailResId())
                    .error(getThumbnailResId());
        } else {
            builder = Glide
                    .with(requireContext())
                    .load(VaultUtils.getFileIconRes(path))
                    .priority(Priority.HIGH)
                    .centerInside()
                    .dontAnimate()
                    .placeholder(getThumbnailResId())
                    .error(getThumbnailResId());
        }

        builder.into(imageView);
    }

    /**
     * Callbacks for the sheet's actions; each takes the file, except sharing, which takes only its
     * path.
     */
    public interface FileOptionsListener {
        void onMoveIn(VTFile file);

        void onMoveOut(VTFile file);

        /**
         * @param filePath 文件路径
         */
        void onShare(String filePath);

        void onDelete(VTFile file);

        void onRename(VTFile file);

        void onShowDetails(VTFile file);
    }
}
