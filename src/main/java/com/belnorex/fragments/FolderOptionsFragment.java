/*
 * Builds an options sheet for a folder item: a header with its thumbnail and name, an emptied
 * description line and a single delete row. The folder arrives only through the constructor and is
 * held in a final field. onCreateView reads it, passes it to loadThumbnail and attaches click
 * listeners to the title and the delete row.
 */
package com.belnorex.fragments;

import app.ui.listeners2.PrepareActionClickListener;

import app.vault.model.FolderItem;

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
import com.bumptech.glide.RequestBuilder;

import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

import app.vault.ui.ThumbnailClickListener;

import app.vault3.VaultFileUtils;
import app.vault3.VaultUtils;

import app.mvp.BaseMvpDialogFragment;

import app.mvp2.Presenter;

public final class FolderOptionsFragment extends BaseMvpDialogFragment<Presenter> {

    static {
        String tag = Logger2.tag;
    }

    public final FolderItem folder;
    /**
     * At -1 the title is just the folder name; any other value set before onCreateView runs is
     * appended, e.g. 3 gives "name · 3".
     */
    public int position = -1;

    public FolderOptionsFragment(FolderItem folder) {
        this.folder = folder;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder_options, container);

        ImageView thumbnail = view.findViewById(R.id.img_thumbnail);
        TextView title = view.findViewById(R.id.tv_title);
        TextView desc = view.findViewById(R.id.tv_path);
        title.setOnClickListener(new ThumbnailClickListener(this, thumbnail));

        FolderItem folder = this.folder;
        loadThumbnail(thumbnail, folder);
        int position = this.position;
        title.setText(position == -1 ? folder.name : folder.name + " · " + position);
        desc.setText(null);

        LinearLayout delete = view.findViewById(R.id.ll_delete);
        delete.setOnClickListener(new PrepareActionClickListener(this, 1));

        return view;
    }

    public final void loadThumbnail(ImageView imageView, FolderItem folder) {
        if (imageView == null) {
            return;
        }

        String path = folder.path;
        // These types show their type icon, everything else the stored thumbnail
        boolean useTypeIcon = VaultFileUtils.isDocumentFile(path)
                || VaultFileUtils.isAudioFile(path)
                || VaultFileUtils.isArchiveFile(path)
                || VaultFileUtils.isApkFile(path);
        // Both branches share one request with centerCrop and the same fixed unknown-thumbnail
        // drawable as placeholder and error, whatever the type; a missing or failed thumbnailPath
        // therefore shows that drawable.
        RequestBuilder<?> requestBuilder = Glide
                .with(requireContext())
                .load(useTypeIcon ? VaultUtils.getFileIconRes(path) : folder.thumbnailPath)
                .priority(Priority.HIGH)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.vt_video_thumbnail_unknown)
                .error(R.drawable.vt_video_thumbnail_unknown);

        requestBuilder.into(imageView);
    }

    /**
     * Single callback that takes the folder the action applies to.
     */
    public interface FolderOptionsListener {
        void onDelete(FolderItem folder);
    }
}
