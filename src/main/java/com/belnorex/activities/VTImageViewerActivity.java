/*
 * Shows vault image files as a full-screen swipeable pager. The list is read from ObjectCache
 * under "photo_data_list", and the pager opens on the entry whose id matches the "image_id" intent
 * extra. The adapter holds the same list instance as files, so removals made through adapter.items
 * also change what onSaveInstanceState writes back to the cache. The view-contract callbacks share
 * a file path, open the folder dialog, remove the current page after delete or move-out, or apply
 * a new name, and the title keeps a 1-based "position/count" form. showControls and hideControls
 * animate the title and bottom bar and record the result in controlsVisible, which
 * onConfigurationChanged reads.
 */
package com.belnorex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.photoview.PhotoView;
import com.belnorex.models.VTFile;
import com.belnorex.presenters.VTImageViewerPresenter;

import app.camera.callbacks.BoundCallback;

import app.lifecycle2.Logger2;


import app.home.feed.DispatchClickListener;

import app.util.InsetsPaddingListener;
import app.util.ObjectCache;
import app.util.SystemUtils;

import app.vault.ui.RenameFileDialog;
import app.vault.ui.SelectFoldersDialog;

import androidx.core.view.ViewCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import io.bidmachine.PhotoOutsideTapListener;
import io.bidmachine.h3_2;
import io.bidmachine.i3_2;
import io.bidmachine.VaultImageShareResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.presenter.BindPresenter;

import views.contract.DeleteView;
import views.contract.RenameView;

import one.browser.video.downloader.web.navigation.R;

/**
 * 保险箱图片浏览页
 */
@BindPresenter(VTImageViewerPresenter.class)
public class VTImageViewerActivity extends ThemedBaseActivity<RenameView> implements DeleteView {

    public static final Logger2 LOG = new Logger2("CloudPhotoViewActivity");

    public TitleBar titleBar;// 标题
    public View backgroundView;// 图片页背景
    public ViewPager2 viewPager;// 图片viewpager2
    public ImageAdapter adapter;
    public LinearLayout bottomTab;
    public ViewGroup titleContainer;
    /**
     * Index of the page on screen. It stays 0 when no file matches image_id and is re-read from
     * the pager after each removal.
     */
    public int currentPosition;// 当前浏览页索引
    /**
     * After onCreate this is the same instance the adapter stores as items.
     */
    public List<VTFile> files = new ArrayList<>();
    public ActivityResultLauncher<Intent> shareLauncher;
    public String currentFilePath = null;
    /**
     * Set only by showControls and hideControls, so it reflects whichever of the two ran last.
     */
    public boolean controlsVisible = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vt_photo_viewer);

        SystemUtils.setLightStatusBar(getWindow(), false);
        SystemUtils.setLightNavigationBar(getWindow(), false);
        View bottomTab = findViewById(R.id.ll_bottom_tab);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(519, 13);
        ViewCompat.setOnApplyWindowInsetsListener(bottomTab, insetsListener);

        // The list arrives through the shared cache, not the intent. A missing entry becomes an
        // empty list so the size() calls below do not throw.
        files = (List<VTFile>) ObjectCache.getInstance().take("photo_data_list");
        if (files == null) {
            files = new ArrayList<>();
        }

        // 初始化工具栏
        titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure config = titleBar.getConfigure();
        // The bar background is made transparent and its title and subtitle colors are set to
        // white resources, so the image area shows behind the bar.
        int topBarTitleColor = ContextCompat.getColor(this, R.color.transparent);
        config.titleBar.backgroundColor = topBarTitleColor;
        int titleColor = ContextCompat.getColor(this, sg.bigo.ads.R.color.white);
        TitleBar bar = config.titleBar;
        bar.titleColor = titleColor;
        int subTitleColor = ContextCompat.getColor(this, sg.bigo.ads.R.color.white);
        bar.subtitleColor = subTitleColor;

        config.setBackIcon(R.drawable.th_ic_vector_arrow_back, new app.dispatch4.ActionClickListener(this, 16));
        bar.titleBottomMargin = 0.0F;
        config.apply();

        viewPager = findViewById(R.id.viewPager);
        backgroundView = findViewById(R.id.v_background);
        backgroundView.setOnClickListener(new app.download.ui.ActionClickListener(this, 4));

        titleContainer = findViewById(R.id.fl_title);
        this.bottomTab = findViewById(R.id.ll_bottom_tab);
        View flMoveOut = findViewById(R.id.fl_move_out);
        View flShare = findViewById(R.id.fl_share);
        View flDelete = findViewById(R.id.fl_delete);
        View flRename = findViewById(R.id.fl_rename);
        View flDetailInfo = findViewById(R.id.fl_detail_info);

        flMoveOut.setOnClickListener(new app.ui.ClickDispatcher(this, 25));
        flShare.setOnClickListener(new app.scan.ui.ActionClickListener(this, 2));
        flDelete.setOnClickListener(new app.ui.helpers.ActionClickListener(this, 3));
        flRename.setOnClickListener(new DispatchClickListener(this, 3));
        flDetailInfo.setOnClickListener(new com.google.android.material.datepicker.n_2(this, 5));

        adapter = new ImageAdapter(this, files);
        adapter.listener = new ImageViewerCallback(this);
        PageChangeListener pageListener = new PageChangeListener(this);

        // -1 is the fallback when the extra is absent. If no id matches, the loop finds nothing
        // and currentPosition keeps its default of 0. For example, ids [5, 9, 12] with image_id 9
        // give position 1 and the title "2/3".
        long imageId = getIntent().getLongExtra("image_id", -1);
        for (int i = 0; i < files.size(); i++) {
            VTFile file = files.get(i);
            if (file.id == imageId) {
                currentPosition = i;
                break;
            }
        }

        viewPager.setAdapter(adapter);
        // Passing false skips the smooth-scroll animation, so the pager lands directly on the
        // chosen page.
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.registerOnPageChangeCallback(pageListener);
        titleBar.setTitle(currentPosition + 1 + "/" + adapter.items.size());
        // The result launcher is registered in onCreate, before the activity starts, as the
        // Activity Result API requires. Share results go to VaultImageShareResultCallback.
        shareLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new VaultImageShareResultCallback(this));
        // With nothing to show, the screen reports RESULT_CANCELED and closes. The rest of
        // onCreate still runs.
        if (files == null || files.isEmpty()) {
            setResult(Activity.RESULT_CANCELED);
            super.finish();
        }
        showControls();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the possibly shrunken list back under the key that onCreate reads, so a recreated
        // activity shows the same remaining files.
        ObjectCache.getInstance().put(files, "photo_data_list");
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-running showControls refreshes the status bar appearance and resets the translations
        // for the new configuration. Hidden controls stay hidden.
        if (controlsVisible) {
            showControls();
        }
    }

    public final void showControls() {
        SystemUtils.setStatusBarAppearance(this);
        // Cancelling running animations first stops a half-finished hide from continuing against
        // the new show animation.
        titleContainer.animate().cancel();
        bottomTab.animate().cancel();
        backgroundView.animate().cancel();
        backgroundView.animate().alpha(0.95f).setDuration(200);
        // The target is an absolute translationY of 0, which undoes the offsets that hideControls
        // adds with translationYBy.
        titleContainer.animate().translationY(0).alpha(1).setDuration(200);
        bottomTab.animate().translationY(0).alpha(1).setDuration(200);
        titleContainer.setVisibility(View.VISIBLE);
        bottomTab.setVisibility(View.VISIBLE);
        controlsVisible = true;
    }

    public final void hideControls() {
        SystemUtils.applyWindowFlags(this);
        titleContainer.animate().cancel();
        // The title container's padding is zeroed before hiding.
        titleContainer.setPadding(0, 0, 0, 0);
        bottomTab.animate().cancel();
        backgroundView.animate().cancel();
        // In landscape there is no slide-out; only the background fade runs before the views
        // become GONE.
        if (SystemUtils.getScreenOrientation(this) != Configuration.ORIENTATION_LANDSCAPE) {
            // The offsets are relative, using the current heights: the title moves up by the title
            // bar's height and the bottom tab moves down by its own height.
            titleContainer.animate().translationYBy(-titleBar.getHeight()).alpha(0).setDuration(200);
            bottomTab.animate().translationYBy(bottomTab.getHeight()).alpha(0).setDuration(200);
        }
        backgroundView.animate().alpha(0f).setDuration(200);
        // Visibility changes at once rather than at the end of the 200 ms animations.
        titleContainer.setVisibility(View.GONE);
        bottomTab.setVisibility(View.GONE);
        controlsVisible = false;
    }

    /**
     * 从列表中移除当前位置元素，列表为空时关闭页面
     */
    public final void removeCurrentItem() {
        // The item is removed from the list first and the adapter is then told about that index,
        // so the count passed to notifyItemRemoved matches the list.
        adapter.items.remove(currentPosition);
        adapter.notifyItemRemoved(currentPosition);
        int itemCount = adapter.items.size();
        if (itemCount > 0) {
            // The index is read back from the pager because the page now at that slot may differ.
            // Removing index 1 of 3 leaves 2 items, and the title becomes "current+1/2".
            currentPosition = viewPager.getCurrentItem();
            titleBar.setTitle(currentPosition + 1 + "/" + itemCount);
        } else {
            // Removing the last item closes the screen without setting a result.
            super.finish();
        }
    }

    @Override
    public final void showEmpty() {

    }

    @Override
    public final void showPath(String path) {
        currentFilePath = path;
        ArrayList<Uri> uris = new ArrayList<>();
        Uri fileUri = SystemUtils.getFileUri(this, new File(path));
        uris.add(fileUri);
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("*/*");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        Intent chooser = Intent.createChooser(shareIntent, "Share to");
        shareLauncher.launch(chooser);
    }

    @Override
    public final void showPaths(List<String> paths) {
        // Opens the folder selection sheet with the given paths under a fixed fragment tag.
        new SelectFoldersDialog(paths)
                .show(this, "SelectFoldersBottomSheetFragment");
    }

    @Override
    public final void hideProgress() {

    }

    @Override
    public final void showProgress(int progress) {
        // Handled as delete completion: the current page is dropped and a "delete completed" toast
        // is shown.
        removeCurrentItem();
        Toast.makeText(this, R.string.vt_delete_completed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showDeleted(String newName) {
        // Stores the new name on the current item and rebinds only that page before the
        // rename-success toast.
        adapter.items.get(currentPosition).name = newName;
        adapter.notifyItemChanged(currentPosition);
        Toast.makeText(this, R.string.vt_rename_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showCount(int count) {
        // Handled as move-out completion: the current page is dropped and a "moved out of vault"
        // toast is shown.
        removeCurrentItem();
        Toast.makeText(this, R.string.vt_moved_out_of_vault, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showLoading() {
        // Shows the folder-already-exists message.
        Toast.makeText(this, R.string.vt_folder_name_already_exists, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void hideLoading() {
        // Looks up the rename dialog by its fragment tag and dismisses it only if it is still
        // attached, then reports that the name exists.
        RenameFileDialog renameFileDialog = (RenameFileDialog) getSupportFragmentManager()
                .findFragmentByTag("RenameFileDialogFragment");
        if (renameFileDialog != null) {
            renameFileDialog.dismissSafely(this);
        }
        Toast.makeText(this, R.string.vt_name_exists, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showRange(int start, int end) {

    }

    @Override
    public final void updateRange(int start, int end) {

    }

    @Override
    public final void showRetry() {

    }

    @Override
    public final int getContentRootFlags() {
        return 0;
    }

    /**
     * Builds one full-screen page per VTFile. items is the activity's list, not a copy.
     */
    public static final class ImageAdapter extends RecyclerView.Adapter {

        public ImageViewerCallback listener;
        public final VTImageViewerActivity activity;
        public final List<VTFile> items;

        public ImageAdapter(VTImageViewerActivity activity, List<VTFile> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View itemView = inflater.inflate(R.layout.item_vt_photo_view, parent, false);
            // ViewPager2 requires its pages to match the parent in both dimensions, so the
            // inflated view's params are replaced.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(layoutParams);
            return new PhotoHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int position) {
            PhotoHolder holder = (PhotoHolder) holder_;
            String path = items.get(position).path;
            // 文件已删除
            if (path == null) {
                holder.deleteDescView.setVisibility(View.VISIBLE);
                Glide.with(activity).clear(holder.photoView);
                return;
            }
            holder.deleteDescView.setVisibility(View.GONE);
            RequestBuilder<Drawable> load = Glide.with(activity).load(path);
            // Pages are loaded at high priority, and ImageLoadListener receives both this adapter
            // and the holder.
            load.priority(Priority.HIGH)
                    .listener(new ImageLoadListener(this, holder))
                    .into(holder.photoView);
        }

        public final class PhotoHolder extends RecyclerView.ViewHolder {
            /**
             * Explicit reference to the enclosing adapter, kept on the holder.
             */
            public final ImageAdapter imageAdapter = ImageAdapter.this;
            public final PhotoView photoView;
            public final View deleteDescView;

            public PhotoHolder(View itemView) {
                super(itemView);
                photoView = itemView.findViewById(R.id.photo_view);
                deleteDescView = itemView.findViewById(R.id.tv_photo_delete_desc);
                // The tap, outside-tap, scale and fling listeners are each given this holder.
                photoView.setOnPhotoTapListener(new BoundCallback(this));
                photoView.setOnOutsidePhotoTapListener(new PhotoOutsideTapListener(this));
                photoView.setOnScaleChangeListener(new h3_2(this));
                photoView.setOnSingleFlingListener(new i3_2(this));
            }
        }
    }

}
