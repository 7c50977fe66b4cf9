/*
 * Feeds a RecyclerView with cast devices, one row per TvData entry in the devices list. Each row
 * shows a protocol icon and label chosen from the type of the device's castProtocol, plus the
 * device name. A click on the row goes through CastDeviceClickListener, which reads the adapter's
 * listener field when the click happens. The owner replaces devices and notifies the adapter to
 * refresh.
 */
package app.player.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cast.device.GoogleCastDevice;
import app.dlna.cast.DlnaCastDevice;
import com.welvelix.thvideoplayer.activity.model.TvData;
import io.bidmachine.x1_2;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

/**
 * Adapter for displaying a list of available cast devices.
 */
public final class CastDeviceAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements onBindViewHolder casts to TvData, so any other element type throws;
     * DetectCastDevicesFragment.setDevices swaps in a whole new list.
     */
    public ArrayList devices;
    public final Context context;
    /**
     * CastDeviceClickListener reads this when a click happens; while it is null, row clicks do
     * nothing.
     */
    public x1_2 listener;

    public CastDeviceAdapter(Context context) {
        this.devices = new ArrayList();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        DeviceViewHolder v = (DeviceViewHolder) holder;
        TvData device = (TvData) devices.get(pos);

        // A castProtocol of neither type sets no icon and no protocol text, so a recycled holder
        // keeps whatever it showed last.
        if (device.castProtocol instanceof DlnaCastDevice) {
            v.icon.setImageResource(R.drawable.ic_vector_cast_device_dlna);
            v.protocol.setText(R.string.dlna);
        } else if (device.castProtocol instanceof GoogleCastDevice) {
            v.icon.setImageResource(R.drawable.ic_vector_cast_device_chrome);
            v.protocol.setText(R.string.google_cast);
        }

        v.deviceName.setText(device.name);
        // A fresh listener is made on each bind and captures this row's device, so a click reports
        // the item bound at this position.
        v.itemView.setOnClickListener(new CastDeviceClickListener(this, device));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context)
                .inflate(R.layout.item_cast_devices, parent, false);
        return new DeviceViewHolder(v);
    }

    /**
     * Caches the three child views once per inflated row, so rebinding does not repeat the
     * findViewById lookups.
     */
    public final static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView deviceName;
        public final TextView protocol;

        public DeviceViewHolder(@NonNull View view) {
            super(view);
            deviceName = view.findViewById(R.id.tv_device_name);
            icon = view.findViewById(R.id.iv_cast_device);
            protocol = view.findViewById(R.id.tv_protocol);
        }
    }
}
