/*
 * Narrows StringFormatter to a local type name without adding members.
 */
package app.format;

import text.format.StringFormatter;

public interface ObjectFormatter<T> extends StringFormatter<T> {
}
