package com.jalnolin.activities;

import one.browser.video.downloader.web.navigation.R;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnolin.activities.superclasses.BasicActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.control.CallbackHolder;
import app.mireria.ScanCallbackAdapter;
import dialogs.Dialog2;

/**
 * The file explorer's text editor: the file named by the intent's data ("text/*") is read into
 * editText, a Save menu item shows while the text differs from the last saved text, and leaving
 * with unsaved changes asks whether to save (CallbackHolder saves and closes) or discard
 * (ScanCallbackAdapter closes).
 */
public class TextEditorActivity extends BasicActivity {
    public EditText editText;
    /** The text as read from the file. */
    public String originalText;
    /** The text as last saved (or read); isModified compares the edit with it. */
    public String savedText;
    public boolean isModified;
    public Uri uri;
    /** The path that a save went to, set when the save reports success (app.ads.ResultHandler). */
    public String filePath;
    /** The local copy that the text was read from, or null when it was read in place. */
    public java.io.File cachedFile;
    /** The file being edited: scheme 1 is a file on the device, held in hybridFile. */
    public EditableFile editableFile;

    public static final class EditableFile {
        public int scheme;
        public Object hybridFile;
    }
    /** The editor's request code, as app.control.ActionCallback reads it. */
    public static int REQUEST_CODE;
    /**
     * True when the activity is recreated after its text was read, so editText already holds the
     * restored edit.
     */
    private boolean restoredEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);
        editText = findViewById(R.id.edit_text);
        restoredEdit = savedInstanceState != null && savedInstanceState.getBoolean("text_loaded");
        uri = getIntent().getData();
        if (uri == null) {
            Toast.makeText(getApplicationContext(), R.string.error_file_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        new Thread(() -> {
            String text;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException | RuntimeException e) {
                text = null;
            }
            final String loaded = text;
            runOnUiThread(() -> onTextLoaded(loaded));
        }).start();
    }

    public void onTextLoaded(String text) {
        if (isFinishing()) {
            return;
        }
        if (text == null) {
            Toast.makeText(getApplicationContext(), R.string.error_io, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        originalText = text;
        savedText = text;
        if (!restoredEdit) {
            editText.setText(text);
        }
        editText.setHint(text.isEmpty() ? getString(R.string.file_empty) : null);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean modified = !s.toString().equals(savedText);
                if (modified != isModified) {
                    isModified = modified;
                    invalidateOptionsMenu();
                }
            }
        });
        isModified = !editText.getText().toString().equals(savedText);
        invalidateOptionsMenu();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("text_loaded", savedText != null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.text_editor_save, Menu.NONE, R.string.save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.text_editor_save).setVisible(isModified);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.text_editor_save) {
            saveText(editText.getText().toString());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Writes text over the file off the main thread, then reports on the main thread. */
    public void saveText(final String text) {
        new Thread(() -> {
            boolean saved;
            try (OutputStream out = getContentResolver().openOutputStream(uri, "wt")) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
                saved = true;
            } catch (IOException | RuntimeException e) {
                saved = false;
            }
            final boolean ok = saved;
            runOnUiThread(() -> {
                if (ok) {
                    savedText = text;
                    isModified = !editText.getText().toString().equals(text);
                    invalidateOptionsMenu();
                    Toast.makeText(getApplicationContext(), getString(R.string.done), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error_io, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    @Override
    public void onBackPressed() {
        if (!isModified) {
            super.onBackPressed();
            return;
        }
        Dialog2.DialogBuilder builder = new Dialog2.DialogBuilder(this);
        builder.setTitle(R.string.text_editor_save_changes);
        builder.setPositiveButton(R.string.save);
        builder.setNegativeButton(R.string.text_editor_discard);
        builder.positiveListener = new CallbackHolder(this, 0);
        builder.cancelListener = new ScanCallbackAdapter(this);
        new Dialog2(builder).show();
    }
}
