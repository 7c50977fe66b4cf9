/*
 * A unit of work whose run may fail with a TaskException or a ServiceException.
 */
package cloud.calsato;

import exceptions.TaskException;

import services.ServiceException;

public interface CloudTask {
    public void run() throws TaskException, ServiceException;
}
