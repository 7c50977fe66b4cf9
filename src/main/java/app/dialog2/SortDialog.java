/*
 * Shows sort choices in a full-width sheet at the bottom of the screen, with the current sort type
 * selected. newInstance stores the type in the arguments, onStart sizes and places the window, and
 * onViewCreated builds the list with a ChooseAdapter whose selected row is that type.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.downloads2.ChooseAdapter;
import one.browser.video.downloader.web.navigation.R;
import ui.dialog.DialogHostFragment;

public class SortDialog extends DialogHostFragment {
    public static SortDialog newInstance(int sortType) {
        SortDialog sortFragment = new SortDialog();

        Bundle args = new Bundle();
        args.putInt("args_album_sort_type", sortType);
        sortFragment.setArguments(args);

        return sortFragment;
    }

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_sheet_sort, container);
    }

    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        // Without a dialog or a window, the default start runs with no layout change.
        if (dialog == null || dialog.getWindow() == null) {
            super.onStart();
            return;
        }

        // The attributes change before super.onStart shows the dialog, so it appears already full
        // width and aligned to the bottom.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);

        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lấy loại sắp xếp từ arguments
        Bundle args = getArguments();

        if (args == null) return;

        // A missing key yields 0.
        int sortType = args.getInt("args_album_sort_type");

        RecyclerView rvSort = view.findViewById(R.id.rv_sort);

        ChooseAdapter adapter = new ChooseAdapter();
        // The sort type is used directly as the row index, so type values must match the order of
        // the rows.
        adapter.selectedIndex = sortType;
        // The adapter's host wraps this dialog.
        adapter.host = new LazyPatternHolder(this);

        rvSort.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rvSort.setAdapter(adapter);
    }
}
