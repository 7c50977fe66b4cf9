/*
 * Sets the host toolbar's title from the "title" argument as soon as the fragment is created.
 */
package app.movecopy;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import app.mvp.MvpFragment;
import app.mvp2.Presenter;

import com.jalnolin.activities.FileExplorerMainActivity;

/**
 * Base class for fragments that sets the title of the top bar
 * from the "title" argument.
 */
public class TitledFragment<P extends Presenter> extends MvpFragment<P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Does nothing when there are no arguments or the title is empty or null.
        final Bundle args = getArguments();
        if (args != null) {
            final String title = args.getString("title");
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title)) {
                // The title is set only when the host is a FileExplorerMainActivity whose toolbar
                // exists.
                if (getActivity() instanceof FileExplorerMainActivity) {
                    final Toolbar toolbar = ((FileExplorerMainActivity) getActivity()).toolbar;
                    if (toolbar != null) {
                        toolbar.setTitle(title);
                    }
                }
            }
        }
    }
}
