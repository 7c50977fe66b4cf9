/*
 * Shows downloaded images full screen, one per page, with zoom. PhotoPagerAdapter queries image
 * download records into a cursor, filtered by the album_id, only_unread and is_locked extras, and
 * Glide loads each row's local file into a PhotoView. onCreate must build the adapter before it
 * finds the start page, because it scans the adapter's cursor for the row whose id matches
 * task_id. The title and bottom tab fade in and out together through showControls and
 * hideControls, and controlsVisible records which state to restore after a configuration change.
 * showRemoved, dismissRemoved and showTask refresh the pager, close the rename dialog or open the
 * action menu, and finish() always goes through an interstitial ad request before the activity
 * really closes.
 */
package com.sollevik.feature.browser.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.ActivityCallback;
import app.callback.DialogActionClickListener;
import app.callback2.PhotoViewResultListener;
import app.dialog2.BottomSheetMenuDialog;
import app.dialog2.RenameFileDialog;
import app.download.tasks.DownloadManager2;
import app.download.ui.ClickActionHandler;
import app.download.ui.MultiEventListener;
import app.file2.FileUtils;
import app.download.DownloadTaskCursor;
import app.history.ActionClickListener;
import app.lifecycle2.Logger2;
import media.MediaFilter;
import app.media.events.MultiPurposeListener;
import app.prefs.BrowserPrefs;
import app.qrcode.callbacks.ViewClickDispatcher;
import app.util.DensityUtils;
import app.util.InsetsPaddingListener;
import app.util.SystemUtils;
import app.view.VaultManager;
import app.view.DownloadView2;

import dravovex.InterstitialAdController;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.browser.ui.presenter.DownloadTaskPhotoViewPresenter;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.photoview.PhotoView;

import app.dispatch4.WindowJobCompat;

import io.bidmachine.ads.networks.gam_dynamic.v_2;

import java.util.ArrayList;

import app.presenter.BindPresenter;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(DownloadTaskPhotoViewPresenter.class)
public class DownloadTaskPhotoViewActivity extends OBBaseActivity<VaultManager> implements DownloadView2
{

    public static final Logger2 LOG;
    public View backgroundView;
    public TitleBar titleBar;
    /**
     * Zero-based page index set by onCreate to the matching row's position; showRemoved later
     * stores the one-based number it shows in the title.
     */
    public int currentPosition;
    /**
     * Read from album_id, defaulting to -1; a value of zero or less makes the adapter query all
     * images instead of one album.
     */
    public long albumId;
    /**
     * Read from is_locked; the adapter only uses it when no album is selected.
     */
    public boolean locked;
    /**
     * Starts true to match the showControls call at the end of onCreate; onConfigurationChanged
     * reads it.
     */
    public boolean controlsVisible = true;
    public LinearLayout bottomTab;
    public View titleLayout;
    /**
     * The pager's page count is the row count of one DownloadTaskCursor. The adapter replaces that
     * cursor in reloadCursor, and the activity's onDestroy closes it.
     */
    public static final class PhotoPagerAdapter extends RecyclerView.Adapter
    {

        public final DownloadTaskPhotoViewActivity activity;
        /** Told about the pages (DownloadTaskPhotoViewActivityHolder); it declares no callbacks. */
        public interface PageEventListener {
        }

        public DownloadTaskPhotoViewActivityHolder itemListener;
        public DownloadTaskCursor cursor;
        public final boolean onlyUnread;
        public final boolean locked;
        public final long albumId;

        public PhotoPagerAdapter(DownloadTaskPhotoViewActivity activity, boolean onlyUnread, boolean locked,
                          long albumId) {
            this.activity = activity;
            this.onlyUnread = onlyUnread;
            this.locked = locked;
            this.albumId = albumId;
            reloadCursor();
        }

        /**
         * Closes the previous cursor before replacing it, so repeated reloads from showRemoved
         * don't leave cursors open. A positive albumId selects the album queries, which ignore
         * locked; otherwise locked goes to the library-wide queries. The count can change here, so
         * callers must notify the adapter afterwards.
         */
        public final void reloadCursor()
        {
            if (cursor != null) {cursor.close();}
            if (albumId > 0)
            {
                cursor = onlyUnread ? DownloadManager2.getInstance(activity).queryUnreadInAlbum(MediaFilter.Image, albumId) : DownloadManager2.getInstance(activity).queryInAlbum(MediaFilter.Image, albumId);
            }
            else
            {
                cursor = onlyUnread ? DownloadManager2.getInstance(activity).queryUnread(MediaFilter.Image, locked) : DownloadManager2.getInstance(activity).queryAll(MediaFilter.Image, locked);

            }
        }


        @Override
        public final int getItemCount()
        {
            // Reflects the data only as of the last reloadCursor.
            return cursor.getCount();
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position)
        {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            // 位置从0开始
            cursor.moveToPosition(position);
            // A null path, or a file no longer on disk, falls through to the deleted-hint branch
            // below.
            String filepath = cursor.cursor.getString(cursor.localPathIndex);
            if (filepath != null && FileUtils.exists(filepath)) {
                Glide.with(this.activity).load(filepath)
                        .priority(Priority.HIGH)
                        .listener(new PhotoDrawableLoadListener(this, holder))
                        .into(holder.photoView);
                // Recycled holders may still show the hint from a deleted row, so it has to be
                // hidden explicitly.
                holder.deleteDesc.setVisibility(View.GONE);
                return;
            }
            // The file is gone, show the deleted hint instead
            Glide.with(this.activity).clear(holder.photoView);
            holder.deleteDesc.setVisibility(View.VISIBLE);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // Inflating with a null parent drops the root's XML layout params. ViewPager2 requires
            // pages that fill it, so MATCH_PARENT is set on both axes by hand.
            View view = View.inflate(activity, R.layout.item_photo_view, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            return new PhotoViewHolder(view);
        }

        /**
         * Finds the photo view and the deleted hint once per inflated page. Each of the tap,
         * outside-tap, scale and fling listeners is built with this holder.
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder
        {
            public final PhotoView photoView;
            public final View deleteDesc;
            /**
             * Gives code that holds this holder a way to reach the enclosing adapter.
             */
            public final PhotoPagerAdapter adapter = PhotoPagerAdapter.this;
            public PhotoViewHolder(View itemView)
            {
                super(itemView);
                photoView = itemView.findViewById(R.id.photo_view);
                deleteDesc = itemView.findViewById(R.id.tv_photo_delete_desc);
                photoView.setOnPhotoTapListener(new MultiPurposeListener(this, 8));
                photoView.setOnOutsidePhotoTapListener(new v_2(this));
                photoView.setOnScaleChangeListener(new MultiEventListener(this));
                photoView.setOnSingleFlingListener(new ActivityCallback(this));
            }
        }
    }
    /**
     * Null until onCreate creates it, which is why onDestroy checks it.
     */
    public PhotoPagerAdapter adapter;
    public ViewPager2 viewPager;

    static
    {
        LOG = new Logger2("PhotoViewActivity");
    }

    /**
     * Returns 0: the photo pager gets no window-insets padding.
     */
    @Override
    public final int getContentRootFlags()
    {
        return 0;
    }

    /**
     * Cancels running animations first so a pending show does not run against the hide. Outside
     * landscape, the title slides up by the title bar's height and the tab slides down by its own
     * height, fading over 200 ms. For example, views 144 px and 168 px tall move by -144 and +168.
     * In landscape both are simply set GONE. The background fades to 0 in every orientation.
     */
    public final void hideControls()
    {
        SystemUtils.applyWindowFlags(this);
        titleLayout.animate().cancel();
        titleLayout.setPadding(0, 0, 0, 0);
        bottomTab.animate().cancel();
        backgroundView.animate().cancel();


        if(SystemUtils.getScreenOrientation(this) != Configuration.ORIENTATION_LANDSCAPE)
        {
            titleLayout.animate().translationYBy((float)-titleBar.getHeight()).alpha(0).setDuration(200);
            bottomTab.animate().translationYBy((float)bottomTab.getHeight()).alpha(0).setDuration(200);
        }

        backgroundView.animate().alpha(0).setDuration(200);
        titleLayout.setVisibility(View.GONE);
        bottomTab.setVisibility(View.GONE);
        controlsVisible = false;
    }

    /**
     * Uses absolute translationY(0) rather than a relative offset, so the bars return to their
     * laid-out position however far hideControls moved them. The background fades back to 0.95
     * alpha.
     */
    public final void showControls()
    {
        SystemUtils.setStatusBarAppearance(this);
        titleLayout.animate().cancel();
        bottomTab.animate().cancel();
        backgroundView.animate().cancel();
        backgroundView.animate().alpha(0.95f).setDuration(200);
        titleLayout.animate().translationY(0f).alpha(1).setDuration(200);
        bottomTab.animate().translationY(0f).alpha(1).setDuration(200);
        titleLayout.setVisibility(View.VISIBLE);
        bottomTab.setVisibility(View.VISIBLE);
        controlsVisible = true;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void showRemoved() {
        // Re-queries after a removal and redraws every page. An empty result closes the viewer.
        // Otherwise the title shows the current page as a one-based number: item 2 with 5 rows
        // left gives "3/5".
        adapter.reloadCursor();
        adapter.notifyDataSetChanged();
        int count = adapter.cursor.getCount();
        if (count <= 0) {
            finish();
        }else {
           currentPosition = viewPager.getCurrentItem() + 1;
            titleBar.setTitle(currentPosition+"/"+count);
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void dismissRemoved() {
        // Looks up the rename dialog by its fragment tag and dismisses it if it is still attached,
        // then shows the name-exists toast either way.
        RenameFileDialog dialog = (RenameFileDialog) getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        if (dialog != null) {
            dialog.dismissSafely(this);
        }
        Toast.makeText(this, R.string.name_exist, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void finish() {
        // The real Activity.finish runs only when the controller calls onAdDismissed. Every
        // finish() in this class goes through the I_FileViewExit scene, including the early
        // returns in onCreate.
        InterstitialAdController controller = InterstitialAdController.getInstance();
        DownloadTaskPhotoViewActivity activity = this;
        controller.show(activity, "I_FileViewExit", new InterstitialAdController.AdShowCallback() {
            @Override
            public final void onAdDismissed() {
                // If the activity is already finishing, the second finish is skipped.
                if (activity.isFinishing()) {
                    return;
                }
                DownloadTaskPhotoViewActivity.super.finish();
            }
        });
    }

    @Override
    public final void showTask(DownloadTaskData task) {
        // A null task opens no menu.
        if (task == null) {
            return;
        }
        final ArrayList<Integer> items = new ArrayList<>();
        // Menu entries are passed to BottomSheetMenuDialog as integer ids, in the order they are
        // added.
        items.add(Integer.valueOf(4));
        items.add(Integer.valueOf(9));
        items.add(Integer.valueOf(10));
        items.add(Integer.valueOf(7));
        BottomSheetMenuDialog.newInstance(items).showSafely(this, "MenuBottomSheetDialogFragment");
        // The chosen entry comes back as a fragment result under the key "click" and goes to a
        // PhotoViewResultListener holding this task. A later showTask replaces the listener for
        // that key, so only the newest task is used.
        getSupportFragmentManager().setFragmentResultListener("click", this, new PhotoViewResultListener(this, task));
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Resets position and alpha after the change when the bars were visible; hidden bars stay
        // hidden.
        if(controlsVisible) showControls();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Block screenshots unless the user allowed them
        if (!BrowserPrefs.prefs.getBoolean(this, "allow_screenshot", true)) {
            // The preference defaults to true, so FLAG_SECURE is set only when false has been
            // stored.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        SystemUtils.setLightStatusBar(getWindow(), false);
        SystemUtils.setLightNavigationBar(getWindow(), false);
        Intent intent = getIntent();
        // A missing intent, or a task_id that is absent or not positive (default -1), ends
        // onCreate before any layout is set, leaving adapter and viewPager null.
        if (intent == null) {
            finish();
            return;
        }
        long taskId = intent.getLongExtra("task_id", -1);
        if (taskId <= 0) {
            finish();
            return;
        }
        albumId = intent.getLongExtra("album_id", -1);
        locked = intent.getBooleanExtra("is_locked", false);
        setContentView(R.layout.activity_photo_view);

        // The cutout layout mode needs API 28, so the window attributes are adjusted only from
        // there.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            WindowJobCompat.allowCutoutAlways(lp);
            getWindow().setAttributes(lp);
        }

        backgroundView = findViewById(R.id.v_background);
        // The background, share, delete and more click handlers are listener objects built with
        // this activity and an integer code.
        backgroundView.setOnClickListener(new ActionClickListener(this,2));
        bottomTab = findViewById(R.id.ll_bottom_tab);
        titleLayout = findViewById(R.id.rl_title);
        titleBar = findViewById(R.id.title_bar);
        // Colours and elevation are written to the title bar's fields first, so the single
        // configure.apply() applies the transparent bar with white title and icons.
        TitleBar.Configure configure = titleBar.getConfigure();
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent);
        titleBar.titleColor = ContextCompat.getColor(this, R.color.white);
        titleBar.iconColor = ContextCompat.getColor(this, R.color.white);
        configure.setBackIcon(R.drawable.th_ic_vector_arrow_back, new DialogActionClickListener(this, 5));
        titleBar.elevation = 0.0f;
        configure.apply();
        // The bottom tab starts visible only in portrait.
        if(SystemUtils.getScreenOrientation(this) == Configuration.ORIENTATION_PORTRAIT)
        {
            bottomTab.setVisibility(View.VISIBLE);
        }
        else
        {
            bottomTab.setVisibility(View.GONE);
        }

        viewPager = findViewById(R.id.viewPager);
        // Adds 20 dp, converted to pixels, of spacing between pages while swiping.
        viewPager.setPageTransformer(new MarginPageTransformer(DensityUtils.dpToPx(20.0f)));
        // The constructor already loads the cursor, so the next line can read its count.
        adapter = new PhotoPagerAdapter(this, getIntent().getBooleanExtra("only_unread", false), locked, albumId);
        adapter.itemListener = new DownloadTaskPhotoViewActivityHolder(this);
        titleBar.setTitle(currentPosition+"/"+adapter.cursor.getCount());
        viewPager.registerOnPageChangeCallback(new DownloadTaskPhotoPageChangeListener(this));
        viewPager.setAdapter(adapter);
        DownloadTaskPhotoViewActivity.PhotoPagerAdapter val = adapter;
        if(val != null)
        {
            int count = val.cursor.getCount();
            // Linear scan for the row whose id equals task_id. If several rows match, the last one
            // wins; if none does, currentPosition stays at its default 0. For ids 12, 7, 30 and
            // task_id 30 it ends at 2.
            for(int i = 0; i < count; i++)
            {
                DownloadTaskPhotoViewActivity.PhotoPagerAdapter val1 = adapter;
                val1.cursor.moveToPosition( i);
                long val2 = val1.cursor.getId();
                if(val2 == taskId)
                {
                    currentPosition = i;
                }
            }
        }

        FrameLayout mFlShare = this.findViewById(R.id.fl_share);
        FrameLayout mFlDelete = this.findViewById(R.id.fl_delete);
        FrameLayout mFlMore = this.findViewById(R.id.fl_more);
        mFlShare.setOnClickListener(new ActionClickListener(this,3));
        mFlDelete.setOnClickListener(new ClickActionHandler(this,3));
        mFlMore.setOnClickListener(new ViewClickDispatcher(this,2));
        // Jumps to the found page without a scroll animation, then shows the bars so the UI
        // matches controlsVisible.
        viewPager.setCurrentItem(currentPosition, false);
        showControls();
    }

    @Override
    public final void onDestroy()
    {
        // adapter is null when onCreate returned early, so the cursor is only closed when it
        // exists.
        if(adapter != null && adapter.cursor != null)
        {
            adapter.cursor.close();
        }
        super.onDestroy();
    }

    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        View bottomTabView = findViewById(R.id.ll_bottom_tab);
        // Returns without installing an insets listener when the layout has no bottom tab, as
        // after onCreate returned before setContentView.
        if (bottomTabView == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(bottomTabView, new InsetsPaddingListener(519, 13));
    }
}
