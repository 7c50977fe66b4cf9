/*
 * Shows a list of bookmarks and folders in a RecyclerView, binding each row's title, subtitle and
 * icon from the BookmarkInfo at that position in items. The diff callback compares copies of two
 * lists and returns an Integer bit mask (1 for title, 2 for subtitle and icon) using the same bits
 * that the payload onBindViewHolder ORs together to refresh only those views. A full bind, or an
 * empty payload list, rebinds everything. Row and menu-button clicks go through the view holder to
 * the listener, which must be a BookmarkActivity.EmptyAdapterListener: a folder tap reloads the
 * activity in that folder, and a menu tap opens a bottom menu whose result arrives under the
 * "click" key.
 */
package app.bookmarks;

import app.callback2.Dispatcher;

import app.media.DispatchTask;
import app.media.MediaCallbackAdapter;

import app.dialog.BottomMenuDialogFragment;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.media2.FavIconLoader;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sollevik.feature.bookmark.data.entity.BookmarkFolderInfo;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;
import com.sollevik.feature.bookmark.ui.activity.BookmarkResultListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ads2.InterstitialAdHelper;

/**
 * Item view types come from the item's runtime class (1 for BookmarkFolderInfo, 2 otherwise), but
 * onCreateViewHolder inflates the same layout and holder for both, so the bind code, not the
 * holder, decides between folder and website display.
 */
public final class BookmarkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int FLAG_NONE = 0;
    /**
     * Raw list of BookmarkInfo; every accessor casts its elements and indexes it directly, so
     * positions passed in must be in range.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Clicks do nothing while this is null; when set, it is cast to
     * BookmarkActivity.EmptyAdapterListener on each click, so any other implementation of the
     * interface throws ClassCastException.
     */
    public OnItemMenuListener listener;

    static {
        // The value is not used.
        String tag = Logger2.tag;
    }

    public interface OnItemMenuListener {
    }

    /**
     * Row clicks and menu-button clicks both reach onClick, which tells them apart by comparing
     * the clicked view with menuButton.
     */
    public final class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RoundedImageView icon;
        public final AppCompatImageView menuButton;
        public final AppCompatTextView subtitle;
        public final AppCompatTextView title;

        public BookmarkViewHolder(View view) {
            super(view);
            this.icon = (RoundedImageView) view.findViewById(2131363309);
            this.title = (AppCompatTextView) view.findViewById(2131362725);
            this.subtitle = (AppCompatTextView) view.findViewById(2131362722);
            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(2131364009);
            this.menuButton = appCompatImageView;
            appCompatImageView.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            AppCompatImageView menuButton = this.menuButton;
            BookmarkListAdapter adapter = BookmarkListAdapter.this;
            if (view == menuButton) {
                // getBindingAdapterPosition can be -1 or out of date while the list is changing,
                // so the range check keeps a click during an update from indexing past items.
                int position = getBindingAdapterPosition();
                int flag = FLAG_NONE;
                if (position >= 0 && position < adapter.items.size()) {
                    OnItemMenuListener onItemMenuListener = adapter.listener;
                    if (onItemMenuListener != null) {
                        BookmarkInfo bookmarkInfo = (BookmarkInfo) adapter.items.get(position);
                        BookmarkActivity.EmptyAdapterListener adapterListener =
                                (BookmarkActivity.EmptyAdapterListener) onItemMenuListener;
                        int activityFlags = BookmarkActivity.FLAGS;
                        FragmentActivity activity = adapterListener.this$0;
                        // Menu entries offered for the bookmark; websites get one more entry.
                        ArrayList<Integer> menuItems = new ArrayList<>();
                        // Example: a Website bookmark gets entries [2, 3, 5, 6], and a folder gets
                        // [2, 3, 6].
                        menuItems.add(Integer.valueOf(2));
                        menuItems.add(Integer.valueOf(3));
                        if (Objects.equals(bookmarkInfo.type, "Website")) {
                            menuItems.add(Integer.valueOf(5));
                        }
                        menuItems.add(Integer.valueOf(6));
                        BottomMenuDialogFragment.newInstance(menuItems).showDialog(activity, "MenuBottomSheetDialogFragment");
                        // The listener is registered after the dialog is shown and tied to the
                        // activity's lifecycle; registering again for the "click" key replaces the
                        // earlier listener, so each menu open targets the bookmark tapped last.
                        activity.getSupportFragmentManager().setFragmentResultListener("click", activity,
                                new DispatchTask(2, activity, bookmarkInfo));
                    }
                }
            } else {
                int position = getBindingAdapterPosition();
                int flag = FLAG_NONE;
                if (position >= 0 && position < adapter.items.size()) {
                    OnItemMenuListener onItemMenuListener = adapter.listener;
                    if (onItemMenuListener != null) {
                        BookmarkInfo bookmarkInfo = (BookmarkInfo) adapter.items.get(position);
                        BookmarkActivity.EmptyAdapterListener adapterListener =
                                (BookmarkActivity.EmptyAdapterListener) onItemMenuListener;
                        // Folder detection here uses the type string, while getItemViewType uses
                        // the runtime class.
                        boolean isFolder = "Folder".equals(bookmarkInfo.type);
                        BookmarkActivity activity = adapterListener.this$0;
                        if (isFolder) {
                            // currentFolderId is set first because loadFolder is then called with
                            // it; the title text is cleared before onFolderChanged runs.
                            activity.currentFolderId = bookmarkInfo.id;
                            activity.titleBar.textView.setText(null);
                            activity.onFolderChanged();
                            activity.presenterDelegate.getPresenter().loadFolder(activity.currentFolderId);
                        } else {
                            // Any type other than "Folder", including a null type, takes this
                            // path, with the bookmark wrapped in a BookmarkResultListener.
                            InterstitialAdHelper.show(activity, "I_OpenUrlByBookmark",
                                    new BookmarkResultListener(adapterListener, bookmarkInfo));
                        }
                    }
                }
            }
        }
    }

    /**
     * Both lists are copied at construction, so later edits to the adapter's items do not change
     * what is compared.
     */
    public static final class BookmarkDiffCallback extends DiffUtil.Callback {
        public final ArrayList newItems;
        public final ArrayList oldItems;

        public BookmarkDiffCallback(ArrayList oldList, ArrayList newList) {
            this.oldItems = new ArrayList(oldList);
            this.newItems = new ArrayList(newList);
        }

        @Override
        @Nullable
        public final Object c(int oldItemPosition, int newItemPosition) {
            BookmarkInfo bookmarkInfo = (BookmarkInfo) this.oldItems.get(oldItemPosition);
            BookmarkInfo bookmarkInfo2 = (BookmarkInfo) this.newItems.get(newItemPosition);
            int flags = !Objects.equals(bookmarkInfo.title, bookmarkInfo2.title) ? 1 : 0;
            String type = bookmarkInfo.type;
            if (!Objects.equals(type, bookmarkInfo2.type) || !Objects.equals(type, "Website")
                    || !Objects.equals(bookmarkInfo.url, bookmarkInfo2.url)) {
                flags |= 2;
            }
            if (flags != 0) {
                return Integer.valueOf(flags);
            }
            return null;
        }

        @Override
        public final int d() {
            return this.newItems.size();
        }

        @Override
        public final int e() {
            return this.oldItems.size();
        }

        @Override
        public final boolean a(int oldItemPosition, int newItemPosition) {
            BookmarkInfo bookmarkInfo = (BookmarkInfo) this.oldItems.get(oldItemPosition);
            BookmarkInfo bookmarkInfo2 = (BookmarkInfo) this.newItems.get(newItemPosition);
            if (!Objects.equals(bookmarkInfo.type, bookmarkInfo2.type)) {
                return false;
            }
            boolean sameFields = Integer.valueOf(bookmarkInfo.id).equals(bookmarkInfo2.id)
                    && Objects.equals(bookmarkInfo.title, bookmarkInfo2.title)
                    && Objects.equals(bookmarkInfo.url, bookmarkInfo2.url);
            String type = bookmarkInfo.type;
            if (Objects.equals(type, "Website")) {
                return sameFields;
            }
            if (Objects.equals(type, "Folder") && (bookmarkInfo instanceof BookmarkFolderInfo)
                    && (bookmarkInfo2 instanceof BookmarkFolderInfo)) {
                BookmarkFolderInfo bookmarkFolderInfo = (BookmarkFolderInfo) bookmarkInfo;
                BookmarkFolderInfo bookmarkFolderInfo2 = (BookmarkFolderInfo) bookmarkInfo2;
                if (bookmarkFolderInfo.position == bookmarkFolderInfo2.position
                        && bookmarkFolderInfo.folderCount == bookmarkFolderInfo2.folderCount) {
                    return sameFields;
                }
                return false;
            }
            return sameFields;
        }

        @Override
        public final boolean b(int oldItemPosition, int newItemPosition) {
            return ((BookmarkInfo) this.oldItems.get(oldItemPosition))
                    .equals(this.newItems.get(newItemPosition));
        }
    }

    /**
     * Folder rows get a fixed background and, only for BookmarkFolderInfo, a subtitle built from
     * two plural strings; a Folder-typed plain BookmarkInfo returns with the subtitle untouched.
     * Other rows show the URL as subtitle and load its favicon.
     */
    public static void bindItem(BookmarkViewHolder bookmarkViewHolder, BookmarkInfo bookmarkInfo) {
        if ("Folder".equals(bookmarkInfo.type)) {
            bookmarkViewHolder.icon.setBackgroundResource(2131232203);
            if (bookmarkInfo instanceof BookmarkFolderInfo) {
                BookmarkFolderInfo bookmarkFolderInfo = (BookmarkFolderInfo) bookmarkInfo;
                int folderCount = bookmarkFolderInfo.folderCount;
                int position = bookmarkFolderInfo.position;
                Resources resources = MainThreadRunner.appContext.getResources();
                // Each count is both the plural quantity and the format argument, so in English a
                // count of 1 picks the singular form and prints 1.
                String folderCountText = resources.getQuantityString(2131820568, folderCount, folderCount);
                String positionText = resources.getQuantityString(2131820562, position, position);
                bookmarkViewHolder.subtitle
                        .setText(Dispatcher.concat(folderCountText, ",", positionText));
                return;
            }
            return;
        }
        bookmarkViewHolder.subtitle.setText(bookmarkInfo.url);
        RoundedImageView roundedImageView = bookmarkViewHolder.icon;
        // Clears any folder background a recycled holder may still carry before the favicon is
        // drawn.
        roundedImageView.setBackground(null);
        FavIconLoader.showFavIconDefault(roundedImageView.getContext(), roundedImageView, bookmarkInfo.url);
    }

    @Override
    public final long getItemId(int i) {
        return ((BookmarkInfo) this.items.get(i)).id;
    }

    @Override
    public final int getItemViewType(int i) {
        return ((BookmarkInfo) this.items.get(i)) instanceof BookmarkFolderInfo ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int i,
            @NonNull List<Object> list) {
        // An empty payload list means a full rebind; the base implementation forwards to the
        // two-argument onBindViewHolder.
        if (list.isEmpty()) {
            super.onBindViewHolder(holder, i, list);
            return;
        }
        BookmarkInfo bookmarkInfo = (BookmarkInfo) this.items.get(i);
        if (bookmarkInfo == null) {
            return;
        }
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
        int flags = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Several pending payloads can arrive together, so they are ORed: payloads [1, 2] give
            // 3, and both the title and bindItem are refreshed. Each payload must be an Integer.
            flags |= ((Integer) it.next()).intValue();
        }
        if ((flags & 1) != 0) {
            AppCompatTextView appCompatTextView = bookmarkViewHolder.title;
            String title = bookmarkInfo.title;
            if (TextUtils.isEmpty(title)) {
                // TextUtils.isEmpty also covers null, so a null or empty title shows the
                // placeholder.
                title = "<No Title>";
            }
            appCompatTextView.setText(title);
        }
        if ((flags & 2) != 0) {
            bindItem(bookmarkViewHolder, bookmarkInfo);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup viewGroup,
            int i) {
        // The view type i is ignored; one layout serves every row.
        return new BookmarkViewHolder(MediaCallbackAdapter.inflateView(viewGroup, 2131559086, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int i) {
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
        BookmarkInfo bookmarkInfo = (BookmarkInfo) this.items.get(i);
        bookmarkViewHolder.title
                .setText(TextUtils.isEmpty(bookmarkInfo.title) ? "<No Title>" : bookmarkInfo.title);
        // A full bind sets the title and then everything bindItem covers, the same views that
        // payload bits 1 and 2 refresh separately.
        bindItem(bookmarkViewHolder, bookmarkInfo);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
