/*
 * Shows a library list in a RecyclerView, configured by a builder passed as the serializable
 * "data" argument. onCreateView sets up the list and, when a builder exists, wraps an item adapter
 * in a position provider and can append a loading item. onViewCreated starts a LibraryLoaderTask
 * on the executor the builder names, and onDestroyView cancels it. Without the argument no adapter
 * is set and no task starts.
 */
package app.ui.about;

import aboutitems.LoaderItem;

import lanvono.LibraryListBuilder;
import lanvono.LibraryListConfig;
import lanvono.LibraryListState;

import listadapter.ItemPositionProvider;
import listadapter.OrderedAdapter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;
import app.adapter.SimpleItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * a simple fragment showing the "AboutLibraries" libraries component
 */
public class AboutLibrariesFragment extends Fragment
{
    public final LibraryListState libsState;
    public AboutLibrariesFragment()
    {
        libsState = new LibraryListState();
        // With a null builder, both onCreateView and onViewCreated skip the adapter and the loader
        // task unless arguments supply one.
        libsState.builder = null;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        final var args = getArguments();
        if (args != null)
        {
            // A bundle without the key also leaves the builder null.
            libsState.builder = (LibraryListBuilder) args.getSerializable("data");
        }
        else
        {
            Log.e("AboutLibraries",
                    "The AboutLibraries fragment can't be build without the bundle containing the LibsBuilder");
        }

        var view = inflater.inflate(2131558963, container, false);
        LibraryListConfig.getInstance();
        // set the libraries to the rv_libraries
        RecyclerView rv;
        // The inflated root may be the list itself or may contain it.
        if (view.getId() == 2131362252)
        {
            rv = (RecyclerView) view;
        }
        else
        {
            rv = (RecyclerView) view.findViewById(2131362252);
        }
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        LibraryListConfig.getInstance();
        rv.setItemAnimator(new DefaultItemAnimator());

        // if libs are available add the adapter
        if (libsState.builder != null)
        {
            // show libraries recyclerView
            SimpleItemAdapter itemAdapter = new SimpleItemAdapter<>();
            libsState.itemAdapter = itemAdapter;

            ItemPositionProvider fa = new ItemPositionProvider<>();
            ArrayList adapters = fa.adapters;
            // The item adapter goes in at index 0, and the loop then gives each sub-adapter its
            // index as its order before the sizes are cached.
            adapters.add(0, itemAdapter);
            itemAdapter.attachTo(fa);
            itemAdapter.setItems((List) itemAdapter.itemList.getItems());
            for (int i = 0; i < adapters.size(); i++)
            {
                ((OrderedAdapter) adapters.get(i)).setOrder(i);
            }
            fa.cacheSizes();

            rv.setAdapter(fa);

            // add the loading item
            if (libsState.builder.showLoadingProgress)
            {
                ItemAdapter loaderAdapter = libsState.itemAdapter;
                Object[] items = {new LoaderItem()};
                loaderAdapter.addItems(Arrays.asList(items));
            }
        }

        LibraryListConfig.getInstance();
        return view;
    }

    @Override
    public final void onDestroyView()
    {
        // The task is cancelled with interruption, its context is dropped and the field is
        // cleared, so a new view creation starts a fresh task.
        AsyncTask task = libsState.loaderTask;
        if (task != null) {
            task.cancel(true);
            libsState.loaderTask.context = null;
            libsState.loaderTask = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (view.getContext() != null && libsState.builder != null)
        {
            // The task receives the application context rather than the view's.
            LibraryListState.LibraryLoaderTask task = libsState.new LibraryLoaderTask(view.getContext().getApplicationContext());
            libsState.loaderTask = task;
            // Ordinal 1 uses THREAD_POOL_EXECUTOR, ordinal 2 uses SERIAL_EXECUTOR, and any other
            // value falls back to plain execute.
            int ordinal = libsState.builder.taskExecutor.ordinal();
            if (ordinal != 1)
            {
                if (ordinal != 2)
                {
                    task.execute(new String[0]);
                }
                else
                {
                    task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[0]);
                }
            }
            else
            {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }
    }
}
