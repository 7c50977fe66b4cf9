package app.security.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.file.SafFileUtils;
import app.fileops.StorageUtils;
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
