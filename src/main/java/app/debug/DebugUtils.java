/*
 * Builds log text for a Bundle or an Intent. bundleToString calls itself for nested Bundles.
 * appendIntent writes only the parts of the Intent that are set, separated by spaces, and puts the
 * extras last, rendered by bundleToString.
 */
package app.debug;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Set;

/**
 * Readable text of a Bundle or an Intent, for the debug log formatters.
 */
public final class DebugUtils {
    private DebugUtils() {
    }

    /** "Bundle[{key=value, ...}]"; a nested Bundle is written the same way, null as "null". */
    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(128);
        sb.append("Bundle[{");
        // The separator is written before every entry except the first, so two keys give
        // "Bundle[{a=1, b=2}]" with no trailing comma; an empty Bundle gives "Bundle[{}]".
        boolean first = true;
        for (String key : bundle.keySet()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            Object value = bundle.get(key);
            sb.append(key).append('=');
            // A nested Bundle gets the same layout, recursively; any other value, null included,
            // goes through String.valueOf.
            sb.append(value instanceof Bundle ? bundleToString((Bundle) value) : String.valueOf(value));
        }
        sb.append("}]");
        return sb.toString();
    }

    /** The action, categories, data, type, flags, package, component and extras that are set. */
    public static void appendIntent(Intent intent, StringBuilder sb) {
        // first stays true until a field is written, so a space goes only between fields. An
        // Intent with nothing set appends nothing at all.
        boolean first = true;
        String action = intent.getAction();
        if (action != null) {
            sb.append("act=").append(action);
            first = false;
        }
        Set<String> categories = intent.getCategories();
        if (categories != null) {
            if (!first) {
                sb.append(' ');
            }
            first = false;
            sb.append("cat=[");
            boolean firstCategory = true;
            for (String category : categories) {
                if (!firstCategory) {
                    sb.append(',');
                }
                sb.append(category);
                firstCategory = false;
            }
            sb.append(']');
        }
        Uri data = intent.getData();
        if (data != null) {
            if (!first) {
                sb.append(' ');
            }
            first = false;
            sb.append("dat=").append(data);
        }
        String type = intent.getType();
        if (type != null) {
            if (!first) {
                sb.append(' ');
            }
            first = false;
            sb.append("typ=").append(type);
        }
        // Zero flags are left out; others are written in hex, so 0x10000000 becomes
        // "flg=0x10000000".
        int flags = intent.getFlags();
        if (flags != 0) {
            if (!first) {
                sb.append(' ');
            }
            first = false;
            sb.append("flg=0x").append(Integer.toHexString(flags));
        }
        String pkg = intent.getPackage();
        if (pkg != null) {
            if (!first) {
                sb.append(' ');
            }
            first = false;
            sb.append("pkg=").append(pkg);
        }
        ComponentName component = intent.getComponent();
        if (component != null) {
            if (!first) {
                sb.append(' ');
            }
            first = false;
            sb.append("cmp=").append(component.flattenToShortString());
        }
        // Extras are the last field, so first is not updated after them. An Intent with only
        // action VIEW and extras gives "act=android.intent.action.VIEW extras=Bundle[{...}]".
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (!first) {
                sb.append(' ');
            }
            sb.append("extras=").append(bundleToString(extras));
        }
    }
}
