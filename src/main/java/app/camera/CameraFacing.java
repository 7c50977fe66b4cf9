/*
 * Holds the facing value openDriver compares with each camera's CameraInfo.facing.
 */
package app.camera;

public final class CameraFacing {

    public static final int FACING_BACK = 0;

}
