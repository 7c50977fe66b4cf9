/*
 * Bottom sheet for picking a vault folder for a set of file paths, backed by
 * SelectFoldersPresenter. onViewCreated builds the folder adapter, wires the add-folder icon to
 * the create-folder flow with the same paths, and calls the presenter's showNoResults.
 * showThumbnails fills the folder list. showThumbnailCount reports a finished move: it shows a
 * toast, takes a parent VaultFilesFragment out of selection mode and asks it to showRetry, then
 * dismisses.
 */
package app.vault.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle2.Logger2;
import app.ui.list2.FolderAdapter;

import com.belnorex.fragments.VaultFilesFragment;
import com.belnorex.presenters.SelectFoldersPresenter;

import selection.SelectionHolder;

import java.util.ArrayList;
import java.util.List;

import app.mvp.MvpDialogFragment;

import one.browser.video.downloader.web.navigation.R;

import app.presenter.BindPresenter;

import views.contract.SearchView;
import views.contract.ThumbnailView;

@BindPresenter(SelectFoldersPresenter.class)
public final class SelectFoldersDialog extends MvpDialogFragment<SearchView> implements ThumbnailView {
    
    /**
     * Set only through the constructor. CreateFolderClickListener reads it to pass the same paths
     * to the new folder's result listener.
     */
    public final List<String> filePaths;
    public RecyclerView recyclerView;
    public String folderName;
    public FolderAdapter adapter;

    public SelectFoldersDialog(List<String> paths) {
        this.filePaths = paths;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle args) {
        return layoutInflater.inflate(R.layout.fragment_select_folders, viewGroup);
    }

    /**
     * A sheet: the window is stretched to full width and pinned to the bottom before the base start
     * shows it.
     */
    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(params);
        }
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        adapter = new FolderAdapter(requireContext());
        // Item clicks go to a SelectionHolder built around this dialog.
        adapter.listener = new SelectionHolder(this);
        ((ImageView)view.findViewById(R.id.iv_add_folder)).setOnClickListener(new CreateFolderClickListener(this, 0));
        recyclerView = (RecyclerView)view.findViewById(R.id.rv_folders);
        // The presenter call comes last, after the adapter and recyclerView exist, since
        // showThumbnails uses both.
        presenterDelegate.getPresenter().showNoResults();
    }

    @Override
    public final void showThumbnailCount(int count) {
        // count is the first format argument and folderName the second.
        Toast.makeText(requireContext(), getString(R.string.files_moved_to_folder, count, folderName), Toast.LENGTH_SHORT).show();
        // Only a VaultFilesFragment parent is refreshed. With any other host the dialog just
        // dismisses.
        if (getParentFragment() instanceof VaultFilesFragment) {
            VaultFilesFragment fragment2 = (VaultFilesFragment) getParentFragment();
            fragment2.setSelectionMode(false);
            fragment2.showRetry();
        }
        dismiss();
    }

    @Override
    public final void showThumbnails(ArrayList thumbnails) {
        // Needs onViewCreated to have run, since recyclerView and adapter are both set there. The
        // list is handed to the adapter as is and the whole list is redrawn.
        final RecyclerView recyclerView = this.recyclerView;
        final FolderAdapter adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.adapter.items = thumbnails;
        this.adapter.notifyDataSetChanged();
    }

    static {
        String tag = Logger2.defaultTag;
    }
}
