/*
 * Form for a bookmark's title and URL, plus the folder it belongs to. Starting values come from
 * intent extras, and onCreate ends by asking the presenter for the parent folder's details, which
 * come back through showFolderInfo. The confirm button starts disabled and is enabled only by
 * prefilled extras or by updateConfirmButtonState. Success callbacks set RESULT_OK and finish, and
 * failures show a toast.
 */
package com.sollevik.feature.bookmark.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;

import bookmarkcontract.BookmarkEditMvpPresenter;
import bookmarkcontract.BookmarkEditView;

import bookmarkwatcher.UrlTextWatcher;

import com.sollevik.common.ui.view.DialogEditText;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkEditPresenter;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;

import app.browser.ui2.HomeClickListener;

import app.callback2.CallbackAdapter;

import app.presenter.BindPresenter;

import one.browser.video.downloader.web.navigation.R;

import strings.StringConcat;

import app.ui.listeners.MultiActionClickListener;
import app.ui.listeners.ToolbarClickListener;

@BindPresenter(BookmarkEditPresenter.class)
public class BookmarkEditActivity extends OBBaseActivity<BookmarkEditMvpPresenter> implements BookmarkEditView {
    /** Read by the click holders before they use this class (a static-initialisation read). */
    public static final int DEFAULT_ID = 0;



    public static final int defaultId = 0;
    public DialogEditText nameEdit;
    public DialogEditText urlEdit;
    public AppCompatImageButton confirmButton;
    public ActivityResultLauncher<Intent> launcher;
    public AppCompatTextView folderNameView;
    public AppCompatTextView folderContentView;
    /**
     * Read from the "bookmark_id" extra; 0 when the extra is absent.
     */
    public int bookmarkId;
    /**
     * Stays -1 until the extra or showFolderInfo supplies a folder. It is the id sent to
     * loadParentFolder, and showFolderInfo overwrites it with the id the presenter reports.
     */
    public int parentId = -1;

    // The confirm button is enabled only when both the title and the URL are filled in.
    public static void updateConfirmButtonState(BookmarkEditActivity activity) {
        DialogEditText nameEdit = activity.nameEdit;
        if (nameEdit != null && activity.urlEdit != null) {
            // Example: a title with an empty URL gives false, so the button stays off.
            // confirmButton must already be set, as onCreate does before it assigns either field.
            boolean enabled = !TextUtils.isEmpty(nameEdit.getText()) && !TextUtils.isEmpty(activity.urlEdit.getText());
            activity.confirmButton.setEnabled(enabled);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_edit);
        // Registered first in onCreate, since the Activity Result API requires registration before
        // the activity starts.
        this.launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new CallbackAdapter(this, 4)
        );
        AppCompatImageButton backBtn = findViewById(R.id.back_btn);
        this.confirmButton = findViewById(R.id.confirm_btn);
        this.nameEdit = findViewById(R.id.name_edit);
        this.urlEdit = findViewById(R.id.url_edit);
        this.folderNameView = findViewById(R.id.folder_name_tv);
        this.folderContentView = findViewById(R.id.folder_content_tv);
        Layer folderSelectLayer = findViewById(R.id.folder_layer);

        this.nameEdit.setHint(getString(R.string.title));
        this.urlEdit.setHint(getString(R.string.url));
        // Off by default so an empty form cannot be confirmed; the prefill below is the only other
        // place in onCreate that enables it.
        this.confirmButton.setEnabled(false);
        this.nameEdit.listener = new UrlTextWatcher(this);
        this.urlEdit.listener = new UrlTextWatcher(this);

        backBtn.setOnClickListener(new MultiActionClickListener(this, 5));
        this.confirmButton.setOnClickListener(new ToolbarClickListener(this, 3));
        folderSelectLayer.setOnClickListener(new HomeClickListener(this, 2));

        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("bookmark_name");
            String url = intent.getStringExtra("bookmark_url");
            // The form is prefilled only when both extras are non-empty; with just one present,
            // neither field is filled and the button stays disabled.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                this.nameEdit.setText(title);
                this.urlEdit.setText(url);
                this.confirmButton.setEnabled(true);
            }
            this.bookmarkId = intent.getIntExtra("bookmark_id", 0);
            this.parentId = intent.getIntExtra("bookmark_parent_id", -1);
        } else {
            this.parentId = -1;
        }
        // Runs even without an intent, in which case it asks for -1.
        presenterHolder.get().loadParentFolder(this.parentId);
    }

    @Override
    public final void showFolderInfo(int parentId, int folderCount, int bookmarkCount, String path) {
        this.parentId = parentId;
        this.folderNameView.setText(path);
        Resources resources = getResources();
        // getQuantityString takes the count twice: once to choose the plural form and once as the
        // format argument.
        String folderText = resources.getQuantityString(R.plurals.folder_count, folderCount, folderCount);
        String favoriteText = resources.getQuantityString(R.plurals.favorite_count, bookmarkCount, bookmarkCount);
        // Example: folderCount 1 and bookmarkCount 3 give the singular folder string and the
        // plural favourite string, joined by a comma with no space.
        String consist = StringConcat.concat(folderText, ",", favoriteText);
        this.folderContentView.setText(consist);
    }

    @Override
    public final void onSaveSucceeded() {
        // Both success callbacks end the same way, setting RESULT_OK with no data intent before
        // finishing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onUpdateSucceeded() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void showLoadFailure() {
        Toast.makeText(
                this,
                getString(R.string.edit_bookmark_fail),
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public final void showEditFailure() {
        Toast.makeText(
                this,
                getString(R.string.edit_bookmark_fail),
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
