/*
 * Immutable result pairing an integer result code with a non-null Surface, with value equality
 * over both. Equality accepts any OutputResult and compares through its getters, so another
 * implementation with the same code and surface compares equal.
 */
package app.camera.callbacks;

import android.view.Surface;

import androidx.annotation.NonNull;

public final class OutputSurface extends OutputRequest.OutputResult
{

    public final int resultCode;
    public final Surface surface;

    public OutputSurface(int i, Surface surface1)
    {
        resultCode = i;
        // Rejecting a null surface here lets equals, hashCode and toString dereference it without
        // checks; the code is stored first, but the object never escapes when the check throws.
        if(surface1 == null)
            throw new NullPointerException("Null surface");
        else
        {
            surface = surface1;
            return;
        }
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(obj == this)
        {
            return true;
        }
        if(obj instanceof OutputRequest.OutputResult)
        {
            OutputRequest.OutputResult outputresult = (OutputRequest.OutputResult)obj;
            if(resultCode == outputresult.getResultCode() && surface.equals(outputresult.getSurface()))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getResultCode()
    {
        return resultCode;
    }

    @Override
    @NonNull
    public final Surface getSurface()
    {
        return surface;
    }

    @Override
    public final int hashCode()
    {
        // Code and surface both feed the hash, matching the fields equals compares, so equal
        // results hash alike.
        return (resultCode ^ 0xf4243) * 1000003 ^ surface.hashCode();
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("Result{resultCode=");
        stringbuilder.append(resultCode);
        stringbuilder.append(", surface=");
        stringbuilder.append(surface);
        stringbuilder.append("}");
        return stringbuilder.toString();
    }
}
