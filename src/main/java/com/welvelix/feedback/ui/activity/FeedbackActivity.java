/*
 * Shows a feedback form whose title, optional labels, prefilled text, rating area and type list
 * come from a FeedbackParam passed in the launching Intent. onCreate binds the views and asks the
 * bound presenter for type options, which come back through onTypeOptionsChanged. onStart restores
 * the saved draft and onStop saves the trimmed text through the same presenter.
 * updateSubmitButtonState is rerun on every text edit and type change, so the submit button always
 * matches the current content, contact and selection. updateImages renders attached image URIs,
 * rebuilding the strip and adding a trailing add-image tile while fewer than four images are
 * shown.
 */
package com.welvelix.feedback.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.bumptech.glide.Glide;
import com.ironsource.AttachedImageClickListener;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.model.FeedbackParam;
import com.welvelix.feedback.model.FeedbackTopicInfo;
import com.welvelix.feedback.ui.presenter.FeedbackPresenter;
import com.welvelix.feedback.ui.view.FeedbackTypeOptionsListView;

import app.ui.callbacks2.ActionClickListener;
import app.ui.callbacks2.ActivityCallbacks;
import app.ui.callbacks2.FeedbackImageClickListener;
import app.ui.callbacks2.InsetsListener;
import app.ui.callbacks2.MultiActionClickListener3;
import callbacks.TypeOptionSelectedListener;
import contract.IFeedbackPresenter;
import app.callback.ActivityClickListener;
import app.callback.NavigationClickListener;
import listener.RatingChangeListener;
import app.lifecycle2.Logger2;
import app.presenter.BindPresenter;
import ui.dialog.DialogCompat;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import one.browser.video.downloader.web.navigation.R;

import java.util.ArrayList;
import java.util.List;

@BindPresenter(FeedbackPresenter.class)
public class FeedbackActivity extends BaseFeedbackActivity {
    public static final Logger2 LOG = new Logger2("FeedbackActivity");

    public String title;
    public EditText contentEditText;
    public EditText contactEditText;
    public MaterialRatingBar ratingBar;
    public Button submitButton;
    public FeedbackTypeOptionsListView feedbackTypeOptionsListView;
    public LinearLayout attachImagesLayout;
    public View addImageButtonView;
    public CheckBox uploadLogsCheckBox;
    /**
     * Read from the "param" extra in onCreate and may be null. Every read below checks for null,
     * and a null param means no rating area, required content and contact, and the default title.
     */
    public FeedbackParam feedbackParam;
    /**
     * Registered in onCreate because the result API requires registration before the activity
     * starts; results are handled by ActivityCallbacks.
     */
    public ActivityResultLauncher<Intent> intentLauncher;

    /**
     * Stores feedbackParam under the "param" key that onCreate reads; a null param is accepted and
     * gives the default form.
     */
    public static void start(@NonNull Activity activity, @Nullable FeedbackParam feedbackParam) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra("param", feedbackParam);
        activity.startActivity(intent);
    }

    public final int getLayoutResId() {
        return 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.feedback_bg_color)));

        setContentView(R.layout.activity_feedback);
        // Must be read before updateTitleBar and the checks below, which all take title, optional,
        // content, showRating or ratingText from it.
        feedbackParam = getIntent().getParcelableExtra("param");
        updateTitleBar();
        contentEditText = (EditText) findViewById(R.id.et_content);
        contactEditText = (EditText) findViewById(R.id.et_contact_method);
        ratingBar = (MaterialRatingBar) findViewById(R.id.rating_bar_view);
        uploadLogsCheckBox = (CheckBox) findViewById(R.id.cb_upload_logs);
        feedbackTypeOptionsListView = (FeedbackTypeOptionsListView) findViewById(R.id.v_feedback_type_options);
        feedbackTypeOptionsListView.setOptionSelectedListener(new TypeOptionSelectedListener(this, 0));

        // Looked up before updateSubmitButtonState first runs at the end of this method, since
        // that check dereferences the button.
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new MultiActionClickListener3(this, 0));

        // An optional param only changes the labels here; the relaxed validation itself is in
        // updateSubmitButtonState.
        if (feedbackParam != null && feedbackParam.optional) {
            TextView descriptionTv = (TextView) findViewById(R.id.tv_description);
            descriptionTv.setText(getString(R.string.text_issue_description_optional));

            TextView contentTv = (TextView) findViewById(R.id.tv_from);
            contentTv.setText(getString(R.string.text_feedback_from_optional));
        }

        TextView textView = findViewById(R.id.tv_related_images);
        textView.setText(getString(R.string.text_add_issue_screenshots_optional));

        attachImagesLayout = (LinearLayout) findViewById(R.id.v_attach_images);

        // Prefilled content is set before the watchers are attached, so it triggers no validation
        // pass; onStart may later replace it with a non-empty saved draft.
        if (getIntent() != null && feedbackParam != null && !TextUtils.isEmpty(feedbackParam.content)) {
            contentEditText.setText(feedbackParam.content);
        }
        contentEditText.addTextChangedListener(mContentTextWatcher);
        contactEditText.addTextChangedListener(mContentTextWatcher);
        // The rating area is hidden unless a param explicitly asks for it.
        findViewById(R.id.v_rate_area).setVisibility(feedbackParam != null && feedbackParam.showRating ? View.VISIBLE : View.GONE);
        ratingBar.setOnRatingChangeListener(new RatingChangeListener(this, 1));
        if (feedbackParam != null && feedbackParam.ratingText != null) {
            TextView rateThanks = (TextView) findViewById(R.id.tv_rate);
            rateThanks.setText(feedbackParam.ratingText);
        }
        findViewById(R.id.btn_choose_from_account)
                .setOnClickListener(new ActivityClickListener(this, 1));

        // Computes the initial enabled state once all views exist, then draws the strip with no
        // attachments, which shows only the add-image tile.
        updateSubmitButtonState();
        updateImages(null);


        // The presenter reports the list back through onTypeOptionsChanged, which marks the first
        // matched type and rechecks the button; a null feedbackTypes preselects nothing.
        IFeedbackPresenter presenterInner = presenterDelegate.getPresenter();
        presenterInner.selectFeedbackTypes(feedbackParam != null ? feedbackParam.feedbackTypes : null);

        intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityCallbacks(this));

        final View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new InsetsListener());

        // Navigation bar contrast enforcement exists only from API 29 (Q), hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DialogCompat.disableNavigationBarContrastEnforcement(getWindow());
        }
    }

    /**
     * Runs after onCreate and on each return to the foreground, so a non-empty saved draft
     * overwrites param content or anything typed. Empty draft fields leave the current text as it
     * is.
     */
    @Override
    public final void onStart() {
        super.onStart();
        IFeedbackPresenter presenterInner2 = presenterDelegate.getPresenter();
        Pair<String, String> result = presenterInner2.getDraft();
        if (result != null) {
            String feedback = result.first;
            String contactMethod = result.second;
            if (!TextUtils.isEmpty(feedback)) {
                contentEditText.setText(feedback);
            }
            if (!TextUtils.isEmpty(contactMethod)) {
                contactEditText.setText(contactMethod);
            } else {
                // No default contact method is provided
                String userContact = null;
                if (!TextUtils.isEmpty(userContact)){
                    contactEditText.setText(userContact);
                }
            }
        }
    }



    @Override
    public final void onStop() {
        // Saves the trimmed text before super.onStop. After a successful submit both fields were
        // cleared, so empty strings are stored, and onStart then ignores them.
        Editable feedbackEditable = contentEditText.getText();
        String feedback = feedbackEditable.toString().trim();

        Editable editable = contactEditText.getText();
        String contact = editable.toString().trim();

        IFeedbackPresenter presenterInner = presenterDelegate.getPresenter();
        presenterInner.saveDraft(feedback, contact);
        super.onStop();
    }

    /**
     * Rebuilds the strip from scratch, so each call fully replaces what was shown; every tile and
     * its remove icon carry the URI as tag. Example: three URIs give three tiles plus the add
     * tile, four give four tiles and no add tile, and null gives only the add tile.
     */
    @Override
    public final void updateImages(@Nullable ArrayList<Uri> uris) {
        attachImagesLayout.removeAllViews();
        int count = 0;
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        if (uris != null) {
            count = uris.size();
            for (Uri uri : uris) {
                View imageItemView = layoutInflater.inflate(R.layout.grid_item_image_attachment, attachImagesLayout, false);
                imageItemView.setTag(uri);
                imageItemView.setOnClickListener(new AttachedImageClickListener(this, uri, 1));

                ImageView imageView = (ImageView) imageItemView.findViewById(R.id.iv_attachment_image);
                View removeView = imageItemView.findViewById(R.id.iv_remove);
                removeView.setTag(uri);
                removeView.setOnClickListener(new FeedbackImageClickListener(this, imageItemView));
                attachImagesLayout.addView(imageItemView);
                if (uri != null && imageView != null) {
                    // Loading with the application context ties the Glide request to the
                    // application rather than to this activity.
                    Glide.with(getApplicationContext()).load(uri).into(imageView);
                }
            }
        }

        if (count < 4) {
            addAddImageButton();
        }
    }

    /**
     * Reuses the attachment item layout as the add tile, with its remove icon hidden and the click
     * set on the image view rather than the item. Any earlier add tile is removed first, so
     * repeated calls keep only one.
     */
    public final void addAddImageButton() {
        if (addImageButtonView != null) {
            attachImagesLayout.removeView(addImageButtonView);
        }

        addImageButtonView = LayoutInflater.from(this).inflate(R.layout.grid_item_image_attachment, attachImagesLayout, false);
        ImageView imageView = (ImageView) addImageButtonView.findViewById(R.id.iv_attachment_image);
        View removeView = addImageButtonView.findViewById(R.id.iv_remove);
        removeView.setVisibility(View.GONE);

        imageView.setImageResource(R.drawable.ic_add_picture_select);
        imageView.setOnClickListener(new ActionClickListener(this, 0));
        attachImagesLayout.addView(addImageButtonView);
    }

    /**
     * Clears both fields only on success, before the base class handles the result. The text
     * watcher then rechecks the button, which stays enabled only for an optional form.
     */
    @Override
    public final void onSubmitResult(boolean success) {
        if (success) {
            contentEditText.setText(null);
            contactEditText.setText(null);
        }
        super.onSubmitResult(success);
    }

    @Override
    public final void onTypeOptionsChanged(ArrayList<FeedbackTopicInfo> typeInfoArrayList, int[] selectTypeIndices) {
        int selectIssueTypeIndex = -1;
        if (selectTypeIndices != null && selectTypeIndices.length > 0) {
            selectIssueTypeIndex = selectTypeIndices[0];
        }

        feedbackTypeOptionsListView.showFeedbackTypes(selectIssueTypeIndex, typeInfoArrayList);
        updateSubmitButtonState();
    }


    /**
     * Clears focus from the input fields and hides the soft keyboard.
     */
    public final void hideKeyboardAndSetInsets() {
        contentEditText.clearFocus();
        contactEditText.clearFocus();
        Window window = getWindow();
        View view = getWindow().getDecorView();
        WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, view);
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.ime());
    }

    /**
     * Uses the param title when present and the feedback string otherwise, which includes the
     * null-param case.
     */
    private void updateTitleBar() {
        String actionTitle = null;
        if (feedbackParam != null) {
            actionTitle = feedbackParam.title;
        }

        if (actionTitle == null) {
            actionTitle = getString(R.string.feedback);
        }

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, actionTitle);
        titleBar.titleColor = ContextCompat.getColor(this, R.color.th_text_primary);  // Set title color
        titleBar.iconColor = ContextCompat.getColor(this, R.color.th_text_primary); // Set icon color

        configure.setBackgroundColorRes(R.color.transparent);
        titleBar.elevation = 0f;
        configure.setNavigation(R.drawable.th_ic_vector_arrow_back,
                new NavigationClickListener(this, 1));
        configure.apply();
    }

    /**
     * Enables submit only when three checks pass: a type is selected or no type list exists; the
     * trimmed content has at least 10 characters, or is empty with an optional param; and the
     * contact matches Patterns.EMAIL_ADDRESS, or is empty with an optional param.
     */
    public final void updateSubmitButtonState() {
        boolean shouldEnableButton = false;
        List<FeedbackTopicInfo> feedbackTypes = feedbackTypeOptionsListView.getFeedbackTypeInfos();

        if (feedbackTypes == null || feedbackTypeOptionsListView.getFeedbackTypeInfos().isEmpty()
                || feedbackTypeOptionsListView.getSelectedFeedbackTypeInfo() != null) {

            Editable contentEditable = contentEditText.getText();
            String content = contentEditable.toString().trim();
            String contact = contactEditText.getText().toString().trim();
            FeedbackParam param = feedbackParam;
            // Example: content "too short" (9 characters) fails even with an optional param,
            // because only empty text skips the 10-character minimum; "App crashes" (11
            // characters) passes.
            if ((param != null && param.optional && TextUtils.isEmpty(content))
                    || (!TextUtils.isEmpty(content) && content.length() >= 10)) {
                if ((feedbackParam != null && feedbackParam.optional) || !TextUtils.isEmpty(contact)) {
                    if (TextUtils.isEmpty(contact) || Patterns.EMAIL_ADDRESS.matcher(contact).matches()) {
                        shouldEnableButton = true;
                    }
                }
            }
        }

        submitButton.setEnabled(shouldEnableButton);
    }

    /**
     * Shared by both inputs. It runs the check in onTextChanged and again in afterTextChanged, so
     * each edit reevaluates the button twice.
     */
    public final TextWatcher mContentTextWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButtonState();
        }

        @Override
        public final void afterTextChanged(Editable s) {
            updateSubmitButtonState();
        }
    };
}
