/*
 * Supplies camera-backed surface managers to SurfaceManager. An UnavailableException from the
 * constructor is turned into an InitializationException, so callers handle only the checked
 * exception that the Provider contract declares.
 */
package app.factory2;

import android.content.Context;

import camera.CameraSurfaceManager;

import core.SurfaceManager;

import device.InitializationException;
import device.UnavailableException;

import java.util.Set;

public final class ChildFactory implements SurfaceManager.Provider {
    @Override
    public final CameraSurfaceManager create(Context context, Object object, Set set) throws InitializationException {
        try {
            return new CameraSurfaceManager(context, object, set);
        } catch (UnavailableException e) {
            throw new InitializationException(e);
        }
    }
}
