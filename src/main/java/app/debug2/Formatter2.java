package app.debug2;

import app.format.BaseFormatter;

/**
 * Adds no members to BaseFormatter. It is the common type for the debug formatters here.
 */
public interface Formatter2<T> extends BaseFormatter<T> {
}
