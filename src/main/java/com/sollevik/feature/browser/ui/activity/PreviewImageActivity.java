/*
 * Shows a full-screen, swipeable preview of the images in a task list that is handed over through
 * ObjectCache, one pager page per item. onCreate takes the list and binds the ViewPager to
 * PreviewAdapter. instantiateItem creates a GIF view or a zoomable view for each page and starts
 * an ImageLoadTask, which decodes the image off the main thread and fills the view in
 * onPostExecute. A pinch tracker and a gesture detector, built with ZoomListener and
 * GestureListener, pan the current page and snap its zoom back into range, and the volume keys
 * turn pages. updateUi redraws the page number, selection count, image size and select icon from
 * currentPosition, and finish puts the list back into ObjectCache for the caller.
 */
package com.sollevik.feature.browser.ui.activity;

import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.applovin.impl.HideControlsRunnable;
import com.applovin.impl.DownloadButtonClickListener;
import com.applovin.impl.sdk.d0_2;
import com.applovin.impl.v9;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.browser.ui.view.gifimageview.GifImageView;
import com.sollevik.feature.browser.ui.view.touchimageview.TouchImageView;
import com.sollevik.feature.browser.ui.view.touchimageview.ViewPager;

import app.dispatch4.WindowJobCompat;

import app.util.ObjectCache;
import app.io.IoUtils;
import app.util.SystemUtils;

import app.media2.UiUtils;
import app.browser.util.ImageUtils;

import app.lifecycle2.Logger2;
import app.file2.FileUtils;

import app.preview.ImageGestureDetector;
import app.preview.PinchTracker;
import app.preview.PreviewPagerAdapter;
import app.preview.RotatableBitmap;
import app.preview.NoOpAnimationListener;

import app.download3.TaskInfo;
import app.download3.TaskList;

import app.vault.ui.DismissClickListener;
import app.vault.ui.CreateFolderClickListener;

import gesture.TouchListener;

import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class PreviewImageActivity extends OBBaseActivity {
    public static final Logger2 LOG = Logger2.createLogger(PreviewImageActivity.class);
    /**
     * showControls and hideControls both cancel any pending hideRunnable on this handler before
     * they start their fade.
     */
    public final Handler uiHandler = new Handler();
    public ViewPager viewPager;
    public PinchTracker pinchTracker;
    public ImageGestureDetector gestureDetector;
    public TaskList taskList;

    public PreviewAdapter adapter;
    public Button downloadButton;
    public TextView sizeText;
    public ProgressBar loadingProgress;
    public ImageView selectButton;
    public ViewGroup headerLayout, bottomLayout;
    public TextView pageNumberText;
    /**
     * ZoomListener.onScaleEnd reads this as the scale the pinch reached and overwrites it with
     * maxScale or minScale when it snaps back.
     */
    public float currentScale;
    /**
     * screenWidth and screenHeight are set in onCreate and again in onConfigurationChanged, and
     * are passed to Glide as the target size, so decoded bitmaps fit within the screen in its
     * current orientation.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Set in onStop and cleared in onStart; while it is true, dispatchTouchEvent swallows every
     * touch and GestureListener.onScroll does nothing.
     */
    public boolean isStopped;
    /**
     * While true, GestureListener.onScroll reports the scroll as consumed without moving the
     * image.
     */
    public boolean isGestureLocked = false;
    /**
     * Created in onCreate; onDestroy removes all of its callbacks, including the one posted 200 ms
     * after creation.
     */
    public Handler delayHandler;
    public boolean hasPendingUpdate = false;

    /**
     * Tracks whether the header and bottom bars are shown; only showControls and hideControls
     * change it.
     */
    public boolean controlsVisible = false;
    /**
     * Makes onResume show the controls on the first resume only, not on later returns to the
     * activity.
     */
    public boolean firstResume = true;
    public final HideControlsRunnable hideRunnable = new HideControlsRunnable(this, 3);

    /**
     * Index of the page on screen. It starts from the CURRENT_POSITION extra and
     * pageChangeListener keeps it in sync; updateUi and ImageLoadTask.onPostExecute both read it.
     */
    public int currentPosition;
    public int pendingPosition = -1;
    /**
     * Taken from the SHOW_DETAIL_INFO extra; when true, onCreate hides the select and download
     * buttons.
     */
    public boolean showDetailInfo;
    /**
     * finish returns downloadRequested and dataUpdated to the caller under key_if_download and
     * UPDATED.
     */
    public boolean downloadRequested = false;
    public boolean dataUpdated = false;


    /**
     * Maps an item key to true from the moment its page is instantiated until its load finishes or
     * the page is destroyed. For example, page 2 is created and its key is set to true; if its
     * load finishes while page 2 is on screen, the entry becomes false and the spinner hides; if
     * the user is already on page 3, the entry becomes false but the spinner stays.
     */
    public final HashMap<String, Boolean> checkedMap = new HashMap<>();
    /**
     * Keeps currentPosition equal to the selected page and then redraws the labels for it.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            updateUi();
        }
    };

    /**
     * Looks up the live view for the pager's current item; SparseArray.get returns null when that
     * page has not been instantiated, and callers only use the result through instanceof checks.
     */
    public final View getCurrentView() {
        return adapter.views.get(viewPager.getCurrentItem());
    }

    @Override
    public final boolean allowsPortrait() {
        return false;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The display size is read again because rotation swaps width and height, so pages loaded
        // after the change are decoded for the new size.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        ViewPager.PagerObserver observer = adapter.dataSetObserver;
        if (observer != null) {
            ViewPager vp = observer.owner;
            ArrayList<ViewPager.ItemInfo> itemsList = vp.items;
            int oldCount = itemsList.size();
            // needPopulate is true only when the pager holds fewer than three items and the
            // adapter has more than it holds. For example, 2 held with 5 available gives true, and
            // 3 held gives false.
            boolean needPopulate = oldCount < 3 && oldCount < vp.adapter.getCount();

            // Every item keeps its position; only the order and layout are refreshed.
            for (int i = 0; i < itemsList.size(); i++) {
                ViewPager.ItemInfo ii = itemsList.get(i);
                PreviewPagerAdapter pa = vp.adapter;
                Object itemObject = ii.object;
            }

            Collections.sort(itemsList, ViewPager.COMPARATOR);
            if (needPopulate) {
                // populate adds the missing pages, and requestLayout makes the pager measure and
                // place them.
                vp.populate();
                vp.requestLayout();
            }

        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.setTransparentSystemBars(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // The LayoutParams from getAttributes are changed on a copy the window does not watch,
            // so setAttributes is needed to apply them.
            WindowJobCompat.allowCutoutAlways(lp);
            getWindow().setAttributes(lp);
        }
        setContentView(R.layout.activity_image_detail_select);
        delayHandler = new Handler();

        Intent intent = getIntent();
        // The task list comes through ObjectCache under this key, not in the intent. A missing or
        // empty list closes the activity before any view is bound, so updateUi and the adapter
        // never see an empty list.
        taskList = (TaskList) ObjectCache.getInstance().take("image_select_detail://data");
        if (taskList == null || taskList.getSize() <= 0) {
            PreviewImageActivity.this.finish();
            return;
        }
        currentPosition = intent.getIntExtra("CURRENT_POSITION", 0);
        showDetailInfo = intent.getBooleanExtra("SHOW_DETAIL_INFO", false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        loadingProgress = findViewById(R.id.pb_loading);
        viewPager = findViewById(R.id.viewPager);
        headerLayout = findViewById(R.id.rl_header);
        bottomLayout = findViewById(R.id.rl_bottom);
        pageNumberText = findViewById(R.id.tv_page);
        downloadButton = findViewById(R.id.btn_download);
        sizeText = findViewById(R.id.tv_size);
        selectButton = findViewById(R.id.btn_select);
        selectButton.setOnClickListener(new DismissClickListener(this, 1));
        downloadButton.setOnClickListener(new DownloadButtonClickListener(this, 2));
        ImageView closeButton = findViewById(R.id.ic_exit);
        // The pager, adapter and touch handling are set up only when the layout contains the
        // ic_exit view.
        if (closeButton != null) {
            closeButton.setOnClickListener(new CreateFolderClickListener(this, 1));

            // Converts 40 dp to pixels and rounds to nearest. At density 2.625 this gives 105 +
            // 0.5, which truncates to 105 px of gap between pages.
            int densityDpi = (int) (getResources().getDisplayMetrics().density * 40.0F + 0.5F);
            viewPager.setPageMargin(densityDpi);
            // The margin between pages is drawn in opaque black.
            viewPager.setPageMarginDrawable(new ColorDrawable(0xff000000));
            adapter = new PreviewAdapter();
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(pageChangeListener);
            View contentView = viewPager;
            pinchTracker = new PinchTracker(this, new ZoomListener());
            gestureDetector = new ImageGestureDetector(this, new GestureListener());
            contentView.setOnTouchListener(new TouchListener(this));

            viewPager.populatePending = false;
            // Jumps the pager straight to the page chosen in the intent before the first updateUi.
            viewPager.setCurrentItemInternal(currentPosition, false, false, 0);
            if (showDetailInfo) {
                selectButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
            }
        }

        delayHandler.postDelayed(new d0_2(this, 4), 200L);
        // Runs after the adapter is set, so the labels show the starting page at once.
        updateUi();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Redraws the labels each time the activity becomes visible, and clears isStopped so
        // touches reach the pager again.
        updateUi();
        this.isStopped = false;
    }

    @Override
    public final void onStop() {
        this.isStopped = true;
        super.onStop();
    }


    @Override
    public final boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Returning true reports the event as handled, so while stopped no touch reaches the pager
        // or the gesture listeners.
        if (isStopped) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }


    @SuppressLint("StringFormatInvalid")
    public final void updateUi() {
        if (taskList != null && taskList.getSize() > 0) {
            // The page number is one-based: currentPosition 0 in a list of 12 passes 1 and 12 to
            // the page_number string.
            pageNumberText.setText(getString(R.string.page_number, currentPosition + 1, taskList.getSize()));

            int selectedCnt = taskList.getSelectedCount();
            // The download button is clickable only when at least one item is selected, and its
            // background switches between the enabled and disabled shapes; the label shows the
            // count even when it is zero.
            boolean isClickEnable = selectedCnt != 0;
            downloadButton.setClickable(isClickEnable);
            Drawable bgDrawable = null;
            if (isClickEnable) {
                bgDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_bg_button_primary_black);
            } else {
                bgDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_bg_button_primary_black_disable);
            }
            // Fails at once if either drawable lookup returns null, instead of clearing the button
            // background.
            Objects.requireNonNull(bgDrawable);
            downloadButton.setBackground(bgDrawable);
            downloadButton.setText(getString(R.string.select_download_count, selectedCnt));

            TaskInfo taskInfo = taskList.getItem(currentPosition);

            // The dimensions live in sizeValue (width) and statusValue (height). ImageLoadTask
            // fills them for local paths that have no size yet.
            int width = taskInfo.sizeValue;
            int height = taskInfo.statusValue;
            if (width > 0 && height > 0) {
                sizeText.setText(getString(R.string.image_size, width, height));
                sizeText.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(taskInfo.key)) {
                ImageUtils.ImageSize imageSize = ImageUtils.getImageSize(taskInfo.key);
                height = imageSize.height;
                width = imageSize.width;
                if (width > 0 && height > 0) {
                    sizeText.setText(getString(R.string.image_size, width, height));
                    sizeText.setVisibility(View.VISIBLE);
                } else {
                    sizeText.setVisibility(View.GONE);
                }
            } else {
                sizeText.setVisibility(View.GONE);
            }
            // The select icon mirrors whether the current item is selected in the task list.
            int imageResId = taskList.isSelected(currentPosition) ? R.drawable.ic_vector_circle_selected : R.drawable.ic_vector_circle_unselect_light;
            selectButton.setImageResource(imageResId);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up pages left and volume down pages right. Returning true keeps the system from
        // changing the volume.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            viewPager.pageLeft();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            viewPager.pageRight();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // The matching key-up events are also consumed, so the volume keys have no system effect
        // on this screen.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;;
            showControls();
        }

        // The GIF on the current page is restarted on every resume, not only the first.
        View currentView = getCurrentView();
        if (currentView instanceof GifImageView) {
            ((GifImageView) currentView).startAnimation();
        }
    }

    @Override
    public final void finish() {
        // The caller gets the UPDATED and key_if_download flags in the result, and the task list
        // with its selection changes is put back into ObjectCache under the updated_data key.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("UPDATED", dataUpdated);
        bundle.putBoolean("key_if_download", downloadRequested);
        ObjectCache.getInstance().put(taskList, "image_select_detail://updated_data");
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        super.finish();
        // Called after super.finish so the closing transition uses the fade_out animation.
        overridePendingTransition(0, R.anim.fade_out);
    }


    @Override
    public final void onDestroy() {
        // Releases every page still held by the adapter. Zoom pages get an empty image and GIF
        // pages have their animation stopped, the same as in destroyItem.
        PreviewAdapter pvAdapter = this.adapter;
        if (pvAdapter != null) {
            final SparseArray<View> views = pvAdapter.views;
            final int size = views.size();
            for (int i = 0; i < size; i++) {
                View view = views.valueAt(i);
                if (view != null) {
                    if (view instanceof TouchImageView) {
                        TouchImageView touchImageView = (TouchImageView) view;
                        // An empty RotatableBitmap replaces the loaded one, dropping the view's
                        // reference to the bitmap.
                        touchImageView.applyImage(new RotatableBitmap());
                    } else if (view instanceof GifImageView) {
                        // Stop the GIF animation thread.
                        GifImageView gifImageView = (GifImageView) view;
                        gifImageView.isRunning = false;
                        gifImageView.isStopped = true;
                        gifImageView.isRunning = false;
                        // The thread is read once into a local, interrupted, and the field is
                        // cleared, so a second teardown skips the interrupt.
                        Thread animationThread = gifImageView.animationThread;
                        if (animationThread != null) {
                            animationThread.interrupt();
                            gifImageView.animationThread = null;
                        }
                        gifImageView.mainHandler.post(gifImageView.resetTask);
                    }
                }
            }
        }
        // Passing null removes every callback and message on delayHandler, so nothing posted in
        // onCreate runs after destruction.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void hideControls() {
        // Cancels any pending hideRunnable, fades both bars out over 500 ms, and sets them GONE
        // straight after starting the animation.
        uiHandler.removeCallbacks(hideRunnable);
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(500);
        headerLayout.startAnimation(fadeOut);
        bottomLayout.startAnimation(fadeOut);
        controlsVisible = false;
        headerLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        SystemUtils.applyWindowFlags(this);
    }

    /**
     * Mirrors hideControls: cancels hideRunnable, fades both bars in over 500 ms and makes them
     * visible.
     */
    public final void showControls() {
        uiHandler.removeCallbacks(hideRunnable);
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500);
        headerLayout.startAnimation(fadeIn);
        bottomLayout.startAnimation(fadeIn);
        controlsVisible = true;
        headerLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        SystemUtils.setStatusBarAppearance(this);
    }

    /**
     * views maps each pager position to its live page view. instantiateItem fills it, destroyItem
     * empties it, and getCurrentView and onDestroy read it.
     */
    public final class PreviewAdapter extends PreviewPagerAdapter {
        public final SparseArray<View> views = new SparseArray<>();

        @Override
        public final int getCount() {
            return PreviewImageActivity.this.taskList.getSize();
        }

        /**
         * A GIF file with a key plays in a GifImageView, any other image shows in a
         * TouchImageView; the page loads in the background and counts as loading until then.
         */
        @Override
        public final Object instantiateItem(ViewPager pager, int position) {
            TaskInfo taskInfo = taskList.getItem(position);
            // A GifImageView is used only when the key is non-empty and ends in gif; an item with
            // only a name always gets a TouchImageView.
            AppCompatImageView view = !TextUtils.isEmpty(taskInfo.key) && "gif".equals(FileUtils.getFileExtension(taskInfo.key))
                    ? new GifImageView(PreviewImageActivity.this) : new TouchImageView(PreviewImageActivity.this);
            pager.addView(view);
            views.put(position, view);
            // Marks the load as outstanding before the task starts, so onPostExecute knows it may
            // hide the spinner.
            checkedMap.put(taskInfo.getKey(), true);
            ImageLoadTask imgLoadTask = new ImageLoadTask(view, taskInfo);
            // The tag lets destroyItem find this task and cancel it.
            view.setTag(R.id.image_view_tag, imgLoadTask);
            // THREAD_POOL_EXECUTOR lets neighbouring pages load in parallel, where
            // AsyncTask.execute would run the tasks one after another.
            imgLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return view;
        }

        @Override
        public final void destroyItem(ViewPager pager, int num, Object itemObj) {
            if (!(itemObj instanceof View)) {
                return;
            }
            View view = (View) itemObj;
            if (view instanceof TouchImageView) {
                TouchImageView touchImageView = (TouchImageView) view;
                // Releases the page's image by applying an empty RotatableBitmap.
                touchImageView.applyImage(new RotatableBitmap());
            } else if (view instanceof GifImageView) {
                ImageLoadTask imgLoadTask = (ImageLoadTask) view.getTag(R.id.image_view_tag);
                if (imgLoadTask != null) {
                    // cancel(true) interrupts the worker thread, and AsyncTask then skips
                    // onPostExecute for this task.
                    imgLoadTask.cancel(true);
                    view.setTag(R.id.image_view_tag, null);
                }
                // Stop the GIF animation thread.
                GifImageView gifImageView = (GifImageView) view;
                gifImageView.isRunning = false;
                gifImageView.isStopped = true;
                gifImageView.isRunning = false;
                Thread animationThread = gifImageView.animationThread;
                if (animationThread != null) {
                    animationThread.interrupt();
                    gifImageView.animationThread = null;
                }
                gifImageView.mainHandler.post(gifImageView.resetTask);
            }
            pager.removeView(view);
            // Dropping the view and setting the key to false means a load that finishes later for
            // this item cannot hide the spinner.
            views.remove(num);
            checkedMap.put(taskList.getItem(num).getKey(), false);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class ImageLoadTask extends AsyncTask<Void, Object, Object> {
        public final WeakReference<View> viewRef;
        public final TaskInfo taskInfo;

        public ImageLoadTask(AppCompatImageView imageView, TaskInfo taskInfo) {
            this.viewRef = new WeakReference<>(imageView);
            this.taskInfo = taskInfo;
        }


        @Override
        public final Object doInBackground(Void[] params) {
            if (taskInfo == null) {
                return null;
            }
            Object object = null;
            // The source is chosen in this order: with no key, the name is loaded through Glide;
            // with a key and a GIF view, the raw file bytes are read; otherwise Glide decodes the
            // key. centerInside with the screen size keeps the aspect ratio, so a 4000x3000 photo
            // on a 1080x2340 screen comes back at 1080x810.
            if (TextUtils.isEmpty(taskInfo.key)) {
                if (!TextUtils.isEmpty(taskInfo.name)) {
                    if (this.viewRef.get() instanceof GifImageView) {
                        try {
                            // get() blocks this background thread until Glide finishes; an
                            // interruption or load failure is logged and leaves the result null.
                            object = Glide.with(PreviewImageActivity.this)
                                    .asGif()
                                    .load(taskInfo.name)
                                    .centerInside()
                                    .submit(screenWidth, screenHeight)
                                    .get();
                        } catch (InterruptedException | ExecutionException e) {
                            LOG.error("Exception occurs", e);
                        }

                    } else if (this.viewRef.get() instanceof TouchImageView) {
                        try {
                            object = (Bitmap)Glide.with(PreviewImageActivity.this)
                                    .asBitmap()
                                    .load(taskInfo.name)
                                    .centerInside()
                                    .submit(screenWidth, screenHeight)
                                    .get();
                        } catch (InterruptedException | ExecutionException e) {
                            LOG.error("Exception occurs", e);
                        }

                    } else {
                        try {
                            object = (Bitmap)Glide.with(PreviewImageActivity.this)
                                    .asBitmap()
                                    .load(taskInfo.name)
                                    .centerInside()
                                    .submit(screenWidth, screenHeight)
                                    .get();
                        } catch (InterruptedException | ExecutionException e) {
                            LOG.error("Exception occurs", e);
                        }
                    }
                }
            } else if (this.viewRef.get() instanceof GifImageView) {
                File file = null;
                InputStream inputStream = null;
                byte[] bytes = null;
                try {
                    file = new File(taskInfo.key);
                    inputStream = new FileInputStream(file);
                    // The buffer is sized to the file length, but one read may return fewer bytes.
                    // In that case the array is trimmed to what was read: with a length of 5000
                    // and a read of 4096, a 4096-byte copy is kept.
                    bytes = new byte[(int) file.length()];
                    int readCnt = inputStream.read(bytes);
                    if (readCnt < file.length()) {
                        byte[] readBytes = new byte[readCnt];
                        System.arraycopy(bytes, 0, readBytes, 0, readCnt);
                        bytes = readBytes;
                    }

                } catch (IOException | IllegalArgumentException e) {
                    LOG.error(null, e);
                } finally {
                    IoUtils.closeQuietly(inputStream);
                }
                object = bytes;

            } else if (this.viewRef.get() instanceof TouchImageView) {
                try {
                    object = (Bitmap)Glide.with(PreviewImageActivity.this)
                            .asBitmap()
                            .load(taskInfo.key)
                            .centerInside()
                            .submit(screenWidth, screenHeight)
                            .get();
                } catch (InterruptedException | ExecutionException e) {
                    LOG.error("Exception occurs", e);
                }

                // For absolute local paths with no stored size, the dimensions are read from the
                // file and saved into the task, so updateUi can show them later without reading
                // the file again.
                if (taskInfo.key.startsWith("/") && taskInfo.sizeValue <= 0 && taskInfo.statusValue <= 0) {
                    ImageUtils.ImageSize imageSize = ImageUtils.getImageSize(taskInfo.key);
                    taskInfo.sizeValue = imageSize.width;
                    taskInfo.statusValue = imageSize.height;
                }

            } else {
                try {
                    object = (Bitmap)Glide.with(PreviewImageActivity.this)
                            .asBitmap()
                            .load(taskInfo.key)
                            .centerInside()
                            .submit(screenWidth, screenHeight)
                            .get();
                } catch (InterruptedException | ExecutionException e) {
                    LOG.error("Exception occurs", e);
                }
            }
            return object;

        }

        @Override
        public final void onPostExecute(Object loadedObj) {
            // Runs on the main thread. If the view has been collected it returns early, which also
            // leaves the checkedMap entry unchanged.
            HashMap<String, Boolean> hashMap = checkedMap;
            View loadView = viewRef.get();
            if (loadView == null) {
                return;
            } else if (loadView instanceof TouchImageView) {
                TouchImageView touchImageView = (TouchImageView) loadView;
                if (loadedObj != null) {
                    RotatableBitmap rotatedBitmap = new RotatableBitmap(0);
                    rotatedBitmap.bitmap = (Bitmap) loadedObj;
                    // The stored rotation is reduced modulo 360, so a progressValue of 450 rotates
                    // the image by 90.
                    rotatedBitmap.rotation = taskInfo.progressValue % 360;
                    touchImageView.applyImage(rotatedBitmap);
                }
            } else if (loadView instanceof GifImageView) {
                GifImageView gifImageView = (GifImageView) loadView;
                if (loadedObj != null) {
                    gifImageView.setBytes((byte[]) loadedObj);
                    gifImageView.startAnimation();
                }
            }
            // The null check avoids unboxing a missing entry, and only a load still marked as
            // outstanding flips its entry to false.
            if (hashMap.get(taskInfo.getKey()) != null && hashMap.get(taskInfo.getKey())) {
                hashMap.put(taskInfo.getKey(), false);
                // The spinner hides only when the finished item is the one on screen; a neighbour
                // page finishing first leaves it visible.
                if (TextUtils.equals(taskInfo.getKey(), taskList.getItem(currentPosition).getKey())) {
                    loadingProgress.setVisibility(View.GONE);
                }
            }
        }
    }

    public final class GestureListener extends ImageGestureDetector.Listener {
        /**
         * Pans only a zoomable page: the supplementary matrix is translated by the negated
         * distances, the combined matrix is applied, and centerImage recentres the image.
         * Otherwise it returns false, unless isGestureLocked is set.
         */
        public final boolean onScroll(float distX, float distY) {
            if (PreviewImageActivity.this.isGestureLocked) {
                return true;
            } else if (!PreviewImageActivity.this.isStopped) {
                View view = getCurrentView();
                if (view instanceof TouchImageView) {
                    TouchImageView touchImageView = (TouchImageView) view;
                    touchImageView.suppMatrix.postTranslate(-distX, -distY);
                    touchImageView.setImageMatrix(touchImageView.getImageViewMatrix());
                    touchImageView.centerImage();
                    return true;
                }
            }
            return false;
        }
    }

    public final class ZoomListener extends PinchTracker.Listener {
        public final PreviewImageActivity activity = PreviewImageActivity.this;
        /**
         * Focal point used both for the snap-back animation and as the pivot of the matrix scale.
         */
        public float pivotX;
        public float pivotY;

        public final void onScaleEnd() {
            View view = getCurrentView();
            if (view instanceof TouchImageView) {
                TouchImageView touchImageView = (TouchImageView) view;
                Matrix matrix = touchImageView.suppMatrix;
                float currentScale2 = currentScale;
                LOG.debug("currentScale: " + currentScale2 + ", maxZoom: " + touchImageView.maxScale);
                ScaleAnimation scaleAnimation;
                float maxScale;
                float f = touchImageView.maxScale;
                // Snap back into the allowed zoom range.
                if (currentScale2 > f) {
                    // Above the maximum, the view animates from the overshoot ratio back to 1 and
                    // the matrix is scaled down to maxScale. For example, currentScale 6 with max
                    // 4 gives a ratio of 1.5, and with getScale() at 6 the matrix factor is 4/6,
                    // about 0.67.
                    float f2 = currentScale2 / f;
                    float f3 = pivotX;
                    float f4 = pivotY;
                    scaleAnimation = new ScaleAnimation(f2, 1.0f, f2, 1.0f, f3, f4);
                    scaleAnimation.setDuration(300);
                    scaleAnimation.setAnimationListener(new NoOpAnimationListener());
                    touchImageView.startAnimation(scaleAnimation);
                    maxScale = touchImageView.maxScale;
                    currentScale = maxScale;
                    matrix.postScale(maxScale / touchImageView.getScale(), maxScale / touchImageView.getScale(), f3, f4);
                    touchImageView.getImageViewMatrix();
                } else {
                    maxScale = touchImageView.minScale;
                    if (currentScale2 < maxScale) {
                        // Below the minimum, the view animates from currentScale up to minScale
                        // and the matrix is scaled to reach minScale. With a minimum of 1 and a
                        // pinch ending at 0.5, the animation runs from 0.5 to 1.
                        scaleAnimation = new ScaleAnimation(currentScale2, maxScale, currentScale2, maxScale, pivotX, pivotY);
                        scaleAnimation.setDuration(300);
                        scaleAnimation.setAnimationListener(new NoOpAnimationListener());
                        touchImageView.startAnimation(scaleAnimation);
                        maxScale = touchImageView.minScale;
                        currentScale = maxScale;
                        matrix.postScale(maxScale / touchImageView.getScale(), maxScale / touchImageView.getScale(), pivotX, pivotY);
                        touchImageView.getImageViewMatrix();
                    } else {
                        // Within range, the matrix is scaled by the ratio of the reached scale to
                        // the view's getScale(). For example, 2.0 over 1.6 gives 1.25, and the
                        // result is applied at once.
                        matrix.postScale(currentScale2 / touchImageView.getScale(), currentScale2 / touchImageView.getScale(), pivotX, pivotY);
                        touchImageView.setImageMatrix(touchImageView.getImageViewMatrix());
                    }
                }
                // The image is recentred in every branch, and a follow-up is posted after 300 ms,
                // the same length as the snap animation.
                touchImageView.centerImage();
                touchImageView.postDelayed(new v9(this, 4), 300);
            }
        }
    }
}
