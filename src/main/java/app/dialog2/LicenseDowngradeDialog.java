/*
 * Dialog telling the user their license was downgraded or paused. The factory packs a license
 * type, an optional paused SKU id and a show-next-action flag into the arguments. onViewCreated
 * reads them back, resolves the type, and picks the button label and the title and message from
 * it. It then hands the resolved type, the SKU and the flag to LicenseUpgradeClickListener, which
 * acts on the tap. Types 4 and 3 get their own texts, and every other type shares the fallback
 * texts.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import androidx.core.content.ContextCompat;
import one.browser.video.downloader.web.navigation.R;
import ui.dialog.DialogHostFragment;

public class LicenseDowngradeDialog extends DialogHostFragment {
    private static final String BUNDLE_KEY_DOWNGRADE_TYPE = "downgrade_type";
    private static final String BUNDLE_KEY_PAUSED_SKU_ID = "paused_sku_id";
    private static final String BUNDLE_KEY_SHOW_NEXT_ACTION = "show_next_action";

    /**
     * downgradeLicenseType is expected in 1 to 4, and pausedSkuId may be null. This factory always
     * sets show_next_action to true.
     */
    public static LicenseDowngradeDialog newDowngradeInstance(
            int downgradeLicenseType, @Nullable String pausedSkuId) {
        LicenseDowngradeDialog dialog = new LicenseDowngradeDialog();
        Bundle args = new Bundle();
        // The bundle holds the type's ordinal (type - 1), not the type. onViewCreated reverses it by
        // converting each candidate and comparing. If only one side's conversion changes, every
        // lookup falls back to type 1.
        args.putInt(BUNDLE_KEY_DOWNGRADE_TYPE, downgradeLicenseType - 1);
        args.putString(BUNDLE_KEY_PAUSED_SKU_ID, pausedSkuId);
        args.putBoolean(BUNDLE_KEY_SHOW_NEXT_ACTION, true);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_downgrade, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int typeNum = requireArguments().getInt(BUNDLE_KEY_DOWNGRADE_TYPE);
        // Resolve the license type from its stored value, defaulting to 1.
        int licenseType = 1;
        // Example: a stored 2 matches type 3 (2 + 1), so the dialog shows the paused texts. A
        // stored 7 matches no candidate and leaves the type at 1.
        for (int type : new int[]{1, 2, 3, 4}) {
            if (type - 1 == typeNum) {
                licenseType = type;
                break;
            }
        }
        // Null when the factory was given a null SKU, and passed on unchanged to the click
        // listener.
        String skuId = requireArguments().getString(BUNDLE_KEY_PAUSED_SKU_ID);
        boolean showNextAction = requireArguments().getBoolean(BUNDLE_KEY_SHOW_NEXT_ACTION);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMessage = view.findViewById(R.id.tv_message);

        MaterialButton upgradeActionButton = view.findViewById(R.id.btn_renew);
        // requireNonNull fails at once if the drawable cannot be resolved, instead of setting a
        // null background.
        upgradeActionButton.setBackground(
                Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.shape_bg_purchase_button)));

        // Without the next action the button reads OK and loses its icon. With it, type 4 gives
        // renew, type 3 gives resume, and types 1, 2 and any unmatched value give upgrade to pro.
        if (!showNextAction) {
            upgradeActionButton.setText(getString(io.bidmachine.R.string.ok));
            upgradeActionButton.setIcon(null);
        } else if (licenseType == 4) {
            upgradeActionButton.setText(getString(R.string.renew));
        } else if (licenseType == 3) {
            upgradeActionButton.setText(getString(R.string.dialog_button_resume));
        } else {
            upgradeActionButton.setText(getString(R.string.upgrade_to_pro));
        }

        // The listener gets the resolved type, not the raw stored ordinal, together with the same
        // flag that chose the label above.
        upgradeActionButton.setOnClickListener(
                new LicenseUpgradeClickListener(this, showNextAction, licenseType, skuId));

        // The title defaults to "downgraded" and only type 3 replaces it with "paused". Type 4
        // gets the store-subscription message, and all other types get the fallback message.
        String title = getString(R.string.license_downgraded);
        String message;
        if (licenseType == 4) {
            message = getString(R.string.dialog_message_license_downgraded_play_subs_to_free);
        } else if (licenseType == 3) {
            title = getString(R.string.license_paused);
            message = getString(R.string.dialog_message_license_paused_to_resume);
        } else {
            message = getString(R.string.dialog_message_license_downgraded_thinkstore_to_free);
        }

        tvTitle.setText(title);
        tvMessage.setText(message);
    }
}
