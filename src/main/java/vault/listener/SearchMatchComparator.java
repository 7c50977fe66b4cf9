/*
 * Orders vault files by where the query first appears in their path, earliest first. A path
 * without the query gets -1 and sorts ahead of every match.
 */
package vault.listener;

import com.belnorex.models.VTFile;

import java.util.Comparator;

public final class SearchMatchComparator implements Comparator {

    public final String query;

    public SearchMatchComparator(String query) {
        this.query = query;
    }

    @Override
    public int compare(Object h1, Object h2) {
        VTFile f1 = (VTFile) h1;
        VTFile f2 = (VTFile) h2;
        String n1 = f1.path;
        String n2 = f2.path;
        return Integer.compare(n1.indexOf(query), n2.indexOf(query));
    }

}
