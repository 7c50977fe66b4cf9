/*
 * Lets the user choose vault files to import from a single-column list. onCreate reads an optional
 * FileCategory from the "filter_type" extra and passes it to the presenter's showDetail once the
 * views and adapter are wired. showVaultFiles swaps the loading layout for either the list or an
 * empty state. updateSelection refreshes the add button, select-all icon and "selected count"
 * title from a count. The activity is registered on EventBus between onCreate and onDestroy, and
 * any LockEvent closes it.
 */
package com.belnorex.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.models.VTFile;
import com.belnorex.presenters.VTImportFilesPresenter;

import app.download.ui.IndexedClickListener;
import app.download.ui.VaultSelectClickListener;
import app.download.ui.ViewClickDispatcher;

import io.bidmachine.ads.networks.gam.ImportDragSelectReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.lifecycle2.Logger2;

import app.vault.files.DragSelectTouchListener;
import app.vault.files.SiteUrls;

import app.ui.list2.SelectVideosAdapter;

import vault.listener.ImportFilesActivityRef;

import views.contract.DetailView;
import views.contract.VaultView;

import app.media2.UiUtils;

import app.vault.category.FileCategory;

import app.security.ui.LockEvent;

import app.presenter.BindPresenter;

import scroll.FastScrollListener;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(VTImportFilesPresenter.class)
public class VTImportFilesActivity extends ThemedBaseActivity<DetailView> implements VaultView {


    public static final Logger2 LOG = Logger2.of(VTImportFilesActivity.class);
    /**
     * Mirrors the last flag passed to updateSelection.
     */
    public boolean allSelected = false;
    public RecyclerView filesRecyclerView;
    public SelectVideosAdapter adapter;
    public RelativeLayout noContentsLayout;
    public TitleBar titleBar;
    public ImageView selectAllIcon;
    public Button addVideosButton;
    public ConstraintLayout loadingLayout;
    public FrameLayout recyclerContainer;
    public RelativeLayout bottomBar;
    public DragSelectTouchListener touchListener;
    /**
     * True only when a loaded list has more than 30 files.
     */
    public boolean hasManyFiles;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vt_import_files);

        FileCategory filterType;

        // Without the extra, filterType stays null and is passed to the presenter unchanged.
        if (getIntent().getSerializableExtra("filter_type") != null) {
            filterType = (FileCategory) getIntent().getSerializableExtra("filter_type");
        } else {
            filterType = null;
        }

        filesRecyclerView = findViewById(R.id.files_recycler_view);
        noContentsLayout = findViewById(R.id.import_video_no_contents);
        titleBar = findViewById(io.bidmachine.R.id.title_bar);
        selectAllIcon = findViewById(R.id.select_all);
        addVideosButton = findViewById(R.id.btn_add_videos);
        loadingLayout = findViewById(R.id.cl_loading);
        recyclerContainer = findViewById(R.id.recycler_view_container);
        bottomBar = findViewById(R.id.rl_bottom_bar);

        addVideosButton.setOnClickListener(new ViewClickDispatcher(this, 3));
        // The add button starts disabled and is enabled only when updateSelection gets a nonzero
        // count.
        disableAddButton();

        filesRecyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        filesRecyclerView.setLayoutManager(gridLayoutManager);

        com.welvelix.common.ui.fastscroller.FastScrollerBuilder fastScroller = new com.welvelix.common.ui.fastscroller.FastScrollerBuilder(filesRecyclerView);
        Drawable handleDrawable = ContextCompat.getDrawable(this, R.drawable.bg_fast_scroll_handle);
        // Fails immediately if the handle drawable cannot be resolved, instead of building the
        // fast scroller with a null handle.
        Objects.requireNonNull(handleDrawable);
        fastScroller.handleDrawable = handleDrawable;
        fastScroller.showHandle = true;
        fastScroller.scrollListener = new FastScrollListener(this, 3);
        fastScroller.build();

        adapter = new SelectVideosAdapter(this);
        filesRecyclerView.setAdapter(adapter);

        // The drag-select listener sits on the RecyclerView's item touch stream, so a drag across
        // rows can select several items.
        touchListener = new DragSelectTouchListener(new ImportDragSelectReceiver(this));
        filesRecyclerView.addOnItemTouchListener(touchListener);
        adapter.selectionListener = new ImportFilesActivityRef(this);


        TitleBar.TitleButton titleButtonItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.vt_icon_import_files_close),
                new IndexedClickListener(this, 1)::onClick);
        TitleBar.Configure config = titleBar.getConfigure();
        // Clears any earlier bar configuration before the close button, title, typeface and colors
        // are set.
        config.reset();
        TitleBar bar = config.titleBar;
        bar.titleBottomMargin = 0.0f;
        bar.leftButton = titleButtonItem;
        // The title starts at "0" with the same string resource that updateSelection later fills
        // in.
        config.setTitle(TitleBar.TitleMode.View, getString(R.string.vt_selected_count, "0"));
        config.setTitleTypeface(TitleBar.TitleMode.View, SiteUrls.Fonts.SANS_MEDIUM);
        bar.titleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        bar.backgroundColor = ContextCompat.getColor(this, R.color.vt_bg);
        bar.subtitleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        config.apply();
        // Loading is requested only after the adapter and listeners exist, so a result can be
        // shown right away.
        presenterDelegate.getPresenter().showDetail(filterType);
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        // 注销EventBus
        EventBus.getDefault().unregister(this);
        // EventBus is unregistered before super.onDestroy, pairing the registration made in
        // onCreate.
        super.onDestroy();
    }

    public final void disableAddButton() {
        // The 0.35 alpha together with setEnabled(false) is the disabled look, shared by the
        // initial state, a zero count and the empty list.
        addVideosButton.setAlpha(0.35f); // 设置透明度为35%
        addVideosButton.setEnabled(false); // 禁用按钮
    }

    //Handle all the UI update on select
    public final void updateSelection(int count, boolean allSelected) {
        // 禁用按钮（当选择数量为0时）或启用按钮
        if (count == 0) {
            disableAddButton();
        } else {
            addVideosButton.setAlpha(1f); // 恢复按钮不透明度
            addVideosButton.setEnabled(true); // 启用按钮
        }

        this.allSelected = allSelected;
        if (allSelected) {
            selectAllIcon.setImageResource(R.drawable.vt_icon_select_h);
        } else {
            selectAllIcon.setImageResource(R.drawable.vt_icon_select);
        }

        // The count is formatted into vt_selected_count; for example, 3 fills the placeholder with
        // "3".
        String title = getString(R.string.vt_selected_count, String.valueOf(count));
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, title);
        configure.apply();
    }

    @Override
    public final void showVaultFiles(List<VTFile> files) {
        // 隐藏加载动画
        loadingLayout.setVisibility(View.GONE);
        recyclerContainer.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);

        // With no files, the list and select-all icon are hidden and the adapter is not updated.
        if (files.isEmpty()) {
            noContentsLayout.setVisibility(View.VISIBLE);
            filesRecyclerView.setVisibility(View.GONE);
            selectAllIcon.setVisibility(View.GONE);
            disableAddButton();
        } else {
            noContentsLayout.setVisibility(View.GONE);
            filesRecyclerView.setVisibility(View.VISIBLE);
            selectAllIcon.setVisibility(View.VISIBLE);


            int size = files.size();
            Logger2 mediaLog = UiUtils.LOG;
            // 31 files give true and 30 give false.
            hasManyFiles = size > 30;

            // The cast requires the presenter to pass an ArrayList; any other List type throws
            // ClassCastException here.
            adapter.files = (ArrayList<VTFile>) files;
            adapter.notifyDataSetChanged();
            // The select-all click handler is attached only after a non-empty load.
            selectAllIcon.setOnClickListener(new VaultSelectClickListener(this, 1));
        }
    }


    @Override
    public final void showVaultEmpty() {
        // Shows a "wrong folder path" toast.
        Toast.makeText(this, "wrong folder path", Toast.LENGTH_SHORT).show();
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so finish() is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLockCancelled(LockEvent event) {
        finish();
    }
}
