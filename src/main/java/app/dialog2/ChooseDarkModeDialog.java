/*
 * Shows a list from which a temperature unit mode is picked, with the current mode passed in as an
 * argument. onViewCreated reads that mode, hands it to a TemperatureUnitAdapter as the selected
 * unit and gives the adapter a host object built with this dialog. onDismiss clears that host
 * again.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.TemperatureUnitAdapter;

import com.welvelix.common.weathercore.data.model.TemperatureUnitMode;

import one.browser.video.downloader.web.navigation.R;
import ui.dialog.DialogHostFragment;

public class ChooseDarkModeDialog extends DialogHostFragment {

    public RecyclerView recyclerView;
    public TemperatureUnitAdapter adapter;
    /**
     * Defaults to 0 and stays 0 when the argument is missing, since Bundle.getInt returns 0 for an
     * absent key.
     */
    @TemperatureUnitMode
    public int temperatureUnitMode = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_choose_dark_mode, container);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropping the host on dismiss keeps the adapter from holding on to this dialog. The null
        // check covers a dismiss that happens before onViewCreated has run.
        if (adapter != null) {
            adapter.host = null;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            temperatureUnitMode = getArguments().getInt("temperature_unit_mode");
        }
        recyclerView = view.findViewById(R.id.choose_rv);
        adapter = new TemperatureUnitAdapter();
        adapter.selectedUnit = temperatureUnitMode;
        adapter.host = new com.ironsource.sdk.controller.b0_2(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
