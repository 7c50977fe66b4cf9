package com.belnorex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list2.BaseFileAdapter;
import app.ui.list2.SelectVideosAdapter;
import app.vault.category.FileCategory;
import app.vault.files.FileTaskLauncher;
import app.vault.ui.DisplayModeDialog;
import app.vault.ui.MoveOutOfVaultDialog;
import app.vault.ui.SelectFoldersDialog;
import com.belnorex.fragments.VaultFolderFragment;
import com.belnorex.fragments.VaultFilesFragment;
import com.belnorex.models.VTFile;
import com.belnorex.models.VaultFolderInfo;
import com.sollevik.DeviceStartRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import one.browser.video.downloader.web.navigation.R;

import vault.storage.VaultFileDao;
import vault.storage.VaultFolderDao;

/**
 * The vault's viewers: a file moved into the vault is listed by its name in its folder, which the
 * vault's folder tab opens in the folder viewer; a tap on a picture's row opens the image viewer on
 * it, a tap on a video's row the vault's player (with no interstitial to show, as here); the
 * folder's import button opens the import screen, which lists the files with their names and dates,
 * each of 41 files too (the last in the last row, after its ad row).
 * Shown as a list through the display-mode sheet, a row reads its file's own date; Export, tapped
 * on a selected row and confirmed, moves the file back out. Move to, tapped on a selected row, shows
 * the folders in a screen-wide sheet at the bottom, one readable row each under the add-folder
 * image, which opens the create-folder dialog; a tapped folder row moves the file there.
 * Turned, the folder viewer still shows one file list and a file's open options sheet; the image
 * viewer, opened without its list, closes. Shared from its row's options sheet, a file goes to the
 * chooser under its own name.
 */
@RunWith(DeviceStartRunner.class)
public class FolderViewerActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // Clicks the first data row; the lists put a native ad slot among their rows.
    private static void clickFirstRow(RecyclerView list, BaseFileAdapter adapter) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(adapter.toAdapterPosition(0)).itemView.performClick();
    }

    // Moves the file into the vault, opens the vault's folder tab and its one folder, and returns
    // the folder viewer's file list once it shows the file.
    private VaultFilesFragment moveInAndOpenFolder(File source) throws Exception {
        // The vault's database helper lives for the process; this test's application has its own files.
        vault.storage.VaultDatabase.instance = null;
        shadowOf(application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        int[] moved = {-1};
        FileTaskLauncher.runFileTask(application, Collections.singletonList(source.getAbsolutePath()), null, new FileTaskLauncher.Callback() {
            public void onResult(int count) { moved[0] = count; }
            public void onProgress(int copied, int total) { }
            public void onCancelled() { }
        });
        await(() -> moved[0] == 1);

        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();
        vault.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        VaultFolderFragment folders = (VaultFolderFragment) vault.getSupportFragmentManager().findFragmentByTag("f1");
        await(() -> folders.adapter.folders.size() == 1);
        clickFirstRow(folders.recyclerView, folders.adapter);
        Intent folderIntent = shadowOf(vault).getNextStartedActivity();
        assertEquals(FolderViewerActivity.class.getName(), folderIntent.getComponent().getClassName());

        FolderViewerActivity viewer = Robolectric.buildActivity(FolderViewerActivity.class, folderIntent).setup().get();
        VaultFilesFragment files = (VaultFilesFragment) viewer.getSupportFragmentManager().findFragmentByTag("VTFilesFragment");
        await(() -> files.filesAdapter.files.size() == 1);
        // The row reads the file's name, as search does.
        files.recyclerView.measure(1080, 1920);
        files.recyclerView.layout(0, 0, 1080, 1920);
        View row = files.recyclerView.findViewHolderForAdapterPosition(files.filesAdapter.toAdapterPosition(0)).itemView;
        assertEquals(source.getName(), ((TextView) row.findViewById(R.id.tv_file_name)).getText().toString());
        assertTrue(new File(files.filesAdapter.getFile(0).path).exists());
        return files;
    }

    @Test
    public void aPictureMovedInIsListedInItsFolderAndOpensInTheImageViewer() throws Exception {
        File source = new File(Environment.getExternalStorageDirectory(), "Pictures/beach.png");
        source.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        source.setLastModified(new GregorianCalendar(2024, Calendar.MAY, 1, 12, 0).getTimeInMillis());
        VaultFilesFragment files = moveInAndOpenFolder(source);
        clickFirstRow(files.recyclerView, files.filesAdapter);
        Intent imageIntent = shadowOf(files.requireActivity()).getNextStartedActivity();
        assertEquals(VTImageViewerActivity.class.getName(), imageIntent.getComponent().getClassName());

        VTImageViewerActivity image = Robolectric.buildActivity(VTImageViewerActivity.class, imageIntent).setup().get();
        assertEquals(files.filesAdapter.getFile(0).path, image.files.get(image.viewPager.getCurrentItem()).path);
        assertEquals("1/1", image.titleBar.title);
        RecyclerView pages = (RecyclerView) image.viewPager.getChildAt(0);
        pages.measure(1080, 1920);
        pages.layout(0, 0, 1080, 1920);
        VTImageViewerActivity.ImageAdapter.PhotoHolder page = (VTImageViewerActivity.ImageAdapter.PhotoHolder) pages.findViewHolderForAdapterPosition(0);
        await(() -> page.photoView.getDrawable() != null);
        assertEquals(View.GONE, page.deleteDescView.getVisibility());

        // The display-mode sheet's "Normal list" shows the row with the file's own date; a long
        // press selects it and Export, confirmed, puts the file back in its place.
        FolderViewerActivity viewer = (FolderViewerActivity) files.requireActivity();
        DisplayModeDialog sheet = new DisplayModeDialog();
        viewer.showDialogFragment(sheet, "DisplayModeBottomSheetFragment");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.requireView().findViewById(R.id.display_normal_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        files.recyclerView.measure(1080, 1920);
        files.recyclerView.layout(0, 0, 1080, 1920);
        View row = files.recyclerView.findViewHolderForAdapterPosition(files.filesAdapter.toAdapterPosition(0)).itemView;
        assertEquals("2024-05-01", ((TextView) row.findViewById(R.id.tv_download_date)).getText().toString());
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(files.filesAdapter.isSelected(0));
        files.requireView().findViewById(R.id.fl_move_out_of_vault).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MoveOutOfVaultDialog confirm = (MoveOutOfVaultDialog) files.getChildFragmentManager().findFragmentByTag("MoveConfirmationDialogFragment");
        confirm.requireView().findViewById(R.id.dialog_confirm_btn).performClick();
        await(source::exists);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSelectedFileMovesToTheFolderTappedInTheMoveToSheet() throws Exception {
        File source = new File(Environment.getExternalStorageDirectory(), "Movies/trip.mp4");
        source.getParentFile().mkdirs();
        Files.write(source.toPath(), "not really a video".getBytes());
        VaultFilesFragment files = moveInAndOpenFolder(source);
        String hidden = files.filesAdapter.getFile(0).path;
        VaultFolderInfo trips = new VaultFolderInfo();
        trips.name = "Trips";
        trips.coverFileId = -1;
        VaultFolderDao folderDao = new VaultFolderDao(application);
        folderDao.insert(trips);

        files.recyclerView.findViewHolderForAdapterPosition(files.filesAdapter.toAdapterPosition(0)).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        files.requireView().findViewById(R.id.fl_move_to_folder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectFoldersDialog sheet = (SelectFoldersDialog) files.getChildFragmentManager().findFragmentByTag("SelectFoldersBottomSheetFragment");
        await(() -> sheet.adapter.getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        Window window = sheet.requireDialog().getWindow();
        int screenWidth = application.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, window.getDecorView().getWidth());
        assertEquals(Gravity.BOTTOM, window.getAttributes().gravity);
        Bitmap drawn = Bitmap.createBitmap(window.getDecorView().getWidth(), window.getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
        window.getDecorView().draw(new Canvas(drawn));
        ImageView addFolder = sheet.requireView().findViewById(R.id.iv_add_folder);
        assertNotNull(addFolder.getDrawable());
        assertTrue(addFolder.getWidth() > 0 && addFolder.getHeight() > 0);
        View row = sheet.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Trips", ((TextView) row.findViewById(R.id.tv_folder_name)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_file_count)).getText().toString());
        assertTrue(row.getWidth() > screenWidth / 2);
        assertTrue(row.findViewById(R.id.tv_folder_name).getWidth() > 0);
        // Drawn, the row's thumbnail stands out from the sheet at the row's far end.
        int[] thumbnail = new int[2];
        row.findViewById(R.id.iv_thumbnail).getLocationInWindow(thumbnail);
        int[] end = new int[2];
        row.getLocationInWindow(end);
        assertNotEquals(drawn.getPixel(end[0] + row.getWidth() - 2, thumbnail[1] + 4), drawn.getPixel(thumbnail[0] + 4, thumbnail[1] + 4));

        // The add-folder image opens the create-folder dialog; its Cancel brings the sheet back.
        addFolder.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment create = (DialogFragment) files.getChildFragmentManager().findFragmentByTag("CreateVaultFolderDialogFragment");
        assertTrue(create.requireDialog().isShowing());
        create.requireView().findViewById(R.id.btn_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectFoldersDialog again = (SelectFoldersDialog) files.getChildFragmentManager().findFragmentByTag("SelectFoldersBottomSheetFragment");
        await(() -> again.adapter.getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        again.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> "1 files moved to Trips".equals(ShadowToast.getTextOfLatestToast()));
        // The folder, now empty, gives its list up for the empty view.
        await(() -> files.recyclerView.getVisibility() == View.GONE);
        assertEquals(folderDao.getIdByName("Trips"), new VaultFileDao(application).getFolderIdByPath(hidden));
    }

    @Test
    public void aFileSharedFromItsOptionsSheetGoesToTheChooserUnderItsOwnName() throws Exception {
        File source = new File(Environment.getExternalStorageDirectory(), "Movies/party.mp4");
        source.getParentFile().mkdirs();
        Files.write(source.toPath(), "not really a video".getBytes());
        VaultFilesFragment files = moveInAndOpenFolder(source);
        File hidden = new File(files.filesAdapter.getFile(0).path);
        files.recyclerView.findViewHolderForAdapterPosition(files.filesAdapter.toAdapterPosition(0)).itemView.findViewById(R.id.iv_more_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) files.getChildFragmentManager().findFragmentByTag("FileOptionsBottomSheetFragment");
        sheet.requireView().findViewById(R.id.ll_share).performClick();
        await(() -> new File(hidden.getParentFile(), "party.mp4").exists());
        await(() -> files.sharedPath != null);
        assertEquals(new File(hidden.getParentFile(), "party.mp4").getPath(), files.sharedPath);
    }

    @Test
    public void aVideoInTheFolderOpensInTheVaultPlayerWhenNoAdIsShown() throws Exception {
        File source = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        source.getParentFile().mkdirs();
        Files.write(source.toPath(), "not really a video".getBytes());
        VaultFilesFragment files = moveInAndOpenFolder(source);
        // The folder's import button opens the import screen, whose button reads its action and
        // whose rows read each file's name and date.
        File trip = new File(source.getParentFile(), "trip.mp4");
        Files.write(trip.toPath(), new byte[]{1});
        trip.setLastModified(new GregorianCalendar(2024, Calendar.MAY, 1, 12, 0).getTimeInMillis());
        files.requireView().findViewById(R.id.fab_import_videos).performClick();
        Intent importIntent = shadowOf(files.requireActivity()).getNextStartedActivity();
        VTImportFilesActivity importer = Robolectric.buildActivity(VTImportFilesActivity.class, importIntent).setup().get();
        assertEquals(importer.getString(R.string.add), importer.addVideosButton.getText().toString());
        await(() -> importer.adapter.getItemCount() == 2);
        importer.filesRecyclerView.measure(1080, 1920);
        importer.filesRecyclerView.layout(0, 0, 1080, 1920);
        SelectVideosAdapter.VideoViewHolder row = (SelectVideosAdapter.VideoViewHolder) importer.filesRecyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("trip.mp4", row.titleView.getText().toString());
        assertEquals("2024-05-01", row.downloadDateView.getText().toString());

        clickFirstRow(files.recyclerView, files.filesAdapter);
        Intent playerIntent = shadowOf(files.requireActivity()).getNextStartedActivity();
        assertEquals(VaultVideoPlayerActivity.class.getName(), playerIntent.getComponent().getClassName());
        assertEquals("vault_folder", playerIntent.getStringExtra("event_source"));

        VaultVideoPlayerActivity player = Robolectric.buildActivity(VaultVideoPlayerActivity.class, playerIntent).setup().get();
        assertEquals(files.filesAdapter.getFile(0).path, player.uriDataList.get(player.getCurrentIndex()).uri.getPath());
    }

    @Test
    public void aTurnedFolderViewerShowsOneFileList() {
        Intent open = new Intent(application, FolderViewerActivity.class).putExtra(FolderViewerActivity.FOLDER_ID_KEY, 1L);
        ActivityController<FolderViewerActivity> viewer = Robolectric.buildActivity(FolderViewerActivity.class, open).setup();
        viewer.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, viewer.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VaultFilesFragment).count());
    }

    @Test
    public void aTurnedFolderViewerKeepsAFilesOptionsSheet() throws Exception {
        File source = new File(Environment.getExternalStorageDirectory(), "Movies/turn.mp4");
        source.getParentFile().mkdirs();
        Files.write(source.toPath(), new byte[]{1});
        Intent open = moveInAndOpenFolder(source).requireActivity().getIntent();
        ActivityController<FolderViewerActivity> viewer = Robolectric.buildActivity(FolderViewerActivity.class, open).setup();
        VaultFilesFragment files = (VaultFilesFragment) viewer.get().getSupportFragmentManager().findFragmentByTag("VTFilesFragment");
        await(() -> files.filesAdapter.files.size() == 1);
        files.recyclerView.measure(1080, 1920);
        files.recyclerView.layout(0, 0, 1080, 1920);
        files.recyclerView.findViewHolderForAdapterPosition(files.filesAdapter.toAdapterPosition(0)).itemView.findViewById(R.id.iv_more_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        viewer.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        VaultFilesFragment turned = (VaultFilesFragment) viewer.get().getSupportFragmentManager().findFragmentByTag("VTFilesFragment");
        DialogFragment sheet = (DialogFragment) turned.getChildFragmentManager().findFragmentByTag("FileOptionsBottomSheetFragment");
        assertEquals("turn.mp4", ((TextView) sheet.requireView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theImageViewerOpenedWithoutItsListCloses() {
        // The list is handed over in memory, so a viewer brought back after the process ended has none.
        VTImageViewerActivity image = Robolectric.buildActivity(VTImageViewerActivity.class, new Intent(application, VTImageViewerActivity.class)).setup().get();
        assertTrue(image.isFinishing());
    }

    @Test
    public void theImportScreenShowsTheLastOfFortyOneFiles() throws Exception {
        shadowOf(application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        for (int i = 0; i < 41; i++) {
            Files.write(new File(movies, "clip" + i + ".mp4").toPath(), new byte[]{1});
        }
        Intent open = new Intent(application, VTImportFilesActivity.class).putExtra("filter_type", FileCategory.Video);
        VTImportFilesActivity importer = Robolectric.buildActivity(VTImportFilesActivity.class, open).setup().get();
        await(() -> importer.adapter.files != null && importer.adapter.files.size() == 41);
        // An ad row stands before each block of 20 files, so the 41st file has the last row.
        int last = importer.adapter.getItemCount() - 1;
        importer.filesRecyclerView.measure(1080, 20000);
        importer.filesRecyclerView.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder row = importer.filesRecyclerView.findViewHolderForAdapterPosition(last);
        assertTrue(row instanceof SelectVideosAdapter.VideoViewHolder);
        assertEquals(((VTFile) importer.adapter.files.get(40)).name, ((SelectVideosAdapter.VideoViewHolder) row).titleView.getText().toString());
    }
}
