/*
 * Searches the vault's files by a typed query and shows the matches, a list of recent searches and
 * the file actions. onCreate binds the views, wires the listeners and adapters, and fills the
 * history list from the stored string, newest first; saveSearchHistory writes that string. The
 * bound presenter reports back through the ImportView methods: showEmpty and hideProgress open a
 * progress dialog tagged "vt_progress", showRange and updateRange refresh its remaining count, and
 * showCount and showProgress switch it to a completed state and then call showRetry. Rename and
 * move-out both register their result listener under the shared "request_key", and showPath
 * launches a share chooser through chooserLauncher.
 */
package com.belnorex.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list2.SearchHistoryAdapter;
import app.ui.list2.SearchResultAdapter;
import app.callback.ActionListener;
import app.ui.callbacks2.ActivityCallbacks;
import app.ui.callbacks2.MultiActionClickListener3;
import com.ironsource.SearchFocusRunnable;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.belnorex.fragments.FileOptionsFragment;
import com.belnorex.fragments.VTProgressDialogFragment;
import com.belnorex.models.VTFile;
import com.belnorex.presenters.VTSearchFilesPresenter;
import com.belnorex.security.LockController;
import views.contract.ShareView;
import views.contract.ImportView;
import app.lifecycle2.Logger2;
import app.dialog5.DownloadedFileInfoDialogFragment;
import app.vault.ui.MoveOutOfVaultDialog;
import app.vault.ui.RenameFileDialog;
import app.vault.ui.SelectFoldersDialog;
import app.download.ui.MultiCallbackAdapter;
import app.download.ui.PlaybackClickListener;
import app.download.ui.ResultDispatcher;
import app.util.SystemUtils;
import app.file2.FileUtils;
import vault.listener.SearchActivityRef;
import vault.listener.SearchCloseListener;
import vault.listener.SearchEditorActionListener;
import vault.listener.SearchMatchComparator;
import vault.listener.SearchTextWatcher;
import app.presenter.BindPresenter;
import one.browser.video.downloader.web.navigation.R;
import app.vault.files.VaultPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@BindPresenter(VTSearchFilesPresenter.class)
public class VTSearchActivity extends ThemedBaseActivity<ShareView> implements ImportView, FileOptionsFragment.FileOptionsListener {

    public static final Logger2 LOG = new Logger2("VTSearchActivity");
    public ImageView backButton;
    public ImageView closeButton;
    public EditText searchEdit;
    public RecyclerView resultList;
    public SearchResultAdapter resultAdapter;

    public RecyclerView historyList;
    public RelativeLayout historyContainer;
    public SearchHistoryAdapter historyAdapter;
    public TextView noResultText;
    public TextView clearAllText;
    /**
     * Starts empty rather than null, so showRetry, the adapter keyword and SearchMatchComparator
     * always get a string; this class only reads it.
     */
    public String searchQuery = "";
    /**
     * Null until showPath stores the path of the last file handed to the share chooser.
     */
    public String lastSharedPath = null;
    /**
     * Registered in onCreate, because the Activity Result API requires registration before the
     * activity starts; showPath launches the share chooser through it.
     */
    public ActivityResultLauncher<Intent> chooserLauncher;

    /**
     * Keeps up to six recent queries in one preference string joined by "|||", oldest first. A
     * repeated query is moved to the end; otherwise the query is appended, and once six are stored
     * the oldest is dropped. For example, saving "b" into "a|||b|||c" gives "a|||c|||b", and
     * saving "g" into six stored terms a to f gives "b|||c|||d|||e|||f|||g".
     */
    public static void saveSearchHistory(Context context, String query) {
        LOG.debug("updating search history...");
        String historyStr = VaultPreferences.prefs.getString(context, "vault_search_history", null);
        if (historyStr == null) {
            historyStr = "";
        }
        // The pipes are escaped because split takes a regex; an empty string splits to a single
        // empty element, which the append branch below checks for.
        String[] history = historyStr.split("\\|\\|\\|");

        StringBuilder nextHistory = new StringBuilder();
        // if the query already exists in the history,
        // move it to the end of the history
        boolean added = false;
        // Copies every term except the query, so all copies of a repeated query are removed and
        // the flag records that at least one was found.
        for (String term : history) {
            if (!term.equals(query)) {
                if (nextHistory.length() > 0) {
                    nextHistory.append("|||");
                }
                nextHistory.append(term);
            } else {
                added = true;
            }
        }
        // A found query is added back once at the end, so the count does not grow and no trimming
        // is needed.
        if (added) {
            if (nextHistory.length() > 0) {
                nextHistory.append("|||");
            }
            String newHistory = nextHistory.append(query).toString();
            VaultPreferences.prefs.putString(context, "vault_search_history", newHistory);
            return;
        }

        // The builder is reused by the trimming branch, so whatever the first loop copied is
        // discarded here.
        nextHistory.setLength(0);
        String newHistory;
        //save to the end of list
        if (history.length < 6) {
            // No stored history splits to a single empty element, so the query becomes the whole
            // string and does not start with a separator.
            if (history.length == 1 && history[0].isEmpty()) {
                newHistory = query;
            } else {
                newHistory = historyStr + "|||" + query;
            }
            VaultPreferences.prefs.putString(context, "vault_search_history", newHistory);
            return;
        } else {
            // Starting at index 1 drops the oldest term, so six stored terms stay at six once the
            // new query is added.
            for (int i = 1; i < history.length; i++) {
                if (nextHistory.length() > 0) {
                    nextHistory.append("|||");
                }
                nextHistory.append(history[i]);
            }
            newHistory = nextHistory.append("|||").append(query).toString();
        }
        VaultPreferences.prefs.putString(context, "vault_search_history", newHistory);
        // Reached only on the trimming path, because the other two paths return early.
        LOG.debug("search history updated");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view looked up below comes from this layout, so setContentView has to run first.
        setContentView(R.layout.activity_vt_search);
        backButton = findViewById(R.id.iv_search_back);
        closeButton = findViewById(R.id.iv_search_close);
        searchEdit = findViewById(R.id.et_search);
        resultList = findViewById(R.id.rv_search_result);
        historyList = findViewById(R.id.rv_search_history);
        historyContainer = findViewById(R.id.rl_recent_searches_container);
        noResultText = findViewById(R.id.tv_search_no_result);
        clearAllText = findViewById(R.id.tv_clear_all);

        // Each listener is given this activity so it can reach the views and fields set up here.
        backButton.setOnClickListener(new SearchCloseListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        closeButton.setOnClickListener(new PlaybackClickListener(this, 2));
        clearAllText.setOnClickListener(new MultiActionClickListener3(this, 4));
        // The keyword starts empty and is replaced with searchQuery each time showImportItems
        // receives matches.
        resultAdapter = new SearchResultAdapter();
        resultAdapter.keyword = "";
        resultAdapter.activity = this;
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(resultAdapter);

        historyAdapter = new SearchHistoryAdapter();
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(historyAdapter);

        // The result adapter and the history adapter call back into this activity through these
        // two objects.
        resultAdapter.searchController = new SearchActivityRef(this);
        historyAdapter.searchHost = new ActionListener(this, 4);

        // A null or empty history hides the whole recent-searches block.
        String historyStr = VaultPreferences.prefs.getString(this, "vault_search_history", null);
        if (historyStr == null || historyStr.isEmpty()) {
            historyContainer.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
            // Arrays.asList wraps the array in a fixed-size list that Collections.reverse can
            // still reorder in place; reversing puts the newest query, which is stored last, at
            // the top, so "a|||b|||c" is shown as c, b, a.
            String[] historyArray = historyStr.split("\\|\\|\\|");
            List<String> history = Arrays.asList(historyArray);
            Collections.reverse(history);
            historyAdapter.history = history;
            historyAdapter.notifyDataSetChanged();
        }

        // Posted with a 100 ms delay, so it runs on the main thread at least that long after
        // onCreate has returned.
        searchEdit.postDelayed(new SearchFocusRunnable(this, 4), 100);

        // Registered here because the Activity Result API allows registration only before the
        // activity starts.
        chooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new app.callback2.CallbackAdapter(this, 11));
    }

    @Override
    public final void finish() {
        super.finish();
        // Turns off the exit animation; overridePendingTransition has to follow finish to apply to
        // this transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onDelete(VTFile file) {
        // Wraps the single file in a one-item list for the presenter's showItems.
        ArrayList<VTFile> items = new ArrayList<>();
        items.add(file);
        presenterDelegate.getPresenter().showItems(items);
    }

    @Override
    public final void onMoveIn(VTFile file) {
        // Offers the vault's folders for this one file.
        showPaths(Collections.singletonList(file.path));
    }

    @Override
    public final void onShare(String path) {
        // Hands the path to the presenter, then calls grantTempUnlock with this activity; the
        // result of getInstance is not kept.
        presenterDelegate.getPresenter().showError(path);
        LockController.getInstance();
        LockController.grantTempUnlock(this);
    }

    @Override
    public final void showEmpty() {
        // Opens a non-cancelable, indeterminate "moving" dialog under the "vt_progress" tag, which
        // showRange and showCount look up later; the dismiss listener uses this activity as its
        // lifecycle owner.
        VTProgressDialogFragment.ProgressParam progressParam = new VTProgressDialogFragment.ProgressParam();
        progressParam.title = getString(R.string.moving);
        progressParam.cancelable = false;
        progressParam.indeterminate = true;
        VTProgressDialogFragment.newInstance(progressParam).showSafely(this, "vt_progress");
        getSupportFragmentManager().setFragmentResultListener("vt_progress_dialog_on_dismiss", this, new MultiCallbackAdapter(this, 5));
    }

    @Override
    public final void showLoading() {
        Toast.makeText(this, R.string.vt_folder_name_already_exists,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onRename(VTFile file) {
        String currentName = file.name;
        // A file with no name opens no dialog; otherwise the dialog starts from the name after
        // FileUtils.removeExtension.
        if (TextUtils.isEmpty(currentName)) {
            return;
        }
        currentName = FileUtils.removeExtension(currentName);
        String filePath = file.path;
        RenameFileDialog dialogFragment = RenameFileDialog.newInstance(currentName);
        showDialogFragment(dialogFragment, "RenameFileDialogFragment");
        // The file path is captured here because the result arrives later through "request_key".
        // onMoveOut uses the same key, so whichever ran last owns the listener.
        getSupportFragmentManager().setFragmentResultListener("request_key", this, new ResultDispatcher(2, this, filePath));
    }

    @Override
    public final void showCount(int count) {
        // Does nothing when no "vt_progress" dialog is showing, so a count that arrives after the
        // dialog is gone is dropped. The count picks both the plural form and the number shown.
        VTProgressDialogFragment progressDialog = (VTProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("vt_progress");
        if (progressDialog == null) {
            return;
        }
        String progressMessage = getResources().getQuantityString(R.plurals.vt_move_in_success, count, count);

        // This swaps the spinner for the completed state.
        progressDialog.progressLayout.setVisibility(View.GONE);
        progressDialog.resultLayout.setVisibility(View.VISIBLE);
        progressDialog.resultImage.setImageResource(R.drawable.vt_icon_progress_completed);
        VTProgressDialogFragment.setTextOrHide(progressDialog.resultTitle, progressMessage);
        VTProgressDialogFragment.setTextOrHide(progressDialog.resultComment, null);
        // The dialog becomes dismissible only once the work is done. showRetry then writes
        // searchQuery back into the field, so the search runs again and the list reflects the
        // moved files.
        progressDialog.setCancelable(true);
        showRetry();
    }

    @Override
    public final void showImportItems(ArrayList files) {
        // An empty list shows the no-result text and hides the results; the old results stay in
        // the adapter but are not visible.
        if (files.isEmpty()) {
            noResultText.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            resultAdapter.keyword = searchQuery;
            noResultText.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            // Sorts the received list in place and gives that same list to the adapter; the
            // keyword is set first, so the redrawn rows use the current query.
            files.sort(new SearchMatchComparator(searchQuery));
            resultAdapter.results = files;
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void hideLoading() {
        // Closes the rename dialog if it is still present, then reports the name clash with a
        // toast.
        RenameFileDialog renameDialog = (RenameFileDialog) getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        if (renameDialog != null) {
            renameDialog.dismissSafely(this);
        }
        Toast.makeText(this, R.string.vt_name_exists, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showProgress(int progress) {
        // The same completed-state switch as showCount, but for deletion, so it uses the
        // delete-success plural.
        VTProgressDialogFragment progressDialog = (VTProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("vt_progress");
        if (progressDialog == null) {
            return;
        }
        String message = getResources().getQuantityString(R.plurals.vt_delete_success, progress, progress);

        progressDialog.progressLayout.setVisibility(View.GONE);
        progressDialog.resultLayout.setVisibility(View.VISIBLE);
        progressDialog.resultImage.setImageResource(R.drawable.vt_icon_progress_completed);
        VTProgressDialogFragment.setTextOrHide(progressDialog.resultTitle, message);
        VTProgressDialogFragment.setTextOrHide(progressDialog.resultComment, null);
        progressDialog.setCancelable(true);
        showRetry();
    }

    @Override
    public final void showRange(int start, int end) {
        // Builds a whole new parameter set each time, keeping the "moving" title and
        // non-cancelable state, because applyParam receives a fresh ProgressParam. The remaining
        // count is end minus start, so start 3 and end 10 gives 7 files remaining. Only an
        // existing "vt_progress" dialog is updated; none is created here.
        VTProgressDialogFragment.ProgressParam progressParam = new VTProgressDialogFragment.ProgressParam();
        progressParam.title = getString(R.string.moving);
        progressParam.cancelable = false;
        progressParam.indeterminate = true;

        int range = end - start;
        String remaining = getResources().getQuantityString(R.plurals.vt_file_remaining, range, range);
        progressParam.remainingText = remaining;

        VTProgressDialogFragment progressDialog = (VTProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("vt_progress");
        if (progressDialog != null) {
            progressDialog.applyParam(progressParam);
        }
    }

    @Override
    public final void onShowDetails(VTFile file) {
        showDialogFragment(DownloadedFileInfoDialogFragment.newInstance(file), "VTFileDetailsBottomSheetFragment");
    }

    @Override
    public final void showRetry() {
        // Writes searchQuery back into the field and puts the cursor after its last character;
        // setSelection with the length is always in range because the same string was just set.
        searchEdit.setText(searchQuery);
        searchEdit.setSelection(searchQuery.length());
    }

    /**
     * A tag picked in a file's options sheet becomes the query, as a picked history word does;
     * setText fires the text watcher, which searches.
     */
    public final void onTagClicked(String tag) {
        searchEdit.setText(tag);
        searchEdit.setSelection(tag.length());
    }

    @Override
    public final void showPaths(List<String> paths) {
        // Lets the user pick a target folder for the given paths; onMoveIn passes a one-item list.
        SelectFoldersDialog dialog = new SelectFoldersDialog(paths);
        dialog.show(this, "SelectFoldersBottomSheetFragment");
    }

    @Override
    public final int getContentRootFlags() {
        return 15;
    }

    public final void hideKeyboard() {
        // getSystemService can return null, and then the hide call is skipped; the search field's
        // window token closes the keyboard attached to this window.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    @Override
    public final void hideProgress() {
        // The delete counterpart of showEmpty: it opens a "deleting" dialog under the same
        // "vt_progress" tag with a different dismiss listener, and updateRange and showProgress
        // then work on that dialog.
        VTProgressDialogFragment.ProgressParam progressParam = new VTProgressDialogFragment.ProgressParam();
        progressParam.title = getString(R.string.deleting);
        progressParam.cancelable = false;
        progressParam.indeterminate = true;
        VTProgressDialogFragment.newInstance(progressParam).showSafely(this, "vt_progress");
        getSupportFragmentManager().setFragmentResultListener("vt_progress_dialog_on_dismiss", this, new ActivityCallbacks(this));
    }

    @Override
    @Nullable
    public final View getContentRootView() {
        return findViewById(R.id.cl_parent);
    }

    @Override
    public final void onMoveOut(VTFile file) {
        // Opens the move-out confirmation and replaces any listener under "request_key", capturing
        // this file so the dialog's result can act on it.
        MoveOutOfVaultDialog.newInstance(this).show(this, "MoveConfirmationDialogFragment");
        getSupportFragmentManager().setFragmentResultListener("request_key", this, new net.pubnative.lite.sdk.vpaid.vast.SearchMoveOutResultListener(this, file));
    }

    @Override
    public final void updateRange(int start, int end) {
        // The same as showRange but titled "deleting", to match the dialog that hideProgress
        // opened; start 0 and end 1 gives 1 remaining.
        VTProgressDialogFragment.ProgressParam progressParam = new VTProgressDialogFragment.ProgressParam();
        progressParam.title = getString(R.string.deleting);
        progressParam.cancelable = false;
        progressParam.indeterminate = true;

        int count = end - start;
        String remaining = getResources().getQuantityString(R.plurals.vt_file_remaining, count, count);
        progressParam.remainingText = remaining;

        VTProgressDialogFragment progressDialog = (VTProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("vt_progress");
        if (progressDialog != null) {
            progressDialog.applyParam(progressParam);
        }
    }

    @Override
    public final void showPath(String outputPath) {
        lastSharedPath = outputPath;
        List<Uri> paths = new ArrayList<>();

        paths.add(SystemUtils.getFileUri(this, new File(outputPath)));

        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("*/*");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(paths));

        Intent chooserIntent = Intent.createChooser(shareIntent, "Share to");
        chooserLauncher.launch(chooserIntent);
    }
}
