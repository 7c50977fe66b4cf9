/*
 * Handles a click in one of two ways, chosen by an integer type. Type 0 scrolls a news recycler
 * view back to its first item. Any other type shares the files selected in a vault file list
 * through the system chooser, as one multi-item send.
 */
package app.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.lifecycle2.Logger2;
import app.util.SystemUtils;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.belnorex.fragments.VaultFilesFragment;
import com.belnorex.security.LockController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 expects target to be a ThinkRecyclerView, any other value a
     * VaultFilesFragment; a mismatched target throws ClassCastException at the cast.
     */
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ThinkRecyclerView newsRecyclerView = (ThinkRecyclerView) target;
                Logger2 logger = TopNewsFragment.LOGGER;
                newsRecyclerView.scrollToPosition(0);
                break;
            }
            default: {
                VaultFilesFragment fragment = (VaultFilesFragment) target;
                if (fragment.filesAdapter != null) {
                    List<String> selectedItems = fragment.filesAdapter.getSelectedItems();
                    ArrayList<Uri> shareFileUris = new ArrayList<>();
                    // Each selected path becomes a File and then a Uri from
                    // SystemUtils.getFileUri; requireContext throws IllegalStateException if the
                    // fragment is no longer attached.
                    for (int i = 0; i < selectedItems.size(); i++) {
                        File file = new File(selectedItems.get(i));
                        Uri fileUri = SystemUtils.getFileUri(fragment.requireContext(), file);
                        shareFileUris.add(fileUri);
                    }

                    // Share all selected files through the system chooser
                    Context context = fragment.getContext();
                    // With no selection nothing is started, but the grantTempUnlock call below
                    // still runs.
                    if (context != null && !shareFileUris.isEmpty()) {
                        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                        intent.setType("*/*");
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", shareFileUris);
                        context.startActivity(Intent.createChooser(intent, "Share to"));
                    }

                    LockController.getInstance().getClass();
                    // This runs after the chooser is started, or skipped, whenever the adapter
                    // exists.
                    LockController.grantTempUnlock(fragment.getContext());
                }
                break;
            }
        }
    }
}
