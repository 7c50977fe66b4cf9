/*
 * Base MVP fragment that restyles a TitleBar once the view exists, if the layout has one at the
 * given id. The title text gets a shared medium sans-serif typeface and a 6 dp start margin. A
 * sibling LinearLayout gets a 6 dp end margin and a layout rule. The bar gets a background color
 * and zero elevation.
 */
package app.ui.sheet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DensityUtils;
import app.mvp2.Presenter;

import com.welvelix.common.ui.view.TitleBar;

import app.mvp.MvpFragment;

import androidx.core.content.ContextCompat;

public abstract class BaseTitleBarFragment<P extends Presenter> extends MvpFragment<P> {
    /**
     * Created once in the class and shared by every instance rather than built per view.
     */
    public static final Typeface titleTypeface = Typeface.create("sans-serif-medium", 0);
    public TitleBar titleBar;

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        TitleBar titleBar = (TitleBar) view.findViewById(2131364787);
        this.titleBar = titleBar;
        // Layouts without the title bar skip all styling. If the bar is found, its inner title
        // layout, text view and LinearLayout must exist, or the calls that follow throw.
        if (titleBar != null) {
            RelativeLayout titleLayout = (RelativeLayout) titleBar.findViewById(2131364000);
            TextView textView = (TextView) titleLayout.findViewById(2131364767);
            textView.setTypeface(titleTypeface);
            LinearLayout linearLayout = (LinearLayout) titleLayout.findViewById(2131363684);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
            // The 6 dp margin is converted to pixels per context, so the spacing scales with
            // screen density.
            layoutParams.setMarginStart(DensityUtils.dpToPx(getContext(), 6.0f));
            textView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -1);
            layoutParams2.setMarginEnd(DensityUtils.dpToPx(getContext(), 6.0f));
            layoutParams2.addRule(21);
            linearLayout.setLayoutParams(layoutParams2);
            this.titleBar.setTitleBackgroundColor(ContextCompat.getColor(getContext(), 2131101219));
            // The bar from getConfigure() replaces the field, and refresh() is what applies the
            // zero elevation.
            TitleBar owner = this.titleBar.getConfigure().titleBar;
            owner.elevation = 0.0f;
            owner.refresh();
            this.titleBar = owner;
        }
    }
}
