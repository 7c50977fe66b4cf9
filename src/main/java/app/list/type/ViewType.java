/*
 * Contract for list rows, each reporting an int view type.
 */
package app.list.type;

public interface ViewType { int getViewType(); }
