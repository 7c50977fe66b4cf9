/*
 * Runs the dialog shown while cast devices are scanned for. onCreateView inflates the layout,
 * caches its views, builds a CastDeviceAdapter whose listener wraps this fragment, and wires the
 * cancel, feedback and re-detect buttons. Callers then push results through setDevices, which
 * refreshes the list, the count title and the button placement. updateDetectState switches the
 * spinner for the re-detect button once scanning is done. updateButtonLayout also runs on
 * configuration changes and pins the buttons to the bottom when the list would not fit.
 */
package app.player.ui;

import android.annotation.SuppressLint;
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

import app.player.model.DetectState;
import app.lifecycle2.Logger2;
import app.util.DensityUtils;
import app.util.SystemUtils;
import io.bidmachine.x1_2;
import license.ui.DemoLicenseMultiActionListener;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

/**
 * Fragment that displays all devices detected during scanning.
 */
public class DetectCastDevicesFragment extends ParentNotifyingDialogFragment {
    /**
     * Tags the layout measurements that updateButtonLayout logs.
     */
    public static final Logger2 LOG = new Logger2("DetectCastDevicesFragment");
    /**
     * Set in onCreateView; setDevices and updateButtonLayout use it, so neither may run before the
     * view is created.
     */
    public CastDeviceAdapter adapter;
    public TextView availableDevicesText;
    public Button cancelButton;
    public RelativeLayout buttonContainer;
    public Button feedbackButton;
    public TextView detectingText;
    public ProgressBar progressBar;
    public Button redetectButton;
    public View rootView;
    public RecyclerView recyclerView;

    /**
     * The adapter takes the given list as its own, and notifyDataSetChanged rebinds every row
     * because no change for a single item is reported.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setDevices(ArrayList devices) {
        this.adapter.devices = devices;
        this.adapter.notifyDataSetChanged();
        updateButtonLayout();
        TextView devicesText = this.availableDevicesText;
        // The title is formatted with the device count; for three devices the available_devices
        // string gets 3.
        String title = getString(R.string.available_devices, devices.size());
        devicesText.setText((CharSequence) (title));
    }

    /**
     * Only DetectDone hides the detecting text and spinner and shows re-detect; every other state
     * brings the spinner back and hides re-detect.
     */
    public final void updateDetectState(DetectState state) {
        if (state == DetectState.DetectDone) {
            this.detectingText.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            this.redetectButton.setVisibility(View.VISIBLE);
        } else {
            this.detectingText.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.redetectButton.setVisibility(View.GONE);
        }
    }

    public final void updateButtonLayout() {

        // Screen height in dp, checked against an estimate of how tall the dialog needs to be.
        float screenHeight = SystemUtils.getScreenSizeDp(requireContext()).height;
        // Estimates 46 dp per device plus 400 dp for the rest of the dialog; for 5 devices that
        // gives 5 * 46 + 400 = 630 dp.
        float minHeight = this.adapter.devices.size() * 46 + 400;
        String s = "screen height:" + screenHeight + ", item count:" +
                this.adapter.devices.size() + ", min height:" +
                minHeight + ", total view height:" +
                DensityUtils.pxToDp(rootView.getHeight());
        // The logged root height comes from View.getHeight, which is 0 before the first layout
        // pass.
        LOG.log(s);
        // A screen shorter than the estimate, e.g. 600 dp against 630 dp, pins the button
        // container with ALIGN_PARENT_BOTTOM and places the list ABOVE it, so the buttons stay on
        // screen while the list scrolls. Otherwise the container is laid out BELOW the list. Each
        // branch first removes the rules the other branch adds, so repeated calls move cleanly
        // between the two placements.
        if (screenHeight < minHeight) {
            ((RelativeLayout.LayoutParams) this.buttonContainer.getLayoutParams()).removeRule(3);
            // Layout params for the button container
            ((RelativeLayout.LayoutParams) this.buttonContainer.getLayoutParams()).addRule(12);
            // Layout params for the RecyclerView
            ((RelativeLayout.LayoutParams) this.recyclerView.getLayoutParams()).addRule(2, R.id.rl_btn_container);
        } else {

            // Layout params for the RecyclerView
            ((RelativeLayout.LayoutParams) this.recyclerView.getLayoutParams()).removeRule(2);
            // Layout params for the button container
            ((RelativeLayout.LayoutParams) this.buttonContainer.getLayoutParams()).removeRule(12);
            ((RelativeLayout.LayoutParams) this.buttonContainer.getLayoutParams()).addRule(3, io.bidmachine.R.id.recycler_view);
        }

    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen height in dp changes with orientation, so the button placement is worked out
        // again.
        this.updateButtonLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detect_cast_devices, container, false);
        this.rootView = view;
        this.detectingText = view.findViewById(R.id.tv_detecting);
        this.redetectButton = view.findViewById(R.id.btn_re_detect);
        this.availableDevicesText = view.findViewById(R.id.tv_available_devices);
        TextView devicesText = this.availableDevicesText;
        // The title starts at a count of 0 until setDevices supplies results.
        String title = getString(R.string.available_devices, 0);
        devicesText.setText((CharSequence) (title));
        this.progressBar = view.findViewById(R.id.pb_loading);
        this.recyclerView = view.findViewById(io.bidmachine.R.id.recycler_view);
        this.buttonContainer = view.findViewById(R.id.rl_btn_container);
        this.cancelButton = view.findViewById(R.id.btn_cancel);
        this.feedbackButton = view.findViewById(R.id.btn_feedback);
        CastDeviceAdapter deviceAdapter = new CastDeviceAdapter(this.requireContext());
        this.adapter = deviceAdapter;
        // The listener wraps this fragment; CastDeviceClickListener casts it back to dismiss the
        // dialog and post the selection.
        deviceAdapter.listener = new x1_2(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        this.recyclerView.setAdapter(this.adapter);
        // With cancelling off, the scan dialog closes only through its buttons or a device
        // selection.
        setCancelable(false);
        DetectState initialState = DetectState.Detecting;
        // Opens in the Detecting state: spinner and detecting text shown, re-detect hidden.
        this.updateDetectState(initialState);
        this.cancelButton.setOnClickListener(new CancelDetectClickListener(this));
        this.feedbackButton.setOnClickListener(new DemoLicenseMultiActionListener(this, 1));
        // The feedback button gets a listener but starts hidden.
        this.feedbackButton.setVisibility(View.GONE);

        this.redetectButton.setOnClickListener(new net.pubnative.lite.sdk.views.RedetectClickListener(this, 1));
        return this.rootView;
    }
}
