/*
 * Guide dialog that picks four images by the type passed under "keyBeldeVikType" and sizes its
 * window in onStart. One image set is used for PLANT and the other for every other value. The tip
 * text gets a click listener built with this dialog and code 1.
 */
package app.dialog.click;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch2.ClickDispatcher2;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

public class BeldeVikGuideDialog extends ThemedDialogBuilder {
    /**
     * Set only from the arguments; onCreateView calls equals on it, so the arguments must carry
     * it.
     */
    public String beldeVikType;

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.dialog_beldevik_guide, viewGroup, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.beldeVikType = arguments.getString("keyBeldeVikType");
        }
        ImageView imageView = (ImageView) viewInflate.findViewById(R.id.iv_guide_main);
        ImageView imageView2 = (ImageView) viewInflate.findViewById(R.id.iv_guide_step1);
        ImageView imageView3 = (ImageView) viewInflate.findViewById(R.id.iv_guide_step2);
        ImageView imageView4 = (ImageView) viewInflate.findViewById(R.id.iv_guide_step3);
        TextView textView = (TextView) viewInflate.findViewById(R.id.tv_guide_tip);
        // Only an exact PLANT match selects the plant set; anything else, including ANIMAL, falls
        // to the other set.
        if (this.beldeVikType.equals("PLANT")) {
            imageView.setImageResource(R.drawable.belde_vik_guide_image_8);
            imageView2.setImageResource(R.drawable.belde_vik_guide_image_4);
            imageView3.setImageResource(R.drawable.belde_vik_guide_image_5);
            imageView4.setImageResource(R.drawable.belde_vik_guide_image_6);
        } else {
            imageView.setImageResource(R.drawable.belde_vik_guide_image_7);
            imageView2.setImageResource(R.drawable.belde_vik_guide_image_1);
            imageView3.setImageResource(R.drawable.belde_vik_guide_image_2);
            imageView4.setImageResource(R.drawable.belde_vik_guide_image_3);
        }
        textView.setOnClickListener(new ClickDispatcher2(this, 1));
        return viewInflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Activity activity = getActivity();
        // The window is left as it is when the dialog, the activity or the window is missing.
        if (dialog == null || activity == null || dialog.getWindow() == null) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width is 85% of the screen width, truncated to an int: a 1080-pixel screen gives 918
        // pixels. The -2 is WRAP_CONTENT, so the height follows the content.
        dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.85d), -2);
    }
}
