/*
 * Builds the consent dialog from ConsentManager.loadInfo(). The title and message are rendered
 * from HTML. Empty button labels fall back to the ok and cancel strings. The positive button goes
 * to ChoiceClickListener type 0 and the negative button to ClearCacheClickListener, and cancelling
 * also calls markShown. When no info is stored, an empty dialog is still returned, and a
 * ConsentDialogCloser is posted to run afterwards.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ironsource.ConsentDialogCloser;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import io.bidmachine.R;

public class ConsentDialogFragment extends ThemedDialogBuilder {

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        FragmentActivity activity = getActivity();
        new ConsentManager(activity).markShown();
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        ConsentManager consentManager = new ConsentManager(context);
        ConsentManager.ConsentInfo res = consentManager.loadInfo();
        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
        if (res != null) {
            builder.title = Html.fromHtml(res.title);
            builder.message = Html.fromHtml(res.message);

            // TextUtils.isEmpty is true for both null and "", so either falls back to the string
            // resource.
            String string = !TextUtils.isEmpty(res.positiveText) ? res.positiveText : getString(R.string.ok);
            String string2 = !TextUtils.isEmpty(res.negativeText) ? res.negativeText : getString(R.string.cancel);
            ChoiceClickListener choiceClickListener = new ChoiceClickListener(this, res, 0);
            builder.positiveButtonText = string;
            builder.positiveButtonListener = choiceClickListener;
            builder.positiveButtonHighlighted = true;
            ClearCacheClickListener clearCacheClickListener = new ClearCacheClickListener(this);
            builder.negativeButtonText = string2;
            builder.negativeButtonListener = clearCacheClickListener;
        } else {
            // new Handler() binds to the calling thread's Looper, so the posted runnable runs only
            // after this method has returned the dialog.
            new Handler().post(new ConsentDialogCloser(this, 1));
        }
        // create() runs on both paths, so a Dialog is always returned as @NonNull requires.
        return builder.create();
    }

}
