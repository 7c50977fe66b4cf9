package model;

import taskresult.ClickHandler;

/**
 * Suggestion card of the task result screen: icon, title, description, an optional progress bar
 * and one button.
 */
public class MessageCard extends ResultCard {
    public int iconResId;
    public String title;
    public String description;
    public String buttonText;
    public ClickHandler onButtonClick;
    public int backgroundColor;
    public boolean showProgress;
    public int progress;
    public int progressColor;
    public int progressBackgroundColor;
}
