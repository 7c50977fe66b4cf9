/*
 * Callback for a chosen VideoTaskItem, either alone or together with its position.
 */
package app.ui.callback2;

import task.VideoTaskItem;

public interface SelectionListener {
    void onSelected(VideoTaskItem callback);
    void onSelectedAt(VideoTaskItem callback, int position);
}
