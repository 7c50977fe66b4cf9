/*
 * Maps a file extension to its MIME type and writes the result to the output path, or null for an
 * unknown extension. The table is read from the MIMETypeMap asset on the first call. It is then
 * kept in mimeTypes for later calls on the same instance.
 */
package script.commands;

import android.content.Context;
import android.content.res.AssetManager;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

public final class GetMimeTypeCommand implements Command {

    public HashMap<String,String> mimeTypes;

    @Override
    public void execute (ScriptContext ctx, Object[] operands) throws Exception {
        Path2 out = (Path2)operands[0];
        Object ext = operands[1];
        if (ext instanceof Path2) ext = ctx.lookup((Path2)ext);
        String _ext = (String)ext;

        // The asset is opened through the Context stored under the "activity" variable, so that
        // variable must hold a Context by the first call.
        if (mimeTypes == null) {
            mimeTypes = new HashMap<>();
            Context android = (Context) ctx.variables.get("activity");
            AssetManager assets = android.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assets.open("MIMETypeMap")));
            String str;
            // each line maps an extension to its MIME type as "extension:type"
            try {
                while ((str = bf.readLine()) != null) {
                    // Only the first two colon-separated fields are used. A line without a colon
                    // makes parts[1] throw ArrayIndexOutOfBoundsException, and a repeated
                    // extension keeps the type from its last line.
                    String[] parts = str.split(":");
                    mimeTypes.put(parts[0], parts[1]);
                }
            } finally {
                bf.close();
            }
        }

        String mimeType = mimeTypes.get(_ext);
        ctx.setPath(out, mimeType);
    }

    @Override
    public String name () {
        return "getMimeType";
    }

}
