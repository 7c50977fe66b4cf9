/*
 * Script command getMimeType: looks up a key in a table read lazily from the MIMETypeMap asset and
 * stores the match, or null, at the result path.
 */
package app.script;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class MimeTypeCommand
implements Command {
    public HashMap<String, String> mimeTypes;

    @Override
    public final void execute(ScriptContext scriptContext, Object[] arguments) throws Exception {
        PropertyPath propertyPath = (PropertyPath)arguments[0];
        Object keyArgument = arguments[1];
        String key = keyArgument instanceof PropertyPath ? (String)scriptContext.getValue((PropertyPath)arguments[1]) : (String)arguments[1];
        // The table is built on first use and kept in the instance, so the asset is read once per
        // command object; the Android context comes from the script context's map under
        // "activity".
        if (this.mimeTypes == null) {
            this.mimeTypes = new HashMap<>();
            Context activity = (Context)scriptContext.context.get("activity");
            BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("MIMETypeMap")));
            try {
                do {
                    String line = reader.readLine();
                    if (line == null) break;
                    // Each line is split on colons and only the first two parts are kept; a later
                    // duplicate key overwrites an earlier one, and a line without a colon throws
                    // ArrayIndexOutOfBoundsException.
                    String[] parts = line.split(":");
                    this.mimeTypes.put(parts[0], parts[1]);
                } while (true);
            } finally {
                // The finally block closes the reader even when a line fails to parse.
                reader.close();
            }
        }
        // An unknown key stores null.
        scriptContext.setValue(propertyPath, this.mimeTypes.get(key));
    }

    @Override
    public final String getName() {
        return "getMimeType";
    }
}
