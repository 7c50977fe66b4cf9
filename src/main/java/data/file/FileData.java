/*
 * Wraps a non-null File as a DataFetcher that hands back the File itself, so close has nothing to
 * release and getSize reports a fixed 1.
 */
package data.file;

import app.loader.DataFetcher;

import androidx.annotation.NonNull;

import java.io.File;

import util.Preconditions2;

public final class FileData implements DataFetcher<File>
{
    public final File file;

    public FileData(File file)
    {
        Preconditions2.checkNotNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public void close()
    {
        // Do nothing.
    }

    @Override
    @NonNull
    public Class<File> getDataClass()
    {
        // Uses the runtime class of the stored file, cast to Class<File>.
        return (Class<File>)file.getClass();
    }

    @Override
    @NonNull
    public File get()
    {
        return file;
    }

    @Override
    public int getSize()
    {
        return 1;
    }
}   // end class
