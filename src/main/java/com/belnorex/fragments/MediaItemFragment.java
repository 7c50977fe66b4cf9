/*
 * Shows one folder item as a row with its thumbnail and name, and forwards taps on one row to the
 * parent fragment through MediaItemListener. The item lives only in a final field set by the
 * constructor. The count may be set before the view is created to extend the title. loadThumbnail
 * picks either a type icon or the item's stored thumbnail path and loads it with Glide.
 */
package com.belnorex.fragments;

import app.vault3.VaultFileUtils;
import app.vault3.VaultUtils;
import app.vault.model.FolderItem;
import app.lifecycle2.Logger2;
import app.mvp2.Presenter;
import app.mvp.MvpFragment;

import android.os.Bundle;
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

public final class MediaItemFragment extends MvpFragment<Presenter> {

    public interface MediaItemListener {
        void onItemClicked(FolderItem item);
    }

    public final FolderItem item;
    /**
     * Read only in onCreateView, so a later change does not update the title; -1 shows the bare
     * name, while 3 shows the name followed by " · 3".
     */
    public int count = -1;
    @SuppressWarnings("FieldCanBeLocal")
    private static final String gDebug = Logger2.tag;

    public MediaItemFragment(FolderItem item) {
        this.item = item;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // With attachToRoot false, the fragment machinery adds the returned view to the container.
        final View root = inflater.inflate(R.layout.item_media, container, false);

        final ImageView icon = root.findViewById(R.id.item_icon);
        final TextView title = root.findViewById(R.id.item_title);
        final TextView description = root.findViewById(R.id.item_description);

        title.setOnClickListener(v -> loadThumbnail(icon, item));

        loadThumbnail(icon, item);
        title.setText(count == -1 ? item.name : item.name + " · " + count);
        // The description is cleared, not hidden, so its view keeps its layout space.
        description.setText(null);

        // This row is the only click target forwarded to the listener; a parent that does not
        // implement MediaItemListener ignores the tap.
        LinearLayout checkboxIcon = (LinearLayout) root.findViewById(R.id.ll_save_to_gallery);

        checkboxIcon.setOnClickListener(v -> {
            if (getParentFragment() instanceof MediaItemListener)
                ((MediaItemListener) getParentFragment()).onItemClicked(item);
        });

        return root;
    }

    /**
     * Here the type check and the icon both use item.path, and the placeholder is always the file
     * one; requireContext throws if called while detached.
     */
    public void loadThumbnail(ImageView view, FolderItem item) {
        if (view == null) return;

        String path = item.path;

        // These file types show a type icon instead of a thumbnail
        boolean isSecondary = VaultFileUtils.isApkFile(path) || VaultFileUtils.isAudioFile(path) ||
                VaultFileUtils.isDocumentFile(path) || VaultFileUtils.isArchiveFile(path);

        // Object because the model is either the icon from getFileIconRes or item.thumbnailPath.
        Object model = isSecondary ? VaultUtils.getFileIconRes(path) : item.thumbnailPath;

        // A secondary type loads the icon resource; any other item loads thumbnailPath, so a null
        // thumbnail path shows the error drawable.
        Glide.with(requireContext())
                .load(model)
                .priority(Priority.HIGH)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.vt_ic_placeholder_file)
                .error(R.drawable.vt_ic_placeholder_file)
                .into(view);
    }
}
