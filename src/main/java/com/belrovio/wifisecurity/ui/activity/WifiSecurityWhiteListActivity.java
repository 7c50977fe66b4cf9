/*
 * Shows the Wi-Fi networks on the white list and lets the user add or remove them, as the view
 * half of a presenter pair. onCreate builds the title bar with an add action and a back button,
 * wires the list to adapter, and asks the presenter to load; the presenter answers through the
 * WhiteListView callbacks, which switch between the loading, header, empty and list views.
 * AddWhiteListDialogFragment is a bottom sheet of candidate networks, which the activity looks up
 * by the tag "AddWhiteListBottomSheetDialog" to push results into. Row buttons get listeners built
 * from their holder and item, and removals copy the adapter's current list, drop the item and
 * submit the copy.
 */
package com.belrovio.wifisecurity.ui.activity;

import android.view.LayoutInflater;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.belrovio.common.ui.activity.CleanBaseActivity;
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvelix.common.ui.view.TitleBar;

import clicklistener.AlternativeWifiAddClickListener;
import ui.dialog.DialogHostFragment;
import listener.WhiteListActivityClickListener;
import listener.WhiteListRemoveClickListener;
import app.presenter.BindPresenter;
import one.browser.video.downloader.web.navigation.R;
import app.util.SystemUtils;
import whitelist.WhiteListPresenter;
import whitelist.WhiteListView;
import wifi.WifiScanInfo;

import java.util.ArrayList;

@BindPresenter(WifiSecurityWhiteListPresenter.class)
public class WifiSecurityWhiteListActivity extends CleanBaseActivity<WhiteListPresenter> implements WhiteListView {

    public static final int NONE = 0;

    /**
     * Looked up in onCreate and null before it; configureBottomSheet reads mTitleBar's measured
     * height.
     */
    public TitleBar mTitleBar;
    public View mHeaderView;
    public TextView mWhiteListCountView;
    public RecyclerView mWhiteListRecyclerView;
    public View mEmptyView;

    /**
     * Bottom sheet of networks that can be added; its view fields are set only in onCreateDialog,
     * so the activity treats a null mLoadingView or mAlternativeList as a sheet that is not built
     * yet.
     */
    public static class AddWhiteListDialogFragment extends DialogHostFragment.ActivityHost<WifiSecurityWhiteListActivity> {

        public View mLoadingView;
        public View mEmptyView;
        public RecyclerView mAlternativeList;

        /**
         * Diffs with WifiScanInfoDiff, so a newly submitted list rebinds only the rows that
         * changed.
         */
        public final ListAdapter mAlternativeAdapter = new ListAdapter(new WifiScanInfo.WifiScanInfoDiff()) {

            @NonNull
            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new AlternativeViewHolder(parent);
            }

            @Override
            public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                final AlternativeViewHolder viewHolder = (AlternativeViewHolder) holder;
                final WifiScanInfo item = (WifiScanInfo) getItem(position);
                viewHolder.labelView.setText(item.ssid);
                // A fresh listener is set on every bind because a recycled holder may now show a
                // different item.
                viewHolder.addButton.setOnClickListener(new AlternativeWifiAddClickListener(viewHolder, item));
            }
        };

        public final class AlternativeViewHolder extends RecyclerView.ViewHolder {

            public final TextView labelView;
            public final View addButton;

            public AlternativeViewHolder(ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_alternative_wifi, parent, false));
                labelView = itemView.findViewById(R.id.tv_label);
                addButton = itemView.findViewById(R.id.btn_add);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Each time the sheet starts it asks the host's presenter to loadWhiteList, which
            // queues work on the presenter's executor; under any other host nothing is loaded.
            final FragmentActivity activity = getActivity();
            if (activity instanceof WifiSecurityWhiteListActivity) {
                ((WifiSecurityWhiteListActivity) activity).presenterDelegate.getPresenter().loadWhiteList();
            }
        }

        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            // Rotation changes the screen height and possibly the title bar height, so the sheet
            // sizes are recomputed.
            if (getActivity() instanceof WifiSecurityWhiteListActivity && getDialog() instanceof BottomSheetDialog) {
                configureBottomSheet((WifiSecurityWhiteListActivity) getActivity(), (BottomSheetDialog) getDialog());
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            final Context context = requireContext();
            final WifiSecurityWhiteListActivity hostActivity = (WifiSecurityWhiteListActivity) requireActivity();
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, getTheme());
            bottomSheetDialog.setContentView(R.layout.dialog_wifi_add_white_list);

            // Found in the sheet's own content, not the activity; showAlternativeWifis uses a
            // non-null mLoadingView as proof this method has run.
            mLoadingView = bottomSheetDialog.findViewById(R.id.pb_loading);
            mEmptyView = bottomSheetDialog.findViewById(R.id.v_empty_view);

            mAlternativeList = bottomSheetDialog.findViewById(R.id.rv_wifi_alternative_list);
            // RecyclerView lays out no rows until it has a layout manager.
            mAlternativeList.setLayoutManager(new LinearLayoutManager(context));
            mAlternativeList.setAdapter(mAlternativeAdapter);

            configureBottomSheet(hostActivity, bottomSheetDialog);

            return bottomSheetDialog;
        }

        // Sizes the sheet to the screen height below the title bar.
        public static void configureBottomSheet(@NonNull WifiSecurityWhiteListActivity hostActivity, @NonNull BottomSheetDialog bottomSheetDialog) {
            final BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
            // With skipCollapsed, dragging down from expanded hides the sheet instead of stopping
            // at the peek height.
            behavior.setSkipCollapsed(true);
            behavior.setFitToContents(true);

            // getMeasuredHeight() is 0 while the title bar is unmeasured, in which case the sheet
            // gets the full screen height.
            final int titleBarHeight = hostActivity.mTitleBar.getMeasuredHeight();
            final int windowHeight = SystemUtils.getScreenSize(hostActivity).y - titleBarHeight;

            behavior.setMaxHeight(windowHeight);

            // Example: a 2000 px screen and a 160 px title bar give windowHeight 1840 and a peek
            // of 1840 * 2 / 3 = 1226 after integer division.
            behavior.setPeekHeight(windowHeight * 2 / 3);
            behavior.setHalfExpandedRatio(2f/3f);

            final View contentView = bottomSheetDialog.findViewById(R.id.v_root);
            final ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // The root is forced to windowHeight so the content fills the sheet even when the list
            // is short; with fitToContents the expanded sheet then matches this height.
            layoutParams.height = windowHeight;
            contentView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Main list adapter, diffed the same way as the sheet's, with a remove button per row.
     */
    public final ListAdapter adapter = new ListAdapter(new WifiScanInfo.WifiScanInfoDiff()) {

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WhiteListViewHolder(parent);
        }

        @Override
        public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final WhiteListViewHolder viewHolder = (WhiteListViewHolder) holder;
            final WifiScanInfo item = (WifiScanInfo) getItem(position);
            viewHolder.labelView.setText(item.ssid);
            // The listener holds the holder and the item, so a tap acts on the row as bound at
            // that moment.
            viewHolder.removeButton.setOnClickListener(new WhiteListRemoveClickListener(viewHolder, item));
        }
    };

    public final class WhiteListViewHolder extends RecyclerView.ViewHolder {

        public final TextView labelView;
        public final View removeButton;

        public WhiteListViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_white_list_wifi, parent, false));
            labelView = itemView.findViewById(R.id.tv_label);
            removeButton = itemView.findViewById(R.id.btn_remove);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_white_list_main);

        // configureBottomSheet reads this title bar, so a sheet sized before this line would see a
        // null mTitleBar.
        mTitleBar = findViewById(io.bidmachine.R.id.title_bar);

        final ArrayList<TitleBar.TitleButton> titleActions = new ArrayList<>();
        // A single title action: an add icon with text, its click handled by a listener that holds
        // this activity.
        titleActions.add(new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_add),
                new TitleBar.TextRes(R.string.add),
                new com.applovin.impl.sdk.ad.AddWhiteListButtonListener(this))
        );

        final TitleBar.Configure configure = configureTitleBar();
            configure.setTitle(R.string.title_white_list);
            // Menu items of the title bar being configured.
            mTitleBar.menuItems = titleActions;
            configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new WhiteListActivityClickListener(this, 0));
            configure.apply();

        mHeaderView = findViewById(R.id.v_header);
        mEmptyView = findViewById(R.id.v_empty_view);
        mWhiteListCountView = findViewById(R.id.tv_count);
        mWhiteListRecyclerView = findViewById(R.id.rv_wifi_white_list);
        // Adapter changes do not resize the RecyclerView itself, so it can skip relaying out its
        // parent.
        mWhiteListRecyclerView.setHasFixedSize(true);
        mWhiteListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWhiteListRecyclerView.setAdapter(adapter);

        // Loading starts at creation: the presenter shows the loading indicator and queues work,
        // and results arrive through the callbacks below.
        presenterDelegate.getPresenter().loadAvailableWifis();
    }

    @Override
    public void showWhiteList(ArrayList whiteList) {
        // Loading ends whether or not any rows came back.
        findViewById(R.id.pb_loading).setVisibility(View.GONE);

        // An empty result hides the header and list and shows the empty view; the adapter is not
        // resubmitted, so it keeps its last rows while hidden.
        if (whiteList.isEmpty()) {
            mHeaderView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mWhiteListRecyclerView.setVisibility(View.GONE);

            mWhiteListCountView.setText("0");
        } else {
            mHeaderView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mWhiteListRecyclerView.setVisibility(View.VISIBLE);

            mWhiteListCountView.setText(String.valueOf(whiteList.size()));
            // A copy is submitted because ListAdapter skips diffing when handed the same list
            // instance again, and the caller may change whiteList later.
            adapter.submitList(new ArrayList<>(whiteList));
        }
    }

    @Override
    public void removeAlternativeItem(WifiScanInfo item) {

        // Reloads the candidates, then drops the item from the open sheet at once so its row
        // disappears without waiting for the reload.
        presenterDelegate.getPresenter().loadAvailableWifis();

        // Only a sheet added under this exact tag is found; without one, just the reload happens.
        final Fragment bottomSheetDialog = getSupportFragmentManager().findFragmentByTag("AddWhiteListBottomSheetDialog");
        if (bottomSheetDialog instanceof AddWhiteListDialogFragment) {
            final AddWhiteListDialogFragment dialogFragment = (AddWhiteListDialogFragment) bottomSheetDialog;
            final ListAdapter alternativeAdapter = dialogFragment.mAlternativeAdapter;
            // mAlternativeList is null until onCreateDialog has run.
            if (dialogFragment.mAlternativeList != null) {
                // getCurrentList() is read-only, so a mutable copy is edited; remove() drops the
                // first element equal to item and leaves the copy unchanged if none matches.
                final ArrayList<WifiScanInfo> remains = new ArrayList<>(alternativeAdapter.getCurrentList());
                remains.remove(item);
                alternativeAdapter.submitList(remains);
            }
        }
    }

    @Override
    public void removeWhiteListItem(WifiScanInfo item) {
        // Same copy-and-remove pattern as removeAlternativeItem; the count and visibility follow the
        // rows that remain.
        final ArrayList<WifiScanInfo> remains = new ArrayList<>(adapter.getCurrentList());
        remains.remove(item);
        adapter.submitList(remains);
        // The count comes from remains, so it matches the rows just submitted: three rows minus
        // one shows "2".
        mWhiteListCountView.setText(String.valueOf(remains.size()));

        if (remains.isEmpty()) {
            mHeaderView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mWhiteListRecyclerView.setVisibility(View.GONE);

        } else {
            mHeaderView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mWhiteListRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAlternativeWifis(ArrayList alternativeList) {
        final Fragment bottomSheetDialog = getSupportFragmentManager().findFragmentByTag("AddWhiteListBottomSheetDialog");
        if (bottomSheetDialog instanceof AddWhiteListDialogFragment) {
            final AddWhiteListDialogFragment dialogFragment = (AddWhiteListDialogFragment) bottomSheetDialog;
            final View loadingView = dialogFragment.mLoadingView;
            // Results that arrive before onCreateDialog has built the sheet are dropped.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);

                if (alternativeList.isEmpty()) {
                    dialogFragment.mEmptyView.setVisibility(View.VISIBLE);
                    dialogFragment.mAlternativeList.setVisibility(View.GONE);
                } else {
                    dialogFragment.mEmptyView.setVisibility(View.GONE);
                    dialogFragment.mAlternativeList.setVisibility(View.VISIBLE);
                    // Copied for the same reason as in showWhiteList: ListAdapter ignores a
                    // resubmitted instance.
                    dialogFragment.mAlternativeAdapter.submitList(new ArrayList<>(alternativeList));
                }
            }
        }
    }

    /**
     * Set by the presenter's loadAvailableWifis; within this class only showWhiteList hides it
     * again.
     */
    @Override
    public void showLoading() {
        findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
    }
}
