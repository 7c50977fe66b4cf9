/*
 * Click handler chosen by api: 0 switches a downloaded list to show all types, and any other value
 * toggles select all in the vault import screen. Toggling updates each file's selected flag, the
 * adapter's selectedPaths, the affected rows, the title count and the add button together, so
 * these stay in step.
 */
package app.download.ui;

import android.view.View;

import app.tabs.model.FilterType;
import app.ui.list2.SelectVideosAdapter;

import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.activities.VTImportFilesActivity;
import com.belnorex.models.VTFile;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

public final class VaultSelectClickListener implements View.OnClickListener {
    public final int api;
    public final Object base;

    public VaultSelectClickListener(Object base, int api) {
        this.api = api;
        this.base = base;
    }

    @Override
    public final void onClick(View v) {
        switch (api) {
            case 0: {
                DownloadedListFragment downloadedListFragment = (DownloadedListFragment) base;
                downloadedListFragment.changeFilterType(FilterType.All);
                return;
            }
            default: {
                VTImportFilesActivity vTImportFilesActivity = (VTImportFilesActivity) base;
                // allSelected is flipped first; z holds the old value, so false means this click
                // selects everything.
                boolean z = vTImportFilesActivity.allSelected;
                vTImportFilesActivity.allSelected = !z;
                TitleBar.TitleMode jVar = TitleBar.TitleMode.View;
                int i10 = 0;
                if (!z) {
                    vTImportFilesActivity.selectAllIcon.setImageResource(R.drawable.vt_icon_select_h);
                    SelectVideosAdapter selectVideosAdapter = vTImportFilesActivity.adapter;
                    ArrayList<String> selectedPaths = selectVideosAdapter.selectedPaths;
                    // selectedPaths is cleared and rebuilt from every file's id, so ids left from
                    // an earlier partial selection are not added twice.
                    selectedPaths.clear();
                    int i11 = 0;
                    // Each file's position is index + index/21 + 1, which skips position 0 and one
                    // position after every 21 files: index 0 maps to 1, 20 to 21 and 21 to 23. The
                    // "check" payload lets the adapter redraw only the selection state.
                    for (; i10 < selectVideosAdapter.files.size(); i10++) {
                        VTFile vTFile = (VTFile) selectVideosAdapter.files.get(i10);
                        vTFile.selected = true;
                        selectedPaths.add(String.valueOf(vTFile.id));
                        i11++;
                        // maps the file index to its adapter position
                        selectVideosAdapter.notifyItemChanged(i10 < 0 ? i10 : i10 / 21 + (i10 + 1), "check");
                    }
                    // i11 counts every file, so the title shows files.size() as the selected
                    // count.
                    String title = vTImportFilesActivity.getString(R.string.vt_selected_count, String.valueOf(i11));
                    TitleBar.Configure configure = vTImportFilesActivity.titleBar.getConfigure();
                    configure.setTitle(jVar, title);
                    configure.apply();
                    // Full alpha and the enabled state make the add button usable; the deselect
                    // branch leaves that to disableAddButton.
                    vTImportFilesActivity.addVideosButton.setAlpha(1.0f);
                    vTImportFilesActivity.addVideosButton.setEnabled(true);
                } else {
                    vTImportFilesActivity.selectAllIcon.setImageResource(R.drawable.vt_icon_select);
                    SelectVideosAdapter selectVideosAdapter2 = vTImportFilesActivity.adapter;
                    for (int i12 = 0; i12 < selectVideosAdapter2.files.size(); i12++) {
                        ((VTFile) selectVideosAdapter2.files.get(i12)).selected = false;
                        // Same index-to-position mapping as when selecting; for example, index 42
                        // maps to 42/21 + 43 = 45.
                        selectVideosAdapter2.notifyItemChanged(i12 < 0 ? i12 : i12 / 21 + (i12 + 1), "check");
                    }
                    // Paths are cleared after the loop, and the title count is reset to "0"
                    // directly.
                    selectVideosAdapter2.selectedPaths.clear();
                    TitleBar.Configure configure2 = vTImportFilesActivity.titleBar.getConfigure();
                    configure2.setTitle(jVar, vTImportFilesActivity.getString(R.string.vt_selected_count, "0"));
                    configure2.apply();
                    vTImportFilesActivity.disableAddButton();
                }
                return;
            }
        }
    }
}
