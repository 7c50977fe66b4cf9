/*
 * Shows a five-star rating dialog whose first four stars are image views and whose fifth is a
 * Lottie animation, all sharing one selected index. A star click resets the old star, stores the
 * new index and calls updateFeedbackButton. That call enables the button, which onViewCreated left
 * grey and unclickable, and sets its text and the result message. The button's click then opens
 * the store or feedback screen and dismisses the dialog. Cancelling counts a refusal, and any
 * dismissal finishes the host activity.
 */
package app.ratedialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import app.analytics.EventTracker;
import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;

import one.browser.video.downloader.web.navigation.R;

import ui.dialog.DialogHostFragment;

public final class RateStarsDialogFragment extends DialogHostFragment {
   public Button feedbackButton;
   public TextView resultMessage;
   public LottieAnimationView starAnimation;
   /**
    * -1 means no star is chosen. Valid picks are 0 to 3 for the image stars and 4 for the
    * animation.
    */
   public int selectedStar = -1;
   /**
    * Holds only the four image stars; index 4 has no slot here and is handled by starAnimation.
    */
   public final ImageView[] starViews;
   public final int[] starViewIds;
   /**
    * Indexed like starViews, with one drawable per image star.
    */
   public final int[] selectedDrawables;
   public final int[] unselectedDrawables;
   /**
    * Five entries, one per star index: every index below 4 shows the feedback text, and only index
    * 4 shows the excellent text.
    */
   public final int[] resultMessageIds;

   public RateStarsDialogFragment() {
      this.starViews = new ImageView[4];
      this.starViewIds = new int[]{R.id.img_rate_one, R.id.img_rate_two, R.id.img_rate_three, R.id.img_rate_four};
      this.selectedDrawables = new int[]{R.drawable.pic_rate_one_select, R.drawable.pic_rate_two_select, R.drawable.pic_rate_three_select, R.drawable.pic_rate_four_select};
      this.unselectedDrawables = new int[]{R.drawable.pic_rate_one_unselect, R.drawable.pic_rate_two_unselect, R.drawable.pic_rate_three_unselect, R.drawable.pic_rate_four_unselect};
      this.resultMessageIds = new int[]{R.string.rate_text_feedback, R.string.rate_text_feedback, R.string.rate_text_feedback, R.string.rate_text_feedback, R.string.rate_text_excellent};
   }

   /**
    * Undoes the visible selection of the star in selectedStar without changing the index; with -1
    * it does nothing.
    */
   public final void resetStarSelection() {
      int star = this.selectedStar;
      if (star >= 0) {
         // the fifth star is a Lottie animation, the others are plain images
         if (star == 4) {
            this.starAnimation.setImageAssetsFolder("fiveStarUnSelect/");
            this.starAnimation.setAnimation(R.raw.five_star_unselect);
            this.starAnimation.playAnimation();
            return;
         }
         // The length checks keep an index above the array sizes from throwing.
         if (star < this.starViews.length) {
            ImageView starView = this.starViews[star];
            if (starView != null && star < this.unselectedDrawables.length) {
               starView.setImageResource(this.unselectedDrawables[star]);
            }
         }
      }
   }

   /**
    * selectedStar must be between 0 and 4, since it indexes resultMessageIds directly; with -1
    * this throws.
    */
   public final void updateFeedbackButton() {
      int starIndex = this.selectedStar;
      this.feedbackButton.setClickable(true);
      this.feedbackButton.setBackground(androidx.core.content.ContextCompat.getDrawable(this.requireContext(), R.drawable.shape_bg_button_primary));

      // Index 4 offers the Play Store and any lower rating offers feedback, matching what the
      // button's click does.
      if (starIndex == 4) {
         this.feedbackButton.setText(this.getResources().getString(R.string.rate_on_play_store));
      } else {
         this.feedbackButton.setText(this.getResources().getString(R.string.feedback));
      }

      this.resultMessage.setText(this.requireContext().getString(this.resultMessageIds[starIndex]));
   }

   /**
    * Runs only when the dialog is cancelled, not when it is dismissed in code, so closing through
    * the action button does not count as a refusal.
    */
   @Override
   public final void onCancel(@NonNull DialogInterface dialog) {
      super.onCancel(dialog);
      Context context = this.requireContext();
      Context countContext = this.requireContext();
      PreferencesHelper prefs = BrowserPrefs.prefs;
      // The stored count starts at 0 when absent, so the first cancel stores 1, and a stored 2
      // becomes 3.
      int refusals = prefs.getInt(countContext, 0, "refuse_to_rate_times");
      prefs.putInt(context, refusals + 1, "refuse_to_rate_times");
   }

   @Override
   public final void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      EventTracker.getInstance().onScreenShown("RateStarsBottomSheetDialogFragment");
   }

   @Override
   @Nullable
   public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // The star views must be looked up here, before their listeners are attached.
      View view = inflater.inflate(R.layout.fragment_dialog_rate_stars, container);

      for (int index = 0; index < this.starViews.length; ++index) {
         if (index < this.starViewIds.length) {
            this.starViews[index] = (ImageView) view.findViewById(this.starViewIds[index]);
            // Each image star gets a listener bound to its own index, 0 to 3.
            this.starViews[index].setOnClickListener(new StarClickListener(this, index));
         }
      }

      this.starAnimation = (LottieAnimationView) view.findViewById(R.id.img_rate_five);
      this.feedbackButton = (Button) view.findViewById(R.id.btn_feedback);
      this.resultMessage = (TextView) view.findViewById(R.id.tv_rate_result_message);
      TextView rateMessage = (TextView) view.findViewById(R.id.tv_rate_message);
      // The title is formatted with the app name string taken from the io.bidmachine resources.
      rateMessage.setText(this.getString(R.string.th_dialog_title_rate_stars, this.getString(io.bidmachine.R.string.app_name)));
      // The fifth star uses the kind-0 click dispatcher, which selects index 4.
      this.starAnimation.setOnClickListener(new ClickDispatcher(this, 0));
      // The action button uses the kind-0 action listener, which acts on the chosen rating and
      // closes the dialog.
      this.feedbackButton.setOnClickListener(new ActionClickListener(this, 0));

      return view;
   }

   @Override
   public final void onDismiss(@NonNull DialogInterface dialog) {
      super.onDismiss(dialog);
      // Any dismissal, including a cancel, finishes the hosting activity when there is one.
      if (this.getActivity() != null) {
         this.requireActivity().finish();
      }
   }

   @Override
   public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The button starts grey and unclickable until a star is picked.
      this.feedbackButton.setClickable(false);
      this.feedbackButton.setBackground(androidx.core.content.ContextCompat.getDrawable(this.requireContext(), R.drawable.shape_bg_button_grey));
   }
}
