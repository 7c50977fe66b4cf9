/*
 * Immutable camera state error holding an integer code and an optional cause, with equality,
 * hashing and text over both. Equality accepts any CameraStateError and compares through its
 * getters.
 */
package app.camera.callbacks;

import androidx.annotation.Nullable;

public final class StateErrorValue extends CameraState.CameraStateError
{

    public final int code;
    public final Throwable cause;

    public StateErrorValue(int i, @Nullable Throwable throwable)
    {
        code = i;
        cause = throwable;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(obj == this)
        {
            return true;
        }
        if(obj instanceof CameraState.CameraStateError)
        {
            CameraState.CameraStateError camerastateerror = (CameraState.CameraStateError)obj;
            if(code == camerastateerror.getCode())
            {
                // Causes compare with Throwable's equals, which the standard class leaves as
                // identity, so two errors with distinct but alike exception objects are unequal
                // unless the cause type overrides equals.
                if(cause == null ? camerastateerror.getCause() == null : cause.equals(camerastateerror.getCause()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    @Nullable
    public final Throwable getCause()
    {
        return cause;
    }

    @Override
    public final int getCode()
    {
        return code;
    }

    @Override
    public final int hashCode()
    {
        // A null cause contributes 0, so errors with the same code and no cause hash alike.
        return (code ^ 0xf4243) * 1000003 ^ (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("StateError{code=");
        stringbuilder.append(code);
        stringbuilder.append(", cause=");
        stringbuilder.append(cause);
        stringbuilder.append("}");
        return stringbuilder.toString();
    }
}
