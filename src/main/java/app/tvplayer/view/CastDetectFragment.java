/*
 * Shows a non-cancellable list of detected TV devices with a found-count, a detecting indicator
 * and back, skip and rescan buttons. onCreateView must run first, since it binds every view field
 * and creates the adapter that the other methods use. updateDevices swaps the adapter's items,
 * redraws and re-chooses the layout, while updateState switches between the detecting indicator
 * and the rescan button. updateLayoutByHeight runs again on every configuration change.
 */
package app.tvplayer.view;

import app.callback2.ForwardingCallback;

import app.dialog.click.ClickHandler;
import app.dialog.click.ClickHandler2;
import app.dialog.click.ViewClickDispatcher;
import app.file2.AppUtils;
import app.util.DensityUtils;
import app.lifecycle2.Logger2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.player.model.DetectState;
import one.browser.video.downloader.web.navigation.R;

public class CastDetectFragment extends TvChildFragment {

    public static final Logger2 LOG = new Logger2("DetectCastDevicesFragment");

    public RecyclerView deviceList;
    public TextView countText;
    public TextView statusText;
    public ProgressBar progressBar;
    public TvListAdapter adapter;
    public Button rescanButton;
    public Button backButton;
    public Button skipButton;
    public RelativeLayout bottomLayout;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_play_list, container, false);
        statusText = rootView.findViewById(R.id.tv_detecting);
        rescanButton = rootView.findViewById(R.id.btn_scan);
        countText = rootView.findViewById(R.id.tv_count);
        // The count reads zero until updateDevices supplies a list.
        countText.setText(getString(R.string.found_tv_count, 0));
        progressBar = rootView.findViewById(R.id.progress_detect);
        deviceList = rootView.findViewById(R.id.recycler_list);
        bottomLayout = rootView.findViewById(R.id.rl_bottom);
        backButton = rootView.findViewById(R.id.btn_back);
        skipButton = rootView.findViewById(R.id.btn_skip);

        final Context context = requireContext();
        adapter = new TvListAdapter(context);
        adapter.listener = new ForwardingCallback(this, 15);
        deviceList.setLayoutManager(new LinearLayoutManager(requireContext()));
        deviceList.setAdapter(adapter);

        setCancelable(false);
        // Each new view starts in the detecting state, with progress shown and rescan hidden.
        updateState(DetectState.Detecting);

        backButton.setOnClickListener(new ClickHandler(this, 19));
        skipButton.setOnClickListener(new ViewClickDispatcher(this, 12));
        skipButton.setVisibility(View.GONE);
        rescanButton.setOnClickListener(new ClickHandler2(this, 16));
        return rootView;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change such as rotation can change the screen height in dp, so the
        // layout is chosen again.
        updateLayoutByHeight();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateDevices(ArrayList devices) {
        // The list reference is shared, not copied; a null list throws at size() below.
        adapter.items = devices;
        adapter.notifyDataSetChanged();
        updateLayoutByHeight();
        countText.setText(getString(R.string.found_tv_count, devices.size()));
    }

    /**
     * Only DetectDone hides the indicator and shows rescan; every other state counts as still
     * detecting.
     */
    public final void updateState(DetectState state) {
        if (state == DetectState.DetectDone) {
            statusText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            rescanButton.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            rescanButton.setVisibility(View.GONE);
        }
    }

    // Pins the bottom bar to the screen bottom when the list would not fit above it
    public final void updateLayoutByHeight() {
        final float totalHeight = AppUtils.getScreenSizeDp(requireContext()).y;
        // Example: 5 devices give 5 * 46 + 400 = 630; a screen 600 dp high pins the bar, one 800
        // dp high lets it follow the list.
        float min = adapter.items.size() * 46 + 400;
        String text = "screen height:" + totalHeight + ", item count:" + adapter.items.size()
                + ", min height:" + min + ", total view height:" + DensityUtils.pxToDp(rootView.getHeight());
        LOG.debug(text);

        // Each branch removes the other branch's rules first, so BELOW and ALIGN_PARENT_BOTTOM
        // never both apply to the bar, and the list ABOVE the bar never meets the bar BELOW the
        // list, which RelativeLayout would reject as a circular dependency.
        if (totalHeight < min) {
            ((RelativeLayout.LayoutParams) bottomLayout.getLayoutParams()).removeRule(RelativeLayout.BELOW);
            ((RelativeLayout.LayoutParams) bottomLayout.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout.LayoutParams) deviceList.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.rl_bottom);
            return;
        }
        ((RelativeLayout.LayoutParams) deviceList.getLayoutParams()).removeRule(RelativeLayout.ABOVE);
        ((RelativeLayout.LayoutParams) bottomLayout.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((RelativeLayout.LayoutParams) bottomLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.recycler_list);
    }
}
