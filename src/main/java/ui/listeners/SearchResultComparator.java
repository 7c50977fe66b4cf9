/*
 * Orders files by the index where the query first occurs in their names, lower index first.
 */
package ui.listeners;

import com.belnorex.models.VTFile;

import java.util.Comparator;

public final class SearchResultComparator implements Comparator<VTFile> {
    public final String query;

    public SearchResultComparator(String query) {
        this.query = query;
    }

    @Override
    public final int compare(VTFile vtFile, VTFile t1) {
        // For query ab, abc (index 0) sorts before xab (index 1); the match is case-sensitive, as
        // indexOf is.
        int pos1 = vtFile.name.indexOf(query);
        int pos2 = t1.name.indexOf(query);

        return Integer.compare(pos1, pos2); // Smallest index on top
    }
}
