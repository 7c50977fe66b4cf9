/*
 * Click listener whose kind value picks one of two actions. Any non-zero kind finishes the
 * PasscodeLockActivity held as payload. Kind 0 treats the payload as a folder row holder and opens
 * the tapped folder in the BookmarkChooseActivity reached through the adapter's chooser. In that
 * case the tap is ignored when the chooser is null or the holder's current position lies outside
 * the adapter's items. Otherwise the folder's id becomes currentFolderId and loadFolder runs.
 */
package bookmark.ui;

import android.app.Activity;
import android.view.View;

import com.sollevik.feature.bookmark.data.entity.BookmarkFolderInfo;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;
import com.belnorex.security.PasscodeLockActivity;

import app.lifecycle2.Logger2;

import io.bidmachine.t_2;

import java.util.ArrayList;

public final class FolderClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The payload's type must match kind, or the casts in onClick throw ClassCastException.
     */
    public final Object payload;

    public FolderClickListener(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final void onClick (View view) {
        if (this.kind != 0) {
            Activity activity = (PasscodeLockActivity)this.payload;
            Logger2 logger = PasscodeLockActivity.LOG;
            activity.finish();
            return;
        } else {
            BookmarkFolderAdapter adapterr = ((BookmarkFolderAdapter.FolderViewHolder)this.payload).adapter;
            t_2 stateHolder = adapterr.chooser;
            ArrayList arrayList = adapterr.items;
            if (stateHolder != null) {
                BookmarkFolderAdapter.FolderViewHolder holder = (BookmarkFolderAdapter.FolderViewHolder)this.payload;
                int position = holder.getBindingAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    BookmarkInfo infoo = (BookmarkFolderInfo) arrayList.get(((BookmarkFolderAdapter.FolderViewHolder) this.payload).getBindingAdapterPosition());
                    BookmarkChooseActivity activity = (BookmarkChooseActivity) adapterr.chooser.a;
                    activity.currentFolderId = infoo.id;
                    activity.loadFolder();
                }
            }
        }
    }
}
