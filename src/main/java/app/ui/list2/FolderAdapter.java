/*
 * Shows folders as rows with a name, a file count and a cover image, and reports the tapped folder
 * through a SelectionHolder. items is an untyped list read as FolderItem. Each bind creates an
 * ItemClickListener for that row's folder, which reads listener only when the row is tapped.
 */
package app.ui.list2;

import android.view.LayoutInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.makeramen.roundedimageview.RoundedImageView;

import app.vault.model.FolderItem;

import selection.SelectionHolder;

import app.vault3.VaultFileUtils;
import app.vault3.VaultUtils;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

public final class FolderAdapter extends RecyclerView.Adapter {

    /**
     * Null means no rows: getItemCount returns 0 for it.
     */
    @Nullable
    public ArrayList items;
    public final Context context;
    /**
     * Read at tap time; while it is null, taps do nothing.
     */
    public SelectionHolder listener;

    public FolderAdapter(Context context) {
        this.context = context;
    }

    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView countView;
        public RoundedImageView thumbnail;
        public TextView nameView;

        public FolderViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        FolderItem folderItem = (FolderItem) items.get(position);
        holder.nameView.setText(folderItem.name);
        holder.countView.setText(String.valueOf(folderItem.fileCount));
        // Audio, document, archive and APK covers have no image preview, so their type icon
        // resource is loaded; every other cover loads thumbnailPath, with the folder placeholder
        // shown while loading or on error.
        boolean deepEquals = VaultFileUtils.isAudioFile(folderItem.coverFilePath) || VaultFileUtils.isDocumentFile(folderItem.coverFilePath)
                || VaultFileUtils.isArchiveFile(folderItem.coverFilePath) || VaultFileUtils.isApkFile(folderItem.coverFilePath);

        Glide.with(context).load(deepEquals
                ? Integer.valueOf(VaultUtils.getFileIconRes(folderItem.coverFilePath))
                : folderItem.thumbnailPath).priority(Priority.HIGH).centerCrop().dontAnimate().placeholder(R.drawable.vt_folder_default_thumbnail).error(R.drawable.vt_folder_default_thumbnail).into(holder.thumbnail);

        // A new listener on each bind ties the click to the folder now shown in this row and
        // replaces the one from the previous bind.
        holder.itemView.setOnClickListener(new ItemClickListener(this, folderItem));

    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_folders, parent, false);
        FolderViewHolder viewHolder = new FolderViewHolder(view);

        // Views are looked up once at creation so every later bind reuses them.
        viewHolder.thumbnail = view.findViewById(R.id.iv_thumbnail);
        viewHolder.nameView = view.findViewById(R.id.tv_folder_name);
        viewHolder.countView = view.findViewById(R.id.tv_file_count);

        return viewHolder;
    }

}
