/*
 * Maps a DownloadSummary, passed as a plain Object, to its count field; any other type fails the
 * cast.
 */
package app.browser.task;

import downloadmodel.DownloadSummary;

import java.util.function.Function;

public final class ItemBGetter implements Function {

    @Override
    public Object apply(Object t) {
        return ((DownloadSummary)t).count;
    }
}
