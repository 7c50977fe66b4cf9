/*
 * Option-list dialog for choosing a temperature unit: an OptionAdapter in a RecyclerView marks the
 * unit passed under "temperature_unit_mode" and reports picks through an ActionDispatcher built
 * with this dialog, which is removed from the adapter on dismiss.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.click.ActionDispatcher;
import app.download.ui.OptionAdapter;

import app.base.BaseDialogFragment;

import com.welvelix.common.weathercore.data.model.TemperatureUnitMode;

import one.browser.video.downloader.web.navigation.R;
public class TemperatureUnitDialog extends BaseDialogFragment {

    public OptionAdapter adapter;
    /**
     * Starts at 0 and is replaced from the arguments in onViewCreated; a Bundle that lacks the key
     * also yields 0.
     */
    @TemperatureUnitMode
    public int temperatureUnit = 0;
    public RecyclerView recyclerView;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_option, container);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        OptionAdapter adapterVar = this.adapter;
        // Drops the dispatcher so the adapter keeps no reference to the dismissed dialog.
        if(adapterVar != null) adapterVar.listener = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(this.getArguments() != null) this.temperatureUnit = this.getArguments().getInt("temperature_unit_mode");

        recyclerView = view.findViewById(R.id.recycler_view);
        this.adapter = new OptionAdapter();
        // The choice is copied into the adapter before setAdapter is called below.
        this.adapter.selectedOption = this.temperatureUnit;
        adapter.listener = new ActionDispatcher(this, 13);

        this.requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }
}
