package adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolin.filesystem.HybridFileParcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * List of files; a row's holder is given each file found for it (app.cast.StateCallback as the
 * OnFileFound listener) through {@link #bindFile}.
 */
public abstract class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.Holder> {

    /** A row; keeps the files found for it. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final List<HybridFileParcelable> files = new ArrayList<>();

        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** Adds the found file to the holder's row and redraws that row. */
    public static void bindFile(FileListAdapter adapter, Holder holder, HybridFileParcelable file) {
        holder.files.add(file);
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
    }
}
