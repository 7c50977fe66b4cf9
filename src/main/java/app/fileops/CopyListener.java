package app.fileops;

/**
 * Follows one copy or move of CopyAndMoveService; its implementations are the service's task
 * listeners (CopyAndMoveService.BaseCopyTask.CopyTaskListener), which keep the counts and report
 * the progress.
 */
public interface CopyListener {
}
