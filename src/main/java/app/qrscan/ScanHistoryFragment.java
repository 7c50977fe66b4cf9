/*
 * Shows scan history in a list backed by a cursor adapter and driven by a presenter. onViewCreated
 * builds the adapter and asks the presenter to load, and the presenter answers through
 * showScanHistories, which swaps in the cursor. Edit mode switches the adapter into selection mode
 * and shows the edit bar, and the delete confirmation reads the adapter's selected ids. Favorite
 * adds pass through a title dialog, a background task and a callback that reloads favorites. The
 * fragment registers with the default EventBus in onViewCreated and unregisters in onDestroyView,
 * so license changes also reload favorites while the view exists.
 */
package app.qrscan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import analytics.Analytics;
import app.callback.StringUtils;
import app.callback2.FormatHelper;
import app.callback2.ListenerAdapter;
import app.contract.IScanHistoryPresenter;
import app.contract.ScanHistoryView;
import app.data.HistoryCursor;
import app.dialog.click.AddFavoriteDialog;
import app.dialog.click.ClickHandler;
import app.events.LicenseChangedEvent;
import app.favorites.HistoryAdapter;
import app.lifecycle2.Logger2;
import app.mvp.MvpFragment;
import app.presenter.BindPresenter;
import app.qrcode.QrScanHistoryItem;
import app.util.DialogActionListener;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanHistoryPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(ScanHistoryPresenter.class)
public class ScanHistoryFragment extends MvpFragment<IScanHistoryPresenter> implements ScanHistoryView {
    /**
     * Also used by the callback and dialog listener classes in this package to log.
     */
    public static final Logger2 logger = Logger2.forClass(ScanHistoryFragment.class);
    /**
     * Created in onViewCreated and null before then, which is why showScanHistories, onDestroy and
     * setTitleBarMode check it.
     */
    public HistoryAdapter adapter;
    /**
     * One instance per fragment, reported to by the adapter for load-state and favorite events.
     */
    public final AdapterListener adapterListener = new AdapterListener();
    public View editBar;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;
    public ImageButton selectAllButton;
    public ThinkRecyclerView recyclerView;
    /**
     * Assigned from outside the fragment; each use shown checks it for null first.
     */
    public ScanHistoryListener listener;
    /**
     * Stored in onAttach and null before attach; the add-favorite task is built with it.
     */
    public Context context;

    @Override
    public final void showScanHistories(HistoryCursor cursor) {
        // An empty cursor forces view mode, so the edit bar does not stay open over an empty list.
        logger.info("showScanHistories count = " + cursor.getCount());
        if (cursor.getCount() == 0) {
            setTitleBarMode(TitleBar.TitleMode.View);
        }
        HistoryAdapter historyAdapter = this.adapter;
        // loading is cleared before the cursor goes in, marking that the presenter's load has
        // answered.
        if (historyAdapter != null) {
            historyAdapter.loading = false;
            historyAdapter.swapCursor(cursor);
        }
    }

    @Override
    public final void showClearingProgress(String taskId) {
        // With no context no dialog is shown. The task id becomes the dialog's id, and the tag
        // clear_history lets onClearHistoryComplete find it again.
        if (getContext() != null) {
            Context applicationContext = getContext().getApplicationContext();
            ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
            parameter.message = applicationContext.getString(2131952063);
            parameter.id = taskId;
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            FormatHelper.setParcelableArgument("parameter", parameter, progressDialogFragment);
            progressDialogFragment.listener = null;
            showDialogFragment(progressDialogFragment, "clear_history");
        }
    }

    @Override
    public final void onClearHistoryComplete(boolean success) {
        // Looks the progress dialog up by the tag showClearingProgress used; it is dismissed only
        // if it is still present.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("clear_history");
        if (fragment instanceof ProgressDialogFragment) {
            dismissDialogFragment(fragment.getTag());
        }
        // A failed clear is only logged; nothing is shown to the user here.
        if (!success) {
            logger.error("Clear History Failed", null);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(2131559443, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        HistoryAdapter historyAdapter = this.adapter;
        if (historyAdapter != null) {
            // Detaches the cursor from the adapter before the fragment is destroyed.
            historyAdapter.swapCursor(null);
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check keeps unregister from running when the fragment was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN delivers the event on the UI thread, where the presenter call and listener notification
     * run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseChanged(LicenseChangedEvent event) {
        // A detached fragment ignores the event.
        if (!isDetached()) {
            presenterDelegate.getPresenter().loadFavorites();
            ScanHistoryListener scanHistoryListener = this.listener;
            if (scanHistoryListener != null) {
                scanHistoryListener.onFavoritesChanged();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Analytics.getInstance().trackEvent("ACT_EnterScannedHistory", null);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ThinkRecyclerView thinkRecyclerView = (ThinkRecyclerView) view.findViewById(2131364428);
        this.recyclerView = thinkRecyclerView;
        // With no item animator and a fixed size, cursor swaps redraw rows without animation.
        thinkRecyclerView.setItemAnimator(null);
        this.recyclerView.setHasFixedSize(true);
        ThinkRecyclerView thinkRecyclerView2 = this.recyclerView;
        getContext();
        thinkRecyclerView2.setLayoutManager(new LinearLayoutManager(thinkRecyclerView2.getContext()));
        ((TextView) view.findViewById(2131365040)).setOnClickListener(new MultiClickListener((Object) this, 0));
        // The edit bar holds the select-all button, whose click goes to ClickHandler action 1.
        View findViewById = view.findViewById(2131365416);
        this.editBar = findViewById;
        this.selectAllButton = (ImageButton) findViewById.findViewById(2131362196);
        this.selectAllButton.setOnClickListener(new ClickHandler((Object) this, 1));
        this.contentLayout = (LinearLayout) view.findViewById(2131362528);
        this.emptyLayout = (LinearLayout) view.findViewById(2131362728);
        // stateListener drives the content and empty layouts, and listener handles row events.
        // loading stays true until the first cursor arrives in showScanHistories.
        HistoryAdapter historyAdapter = new HistoryAdapter(getContext());
        this.adapter = historyAdapter;
        historyAdapter.stateListener = this.adapterListener;
        historyAdapter.loading = true;
        historyAdapter.listener = new ListenerAdapter(this, 4);
        this.recyclerView.setAdapter(historyAdapter);
        // The load result comes back asynchronously through showScanHistories.
        presenterDelegate.getPresenter().loadFavorites();
        logger.info("onViewCreated == loadFavorites");
        // When restored from saved state, the title bar is put back in view mode, so edit mode and
        // selection are not carried over.
        if (bundle != null) {
            setTitleBarMode(TitleBar.TitleMode.View);
        }
        // Registering only when not yet registered keeps a recreated view from registering twice;
        // onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void setTitleBarMode(TitleBar.TitleMode titleMode) {
        if (this.adapter != null) {
            View view = this.editBar;
            if (view != null) {
                // Edit mode turns on selection, shows the edit bar and shows select-all disabled
                // at half opacity. Any other mode calls toggleAllSelection, leaves selection mode
                // and hides the bar. Nothing happens before the adapter and edit bar exist.
                if (titleMode == TitleBar.TitleMode.Edit) {
                    this.adapter.setSelectionMode(true);
                    this.editBar.setVisibility(0);
                    this.selectAllButton.setEnabled(false);
                    this.selectAllButton.setAlpha(0.5f);
                } else {
                    this.adapter.toggleAllSelection();
                    this.adapter.setSelectionMode(false);
                    this.editBar.setVisibility(8);
                }
                // A full refresh follows because every row's look depends on whether selection
                // mode is on.
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Confirmation for clearing all history: the positive button hands the click to
     * DialogActionListener with code 1, and the negative button only closes the dialog.
     */
    public static class ClearHistoryDialogFragment extends ThemedDialogBuilder {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.setTitle(2131956182);
            builder.setMessage(2131952202);
            builder.setPositiveButton(2131952055, new DialogActionListener(this, 1));
            builder.setNegativeButton(2131951986, null);
            return builder.create();
        }
    }

    /**
     * Confirmation for deleting the selected rows: the positive button's DialogClickListener2
     * action 0 reaches this dialog's parent fragment and deletes its selected ids.
     */
    public static class ConfirmDeleteDialogFragment extends ThemedDialogBuilder {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.setTitle(2131952199);
            builder.message = getString(2131952204);
            builder.setPositiveButton(2131952573, new DialogClickListener2((Object) this, 0));
            builder.setNegativeButton(2131951986, null);
            return builder.create();
        }
    }

    /**
     * Callbacks from this fragment to its host. onFavoritesChanged fires after a favorite add
     * completes and after a license change.
     */
    public interface ScanHistoryListener {
        void onAdapterReady(HistoryAdapter historyAdapter);

        void onFavoritesChanged();

        boolean onItemSelected(HistoryAdapter historyAdapter, int position);
    }

    public final class AdapterListener implements HistoryAdapter.Listener {
        // Shows the list, the empty view or neither, depending on the adapter's load state
        public final void onLoadStateChanged(boolean isLoading, boolean isLoaded, boolean isEmpty) {
            // For example, loaded and empty while not loading shows only the empty view, and
            // loaded with rows shows only the content. Not yet loaded hides both, so neither
            // appears before the first result.
            if (isLoaded) {
                if (!isEmpty || isLoading) {
                    contentLayout.setVisibility(0);
                    emptyLayout.setVisibility(8);
                    return;
                }
                contentLayout.setVisibility(8);
                emptyLayout.setVisibility(0);
                return;
            }
            contentLayout.setVisibility(8);
            emptyLayout.setVisibility(8);
        }

        // Asks for a favorite title, then adds the history item at the given position
        public final void onFavoriteClicked(int position, QrScanHistoryItem item) {
            StringUtils.logEvent("scene", "ScannedHistory", Analytics.getInstance(), "CLK_Favorites");
            ScanHistoryFragment scanHistoryFragment = ScanHistoryFragment.this;
            AddFavoriteDialog addFavoriteDialog = AddFavoriteDialog.newInstance("ScannedHistory");
            // The callback keeps the row position and item, so the confirmed title is applied to
            // the right entry.
            addFavoriteDialog.listener = new AddToFavoriteCallback(scanHistoryFragment, position, item);
            addFavoriteDialog.showSafely(scanHistoryFragment, "AddToFavoriteDialogFragment");
        }
    }
}
