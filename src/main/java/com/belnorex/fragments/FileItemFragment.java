/*
 * Shows the options sheet for one VTFile as a dialog fragment and forwards each option tap to the
 * parent fragment through FileActionListener. The file comes from the one-argument constructor or,
 * when the sheet is re-created, from the "file" parcelable that onCreate reads back. onCreateView
 * fills in the title, the video description row and the thumbnail, then wires six option rows to
 * listener calls. loadThumbnail takes the file as an argument but getPlaceholderIcon reads the
 * field, so the field must be set before the view is built.
 */
package com.belnorex.fragments;

import app.vault3.VaultFileUtils;
import app.vault3.VaultUtils;
import app.lifecycle2.Logger2;
import app.mvp2.Presenter;
import app.mvp.MvpDialogFragment;
import app.file2.FileUtils;
import app.file2.MimeTypes;
import com.belnorex.models.VTFile;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import one.browser.video.downloader.web.navigation.R;

/**
 * One file's options sheet. Every action goes to the parent fragment only if it implements FileActionListener;
 * otherwise clicks do nothing.
 */
public final class FileItemFragment extends MvpDialogFragment<Presenter> {

    @SuppressWarnings("FieldCanBeLocal")
    private static final Logger2 gDebug = Logger2.createLogger(FileItemFragment.class);

    /**
     * Callbacks the parent fragment implements to receive the sheet's actions; each gets the shown
     * file, except onTagClicked, which gets the file's path string.
     */
    public interface FileActionListener {
        void onFileClicked(VTFile file);
        void onFileMove(VTFile file);
        void onFileShare(VTFile file);
        void onFileDelete(VTFile file);
        void onTagClicked(String tag);
    }

    /** Kept in the "file" argument too, so that a sheet the fragment manager re-creates keeps it. */
    public VTFile file;
    /**
     * Fixed at -1, so the title is always the plain file name; another value would append " · "
     * and the count.
     */
    public final int count = -1;

    /** The fragment manager re-creates a shown sheet through this; onCreate reads the file back. */
    public FileItemFragment() {
    }

    /**
     * The field serves this instance until onCreate replaces it with the copy read back from the
     * arguments.
     */
    public FileItemFragment(VTFile file) {
        this.file = file;
        Bundle args = new Bundle();
        args.putParcelable("file", file);
        setArguments(args);
    }

    /**
     * Overwrites whatever the constructor set; with no arguments, as after the no-argument
     * constructor, the field keeps its value.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            file = getArguments().getParcelable("file");
        }
    }

    /**
     * Each option listener checks the parent fragment at tap time rather than caching it, so a
     * parent that is not a FileActionListener simply ignores taps.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.item_file, container);

        final ImageView icon = root.findViewById(R.id.item_icon);
        final TextView title = root.findViewById(R.id.item_title);
        final TextView customTextView = root.findViewById(R.id.item_description);

        // Tapping the title reloads the thumbnail with the same settings as the first load.
        title.setOnClickListener(v -> loadThumbnail(icon, file));

        final View videoDescription = root.findViewById(R.id.ll_description_area);
        final TextView description = root.findViewById(R.id.file_description);
        final View descriptionRemove = root.findViewById(R.id.file_description_remove);
        String fileName = file.name;
        // Only names whose extension FileUtils treats as video change the description area; for
        // other names the layout's visibility stays as inflated.
        if (!FileUtils.isVideoExtension(FileUtils.getFileExtension(fileName))) {
        } else {
            videoDescription.setVisibility(View.VISIBLE);
            // A vault path is shown as the description; an empty or null one hides the text and
            // shows the remove control instead.
            if (!TextUtils.isEmpty(file.vaultPath)) {
                description.setText(file.vaultPath);
            } else {
                description.setVisibility(View.GONE);
                descriptionRemove.setVisibility(View.VISIBLE);
            }
        }

        loadThumbnail(icon, file);
        title.setText(count == -1 ? file.name : file.name + " · " + count);
        customTextView.setVisibility(View.GONE);


        LinearLayout lv_copy_clipboard = root.findViewById(R.id.ll_copy_clipboard);

        LinearLayout lv_share_file2 = root.findViewById(R.id.ll_share_file);
        LinearLayout lv_auto_save = root.findViewById(R.id.ll_auto_save);
        LinearLayout lv_save_to_gallery = root.findViewById(R.id.ll_save_to_gallery);
        LinearLayout lv_export_file = root.findViewById(R.id.ll_export_file);
        LinearLayout lv_remove = root.findViewById(R.id.ll_remove);

        // The auto-save row sends this path string, not the file, to onTagClicked.
        String path = file.path;

        lv_copy_clipboard.setOnClickListener(v -> {
            if (getParentFragment() instanceof FileActionListener)
                ((FileActionListener) getParentFragment()).onFileClicked(file);
        });

        lv_share_file2.setOnClickListener(v -> {
            if (getParentFragment() instanceof FileActionListener)
                ((FileActionListener) getParentFragment()).onFileShare(file);
        });

        lv_auto_save.setOnClickListener(v -> {
            if (getParentFragment() instanceof FileActionListener)
                ((FileActionListener) getParentFragment()).onTagClicked(path);
        });

        // The export and save-to-gallery rows both call onFileMove, so the parent cannot tell them
        // apart by the callback alone.
        lv_export_file.setOnClickListener(v -> {
            if (getParentFragment() instanceof FileActionListener)
                ((FileActionListener) getParentFragment()).onFileMove(file);
        });

        lv_save_to_gallery.setOnClickListener(v -> {
            if (getParentFragment() instanceof FileActionListener)
                ((FileActionListener) getParentFragment()).onFileMove(file);
        });

        lv_remove.setOnClickListener(v -> {
            if (getParentFragment() instanceof FileActionListener)
                ((FileActionListener) getParentFragment()).onFileDelete(file);
        });

        return root;
    }

    /**
     * Returns early for a null view; requireContext throws if the fragment is detached. The type
     * check uses the file name, while a media thumbnail is loaded from the file path.
     */
    public void loadThumbnail(ImageView view, VTFile file) {
        if (view == null) {
            return;
        }

        String path = file.name;
        // Images and videos get a real thumbnail, other files a type icon
        if (VaultFileUtils.isImageFile(path) || VaultFileUtils.isVideoFile(path)) {
            // Media is center-cropped to fill the icon; the type icon below is centered inside
            // without cropping, and both use getPlaceholderIcon for placeholder and error.
            Glide.with(requireContext())
                    .load(file.path)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(getPlaceholderIcon())
                    .error(getPlaceholderIcon())
                    .into(view);
        } else {
            Glide.with(requireContext())
                    .load(VaultUtils.getFileIconRes(path))
                    .priority(Priority.HIGH)
                    .centerInside()
                    .dontAnimate()
                    .placeholder(getPlaceholderIcon())
                    .error(getPlaceholderIcon())
                    .into(view);
        }
    }

    /**
     * Chooses by the field's MIME type, not the name: null gives the file placeholder, "image/png"
     * matches the image prefix, a type MimeTypes.isVideo accepts gives the video one, and anything
     * else falls back to the file placeholder.
     */
    public int getPlaceholderIcon() {
        String mime = file.mimeType;
        if (mime == null) return R.drawable.vt_ic_placeholder_file;
        if (mime.startsWith("image/")) return R.drawable.vt_ic_placeholder_image;
        else if (MimeTypes.isVideo(mime)) return R.drawable.vt_ic_placeholder_video;
        return R.drawable.vt_ic_placeholder_file;
    }
}
