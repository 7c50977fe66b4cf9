/*
 * Handles three clicks by action code. Action 0 turns the local video list's selected file paths
 * into URIs and opens a share for them; action 1 opens an edit dialog for the one selected
 * favorite, prefilled with its content and a label. Any other code passes the target and view to
 * PNAPIContentInfoView.a.
 */
package app.download.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.ads.adapter.SelectableAdapter;
import qrscan.result.FavoriteItem;
import app.media.DownloadMediaUtils;
import app.scan.ui.EditFavoriteDialog;
import app.util.SystemUtils;

import com.welvelix.scanner.qrcode.main.ui.activity.FavoritesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public final class FileShareClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public FileShareClickListener(Object target, int action) {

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

                    // Selected items are treated as path strings; each becomes a File and then a
                    // URI built with the fragment's context, keeping the selection's order.
                    ArrayList paths = adapter.getSelectedItems();
                    ArrayList<Uri> uris = new ArrayList<>();

                    for (int i = 0; i < paths.size(); i++) {

                        String path = (String) paths.get(i);
                        File file = new File(path);
                        // requireContext throws if the fragment is detached, whereas the
                        // getContext call below returns null in that case.
                        uris.add(SystemUtils.getFileUri(fragment.requireContext(), file));

                    }

                    DownloadMediaUtils.shareFiles(fragment.getContext(), uris);

                }

                return;
            }
            case 1: {

                FavoritesActivity activity = (FavoritesActivity) target;
                HashMap selectedItems = activity.adapter.selectedItems;

                // The dialog opens only when exactly one favorite is selected; none or several
                // leave the click without effect.
                if (selectedItems.size() == 1) {

                    Iterator iterator = selectedItems.values().iterator();

                    if (iterator.hasNext()) {

                        FavoriteItem item = (FavoriteItem) iterator.next();
                        // An empty or null label falls back to the content type's display name for
                        // the dialog.
                        String label = !TextUtils.isEmpty(item.label)
                                ? item.label
                                : item.contentType.getDisplayName(activity.getApplicationContext());
                        String content = item.content;
                        EditFavoriteDialog dialog = new EditFavoriteDialog();
                        Bundle args = new Bundle();
                        // The dialog reads its starting values from the content and label
                        // arguments.
                        args.putString("content", content);
                        args.putString("label", label);
                        dialog.setArguments(args);
                        dialog.show(activity, "EditFavoriteDialogFragment");

                    }

                }

                return;
            }
            default:

                PNAPIContentInfoView.a((PNAPIContentInfoView) target, view);
                return;

        }

    }
}
