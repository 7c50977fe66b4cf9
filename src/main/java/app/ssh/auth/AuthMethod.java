/*
 * Packet-handler contract for one authentication method: its name, sending its request, binding a
 * session and a logger source, and whether retry is supported.
 */
package app.ssh.auth;

import common.LogProvider;
import common.PacketHandler;

import transport.ServiceException;

import userauth.AuthException;
import userauth.AuthSession;

public interface AuthMethod extends PacketHandler {
    String getName();

    void request() throws AuthException, ServiceException;

    void setSession(AuthSession authSession);

    void setTransport(LogProvider logProvider);

    boolean supportsRetry();
}
