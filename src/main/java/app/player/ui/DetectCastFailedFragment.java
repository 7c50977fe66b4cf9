/*
 * Explains why cast detection failed, choosing the title, body, icon and buttons from the
 * network_state argument read in onCreate. Code 1 offers to open Wi-Fi settings, code 2 offers a
 * check action, and code 3 asks the user to disable a VPN with a single OK button. Any other value
 * shows only an OK button. As a ParentNotifyingDialogFragment, it pauses a parent
 * VideoViewFragment while it is attached.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import license.ui.DemoLicenseActionListener;
import license.ui.DemoLicenseCloseListener;
import license.ui.DemoLicenseSubscriptionListener;
import one.browser.video.downloader.web.navigation.R;

/**
 * Fragment that displays when TV Cast detection fails.
 */
public class DetectCastFailedFragment extends ParentNotifyingDialogFragment {
    /**
     * Stays 0 when no arguments are given, which selects the default branch in onCreateView.
     */
    public int networkState;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle data = getArguments();
        if (data != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent network_state also falls to
            // the default branch.
            networkState = data.getInt("network_state");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // Views are looked up once and set up by the switch below; anything a branch does not
        // touch keeps its layout default.
        View view = inflater.inflate(R.layout.fragment_detect_cast_devices_failed, container);

        Button negative = view.findViewById(R.id.btn_negative);
        Button positive = view.findViewById(R.id.btn_positive);
        ImageView icon = view.findViewById(R.id.iv_detect_failed);
        TextView body = view.findViewById(R.id.tv_detect_failed_description);
        TextView title = view.findViewById(R.id.tv_detect_failed_title);

        // Example: network_state 1 labels the buttons with cancel and turn_on; cancel dismisses,
        // and turn_on opens Wi-Fi settings and then dismisses.
        switch (networkState) {
            case 1:
                body.setText(R.string.wifi_is_required);
                title.setText(R.string.wifi_is_off);
                negative.setText(io.bidmachine.R.string.cancel);
                positive.setText(R.string.turn_on);
                icon.setImageResource(R.drawable.ic_vector_wifi_off);
                negative.setOnClickListener(new DismissClickListener(this));
                positive.setOnClickListener(new OpenWifiSettingsClickListener(this));
                break;
            case 2:
                title.setText(R.string.no_wifi);
                body.setText(R.string.check_network_settings);
                icon.setImageResource(R.drawable.ic_vector_no_network);
                negative.setText(io.bidmachine.R.string.cancel);
                positive.setText(R.string.check_now);
                // Here cancel dismisses through DialogActionClickListener code 0, while the
                // positive button uses DemoLicenseActionListener with code 1.
                negative.setOnClickListener(new DialogActionClickListener(this, 0));
                positive.setOnClickListener(new DemoLicenseActionListener(this, 1));
                break;
            case 3:
                title.setText(R.string.message_play_on_tv_failed);
                body.setText(R.string.disable_vpn);
                icon.setImageResource(R.drawable.ic_vector_vpn_on);
                // Only the positive button stays visible in this state.
                negative.setVisibility(View.GONE);
                positive.setText(io.bidmachine.R.string.ok);
                positive.setOnClickListener(new DemoLicenseCloseListener(this, 1));
                break;
            // Covers 0 and any code not listed above.
            default:
                negative.setVisibility(View.GONE);
                positive.setText(io.bidmachine.R.string.ok);
                positive.setOnClickListener(new DemoLicenseSubscriptionListener(this, 1));
                break;
        }

        return view;
    }
}
