/*
 * Shows a loading dialog that cannot be cancelled and has a transparent window background. It
 * inflates its layout, then replaces the message text with the "loading_message" argument when
 * that argument is present.
 */
package loading;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import one.browser.video.downloader.web.navigation.R;

public class LoadingDialogFragment extends BaseDialogFragment {

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() can be null when the fragment is not shown as a dialog, so both it and its
        // window are checked before the background is changed.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Blocks dismissal by back press or outside touch for as long as the dialog is shown.
        setCancelable(false);

        String loadingMessage = null;
        if (getArguments() != null) {
            loadingMessage = getArguments().getString("loading_message");
        }
        TextView loadingMessageTv = view.findViewById(R.id.tv_loading_message);
        // A null or empty message leaves the layout's default text in place.
        if (!TextUtils.isEmpty(loadingMessage)) {
            loadingMessageTv.setText(loadingMessage);
        }
    }

}
