package print;

import android.view.View;

import androidx.print.PrintHelper;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;

/**
 * The print button of PreviewCodeActivity's title bar: prints the code image shown, once
 * QrBitmapTask has made it (before that the click does nothing).
 */
public final class PrintClickListener implements TitleBar.ButtonClickListener {
    public final PreviewCodeActivity activity;

    public PrintClickListener(PreviewCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.bitmap == null) {
            return;
        }
        PrintHelper printHelper = new PrintHelper(activity);
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        printHelper.printBitmap(activity.content, activity.bitmap);
    }
}
