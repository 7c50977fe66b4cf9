package com.jalnolin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.fileops.StorageUtils;
import app.movecopy.FileExplorerFragment;
import com.jalnolin.adapters.data.LayoutElement;
import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.explorer.FileExplorerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import one.browser.video.downloader.web.navigation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The explorer's text editor: a text file tapped in the file explorer opens in the editor with its
 * text; an edit saved from the menu is written back to the file; Back with an unsaved edit asks
 * first instead of closing, and an unsaved edit outlives the screen's recreation.
 */
@RunWith(DeviceStartRunner.class)
public class TextEditorActivityTest {

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // Taps the file's row in the explorer, opened as the file manager's storage entry opens it,
    // and returns the intent that the tap started.
    private static Intent tapInExplorer(File file) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileExplorerActivity.class);
        intent.putExtra("intent_key_storage_mode", 1);
        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class, intent).setup().get();
        FileExplorerFragment fragment = (FileExplorerFragment) explorer.getCurrentFragment();
        int[] row = {-1};
        await(() -> {
            for (int i = 0; i < fragment.adapter.items.size(); i++) {
                if (file.getPath().equals(((LayoutElement) fragment.adapter.items.get(i)).desc)) row[0] = i;
            }
            return row[0] >= 0;
        });
        RecyclerView list = fragment.recyclerView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
        return shadowOf(explorer).getNextStartedActivity();
    }

    @Test
    public void aTextFileOpenedFromTheExplorerIsShownEditedAndSavedBack() throws Exception {
        File root = new File(StorageUtils.getStorageRoots(RuntimeEnvironment.getApplication()).get(0));
        File notes = new File(root, "notes.txt");
        Files.write(notes.toPath(), "first line".getBytes(StandardCharsets.UTF_8));

        Intent editorIntent = tapInExplorer(notes);
        assertEquals(TextEditorActivity.class.getName(), editorIntent.getComponent().getClassName());
        ActivityController<TextEditorActivity> controller = Robolectric.buildActivity(TextEditorActivity.class, editorIntent).setup();
        TextEditorActivity editor = controller.get();
        EditText text = editor.editText;
        await(() -> "first line".equals(text.getText().toString()));
        assertFalse(editor.isModified);

        text.setText("second line");
        assertTrue(editor.isModified);
        assertTrue(shadowOf(editor).clickMenuItem(R.id.text_editor_save));
        await(() -> !editor.isModified);
        assertEquals("second line", new String(Files.readAllBytes(notes.toPath()), StandardCharsets.UTF_8));

        // Back with an unsaved edit asks whether to save, and the editor stays open.
        text.setText("third line");
        editor.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());

        // Turned, the screen is made anew and reads the file again; the unsaved edit stays.
        TextEditorActivity turned = controller.recreate().get();
        await(() -> turned.savedText != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("third line", turned.editText.getText().toString());
        assertTrue(turned.isModified);
    }
}
