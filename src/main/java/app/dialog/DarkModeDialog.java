/*
 * Option-list dialog for the dark mode: a RecyclerView with a DarkModeAdapter marks the mode
 * passed under "dark_mode" and reports picks through a ForwardingCallback built with this dialog,
 * which is removed from the adapter again on dismiss.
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

import app.callback2.ForwardingCallback;
import app.download.ui.DarkModeAdapter;

import app.base.BaseDialogFragment;

import one.browser.video.downloader.web.navigation.R;
public class DarkModeDialog extends BaseDialogFragment {
    /**
     * This default applies only when there are no arguments; with arguments but no "dark_mode"
     * key, Bundle.getInt yields 0, not 1.
     */
    public int darkMode = 1;
    public RecyclerView recyclerView;
    public DarkModeAdapter adapter;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_option, container);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        DarkModeAdapter adapterVar = this.adapter;
        // Clears the callback so the adapter no longer holds or calls the callback built with this
        // dialog.
        if(adapterVar != null) adapterVar.listener = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(this.getArguments() != null) this.darkMode = this.getArguments().getInt("dark_mode");

        recyclerView = view.findViewById(R.id.recycler_view);
        this.adapter = new DarkModeAdapter();
        // The selected mode is set before the adapter is attached below.
        this.adapter.selectedMode = this.darkMode;
        adapter.listener = new ForwardingCallback(this,11);

        this.requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }
}
