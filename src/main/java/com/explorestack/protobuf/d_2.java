package com.explorestack.protobuf;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

import app.lifecycle2.Logger2;

/**
 * Holder of the program's own code, built as {@code new d_2()} with nothing to act on: the result
 * of the QR scanner that the browser tab's home starts, which the tab does not use.
 * VaultActivity also hands it to a TabLayoutMediator as its tab set-up; that belongs here once
 * VaultActivity compiles.
 */
public final class d_2 implements ActivityResultCallback<ActivityResult> {
    @Override
    public final void onActivityResult(ActivityResult result) {
    }

    /** Logs the message begun in builder, ended with the file's path (BackForwardSaveTask). */
    public static void c(File file, StringBuilder builder, Logger2 logger, Throwable throwable) {
        builder.append(file.getAbsolutePath());
        logger.error(builder.toString(), throwable);
    }
}
