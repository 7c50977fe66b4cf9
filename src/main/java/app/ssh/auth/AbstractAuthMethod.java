/*
 * Base SSH user-authentication method bound to an AuthSession. The String passed to the
 * constructor is the method name: getName returns it, and it is written as the third field of each
 * request, after the session's username and the next service's name. request() writes
 * buildAuthRequest() to the session's transport, so a subclass that overrides the builder changes
 * what is sent; any packet reaching handle here ends in AuthException.
 */
package app.ssh.auth;

import common.Encodings;
import common.LogProvider;
import common.MessageType;
import common.Packet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import resource.LoginResource;

import transport.ServiceException;

import userauth.AuthException;
import userauth.AuthSession;

import util.PathUtils;

public abstract class AbstractAuthMethod implements AuthMethod {
    public final String username;
    public Logger log = LoggerFactory.getLogger(getClass());
    /**
     * Must be set through setSession before request, buildAuthRequest or getAuthTarget run, since
     * each of them dereferences it.
     */
    public AuthSession session;

    public AbstractAuthMethod(String str) {
        this.username = str;
    }

    @Override
    public void handle(MessageType messageType, Packet packet) throws AuthException, ServiceException {
        throw new AuthException("Unknown packet received during " + this.username + " auth: " + messageType);
    }

    public Packet buildAuthRequest() throws AuthException {
        Packet packet = new Packet(MessageType.USERAUTH_REQUEST);
        packet.putString(this.session.username, Encodings.CHARSET);
        packet.putString(this.session.nextService.getName(), Encodings.CHARSET);
        packet.putString(this.username, Encodings.CHARSET);
        return packet;
    }

    public final LoginResource getAuthTarget() {
        AuthSession authSession = this.session;
        return new LoginResource(PathUtils.concat(authSession.username, "@", authSession.service.transport.connectionInfo.host));
    }

    @Override
    public final String getName() {
        return this.username;
    }

    @Override
    public final void request() throws AuthException, ServiceException {
        this.session.service.transport.write(buildAuthRequest());
    }

    @Override
    public boolean supportsRetry() {
        return false;
    }

    @Override
    public final void setSession(AuthSession authSession) {
        this.session = authSession;
    }

    @Override
    public final void setTransport(LogProvider logProvider) {
        // The LogProvider argument is not used; the logger is simply rebuilt for the runtime
        // class.
        this.log = LoggerFactory.getLogger(getClass());
    }
}
