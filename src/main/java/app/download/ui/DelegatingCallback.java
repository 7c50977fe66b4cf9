package app.download.ui;

import app.dragselect.DragSelectTouchListener;

/**
 * Click handler of the home tool pages. It carries the feed adapter (target) whose listener
 * FunctionItemClickListener hands the clicked tool to. For a DownloadedListFragment target it is
 * the drag-select range callback of the downloaded list.
 */
public final class DelegatingCallback implements DragSelectTouchListener.SelectionCallback {
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onRangeSelected(int start, int end, boolean selected) {
        DownloadedListFragment fragment = (DownloadedListFragment) target;
        DownloadedListFragment.LOG.debug("<<>> onSelectChange, start: " + start + ", end: " + end + ", selected: " + selected);
        // Both ends are mapped to data positions first, so the adapter receives data positions.
        int startPosition = fragment.adapter.getDataPosition(start);
        int endPosition = fragment.adapter.getDataPosition(end);
        if (selected) {
            fragment.adapter.selectRange(startPosition, endPosition);
        } else {
            fragment.adapter.deselectRange(startPosition, endPosition);
        }
    }
}
