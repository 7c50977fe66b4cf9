/*
 * Stores serialized events as UTF-8 text files in per-session directories and lists report and
 * session files. persistEvent encodes an event, names its file from a per-instance counter, writes
 * it, then trims the session directory to the maxEvents value read from the current settings.
 * readFile and writeFile handle the UTF-8 file contents.
 */
package app.eventcache;

import app.crash.EventFileOrder;
import app.crash.LogSink;

import app.report.RequestBody;

import app.crashsettings.SettingsController;
import app.crashsettings.SettingsProvider;

import app.serialization.EventSerializer;

import android.util.Log;

import androidx.annotation.NonNull;

import app.dispatch.adapter.ItemComparator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import util.CommonUtils;

public final class EventFileStore {

    public static final Charset UTF8;

    public static final int MAX_EVENT_FILES;

    public static final EventSerializer eventEncoder;

    public static final MultiSortComparator fileNameComparator;

    public static final EventFileOrder eventFileOrder;

    public final FileStore fileStore;

    public final SettingsProvider settingsProvider;

    public final LogSink logSink;

    /**
     * Shared by all persistEvent calls on this instance; getAndIncrement gives each call its own
     * number, starting at 0.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    static {
        Charset forName = Charset.forName("UTF-8");
        UTF8 = forName;
        MAX_EVENT_FILES = 15;
        eventEncoder = new EventSerializer();
        fileNameComparator = new MultiSortComparator(0);
        eventFileOrder = new EventFileOrder(1);
    }

    public EventFileStore(FileStore fileStore, SettingsController settingsController, LogSink logSink) {
        this.fileStore = fileStore;
        this.settingsProvider = settingsController;
        this.logSink = logSink;
    }

    public static void deleteAll(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((File) it.next()).delete();
        }
    }

    @NonNull
    public static String readFile(@NonNull File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            while (true) {
                int read = fileInputStream.read(buffer);
                // Bytes are collected and decoded once at the end, so a UTF-8 character split
                // across two 8192-byte reads still decodes; read returns -1 at end of file, which
                // ends the loop.
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    return new String(byteArrayOutputStream.toByteArray(), UTF8);
                }
            }
        }
    }

    public static void writeFile(File file, String str) throws IOException {
        Charset charset = UTF8;
        // FileOutputStream replaces any existing content, closing the writer flushes it, and an
        // IOException reaches the caller.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), charset)) {
            outputStreamWriter.write(str);
        }
    }

    public final ArrayList collectFiles() {
        ArrayList arrayList = new ArrayList();
        FileStore store = this.fileStore;
        // Priority and extra files are sorted together by descending name; report-directory files,
        // sorted the same way, follow all of them.
        arrayList.addAll(FileStore.safeArrayToList(store.priorityReportsDir.listFiles()));
        arrayList.addAll(FileStore.safeArrayToList(store.extraReportsDir.listFiles()));
        Collections.sort(arrayList, fileNameComparator);
        List reportFiles = FileStore.safeArrayToList(store.reportsDir.listFiles());
        Collections.sort(reportFiles, fileNameComparator);
        arrayList.addAll(reportFiles);
        return arrayList;
    }

    public final NavigableSet listSessions() {
        // TreeSet drops duplicates, and descending natural string order puts "s2" before "s10"
        // before "s1".
        return new TreeSet(FileStore.safeArrayToList(this.fileStore.sessionsDir.list())).descendingSet();
    }

    /**
     * A failed write is only logged and the trim still runs; str names the session directory.
     */
    public final void persistEvent(@NonNull RequestBody.Session.Event event, @NonNull String str, boolean withSuffix) {
        FileStore store = this.fileStore;
        int maxEvents = ((SettingsController) this.settingsProvider).getSettings().limits.maxEvents;
        eventEncoder.getClass();
        String serialized = EventSerializer.ENCODER.reportRequestBody(event);
        Object[] args = new Object[1];
        int andIncrement = this.eventCounter.getAndIncrement();
        Locale locale = Locale.US;
        args[0] = andIncrement;
        // Counter 7 with withSuffix set gives event0000000007_; the filter skips names ending in
        // "_", so such files are neither counted nor deleted by the trim.
        String concat3 = CommonUtils.concat3("event", String.format(locale, "%010d", args), withSuffix ? "_" : "");
        try {
            writeFile(store.getSessionFile(str, concat3), serialized);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + str, e);
        }
        EventFileFilter event_file_filter = new EventFileFilter();
        store.getClass();
        File file = new File(store.sessionsDir, str);
        // mkdirs makes sure the directory exists before it is listed.
        file.mkdirs();
        List eventFiles = FileStore.safeArrayToList(file.listFiles(event_file_filter));
        Collections.sort(eventFiles, new ItemComparator(2));
        int size = eventFiles.size();
        // Drop the surplus event files until only the allowed number remains
        Iterator it = eventFiles.iterator();
        while (it.hasNext()) {
            File file2 = (File) it.next();
            // Deletion starts at the head of the ItemComparator(2) order: with maxEvents 8 and 10
            // matching files the first two go, and with maxEvents 0 every matching file goes.
            if (size <= maxEvents) {
                return;
            }
            FileStore.deleteFile(file2);
            size--;
        }
    }
}
