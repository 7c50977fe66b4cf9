/*
 * Shows a full-screen progress dialog for a plant or animal scan: the image at imageUri, a
 * type-specific background and tip texts, and three icons that spin in turn. The first two icons
 * each spin four times; each one's listener then marks it done and starts the next animator. The
 * third animator is kept in spinAnimator so SecondIconAnimatorListener can start it, and it
 * repeats without end. Key events on the dialog go to onKey, which consumes the back key's
 * release.
 */
package app.scan.ui;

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

public class BeldeVikProgressDialog
extends ThemedDialogBuilder
implements DialogInterface.OnKeyListener {
    public static final Logger2 LOG = Logger2.forClass(BeldeVikProgressDialog.class);
    /**
     * Set in onAttach and used as the Glide context for every image load in onCreateView.
     */
    public Context context;
    /**
     * The third icon's endless spin; it is a field because SecondIconAnimatorListener starts it
     * when the second spin ends.
     */
    public ObjectAnimator spinAnimator;
    /**
     * Loaded into showImage when the view is created.
     */
    public Uri imageUri;
    public ImageView showImage;
    /**
     * "PLANT" or "ANIMAL" chooses the background and texts; any other value keeps whatever the
     * layout itself defines.
     */
    public String scanType;

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View contentView = layoutInflater.inflate(R.layout.dialog_ai_scan_progress, viewGroup, false);
        Bundle arg = this.getArguments();
        if (arg != null) {
            // The arguments must carry keyBeldeVikType, because scanType is dereferenced below with
            // no null check.
            this.scanType = arg.getString("keyBeldeVikType");
        }
        this.showImage = (ImageView)contentView.findViewById(R.id.iv_show);
        ImageView bgImage = contentView.findViewById(R.id.iv_scan_bg);
        TextView aiTitle = (TextView)contentView.findViewById(R.id.tv_title);
        TextView content = contentView.findViewById(R.id.tv_content);
        ImageView contentIcon1 = contentView.findViewById(R.id.iv_icon_1);
        TextView contentTitle1 = (TextView)contentView.findViewById(R.id.tv_content_1);
        ImageView firstAdd = contentView.findViewById(R.id.iv_icon_2);
        TextView firstAddTv = (TextView)contentView.findViewById(R.id.tv_content_2);
        ImageView secondAdd = contentView.findViewById(R.id.iv_icon_3);
        TextView secondAddTv = (TextView)contentView.findViewById(R.id.tv_content_3);
        // Both types share the title and the first tip; only the background, description and
        // second and third tips differ.
        if (this.scanType.equals("PLANT")) {
            Glide.with(this.context).load(R.drawable.img_ai_scan_progress_plant).into(bgImage);
            aiTitle.setText(R.string.text_ai_scan_progress_title);
            content.setText(R.string.text_ai_scan_progress_plant_content);
            contentTitle1.setText(R.string.text_ai_scan_progress_tip_1);
            firstAddTv.setText(R.string.text_ai_scan_progress_tip_plant_1);
            secondAddTv.setText(R.string.text_ai_scan_progress_tip_plant_2);
        } else if (this.scanType.equals("ANIMAL")) {
            Glide.with(this.context).load(R.drawable.img_ai_scan_progress_animal).into(bgImage);
            aiTitle.setText(R.string.text_ai_scan_progress_title);
            content.setText(R.string.text_ai_scan_progress_animal_content);
            contentTitle1.setText(R.string.text_ai_scan_progress_tip_1);
            firstAddTv.setText(R.string.text_ai_scan_progress_tip_animal_1);
            secondAddTv.setText(R.string.text_ai_scan_progress_tip_animal_2);
        }
        Glide.with(this.context).load(this.imageUri).into(this.showImage);
        // Rotates 0 to 360 degrees in 800 ms; three repeats make four turns, so this runs 3200 ms
        // before its end callback, and the same holds for the second icon, giving 6400 ms before
        // the third spin starts.
        ObjectAnimator firstIconAnimator = ObjectAnimator.ofFloat((Object)contentIcon1, "rotation", new float[]{0.0f, 360.0f});
        firstIconAnimator.setDuration(800L);
        firstIconAnimator.setRepeatCount(3);
        ObjectAnimator secondIconAnimator = ObjectAnimator.ofFloat((Object)firstAdd, "rotation", new float[]{0.0f, 360.0f});
        secondIconAnimator.setDuration(800L);
        secondIconAnimator.setRepeatCount(3);
        // INFINITE means this animator never ends by itself, so
        // ThirdIconAnimatorListener.onAnimationEnd runs only if it is ended or cancelled.
        this.spinAnimator = ObjectAnimator.ofFloat((Object)secondAdd, "rotation", new float[]{0.0f, 360.0f});
        this.spinAnimator.setDuration(800L);
        this.spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Chains the steps: the first listener starts the second animator, the second listener
        // starts spinAnimator through this dialog, and the third listener only updates images.
        firstIconAnimator.addListener(new FirstIconAnimatorListener(contentIcon1, firstAdd, secondAdd, secondIconAnimator));
        secondIconAnimator.addListener(new SecondIconAnimatorListener(this, contentIcon1, firstAdd, secondAdd));
        this.spinAnimator.addListener(new ThirdIconAnimatorListener(contentIcon1, firstAdd, secondAdd));
        // Starting state is one loading icon showing and two hidden;
        // FirstIconAnimatorListener.onAnimationStart applies the same state again.
        contentIcon1.setVisibility(View.VISIBLE);
        firstAdd.setVisibility(View.INVISIBLE);
        secondAdd.setVisibility(View.INVISIBLE);
        contentIcon1.setImageResource(R.drawable.img_ai_scan_loading);
        firstAdd.setImageResource(R.drawable.img_ai_scan_loading);
        secondAdd.setImageResource(R.drawable.img_ai_scan_loading);
        // Only the first animator is started here; the other two start from the listeners.
        firstIconAnimator.start();
        return contentView;
    }

    /**
     * Returns true only for the back key's release, which consumes that event; every other key,
     * and the back key's press, is passed on.
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        if (event.getAction() != KeyEvent.ACTION_UP) return false;
        return true;
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        Activity activity = this.getActivity();
        // Without a dialog neither the key listener nor the layout can be applied, so onStart does
        // nothing more.
        if (dialog == null) return;
        dialog.setOnKeyListener(this);
        if (activity == null) return;
        if (dialog.getWindow() == null) return;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog fills the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
