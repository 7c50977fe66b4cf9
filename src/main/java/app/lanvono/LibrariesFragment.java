/*
 * Shows a list of open-source libraries. onCreateView reads LibsOptions from the "data" argument
 * and inflates the list. When options are present, it makes a SimpleItemAdapter the only child of
 * a CompositeAdapter and adds one LibraryItem. onViewCreated then starts a LoadTask with the
 * application context. onDestroyView cancels that task and clears it. Without arguments only an
 * error is logged, no adapter is set and no task starts.
 */
package app.lanvono;

import android.content.Context;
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

import app.adapter.ItemList;

import libsconfig.LibsConfig;
import libsconfig.LibsFragmentState;
import libsconfig.LibsOptions;

import libsitems.LibraryItem;

import app.adapter.SimpleItemAdapter;

import listcore.CompositeAdapter;
import listcore.SubAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import one.browser.video.downloader.web.navigation.R;

public class LibrariesFragment extends Fragment {
    public final LibsFragmentState state = new LibsFragmentState();

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        Bundle args = getArguments();
        LibsFragmentState fragmentState = this.state;
        fragmentState.getClass();
        if (args != null) {
            // A bundle without "data" yields null here, which leaves the list empty and skips the
            // load task later.
            fragmentState.options = (LibsOptions) args.getSerializable("data");
        } else {
            Log.e("AboutLibraries", "The AboutLibraries fragment can't be build without the bundle containing the LibsBuilder");
        }
        RecyclerView recyclerView;
        View inflate = inflater.inflate(R.layout.fragment_opensource, container, false);
        LibsConfig.getInstance();
        // The layout's root may itself be the list; otherwise the list is looked up inside it.
        if (inflate.getId() == R.id.cardListView) {
            recyclerView = (RecyclerView) inflate;
        } else {
            recyclerView = (RecyclerView) inflate.findViewById(R.id.cardListView);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        LibsConfig.getInstance();

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (fragmentState.options != null) {
            SimpleItemAdapter itemAdapter = new SimpleItemAdapter<>();
            fragmentState.itemAdapter = itemAdapter;
            CompositeAdapter compositeAdapter = new CompositeAdapter<>();
            ArrayList adapters = compositeAdapter.adapters;
            // Inserted at index 0 so it is the first child of the composite.
            adapters.add(0, itemAdapter);
            ItemList itemList = itemAdapter.itemList;
            if (itemList != null) {
                itemList.parentAdapter = compositeAdapter;
            }
            itemAdapter.parentAdapter = compositeAdapter;
            itemAdapter.registerItemTypes(itemList.items);
            int index = 0;
            // Each child gets its index as its order; with this single child that order is 0.
            while (index < adapters.size()) {
                ((SubAdapter) adapters.get(index)).setOrder(index);
                index++;
            }
            // Sizes are cached after the orders are set and before the composite is attached to
            // the RecyclerView.
            compositeAdapter.cacheSizes();
            recyclerView.setAdapter(compositeAdapter);
            fragmentState.options.getClass();
            // Adds one LibraryItem through the item adapter.
            fragmentState.itemAdapter.addItems(Arrays.asList(new Object[]{new LibraryItem()}));
        }
        LibsConfig.getInstance();
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        LibsFragmentState fragmentState = this.state;
        LibsFragmentState.LoadTask loadTask = fragmentState.loadTask;
        if (loadTask != null) {
            // Cancels the task with the interrupt flag set, nulls its owner so the task keeps no
            // reference back, then clears the field so a new view starts a fresh task.
            loadTask.cancel(true);
            fragmentState.loadTask.owner = null;
            fragmentState.loadTask = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LibsFragmentState fragmentState = this.state;
        fragmentState.getClass();
        if (view.getContext() != null) {
            // Starts the task under the same options check that onCreateView used to build the
            // adapter.
            if (fragmentState.options != null) {
                // The application context, not the view's context, is passed, so the task holds no
                // reference to the activity.
                fragmentState.loadTask = fragmentState.new LoadTask(view.getContext().getApplicationContext());
                fragmentState.options.getClass();
                fragmentState.loadTask.execute(new String[0]);
            }
        }
    }
}
