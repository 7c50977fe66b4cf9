package filter;

import entries.Entry;

/** Picks the entries to keep. */
public interface EntryFilter {
    boolean accept(Entry entry);
}
