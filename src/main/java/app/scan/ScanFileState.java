package app.scan;

import android.content.Context;
import android.util.SparseArray;

import app.lifecycle2.Logger2;

import model.CleanItem;
import model.ScanCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the file sub-scan of a junk scan session. The presenters set cancelled when the session
 * ends; the scan that owns this state checks it and stops. It also holds what the path phase
 * scans: the record groups to expand (targets), the categories that the found entries go to, and
 * the context; its path workers (cleaner.JunkScanner) read cancelled through it.
 */
public final class ScanFileState {
    public static final Logger2 log = Logger2.forClass(ScanFileState.class);
    public volatile boolean cancelled;
    public Context context;
    public SparseArray<ScanCategory> categories;
    public Targets targets;

    /**
     * The record groups of the path phase, in four lists; legacy is scanned only below API 30.
     */
    public static final class Targets {
        public final List<List<CleanItem>> main = new ArrayList<>();
        public final List<List<CleanItem>> legacy = new ArrayList<>();
        public final List<List<CleanItem>> extra = new ArrayList<>();
        public final List<List<CleanItem>> additional = new ArrayList<>();
    }
}
