/*
 * Dispatches a click by action code: 0 opens a rename dialog for the one selected local video and
 * registers a listener for its result, while codes 1 and any other hand the target and view to
 * library routines. The dialog's result is matched by the request_rename key on the fragment's
 * child fragment manager.
 */
package app.download.ui;

import android.view.View;

import app.ads.adapter.SelectableAdapter;
import app.dialog2.RenameFileDialog;
import app.file2.FileUtils;

import java.io.File;
import java.util.ArrayList;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public final class RenameClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public RenameClickListener(Object target, int action) {

        this.action = action;
        this.target = target;

    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            case 0: {

                AllLocalVideoListTabFragment fragment = (AllLocalVideoListTabFragment) target;
                SelectableAdapter adapter = fragment.adapter;

                if (adapter != null) {

                    ArrayList paths = adapter.getSelectedItems();

                    // Renaming needs exactly one selection, and that file must still exist;
                    // otherwise the click does nothing.
                    if (paths.size() == 1) {

                        String path = (String) paths.get(0);
                        File file = new File(path);

                        if (file.exists()) {

                            // The dialog is prefilled with the file name passed through
                            // FileUtils.removeExtension.
                            fragment.showDialog(RenameFileDialog.newInstance(FileUtils.removeExtension(file.getName())), "RenameFileDialogFragment");
                            // The result listener keeps the original full path, and only results
                            // sent under request_rename reach it while the fragment's lifecycle
                            // allows.
                            fragment.getChildFragmentManager().setFragmentResultListener("request_rename", fragment, new RenameResultListener(fragment, path));

                        }

                    }

                }

                return;
            }
            case 1:

                io.bidmachine.rendering.internal.view.d_2.a((io.bidmachine.rendering.internal.view.d_2) target, view);
                return;
            default:

                PNAPIContentInfoView.c((PNAPIContentInfoView) target, view);
                return;

        }

    }
}
