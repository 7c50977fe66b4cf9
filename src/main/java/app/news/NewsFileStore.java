/*
 * Stores each news item's JSON text in a file named by its id inside a news folder of the app's
 * internal files directory, and reads, overwrites or deletes that file.
 */
package app.news;

import app.file2.FileUtils;
import app.lifecycle2.Logger2;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public final class NewsFileStore {

    public static final Logger2 LOG = new Logger2(NewsFileStore.class.getSimpleName());

    public static String getNewsDir(Context context) {
        return context.getFilesDir().getPath() + "/news";
    }

    /**
     * Returns null both for a missing file and for a read error, logging each case differently, so
     * callers cannot tell them apart from the result.
     */
    @Nullable public static String readNewsFile(Context context, String newsId) {
        File newsFile = new File(getNewsDir(context) + "/" + newsId);

        if (newsFile.exists()) {
            StringBuilder content = new StringBuilder();
            // Decodes as UTF-8 in 1024-char chunks; try-with-resources closes the reader even when
            // a read fails.
            try (InputStreamReader reader = new InputStreamReader(new FileInputStream(newsFile), StandardCharsets.UTF_8)) {
                char[] buffer = new char[1024];
                int charsRead;
                while ((charsRead = reader.read(buffer)) != -1) {
                    content.append(buffer, 0, charsRead);
                }
            } catch (IOException e) {
                LOG.error(null, e);
                return null;
            }
            return content.toString();
        } else {
            LOG.info("file not found!");
        }
        return null;
    }

    public static void writeNewsFile(Context context, String newsId, String json) {
        String newsDirPath = getNewsDir(context);

        LOG.info("fileDirPath=" + newsDirPath);

        File newsFile = new File(newsDirPath + "/" + newsId);
        // The news folder is created if needed before writing; FileWriter replaces any existing
        // file and encodes with the platform default charset, which is UTF-8 on Android.
        if (FileUtils.ensureDirectory(newsFile.getParentFile())) {
            try (Writer writer = new FileWriter(newsFile)) {
                writer.write(json);
                LOG.info("JSON save success：" + newsFile.getAbsolutePath());
            } catch (IOException e) {
                LOG.error("json error when write ：" + e.getMessage(), e);
            }
        } else {
            LOG.error("can't make dir " + newsFile.getParent(), null);
        }
    }

    public static void deleteNewsFile(Context context, String newsId) {
        String fileDirPath = getNewsDir(context);

        LOG.info("fileDirPath=" + fileDirPath);

        File newsFile = new File(fileDirPath + "/" + newsId);
        // The folder is ensured even for a delete, so this may create an empty news folder; if the
        // id names a directory, its contents are removed as well.
        if (FileUtils.ensureDirectory(newsFile.getParentFile())) {
            FileUtils.deleteRecursively(newsFile);
        } else {
            LOG.error("can't delete dir " + newsFile.getParent(), null);
        }
    }
}
