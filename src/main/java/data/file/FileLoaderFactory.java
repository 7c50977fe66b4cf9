/*
 * Model loader for File models: handles accepts every File, and build wraps the model in a
 * FileData fetcher, ignoring the requested width, height and options.
 */
package data.file;

import load.DecodeOptions;
import load.ModelLoader;

import app.loader.DataFetcher;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public final class FileLoaderFactory implements ModelLoader<File, File>
{
    @Override
    @NonNull
    public DataFetcher<File> build(@NonNull File model, int width, int height, @NonNull DecodeOptions options) throws IOException
    {
        return new FileData(model);
    }

    @Override
    public boolean handles(@NonNull File model, @NonNull DecodeOptions options) throws IOException
    {
        // Always handle File objects.
        return true;
    }
}   // end class
