// Stand-in for a Facebook SDK internal (facebook-core's file cache, FileLruCache), whose directory,
// lock, trim flag and trim step facebook-core 16.3.0 keeps private; under the shortened names that
// the program's holder app.dispatch4.ActionRunnable4 gives them, with only the fields it uses: the
// directory (c), the trim-pending flag (d), the lock (e) and its condition (f), the filter that
// leaves out buffer files (a_2.a) and the file entry ordered by modification time (e_2). The
// program never makes one, so no cache is trimmed.
package com.facebook.internal;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class w_2 {
    public File c;
    public boolean d;
    public final ReentrantLock e = new ReentrantLock();
    public final Condition f = e.newCondition();

    public static final class a_2 {
        public static final FilenameFilter a = (dir, name) -> !name.startsWith("buffer");
    }

    /** A cached file and its modification time; older files come first, then by file. */
    public static final class e_2 implements Comparable<e_2> {
        public final File a;
        public final long b;

        public e_2(File file) {
            a = file;
            b = file.lastModified();
        }

        @Override
        public int compareTo(e_2 other) {
            if (b < other.b) {
                return -1;
            }
            if (b > other.b) {
                return 1;
            }
            return a.compareTo(other.a);
        }
    }
}
