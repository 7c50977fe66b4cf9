/*
 * Extends an Object queue with Disposable and a capacity query.
 */
package app.collections;

import disposables.Disposable;

public interface SizedQueue<T> extends Disposable, Queue<Object> {
    int capacity();
}
