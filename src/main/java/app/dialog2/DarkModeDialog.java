/*
 * Bottom-sheet list for picking a dark-mode option. onViewCreated reads the current mode from the
 * "dark_mode" argument, marks it selected in a new DarkModeAdapter, and routes choices to a
 * DebugActionCallback built with this dialog. onDismiss then detaches that callback from the
 * adapter.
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

import app.ui.DarkModeAdapter;
import ui.dialog.DialogHostFragment;

import one.browser.video.downloader.web.navigation.R;

public class DarkModeDialog extends DialogHostFragment {
    public RecyclerView recyclerView;
    public DarkModeAdapter adapter;
    /**
     * Stays 1 only when the fragment has no arguments at all.
     */
    public int darkMode = 1;

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_dialog_choose_dark_mode, viewGroup);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        DarkModeAdapter darkModeAdapter = this.adapter;
        if (darkModeAdapter != null) {
            // Drops the adapter's reference to the callback, which holds this dialog, once the
            // dialog is dismissed.
            darkModeAdapter.callback = null;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // If arguments exist but have no "dark_mode" key, getInt returns 0, not 1.
        if (getArguments() != null) {
            this.darkMode = getArguments().getInt("dark_mode");
        }
        this.recyclerView = (RecyclerView) view.findViewById(R.id.choose_rv);
        // A new adapter is built each time the view is created, and it replaces the field that
        // onDismiss reads.
        this.adapter = new DarkModeAdapter();
        this.adapter.selectedMode = this.darkMode;
        this.adapter.callback = new DebugActionCallback(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.recyclerView.setAdapter(this.adapter);
    }
}
