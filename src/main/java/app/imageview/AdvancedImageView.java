package app.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view that tells its listener when it is clicked (app.vault2.DispatchClickListener). */
public class AdvancedImageView extends ImageView {
    /** Told of a click; null: nobody is told. */
    public Listener listener;

    public AdvancedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Listener {
        void onClicked();
    }
}
