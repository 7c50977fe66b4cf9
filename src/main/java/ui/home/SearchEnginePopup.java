/*
 * A popup list of five search engines that marks the current one with a check image. On a row tap
 * it stores the chosen engine name, refreshes the checks, reports the name to the listener and
 * dismisses itself. The engine is kept as a display-name string, and updateChecks shows the check
 * whose name matches that string exactly. All views are looked up in the constructor.
 */
package ui.home;

import app.search.OnSearchEngineChangedListener;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public final class SearchEnginePopup extends PopupWindow implements View.OnClickListener {
    public OnSearchEngineChangedListener listener;
    /**
     * Exact display name of the selected engine; a name outside the five known ones shows no
     * check.
     */
    public String engine;
    public ImageView duckDuckGoCheck;
    public ImageView googleCheck;
    public ImageView bingCheck;
    public ImageView yahooCheck;
    public ImageView yandexCheck;
    
    public SearchEnginePopup(Context context, String str) {
        super(context);
        // With a null context the popup gets no content and every view field stays null.
        if (context != null) {
            this.engine = str;
            View inflate = LayoutInflater.from(context).inflate(2131559648, null);
            setContentView(inflate);
            // -2 is WRAP_CONTENT, so the popup sizes itself to its layout.
            setWidth(-2);
            setHeight(-2);
            setFocusable(true);
            setTouchable(true);
            // Focusable and outside-touchable, with a background drawable set, so a tap outside
            // the popup dismisses it.
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable());
            this.duckDuckGoCheck = (ImageView) inflate.findViewById(2131362958);
            this.googleCheck = (ImageView) inflate.findViewById(2131362968);
            this.bingCheck = (ImageView) inflate.findViewById(2131362943);
            this.yahooCheck = (ImageView) inflate.findViewById(2131363027);
            this.yandexCheck = (ImageView) inflate.findViewById(2131363029);
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(2131364310);
            // Each row, not its check image, receives the click. onClick maps the row id back to
            // an engine name, so the ids used here and in onClick must match.
            relativeLayout.setOnClickListener(this);
            RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(2131364328);
            relativeLayout2.setOnClickListener(this);
            RelativeLayout relativeLayout3 = (RelativeLayout) inflate.findViewById(2131364291);
            relativeLayout3.setOnClickListener(this);
            RelativeLayout relativeLayout4 = (RelativeLayout) inflate.findViewById(2131364395);
            relativeLayout4.setOnClickListener(this);
            RelativeLayout relativeLayout5 = (RelativeLayout) inflate.findViewById(2131364396);
            relativeLayout5.setOnClickListener(this);
            updateChecks();
        }
    }

    @Override
    public final void onClick(View v) {
        // An unmatched id leaves the engine unchanged, but the listener is still called with it
        // and the popup is still dismissed.
        if (v.getId() == 2131364310) {
            this.engine = "DuckDuckGo";
        } else if (v.getId() == 2131364328) {
            this.engine = "Google";
        } else if (v.getId() == 2131364291) {
            this.engine = "Microsoft Bing";
        } else if (v.getId() == 2131364395) {
            this.engine = "Yahoo";
        } else if (v.getId() == 2131364396) {
            this.engine = "Yandex";
        }
        this.updateChecks();
        OnSearchEngineChangedListener listener = this.listener;
        if (listener != null) {
            listener.onSearchEngineChanged(this.engine);
        }
        this.dismiss();
    }

    /**
     * Hides all five checks (8 is View.GONE) and then shows the one matching the engine (0 is
     * View.VISIBLE), so at most one check is visible.
     */
    public final void updateChecks() {
        ImageView yandexCheck = this.yandexCheck;
        ImageView yahooCheck = this.yahooCheck;
        ImageView bingCheck = this.bingCheck;
        ImageView googleCheck = this.googleCheck;
        ImageView duckDuckGoCheck = this.duckDuckGoCheck;
        duckDuckGoCheck.setVisibility(8);
        googleCheck.setVisibility(8);
        bingCheck.setVisibility(8);
        yahooCheck.setVisibility(8);
        yandexCheck.setVisibility(8);
        String engine = this.engine;
        // A switch on a String calls engine.hashCode(), so engine must be non-null when this runs.
        switch (engine) {
            case "Yandex":
                yandexCheck.setVisibility(0);
                break;
            case "Yahoo":
                yahooCheck.setVisibility(0);
                break;
            case "DuckDuckGo":
                duckDuckGoCheck.setVisibility(0);
                break;
            case "Microsoft Bing":
                bingCheck.setVisibility(0);
                break;
            case "Google":
                googleCheck.setVisibility(0);
                break;
            default:
                break;
        }
    }
}
