/*
 * Immutable value holding a camera state type and an optional error, with equality, hashing and
 * text defined over both fields. Equality accepts any CameraState and compares through its
 * getters, so another CameraState subclass with the same type and error compares equal.
 */
package app.camera.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CameraStateValue extends CameraState
{

    /**
     * May be null; equals, hashCode and toString each handle that case.
     */
    public final CameraState.CameraStateError error;
    public final CameraState.CameraStateType type;

    public CameraStateValue(CameraState.CameraStateType camerastatetype, @Nullable CameraState.CameraStateError camerastateerror)
    {
        type = camerastatetype;
        error = camerastateerror;
    }

    @Override
    @Nullable
    public final CameraState.CameraStateError getError()
    {
        return error;
    }

    @Override
    @NonNull
    public final CameraState.CameraStateType getType()
    {
        return type;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(obj == this)
        {
            return true;
        }
        if(obj instanceof CameraState)
        {
            CameraState camerastate = (CameraState)obj;
            if(type.equals(camerastate.getType()))
            {
                // A null error matches only another null error; otherwise the error's own equals
                // decides.
                if(error == null ? camerastate.getError() == null : error.equals(camerastate.getError()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // Both fields that equals compares feed the hash, so equal states hash alike; a null error
        // contributes 0.
        return (type.hashCode() ^ 0xf4243) * 1000003 ^ (error != null ? error.hashCode() : 0);
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder()).append("CameraState{type=").append(type).append(", error=").append(error).append("}").toString();
    }
}
