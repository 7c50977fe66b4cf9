/*
 * Shows an app list in a ListFragment whose rows come from an AppListLoader. onCreate obtains the
 * settings, and onActivityCreated then sets up the host toolbar, reads the stored sort order,
 * builds the adapter and a scroll preloader that share one StringListHolder, and starts loader 0.
 * onLoadFinished fills the adapter and the holder, then restores the scroll position.
 * onSaveInstanceState records that position so the next load can return to it.
 */
package app.movecopy;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.enums.EnumValues;
import app.manager.adapter.AppListAdapter;
import app.loader.AppListLoader;
import app.model2.StringListHolder;
import app.preload.ItemSizeProvider;
import app.settings.AppSettings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jalnolin.activities.LegacyMainActivity;
import com.jalnolin.activities.superclasses.ThemedActivity;

import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public class AppListFragment extends ListFragment implements LoaderManager.LoaderCallbacks<AppListLoader.Result> {
    public StringListHolder dataHolder;
    public AppListAdapter adapter;
    public int sortDirection;
    public int sortField;
    /**
     * Scroll position applied after each load: the first visible row's adapter position and its
     * top offset in pixels. Both start at 0.
     */
    public int savedIndex = 0;
    public int savedTop = 0;
    public ListView listView;
    public AppSettings settings;
    public final AppListFragment self = this;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance and its fields across activity recreation.
        setRetainInstance(true);

        // The cast assumes the host is a LegacyMainActivity. Any other host throws
        // ClassCastException.
        LegacyMainActivity legacyMainActivity = ((LegacyMainActivity) getActivity());
        Toolbar toolbar = legacyMainActivity.appBar.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(R.string.apps);
        }
        legacyMainActivity.fabMenu.getMenuButton().hide();
        legacyMainActivity.supportInvalidateOptionsMenu();

        listView = getListView();
        // Stored values 0..2 mean fields 0..2 ascending, and 3..5 mean the same fields descending.
        // For example, "4" gives sortField 1 with direction -1.
        String string = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("sortbyApps", "0");
        int sort = Integer.parseInt(string);
        if (sort <= 2) {
            sortField = sort;
            sortDirection = 1;
        } else if (sort > 2) {
            sortField = sort - 3;
            sortDirection = -1;
        }

        listView.setDivider(null);

        // settings is assigned in onCreate, which runs before this method. Theme 2 gets the dark
        // background, theme 4 gets black, and any other theme is left unchanged.
        if (EnumValues.isSame(settings.getAppTheme(), 2)) {
            getActivity().getWindow().getDecorView().setBackgroundColor(getContext().getColor(R.color.holo_dark_background));
        } else if (EnumValues.isSame(settings.getAppTheme(), 4)) {
            getActivity().getWindow().getDecorView().setBackgroundColor(getContext().getColor(android.R.color.black));
        }

        dataHolder = new StringListHolder();
        ItemSizeProvider<String> modelLoader = new ItemSizeProvider<>();
        AppListFragment self = this.self;
        RequestManager requestManager = Glide.with(self);
        StringListHolder dataHolder = this.dataHolder;
        // The preloader is built from the same holder and size provider that the adapter receives,
        // and it is installed below as the list's scroll listener.
        com.bumptech.glide.k_2 preloader = new com.bumptech.glide.k_2<>(requestManager, dataHolder, modelLoader);
        Context context = getContext();
        ThemedActivity themedActivity2 = (ThemedActivity) getActivity();
        AppSettings settings = this.settings;
        AppListAdapter adapter = new AppListAdapter(context, R.layout.list_item);
        // The adapter's state is wired by direct field assignment, so it shares the holder, size
        // provider and settings with this fragment.
        adapter.checkedItems = new SparseBooleanArray();
        adapter.settings = settings;
        adapter.dataHolder = dataHolder;
        adapter.sizeProvider = modelLoader;
        adapter.context = context;
        adapter.fragment = self;
        this.adapter = adapter;

        listView.setOnScrollListener(preloader);
        setListAdapter(adapter);
        // The list stays hidden until onLoadFinished shows it.
        setListShown(false);

        String loading = getString(R.string.no_applications);
        setEmptyText(loading);

        // onCreateLoader reads sortField and sortDirection, so they must be set before this call.
        getLoaderManager().initLoader(0, null, this);
        if(savedInstanceState != null) {
            savedIndex = savedInstanceState.getInt("index");
            savedTop = savedInstanceState.getInt("top");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = AppSettings.getInstance();
        setHasOptionsMenu(false);
    }

    // Creates the app list loader with the current sort order.
    @Override
    public Loader<AppListLoader.Result> onCreateLoader(
            int id, Bundle args) {
        Context context = getContext();
        int sortField = this.sortField;
        int sortDirection = this.sortDirection;
        AppListLoader loader = new AppListLoader(context);
        loader.sortField = sortField;
        loader.sortDirection = sortDirection;
        loader.packageManager = loader.getContext().getPackageManager();
        return loader;
    }

    /**
     * Empties the adapter so it no longer shows the old data.
     */
    @Override
    public void onLoaderReset(Loader<AppListLoader.Result> loader) {
        adapter.clear();
    }

    @Override
    public void onLoadFinished(Loader<AppListLoader.Result> loader,
                               AppListLoader.Result data) {
        ArrayAdapter w = adapter;
        // data.a holds the rows. When it is null, the adapter stays empty and the empty text is
        // shown.
        List objects = data.a;
        w.clear();
        if(objects != null) {
            w.addAll(objects);
        }

        // data.b becomes the holder's items, which the preloader reads.
        dataHolder.items = data.b;
        // It animates when the fragment is resumed and otherwise shows the list without animation.
        if(isResumed())
            setListShown(true);
        else setListShownNoAnimation(true);
        if(listView != null)
            listView.setSelectionFromTop(savedIndex, savedTop);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (listView != null) {
            // With no child view, for example an empty list, the top offset falls back to 0.
            int index = listView.getFirstVisiblePosition();
            View v = listView.getChildAt(0);
            int top = (v == null) ? 0 : (v.getTop());
            outState.putInt("index", index);
            outState.putInt("top", top);
        }
    }
}
