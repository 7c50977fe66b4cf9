/*
 * Shows bookmark folders in a RecyclerView with one layout, binding each row's name and a
 * pluralised folderCount from the BookmarkFolderInfo at that position in folders. The diff
 * callback compares copies of two folder lists and returns an Integer bit mask (1 for title, 2 for
 * count). The payload onBindViewHolder reads those same bits to update only those views. An empty
 * payload list, or the two-argument bind, sets both views. Row clicks go to a ClickHandler2
 * created with the view holder.
 */
package app.bookmarks;

import app.dialog.click.ClickHandler2;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.log2.MainThreadRunner;
import app.media.MediaCallbackAdapter;

import com.sollevik.feature.bookmark.data.entity.BookmarkFolderInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import one.browser.video.downloader.web.navigation.R;

public final class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of BookmarkFolderInfo; every accessor casts and indexes it directly.
     */
    public final ArrayList folders = new ArrayList();
    public FolderClickListener listener;

    public interface FolderClickListener {
    }

    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView count;
        public final AppCompatTextView title;
        public final FolderListAdapter adapter = FolderListAdapter.this;

        public FolderViewHolder(View view) {
            super(view);
            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.folder_iv);
            this.title = (AppCompatTextView) view.findViewById(R.id.folder_name_tv);
            this.count = (AppCompatTextView) view.findViewById(R.id.folder_content_tv);
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(R.id.arrow_iv);
            // The whole row is the click target; the handler is given this holder, which exposes
            // the enclosing adapter through its adapter field.
            view.setOnClickListener(new ClickHandler2(this, 1));
        }
    }

    public static final class FolderDiffCallback extends DiffUtil.Callback {
        public final ArrayList newFolders;
        public final ArrayList oldFolders;

        /**
         * The lists are copied so later changes to folders do not affect the comparison.
         */
        public FolderDiffCallback(ArrayList oldList, ArrayList newList) {
            this.oldFolders = new ArrayList(oldList);
            this.newFolders = new ArrayList(newList);
        }

        @Override
        @Nullable
        public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
            BookmarkFolderInfo bookmarkFolderInfo = (BookmarkFolderInfo) this.oldFolders.get(oldItemPosition);
            BookmarkFolderInfo bookmarkFolderInfo2 = (BookmarkFolderInfo) this.newFolders.get(newItemPosition);
            int flags = !Objects.equals(bookmarkFolderInfo.title, bookmarkFolderInfo2.title) ? 1 : 0;
            if (!Integer.valueOf(bookmarkFolderInfo.folderCount)
                    .equals(Integer.valueOf(bookmarkFolderInfo2.folderCount))) {
                flags |= 2;
            }
            if (flags != 0) {
                return Integer.valueOf(flags);
            }
            return null;
        }

        @Override
        public final int getNewListSize() {
            return this.newFolders.size();
        }

        @Override
        public final int getOldListSize() {
            return this.oldFolders.size();
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            BookmarkFolderInfo bookmarkFolderInfo = (BookmarkFolderInfo) this.oldFolders.get(oldItemPosition);
            BookmarkFolderInfo bookmarkFolderInfo2 = (BookmarkFolderInfo) this.newFolders.get(newItemPosition);
            // Only URL and title are compared; id and folderCount play no part here.
            return Objects.equals(bookmarkFolderInfo.url, bookmarkFolderInfo2.url)
                    && Objects.equals(bookmarkFolderInfo.title, bookmarkFolderInfo2.title);
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity is decided by BookmarkFolderInfo.equals.
            return ((BookmarkFolderInfo) this.oldFolders.get(oldItemPosition))
                    .equals(this.newFolders.get(newItemPosition));
        }
    }

    @Override
    public final long getItemId(int i) {
        return ((BookmarkFolderInfo) this.folders.get(i)).id;
    }

    @Override
    public final int getItemViewType(int i) {
        // Every row uses the one view type, matching the single layout inflated below.
        return 1;
    }

    @Override
    public final void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int i,
            @NonNull List<Object> list) {
        // An empty payload list falls back to the full two-argument bind through the base
        // implementation.
        if (list.isEmpty()) {
            super.onBindViewHolder(holder, i, list);
            return;
        }
        BookmarkFolderInfo bookmarkFolderInfo = (BookmarkFolderInfo) this.folders.get(i);
        if (bookmarkFolderInfo == null) {
            return;
        }
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        int flags = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Pending payloads are ORed, so [1, 2] updates both title and count; each payload must
            // be an Integer.
            flags |= ((Integer) it.next()).intValue();
        }
        if ((flags & 1) != 0) {
            AppCompatTextView appCompatTextView = folderViewHolder.title;
            String title = bookmarkFolderInfo.title;
            if (TextUtils.isEmpty(title)) {
                // Null and empty titles both show the placeholder.
                title = "<No Title>";
            }
            appCompatTextView.setText(title);
        }
        if ((flags & 2) != 0) {
            int folderCount = bookmarkFolderInfo.folderCount;
            Resources resources = MainThreadRunner.appContext.getResources();
            // folderCount is both the plural quantity and the format argument.
            folderViewHolder.count.setText(resources.getQuantityString(R.plurals.folder_count, folderCount, folderCount));
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup viewGroup,
            int i) {
        return new FolderViewHolder(MediaCallbackAdapter.inflateView(viewGroup, R.layout.item_list_bookmark_folder, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        BookmarkFolderInfo bookmarkFolderInfo = (BookmarkFolderInfo) this.folders.get(i);
        folderViewHolder.title
                .setText(TextUtils.isEmpty(bookmarkFolderInfo.title) ? "<No Title>" : bookmarkFolderInfo.title);
        AppCompatTextView appCompatTextView = folderViewHolder.count;
        appCompatTextView.setText(String.valueOf(bookmarkFolderInfo.folderCount));
        int folderCount = bookmarkFolderInfo.folderCount;
        Resources resources = MainThreadRunner.appContext.getResources();
        // The bind ends with the same plural text the payload path writes, so full and partial
        // binds show the count alike.
        appCompatTextView.setText(resources.getQuantityString(R.plurals.folder_count, folderCount, folderCount));
    }

    @Override
    public final int getItemCount() {
        return this.folders.size();
    }
}
