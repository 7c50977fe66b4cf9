/*
 * Lists bookmark folders and websites in a RecyclerView, binding each row's title and detail line
 * and handling taps on the row and on its overflow button. The items list is read by position for
 * binding, ids and clicks. BookmarkDiffCallback compares copies of an old and a new list so
 * DiffUtil can send partial-change payloads as bit flags. The payload overload of onBindViewHolder
 * ORs those flags and rebinds only the flagged views, while a full bind goes through the
 * two-argument overload and bindDetails. Click handling depends on activityRef being set.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.sollevik.feature.bookmark.data.entity.BookmarkFolderInfo;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity.BookmarkActivityHolder;
import com.sollevik.feature.bookmark.ui.activity.BookmarkResultCallback;

import app.dialog2.BottomSheetMenuDialog;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import app.media3.FavIconLoader;

import strings.StringConcat;

import dravovex.InterstitialAdController;

import app.media.DispatchTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import one.browser.video.downloader.web.navigation.R;

public final class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int defaultKind;
    /**
     * Link to the hosting activity; both click paths return early while it is null, so rows ignore
     * taps until it is assigned.
     */
    public BookmarkActivityHolder activityRef;
    /**
     * Holds BookmarkInfo objects in display order; every read casts to BookmarkInfo, so any other
     * element type fails with ClassCastException when it is bound or clicked.
     */
    public final ArrayList items = new ArrayList();

    static {
        defaultKind = 0;
        String tag = Logger2.tag;
    }

    /**
     * Binds the icon and detail line from the type string rather than the object's class. A
     * "Folder" row gets the folder drawable and, when the object is a BookmarkFolderInfo, a line
     * joining two plurals: counts 3 and 12 give the folder_count text for 3, a comma, then the
     * favorite_count text for 12. Any other type shows the URL and loads its favicon into the
     * icon.
     */
    public static void bindDetails(BookmarkViewHolder viewHolder, BookmarkInfo bookmark) {
        String kind = bookmark.type;
        String path = bookmark.url;
        if ("Folder".equals(kind)) {
            viewHolder.icon.setBackgroundResource(R.drawable.ic_vector_bookmark_default_folder);
            if (bookmark instanceof BookmarkFolderInfo) {
                BookmarkFolderInfo folderInfo = (BookmarkFolderInfo) bookmark;
                int fileCount = folderInfo.folderCount;
                // storageUsed holds the website count and selects the favorite_count plural.
                int storageUsed = folderInfo.websiteCount;
                Resources resources = MainThreadHandler.appContext.getResources();
                // The count is passed twice: once to choose the plural form and once as the format
                // argument.
                String filesStr = resources.getQuantityString(R.plurals.folder_count, fileCount, fileCount);
                String usedStr = resources.getQuantityString(R.plurals.favorite_count, storageUsed, storageUsed);
                String details = StringConcat.concat(filesStr, ",", usedStr);
                viewHolder.contentView.setText(details);
            }
        } else {
            AppCompatTextView secondaryView = viewHolder.contentView;
            RoundedImageView bookmarkIcon = viewHolder.icon;
            secondaryView.setText(path);
            // Clearing the background removes a folder drawable left on a recycled view before the
            // favicon is drawn.
            bookmarkIcon.setBackground(null);
            FavIconLoader.loadDefault(bookmarkIcon.getContext(), bookmarkIcon, path);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Uses the bookmark's own id rather than the position, so the id follows the item when the
        // list reorders.
        return ((BookmarkInfo) this.items.get(position)).id;
    }

    @Override
    public final int getItemViewType(int position) {
        BookmarkInfo bookmark = (BookmarkInfo) this.items.get(position);
        // Type 1 marks BookmarkFolderInfo objects and 2 all others; onCreateViewHolder inflates
        // the same layout for both.
        return bookmark instanceof BookmarkFolderInfo ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads the base class performs a full bind through the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        BookmarkInfo bookmark = (BookmarkInfo) this.items.get(position);
        if (bookmark == null) {
            return;
        }
        String title = bookmark.title;
        BookmarkViewHolder viewHolder = (BookmarkViewHolder) holder;
        int changesFlags = 0;
        // Several diff updates can be merged into one bind, so all Integer flags are ORed:
        // payloads [1, 2] give 3, and both the title and the details are rebound.
        for (Integer flag : (List<Integer>) (List) payloads) {
            changesFlags |= flag;
        }
        if ((changesFlags & 1) != 0) {
            viewHolder.nameView.setText(TextUtils.isEmpty(title) ? "<No Title>" : title);
        }
        if ((changesFlags & 2) != 0) {
            bindDetails(viewHolder, bookmark);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bookmark, parent, false);
        return new BookmarkViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookmarkViewHolder viewHolder = (BookmarkViewHolder) holder;
        BookmarkInfo bookmark = (BookmarkInfo) this.items.get(position);

        AppCompatTextView titleView = viewHolder.nameView;
        String title = TextUtils.isEmpty(bookmark.title) ? "<No Title>" : bookmark.title;
        titleView.setText(title);

        bindDetails(viewHolder, bookmark);
    }

    /**
     * Inner class so the click handler can read the adapter's items and activityRef at tap time.
     */
    public final class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final AppCompatTextView nameView;
        public final AppCompatTextView contentView;
        public final RoundedImageView icon;
        public final AppCompatImageView moreButton;

        public BookmarkViewHolder(View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.iv_bookmark);
            this.nameView = itemView.findViewById(R.id.folder_name_tv);
            this.contentView = itemView.findViewById(R.id.folder_content_tv);
            AppCompatImageView moreBtn = itemView.findViewById(R.id.more_iv);
            this.moreButton = moreBtn;

            // The row and the overflow button share this listener; onClick tells them apart by
            // comparing the clicked view with moreButton.
            moreBtn.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            ArrayList items = BookmarkAdapter.this.items;
            AppCompatImageView covered = this.moreButton;
            if (v == covered) {
                // The position is -1 while the holder is not bound to an adapter position, and the
                // upper bound check covers a list that shrank since binding; either case ignores
                // the tap.
                int position = getBindingAdapterPosition();
                if (position < 0 || position >= items.size()) {
                    return;
                }
                BookmarkActivityHolder holder = BookmarkAdapter.this.activityRef;
                if (holder == null) {
                    return;
                }
                BookmarkInfo bookmark = (BookmarkInfo) items.get(position);
                BookmarkActivity activity = holder.owner;

                // Option ids are passed in this order: a folder row gets [2, 3, 6] and a website
                // row [2, 3, 5, 6].
                ArrayList<Integer> menuOptions = new ArrayList<>();
                menuOptions.add(2);
                menuOptions.add(3);

                // Only websites get option 5
                if (Objects.equals(bookmark.type, "Website")) {
                    menuOptions.add(5);
                }

                menuOptions.add(6);

                BottomSheetMenuDialog dialog = BottomSheetMenuDialog.newInstance(menuOptions);
                dialog.showDialogInActivity(activity, "MenuBottomSheetDialogFragment");

                // The "click" result listener is bound to the activity's lifecycle and carries
                // this row's bookmark; a new registration for the same key replaces the old one.
                activity.getSupportFragmentManager().setFragmentResultListener("click", activity, new DispatchTask(2, activity, bookmark));
                return;
            } else {
                int position = getBindingAdapterPosition();
                if (position < 0 || position >= items.size()) {
                    return;
                }
                if (BookmarkAdapter.this.activityRef == null) {
                    return;
                }
                BookmarkInfo bookmark = (BookmarkInfo) items.get(position);
                BookmarkActivity activity = BookmarkAdapter.this.activityRef.owner;
                // Entering a folder clears the search text, reloads the list for the new folderId,
                // and then asks the presenter for that folder, as onStart does.
                if ("Folder".equals(bookmark.type)) {
                    activity.folderId = bookmark.id;
                    activity.searchEdit.editText.setText(null);
                    activity.loadBookmarksForQuery();
                    activity.presenterHolder.get().loadBookmarks(activity.folderId);
                } else {
                    // Non-folder rows are handed to the interstitial controller under the
                    // placement name "I_OpenUrlByBookmark", with a BookmarkResultCallback holding
                    // the adapter's activity link and this bookmark.
                    InterstitialAdController.getInstance().showAd(activity, "I_OpenUrlByBookmark", new BookmarkResultCallback(BookmarkAdapter.this.activityRef, bookmark));
                }
            }
        }
    }

    /**
     * The constructor takes shallow copies, so later edits to the adapter's list cannot shift
     * positions during a diff; the BookmarkInfo objects stay shared.
     */
    public static final class BookmarkDiffCallback extends DiffUtil.Callback {
        private final ArrayList oldItems;
        private final ArrayList newItems;

        public BookmarkDiffCallback(ArrayList oldList, ArrayList newList) {
            this.oldItems = new ArrayList(oldList);
            this.newItems = new ArrayList(newList);
        }

        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition) {
            BookmarkInfo item1 = (BookmarkInfo) this.oldItems.get(oldPosition);
            BookmarkInfo item2 = (BookmarkInfo) this.newItems.get(newPosition);
            // Items of different types never match. Websites and other non-folder types match on
            // id, title and url. Folders additionally need equal websiteCount and folderCount
            // when both sides are BookmarkFolderInfo.
            if (!Objects.equals(item1.type, item2.type)) {
                return false;
            }
            boolean baseEquals = Objects.equals(item1.id, item2.id) && Objects.equals(item1.title, item2.title) && Objects.equals(item1.url, item2.url);

            if (Objects.equals(item1.type, "Website")) {
                return baseEquals;
            } else if (!Objects.equals(item1.type, "Folder")) {
                return baseEquals;
            }
            if (!(item1 instanceof BookmarkFolderInfo) || !(item2 instanceof BookmarkFolderInfo)) {
                return baseEquals;
            }
            BookmarkFolderInfo folder1 = (BookmarkFolderInfo) item1;
            BookmarkFolderInfo folder2 = (BookmarkFolderInfo) item2;
            // Example: two folders with equal id, title and url but websiteCount 4 and 5 give
            // false, so DiffUtil asks getChangePayload for the pair.
            return baseEquals && folder1.websiteCount == folder2.websiteCount && folder1.folderCount == folder2.folderCount;
        }

        @Override
        public final boolean areItemsTheSame(int oldPosition, int newPosition) {
            // An item match depends on BookmarkInfo.equals for the whole object; only matched
            // pairs are then checked by areContentsTheSame and getChangePayload.
            return ((BookmarkInfo) this.oldItems.get(oldPosition)).equals(this.newItems.get(newPosition));
        }

        // Payload bits: 1 = title changed, 2 = details need rebinding (always for non-websites)
        @Override
        @Nullable
        public final Object getChangePayload(int oldPosition, int newPosition) {
            // Examples: a website whose title alone changed gives 1, a folder with the same title
            // gives 2, and a website with a new title and url gives 3. A zero result returns null,
            // which reaches onBindViewHolder as an empty payload list and so a full bind.
            int diffFlags = 0;
            BookmarkInfo oldItem = (BookmarkInfo) this.oldItems.get(oldPosition);
            BookmarkInfo newItem = (BookmarkInfo) this.newItems.get(newPosition);
            if (!Objects.equals(oldItem.title, newItem.title)) {
                diffFlags = 1;
            }
            if (!Objects.equals(oldItem.type, newItem.type) || !Objects.equals(oldItem.type, "Website") || !Objects.equals(oldItem.url, newItem.url)) {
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
