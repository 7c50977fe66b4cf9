package app.dialog.click;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DensityUtils;
import app.ui.ClickDispatcher;
import app.ui.ViewClickListener;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

public class SimpleDialog extends ThemedDialogBuilder {
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131558980, container, false);
    }

    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            params.horizontalMargin = (float) DensityUtils.dpToPx(24.0F) / dialog.getContext().getResources().getDisplayMetrics().widthPixels;
            dialog.getWindow().setAttributes(params);
        }
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(2131362950)
                .setOnClickListener(new ViewClickListener(this, 3));
        view.findViewById(2131362224)
                .setOnClickListener(new ClickDispatcher(this, 2));
    }
}
