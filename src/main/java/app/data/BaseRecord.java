/*
 * Root of the record classes; type is set in initializer blocks by subclasses and defaults to 0
 * otherwise.
 */
package app.data;

public abstract class BaseRecord {
    public int type;
}
