/*
 * Holds two static helpers: one blanks a char array and one maps numeric codes to status phrases.
 * As an InstanceFactory, it also builds a SharedComponentClient around the container's provider
 * for SharedComponent.
 */
package app.component;

import app.di.DependencyContainer;
import app.di.InstanceFactory;
import app.mlkit.SharedComponent;
import app.mlkit.SharedComponentClient;
import app.status.StatusText;

import java.util.Arrays;

public final class ErrorMessages implements InstanceFactory {
    /**
     * Overwrites every element with a space, in place; a null array is ignored.
     */
    public static void clearChars(char[] chars) {
        if (chars != null) {
            Arrays.fill(chars, ' ');
        }
    }

    /**
     * 412 and 501 are checked before the switch and 401 to 404 inside it; any other code, e.g.
     * 200, falls through to StatusText.forCode.
     */
    public static final String getErrorMessage(int code) {
        if (code == 412) {
            return "Precondition Failed";
        }
        if (code == 501) {
            return "Action Failed";
        }
        switch (code) {
            case 401:
                return "Invalid Action";
            case 402:
                return "Invalid Args";
            case 403:
                return "Out of Sync";
            case 404:
                return "Invalid Var";
            default:
                return StatusText.forCode(code);
        }
    }

    @Override
    public Object create(DependencyContainer container) {
        return new SharedComponentClient(container.getProvider(SharedComponent.class));
    }
}
