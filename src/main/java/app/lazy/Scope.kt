/*
 * Models a scope opened by begin, which hands back a Cleanup for closing it.
 */
package app.lazy

public interface Scope {
    public fun begin(): Cleanup

    public fun interface Cleanup {
        public fun close()
    }
}
