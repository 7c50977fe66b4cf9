/*
 * Runs the local video screens against a fake media store with three fixed videos in two buckets.
 * The provider is registered under the "media" authority, so the screens' media queries reach it.
 * The screens load on background tasks, so each test polls through await until a fragment found by
 * find reports the expected contents. videoCount narrows find to a list holding a given number of
 * videos. Tests cover the all-videos and folder tabs, opening a folder, select-all in edit mode,
 * and recreating a folder screen.
 */
package com.sollevik.feature.browser.ui.activity.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.LocalVideoListInFolderActivity;

import app.download.ui.AllLocalVideoFolderTabFragment;
import app.download.ui.AllLocalVideoListTabFragment;

/**
 * The local video library, as the file manager's Video tile opens it: its first tab lists every
 * video on the device, its folder tab lists them by folder, and a tapped folder opens on the
 * folder's own videos, in one list still when turned.
 */
@RunWith(DeviceStartRunner.class)
public class AllVideosInDeviceActivityTest {
    /**
     * JUnit makes a new instance for each test method, so this field is read again for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's media store: two videos in Movies (bucket 1), one in Camera (bucket 2). */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Cells follow the order of COLUMNS: id, file path, duration in milliseconds, bucket id
         * and bucket name. Rows 1 and 2 share bucket 1, Movies.
         */
        private static final Object[][] VIDEOS = {
                {1L, "/storage/emulated/0/Movies/a.mp4", 60_000L, 1L, "Movies"},
                {2L, "/storage/emulated/0/Movies/b.mp4", 60_000L, 1L, "Movies"},
                {3L, "/storage/emulated/0/DCIM/Camera/c.mp4", 60_000L, 2L, "Camera"}};
        private static final String[] COLUMNS = {"_id", "_data", "duration", "bucket_id", "bucket_display_name"};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor's columns are exactly the caller's projection, so each row is built to
            // match it.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] video : VIDEOS) {
                // Only the first selection argument is used, compared as text with bucket_id; the
                // selection string itself is ignored. For example, args ["1"] keep a.mp4 and
                // b.mp4, while null args keep all three videos.
                if (args != null && !args[0].equals(String.valueOf(video[3]))) {
                    continue;
                }
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    // A projected column that is not in COLUMNS gets a null cell instead of
                    // failing the query.
                    int index = java.util.Arrays.asList(COLUMNS).indexOf(column);
                    row.add(index >= 0 ? video[index] : null);
                }
            }
            return cursor;
        }

        /**
         * Returning true from onCreate marks the provider ready; the write methods are inert.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void listsVideosByFolderAndOpensAFolder() throws Exception {
        // Registering under the "media" authority makes this provider answer queries the app sends
        // to the media store.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        AllVideosInDeviceActivity activity = Robolectric.buildActivity(AllVideosInDeviceActivity.class,
                new Intent(app, AllVideosInDeviceActivity.class)).setup().get();

        // The first tab lists all three videos.
        assertNotNull(await(() -> videoCount(activity, 3)));
        // The folder tab lists Movies with two videos and Camera with one.
        activity.tabLayout.getTabAt(1).select();
        // The folder tab's fragment may not be attached right after the tab is selected. The
        // lambda returns null until it exists and has built both folders, so await keeps polling.
        AllLocalVideoFolderTabFragment folders = await(() -> {
            AllLocalVideoFolderTabFragment tab = find(activity, AllLocalVideoFolderTabFragment.class);
            return tab != null && tab.adapter.folders.size() == 2 ? tab : null;
        });
        // The folders are expected in the order Movies (2 videos) then Camera (1 video), matching
        // their bucket ids.
        assertEquals("Movies", folders.adapter.folders.get(0).name);
        assertEquals(2, folders.adapter.folders.get(0).count);
        assertEquals(1, folders.adapter.folders.get(1).count);

        // Tapping Movies (its row follows the list's ad slot) opens the folder's list of its two videos.
        RecyclerView.ViewHolder row = await(() -> folders.recyclerView
                .findViewHolderForAdapterPosition(folders.adapter.toAdapterPosition(0)));
        row.itemView.performClick();
        // The shadow records the intent instead of launching it. The folder screen is then built
        // from that same intent, so its extras carry over unchanged.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalVideoListInFolderActivity.class.getName(), opened.getComponent().getClassName());
        LocalVideoListInFolderActivity folder = Robolectric.buildActivity(LocalVideoListInFolderActivity.class, opened)
                .setup().get();
        // Two videos means the folder screen's query kept only bucket 1.
        assertNotNull(await(() -> videoCount(folder, 2)));
    }

    @Test
    public void selectAllInAFolderSelectsEveryVideo() throws Exception {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // folder_id 1 is the Movies bucket in the fake media store.
        Intent open = new Intent(app, LocalVideoListInFolderActivity.class)
                .putExtra("folder_id", 1L).putExtra("folder_name", "Movies");
        LocalVideoListInFolderActivity folder = Robolectric.buildActivity(LocalVideoListInFolderActivity.class, open)
                .setup().get();
        // The helper returns the list fragment once its adapter holds both Movies videos.
        AllLocalVideoListTabFragment list = await(() -> videoCount(folder, 2));

        // A long press on the first video starts edit mode; the edit bar's select-all button then selects both.
        await(() -> list.recyclerView.findViewHolderForAdapterPosition(list.adapter.toAdapterPosition(0)))
                .itemView.performLongClick();
        // The long press must come first: the edit-mode controller's right button acts as
        // select-all only once edit mode has begun.
        folder.editModeController.state.rightButton.performClick();
        // Selection may update through the looper, so the count is polled until it reaches 2.
        assertNotNull(await(() -> list.adapter.getSelectedCount() == 2 ? list : null));
    }

    @Test
    public void aTurnedFolderShowsOneVideoList() {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        Intent open = new Intent(app, LocalVideoListInFolderActivity.class).putExtra("folder_id", 1L);
        ActivityController<LocalVideoListInFolderActivity> folder = Robolectric.buildActivity(LocalVideoListInFolderActivity.class, open).setup();
        // recreate() destroys and rebuilds the activity the way a rotation does, and the fragment
        // manager restores its saved fragments.
        folder.recreate();
        ShadowLooper.idleMainLooper();
        // Exactly one list fragment after recreation shows the restored fragment is not joined by
        // a second one added during the rebuild.
        assertEquals(1, folder.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AllLocalVideoListTabFragment).count());
    }

    /** The activity's video list once it holds the given number of videos. */
    private static AllLocalVideoListTabFragment videoCount(FragmentActivity activity, int count) {
        AllLocalVideoListTabFragment list = find(activity, AllLocalVideoListTabFragment.class);
        // Null items or a different size return null, which await treats as not ready yet.
        return list != null && list.adapter.items != null && list.adapter.items.size() == count ? list : null;
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A non-null view means the fragment's view has been created; the first match in the
            // manager's list wins.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The lists load on background tasks and answer on the main looper. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        // Each of up to 200 rounds advances the main looper by 100 ms to deliver posted results,
        // then sleeps 50 ms of real time so background loads can progress. That gives roughly 10
        // seconds of real waiting at most.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            T value = result.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        // On timeout the helper returns null. Callers either assert non-null or dereference the
        // result, so the test fails at that point.
        return null;
    }
}
