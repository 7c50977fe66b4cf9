package ui;

/** Something that is switched on again after a pause (app.dispatch3.TaskRunner case 16). */
public interface ToggleHolder {
    void setEnabled(boolean enabled);
}
