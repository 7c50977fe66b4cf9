package ui.style;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

public final class TextStyle {
    public int textColor;
    public String primaryFont;
    public boolean bold;
    public int hintColor;
    public String secondaryFont;
    public int iconRes;

    public static TextStyle createDefault(Context context) {
        TextStyle textStyle = new TextStyle();
        textStyle.textColor = ContextCompat.getColor(context, 2131101289);
        textStyle.primaryFont = "sans-serif-light";
        textStyle.bold = true;
        textStyle.hintColor = Color.argb(150, 255, 255, 255);
        textStyle.secondaryFont = "sans-serif";
        textStyle.iconRes = 2131233636;
        // These later assignments override the earlier ones. textColor and hintColor come from
        // resources, not from the argb value set above.
        textStyle.textColor = ContextCompat.getColor(context, 2131101073);
        textStyle.hintColor = ContextCompat.getColor(context, 2131101074);
        textStyle.iconRes = 2131233636;
        return textStyle;
    }
}
