/*
 * Shows a list of apps that an AppLoader builds in the background, sorted by a value read from the
 * default shared preferences. onCreate fetches the settings singleton that onActivityCreated later
 * reads for the theme mode. onActivityCreated sets up the toolbar, the Glide preloader and the
 * adapter, which share one AppListHolder and one size provider, and then starts loader 0.
 * onLoadFinished fills the adapter, gives the holder the result's second part, shows the list and
 * restores the scroll position that onSaveInstanceState stored.
 */
package app.appslist;

import app.common.ArrayUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.ListFragment;

import one.browser.video.downloader.web.navigation.R;
import adapters.AppDataAdapter;
import com.welvelix.common.ui.activity.BaseActivity;
import base.ThemeProvider;
import com.jalnolin.activities.LegacyMainActivity;
import androidx.loader.content.Loader;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import apps.AppListHolder;
import app.loader.AppLoader;
import app.loader.AppLoader.Result;
import androidx.loader.app.LoaderManager;
import app.settings.AppSettings;
import app.vault.transfer.DateFormats;

import java.text.SimpleDateFormat;
import java.util.List;

public class AppListFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Result> {
    public AppSettings settings;
    public AppDataAdapter adapter;
    public AppListHolder listHolder;
    /**
     * Self reference, passed to Glide.with and stored as the adapter's settings field.
     */
    public final AppListFragment owner = this;
    public int sortField;
    public int sortDirection;
    public ListView listView;

    /**
     * Scroll position applied when data arrives; 0 and 0 mean the top of the list.
     */
    public int scrollIndex = 0;
    public int scrollTop = 0;
    /** How many rows beyond the visible ones the list's preloader asks its items for. */
    public static final int MAX_PRELOAD = 10;


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained instance keeps its fields, such as the adapter and the sort values, across a
        // configuration change.
        setRetainInstance(true);

        final LegacyMainActivity activity = (LegacyMainActivity) getActivity();
        Toolbar toolbar = activity.binding.toolbar;
        if(toolbar != null)
            toolbar.setTitle(R.string.imported_apps_drawer_entry);
        activity.floatingMenu.getMenuButton().hide();
        activity.supportInvalidateOptionsMenu();

        listView = getListView();
        final SharedPreferences sp_ = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Values 0-2 sort ascending, values above 2 sort descending by (value - 3)
        int sortModel = Integer.parseInt(sp_.getString("sortbyApps", "0"));
        if(sortModel <= 2) {
            sortField = sortModel;
            sortDirection = 1;
        } else if (sortModel > 2) {
            sortField = sortModel - 3;
            sortDirection = -1;
        }

        getListView().setDivider(null);



        ListPreloader scrollListener;

        // This one instance goes both to the preloader and to the adapter's selectionHolder.
        final ViewPreloadSizeProvider _selectedPackages = new ViewPreloadSizeProvider<>();

        // Theme mode 2 sets the window background to the white background color, and mode 4 sets
        // it to black. Any other mode leaves the background as it is.
        if(ArrayUtils.isEqual((settings.getThemeMode()), 2)) {
            SimpleDateFormat dateFormat = DateFormats.DATE_FORMAT;
            getActivity().getWindow().getDecorView().setBackgroundColor(getContext().getColor(R.color.bg_windowBackgroundWhite));
        } else if (ArrayUtils.isEqual((settings.getThemeMode()), 4)) {
            SimpleDateFormat dateFormat = DateFormats.DATE_FORMAT;
            getActivity().getWindow().getDecorView().setBackgroundColor(getContext().getColor(android.R.color.black));
        }

        listHolder = new AppListHolder();

        {
            com.bumptech.glide.RequestManager requests = com.bumptech.glide.Glide.with(owner);
            // The preloader reads its models from listHolder. It has nothing to preload until
            // onLoadFinished sets the holder's items.
            scrollListener = new ListPreloader<>(requests, listHolder, _selectedPackages, MAX_PRELOAD);
        }

        Context context = getContext();
        ThemeProvider themeProvider = (ThemeProvider) getActivity();
        AppDataAdapter appAdapter = new AppDataAdapter(context, R.layout.file_picker_item);
        appAdapter.checkedPositions = new SparseBooleanArray();
        appAdapter.preferences = settings;
        appAdapter.appIconHelper = listHolder;
        appAdapter.selectionHolder = _selectedPackages;
        appAdapter.context = context;
        appAdapter.settings = owner;
        adapter = appAdapter;


        getListView().setOnScrollListener(scrollListener);
        setListAdapter(adapter);
        // A progress indicator replaces the list until the loader delivers a result.
        setListShown(false);

        // Show the empty text while the list has no items
        String emptyText = getString(R.string.no_apps);
        // ListFragment's own empty view; a custom content view makes this throw.
        setEmptyText(emptyText);

        // If a loader with id 0 already exists, it is reused. Otherwise onCreateLoader runs and
        // copies the sort values, so they must be set above.
        getLoaderManager().initLoader(0, null, this);


        // The saved position is only stored here. onLoadFinished applies it once rows exist.
        if(savedInstanceState != null) {
            scrollIndex = savedInstanceState.getInt("index");
            scrollTop = savedInstanceState.getInt("top");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fails early when the host is not a BaseActivity
        ((BaseActivity) getActivity()).getClass();
        settings = AppSettings.getInstance();
        setHasOptionsMenu(false);
    }

    @Override
    public final Loader<Result> onCreateLoader(final int id,
                                                   final Bundle args) {
        AppLoader loader = new AppLoader(getContext());
        // The sort values are copied once, when the loader is created.
        loader.sortField = sortField;
        loader.sortDirection = sortDirection;
        loader.packageManager = loader.getContext().getPackageManager();
        return loader;
    }

    @Override
    public final void onLoadFinished(Loader<Result> loader, final Result data) {
        // The adapter is cleared first so that a new result replaces the old rows instead of
        // adding to them. A null first part leaves the list empty, which shows the empty text.
        adapter.clear();
        if(data.first != null) {
            adapter.addAll((List) data.first);
        }
        listHolder.items = (List) data.second;

        // The list animates in only when the fragment is resumed.
        if(isResumed())
            setListShown(true);
        else
            setListShownNoAnimation(true);

        if(listView != null) listView.setSelectionFromTop(scrollIndex, scrollTop);
    }

    @Override
    public final void onLoaderReset(Loader<Result> loader) {
        // Clearing the adapter drops the rows that came from the released result.
        adapter.clear();
    }

    @Override
    public final void onSaveInstanceState( Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if(listView != null) {
            // Example: if row 12 is first and scrolled 30 px up, this saves index 12 and top -30,
            // and setSelectionFromTop(12, -30) restores that view. With no child view, the top is
            // saved as 0.
            final int position = listView.getFirstVisiblePosition();
            final View firstChild = listView.getChildAt(0);
            final int i = firstChild != null ? firstChild.getTop() : 0;
            outState.putInt("index", position);
            outState.putInt("top", i);
        }
    }
}
