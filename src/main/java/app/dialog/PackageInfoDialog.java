/*
 * Prompt offering to hand an action to another installed app. The package name and an intent come
 * from the arguments. Glide loads the package's icon with a placeholder, and the message names the
 * app by its label. OK passes the intent to a SettingsClickHandler, and cancel uses a tagged
 * listener.
 */
package app.dialog;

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

import app.base.BaseDialogFragment;
import app.browser.util.UiUtils;
import androidx.core.content.ContextCompat;
import app.dispatch4.ActionClickListener;
import app.file2.AppUtils;
import app.glide.AppIconModel;
import app.lifecycle2.Logger2;
import app.settings.item.SettingsClickHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sollevik.R;
import com.sollevik.feature.browser.ui.activity.MainActivity;

public class PackageInfoDialog extends BaseDialogFragment.ActivityDialog<MainActivity> {
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_package_info, viewGroup, false);
        Intent intent = (Intent) getArguments().getParcelable("intent");
        String string = getArguments().getString("package_name");
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_app_icon);
        ((RequestBuilder) Glide.with(getContext()).load(new AppIconModel(string)).placeholder(R.drawable.ic_vector_feedback)).into(imageView);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_message);
        // The app label fills the prompt string's format argument.
        String message = getString(R.string.third_party_download_manager_prompt, AppUtils.getAppLabel(getContext(), string));
        // Used for the highlight color. Masking with 0xffffff drops the alpha byte, so an opaque
        // 0xFF336699 becomes 336699, and {Name} is rendered as <font color =
        // "#336699">Name</font>.
        Context context = getContext();
        Logger2 logger2 = UiUtils.logger;
        // Line breaks become <br />, text between { and } is shown in the highlight color
        textView.setText(TextUtils.isEmpty(message) ? null
                : Html.fromHtml(message.replace("\n", "<br />")
                .replace("{",
                "<font color = \"#" + Integer.toHexString(ContextCompat.getColor(context, R.color.package_info_value_text) & 0xffffff) + "\">")
                .replace("}", "</font>")));
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new ActionClickListener(this, 10));
        // Only OK receives the intent taken from the arguments.
        inflate.findViewById(R.id.btn_ok).setOnClickListener(new SettingsClickHandler(2, this, intent));
        return inflate;
    }
}
