/*
 * Acts as two unrelated callbacks over one untyped target: a drag-select range callback for the
 * local video list and a title bar button for the favorites screen. The range callback maps the
 * drag's adapter positions to data positions and selects or deselects each data position in
 * between, notifying every touched row with a payload. The button toggles between clearing and
 * selecting all favorites.
 */
package app.download.ui;

import android.view.View;

import app.dragselect.DragSelectTouchListener;
import app.downloads2.DownloadedFilesAdapter;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.FavoritesActivity;

public final class FavoritesCallbacks implements DragSelectTouchListener.SelectionCallback, TitleBar.ButtonClickListener {

    public final Object target;

    public FavoritesCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onRangeSelected(int start, int end, boolean selected) {

        AllLocalVideoListTabFragment fragment = (AllLocalVideoListTabFragment) target;
        AllLocalVideoListTabFragment.LOG.log(new StringBuilder("<<>> onSelectChange, start: ")
                .append(start)
                .append(", end: ")
                .append(end)
                .append(", selected: ")
                .append(selected)
                .toString());

        // Adapter positions from the drag become data positions; -1 marks a position with no data
        // item, and either end being -1 skips the whole range.
        int startPosition = fragment.adapter.getDataPosition(start);
        int endPosition = fragment.adapter.getDataPosition(end);

        if (selected) {

            DownloadedFilesAdapter adapter = fragment.adapter;

            if (startPosition != -1 && endPosition != -1) {

                // Inclusive loop: start 2 and end 4 touch data positions 2, 3 and 4; a start above
                // the end changes nothing.
                for (; startPosition <= endPosition; startPosition++) {

                    adapter.selectPosition(startPosition);
                    // Each data position is mapped back to its adapter position for the
                    // notification, and lock2 is passed as the payload so the row can be partly
                    // rebound.
                    adapter.notifyItemChanged(adapter.toAdapterPosition(startPosition), adapter.lock2);

                }

            }

        }

        else {

            DownloadedFilesAdapter adapter = fragment.adapter;

            if (startPosition != -1 && endPosition != -1) {

                for (; startPosition <= endPosition; startPosition++) {

                    adapter.deselectPosition(startPosition);
                    // Deselection notifies rows the same way as selection, with the same payload.
                    adapter.notifyItemChanged(adapter.toAdapterPosition(startPosition), adapter.lock2);

                }

            }

        }

    }

    @Override
    public void onClick(View view) {

        FavoritesActivity activity = (FavoritesActivity) target;

        // A fully selected list is cleared by the click; any other state selects everything.
        if (activity.adapter.isAllSelected()) {

            activity.adapter.deselectAllIfNeeded();
            return;

        }

        activity.adapter.reselectAll();

    }
}
