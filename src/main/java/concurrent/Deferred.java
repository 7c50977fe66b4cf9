package concurrent;

import java.util.concurrent.Future;

/**
 * The result of work that finishes later: a value, or the failure that ended the work.
 */
public interface Deferred<V> extends Future<V> {
}
