/*
 * Runs SFTP operations over one SftpSession. Each call builds a request of the matching packet
 * type, writes its path strings in the session's charset, sends it and checks the reply type
 * before reading from the reply. Listing a directory and opening a file both get a server handle:
 * readDir uses and closes its handle itself, while open passes it to the returned SftpFile.
 * Closing the client closes the whole session.
 */
package sftp;

import java.io.Closeable;
import java.io.IOException;
import java.util.EnumSet;
import java.util.LinkedList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import prefs.DisplayModePrefs;
import transport.SessionSettings;

public final class SftpClient implements Closeable {

    public final SftpSession session;
    public final Logger logger;

    public SftpClient(SftpSession session) {
        this.session = session;
        this.logger = LoggerFactory.getLogger(SftpClient.class);
        LoggerFactory.getLogger(IoUtils.class);
        LoggerFactory.getLogger(DisplayModePrefs.class);
    }

    /**
     * SftpDirReader reads the listing through the opened handle, and the finally block closes the
     * reader even if reading fails partway.
     */
    public final LinkedList readDir(String path) throws IOException {
        SftpSession session = this.session;
        SftpRequest request = session.newRequest(SftpPacketType.OPENDIR);
        request.writeString(path, session.settings.charset);
        SftpResponse response = session.send(request);
        response.expect(SftpPacketType.HANDLE);
        byte[] handle = response.readBytes();
        SftpDirReader reader = new SftpDirReader(session, path, handle);
        try {
            return reader.readEntries();
        } finally {
            reader.close();
        }
    }

    /**
     * Each flag's value is ORed into one bitmask; for example, values 0x01 and 0x02 give 0x03, and
     * an empty set sends 0. The attribute block that follows comes from SftpAttributes.EMPTY, not
     * from the caller.
     */
    public final SftpFile open(String path, EnumSet flags) throws IOException {
        SftpAttributes attributes = SftpAttributes.EMPTY;
        logger.debug("Opening `{}`", path);
        SftpSession session = this.session;
        SftpRequest request = session.newRequest(SftpPacketType.OPEN);
        request.writeString(path, session.settings.charset);
        int bitmask = 0;
        for (Object flag : flags) {
            int value = ((SftpOpenFlag) flag).value;
            bitmask = value | bitmask;
        }
        request.putUInt32(bitmask);
        request.writeAttrs(attributes);
        final SftpResponse response = session.send(request);
        response.expect(SftpPacketType.HANDLE);
        byte[] handle = response.readBytes();
        // The returned SftpFile takes over the handle.
        return new SftpFile(session, path, handle);
    }

    @Override
    public final void close() throws IOException {
        session.close();
    }

    public final void rename(String oldPath, String newPath) throws IOException {
        SftpSession session = this.session;
        // A session reporting version 0 gets an SftpException before anything is sent.
        if (session.version < 1) {
            throw new SftpException("RENAME is not supported in SFTPv" + session.version);
        }
        SftpRequest request = session.newRequest(SftpPacketType.RENAME);
        SessionSettings settings = session.settings;
        request.writeString(oldPath, settings.charset);
        request.writeString(newPath, settings.charset);
        // Success depends only on the reply passing ensureOk; nothing else is read from it.
        session.send(request).ensureOk();
    }

    /**
     * The reply must be ATTRS and is decoded by readAttrs, so the returned flags reflect only the
     * groups that were present.
     */
    public final SftpAttributes stat(String path) throws IOException {
        SftpSession session = this.session;
        SftpRequest request = session.newRequest(SftpPacketType.STAT);
        request.writeString(path, session.settings.charset);
        SftpResponse response = session.send(request);
        response.expect(SftpPacketType.ATTRS);
        return response.readAttrs();
    }
}
