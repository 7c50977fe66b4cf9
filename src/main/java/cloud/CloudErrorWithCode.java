/*
 * Cloud exception with a given message and no error kind, so getErrorCode returns its default, 6.
 */
package cloud;

public final class CloudErrorWithCode extends CloudException {


    public CloudErrorWithCode(String message) {
        super(0);
        this.message = message;
    }
}
