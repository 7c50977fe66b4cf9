/*
 * Toggles one topic in the TopicAdapter's selection map, keyed by topic name, when its row is
 * clicked. It then rebinds that row and has the activity re-evaluate its submit button.
 */
package app.ui.callbacks2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.welvelix.feedback.model.FeedbackTopicInfo;
import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.HashMap;

public final class TopicToggleClickListener implements View.OnClickListener {

    private final AdvancedFeedbackActivity.TopicAdapter adapter;
    private final AdvancedFeedbackActivity.TopicViewHolder holder;
    private final FeedbackTopicInfo topic;

    public TopicToggleClickListener(AdvancedFeedbackActivity.TopicAdapter ad,
                                     AdvancedFeedbackActivity.TopicViewHolder h,
                                     FeedbackTopicInfo t) {
        adapter = ad;
        holder = h;
        topic = t;
    }

    @Override
    public final void onClick(View v) {
        String name = topic.name;
        AdvancedFeedbackActivity.TopicAdapter ad = adapter;
        HashMap<Object, FeedbackTopicInfo> selected = ad.selectedTopics;
        AdvancedFeedbackActivity.TopicViewHolder h = holder;
        int pos = h.getBindingAdapterPosition();
        // A holder that is no longer bound reports NO_POSITION, and the click then changes
        // nothing.
        if (pos != RecyclerView.NO_POSITION) {
            // remove returns the old entry, so one lookup both clears a selected topic and detects
            // an unselected one, which is then added. Two topics with the same name share one
            // entry.
            if (selected.remove(name) == null) {
                selected.put(name, topic);
            }
            ad.notifyItemChanged(pos);
            AdvancedFeedbackActivity.updateSubmitButton(ad.activity);
        }
    }
}
