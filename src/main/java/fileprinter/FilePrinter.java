/*
 * Log calls reach println on any thread, which stamps the time and queues the line; the single
 * worker thread then runs write for each line in the order they were queued. The builder's fields
 * are copied once and never change. The cleaned flag is shared state, but only the worker thread
 * touches it, so the one-time cleanup needs no lock.
 */
package fileprinter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import filenaming.FixedFileNameGenerator;
import logcleanup.LogCleanStrategy;
import logformat.PatternFlattener;
import logging.LogPrinter;
import remoteconfig.LogBackupStrategy;

/**
 * Appends each log line, flattened after the pattern, to the log file in the folder, on one
 * background thread. A file that the backup strategy finds too big is moved to name.bak first;
 * files of the folder that the clean strategy names are deleted when the printer starts writing.
 */
public final class FilePrinter implements LogPrinter {
    public final String folderPath;
    public final FixedFileNameGenerator fileNameGenerator;
    public final PatternFlattener flattener;
    public final LogBackupStrategy backupStrategy;
    public final LogCleanStrategy cleanStrategy;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Set only inside write, so it is read and written on the worker thread alone.
     */
    private boolean cleaned;

    public FilePrinter(Builder builder) {
        this.folderPath = builder.folderPath;
        this.fileNameGenerator = builder.fileNameGenerator;
        this.flattener = builder.flattener;
        this.backupStrategy = builder.backupStrategy;
        this.cleanStrategy = builder.cleanStrategy;
    }

    @Override
    public void println(final int logLevel, final String tag, final String msg) {
        // Taken on the caller's thread, so a line that waits in the queue keeps the moment it was
        // logged.
        final long timeMillis = System.currentTimeMillis();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                write(timeMillis, logLevel, tag, msg);
            }
        });
    }

    private void write(long timeMillis, int logLevel, String tag, String msg) {
        // Without a folder or name generator every line is dropped.
        if (folderPath == null || fileNameGenerator == null) {
            return;
        }
        File folder = new File(folderPath);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        // The flag is set before the loop, so a failed delete is not retried. A folder that could
        // not be made returns earlier and leaves the flag unset.
        if (!cleaned) {
            cleaned = true;
            File[] files = folder.listFiles();
            if (files != null && cleanStrategy != null) {
                for (File file : files) {
                    if (cleanStrategy.shouldClean(file)) {
                        file.delete();
                    }
                }
            }
        }
        // FixedFileNameGenerator ignores level and time, so every line goes to one file.
        File file = new File(folder, fileNameGenerator.generateFileName(logLevel, timeMillis));
        if (backupStrategy != null && file.exists() && backupStrategy.shouldBackup(file)) {
            // The old backup is deleted first, so only one backup is kept and the rename meets no
            // existing file.
            File backup = new File(folder, file.getName() + ".bak");
            backup.delete();
            file.renameTo(backup);
        }
        // With no flattener the bare message is written, without time, level or tag.
        CharSequence line = flattener != null ? flattener.flatten(timeMillis, logLevel, tag, msg) : msg;
        // True opens the file for appending. The writer is closed, and so flushed, after each
        // line.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
            writer.write(String.valueOf(line));
            writer.newLine();
        } catch (IOException e) {
            // The line is lost; logging must not fail its caller.
        }
    }

    public static final class Builder {
        public String folderPath;
        public FixedFileNameGenerator fileNameGenerator;
        public PatternFlattener flattener;
        public LogBackupStrategy backupStrategy;
        public LogCleanStrategy cleanStrategy;
    }
}
