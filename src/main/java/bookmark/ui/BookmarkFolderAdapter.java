/*
 * Shows bookmark folders only, each row using one layout with the folder title and a plural
 * folder-count line. FolderDiffCallback compares copies of an old and a new folder list and
 * returns bit flags for a title or count change. The payload overload of onBindViewHolder ORs
 * those flags and rebinds just those views, while an empty payload list means a full bind. Taps
 * are routed through FolderClickListener, which reaches the adapter's items and chooser through
 * the holder's adapter field.
 */
package bookmark.ui;

import android.view.LayoutInflater;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.sollevik.feature.bookmark.data.entity.BookmarkFolderInfo;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import app.lifecycle2.MainThreadHandler;

import io.bidmachine.t_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import one.browser.video.downloader.web.navigation.R;

public final class BookmarkFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every read casts elements to BookmarkFolderInfo, so the list must hold only folders.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Read by FolderClickListener when a row is tapped; taps do nothing while it is null.
     */
    public t_2 chooser;

    @Override
    public final long getItemId(int position) {
        return ((BookmarkFolderInfo) this.items.get(position)).id;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // All rows share one view type because the list holds only folders and one layout is
        // inflated.
        return 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads the base class falls back to the full two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        BookmarkFolderInfo folder = (BookmarkFolderInfo) this.items.get(position);
        if (folder == null) {
            return;
        }
        String folderName = folder.title;
        FolderViewHolder viewHolder = (FolderViewHolder) holder;
        int combinedFlags = 0;
        // Merged updates arrive as several Integer payloads; ORing [2, 1] gives 3, rebinding both
        // the name and the count.
        for (Integer flag : (List<Integer>) (List) payloads) {
            combinedFlags |= flag;
        }
        if ((combinedFlags & 1) != 0) {
            String displayName = TextUtils.isEmpty(folderName) ? "<No Title>" : folderName;
            viewHolder.nameView.setText(displayName);
        }
        if ((combinedFlags & 2) != 0) {
            long count = folder.folderCount;
            Resources resources = MainThreadHandler.appContext.getResources();
            // The count chooses the plural form and is also the format argument; it comes from
            // folderCount, the same source as the full bind.
            String pluralsStr = resources.getQuantityString(R.plurals.folder_count, (int) count, new Object[]{(int) count});
            viewHolder.contentView.setText(pluralsStr);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bookmark_folder, parent, false);
        return new FolderViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder viewHolder = (FolderViewHolder) holder;
        BookmarkFolderInfo item = (BookmarkFolderInfo) this.items.get(position);
        AppCompatTextView primaryView = viewHolder.nameView;
        AppCompatTextView detailsView = viewHolder.contentView;
        String primaryText = TextUtils.isEmpty(item.title) ? "<No Title>" : item.title;
        primaryView.setText(primaryText);
        detailsView.setText(String.valueOf(item.folderCount));
        int count = item.folderCount;
        Resources resources = MainThreadHandler.appContext.getResources();
        // Same plural text as the payload path, so full and partial binds show identical details.
        String pluralsStr = resources.getQuantityString(R.plurals.folder_count, count, new Object[]{count});
        detailsView.setText(pluralsStr);
    }

    /**
     * Rows have no listener of their own; FolderClickListener gets this holder and reads the
     * position and the adapter from it when tapped.
     */
    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by FolderClickListener
        public final BookmarkFolderAdapter adapter = BookmarkFolderAdapter.this;
        public final AppCompatTextView nameView;
        public final AppCompatTextView contentView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            AppCompatImageView iconView = itemView.findViewById(R.id.folder_iv);
            this.nameView = itemView.findViewById(R.id.folder_name_tv);
            this.contentView = itemView.findViewById(R.id.folder_content_tv);
            AppCompatImageView arrowView = itemView.findViewById(R.id.arrow_iv);

            // Kind 0 selects the folder branch of FolderClickListener, with this holder as the
            // payload.
            FolderClickListener clickListener = new FolderClickListener(this, 0);
            itemView.setOnClickListener(clickListener);
        }
    }

    public static final class FolderDiffCallback extends DiffUtil.Callback {
        private final ArrayList oldItems;
        private final ArrayList newItems;

        public FolderDiffCallback(ArrayList oldList, ArrayList newList) {
            // Shallow copies keep the sizes and positions fixed for the diff even if the adapter's
            // list changes afterwards.
            this.oldItems = new ArrayList(oldList);
            this.newItems = new ArrayList(newList);
        }

        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition) {
            BookmarkInfo item1 = (BookmarkFolderInfo) this.oldItems.get(oldPosition);
            BookmarkInfo item2 = (BookmarkFolderInfo) this.newItems.get(newPosition);
            Object obj = item1.url;
            Object obj2 = item2.url;
            // Contents match on url and title with null-safe comparison.
            return Objects.equals(obj, obj2) && Objects.equals(item1.title, item2.title);
        }

        @Override
        public final boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Item identity relies on BookmarkFolderInfo's equals over the whole object.
            return ((BookmarkFolderInfo) this.oldItems.get(oldPosition)).equals(this.newItems.get(newPosition));
        }

        // Payload bits: 1 = title changed, 2 = folder count changed
        @Override
        @Nullable
        public final Object getChangePayload(int oldPosition, int newPosition) {
            int diffFlags = 0;
            BookmarkFolderInfo oldFolder = (BookmarkFolderInfo) this.oldItems.get(oldPosition);
            BookmarkFolderInfo newFolder = (BookmarkFolderInfo) this.newItems.get(newPosition);

            if (!Objects.equals(oldFolder.title, newFolder.title)) {
                diffFlags = 1;
            }
            // The old count is boxed and compared with the new one: 2 and 3 differ and set bit 2,
            // and with a new title as well the payload is 3.
            if (!Integer.valueOf(oldFolder.folderCount).equals(newFolder.folderCount)) {
                diffFlags |= 2;
            }
            return diffFlags != 0 ? diffFlags : null;
        }

        @Override
        public final int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public final int getOldListSize() {
            return this.oldItems.size();
        }
    }
}
