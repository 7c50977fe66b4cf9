/*
 * Mutable holder of a message, an error code and two retry counters, with no behaviour.
 */
package lock.model;

public final class CodeInfo {
    public String message;
    public int errorCode;
    public int retryCount;
    public int maxRetries;
}
