/*
 * Marker subtype of ObjectFormatter that adds no members; the debug formatters in this package
 * implement it.
 */
package app.debug2;

import app.format.ObjectFormatter;

public interface Formatter2<T> extends ObjectFormatter<T> {
}
