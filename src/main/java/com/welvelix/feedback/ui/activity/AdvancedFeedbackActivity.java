/*
 * Runs a feedback form where the user picks topics from a flowing list, writes a description and a
 * contact, attaches up to four images and toggles log upload; submitting packs all of it into
 * FeedbackSubmitParams for the presenter. onCreate asks the presenter for topic options, which
 * come back through onTypeOptionsChanged, while picked images arrive from the base class through
 * updateImages. The content and contact text is saved as a draft in onStop and restored in
 * onStart. updateSubmitButton enables submit only when a topic is selected and the content passes
 * its length check.
 */
package com.welvelix.feedback.ui.activity;

import android.view.LayoutInflater;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.datepicker.FeedbackBackClickListener;
import app.presenter.BindPresenter;
import app.feedback.controller.FeedbackController;
import com.welvelix.feedback.model.FeedbackParam;
import submit.FeedbackSubmitParams;
import com.welvelix.feedback.model.FeedbackTopicInfo;
import com.welvelix.feedback.ui.presenter.FeedbackPresenter;
import contract.IFeedbackPresenter;
import com.welvelix.feedback.ui.view.FlowLayoutManager;

import app.ui.callbacks2.ContentLengthPredicate;
import app.ui.callbacks2.ContentTextWatcher;
import app.ui.callbacks2.ForwardStringConsumer;
import app.ui.callbacks2.ImageViewClickListener;
import app.ui.callbacks2.KeyboardVisibilityListener;
import app.ui.callbacks2.MultiActionClickListener;
import callbacks.ImageAdapterClickListener;
import app.ui.callbacks2.RemoveItemClickListener;
import app.ui.callbacks2.StringArrayFactory;
import app.ui.callbacks2.TopicNameFunction;
import app.ui.callbacks2.TopicSelectedFunction;
import app.ui.callbacks2.TopicToggleClickListener;
import app.ui.callbacks2.AccountPickerFocusListener;
import app.ui.callbacks2.ToggleSelectListener;

import one.browser.video.downloader.web.navigation.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;
import java.util.function.Consumer;

@BindPresenter(FeedbackPresenter.class)
public class AdvancedFeedbackActivity extends BaseFeedbackActivity {

    /**
     * Zero; sent as the rating on submit and passed to the submit-button and add-image click
     * listeners.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Read from the "param" intent extra in onCreate and may be null, so every use checks it
     * first.
     */
    public FeedbackParam feedbackParam;
    /**
     * Its selectedTopics values supply the topic names sent on submit.
     */
    public final TopicAdapter topicAdapter = new TopicAdapter();
    /**
     * Its images list is handed to the submit params as the attachment list.
     */
    public final ImageAdapter imageAdapter = new ImageAdapter();

    public EditText contentEditText;
    public EditText contactEditText;
    public ImageView checkIcon;
    public Button submitButton;
    public RecyclerView topicRecycler;
    public NestedScrollView scrollView;

    /**
     * One-shot receiver for the account name returned under request code 32; cleared after any
     * result for that request.
     */
    public Consumer<String> accountCallback;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void updateImages(final ArrayList images) {
        // Replaces the adapter's contents instead of appending; a null argument leaves only the
        // add tile.
        imageAdapter.images.clear();

        if (null != images) {
            imageAdapter.images.addAll(images);
        }

        imageAdapter.notifyDataSetChanged();
    }

    public final void submitFeedback() {
        String contact = contactEditText.getText().toString().trim();
        String content = contentEditText.getText().toString().trim();

        // Names come from the HashMap's values, so their order follows hash iteration, not the
        // order shown on screen.
        String[] topics = (String[]) topicAdapter.selectedTopics.values().stream().map(new TopicNameFunction()).toArray(new StringArrayFactory());
        IFeedbackPresenter presenter = presenterDelegate.getPresenter();

        FeedbackSubmitParams params = new FeedbackSubmitParams(topics);
        params.description = content;
        // Assigns the adapter's own list, not a copy.
        params.attachments = imageAdapter.images;
        params.contact = contact;
        // Comes from the toggle's selected state, which onCreate turns on by default.
        params.includeLog = checkIcon.isSelected();
        // Without a FeedbackParam, source, tag and extras all stay null.
        params.source = null == feedbackParam ? null : feedbackParam.packname;
        params.rate = DEFAULT_FLAG;
        params.tag = null == feedbackParam ? null : feedbackParam.extra;
        params.extras = null == feedbackParam ? null : feedbackParam.extraBundle;
        presenter.sendFeedback(params);
    }

    public static void updateSubmitButton(final AdvancedFeedbackActivity activity) {
        // The adapter is read back from the RecyclerView; if none is set, or the content text is
        // null, that condition counts as false.
        final boolean topicSelected = (Boolean) Optional.ofNullable((TopicAdapter)activity.topicRecycler.getAdapter()).map(new TopicSelectedFunction()).orElse(false);
        final boolean contentFilled = (Boolean) Optional.ofNullable(activity.contentEditText.getText()).map(new ContentLengthPredicate()).orElse(false);
        // Both conditions are computed before this line, so the non-short-circuit & only combines
        // two ready booleans.
        activity.submitButton.setEnabled(topicSelected & contentFilled);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onTypeOptionsChanged(final ArrayList topics, int[] defaultTypes) {
        // Topics are replaced, but selectedTopics is not cleared, so earlier selections stay in
        // place.
        topicAdapter.topics.clear();
        topicAdapter.topics.addAll(topics);

        // Only the first default index is used, and only if it is in range: with 3 topics, {2}
        // selects the third, while {5} or {-1} selects none.
        if (null != defaultTypes && defaultTypes.length > 0 && defaultTypes[0] >= 0 && defaultTypes[0] < topics.size()) {
            final FeedbackTopicInfo topic = (FeedbackTopicInfo) topics.get(defaultTypes[0]);
            // Keyed by type, so two topics that share a type also share one selection slot.
            topicAdapter.selectedTopics.put(topic.type, topic);
        }

        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 32) {
            if (resultCode == RESULT_OK) {
                // "authAccount" is the account-name extra of Android's account picker result.
                final String email = data.getStringExtra("authAccount");
                Optional.ofNullable(accountCallback).ifPresent(new ForwardStringConsumer(email));
            }

            // Cleared on cancel too, so an old callback cannot receive a later pick.
            accountCallback = null;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // The base onCreate throws if FeedbackController is not initialized.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advanced_feedback);

        feedbackParam = getIntent().getParcelableExtra("param");

        contentEditText = findViewById(R.id.et_content);
        contactEditText = findViewById(R.id.et_contact_method);
        checkIcon = findViewById(R.id.iv_check);
        submitButton = findViewById(R.id.btn_submit);
        final TextView uploadLogView = findViewById(R.id.tv_upload_log);
        final ImageView backView = findViewById(R.id.iv_back);
        topicRecycler = findViewById(R.id.rv_feedback_types);
        final RecyclerView imageRecycler = findViewById(R.id.rv_feedback_images);
        scrollView = findViewById(R.id.v_feedback_scrollview);

        backView.setOnClickListener(new FeedbackBackClickListener(this, 2));

        topicRecycler.setAdapter(topicAdapter);
        topicRecycler.setLayoutManager(new FlowLayoutManager());
        // With no item animator, rebinding after a selection toggle shows at once.
        topicRecycler.setItemAnimator(null);

        imageRecycler.setAdapter(imageAdapter);
        imageRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imageRecycler.setHasFixedSize(true);

        scrollView.addOnLayoutChangeListener(new KeyboardVisibilityListener(this));
        submitButton.setOnClickListener(new MultiActionClickListener(this, DEFAULT_FLAG));
        contentEditText.addTextChangedListener(new ContentTextWatcher(this));
        contactEditText.setOnFocusChangeListener(new AccountPickerFocusListener(this));

        final ToggleSelectListener toggleListener = new ToggleSelectListener(this);
        checkIcon.setOnClickListener(toggleListener);
        uploadLogView.setOnClickListener(toggleListener);
        // The icon and its label share one toggle listener; log upload starts selected.
        checkIcon.setSelected(true);

        if (null != getIntent() && null != feedbackParam && !TextUtils.isEmpty(feedbackParam.content)) {
            // A non-empty draft restored in onStart, which runs after this, overwrites this
            // prefilled text.
            contentEditText.setText(feedbackParam.content);
        }

        // Shows only the add-image tile until images are picked.
        updateImages(null);
        // The answer arrives through onTypeOptionsChanged.
        presenterDelegate.getPresenter().selectFeedbackTypes(feedbackParam != null ? feedbackParam.feedbackTypes : null);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Runs on every start, including returns from the image and account pickers.
        final Pair<String, String> draft = presenterDelegate.getPresenter().getDraft();
        if (null != draft) {
            final String content = draft.first;
            final String contact = draft.second;

            if (!TextUtils.isEmpty(content)) {
                contentEditText.setText(content);
            }

            if (!TextUtils.isEmpty(contact)) {
                contactEditText.setText(contact);
            } else {
                // No default contact is provided to prefill the field.
                String email = null;
                if (!TextUtils.isEmpty(email)) {
                    contactEditText.setText(email);
                }
            }
        }
    }

    @Override
    public final void onStop() {
        // Saved before super.onStop, even when both fields are empty.
        final String content = contentEditText.getText().toString().trim();
        final String contact = contactEditText.getText().toString().trim();
        presenterDelegate.getPresenter().saveDraft(content, contact);

        super.onStop();
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final ImageView deleteView;

        public ImageViewHolder(@NonNull final ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_feedback_image, parent, false));

            imageView = itemView.findViewById(R.id.iv_image);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Lists the attached images, followed by an add tile while there are fewer than four.
     */
    public final class ImageAdapter extends RecyclerView.Adapter {
        public final AdvancedFeedbackActivity activity = AdvancedFeedbackActivity.this;

        public final ArrayList<Uri> images = new ArrayList<>();

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            return new ImageViewHolder(parent);
        }

        @Override
        public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final ImageViewHolder imageViewHolder = (ImageViewHolder)holder;

            // Any position past the last image is the add tile.
            if (position < images.size()) {
                final Uri uri = images.get(position);
                final FeedbackController controller = FeedbackController.getInstance(AdvancedFeedbackActivity.this);
                if (uri != null && imageViewHolder.imageView != null) {
                    // Glide loads through the controller's context rather than this activity.
                    Glide.with(controller.context).load(uri).into(imageViewHolder.imageView);
                }
                // The add tile hides this view, so each recycled image row must show it again.
                imageViewHolder.deleteView.setVisibility(View.VISIBLE);
                imageViewHolder.imageView.setOnClickListener(new ImageViewClickListener(this, uri));
                imageViewHolder.deleteView.setOnClickListener(new RemoveItemClickListener(this, imageViewHolder));
            } else {
                // The add tile resets its picture, since the holder may have shown an image
                // before.
                imageViewHolder.imageView.setImageResource(R.drawable.ic_add_img);
                imageViewHolder.deleteView.setVisibility(View.GONE);
                imageViewHolder.imageView.setOnClickListener(new ImageAdapterClickListener(this, DEFAULT_FLAG));
            }
        }

        @Override
        public final int getItemCount() {
            // Caps the list at four: 0 images gives 1 item (the add tile only), 3 gives 4, and 4
            // gives 4 with no add tile.
            return images.size() < 4 ? images.size() + 1 : images.size();
        }
    }

    public static final class TopicViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;

        public TopicViewHolder(@NonNull final ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_feedback_topic, parent, false));
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Shows every topic, marking those whose type is in selectedTopics.
     */
    public final class TopicAdapter extends RecyclerView.Adapter {

        public final AdvancedFeedbackActivity activity = AdvancedFeedbackActivity.this;
        public final ArrayList<FeedbackTopicInfo> topics = new ArrayList<>();
        public final HashMap<Object, FeedbackTopicInfo> selectedTopics = new HashMap<>();

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            return new TopicViewHolder(parent);
        }

        @Override
        public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final TopicViewHolder topicHolder = (TopicViewHolder)holder;
            final FeedbackTopicInfo info = topics.get(position);
            topicHolder.nameView.setText(info.name);
            // The selected state drives the chip's highlight; the click listener gets the holder
            // and info so it can toggle them.
            topicHolder.nameView.setSelected(selectedTopics.containsKey(info.type));
            topicHolder.itemView.setOnClickListener(new TopicToggleClickListener(this, topicHolder, info));
        }

        @Override
        public final int getItemCount() {
            return topics.size();
        }
    }
}
