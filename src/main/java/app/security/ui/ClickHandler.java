package app.security.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.file.SafFileUtils;
import app.fileops.StorageUtils;
import app.movecopy.HomeFragment;
import app.movecopy.MoveAndCopyFragment;

import com.belnorex.security.VTSetSecurityActivity;
import com.jalnolin.activities.FileExplorerMainActivity;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;

/**
 * Holder of the program's own click code, switching on the kind it was built with.
 * 0: VTSetSecurityActivity's "change way" button: flips between the security question (way 1)
 * and the email (way 2) and shows the group of the new way.
 * 1: MoveAndCopyFragment's paste and cancel buttons: paste starts the copy or move of the
 * selected items into the destination folder; both then remove the fragment.
 * 2: HomeFragment's shortcut tiles: opens the tile's category in the file explorer's
 * DirectoryFragment.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                VTSetSecurityActivity activity = (VTSetSecurityActivity) target;
                activity.securityWay = activity.securityWay == 1 ? 2 : 1;
                activity.switchWay();
                return;
            }
            case 2: {
                HomeFragment.ShortcutBinder.ShortcutViewHolder holder = (HomeFragment.ShortcutBinder.ShortcutViewHolder) target;
                HomeFragment.ClickHandler clickHandler = holder.binder.handler;
                if (clickHandler == null) {
                    return;
                }
                HomeFragment.ShortcutItem item = (HomeFragment.ShortcutItem) holder.binder.getAdapter().getItems()
                        .get(holder.getAdapterPosition());
                // The category shortcuts (image 1 to archive 5) open with the directory view
                // modes 2 to 6, user apps with 7; any other tile with the plain mode 1.
                int userMode;
                if (item.type >= 1 && item.type <= 5) {
                    userMode = item.type + 1;
                } else if (item.type == 7) {
                    userMode = 7;
                } else {
                    userMode = 1;
                }
                FragmentActivity activity = clickHandler.fragment.getActivity();
                if (activity instanceof FileExplorerMainActivity) {
                    ((FileExplorerMainActivity) activity).showCustomFolder(item.position, userMode, item.label);
                }
                return;
            }
            default: {
                MoveAndCopyFragment fragment = (MoveAndCopyFragment) target;
                int id = view.getId();
                if (id == R.id.ll_paste) {
                    Context context = fragment.getContext();
                    // Nothing happens without a context or a destination; the fragment stays.
                    if (context == null || TextUtils.isEmpty(fragment.destPath)) {
                        return;
                    }
                    // Without write access the SD card access is requested and the fragment stays
                    // so the user can paste again.
                    if (!SafFileUtils.canWriteInDirectory(context, new File(fragment.destPath))) {
                        StorageUtils.requestSdCardAccess(fragment.getActivity(), fragment.destPath);
                        return;
                    }
                    if (fragment.getActivity() instanceof FileExplorerMainActivity) {
                        ((FileExplorerMainActivity) fragment.getActivity())
                                .onPathSelected(fragment.action, fragment.destPath, fragment.selectedElements);
                    }
                } else if (id != R.id.ll_cancel) {
                    return;
                }
                FragmentActivity host = fragment.getActivity();
                if (host != null) {
                    FragmentManager manager = host.getSupportFragmentManager();
                    MoveAndCopyFragment existing = MoveAndCopyFragment.find(manager);
                    if (existing != null) {
                        manager.beginTransaction().remove(existing).commitAllowingStateLoss();
                    }
                }
            }
        }
    }
}
