// Stand-in for a Firebase Crashlytics internal (the user metadata of a session), which no reachable
// registry serves, under the name that the program's holders app.dispatch.SearchResultTask and
// CustomAttributeTask give it (and ky.DialogActionRunnable, which persists the user id): the custom
// keys, the user id and the disk worker and store that would persist them. No session is ever open, so nothing is persisted (the disk worker runs nothing) and a custom
// key is kept nowhere (a null key is refused, as the library does).
package app.crash.meta;

import java.util.concurrent.atomic.AtomicMarkableReference;

public final class SessionMetadata {
    public final KeysMap customKeys = new KeysMap();
    public final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);
    public final Workers workers = new Workers();
    /** The session the user id belongs to; no session is ever open. */
    public String sessionId;
    public final MetaDataStore metaDataStore = new MetaDataStore();

    /** Would write a session's user id to disk; no session is open, so nothing is written. */
    public static final class MetaDataStore {
        public void writeUserId(String sessionId, String userId) {
        }
    }

    public static final class KeysMap {
        public boolean setKey(String key, String value) {
            if (key == null) {
                throw new IllegalArgumentException("Custom attribute key must not be null.");
            }
            return false;
        }
    }

    public static final class Workers {
        public final DiskWorker diskWorker = new DiskWorker();
    }

    public static final class DiskWorker {
        public void submit(Runnable task) {
        }
    }
}
