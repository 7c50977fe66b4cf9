/*
 * Adapts a fragment plus one payload to two callback interfaces, and each callback casts both
 * fields to its own types. bindView fills the anti-killed guide layout and hands views and
 * animation listeners to the guide fragment. onClick forwards an option number to a bottom-sheet
 * menu.
 */
package app.dialog2;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import app.ui.MediaItemAdapter;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.SlideDownAnimationListener;
import com.welvelix.common.permissionguide.activity.SlideUpAnimationListener;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.bootstrap2.AvailabilityChecker;

import one.browser.video.downloader.web.navigation.R;

/**
 * The two interfaces need different field types. bindView needs the anti-killed guide fragment
 * with an AvailabilityChecker.AppInfoProvider. onClick needs a BottomSheetMenuDialog with an Integer option.
 */
public final class ConfirmActionCallback implements MediaItemAdapter.OptionClickListener, ThemedDialogBuilder.Builder.ViewBinder {
    /**
     * Held untyped; the caller must pair fragment and data with the interface that will be
     * invoked, or the casts throw ClassCastException.
     */
    public final DialogFragment fragment;
    public final Object data;

    public ConfirmActionCallback(DialogFragment fragment, Object data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void bindView(View view) {
        MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment dialog = (MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment) this.fragment;
        AvailabilityChecker.AppInfoProvider info = (AvailabilityChecker.AppInfoProvider) this.data;
        ((ImageView) view.findViewById(R.id.iv_background_panel)).setColorFilter(info.getBackgroundColor());
        // The lock icon and the app screen view are stored on the fragment before the listeners
        // are attached, since both listeners are given that fragment.
        dialog.imageView = (ImageView) view.findViewById(R.id.iv_lock_icon);
        ((ImageView) view.findViewById(io.bidmachine.R.id.iv_app_icon)).setImageDrawable(info.getAppIcon());
        ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(info.getMainImage());
        dialog.animatedView = view.findViewById(R.id.v_app_screen);
        dialog.slideDownAnimation.setAnimationListener(new SlideDownAnimationListener(dialog));
        dialog.slideUpAnimation.setAnimationListener(new SlideUpAnimationListener(dialog));
    }

    @Override
    public void onClick() {
        BottomSheetMenuDialog dialog = (BottomSheetMenuDialog) this.fragment;
        // The same data field, here expected to be an Integer option.
        Integer option = (Integer) this.data;
        dialog.onOptionClicked(option);
    }
}
