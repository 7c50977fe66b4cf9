package app.network.dialog;

import app.callback.DispatchHelper;

import app.vault.transfer.DateFormats;
import app.vault.transfer.TextWatcherAdapter;

import jcifs.smb.SmbFile;

import app.settings.AppSettings;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.jalnolin.R;

import com.google.android.material.textfield.TextInputLayout;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

import app.ui.ViewClickListener;

import base.ThemeProvider;

import callbacks.SmbCredentialsListener;

import dialogs.AlertDialog2;
import dialogs.AlertDialog2.AlertDialogBuilder;


/**
 *
 * Shows a Modal dialog window with a Form to add or edit
 * a connection to a LAN SMB server.
 *
 *
 */

public final class SmbEditDialog extends DialogFragment {

    public AppSettings settings;
    public Activity activity;

    public SmbEditDialog() {

    }

    public SmbEditDialog(int mode) {

    }

    /**
     * These callbacks are used only when the host activity implements this interface.
     */
    public interface SmbEditListener {

        public void onConnectionSaved(String name,
                                      String host,
                                      String user,
                                      String domain,
                                      String password,
                                      boolean anonymous);

        public void onCredentialsEntered(String user,
                                         String password);

    }

    /**
     * Stays null unless the host activity implements SmbEditListener.
     */
    public SmbEditListener listener;
    /**
     * Rebuilt from string resources on each onCreateDialog and shown by the field watchers.
     */
    public String nameError, pwError, userError, hostError;

    public static SmbFile buildSmbUrl(boolean anonymous, String[]formData) {

        try {
            String workgroup = formData[3];
            String password = formData[2];
            String user = formData[1];
            String host = formData[0];

            String url = ("smb://")
                    + (TextUtils.isEmpty(workgroup) ? "" : URLEncoder.encode(workgroup+";", "UTF-8"))
                    + (anonymous ? "" : URLEncoder.encode(user, "UTF-8") + ":" + URLEncoder.encode(password, "UTF-8") + "@")
                    + (host)
                    + ("/");

            return new SmbFile(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        settings = AppSettings.getInstance();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle args = getArguments();
        // getArguments() is used without a null check, so the fragment must be given arguments;
        // "edit" defaults to false.
        final boolean isEdit = args.getBoolean("edit", false);
        final String path = args.getString("path");
        final String name = args.getString("name");

        activity = getActivity();

        hostError = getString(R.string.validation_blank, getString(R.string.label_host));
        nameError = getString(R.string.validation_blank, getString(R.string.label_name));
        // userError uses the workgroup label and pwError the lower-cased password label. The
        // workgroup watcher shows userError and the user watcher shows pwError.
        userError = getString(R.string.validation_blank_workgroup, getString(R.string.label_workgroup));
        pwError = getString(R.string.validation_blank_workgroup, getString(R.string.label_password).toLowerCase());

        if(getActivity() instanceof SmbEditListener) {
            listener = (SmbEditListener)getActivity();
        }

        PreferenceManager.getDefaultSharedPreferences(activity);

        AlertDialogBuilder bld = new AlertDialogBuilder(activity);

        bld.title(R.string.label_smb);
        bld.cancelable = false;

        /** Add extended dialog form layout */
        View v = getActivity().getLayoutInflater().inflate(R.layout.smb_edit_dialog_layout, null);

        /** Form field layouts used for validation errors */
        final TextInputLayout nameLayout = (TextInputLayout) v.findViewById(R.id.name_layout);
        final TextInputLayout userLayout = (TextInputLayout) v.findViewById(R.id.user_layout);
        final TextInputLayout domainLayout = (TextInputLayout) v.findViewById(R.id.domain_layout);
        final TextInputLayout hostLayout = (TextInputLayout) v.findViewById(R.id.host_layout);

        /** Form inputs */
        final AppCompatEditText nameText = (AppCompatEditText) v.findViewById(R.id.name);
        final AppCompatEditText domainText = (AppCompatEditText) v.findViewById(R.id.domain);
        final AppCompatEditText userText = (AppCompatEditText) v.findViewById(R.id.user);
        final AppCompatEditText pwText = (AppCompatEditText) v.findViewById(R.id.password);

        nameText.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every edit, so the error always reflects the current text, and an
                // empty name shows nameError.
                int cnt = nameText.getText().toString().length();

                if (cnt == 0) {
                    nameLayout.setError(nameError);
                } else {
                    nameLayout.setError("");
                }

            }

        });

        final AppCompatEditText hostText = (AppCompatEditText) v.findViewById(R.id.host);
        hostText.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {

                int cnt = hostText.getText().toString().length();

                if (cnt == 0) {
                    hostLayout.setError(hostError);
                } else {
                    hostLayout.setError("");
                }

            }

        });

        domainText.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {

                // A ';' is refused because buildSmbUrl ends the workgroup with ';' and the
                // edit-mode parser splits on it.
                boolean valid = !domainText.getText().toString().contains(";");

                if (!valid) {
                    domainLayout.setError(userError);
                } else {
                    domainLayout.setError("");
                }

            }

        });

        userText.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {

                // A ':' is refused because the edit-mode parser splits user from password at the
                // first ':'.
                boolean valid = !userText.getText().toString().contains(":");

                if (!valid) {
                    userLayout.setError(pwError);
                } else {
                    userLayout.setError("");
                }

            }

        });


        // The host activity must implement ThemeProvider, or this cast throws ClassCastException.
        final int theme = ((ThemeProvider)getActivity()).getThemeColor();

        /** Anonymous connection */
        final AppCompatCheckBox chk = (AppCompatCheckBox) v.findViewById(R.id.anon);

        TextView link = (TextView) v.findViewById(R.id.smb_link);
        SimpleDateFormat dateFormat = DateFormats.DATE_FORMAT;
        link.setOnClickListener(new ViewClickListener(this, 29));

        chk.setOnClickListener(new app.ui.listener.ViewClickListener(chk, userText, pwText, 2));

        /** If in Edit mode then parse out saved credentials from the URL and set the inputs to show them */
        if (isEdit) {

            nameText.setText(name);

            /**
             * Parse domain, username and password from the URL and set inputs, otherwise enable anonymous option
             */
            try {

                jcifs.Config.registerSmbURLHandler();

                URL url = new URL(path);

                String userInfo = url.getUserInfo();

                if (userInfo != null) {

                    // Decoded first, so the ';' and ':' that buildSmbUrl encoded act as separators
                    // again.
                    userInfo = URLDecoder.decode(userInfo, "UTF-8");

                    // The workgroup is the text before the first ';', but only when that ';' comes
                    // before any ':', so a ';' inside a password is not mistaken for it. Example:
                    // "WG;a b:p" gives workgroup WG, user "a b" and password p.
                    String domain = userInfo.contains(";") && (userInfo.indexOf(':') < 0 || userInfo.indexOf(';') < userInfo.indexOf(':')) ? userInfo.substring(0, userInfo.indexOf(';')) : "";

                    if (domain != null && domain.length() > 0) {

                        // Drops the workgroup and its ';', leaving user:password.
                        userInfo = userInfo.substring(domain.length() + 1);

                    }

                    String user = userInfo.substring(0, userInfo.indexOf(":"));
                    String pw = userInfo.substring(userInfo.indexOf(":") + 1, userInfo.length());

                    domainText.setText(domain);
                    userText.setText(user);
                    pwText.setText(pw);

                } else {

                    // With no user info the connection is anonymous, so the credential fields stay
                    // empty.
                    chk.setChecked(true);

                }

                // Only the host name is taken, so a port in the path is not copied into the field.
                hostText.setText(url.getHost());

            } catch (UnsupportedEncodingException e) {

                // Parse failures are only logged, and any fields filled before the failure keep
                // their values.
                e.printStackTrace();

            } catch (MalformedURLException e) {

                e.printStackTrace();

            }

        /** If adding a server then populate name and host if a path was given */
        } else {

            // A given path goes into the host field unchanged, and focus moves to the user field.
            if(path != null && path.length() > 0) {

                nameText.setText(name);
                hostText.setText(path);
                userText.requestFocus();

            } else {

                // Without a path, the name defaults to the SMB label text and focus goes to the
                // name field.
                nameText.setText(R.string.label_smb);
                nameText.requestFocus();

            }

        }

        bld.customView(v, true);

        bld.theme = DispatchHelper.resolveThemeMode(settings.getThemeMode());

        bld.positiveText(R.string.Save);
        bld.negativeText(R.string.Cancel);

        // Login button only in edit mode.
        if(isEdit) {
            bld.neutralText(R.string.Login);
        }

        bld.positiveColor(theme);
        bld.negativeColor(theme);
        bld.neutralColor(theme);

        /**
         * Set custom listeners for dialog buttons.
         * Needed in order to do validation.
         */

        bld.onPositive = new SmbSaveListener(
                this,
                hostText,
                nameText,
                domainText,
                userText,
                nameLayout,
                hostLayout,
                domainLayout,
                userLayout,
                chk,
                pwText,
                isEdit,
                name,
                path);

        // The Cancel button gets an SmbCredentialsListener holding the saved name and path.
        bld.onNegative = new SmbCredentialsListener(this, name, path);
        bld.onNeutral = new io.bidmachine.ads.networks.adaptiverendering.b_2(this, 9);

        AlertDialog2 dialog = new AlertDialog2(bld);

        return dialog;

    }

}
