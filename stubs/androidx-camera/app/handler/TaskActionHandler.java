// Stand-in for AndroidX CameraX's still-capture request manager (androidx.camera:camera-core,
// TakePictureManager), which no reachable registry serves, under the name that the holders
// app.download.tasks.ResumeAllRunnable and SwitchRunnable give it: the steps that their non-program
// cases post (issue the next request, submit one camera request). There is no camera here: nothing
// is ever created, and both steps do nothing.
package app.handler;

import camera.CameraRequest;

public class TaskActionHandler {
    public void onResumeAll() {
    }

    public void onSwitch(CameraRequest request) {
    }
}
