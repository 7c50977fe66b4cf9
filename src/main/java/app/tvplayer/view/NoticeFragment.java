/*
 * Builds a notice whose title, text, icon and buttons are picked by an integer type. The type goes
 * into the arguments bundle as well as the field, and onCreate reads it back, so onCreateView sees
 * the same type after the fragment is re-created. Types 1 and 2 show two buttons; type 3 and any
 * other value show a single button with the first one hidden.
 */
package app.tvplayer.view;

import app.dispatch4.ClickDispatcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.click.ActionClickListener;
import app.qrscan.MultiClickListener;
import app.ui.ClickDispatcher2;
import app.ui.ViewClickHandler;
import app.ui.ViewClickListener;
import one.browser.video.downloader.web.navigation.R;

public final class NoticeFragment extends TvChildFragment {

    /** Kept in the "type" argument too, so that a notice the fragment manager re-creates keeps it. */
    public int type;

    /** The fragment manager re-creates a shown notice through this; onCreate reads the type back. */
    public NoticeFragment() {
    }

    /**
     * Example: new NoticeFragment(3) stores 3 under "type", so a re-created copy still shows the
     * not-supported notice.
     */
    public NoticeFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field keeps its current value; with arguments but no "type" key,
        // getInt returns 0, which falls to the default case.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_player_notice, container);
        Button b1 = rootView.findViewById(R.id.btn_ok);
        Button b2 = rootView.findViewById(R.id.btn_ok2);
        ImageView imageView = rootView.findViewById(R.id.iv_notice);
        TextView title = rootView.findViewById(R.id.tv_title);
        TextView content = rootView.findViewById(R.id.tv_content);
        switch (type) {
            case 1: {
                title.setText(R.string.vip_expired);
                content.setText(R.string.renew_vip);
                b1.setText(R.string.cancel);
                b2.setText(R.string.purchase_vip);
                imageView.setImageResource(R.drawable.vip_icon);
                b1.setOnClickListener(new ViewClickListener(this, 19));
                b2.setOnClickListener(new ViewClickHandler(this, 21));
                break;
            }
            case 2: {
                content.setText(R.string.google_services);
                title.setText(R.string.disclaimer);
                imageView.setImageResource(R.drawable.cast_upgrade);
                b1.setText(R.string.cancel);
                b2.setText(R.string.device_settings);
                b1.setOnClickListener(new ClickDispatcher2(this, 19));
                b2.setOnClickListener(new ActionClickListener(this, 22));
                break;
            }
            case 3: {
                content.setText(R.string.file_not_supported);
                title.setText(R.string.not_supported);
                imageView.setImageResource(R.drawable.md_ic_error_64);
                // Only the second button stays visible and gets a click listener.
                b1.setVisibility(View.GONE);
                b2.setText(R.string.okay);
                b2.setOnClickListener(new ClickDispatcher(this, 14));
                break;
            }
            // The default sets no title, text or image, so those keep the layout's own values;
            // this covers type 0 and any unknown number.
            default: {
                b1.setVisibility(View.GONE);
                b2.setText(R.string.okay);
                b2.setOnClickListener(new MultiClickListener(this, 13));
            }
        }
        return rootView;
    }
}
