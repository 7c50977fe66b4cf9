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

public class BeldeVikGuideDialog extends ThemedDialogBuilder {
    public String beldeVikType;

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View viewInflate = layoutInflater.inflate(2131558873, viewGroup, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.beldeVikType = arguments.getString("keyBeldeVikType");
        }
        ImageView imageView = (ImageView) viewInflate.findViewById(2131363435);
        ImageView imageView2 = (ImageView) viewInflate.findViewById(2131363336);
        ImageView imageView3 = (ImageView) viewInflate.findViewById(2131363337);
        ImageView imageView4 = (ImageView) viewInflate.findViewById(2131363338);
        TextView textView = (TextView) viewInflate.findViewById(2131364924);
        if (this.beldeVikType.equals("PLANT")) {
            imageView.setImageResource(2131232977);
            imageView2.setImageResource(2131232973);
            imageView3.setImageResource(2131232974);
            imageView4.setImageResource(2131232975);
        } else {
            imageView.setImageResource(2131232976);
            imageView2.setImageResource(2131232970);
            imageView3.setImageResource(2131232971);
            imageView4.setImageResource(2131232972);
        }
        textView.setOnClickListener(new ClickDispatcher2(this, 1));
        return viewInflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Activity activity = getActivity();
        if (dialog == null || activity == null || dialog.getWindow() == null) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.85d), -2);
    }
}
