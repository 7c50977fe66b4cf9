/*
 * Keeps one lazily created, process-wide table of background tasks keyed by id. BaseAsyncTask adds
 * itself in onPreExecute and removes itself in onPostExecute.
 */
package app.lifecycle;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 当前进程后台任务列表
 * 
 */
public final class TaskRegistry {
	/**
	 * Weak values let a task be garbage-collected even while its entry is still present.
	 */
	public final HashMap<String, WeakReference<TaskStatus>> tasks = new HashMap<>();
	public static TaskRegistry instance;

	public static TaskRegistry getInstance() {
		if (instance == null) {
			synchronized (TaskRegistry.class) {
				if (instance == null) {
					instance = new TaskRegistry();
				}
			}
		}
		return instance;
	}
}
