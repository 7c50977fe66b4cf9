package com.applovin.impl.sdk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.appupdate.UpdateController;

/**
 * Holder of the program's own code, built as {@code new UpdateImagePreloader(n, target, arg)}: run() switches on n.
 * Case 1: UpdateController preloads the update dialog's title image, downloading the URL (target)
 * into the cache file (arg) on a background thread.
 */
public final class UpdateImagePreloader implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public UpdateImagePreloader(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                downloadTo((String) this.target, (File) this.argument);
                return;
            default:
                return;
        }
    }

    /**
     * Writes to a temporary file first and renames it at the end, so a failed download leaves no
     * partial file that would later count as already preloaded.
     */
    private static void downloadTo(String url, File file) {
        File temp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                UpdateController.log.error("Failed to preload image, response code: " + connection.getResponseCode(), null);
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!temp.renameTo(file)) {
                UpdateController.log.error("Failed to rename preloaded image to " + file, null);
                temp.delete();
            }
        } catch (IOException e) {
            UpdateController.log.error("Failed to preload image: " + url, e);
            temp.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
