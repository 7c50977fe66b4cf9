/*
 * Full-screen dialog that shows the image at imageUri, fills its title and step texts by the scan
 * type passed under "keyBeldeVikType", and plays a three-stage rotation across three indicator
 * images. onCreateView builds three animators and hands them to the three listener classes, which
 * chain them: the end of the first starts the second, and the end of the second starts
 * rotateAnimator. onStart makes the window fill the screen and installs this dialog as its key
 * listener, so the release of Back does not close it. Both context, set in onAttach, and imageUri
 * must be set before onCreateView runs.
 */
package app.dialog.click;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

public class BeldeVikDialog extends ThemedDialogBuilder implements DialogInterface.OnKeyListener {
    public static final Logger2 log = Logger2.forClass(BeldeVikDialog.class);

    /**
     * Read from the arguments in onCreateView; onCreateView calls equals on it, so it must be
     * present there.
     */
    public String scanType;
    public Context context;
    /**
     * Nothing in this class assigns it; it must be set before onCreateView loads it into
     * mainImage.
     */
    public Uri imageUri;

    public ImageView mainImage;
    /**
     * The third, endlessly repeating stage. It is public because SecondImageAnimListener starts it
     * through this dialog.
     */
    public ObjectAnimator rotateAnimator;

    @Override // com.welvelix.common.ui.dialog.ThemedDialogBuilder, androidx.fragment.app.Fragment
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        ImageView imageView;
        ImageView imageView2;
        View viewInflate = layoutInflater.inflate(R.layout.dialog_belde_vik, viewGroup, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.scanType = arguments.getString("keyBeldeVikType");
        }
        this.mainImage = (ImageView) viewInflate.findViewById(R.id.main_image);
        ImageView imageView3 = (ImageView) viewInflate.findViewById(R.id.image_view3);
        TextView textView = (TextView) viewInflate.findViewById(R.id.tv_title);
        TextView textView2 = (TextView) viewInflate.findViewById(R.id.tv_content);
        ImageView imageView4 = (ImageView) viewInflate.findViewById(R.id.image_view4);
        TextView textView3 = (TextView) viewInflate.findViewById(R.id.tv_content_1);
        ImageView imageView5 = (ImageView) viewInflate.findViewById(R.id.image_view5);
        TextView textView4 = (TextView) viewInflate.findViewById(R.id.tv_content_2);
        ImageView imageView6 = (ImageView) viewInflate.findViewById(R.id.image_view6);
        TextView textView5 = (TextView) viewInflate.findViewById(R.id.text_view5);
        // PLANT and ANIMAL differ in the image loaded into imageView3 and in the strings for the
        // second and last two text views. Any other type keeps the layout's own texts and image.
        if (this.scanType.equals("PLANT")) {
            Glide.with(this.context).load(R.drawable.belde_vik_image_3).into(imageView3);
            textView.setText(R.string.belde_vik_title);
            textView2.setText(R.string.belde_vik_step_2);
            textView3.setText(R.string.belde_vik_step_3);
            textView4.setText(R.string.belde_vik_step_4_alt);
            textView5.setText(R.string.belde_vik_step_5_alt);
            imageView = imageView5;
            imageView2 = imageView6;
        } else if (this.scanType.equals("ANIMAL")) {
            Glide.with(this.context).load(R.drawable.belde_vik_image_2).into(imageView3);
            textView.setText(R.string.belde_vik_title);
            textView2.setText(R.string.belde_vik_step_1);
            textView3.setText(R.string.belde_vik_step_3);
            textView4.setText(R.string.belde_vik_step_4);
            textView5.setText(R.string.belde_vik_step_5);
            imageView = imageView5;
            imageView2 = imageView6;
        } else {
            imageView = imageView5;
            imageView2 = imageView6;
        }
        Glide.with(this.context).load(this.imageUri).into(this.mainImage);
        // Each stage turns one image a full 360 degrees in 800 ms. A repeat count of 3 means four
        // turns, so the first and second stages each last 3200 ms, and the third starts about 6400
        // ms after the chain begins.
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(imageView4, "rotation", 0.0f, 360.0f);
        objectAnimatorOfFloat.setDuration(800L);
        objectAnimatorOfFloat.setRepeatCount(3);
        ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 360.0f);
        objectAnimatorOfFloat2.setDuration(800L);
        objectAnimatorOfFloat2.setRepeatCount(3);
        this.rotateAnimator = ObjectAnimator.ofFloat(imageView2, "rotation", 0.0f, 360.0f);
        this.rotateAnimator.setDuration(800L);
        // INFINITE repeats keep the third stage spinning until something ends or cancels it, so
        // its end callback never runs on its own.
        this.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorOfFloat.addListener(new FirstImageAnimListener(imageView4, imageView, imageView2, objectAnimatorOfFloat2));
        objectAnimatorOfFloat2.addListener(new SecondImageAnimListener(this, imageView4, imageView, imageView2));
        this.rotateAnimator.addListener(new ThirdImageAnimListener(imageView4, imageView, imageView2));
        // This initial state matches what FirstImageAnimListener sets at start, so only the first
        // indicator shows before the chain runs.
        imageView4.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        imageView2.setVisibility(View.INVISIBLE);
        imageView4.setImageResource(R.drawable.belde_vik_image_1);
        imageView.setImageResource(R.drawable.belde_vik_image_1);
        imageView2.setImageResource(R.drawable.belde_vik_image_1);
        // Only the first animator is started here; the other two start from the listeners' end
        // callbacks.
        objectAnimatorOfFloat.start();
        return viewInflate;
    }

    /**
     * Returns true only for the release of Back. That consumes the event the dialog's own Back
     * handling acts on, so Back cannot cancel the dialog. All other keys pass through.
     */
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Activity activity = getActivity();
        // Nothing is set up when the dialog, its activity or its window is missing.
        if (dialog == null || activity == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setOnKeyListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // MATCH_PARENT in both directions makes the dialog window cover the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
