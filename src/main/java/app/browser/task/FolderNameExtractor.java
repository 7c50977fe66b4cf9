/*
 * Key extractor that returns a FolderInfo's name, used to break ties between folders with equal
 * counts.
 */
package app.browser.task;

import app.model.FolderInfo;

import java.util.function.Function;

public final class FolderNameExtractor implements Function
{
    @Override
    public final Object apply(Object o)
    {
        return ((FolderInfo)o).name;
    }
}
