/*
 * Bottom-sheet content that asks the user to exempt the app from battery optimization.
 * onCreateView inflates the layout and registers an activity-result launcher whose result goes to
 * BatteryRequestResultCallback. It picks an illustration by device manufacturer and wires the
 * authorize button to MultiActionClickListener2 action 0, which launches the system request
 * through that launcher.
 */
package app.dialog2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.applovin.impl.BatteryRequestResultCallback;
import ui.dialog.DialogHostFragment;

import one.browser.video.downloader.web.navigation.R;

public class BatteryPermissionDialog extends DialogHostFragment {
    public ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_sheet_battery_permission, viewGroup);
        // The launcher is registered during view creation, so it exists before any click.
        // MultiActionClickListener2 reads this field directly.
        this.activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BatteryRequestResultCallback(this));
        ImageView imageView = (ImageView) inflate.findViewById(R.id.img_battery);
        Group group = (Group) inflate.findViewById(R.id.text_group);
        // When the device manufacturer matches one specific name, ignoring case, a device-specific
        // picture and an extra group of instruction text are shown. On other devices a generic
        // icon is shown and the group is removed from layout.
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            imageView.setImageResource(R.drawable.pic_authorize_xiaomi);
            group.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageResource(R.drawable.ic_vector_battery_authorize);
            group.setVisibility(View.GONE);
        }
        ((TextView) inflate.findViewById(R.id.tv_description)).setText(getString(R.string.authorize_battery_permission_message, getString(io.bidmachine.R.string.app_name)));
        ((Button) inflate.findViewById(R.id.btn_authorize)).setOnClickListener(new MultiActionClickListener2(this, 0));
        return inflate;
    }
}
