package compat;

/**
 * A device-specific behaviour that the camera code works around; each handler marks one.
 */
public interface DeviceCompat {
}
