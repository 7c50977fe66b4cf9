/*
 * Shows the About screen: a themed toolbar, the version name from the manifest's VERSION_NAME
 * meta-data, and entries for rating, the privacy policy link, email feedback and a privacy policy
 * screen, all routed through one onClick. A long press on the version text is handed to
 * DeveloperDoorClickListener. DeveloperDoorDialog asks for a password whose combined SHA-1 and MD5
 * hex digest is compared with a fixed string; a match stores developer_door_opened in the
 * file_explorer_config preferences. startActivity is overridden so every launch first checks that
 * some activity can handle the intent.
 */
package com.jalnolin.activities;

import one.browser.video.downloader.web.navigation.R;
import androidx.appcompat.app.ActionBar;
import com.welvelix.common.ui.activity.BaseActivity;
import app.callbacks2.DeveloperDoorClickListener;
import androidx.core.content.ContextCompat;
import app.fileexplorer.StorageUtils;
import app.lifecycle2.Logger2;
import app.common.ArrayUtils;
import app.settings.AppSettings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AboutActivity extends BaseActivity implements View.OnClickListener{

    public static final int defaultValue = 0;
    /**
     * Filled in onCreate from about_theme_color and painted on the toolbar and content area.
     */
    public int themeColor;

    /**
     * Builds the password prompt in onCreateDialog; the check runs on each positive-button tap
     * through DeveloperDoorShowListener, not once.
     */
    public static class DeveloperDoorDialog extends ThemedDialogBuilder{
        /**
         * Attaches the password check after the dialog is shown, because AlertDialog.getButton
         * returns null before then.
         */
        public class DeveloperDoorShowListener implements DialogInterface.OnShowListener{

            final DeveloperDoorDialog owner;

            class PasswordClickListener implements View.OnClickListener{
                @Override
                public final void onClick(View v){
                    // Empty input skips hashing and falls through to the shake.
                    String pw = text.getText().toString();
                    boolean authenticated = false;
                    if(!TextUtils.isEmpty(pw)){
                        // SHA-1 hex digest followed by MD5 hex digest of the input
                        String pwDigest;
                        if(pw != null){
                            String algorithm = null;
                            try{
                                byte[] bytes = pw.getBytes();
                                // algorithm tracks which digest is being requested, so the log
                                // names the one that was unavailable.
                                algorithm = "SHA-1";
                                byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(bytes);
                                algorithm = "MD5";
                                byte[] md5 = MessageDigest.getInstance("MD5").digest(bytes);
                                pwDigest = toHexString(sha1) + toHexString(md5);
                            }catch(NoSuchAlgorithmException e){
                                Log.e("About", "Failed to encode string because of missing algorithm: " + algorithm);
                                pwDigest = null;
                            }
                        } else{
                            pwDigest = null;
                        }
                        // A match is the only path that sets authenticated; equals is
                        // case-sensitive, and toHexString emits uppercase digits.
                        if(pwDigest.equals("D2145DBF69B4138D5909B1339BE6DEB3CB984DD881E5730A9597D6668436216208411595")){
                            SharedPreferences prefs = owner.getActivity().getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                            // apply writes asynchronously; the editor step is skipped if no
                            // preferences object came back.
                            SharedPreferences.Editor editor = (prefs == null) ? null : prefs.edit();
                            if(editor != null){
                                editor.putBoolean("developer_door_opened", true);
                                editor.apply();
                            }
                            authenticated = true;
                            dialog.dismiss();
                        }
                    }
                    // Wrong or empty input leaves the dialog open and shakes the field with
                    // shake_left_right.
                    if(!authenticated){
                        Animation shake = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.shake_left_right);
                        text.startAnimation(shake);
                    }
                }
            }


            final EditText text;

            final AlertDialog dialog;

            public DeveloperDoorShowListener(DeveloperDoorDialog owner, AlertDialog dialog, EditText text){
                this.owner = owner;
                this.dialog = dialog;
                this.text = text;
            }

            @Override
            public final void onShow(DialogInterface dialogInterface){
                // Replaces the button's own click handling, so a tap runs the check and the dialog
                // closes only when dismiss is called on a match.
                this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new PasswordClickListener());
            }
        }


        /**
         * Emits two uppercase hex digits per byte, high nibble first; byte 0x3C gives "3C". For
         * byte -1 the int promotion gives 0xFFFFFFFF, and masking with 0xF0 before shifting leaves
         * 0xF0, so n is 15 and 'F' is appended; this keeps n within 0 to 15 even for negative
         * bytes.
         */
        public static String toHexString(byte[] bb){
            StringBuilder sb = new StringBuilder();
            for(byte b : bb){
                int n = (b & 0xF0) >> 4;
                sb.append("0123456789ABCDEF".charAt(n));
                n = b & 0xF;
                sb.append("0123456789ABCDEF".charAt(n));
            }
            return sb.toString();
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState){
            EditText text = new EditText(getActivity());
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.add_favorite_input_text));
            text.setHint("Hello?");
            text.setSingleLine(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.add_favorite_input_margin_horizontal), getResources().getDimensionPixelSize(R.dimen.add_favorite_input_margin_top), getResources().getDimensionPixelSize(R.dimen.add_favorite_input_margin_horizontal), getResources().getDimensionPixelSize(R.dimen.add_favorite_input_margin_top));
            text.setLayoutParams(layoutParams);
            // The password variation masks the typed characters.
            text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
            builder.message = "Should I open the door for you?";
            builder.contentView = text;
            // A null listener here, because the real handler is attached in onShow.
            builder.setPositiveButton(R.string.edit_text_dialog_ok, null);
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DeveloperDoorShowListener(this, dialog, text));
            return dialog;
        }
    }

    @Override
    public void onClick(View v){
        // Each branch returns after handling it, and ids not listed here do nothing.
        int id = v.getId();
        if(id == R.id.tv_feedback){
            Logger2 log = StorageUtils.LOG;
            // SENDTO with a bare mailto: URI limits the chooser to email apps, and the address
            // comes from EXTRA_EMAIL.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "EZ File Explorer Feedback");
            intent.putExtra(Intent.EXTRA_TEXT, "EZ File Explorer Feedback\n");
            startActivity(Intent.createChooser(intent, "Send Feedback"));
            return;
        }
        if(id == R.id.tv_rate){
            Logger2 log = StorageUtils.LOG;

            // Opens the store listing for this package; 65536 is
            // PackageManager.MATCH_DEFAULT_ONLY, and when no app handles it nothing happens.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
            if(getPackageManager().queryIntentActivities(intent, 65536).size() > 0){
                startActivity(intent);
                return;
            }
            return;
        }
        if(id == R.id.tv_privacy_policy){
            String url = getString(R.string.url_privacy_policy);
            Logger2 log = StorageUtils.LOG;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if(getPackageManager().queryIntentActivities(intent, 65536).size() > 0){
                startActivity(intent);
            }
            return;
        }
        if(id == R.id.tv_set_policy_activity){
            // Goes through the overridden startActivity, so it too is checked for a handler first.
            startActivity(new Intent(this, com.jalnolin.activities.PrivacyPolicyActivity.class));
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The theme must be applied before setContentView so the inflated views pick it up; mode 2
        // selects the dark style, 4 the blue one, and any other mode the default.
        if(ArrayUtils.isEqual(AppSettings.getInstance().getThemeMode(), 2)){
            setTheme(R.style.Settings_Theme_AboutActivity_Dark);
        } else if(ArrayUtils.isEqual(AppSettings.getInstance().getThemeMode(), 4)){
            setTheme(R.style.Settings_Theme_AboutActivity_Blue);
        } else{
            setTheme(R.style.Settings_Theme_AboutActivity);
        }
        setContentView(R.layout.activity_about);
        themeColor = ContextCompat.getColor(this, R.color.about_theme_color);
        View toolbarShadow = findViewById(R.id.v_toolbar_shadow);
        // The view with id v_toolbar_shadow becomes the action bar only when it is a Toolbar;
        // otherwise it is just tinted with themeColor.
        if(toolbarShadow instanceof Toolbar){
            Toolbar toolbar = (Toolbar) toolbarShadow;
            toolbar.setTitleTextAppearance(this, R.style.AboutToolbarTitle);
            toolbar.setBackgroundColor(themeColor);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null){
                actionBar.setDisplayHomeAsUpEnabled(true);
                // Clearing the title leaves only the up arrow on the toolbar.
                actionBar.setTitle(null);
            }
        } else{
            toolbarShadow.setBackgroundColor(themeColor);
        }
        findViewById(R.id.layout_content).setBackgroundColor(themeColor);
        TextView title = findViewById(R.id.tv_version);
        if(getPackageManager() != null){
            ApplicationInfo info;
            try{
                // Failing to find this app's own package is treated as fatal. metaData is read
                // below with no null check, so the manifest needs application meta-data.
                info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            }catch(PackageManager.NameNotFoundException e){
                throw new RuntimeException(e);
            }

            String v_name = info.metaData.getString("VERSION_NAME");
            title.setText(v_name);
        }
        TextView rate = findViewById(R.id.tv_rate);
        TextView privacyPolicy = findViewById(R.id.tv_privacy_policy);
        TextView feedback = findViewById(R.id.tv_feedback);
        TextView setPolicyActivity = findViewById(R.id.tv_set_policy_activity);
        // rate_description is formatted with the app name as its argument.
        rate.setText(getString(R.string.rate_description, getString(R.string.app_name)));
        rate.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        feedback.setOnClickListener(this);
        setPolicyActivity.setOnClickListener(this);
        // A long press on the version text is handed to DeveloperDoorClickListener.
        title.setOnLongClickListener(new DeveloperDoorClickListener(this));
    }

    // Only starts the activity when something can handle the intent
    @Override
    public final void startActivity(Intent intent){
        Logger2 log = StorageUtils.LOG;
        // Uses MATCH_DEFAULT_ONLY (65536); an intent nothing can handle is dropped silently
        // instead of raising ActivityNotFoundException, and this also covers the feedback chooser.
        if(getPackageManager().queryIntentActivities(intent, 65536).size() > 0){
            super.startActivity(intent);
        }
    }
}
