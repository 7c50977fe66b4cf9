/*
 * Opens the file options bottom sheet for one search result. On click it reads the adapter's
 * searchController, hides that activity's keyboard and shows a FileOptionsFragment for the stored
 * file under the tag "FileOptionsBottomSheetFragment". When no controller is set, the click does
 * nothing.
 */
package app.ui.list2;

import android.view.View;

import com.belnorex.activities.VTSearchActivity;
import com.belnorex.fragments.FileOptionsFragment;
import com.belnorex.models.VTFile;

import vault.listener.SearchActivityRef;

public final class FileOptionsClickListener implements View.OnClickListener {
    public final SearchResultAdapter adapter;
    public final VTFile file;

    public FileOptionsClickListener(SearchResultAdapter searchResultAdapter, VTFile vTFile) {
        this.adapter = searchResultAdapter;
        this.file = vTFile;
    }

    @Override
    public final void onClick(View view) {
        SearchActivityRef searchActivityRef = this.adapter.searchController;
        if (searchActivityRef != null) {
            VTSearchActivity vTSearchActivity = searchActivityRef.activity;
            vTSearchActivity.hideKeyboard();
            vTSearchActivity.showDialogFragment(new FileOptionsFragment(this.file), "FileOptionsBottomSheetFragment");
        }
    }
}
