/*
 * Wraps a File as a Glide Resource. get hands back the same File, recycle releases nothing, and
 * the size is fixed at 1.
 */
package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import com.bumptech.glide.util.Preconditions;

public final class FileResource implements Resource {

    public final File file;

    public FileResource(File file) {
        // A null file fails here with the given message instead of failing later in get.
        Preconditions.checkNotNull(file, "Argument must not be null");
        this.file = file;
    }

    // Nothing to release for a plain file.
    @Override
    public final void recycle() {
    }

    @NonNull
    @Override
    public final Class<File> getResourceClass() {
        // Returns the runtime class of the wrapped file object, so a File subclass reports its own
        // class.
        return (Class<File>) file.getClass();
    }

    @NonNull
    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        // Every file counts as one unit in Glide's size accounting, whatever its length on disk.
        return 1;
    }
}
