/*
 * Shows one bookmark folder at a time in a RecyclerView, with a search field, a create-folder
 * title button and back navigation that climbs to the parent folder. The bound presenter loads
 * data in the background and answers through the BookmarkView callbacks: updateTitle sets folderId
 * and currentBookmark, and showBookmarks swaps the adapter's list using a DiffUtil diff. folderId
 * starts at -1, which the code treats as the top level. onStart and navigateToParent both reload
 * by calling loadBookmarksForQuery and then loadBookmarks with that id.
 */
package com.sollevik.feature.bookmark.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kx.ActionClickListener;

import bookmark.ui.BookmarkAdapter;

import bookmarkcontract.BookmarkMvpPresenter;
import bookmarkcontract.BookmarkView;

import bookmarkwatcher.SearchTextWatcher;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.sollevik.common.ui.view.DialogEditText;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.ui.DispatchingCallback;

import app.callback2.DelegatingListener;

import java.util.ArrayList;

import app.presenter.BindPresenter;

import one.browser.video.downloader.web.navigation.R;

import app.callback2.ListenerAdapter;

import app.listeners3.ScanStorageClickListener;

@BindPresenter(BookmarkPresenter.class)
public class BookmarkActivity extends OBBaseActivity<BookmarkMvpPresenter> implements BookmarkView {
    /** Read by the click holders before they use this class (a static-initialisation read). */
    public static final int DEFAULT_ID = 0;


    public static final int defaultFolderId = 0;
    public TitleBar titleBar;
    /**
     * -1 means no folder is open. updateTitle resets it to -1 when given null and sets it to the
     * folder's id otherwise, and navigateToParent finishes the activity while it stays -1.
     */
    public int folderId = -1;
    public BookmarkAdapter adapter;
    public DialogEditText searchEdit;
    public View emptyView;
    public BookmarkInfo selectedBookmark = null;
    /**
     * The open folder's record, whose parentId navigateToParent uses to move one level up; it is
     * null at the top level.
     */
    public BookmarkInfo currentBookmark;
    public ActivityResultLauncher<Intent> moveLauncher;
    public ActivityResultLauncher<Intent> editLauncher;

    /**
     * Enabled from creation, so back presses go to navigateToParent while the activity is started,
     * instead of the default finish.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            navigateToParent();
        }
    };
    /**
     * Created along with the activity and handed to the adapter in onCreate; onDestroy clears the
     * adapter's reference to it.
     */
    public final BookmarkActivityHolder itemListener = new BookmarkActivityHolder(this);

    /**
     * Receives the bookmark list callbacks and gives access to the owning activity.
     */
    public static final class BookmarkActivityHolder {
        public final BookmarkActivity owner;

        public BookmarkActivityHolder(BookmarkActivity owner) {
            this.owner = owner;
        }
    }

    /**
     * Example: inside folder 7 whose parentId is 3, folderId becomes 3 and both loads run for 3.
     * At the top level (folderId -1 or no currentBookmark), the activity finishes instead.
     */
    public final void navigateToParent() {
        if (currentBookmark != null && folderId != -1) {
            folderId = currentBookmark.parentId;
            loadBookmarksForQuery();
            // The title and currentBookmark are not touched here; they keep their old values until
            // updateTitle is next called.
            presenterHolder.get().loadBookmarks(folderId);
        } else {
            finish();
        }
    }

    @Override
    public final void updateTitle(BookmarkInfo bookmark) {
        if (bookmark == null) {
            this.folderId = -1;
            currentBookmark = null;
            String title = getString(R.string.bookmarks);
            if (titleBar != null) {
                TitleBar.Configure configure = titleBar.getConfigure();
                configure.setTitle(TitleBar.TitleMode.View, title);
                configure.apply();
            }
        } else {
            this.folderId = bookmark.id;
            this.currentBookmark = bookmark;
            String title = bookmark.title;
            if (titleBar != null) {
                TitleBar.Configure configure = titleBar.getConfigure();
                configure.setTitle(TitleBar.TitleMode.View, title);
                configure.apply();
            }
        }
    }

    @Override
    public final void showBookmarks(ArrayList<BookmarkInfo> bookmarks) {
        if (bookmarks.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        ArrayList<BookmarkInfo> items = adapter.items;
        // The diff is computed while adapter.items still holds the old rows, and it is dispatched
        // only after the list is replaced. This keeps the adapter's notifications in step with its
        // new contents; clearing first would make DiffUtil compare the new list with an empty one.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BookmarkAdapter.BookmarkDiffCallback(items, bookmarks));
        items.clear();
        items.addAll(bookmarks);
        diffResult.dispatchUpdatesTo(adapter);
    }

    @Override
    public final void onSearchCleared() {
        loadBookmarksForQuery();
    }

    @Override
    public final void loadBookmarksForQuery() {
        if (searchEdit != null && !TextUtils.isEmpty(searchEdit.getText())) {
            BookmarkMvpPresenter presenter = presenterHolder.get();
            searchEdit.getText().toString();
            presenter.onFolderSelected(folderId);
        } else {
            presenterHolder.get().deleteBookmark(folderId);
        }
    }

    @Override
    public final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showDeletedSnackbar() {

        Snackbar snackbar = Snackbar.make(
                findViewById(android.R.id.content),
                getString(R.string.bookmark_deleted),
                Snackbar.LENGTH_SHORT
        );

        snackbar.setAction(getString(R.string.undo), new ScanStorageClickListener(this, 3));

        //Button
        int button = getColor(R.color.primary_color);
        ViewGroup layout = (ViewGroup) snackbar.getView();
        SnackbarContentLayout content = (SnackbarContentLayout) layout.getChildAt(0);
        content.getActionView().setTextColor(button);

        //TextView
        int textView = getColor(R.color.text_common_color_first);
        ((SnackbarContentLayout) layout.getChildAt(0)).getMessageView().setTextColor(textView);
        layout.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.primary_bg_color)));

        snackbar.show();
    }

    @Override
    public final void showFailure() {
        Toast.makeText(this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bookmark);
        searchEdit = findViewById(R.id.search_edit_text);
        emptyView = findViewById(R.id.empty_view);
        searchEdit.setHint(getString(R.string.search_bookmarks));
        searchEdit.listener = new SearchTextWatcher(this);

        ArrayList<TitleBar.TitleButton> titleDescriptors = new ArrayList<>();
        TitleBar.TitleButton arrayList = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_create_folder),
                new TitleBar.TextRes(getString(R.string.fe_create_folder)),
                new DispatchingCallback(this, 5));
        titleDescriptors.add(arrayList);

        this.titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        titleBar.elevation = 0.0F;
        configure.setTitle(R.string.bookmarks);
        titleBar.subtitleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBar.titleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.primary_bg_color_for_table);
        titleBar.menuItems = titleDescriptors;
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new ActionClickListener(this,2));
        configure.apply();

        adapter = new BookmarkAdapter();
        // List items reach this activity through itemListener, the holder that exposes owner,
        // rather than through the activity directly.
        adapter.activityRef = itemListener;

        RecyclerView rvBookmarks = findViewById(R.id.rv_bookmarks);
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
        // relayout of the whole list view on updates.
        rvBookmarks.setHasFixedSize(true);
        rvBookmarks.setLayoutManager(new LinearLayoutManager(this));
        rvBookmarks.setAdapter(adapter);

        // Registered with this activity as the lifecycle owner, so the callback is active only
        // while the activity is started and is removed on destroy.
        getOnBackPressedDispatcher().addCallback(this, this.backCallback);

        // Both launchers are registered in onCreate because the Activity Result API requires
        // registration before the activity is started.
        moveLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ListenerAdapter(this, 5)
        );

        editLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new DelegatingListener(this, 4)
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that is reached before the adapter was ever created.
        if (adapter != null) {
            adapter.activityRef = null; // 切断引用
            adapter = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens, so the list is refreshed each
        // time for the current folderId.
        loadBookmarksForQuery();
        presenterHolder.get().loadBookmarks(folderId);
    }
}
