package clicks;

import android.view.View;

import com.sollevik.feature.browser.ui.view.TabWebView;

/**
 * Click holder of the program's own code (its real name was lost); type picks the case:
 * 2: the back button of TabWebView's full-screen video view hides that custom view.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public BackClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 2 -> ((TabWebView.CustomChromeClient) target).onHideCustomView();
            default -> {
            }
        }
    }
}
