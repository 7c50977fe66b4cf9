/*
 * Fragment that tracks a target path for an action on selected elements. newInstance packs the
 * action, origin path, provider name and element list into arguments, and onCreate reads them
 * back. onViewCreated wires the confirm button and one other view to a single click listener. The
 * confirm control stays disabled until setTargetPath gets a non-empty path that differs from the
 * origin. setConfirmEnabled keeps the button's enabled state, the icon tint and the label color in
 * step.
 */
package app.appslist;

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

import app.dialog.click.ActionClickListener2;
import app.movecopy.TitledFragment;
import app.vault.transfer.CloudProvider;

import com.jalnolin.adapters.data.LayoutElement;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

public class MoveCopyFragment extends TitledFragment {

    /**
     * Defaults to 1 when the arguments hold no action.
     */
    public int action;
    public CloudProvider openMode;
    public String originPath;
    public String currentPath;
    /**
     * Holds the parcelable list stored by newInstance, or null when that key is absent.
     */
    public ArrayList selectedElements;
    public ImageView iconView;
    public TextView labelView;
    public View confirmButton;

    /**
     * One listener instance handles clicks on both views wired in onViewCreated.
     */
    public final ActionClickListener2 clickListener = new ActionClickListener2(this, 27);

    /**
     * Returns null when nothing is registered under the tag MoveAndCopyFragment or when the
     * fragment under that tag has another type, so callers must check the result.
     */
    public static MoveCopyFragment findFragment(FragmentManager fragmentManager) {
        Fragment fragmentByTag = fragmentManager.findFragmentByTag("MoveAndCopyFragment");
        if (fragmentByTag instanceof MoveCopyFragment) {
            return (MoveCopyFragment) fragmentByTag;
        }
        return null;
    }

    /**
     * The provider is stored by its enum name and rebuilt with valueOf in onCreate. A null
     * cloudProvider throws NullPointerException here.
     */
    public static MoveCopyFragment newInstance(int i, String str, ArrayList<LayoutElement> arrayList, CloudProvider cloudProvider) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", i);
        bundle.putString("origin_path", str);
        bundle.putString("open_mode", cloudProvider.name());
        bundle.putParcelableArrayList("selected_layout_element", arrayList);
        MoveCopyFragment fragment = new MoveCopyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing while the fragment is detached and has no Context, or before onViewCreated has
     * assigned all three views. Such early calls are dropped, not remembered.
     */
    public final void setConfirmEnabled(boolean z) {
        Context context = getContext();
        if (context != null) {
            View view = confirmButton;
            if (!(view == null || iconView == null || labelView == null)) {
                view.setEnabled(z);
                int color = androidx.core.content.ContextCompat.getColor(context, z ? R.color.move_copy_enabled : R.color.move_copy_disabled);
                iconView.setColorFilter(color);
                labelView.setTextColor(color);
            }
        }
    }

    // Confirm is only enabled for a non-empty target that differs from the origin.
    public final void setTargetPath(String str) {
        if (TextUtils.isEmpty(str)) {
            currentPath = str;
            setConfirmEnabled(false);
            return;
        }
        if (!str.equals(currentPath)) {
            currentPath = str;
        }
        // With origin /a, target /b enables confirm and target /a disables it. An empty target was
        // already stored as given and handled above.
        setConfirmEnabled((TextUtils.isEmpty(currentPath) || currentPath.equals(originPath)) ? false : true);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Needs the arguments set by newInstance. Without them getArguments() returns null and the
        // next line throws NullPointerException.
        Bundle arguments = getArguments();
        action = arguments.getInt("action", 1);
        originPath = arguments.getString("origin_path", "");
        selectedElements = arguments.getParcelableArrayList("selected_layout_element");
        // A missing open_mode falls back to FILE. A name that is not a CloudProvider constant
        // makes valueOf throw IllegalArgumentException.
        openMode = CloudProvider.valueOf(arguments.getString("open_mode", "FILE"));
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_move_copy, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // confirmButton is assigned here because setConfirmEnabled below needs it along with the
        // icon and label views.
        View findViewById = confirmButton = view.findViewById(R.id.confirm_button);
        ActionClickListener2 listener = clickListener;
        findViewById.setOnClickListener(listener);
        view.findViewById(2131363614).setOnClickListener(listener);
        iconView = (ImageView) view.findViewById(R.id.move_copy_fragment_icon_view);
        labelView = (TextView) view.findViewById(R.id.label_view);
        // Confirm starts disabled on every new view until setTargetPath supplies a valid target.
        setConfirmEnabled(false);
    }
}
