/*
 * Holds one text look: a color, two font family names, a bold flag, a hint color and an icon
 * resource, with createDefault filling them from app resources.
 */
package ui.style;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

public final class TextStyle {
    public int textColor;
    public String primaryFont;
    public boolean bold;
    public int hintColor;
    public String secondaryFont;
    public int iconRes;

    /**
     * textColor, hintColor and iconRes are each assigned twice and the later values win, so
     * text_style_text and text_style_hint are the colors returned and the argb hint value is
     * replaced.
     */
    public static TextStyle createDefault(Context context) {
        TextStyle textStyle = new TextStyle();
        textStyle.textColor = ContextCompat.getColor(context, R.color.text_style_default_text);
        textStyle.primaryFont = "sans-serif-light";
        textStyle.bold = true;
        textStyle.hintColor = Color.argb(150, 255, 255, 255);
        textStyle.secondaryFont = "sans-serif";
        textStyle.iconRes = R.drawable.text_style_icon;
        textStyle.textColor = ContextCompat.getColor(context, R.color.text_style_text);
        textStyle.hintColor = ContextCompat.getColor(context, R.color.text_style_hint);
        textStyle.iconRes = R.drawable.text_style_icon;
        return textStyle;
    }
}
