/*
 * Dialog button handler that passes the username and password typed into the two fields to the
 * WebView's HTTP auth handler so the request can continue.
 */
package app.titlebar;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

public final class HttpAuthClickListener implements DialogInterface.OnClickListener {
    public final HttpAuthHandler handler;
    public final EditText usernameField;
    public final EditText passwordField;

    public HttpAuthClickListener(HttpAuthHandler handler, EditText usernameField, EditText passwordField) {
        this.handler = handler;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String username = this.usernameField.getText().toString();
        String password = this.passwordField.getText().toString();
        // Text is read at click time, so edits up to the press count; empty fields go through as
        // empty strings.
        this.handler.proceed(username, password);
    }
}
