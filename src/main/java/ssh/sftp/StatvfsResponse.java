/*
 * Parses the reply to an OpenSSH statvfs extended request into a fixed set of file system figures
 * for one path. The constructor checks the packet type, reads a code, and on OK reads every field
 * from the packet in wire order. Otherwise it turns the code into a name and throws, so no object
 * exists for a failed reply. toString prints all the figures on one line, with the path first.
 */
package ssh.sftp;

import java.math.BigInteger;

import sftpproto.ResponsePacket;
import sftpproto.SftpPacketType;
import sftpproto.SftpResponseException;
import sshcommon.PacketBuffer;
import util.CodeUtils;

public final class StatvfsResponse {
    /**
     * These fields mirror the statvfs reply; sizes and counts are unsigned on the wire but are
     * held in signed Java types.
     */
    public final String path;
    public final int fileSystemBlockSize;
    public final int fundamentalBlockSize;
    public final long fileSystemBlocks;
    public final long freeFileSystemBlocks;
    public final long availableFileSystemBlocks;
    public final long totalFileInodes;
    public final long freeFileInodes;
    public final long availableFileInodes;
    public final long fileSystemId;
    public final int fileSystemFlag;
    public final int filenameMaxLength;

    /**
     * Each read advances the packet position, so the reads below must keep this exact order;
     * adding or dropping one shifts every later field.
     */
    public StatvfsResponse(String path, ResponsePacket msg) throws SftpResponseException, PacketBuffer.ReadException {
        msg.expectPacketType(SftpPacketType.EXTENDED_REPLY);
        // Code 2 is OK, per the names below. The reply has no status field: this reads the high half
        // of the 64-bit block size, which is 0 (OK) for any real size, and the block size below is
        // its low half.
        int code = msg.readStatusCode();
        // Only this branch assigns the fields; the else branch always throws.
        if (CodeUtils.matches(code, 2)) {
            this.path = path;
            this.fileSystemBlockSize = (int)msg.readUInt32();
            // A 64-bit wire value cast to int keeps only its low 32 bits: 4096 stays 4096, while a
            // value of 2^31 or more turns negative.
            this.fundamentalBlockSize = (int)msg.readUInt64();
            this.fileSystemBlocks = msg.readUInt64();
            this.freeFileSystemBlocks = msg.readUInt64();
            this.availableFileSystemBlocks = msg.readUInt64();
            this.totalFileInodes = msg.readUInt64();
            this.freeFileInodes = msg.readUInt64();
            this.availableFileInodes = msg.readUInt64();
            // The file system id arrives as a high and a low 32-bit half.
            long one = (long)msg.readUInt32();
            // Masking with 2^32 - 1 keeps the low half in 0 to 4294967295, so it adds without sign
            // extension; for example, high 1 and low 4294967295 give (1 << 32) + 4294967295 =
            // 8589934591.
            long two = 4294967295L & (long)msg.readUInt32();
            this.fileSystemId = (one << 32) + two;
            // These values are also cut to their low 32 bits by the int cast.
            this.fileSystemFlag = (int)msg.readUInt64();
            this.filenameMaxLength = (int)msg.readUInt64();
        } else {
            // This is used only to build the exception message.
            String status;
            // Maps the code to a readable name for the message; for example, 4 gives "Bad response
            // code: NO_SUCH_FILE", and any code outside 1 to 33 gives the text "null".
            switch (code) {
                case 1:
                    status = "UNKNOWN";
                    break;
                case 2:
                    status = "OK";
                    break;
                case 3:
                    status = "EOF";
                    break;
                case 4:
                    status = "NO_SUCH_FILE";
                    break;
                case 5:
                    status = "PERMISSION_DENIED";
                    break;
                case 6:
                    status = "FAILURE";
                    break;
                case 7:
                    status = "BAD_MESSAGE";
                    break;
                case 8:
                    status = "NO_CONNECTION";
                    break;
                case 9:
                    status = "CONNECITON_LOST";
                    break;
                case 10:
                    status = "OP_UNSUPPORTED";
                    break;
                case 11:
                    status = "INVALID_HANDLE";
                    break;
                case 12:
                    status = "NO_SUCH_PATH";
                    break;
                case 13:
                    status = "FILE_ALREADY_EXISTS";
                    break;
                case 14:
                    status = "WRITE_PROTECT";
                    break;
                case 15:
                    status = "NO_MEDIA";
                    break;
                case 16:
                    status = "NO_SPACE_ON_FILESYSTEM";
                    break;
                case 17:
                    status = "QUOTA_EXCEEDED";
                    break;
                case 18:
                    status = "UNKNOWN_PRINCIPAL";
                    break;
                case 19:
                    status = "LOCK_CONFLICT";
                    break;
                case 20:
                    status = "DIR_NOT_EMPTY";
                    break;
                case 21:
                    status = "NOT_A_DIRECTORY";
                    break;
                case 22:
                    status = "INVALID_FILENAME";
                    break;
                case 23:
                    status = "LINK_LOOP";
                    break;
                case 24:
                    status = "CANNOT_DELETE";
                    break;
                case 25:
                    status = "INVALID_PARAMETER";
                    break;
                case 26:
                    status = "FILE_IS_A_DIRECTORY";
                    break;
                case 27:
                    status = "BYTE_RANGE_LOCK_CONFLICT";
                    break;
                case 28:
                    status = "BYTE_RANGE_LOCK_REFUSED";
                    break;
                case 29:
                    status = "DELETE_PENDING";
                    break;
                case 30:
                    status = "FILE_CORRUPT";
                    break;
                case 31:
                    status = "OWNER_INVALID";
                    break;
                case 32:
                    status = "GROUP_INVALID";
                    break;
                case 33:
                    status = "NO_MATCHING_BYTE_RANGE_LOCK";
                    break;
                default:
                    status = "null";
                    break;
            }
            // Throwing leaves the final fields unassigned, which Java allows because the
            // constructor never completes.
            throw new SftpResponseException("Bad response code: " + status);
        }
    }

    @Override
    public String toString() {
        // BigInteger.valueOf keeps the long's sign, so an id with the top bit set prints as a
        // negative number, just as the long would.
        BigInteger fsid = BigInteger.valueOf(this.fileSystemId);
        return "Response statvfs@openssh.com query for [" + this.path + "], fileSystemBlockSize=" + this.fileSystemBlockSize + ",fundamentalFileSystemBlockSize=" + this.fundamentalBlockSize + ",fileSystemBlocks=" + this.fileSystemBlocks + ",freeFileSystemBlocks=" + this.freeFileSystemBlocks + ",availableFileSystemBlocks=" + this.availableFileSystemBlocks + ",totalFileInodes=" + this.totalFileInodes + ",freeFileInodes=" + this.freeFileInodes + ",availableFileInodes=" + this.availableFileInodes + ",fileSystemId=" + fsid + ",fileSystemFlag=" + this.fileSystemFlag + ",filenameMaxLength=" + this.filenameMaxLength;
    }
}
