/*
 * Carries the parameters of a move or copy operation and drives a paste button whose enabled state
 * follows the chosen destination. newInstance packs the action, origin path, provider name and
 * selected elements into the arguments Bundle, and onCreate unpacks them. onViewCreated binds the
 * paste and cancel views to one shared click handler and starts the paste button disabled.
 * setDestPath re-evaluates the button each time a destination arrives. find recovers an existing
 * instance through the tag "MoveAndCopyFragment".
 */
package app.movecopy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.security.ui.ClickHandler;
import com.jalnolin.adapters.data.LayoutElement;
import app.vault.transfer.CloudProvider;
import androidx.core.content.ContextCompat;
import app.mvp2.Presenter;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

/**
 * A {@link Fragment} subclass.
 */
public class MoveAndCopyFragment extends TitledFragment<Presenter> {

    public int action;
    public ArrayList<LayoutElement> selectedElements;
    public View pasteButton;
    public TextView pasteText;
    public ImageView pasteIcon;
    public final ClickHandler clickListener = new ClickHandler(this, 1);
    public CloudProvider openMode;
    public String originPath, destPath;


    /**
     * @param action the operation this fragment will perform.
     */
    public static MoveAndCopyFragment newInstance(int action, String originPath, ArrayList<LayoutElement> selected, CloudProvider mode) {
        Bundle args = new Bundle();
        args.putInt("action", action);
        args.putString("origin_path", originPath);
        // Stored by enum name so onCreate can rebuild it with CloudProvider.valueOf.
        args.putString("open_mode", mode.name());
        args.putParcelableArrayList("selected_layout_element", selected);
        MoveAndCopyFragment fragment = new MoveAndCopyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    public static MoveAndCopyFragment find(FragmentManager manager) {
        // Returns null both when nothing has this tag and when the tagged fragment is some other
        // type.
        Fragment f = manager.findFragmentByTag("MoveAndCopyFragment");
        if(f instanceof MoveAndCopyFragment) return (MoveAndCopyFragment) f;
        return null;
    }

    public final void updateButtonState(boolean enabled) {
        Context context = getContext();
        // Returns without effect before onViewCreated has bound the views or when the fragment is
        // detached, so early calls change nothing.
        if(context == null || pasteButton == null || pasteIcon == null || pasteText == null) return;
        pasteButton.setEnabled(enabled);
        // The same color tints both the icon and the label, so they always show the same state.
        int color = ContextCompat.getColor(context, enabled ? R.color.th_bottom_bar_button:
                R.color.th_bottom_bar_button_disabled);
        pasteIcon.setColorFilter(color);
        pasteText.setTextColor(color);
    }

    // Set the destination path, and change the button state
    public final void setDestPath(String destPath) {
        if (TextUtils.isEmpty(destPath)) {
            this.destPath = destPath;
            updateButtonState(false);
        } else {
            if(!destPath.equals(this.destPath)) {
                this.destPath = destPath;
            }
            // Paste is allowed only for a non-empty destination that differs from the origin, e.g.
            // origin "/a" with destination "/a" stays disabled, while destination "/b" enables it.
            boolean ok = !TextUtils.isEmpty(this.destPath) && !this.destPath.equals(originPath);
            updateButtonState(ok);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Assumes arguments were set, as newInstance does; missing keys fall back to action 1,
        // origin "" and mode "FILE".
        action = args.getInt("action", 1);
        originPath = args.getString("origin_path", "");
        // Stays null if the list was never put into the arguments.
        selectedElements = args.getParcelableArrayList("selected_layout_element");
        openMode = CloudProvider.valueOf(args.getString("open_mode", "FILE"));
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_move_and_copy, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views
        pasteButton = view.findViewById(R.id.ll_paste);
        // Paste and cancel share one listener instance.
        pasteButton.setOnClickListener(clickListener);
        view.findViewById(R.id.ll_cancel).setOnClickListener(clickListener);
        pasteIcon = view.findViewById(R.id.iv_paste);
        pasteText = view.findViewById(R.id.tv_paste);
        // Paste stays disabled until setDestPath supplies a usable destination.
        updateButtonState(false);
    }
}
