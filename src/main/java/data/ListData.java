package data;

/**
 * State kept with a list screen (app.usage.AppUsageFragment), handed on with its RecyclerView
 * whenever the list's items are replaced.
 */
public class ListData {
}
