/*
 * Streams the packed bytes of file entries from the archive's read access, one entry's byte range
 * at a time, and writes unpacked bytes to output. startEntry must run before read, because it
 * opens the range and resets remaining and inputCrc. When a flagged entry's range is used up, read
 * checks the CRC gathered so far, switches the archive to the next volume and continues with the
 * first file header found there. write folds each written batch into outputCrc, using a 16-bit
 * rotating sum for old-format archives and Crc.checkCrc otherwise.
 */
package app.archive.decode;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;

import access.FileReadAccess;
import access.RangeInputStream;
import archive.Archive;
import checksum.Crc;
import errors.ArchiveException;
import headers.BaseHeader;
import headers.FileHeader;
import volume.Volume;

/**
 * Reads the packed data of file entries, going on into the next volume
 * when an entry is split, and writes unpacked data while keeping both CRCs.
 */
public final class ArchiveStream {
	public final Archive archive;
	// Unpacked data output
	public OutputStream output;
	public long outputCrc;
	// Packed data of the current entry
	public RangeInputStream input;
	public long inputCrc;
	/**
	 * Packed bytes left in the current range; read clamps every request to this value.
	 */
	public long remaining;
	// Currently processed file entry.
	public FileHeader entry;

	public ArchiveStream(Archive archive) {
		this.archive = archive;
	}

	public final void startEntry(FileHeader session) throws IOException {
		// Packed data starts right after the header, so position 100, headerSize 40 and packedSize
		// 500 give the range 140 to 640.
		final long inputOffset = session.position+session.headerSize;
		remaining = session.packedSize;
		input = new RangeInputStream((FileReadAccess) archive.readAccess, inputOffset, inputOffset+remaining);
		entry = session;
		inputCrc = -1;
	}

	public final int read(int min, int minAgain, byte[]ret) throws IOException, ArchiveException {
		int off = min;
		int len = minAgain;
		int total = 0;
		int n = 0;
		while(len > 0) {
			int curlen = len > remaining ? (int)remaining : len;
			n = input.read(ret,off,curlen);
			// A stream that ends inside the range means the data is truncated, so read fails here
			// instead of returning a short count.
			if(n < 0)
				throw new EOFException();
			if((entry.flags & 2) != 0)
				inputCrc = Crc.checkCrc((int)inputCrc, off, n, ret);
			total += n;
			off += n;
			len -= n;
			final long count = n;
			remaining -= count;
			// Go on only when the entry continues in the next volume
			if(remaining != 0 || (entry.flags & 2) == 0)
				break;
			Volume volume = archive.volumeManager.nextVolume(archive, archive.volume);
			long compressedCrc = entry.fileCrc;
			// The check runs before setVolume and compares against the complement of fileCrc. It
			// is skipped below unpackVersion 20 or when fileCrc is -1.
			if(entry.unpackVersion >= 20 && compressedCrc != -1 && inputCrc != ~compressedCrc)
				throw new ArchiveException("crcError");
			archive.setVolume(volume);
			final int fEnd = archive.headers.size();
			FileHeader entry = null;
			// Leaves currentHeaderIndex just past the type-3 header it finds, so the next switch
			// resumes from there.
			while(archive.currentHeaderIndex < fEnd) {
				BaseHeader o = (BaseHeader) archive.headers.get(archive.currentHeaderIndex++);
				if(o.getType() == 3) { entry = (FileHeader)o; break; }
			}
			if(entry == null) {
				return -1;
			}
			startEntry(entry);
		}
		if(n == -1)
			return n;
		return total;
	}

	public final void write(int min, int minAgain, byte[]ret) throws IOException {
		output.write(ret,min,minAgain);
		if(archive.mainHeader.oldFormat) {
			// Worked example of the sum: 0x8001 plus byte 0x01 is 0x8002, which rotates left one
			// bit to 0x0005.
			short seed = (short) outputCrc;
			int[] crc = Crc.TABLE;
			int i; int n = Math.min(ret.length, min + minAgain);
			short sum = seed;
			for (i = min; i < n; i++) {
				sum += (short) (ret[i] & 0xFF);
				sum = (short) (sum << 1 | (sum & 0xFFFF) >>> 15);
			}
			seed = sum;
			outputCrc = seed;
		} else {
			outputCrc = Crc.checkCrc((int)outputCrc, min, minAgain, ret);
		}
	}
}
