/*
 * MainView that receives history entries together with a raw map of details.
 */
package app.view2;

import java.util.ArrayList;
import java.util.HashMap;

public interface HistoryView extends MainView {
    void showHistory(ArrayList history, HashMap details);
}
