package io.bidmachine;

import android.os.Bundle;
import android.view.View;

import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.fragments.SortOptionsFragment;
import com.welvelix.common.ui.view.TitleBar;

/**
 * Holder of the program's own code, built as {@code new FolderActionHandler(activity, kind)}. Kind
 * 3: FolderViewerActivity's sort button opens the sort sheet on the folder's current sort type; the
 * pick comes back through the activity's onSortSelected.
 */
public final class FolderActionHandler implements TitleBar.ButtonClickListener {
    public final Object target;
    public final int kind;

    public FolderActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FolderViewerActivity activity = (FolderViewerActivity) target;
        SortOptionsFragment fragment = new SortOptionsFragment();
        Bundle args = new Bundle();
        args.putInt("args_album_sort_type", activity.sortType);
        fragment.setArguments(args);
        activity.showDialogFragment(fragment, "SortFragment");
    }
}
