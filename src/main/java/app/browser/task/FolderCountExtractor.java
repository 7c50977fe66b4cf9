/*
 * Key extractor that returns a FolderInfo's count, used to sort video folders by count.
 */
package app.browser.task;

import app.model.FolderInfo;

import java.util.function.Function;

public final class FolderCountExtractor implements Function
{
    @Override
    public final Object apply(Object o)
    {
        return ((FolderInfo)o).count;
    }
}
