/*
 * Guide dialog that shows a device-specific illustration, a tips line naming the product and an OK
 * button. For one manufacturer, matched on Build.MANUFACTURER, it also shows an extra group of
 * operation views. It registers an activity-result launcher whose result goes to a
 * DispatchingListener created with code 10.
 */
package app.dialog;

import app.callback.DispatchingListener;
import app.dialog.click.ClickHandler2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.base.BaseDialogFragment;

import one.browser.video.downloader.web.navigation.R;
public class XiaomiGuideDialog extends BaseDialogFragment {
    public ActivityResultLauncher<Intent> resultLauncher;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_all_tips, container);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DispatchingListener(this,10));

        ImageView iv_guide = view.findViewById(R.id.iv_guide);
        Group group_operate = view.findViewById(R.id.group_operate);

        // equalsIgnoreCase makes the match case-insensitive; other devices get the second image,
        // and the operation group is set to GONE, so it takes no space.
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            iv_guide.setImageResource(R.drawable.delete_all_nuts);
            group_operate.setVisibility(View.VISIBLE);
        } else {
            iv_guide.setImageResource(R.drawable.request_nuts_show);
            group_operate.setVisibility(View.GONE);
        }

        TextView tv_tips3 = view.findViewById(R.id.tv_tips3);
        // The tips string is formatted with the product-name string as its argument.
        tv_tips3.setText(getString(R.string.delete_confirm_tips3, getString(R.string.product_name)));
        Button btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new ClickHandler2(this,12));

        return view;
    }
}
