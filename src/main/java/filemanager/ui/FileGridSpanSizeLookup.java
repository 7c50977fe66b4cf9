package filemanager.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FileGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public FileGridSpanSizeLookup() {
    }

    // Positions 2..9 take a single column, every other row spans all four
    @Override
    public final int getSpanSize(int i) {
        // A size of 4 fills a row only with a span count of 4. The eight single cells at 2..9 then
        // make two rows.
        return (i <= 1 || i >= 10) ? 4 : 1;
    }
}
