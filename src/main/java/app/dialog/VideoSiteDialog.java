/*
 * Picker for four video sites. Each site is a constraint Layer in the layout, and all four share
 * this dialog as their click listener. A tap opens that site's fixed start address in the main
 * activity with the stored desktop-mode setting, then closes the dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;

import app.base.BaseDialogFragment;
import app.config.AppSettings;
import app.download2.TabController;
import com.sollevik.R;
import com.sollevik.feature.browser.ui.activity.MainActivity;

public class VideoSiteDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView and compared by identity in onClick to tell which site was tapped.
     */
    public Layer facebookLayer;
    public Layer instagramLayer;
    public Layer dailymotionLayer;
    public Layer vimeoLayer;

    @Override
    public final void onClick(View view) {
        if (getActivity() instanceof MainActivity) {
            // Desktop mode comes from the context held by the TabController instance, not from
            // this dialog.
            boolean desktopMode = AppSettings.isDesktopMode(TabController.getInstance(view.getContext()).context);
            if (view == facebookLayer) {
                ((MainActivity) getActivity()).navigateToUrl("https://m.facebook.com/", desktopMode);
            } else if (view == instagramLayer) {
                ((MainActivity) getActivity()).navigateToUrl("https://www.instagram.com/", desktopMode);
            } else if (view == dailymotionLayer) {
                ((MainActivity) getActivity()).navigateToUrl("https://www.dailymotion.com/", desktopMode);
            } else if (view == vimeoLayer) {
                ((MainActivity) getActivity()).navigateToUrl("https://vimeo.com/watch/", desktopMode);
            }
        }
        // Runs whether or not a site matched or a main activity was attached. Allowing state loss
        // avoids the exception a normal dismiss throws after state is saved.
        dismissAllowingStateLoss();
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Passing the container as root attaches the layout to it when the container is non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_video_site_files, viewGroup);
        facebookLayer = (Layer) inflate.findViewById(R.id.facebook_layer);
        instagramLayer = (Layer) inflate.findViewById(R.id.instagram_layer);
        dailymotionLayer = (Layer) inflate.findViewById(R.id.dailymotion_layer);
        vimeoLayer = (Layer) inflate.findViewById(R.id.vimeo_layer);
        facebookLayer.setOnClickListener(this);
        instagramLayer.setOnClickListener(this);
        dailymotionLayer.setOnClickListener(this);
        vimeoLayer.setOnClickListener(this);
        return inflate;
    }
}
