package sftp.protocol;

import app.common.ArrayUtils;

import sftp.l_2;
import sftp.o_2;

import java.math.BigInteger;

public final class StatVfsResponse {

    /**
     * Given by the caller, not read from the buffer.
     */
    public final String path;
    public final int blockSize;
    public final int fundamentalBlockSize;
    public final long blocks;
    // Free block number.
    public final long freeBlocks;
    // Free available block number.
    public final long availableBlocks;
    // Total nodes number.
    public final long totalInodes;
    // Free nodes number.
    public final long freeInodes;
    // Free available nodes number.
    public final long availableInodes;
    /**
     * Built from two reads in the constructor.
     */
    public final long fileSystemId;
    public final int fileSystemFlag;
    public final int maxFilenameLength;

    /**
     * Fields are taken from the buffer strictly in declaration order, so reordering the
     * assignments would shift every value into the wrong field.
     */
    public StatVfsResponse(String path, l_2 buffer) throws o_2, Xn.b_2.a_2 {
        buffer.E(co.e_2.EXTENDED_REPLY);
        // Status code 2 is OK. The reply has no status field: this reads the high half of the 64-bit
        // block size, which is 0 (OK) for any real size, and the block size below is its low half.
        int code = buffer.H();
        // The only branch that returns normally, so every final field is assigned exactly here.
        if (code == 2) {
            this.path = path;
            // The cast keeps only the low 32 bits of the value read.
            blockSize = (int) buffer.y();
            fundamentalBlockSize = (int) buffer.z();
            // The counts are kept as full longs, with no narrowing.
            blocks = buffer.z();
            freeBlocks = buffer.z();
            availableBlocks = buffer.z();
            totalInodes = buffer.z();
            freeInodes = buffer.z();
            availableInodes = buffer.z();

            // The id is sent as two 32-bit halves.
            fileSystemId = (buffer.y() << 32) + (buffer.y() & 0xffffffffL);
            // Both values are narrowed to int by the cast.
            fileSystemFlag = (int) buffer.z();
            maxFilenameLength = (int) buffer.z();
            return;
        }
        String codeName;
        // Codes 1 to 33 get names; for example code 4 produces the message "Bad response code:
        // NO_SUCH_FILE".
        switch (code) {
            case 1:
                codeName = "UNKNOWN";
                break;
            case 2:
                codeName = "OK";
                break;
            case 3:
                codeName = "EOF";
                break;
            case 4:
                codeName = "NO_SUCH_FILE";
                break;
            case 5:
                codeName = "PERMISSION_DENIED";
                break;
            case 6:
                codeName = "FAILURE";
                break;
            case 7:
                codeName = "BAD_MESSAGE";
                break;
            case 8:
                codeName = "NO_CONNECTION";
                break;
            case 9:
                codeName = "CONNECITON_LOST";
                break;
            case 10:
                codeName = "OP_UNSUPPORTED";
                break;
            case 11:
                codeName = "INVALID_HANDLE";
                break;
            case 12:
                codeName = "NO_SUCH_PATH";
                break;
            case 13:
                codeName = "FILE_ALREADY_EXISTS";
                break;
            case 14:
                codeName = "WRITE_PROTECT";
                break;
            case 15:
                codeName = "NO_MEDIA";
                break;
            case 16:
                codeName = "NO_SPACE_ON_FILESYSTEM";
                break;
            case 17:
                codeName = "QUOTA_EXCEEDED";
                break;
            case 18:
                codeName = "UNKNOWN_PRINCIPAL";
                break;
            case 19:
                codeName = "LOCK_CONFLICT";
                break;
            case 20:
                codeName = "DIR_NOT_EMPTY";
                break;
            case 21:
                codeName = "NOT_A_DIRECTORY";
                break;
            case 22:
                codeName = "INVALID_FILENAME";
                break;
            case 23:
                codeName = "LINK_LOOP";
                break;
            case 24:
                codeName = "CANNOT_DELETE";
                break;
            case 25:
                codeName = "INVALID_PARAMETER";
                break;
            case 26:
                codeName = "FILE_IS_A_DIRECTORY";
                break;
            case 27:
                codeName = "BYTE_RANGE_LOCK_CONFLICT";
                break;
            case 28:
                codeName = "BYTE_RANGE_LOCK_REFUSED";
                break;
            case 29:
                codeName = "DELETE_PENDING";
                break;
            case 30:
                codeName = "FILE_CORRUPT";
                break;
            case 31:
                codeName = "OWNER_INVALID";
                break;
            case 32:
                codeName = "GROUP_INVALID";
                break;
            case 33:
                codeName = "NO_MATCHING_BYTE_RANGE_LOCK";
                break;
            default:
                // Any other code, such as 0 or 40, yields the literal text "null" in the message.
                codeName = "null";
                break;
        }
        String message = "Bad response code: ".concat(codeName);
        // Thrown before any field is set, so the caller gets no object for a failed reply.
        throw new o_2(message);
    }

    @Override
    public String toString() {
        // Comma-separated fields with no spaces after the first one, with the path in square
        // brackets.
        return "Response statvfs@openssh.com query for [" + path + "], fileSystemBlockSize=" + blockSize
                + ",fundamentalFileSystemBlockSize=" + fundamentalBlockSize
                + ",fileSystemBlocks=" + blocks
                + ",freeFileSystemBlocks=" + freeBlocks
                + ",availableFileSystemBlocks=" + availableBlocks
                + ",totalFileInodes=" + totalInodes
                + ",freeFileInodes=" + freeInodes
                + ",availableFileInodes=" + availableInodes
                + ",fileSystemId=" + BigInteger.valueOf(fileSystemId)
                + ",fileSystemFlag=" + fileSystemFlag
                + ",filenameMaxLength=" + maxFilenameLength;
    }
}
