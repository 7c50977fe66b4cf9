/*
 * Lets the registry ask whether a task is running without knowing its concrete type.
 */
package app.lifecycle;

/**
 * 任务状态检查器
 * 
 */
public interface TaskStatus {
	boolean isRunning();
}
