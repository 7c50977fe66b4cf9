/*
 * Shows a list of folder rows, each with a name, a file count and a thumbnail, and gives each row
 * a SwitchClickListener built from the adapter and that row's item. The caller sets items
 * directly. Child views are looked up once per holder in onCreateViewHolder and filled per
 * position in onBindViewHolder, which loads the picture through Glide.
 */
package app.adapter4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.download.ui.SwitchClickListener;
import app.media.MediaCallbackAdapter;
import app.vault.model.FolderItem;
import app.vault3.VaultFileUtils;
import app.vault3.VaultUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Binds FolderItem rows. With items still null the count is 0, so no row is bound.
 */
public final class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.ItemViewHolder> {
    public AdapterListener listener;
    public final Context context;
    public List<FolderItem> items;

    public DownloadListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = MediaCallbackAdapter.inflateView(parent, R.layout.item_main_download_list,
                parent, false);
        // Keeping the three child views in the holder means each bind does no findViewById
        // lookups.
        ItemViewHolder holder = new ItemViewHolder(rootView);
        holder.thumbnail = rootView.findViewById(R.id.thumbnail);
        holder.title = rootView.findViewById(R.id.title);
        holder.subtitle = rootView.findViewById(R.id.subtitle);
        return holder;
    }

    @Override public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        final FolderItem current = items.get(position);
        holder.title.setText(current.name);
        // The file count is shown as the raw number.
        holder.subtitle.setText(String.valueOf(current.fileCount));

        // Apk, audio, document and archive files show a type icon resource instead of the stored
        // thumbnail. Every other path, video and image included, loads thumbnailPath.
        boolean isVaultResource = VaultFileUtils.isApkFile(current.path) ||
                VaultFileUtils.isAudioFile(current.path) ||
                VaultFileUtils.isDocumentFile(current.path) ||
                VaultFileUtils.isArchiveFile(current.path);
        Object data = isVaultResource ? VaultUtils.getFileIconRes(current.path) : current.thumbnailPath;
        // The same default icon serves as the placeholder while loading and as the image shown
        // when the load fails.
        Glide.with(context)
                .load(data)
                .priority(Priority.HIGH)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.ic_menu_default)
                .error(R.drawable.ic_menu_default)
                .into(holder.thumbnail);

        holder.itemView.setOnClickListener(new SwitchClickListener(2, this, current));
    }

    @Override public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface AdapterListener {}

    /**
     * Non-static, so each holder keeps a reference to its adapter. Its view fields are filled by
     * onCreateViewHolder, not by the constructor.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView thumbnail;
        public TextView subtitle;
        public TextView title;
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
