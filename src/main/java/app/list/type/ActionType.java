package app.list.type;

import androidx.annotation.NonNull;

import model.ActionInfo;

public final class ActionType implements ViewType {

    /**
     * Action shown by this row. Never null, per the annotation.
     */
    public final @NonNull ActionInfo action;

    public ActionType(@NonNull ActionInfo action) {
        this.action = action;
    }

    @Override
    public int getViewType() {
        return 4;
    }
}
