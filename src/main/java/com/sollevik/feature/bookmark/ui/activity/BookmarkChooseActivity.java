/*
 * Lets the user browse bookmark folders and pick a destination, with cancel and move buttons and a
 * create-folder title button. It reads the folder to hide from the "hide_folder_id" extra, and
 * loadFolder then asks the presenter for the current folder's children and for the folder record
 * itself. Replies arrive through showFolders, which replaces the adapter's list, and through
 * updateTitle, which sets currentFolderId and selectedBookmark; refreshFolder simply reloads. Back
 * moves to selectedBookmark's parent until currentFolderId is -1, then finishes.
 */
package com.sollevik.feature.bookmark.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.appupdate.FolderOrUpdateFailureHandler;

import bookmark.ui.BookmarkFolderAdapter;

import bookmarkcontract.BookmarkChooseMvpPresenter;
import bookmarkcontract.BookmarkChooseView;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkChoosePresenter;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.dialog2.MultiActionClickListener;

import ky.DialogClickListener;
import ky.DialogConfirmClickListener;

import io.bidmachine.t_2;

import java.util.ArrayList;

import app.presenter.BindPresenter;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(BookmarkChoosePresenter.class)
public class BookmarkChooseActivity extends OBBaseActivity<BookmarkChooseMvpPresenter> implements BookmarkChooseView {
    public static final int defaultFolderId = 0;
    public TitleBar titleBar;
    /**
     * -1 stands for the top level, both as the id sent to the presenter and as the state that
     * makes back finish the activity.
     */
    public int currentFolderId = -1;
    public BookmarkFolderAdapter adapter;
    /**
     * Record of the open folder; back uses its parentId, and updateTitle clears it to null at the
     * top level.
     */
    public BookmarkInfo selectedBookmark;
    /**
     * -2 is the default when the intent lacks "hide_folder_id"; the value is forwarded unchanged
     * as the hideFolderId argument of moveBookmarks.
     */
    public int hiddenFolderId = -2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_choose);

        titleBar = findViewById(io.bidmachine.R.id.title_bar);

        ArrayList<TitleBar.TitleButton> titleDescriptors = new ArrayList<>();
        TitleBar.IconRes titleAction = new TitleBar.IconRes(R.drawable.ic_vector_create_folder);
        TitleBar.TextRes titleStyle = new TitleBar.TextRes(R.string.fe_create_folder);
        TitleBar.TitleButton createFolderDescriptor = new TitleBar.TitleButton(titleAction, titleStyle, new FolderOrUpdateFailureHandler(this));
        titleDescriptors.add(createFolderDescriptor);

        String title = getResources().getString(R.string.bookmarks);

        TitleBar.Configure configure = titleBar.getConfigure();
        titleBar.elevation = 0.0F;
        configure.setTitle(TitleBar.TitleMode.View, title);
        titleBar.subtitleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new MultiActionClickListener(this, 3));
        titleBar.titleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.primary_bg_color_for_table);
        titleBar.menuItems = titleDescriptors;
        configure.apply();

        ThinkRecyclerView recyclerView = findViewById(io.bidmachine.R.id.recycler_view);
        adapter = new BookmarkFolderAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Set after the adapter is attached to the list; onDestroy sets it back to null.
        adapter.chooser = new t_2(this);

        findViewById(R.id.cancel_btn).setOnClickListener(new DialogClickListener(this, 2));

        findViewById(R.id.move_btn).setOnClickListener(new DialogConfirmClickListener(this, 2));

        // The check keeps the -2 default if there is no intent.
        if (getIntent() != null) {
            this.hiddenFolderId = getIntent().getIntExtra("hide_folder_id", -2);
        }

        // Initial load of the top level, since currentFolderId is still -1 at this point.
        loadFolder();

        OnBackPressedCallback callback1 = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // Example: in folder 5 with parentId 2, back sets currentFolderId to 2 and
                // reloads; selectedBookmark keeps pointing at folder 5 until updateTitle runs
                // again.
                if (selectedBookmark != null && currentFolderId != -1) {
                    currentFolderId = selectedBookmark.parentId;
                    loadFolder();
                } else finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback1);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.chooser = null; // 切断引用
            adapter = null;
        }
    }

    public final void loadFolder() {
        // Queues two tasks for the same id: the children via moveBookmarks with the hidden folder
        // id, then the folder itself via loadFolder.
        presenterHolder.get().moveBookmarks(currentFolderId, hiddenFolderId);
        presenterHolder.get().loadFolder(currentFolderId);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void showFolders(ArrayList<BookmarkInfo> folders) {
        // Results that arrive after onDestroy has nulled the adapter are dropped.
        if (adapter != null) {
            ArrayList<BookmarkInfo> items = adapter.items;
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BookmarkFolderAdapter.FolderDiffCallback(items, folders));
            items.clear();
            items.addAll(folders);
            diffResult.dispatchUpdatesTo(adapter);
            // Follows the diff dispatch with a full refresh of every row; the SuppressLint
            // annotation silences the lint warning about that call.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void updateTitle(BookmarkInfo bookmark) {
        if (bookmark == null) {
            this.currentFolderId = -1;
            selectedBookmark = null;
            String title = getResources().getString(R.string.bookmarks);
            if (titleBar != null) {
                TitleBar.Configure configure = titleBar.getConfigure();
                configure.setTitle(TitleBar.TitleMode.View, title);
                configure.apply();
            }
        } else {
            this.currentFolderId = bookmark.id;
            selectedBookmark = bookmark;
            String title = bookmark.title;
            if (titleBar != null) {
                TitleBar.Configure configure = titleBar.getConfigure();
                configure.setTitle(TitleBar.TitleMode.View, title);
                configure.apply();
            }
        }
    }

    @Override
    public final void refreshFolder() {
        loadFolder();
    }

    @Override
    public final void showFailure() {
        Toast.makeText(this, getResources().getString(R.string.failed),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
