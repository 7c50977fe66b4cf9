/*
 * Dialog that shows the URL from the url argument, with a title and icon chosen from the platform
 * that CallbackAdapter detects for it, and buttons to open the URL or close. The view-result
 * button's listener receives the detected platform, and the close controls use shared click
 * dispatchers. When the dialog is dismissed without confirmation, the URL is added to the
 * StorageRegistry item list.
 */
package app.browser.home;

import app.common.ArrayUtils;

import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.browser.R;
import app.dialog.click.ActionClickListener;
import app.dispatch4.ClickDispatcher;
import app.ui.CallbackAdapter;
import app.ui.ClickDispatcher2;
import app.browser.util.StoragePaths;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

public class UrlActionDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<MainActivity> {
    public String url;
    /**
     * Never set within this class; onDismiss records the URL only while it is false.
     */
    public boolean confirmed;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        BaseBundle bundle = getArguments();
        if (bundle == null) {
            // Without arguments the dialog closes at once, and an empty View is returned so that
            // onCreateView still returns a view.
            dismiss();
            return new View(getActivity());
        }
        url = bundle.getString("url");

        View view = inflater.inflate(R.layout.dialog_url_action, container);

        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvUrl = view.findViewById(R.id.tv_url);
        Button btnViewResult = view.findViewById(R.id.btn_view_result);
        Button btnClose = view.findViewById(R.id.btn_close);
        ImageView btnCloseIcon = view.findViewById(R.id.btn_close_icon);
        btnCloseIcon.setOnClickListener(new ClickDispatcher2(this, 14));

        tvUrl.setText(url);

        int platform = CallbackAdapter.detectPlatform(url);
        btnViewResult.setOnClickListener(new ActionClickListener(this, platform));
        btnClose.setOnClickListener(new ClickDispatcher(this, 9));

        // Platform 5 gets its own title, icon and button text; every other platform shares a
        // generic title with its type label and takes an icon from its ordinal.
        if (platform == 5) {
            tvTitle.setText(getString(R.string.url_action_youtube_title));
            ivIcon.setImageResource(R.drawable.ic_v_xxx);
            btnViewResult.setText(R.string.view_result);
        } else {
            tvTitle.setText(getString(R.string.url_action_title, CallbackAdapter.getTypeLabel(platform, getActivity())));
            btnViewResult.setText(R.string.url_action_open);
            // Ordinals outside 0 to 3 leave whatever icon the layout sets.
            switch(ArrayUtils.ordinal(platform)) {
                case 0:
                    ivIcon.setImageResource(R.drawable.ic_v_content_sites);
                    break;
                case 1:
                    ivIcon.setImageResource(R.drawable.ic_v_video_sites);
                    break;
                case 2:
                    ivIcon.setImageResource(R.drawable.ic_v_social_sites);
                    break;
                case 3:
                    ivIcon.setImageResource(R.drawable.ic_v_recommended_sites);
                    break;
            }
        }
        return view;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every dismissal; the no-argument path, where url is null, adds nothing.
        if (!confirmed && url != null) {
            StoragePaths.StorageRegistry.getInstance(getContext()).items.add(url);
        }
    }
}
