/*
 * Builds a bottom menu from a list of integer option ids passed in the fragment arguments,
 * optionally led by a file header row. The factory methods pack the id list and the optional
 * thumbnail, path and name into the arguments. onCreateView inflates the layout and sets up a
 * vertical list, and onViewCreated reads the arguments back and turns each known id into a row in
 * a MediaItemAdapter. onOptionClicked posts the chosen id to the parent fragment manager under the
 * key "click" and closes the dialog, so the parent must listen for that key to learn the choice.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MediaItemAdapter;


import java.util.ArrayList;

import app.lifecycle2.Logger2;
import one.browser.video.downloader.web.navigation.R;
import ui.dialog.DialogHostFragment;

public class BottomSheetMenuDialog extends DialogHostFragment {

    /**
     * Assigned in onCreateView and given its adapter in onViewCreated, so it can only be used once
     * the view exists.
     */
    public RecyclerView recyclerView;
    /**
     * Holds the rows built in onViewCreated; a new adapter is created each time the view is
     * created.
     */
    public MediaItemAdapter adapter;

    /**
     * These three are copied from the arguments in onViewCreated before the rows are built; they
     * are null when the dialog was made with newInstance or a key is absent.
     */
    @Nullable
    public String thumbnailUrl;
    @Nullable
    public String filePath;
    @Nullable
    public String fileName;

    public static final int DEFAULT_VALUE = 0;

    static {
        Logger2.forClass(BottomSheetMenuDialog.class);
    }

    /**
     * Stores only the option id list, so the file fields stay null and an id of 1 in the list
     * yields a header row with null thumbnail, path and name.
     */
    public static BottomSheetMenuDialog newInstance(ArrayList<Integer> optionIdList) {
        BottomSheetMenuDialog fragment = new BottomSheetMenuDialog();
        Bundle args = new Bundle();
        args.putIntegerArrayList("option_id_list", optionIdList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like newInstance, but also stores the header's thumbnail URL, file path and file name; any
     * of them may be null and is then read back as null.
     */
    public static BottomSheetMenuDialog newInstanceWithFile(ArrayList<Integer> optionIdList, @Nullable String thumbnailUrl,
                                                            @Nullable String filePath, @Nullable String fileName) {
        BottomSheetMenuDialog fragment = new BottomSheetMenuDialog();
        Bundle args = new Bundle();
        args.putIntegerArrayList("option_id_list", optionIdList);
        args.putString("thumbnail_url", thumbnailUrl);
        args.putString("file_path", filePath);
        args.putString("file_name", fileName);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the sheet layout that holds the rv_menu_options list.
        View root = inflater.inflate(R.layout.dialog_sheet_menu, container);
        // Without a context the bare view is returned and the list field is left unset.
        if (getContext() == null) {
            return root;
        }
        // Lets a back press or an outside tap close the dialog.
        setCancelable(true);
        recyclerView = root.findViewById(R.id.rv_menu_options);
        // Top-to-bottom list, not reversed, so rows appear in the order they are added.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        return root;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers three layouts by view type; which type an item uses is decided inside
        // MediaItemAdapter.
        adapter = new MediaItemAdapter();
        adapter.registerItemLayout(0, R.layout.item_list_bottom_sheet_header_view);
        adapter.registerItemLayout(1, R.layout.item_list_normal_bottom_option);
        adapter.registerItemLayout(2, R.layout.item_list_dividing_line_white);
        // The file fields must be read before the loop, because the case for id 1 passes them to
        // the header item.
        if (getArguments() != null) {
            thumbnailUrl = getArguments().getString("thumbnail_url");
            filePath = getArguments().getString("file_path");
            fileName = getArguments().getString("file_name");
        }
        if (getArguments() != null) {
            // Rows are added in list order, so the caller's order is the menu's order. A missing
            // list leaves the menu empty, and a repeated id adds its row twice.
            ArrayList<Integer> menuIdList = getArguments().getIntegerArrayList("option_id_list");
            if (menuIdList != null) {
                for (int i = 0; i < menuIdList.size(); i++) {
                    Integer menuId = menuIdList.get(i);
                    // Ids with no case, for example 0 or 12, add nothing. The list must not hold
                    // null, because switching on the Integer unboxes it. Example: [1, 2, 6] gives
                    // a header, then Edit, then Delete.
                    switch (menuId) {
                        case 1:
                            // Id 1 gets no callback; it only shows the file header.
                            MediaItemAdapter.ThumbnailItem thumbnailItem = new MediaItemAdapter.ThumbnailItem(thumbnailUrl, filePath, fileName);
                            adapter.addItem(thumbnailItem);
                            break;
                        case 2: {
                            MediaItemAdapter.OptionItem optionItem = new MediaItemAdapter.OptionItem(R.drawable.ic_vector_edit, getString(R.string.edit));
                            // Each option row carries a callback built from this dialog and its
                            // own id. Ids 7, 9, 6, 10 and 11 share the OptionClickAction type, and
                            // the other option ids each use a different type.
                            optionItem.callback = new ConfirmActionCallback(this, menuId);
                            adapter.addItem(optionItem);
                            break;
                        }
                        case 7: {
                            MediaItemAdapter.OptionItem optionItem = new MediaItemAdapter.OptionItem(R.drawable.ic_vector_details, getString(R.string.detail_info));
                            optionItem.callback = new OptionClickAction(this, menuId);
                            adapter.addItem(optionItem);
                            break;
                        }
                        case 9: {
                            MediaItemAdapter.OptionItem optionItem = new MediaItemAdapter.OptionItem(R.drawable.ic_vector_open_website, getString(R.string.open_website));
                            optionItem.callback = new OptionClickAction(this, menuId);
                            adapter.addItem(optionItem);
                            break;
                        }
                        case 5: {
                            MediaItemAdapter.OptionItem optionItem = new MediaItemAdapter.OptionItem(R.drawable.ic_vector_share, getString(R.string.share));
                            optionItem.callback = new ActionBinder(this, menuId);
                            adapter.addItem(optionItem);
                            break;
                        }
                        case 6: {
                            MediaItemAdapter.OptionItem optionItem = new MediaItemAdapter.OptionItem(R.drawable.ic_vector_delete, getString(R.string.delete));
                            optionItem.callback = new OptionClickAction(this, menuId);
                            adapter.addItem(optionItem);
                            break;
                        }
                        case 3: {
                            MediaItemAdapter.OptionItem optionItem = new MediaItemAdapter.OptionItem(R.drawable.ic_vector_move, getString(R.string.move));
                            optionItem.callback = new RetryCallback(this, menuId);
                            adapter.addItem(optionItem);
                            break;
                        }
                        case 8: {
                            MediaItemAdapter.OptionItem optionItem = new MediaItemAdapter.OptionItem(R.drawable.ic_vector_play_video, getString(R.string.play_online));
                            optionItem.callback = new TaskCompleteCallback(this, menuId);
                            adapter.addItem(optionItem);
                            break;
                        }
                        case 4: {
                            MediaItemAdapter.OptionItem optionItem = new MediaItemAdapter.OptionItem(R.drawable.ic_vector_rename, getString(R.string.rename));
                            optionItem.callback = new FileDeleteCallback(this, menuId);
                            adapter.addItem(optionItem);
                            break;
                        }
                        case 10: {
                            MediaItemAdapter.OptionItem optionItem = new MediaItemAdapter.OptionItem(R.drawable.ic_vector_open_with, getString(R.string.open_with));
                            optionItem.callback = new OptionClickAction(this, menuId);
                            adapter.addItem(optionItem);
                            break;
                        }
                        case 11: {
                            MediaItemAdapter.OptionItem optionItem = new MediaItemAdapter.OptionItem(R.drawable.ic_vector_move_into_vault, getString(R.string.vt_move_into_vault));
                            optionItem.callback = new OptionClickAction(this, menuId);
                            adapter.addItem(optionItem);
                            break;
                        }
                    }
                }
            }
        }
        // The adapter is attached only after all rows are added, and the full refresh then draws
        // them at once.
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reports the chosen id to the parent fragment manager under "click" with the key
     * "click_option_id", then closes even if state was already saved. optionId must be non-null
     * because putInt unboxes it.
     */
    public final void onOptionClicked(Integer optionId) {
        Bundle result = new Bundle();
        result.putInt("click_option_id", optionId);
        getParentFragmentManager().setFragmentResult("click", result);
        dismissAllowingStateLoss();
    }
}
