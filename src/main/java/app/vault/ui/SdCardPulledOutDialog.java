/*
 * Notice dialog with a single OK button, which closes it through DismissClickListener kind 0 and
 * so dismisses while allowing state loss.
 */
package app.vault.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

public class SdCardPulledOutDialog extends ThemedDialogBuilder {

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The view is inflated without being attached to the container.
        return layoutInflater.inflate(R.layout.fragment_sd_card_pulled_out, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((Button) view.findViewById(R.id.btn_ok)).setOnClickListener(new DismissClickListener(this, 0));
    }
}
