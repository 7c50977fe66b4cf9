/*
 * Adds SFTP encoding on top of PacketBuffer: writing and reading the attribute block, and reading
 * the one-byte packet type. The attribute block is a flags word followed by optional groups in a
 * fixed order: size, uid and gid, permissions, access and modify times, then extended pairs. Each
 * group is present only when the flags select it, so the writer and the reader must test the
 * groups in the same order.
 */
package sftp;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import common.Charsets;
import common.PacketBuffer;
import helpers.BitFlags;

public class SftpBuffer<T extends SftpBuffer<T>> extends PacketBuffer<T> {
    /**
     * Builds the block in a separate PlainBuffer and then appends it as raw bytes. attrs.flags is
     * written unchanged, so the groups written always match what a reader derives from that word.
     */
    public final void writeAttrs(SftpAttributes attrs) {
        PacketBuffer.PlainBuffer bb = new PacketBuffer.PlainBuffer();
        bb.putUInt32(attrs.flags);
        if (BitFlags.isSet(1, attrs.flags)) {
            bb.putUInt64(attrs.size);
        }
        if (BitFlags.isSet(2, attrs.flags)) {
            bb.putUInt32(attrs.uid);
            bb.putUInt32(attrs.gid);
        }
        if (BitFlags.isSet(3, attrs.flags)) {
            bb.putUInt32(attrs.permissions.mask);
        }
        if (BitFlags.isSet(4, attrs.flags)) {
            bb.putUInt32(attrs.atime);
            bb.putUInt32(attrs.mtime);
        }
        if (BitFlags.isSet(5, attrs.flags)) {
            // The extended pairs follow their count, in the map's iteration order.
            Map<String, String> extended = attrs.extended;
            bb.putUInt32(extended.size());
            for (Map.Entry<String, String> ext : extended.entrySet()) {
                bb.putString(ext.getKey());
                bb.putString(ext.getValue());
            }
        }
        byte[] bytes = bb.toByteArray();
        putRawBytes(0, bytes.length, bytes);
    }

    /**
     * The returned flags word is rebuilt from what was actually read, not copied from the wire:
     * size sets 1, uid and gid set 2, permissions 4, times 8, and 0x80000000 only once a pair is
     * read. An extended group with count 0, for example, leaves that bit clear.
     */
    public final SftpAttributes readAttrs() throws SftpException {
        int flags = 0;
        int gid = 0;
        long size = 0;
        int uid = 0;
        long atime = 0;
        long mtime = 0;
        int extCount = 0;
        FileMode permissions = new FileMode(0);
        HashMap<String, String> extended = new HashMap<>();
        try {
            // Only the fields announced in the flags word are present in the packet.
            int flags3 = (int) readUInt32();
            if (BitFlags.isSet(1, flags3)) {
                size = readUInt64();
                // Assigned rather than ORed because size is the first group and flags is still 0.
                flags = 1;
            }
            if (BitFlags.isSet(2, flags3)) {
                uid = (int) readUInt32();
                gid = (int) readUInt32();
                flags |= 2;
            }
            if (BitFlags.isSet(3, flags3)) {
                int bits = (int) readUInt32();
                flags |= 4;
                permissions = new FileMode(bits);
            }
            if (BitFlags.isSet(4, flags3)) {
                // Times pass through int before widening to long, so they keep the sign of the
                // 32-bit value.
                atime = (int) readUInt32();
                mtime = (int) readUInt32();
                flags |= 8;
            }
            if (BitFlags.isSet(5, flags3)) {
                int extCount2 = (int) readUInt32();
                while (extCount < extCount2) {
                    Charset charset = Charsets.DEFAULT;
                    String key = readString(charset);
                    String value = readString(charset);
                    flags |= 0x80000000;
                    extended.put(key, value);
                    extCount++;
                }
            }
        } catch (PacketBuffer.BufferException e) {
            // Buffer read errors surface as SftpException, so callers handle a single type.
            throw new SftpException(e);
        }
        return new SftpAttributes(flags, size, uid, gid, permissions, atime, mtime, extended);
    }

    public final SftpPacketType readPacketType() throws SftpException {
        try {
            // Masking with 255 turns the signed byte into an index from 0 to 255; for example,
            // byte -2 becomes 254.
            int code = readByte() & 255;
            return SftpPacketType.BY_CODE[code];
        } catch (PacketBuffer.BufferException e) {
            throw new SftpException(e);
        }
    }

    public SftpBuffer() {
    }

    public SftpBuffer(SftpPacketType type) {
        this();
        // The type code becomes the first byte of the new buffer.
        putByte(type.code);
    }

    public SftpBuffer(int size) {
        super(0, 0);
    }
}
