/*
 * Asks the user to confirm leaving the browser for another app. The arguments supply the Intent to
 * launch under "intent" and the target package under "package_name". The package drives both the
 * Glide-loaded icon and the app label inside the message. The negative button gets
 * OpenAppCancelListener with code 1, and the positive button gets OpenIntentClickListener with the
 * intent.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import androidx.core.content.ContextCompat;
import app.glide.AppIconModel;
import ui.dialog.DialogHostFragment;
import app.util.SystemUtils;

import one.browser.video.downloader.web.navigation.R;

public class ConfirmOpenAppDialog extends DialogHostFragment.ActivityHost<MainActivity> {
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_sheet_browser_confirm_open_app, viewGroup, false);
        // getArguments() must be non-null. A missing "intent" key reaches the positive listener as
        // null.
        final Intent intent = (Intent) getArguments().getParcelable("intent");
        String packageName = getArguments().getString("package_name");
        ((RequestBuilder) Glide.with(getContext()).load(new AppIconModel(packageName)).placeholder(R.drawable.ic_vector_browser_default_app_icon)).into((ImageView) inflate.findViewById(R.id.iv_logo));
        TextView textView = (TextView) inflate.findViewById(R.id.tv_content);
        String appLabel = SystemUtils.getAppLabel(getContext(), packageName);
        String message = getString(R.string.msg_browser_confirm_open_app, appLabel);
        // For example, with a primary color of 0xFF2196F3, masking with 0xffffff drops the alpha
        // and toHexString gives 2196f3, so "{App}" becomes text wrapped in a font tag with color
        // #2196f3. Newlines become <br /> because Html.fromHtml does not keep raw line breaks.
        Context context = getContext();
        // Text between braces is shown in the primary color.
        textView.setText(TextUtils.isEmpty(message) ? null
                : Html.fromHtml(message.replace("\n", "<br />")
                .replace("{", "<font color = \"#" + Integer.toHexString(ContextCompat.getColor(context, R.color.primary_color) & 0xffffff) + "\">")
                .replace("}", "</font>")));
        inflate.findViewById(R.id.btn_negative).setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.OpenAppCancelListener(this, 1));
        inflate.findViewById(R.id.btn_positive).setOnClickListener(new OpenIntentClickListener(this, intent));
        return inflate;
    }
}
