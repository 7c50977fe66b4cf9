/*
 * Runs one of two actions chosen by mode. Mode 0 resumes each task id in a long[] through
 * DownloadManager2.resumeTask, in array order. Any other mode passes a CameraRequest to
 * TaskActionHandler.onSwitch. target and argument must have the types the mode expects, or the
 * casts throw ClassCastException.
 */
package app.download.tasks;

import app.handler.TaskActionHandler;

import camera.CameraRequest;

public final class SwitchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;

    public SwitchRunnable(int mode, Object target, Object argument) {
        super();
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.mode){
            case 0: {
                DownloadManager2 manager = (DownloadManager2) this.target;
                long[] array = (long[]) this.argument;

                for (final long id : array) {
                    manager.resumeTask(id);
                }
                break;
            }
            default:
                ((TaskActionHandler) target).onSwitch((CameraRequest) this.argument);
                break;
        }
    }
}
