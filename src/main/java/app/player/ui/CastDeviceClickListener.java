/*
 * Reports the chosen cast device. Through the adapter's listener it reaches the
 * DetectCastDevicesFragment and dismisses it, then posts the device to the parent fragment manager
 * under the result key cast_data_selected.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.View;

import com.welvelix.thvideoplayer.activity.model.TvData;
import io.bidmachine.x1_2;

/**
 * Listener for selecting a cast device.
 */
public final class CastDeviceClickListener implements View.OnClickListener {
    public final CastDeviceAdapter adapter;
    public final TvData device;

    public CastDeviceClickListener(CastDeviceAdapter adapter, TvData device) {
        this.adapter = adapter;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        x1_2 parentListener = adapter.listener;
        // With no listener set on the adapter, the click is ignored.
        if (parentListener != null) {
            // The listener's field is cast to DetectCastDevicesFragment; DetectCastDevicesFragment
            // builds that listener around itself.
            DetectCastDevicesFragment fragment = (DetectCastDevicesFragment) parentListener.a;
            fragment.dismiss();
            Bundle bundle = new Bundle();
            // Parent listeners for cast_data_selected read the device back as a Parcelable under
            // tv_data.
            bundle.putParcelable("tv_data", device);
            fragment.getParentFragmentManager().setFragmentResult("cast_data_selected", bundle);
        }
    }
}
