/*
 * Builds a bottom menu from a list of integer option ids held in the fragment arguments and
 * reports a chosen id back through the parent fragment manager. The newInstance factories store
 * the ids, and newInstanceWithFile also stores a thumbnail URL, file path and file name.
 * onCreateView inflates the layout and sets up the RecyclerView. onViewCreated then turns each id
 * into a row of an IconItemProvider and attaches it. recyclerView is assigned in onCreateView and
 * used in onViewCreated, so that order of calls is required.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.base.BaseDialogFragment;
import app.download.ui.IconItemProvider;
import app.lifecycle2.Logger2;
import app.dispatch.adapter.DispatchAdapter;

import one.browser.video.downloader.web.navigation.R;
public class BottomMenuDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_OPTION;
    /**
     * Row list created in onViewCreated. Rows appear in the same order as the ids in the argument
     * list.
     */
    public IconItemProvider adapter;
    public RecyclerView recyclerView;
    /**
     * Filled from the arguments in onViewCreated. They stay null for a menu made by newInstance,
     * because getString returns null for keys that were never put.
     */
    @Nullable
    public String thumbnailUrl;
    @Nullable
    public String filePath;
    @Nullable
    public String fileName;

    static {
        Logger2.create(BottomMenuDialogFragment.class);
        DEFAULT_OPTION = 0;
    }

    /**
     * Menu without file details. If the list contains id 1, the image row is built with a null
     * thumbnail, path and name.
     */
    public static BottomMenuDialogFragment newInstance(ArrayList<Integer> list) {
        BottomMenuDialogFragment fragment = new BottomMenuDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("option_id_list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * s1 is stored as the thumbnail URL, s2 as the file path and s3 as the file name. These are
     * the keys onViewCreated reads back.
     */
    public static BottomMenuDialogFragment newInstanceWithFile(ArrayList<Integer> list, String s1, String s2, String s3) {
        BottomMenuDialogFragment fragment = new BottomMenuDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("option_id_list", list);
        bundle.putString("thumbnail_url", s1);
        bundle.putString("file_path", s2);
        bundle.putString("file_name", s3);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the id under "click_option_id" as the fragment result "click", which reaches any
     * listener registered for that key on the parent fragment manager. dismissAllowingStateLoss
     * still closes the menu after the host's state has been saved, instead of throwing.
     */
    public final void notifyOptionClicked(Integer integer) {
        Bundle bundle = new Bundle();
        bundle.putInt("click_option_id", integer);
        getParentFragmentManager().setFragmentResult("click", bundle);
        dismissAllowingStateLoss();
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_dialog_bottom_menu, group);
        if (getContext() != null) {
            // Lets the user cancel the menu, for example with back, and in that case no "click"
            // result is sent from here.
            setCancelable(true);
            // The only place recyclerView is assigned. It is skipped when there is no context.
            RecyclerView listView = this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_content);
            listView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        return view;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        IconItemProvider provider = new IconItemProvider();
        // Registers view types 0, 1 and 2 with their layouts. Only ImageItem and ActionItem rows
        // are added below, so IconItemProvider decides which registered type each one uses.
        provider.addItemType(0, R.layout.item_icon_display_main);
        provider.addItemType(1, R.layout.item_icon_display_image);
        provider.addItemType(2, R.layout.item_icon_display_sub);
        this.adapter = provider;

        if (getArguments() != null) {
            this.thumbnailUrl = getArguments().getString("thumbnail_url");
            this.filePath = getArguments().getString("file_path");
            this.fileName = getArguments().getString("file_name");

            // Ids are handled in list order. An id with no case, such as 0 or 12, adds no row, and
            // a repeated id adds its row again.
            ArrayList<Integer> list = getArguments().getIntegerArrayList("option_id_list");
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Integer id = list.get(i);
                    switch (id) {
                        case 1: {
                            // The image row shows the file's thumbnail, path and name. It gets no
                            // click listener.
                            IconItemProvider.ImageItem imageItem = new IconItemProvider.ImageItem(this.thumbnailUrl, this.filePath, this.fileName);
                            this.adapter.addItem(imageItem);
                            break;
                        }
                        case 5: {
                            IconItemProvider.ActionItem item = new IconItemProvider.ActionItem(R.drawable.ic_vector_batch_operate_rename, getString(R.string.batch_download_rename));
                            // Each action row's listener keeps its option id and hands it back to
                            // this menu on a click.
                            item.clickListener = new DispatchAdapter(3, this, id);
                            this.adapter.addItem(item);
                            break;
                        }
                        case 2: {
                            IconItemProvider.ActionItem item = new IconItemProvider.ActionItem(R.drawable.ic_vector_batch_operate_move_to, getString(R.string.batch_download_move_to));
                            item.clickListener = new DispatchAdapter(3, this, id);
                            this.adapter.addItem(item);
                            break;
                        }
                        case 4: {
                            IconItemProvider.ActionItem item = new IconItemProvider.ActionItem(R.drawable.ic_vector_restore_to_download_list, getString(R.string.action_rename));
                            item.clickListener = new DispatchAdapter(3, this, id);
                            this.adapter.addItem(item);
                            break;
                        }
                        case 8: {
                            IconItemProvider.ActionItem item = new IconItemProvider.ActionItem(R.drawable.ic_vector_copy_url, getString(R.string.action_web_view_context_menu_copy_link));
                            item.clickListener = new DispatchAdapter(3, this, id);
                            this.adapter.addItem(item);
                            break;
                        }
                        case 9: {
                            IconItemProvider.ActionItem item = new IconItemProvider.ActionItem(R.drawable.ic_vector_other_browser, getString(R.string.action_open_with_device_browser));
                            item.clickListener = new DispatchAdapter(3, this, id);
                            this.adapter.addItem(item);
                            break;
                        }
                        case 10: {
                            IconItemProvider.ActionItem item = new IconItemProvider.ActionItem(R.drawable.ic_vector_other_player, getString(R.string.action_open_with_3rd_party_player));
                            item.clickListener = new DispatchAdapter(3, this, id);
                            this.adapter.addItem(item);
                            break;
                        }
                        case 11: {
                            IconItemProvider.ActionItem item = new IconItemProvider.ActionItem(R.drawable.ic_vector_folder, getString(R.string.action_open_folder));
                            item.clickListener = new DispatchAdapter(3, this, id);
                            this.adapter.addItem(item);
                            break;
                        }
                        case 7: {
                            IconItemProvider.ActionItem item = new IconItemProvider.ActionItem(R.drawable.ic_vector_batch_operate_copy_to, getString(R.string.batch_download_copy_to));
                            item.clickListener = new DispatchAdapter(3, this, id);
                            this.adapter.addItem(item);
                            break;
                        }
                        case 6: {
                            IconItemProvider.ActionItem item = new IconItemProvider.ActionItem(R.drawable.ic_vector_continue, getString(R.string.action_continue));
                            item.clickListener = new DispatchAdapter(3, this, id);
                            this.adapter.addItem(item);
                            break;
                        }
                        case 3: {
                            IconItemProvider.ActionItem item = new IconItemProvider.ActionItem(R.drawable.ic_vector_delete, getString(R.string.action_delete));
                            item.clickListener = new DispatchAdapter(3, this, id);
                            this.adapter.addItem(item);
                            break;
                        }
                    }
                }
            }
        }

        // The adapter is attached after every row has been added. notifyDataSetChanged then
        // redraws the whole list at once.
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }
}
