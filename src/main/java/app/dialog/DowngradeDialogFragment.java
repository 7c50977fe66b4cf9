/*
 * Shows an upsell dialog whose title, message and button label depend on a downgrade type and a
 * flag. newInstance stores the type after converting it with MediaCallbackAdapter.toStatusCode,
 * together with a paused SKU id and show_next_action set to true. onViewCreated reverses that
 * conversion by scanning the candidates from ArrayUtils.ordinals(4) for the one whose converted
 * value matches. It then picks texts for codes 3 and 4 and defaults for any other code. The button
 * gets a DowngradeButtonListener carrying the flag, the resolved code and the SKU id.
 */
package app.dialog;

import app.common.ArrayUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import app.base.BaseDialogFragment;
import app.media.MediaCallbackAdapter;
import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;
public class DowngradeDialogFragment extends BaseDialogFragment {
    /**
     * i is converted before it is stored, so onViewCreated has to convert back. This factory
     * always sets the flag to true, so the btn_get branch is not reached through it.
     */
    public static DowngradeDialogFragment newInstance(int i, String s) {
        DowngradeDialogFragment fragment = new DowngradeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("downgrade_type", MediaCallbackAdapter.toStatusCode(i));
        bundle.putString("paused_sku_id", s);
        bundle.putBoolean("show_next_action", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.dialog_fragment_downgrade, group);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // requireArguments throws if the fragment has no arguments.
        int downgradeType = requireArguments().getInt("downgrade_type");
        // Map the stored code back to its type, falling back to 1
        int[] codes = ArrayUtils.ordinals(4);
        int statusCode = 1;
        // The loop stops at the first match, so if two candidates convert to the same value the
        // earlier one wins.
        for (int code : codes) {
            if (MediaCallbackAdapter.toStatusCode(code) == downgradeType) {
                statusCode = code;
                break;
            }
        }

        String skuId = requireArguments().getString("paused_sku_id");
        boolean showNextAction = requireArguments().getBoolean("show_next_action");

        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView messageView = (TextView) view.findViewById(R.id.tv_message);
        MaterialButton button = (MaterialButton) view.findViewById(R.id.btn);

        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_pro_button);
        // If the drawable cannot be loaded, this fails here instead of leaving the button without
        // a background.
        Objects.requireNonNull(drawable);
        button.setBackground(drawable);
        // Example: with the flag false the label is btn_get and the icon is removed whatever the
        // code is. With the flag true, code 4 gives the replace label, 3 gives get started, and 1
        // or any other code gives upgrade.
        if (!showNextAction) {
            button.setText(getString(R.string.btn_get));
            button.setIcon(null);
        } else if (statusCode == 4) {
            button.setText(getString(R.string.btn_replace_pro_version));
        } else if (statusCode == 3) {
            button.setText(getString(R.string.btn_pro_get_started));
        } else {
            button.setText(getString(R.string.btn_upgrade_to_pro));
        }

        button.setOnClickListener(new DowngradeButtonListener(this, showNextAction, statusCode, skuId));

        // Default title. Only code 3 replaces it below.
        String title = getString(R.string.dialog_title_this_feature_is_pro);
        String message;
        // The message depends on the code alone and ignores the flag: 4 gives the
        // more-than-3-videos text, 3 the preset-websites text, and anything else the offline text.
        if (statusCode == 4) {
            message = getString(R.string.dialog_message_download_more_than_3_videos);
        } else if (statusCode == 3) {
            message = getString(R.string.dialog_message_access_preset_websites);
            title = getString(R.string.dialog_title_upgrade_to_get_preset_websites);
        } else {
            message = getString(R.string.dialog_message_save_data_from_websites_to_offline);
        }

        titleView.setText(title);
        messageView.setText(message);
    }
}
