/*
 * Collects the content for a new QR code: onCreate reads the content type from the launching
 * intent, hides every input container, then shows one and builds a matching InputHandler. Each
 * handler sets up labels, hints and keyboard types in bindViews, and turns the typed text into a
 * payload string in getContent: a TEL:, MECARD:, SMSTO: or MATMSG: string, an app deep link, a URL
 * or plain text. The two-field handlers are inner classes because their text watchers switch the
 * shared saveButton on only while both fields hold text, so saveButton must be looked up before
 * any handler is built. The banner ad created in onCreate is destroyed in onDestroy.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.R;

import app.dispatch2.ActionClickListener;
import app.compat.LinkOpener;
import analytics.Analytics;
import app.qrcode.QrContentType;
import app.qrcode.ResponseBody;
import app.qrcode.ui.ButtonToggleTextWatcher;
import app.qrcode.ui.CounterTextWatcher;
import app.qrcode.ui.CounterToggleTextWatcher;
import app.qrcode.ui.NavClickListener;
import io.bidmachine.M_2;
import com.welvelix.common.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

// This class is the activity where the user enters the content to create a qrcode
public class InputCodeContentActivity extends BaseActivity {

    /**
     * Chosen once in onCreate according to codeType; bindViews is called on it right after, and
     * getContent is left to whoever reads the entered content.
     */
    public InputHandler inputHandler;

    /**
     * Two-step contract: bindViews prepares the shared views for one content type, and getContent
     * builds the QR payload from what was typed. The URL and social handlers return the read text
     * unchanged when it is empty, and EmailInput can return null.
     */
    public interface InputHandler {
        void bindViews();
        String getContent();
    }
    /**
     * Fallback handler for any type not matched in onCreate. It needs no view setup, so bindViews
     * is empty, and getContent returns the field text read by LinkOpener.readText without any
     * prefix.
     */
    public static final class PlainTextInput implements InputHandler
    {
        public final EditText input;

        public PlainTextInput(final EditText input)
        {
            this.input = input;
        }

        @Override
        public final void bindViews()
        {
        }

        @Override
        public final String getContent()
        {
            return LinkOpener.readText(this.input);
        }
    }

    /**
     * Shared base for single-field handlers. It keeps the application context rather than the
     * activity, along with the label and field that subclasses reconfigure. The label may be null,
     * as for UrlInput, so a subclass that receives no label must not touch it.
     */
    public abstract static class BaseInput implements InputHandler {

        public final Context appContext;
        public final TextView label;
        public final EditText input;

        public BaseInput(final Context context, final TextView label, final EditText input)
        {
            this.appContext = context.getApplicationContext();
            this.label = label;
            this.input = input;
        }
    }
    /**
     * Phone handler; getContent prefixes the read text with TEL: and does not check for empty
     * input, so 123 gives TEL:123 and an empty field gives TEL:.
     */
    public static final class PhoneInput extends BaseInput
    {
        public PhoneInput(final Context context, final TextView label, final EditText input)
        {
            super(context, label, input);
        }

        @Override
        public final void bindViews()
        {
            this.label.setText(R.string.label_phone);
            this.input.setHint(R.string.hint_phone);
            this.input.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        @Override
        public final String getContent()
        {
            final String phone = LinkOpener.readText(this.input);
            return "TEL:" + phone;
        }
    }

    public static final class UrlInput extends BaseInput
    {
        public UrlInput(final Context context, final TextView label, final EditText input)
        {
            super(context, label, input);
        }

        @Override
        public final void bindViews()
        {
            this.input.setHint(R.string.hint_url);
            // Multi-line URI keyboard; with single-line mode and horizontal scrolling off and
            // gravity at the top, long URLs wrap inside the field instead of scrolling sideways.
            this.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_VARIATION_URI);
            this.input.setGravity(Gravity.TOP);
            this.input.setSingleLine(false);
            this.input.setHorizontallyScrolling(false);
        }

        @Override
        public final String getContent()
        {
            final String url = LinkOpener.readText(this.input);
            if(TextUtils.isEmpty(url)) { return url; }

            final Uri uri = Uri.parse(url);
            final String scheme = uri.getScheme();
            if(scheme == null || scheme.isEmpty())
                return "http://" + url;
            return url;
        }
    }

    /**
     * Two-field handler for the contact container. Its constructor makes contactContainer visible,
     * looks up the contact label and field views inside containerView, and adds watchers that keep
     * saveButton enabled only while both fields are non-empty. It reads contactContainer and
     * saveButton from the activity, so both must be assigned before construction.
     */
    public abstract class DualFieldInput implements InputHandler
    {
        public final Context appContext;

        public final TextView primaryLabel;
        public final EditText primaryInput;
        public final TextView secondaryLabel;
        public final EditText secondaryInput;

        public DualFieldInput(final Context context, final View containerView)
        {
            this.appContext = context.getApplicationContext();

            InputCodeContentActivity.this.contactContainer.setVisibility(View.VISIBLE);

            this.primaryLabel = containerView.findViewById(R.id.label_contact_primary);
            this.primaryInput = containerView.findViewById(R.id.input_contact_primary);
            this.secondaryLabel = containerView.findViewById(R.id.label_contact_secondary);
            this.secondaryInput = containerView.findViewById(R.id.input_contact_secondary);

            this.primaryInput.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) { }
                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) { }
                @Override
                public void afterTextChanged(final Editable editable)
                {
                    // Each watcher checks its own new text together with the other field, so
                    // clearing either field disables saving again; for example, name abc with an
                    // empty phone leaves the button off.
                    final boolean enabled =
                            editable.length() > 0 &&
                            DualFieldInput.this.secondaryInput.getText().length() > 0;

                    InputCodeContentActivity.this.saveButton.setEnabled(enabled);
                }
            });
            this.secondaryInput.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) { }
                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) { }
                @Override
                public void afterTextChanged(final Editable editable)
                {
                    final boolean enabled =
                            editable.length() > 0 &&
                            DualFieldInput.this.primaryInput.getText().length() > 0;

                    InputCodeContentActivity.this.saveButton.setEnabled(enabled);
                }
            });
        }
    }
    public final class ContactInput extends DualFieldInput
    {
        public ContactInput(final Context context, final View containerView)
        {
            super(context, containerView);
        }

        @Override
        public final void bindViews()
        {
            this.primaryLabel.setText(R.string.label_name);
            this.primaryInput.setHint(R.string.hint_name);
            this.primaryInput.setInputType(InputType.TYPE_CLASS_TEXT);

            this.secondaryLabel.setText(R.string.label_phone);
            this.secondaryInput.setHint(R.string.hint_phone);
            this.secondaryInput.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        @Override
        public final String getContent()
        {
            final String name = LinkOpener.readText(this.primaryInput);
            final String phone = LinkOpener.readText(this.secondaryInput);
            // Inserts both fields as typed, so name abc and phone 123 give MECARD:N:abc;TEL:123;;.
            return "MECARD:N:" + name + ";TEL:" + phone + ";;";
        }
    }

    /**
     * Uses the generic two-field layout of the container passed in, which onCreate supplies as
     * emailContainer. The phone number goes in the first field and the message in the second,
     * whose length drives the counter.
     */
    public final class SmsInput extends LabeledDualFieldInput
    {
        public SmsInput(final Context context, final View containerView)
        {
            super(context, containerView);
        }

        @Override
        public final void bindViews()
        {
            this.primaryLabel.setText(R.string.label_phone);
            this.primaryInput.setHint(R.string.hint_phone);
            this.primaryInput.setInputType(InputType.TYPE_CLASS_PHONE);

            this.secondaryLabel.setText(R.string.label_message);
            this.secondaryInput.setHint(R.string.hint_message);
            this.secondaryInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            this.secondaryInput.setGravity(Gravity.TOP);
            this.secondaryInput.setSingleLine(false);
            this.secondaryInput.setHorizontallyScrolling(false);
        }

        @Override
        public final String getContent()
        {
            final String phone = LinkOpener.readText(this.primaryInput);
            final String message = LinkOpener.readText(this.secondaryInput);
            // Joins the fields with colons, so 123 and hi give SMSTO:123:hi.
            return "SMSTO:" + phone + ":" + message;
        }
    }
    public final class EmailInput extends LabeledDualFieldInput
    {
        public EmailInput(final Context context, final View containerView)
        {
            super(context, containerView);
        }

        @Override
        public final void bindViews()
        {
            this.primaryLabel.setText(R.string.label_address);
            this.primaryInput.setHint(R.string.hint_address);
            this.primaryInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            this.secondaryLabel.setText(R.string.label_email_body);
            this.secondaryInput.setHint(R.string.hint_email_body);
            this.secondaryInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            this.secondaryInput.setGravity(Gravity.TOP);
            this.secondaryInput.setSingleLine(false);
            this.secondaryInput.setHorizontallyScrolling(false);
        }

        @Override
        public final String getContent()
        {
            final String address = LinkOpener.readText(this.primaryInput);
            final String message = LinkOpener.readText(this.secondaryInput);
            // The local part must have at least two letters or digits, which may be split by
            // single separator characters. It is followed by @, then one or more dot-terminated
            // domain labels that may contain single hyphens, and a final label of two or more
            // letters.
            final Pattern emailPtn = Pattern.compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
            // Only a matching address yields MATMSG:TO:<address>;BODY:<message>;;. Anything else,
            // including an empty address, makes getContent return null, so a null result has to be
            // expected for this type.
            if(emailPtn.matcher(address).matches()) {
                return "MATMSG:TO:" + address + ";BODY:" + message + ";;";
            }
            return null;
        }
    }
    /**
     * Works like DualFieldInput but on the generic primary and secondary views plus a character
     * counter. It makes containerView itself visible rather than contactContainer, and it too
     * needs saveButton assigned first.
     */
    public abstract class LabeledDualFieldInput implements InputHandler
    {
        public final Context appContext;

        public final TextView primaryLabel;
        public final EditText primaryInput;
        public final TextView secondaryLabel;
        public final EditText secondaryInput;
        public final TextView counterLabel;

        public LabeledDualFieldInput(final Context context, final View containerView)
        {
            this.appContext = context.getApplicationContext();

            containerView.setVisibility(View.VISIBLE);

            this.primaryLabel = containerView.findViewById(R.id.label_primary);
            this.primaryInput = containerView.findViewById(R.id.input_primary);
            this.secondaryLabel = containerView.findViewById(R.id.label_secondary);
            this.secondaryInput = containerView.findViewById(R.id.input_secondary);
            this.counterLabel = containerView.findViewById(R.id.label_counter);
            // The counter starts at 0 and is updated on every change to the secondary field only,
            // so a 5-character message shows 5 whatever the primary field holds.
            this.counterLabel.setText(InputCodeContentActivity.this.getString(R.string.counter, 0));

            this.primaryInput.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) { }
                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) { }
                @Override
                public void afterTextChanged(final Editable editable)
                {
                    final boolean enabled =
                            editable.length() > 0 &&
                            LabeledDualFieldInput.this.secondaryInput.getText().length() > 0;

                    InputCodeContentActivity.this.saveButton.setEnabled(enabled);
                }
            });
            this.secondaryInput.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) { }
                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) { }
                @Override
                public void afterTextChanged(final Editable editable)
                {
                    LabeledDualFieldInput.this.counterLabel.setText(
                            InputCodeContentActivity.this.getString(R.string.counter, editable.length()));
                    final boolean enabled =
                            editable.length() > 0 &&
                            LabeledDualFieldInput.this.primaryInput.getText().length() > 0;

                    InputCodeContentActivity.this.saveButton.setEnabled(enabled);
                }
            });
        }
    }

    /**
     * Single-field handler shared by the five social types. profileType picks both the label and
     * hint in bindViews and the link prefix in getContent; for any other value neither switch
     * matches, leaving the views and text untouched.
     */
    public static final class SocialInput extends BaseInput
    {
        public final ResponseBody profileType;

        public SocialInput(final Context context, final TextView label, final EditText input, final ResponseBody profileType)
        {
            super(context, label, input);

            this.profileType = profileType;
        }

        @Override
        public final void bindViews()
        {
            switch (this.profileType)
            {
                case FACEBOOK_PROFILE:
                    this.label.setText(R.string.label_id);
                    this.input.setHint(R.string.hint_id);
                    this.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    break;

                case INSTAGRAM_PROFILE:
                    this.label.setText(R.string.label_instagram_id);
                    this.input.setHint(R.string.hint_instagram_id);
                    this.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    break;

                case TWITTER_PROFILE:
                    this.label.setText(R.string.label_twitter_id);
                    this.input.setHint(R.string.hint_twitter_id);
                    this.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    break;

                case WHATSAPP_PROFILE:
                    this.label.setText(R.string.label_phone);
                    this.input.setHint(R.string.hint_whatsapp_id);
                    this.input.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;

                case YOUTUBE_PROFILE:
                    this.label.setText(R.string.label_query_word);
                    this.input.setHint(R.string.hint_query_words);
                    this.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    break;
            }
        }

        @Override
        public final String getContent()
        {
            String id = LinkOpener.readText(this.input);
            if(TextUtils.isEmpty(id)) { return id; }

            if (!TextUtils.isEmpty(id))
            {
                if (!TextUtils.isEmpty(id))
                {
                    switch (this.profileType)
                    {
                        case FACEBOOK_PROFILE:
                            id = "fb://profile/" + id;
                            break;

                        case INSTAGRAM_PROFILE:
                            id = "instagram://user?username=" + id;
                            break;

                        case TWITTER_PROFILE:
                            id = "twitter://user?screen_name=" + id;
                            break;

                        case WHATSAPP_PROFILE:
                            id = "whatsapp://send?phone=" + id;
                            break;

                        case YOUTUBE_PROFILE:
                            id = "vnd.youtube://youtube.com/results?search_query=" + Uri.encode(id);
                            break;
                    }
                }
            }
            return id;
        }
    }

    /**
     * Views found in onCreate. The text, phone and URL groups are wired to text watchers directly,
     * while emailContainer and contactContainer are handed to the two-field handlers.
     */
    public TextView textCounter;
    public EditText textInput;
    public View textInputContainer;
    public TextView phoneLabel;
    public EditText phoneInput;
    public View phoneContainer;
    public EditText urlInput;
    public TextView urlCounter;
    public View urlContainer;
    public View emailContainer;
    public View contactContainer;
    public Button saveButton;
    /**
     * Content type read from the launch intent; it decides the visible container and the handler,
     * and its label and icon fill the header.
     */
    public QrContentType codeType;


    /**
     * Native banner ad created in onCreate and destroyed in onDestroy; adContainer holds the
     * layout slot looked up for it.
     */
    public AdsManager.NativeAdPresenter2 bannerAd;
    public ViewGroup adContainer;

    // Lets callers outside this class fall back to the default back handling.
    public static void callSuperOnBackPressed(InputCodeContentActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code_content);

        //get input type from intent
        Intent intent =getIntent();
        if(intent!=null)
        {
            // The type arrives as an int extra decoded by QrContentType.fromValue, with 0 used
            // when the extra is absent. A creation event tagged with the type's label is logged
            // right away.
            codeType=QrContentType.fromValue(intent.getIntExtra("qr_item_type_value",0));
            Analytics analytics = Analytics.getInstance();
            HashMap<String, String> params = new HashMap<>();
            params.put("type",codeType.getLabel(this));
            analytics.trackEvent("did_create_qr_code",params);
        }
        ArrayList<TitleBar.TitleButton> titleActions = new ArrayList<>();
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_input_info);
        configure.setBackButton(R.drawable.ic_vector_back, new NavClickListener(this,1));
        titleBar.menuItems = titleActions;
        configure.apply();
        ImageView codeTypeIcon = findViewById(R.id.img_code_type_icon);
        codeTypeIcon.setImageResource(codeType.getIconRes());
        TextView codeTypeLabel = findViewById(R.id.label_code_type);
        codeTypeLabel.setText(codeType.getLabel(this));

        this.saveButton = findViewById(R.id.button_save);
        // The one-element array is passed as the format arguments of R.string.counter, so both
        // counters start by showing 0.
        final Object [] texFormatValue = new Object[1];
        texFormatValue[0]=0;
        // Saving starts disabled; the two-field handlers turn it on once both of their fields hold
        // text, and the single-field watchers below receive this activity.
        saveButton.setEnabled(false);
        this.saveButton.setOnClickListener(new ActionClickListener(this,25));

        // Every input container is hidden here, so that the type branch below makes exactly one of
        // them visible. The watchers are attached to the text, phone and URL fields whatever the
        // type.
        this.textInputContainer = findViewById(R.id.container_text);
        this.textInput = findViewById(R.id.input_text);
        this.textCounter = findViewById(R.id.label_text_counter);
        this.textCounter.setText(getString(R.string.counter, texFormatValue));
        this.textInput.addTextChangedListener(new CounterTextWatcher(this));
        this.textInputContainer.setVisibility(View.GONE);

        this.phoneContainer = findViewById(R.id.container_phone);
        this.phoneLabel = findViewById(R.id.label_phone);
        this.phoneInput = findViewById(R.id.input_phone);
        this.phoneInput.addTextChangedListener(new ButtonToggleTextWatcher(this));
        this.phoneContainer.setVisibility(View.GONE);

        this.urlContainer = findViewById(R.id.container_url);
        this.urlInput = findViewById(R.id.input_url);
        this.urlCounter = findViewById(R.id.label_url_counter);
        this.urlCounter.setText(getString(R.string.counter, texFormatValue));
        this.urlInput.addTextChangedListener(new CounterToggleTextWatcher(this));
        this.urlContainer.setVisibility(View.GONE);

        this.emailContainer = findViewById(R.id.container_email);
        this.emailContainer.setVisibility(View.GONE);

        this.contactContainer = findViewById(R.id.container_contact);
        this.contactContainer.setVisibility(View.GONE);


        this.adContainer=findViewById(R.id.qrcode_generating_banner_ad_container);
        if(bannerAd==null)
        {
            bannerAd = AdsManager.getInstance().createNativeAd(new M_2(this,12));
        }
        if(codeType==QrContentType.URL)
        {
            this.urlContainer.setVisibility(View.VISIBLE);
            this.inputHandler = new UrlInput(this, null, this.urlInput);
        }
        else if(codeType==QrContentType.PHONE)
        {
            this.phoneContainer.setVisibility(View.VISIBLE);
            this.inputHandler = new PhoneInput(this, this.phoneLabel, this.phoneInput);
        }
        else if(codeType==QrContentType.CONTACT)
        {
            this.contactContainer.setVisibility(View.VISIBLE);
            this.inputHandler = new ContactInput(this, this.contactContainer);
        }
        else if(codeType==QrContentType.EMAIL)
        {
            this.emailContainer.setVisibility(View.VISIBLE);
            this.inputHandler = new EmailInput(this, this.emailContainer);
        }
        else if (codeType==QrContentType.SMS)
        {
            // SMS shares emailContainer's two-field layout with EMAIL and differs only in its
            // labels and payload.
            this.emailContainer.setVisibility(View.VISIBLE);
            this.inputHandler = new SmsInput(this, this.emailContainer);
        }
        else if (!(codeType != QrContentType.FACEBOOK
                && codeType != QrContentType.INSTAGRAM
                && codeType != QrContentType.TWITTER
                && codeType != QrContentType.WHATSAPP
                && codeType != QrContentType.YOUTUBE))
        {
            this.phoneContainer.setVisibility(View.VISIBLE);
            ResponseBody profileType = ResponseBody.FACEBOOK_PROFILE;
            switch (codeType)
            {
                case INSTAGRAM:
                    profileType = ResponseBody.INSTAGRAM_PROFILE;
                    break;
                case TWITTER:
                    profileType = ResponseBody.TWITTER_PROFILE;
                    break;
                case WHATSAPP:
                    profileType = ResponseBody.WHATSAPP_PROFILE;
                    break;
                case YOUTUBE:
                    profileType = ResponseBody.YOUTUBE_PROFILE;
                    break;
                default:
                    break;
            }

            this.inputHandler = new SocialInput(this, this.phoneLabel, this.phoneInput, profileType);
        }
        else
        {
            this.textInputContainer.setVisibility(View.VISIBLE);
            this.inputHandler = new PlainTextInput(this.textInput);
        }
        // Runs after the handler is built, so its labels, hints and input types replace the layout
        // defaults.
        inputHandler.bindViews();

    }
    @Override
    public final void onDestroy() {
        // Releases the banner ad created in onCreate; the null check covers the case where none
        // exists.
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Java allows super calls only from within the class itself, so the static helper reaches
     * BaseActivity's back handling through this private method.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
