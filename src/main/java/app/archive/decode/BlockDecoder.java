/*
 * Decodes a bit stream into a circular window indexed through the mask 0x3FFFFF, using adaptive
 * tables. decodeSymbol turns the leading input bits into a value through a pair of limits and
 * bases tables. decodeLiteral and decodeMatch pick that pair from running averages, then swap each
 * decoded symbol with the entry at its group's next place, and initTables rebuilds a table when
 * its counter overflows. copyMatch repeats earlier window bytes, flushWindow passes the bytes
 * between flushed and unpackPos to the ArchiveStream s, and fillWindow refills the bit buffer from
 * s; the public fields hold the state all these steps share.
 */
package app.archive.decode;

import java.io.IOException;
import java.util.Arrays;

import app.codec.BitStream;
import errors.ArchiveException;

/**
 * Shared state and steps of a table-driven LZ decoder; subclasses drive the main loop.
 */
public abstract class BlockDecoder extends BitStream {
	/**
	 * decodeSymbol scans a limits array for the first entry above the input, then indexes the
	 * matching bases array by the resulting bit count, so the arrays are used in pairs. Every
	 * limits array ends in 0xFFFF, so the scan always stops.
	 */
	public static final int[] distanceLimitsShort = {
			0x8000, 0xA000, 0xC000, 0xD000, 0xE000, 0xEA00, 0xEE00, 0xF000,
			0xF200, 0xF200, 0xFFFF
	};
	public static final int[] distanceBasesShort = {
			0x00, 0x00, 0x00, 0x02, 0x03, 0x05, 0x07, 0x0B,
			0x10, 0x14, 0x18, 0x20, 0x20
	};
	public static final int[] distanceLimitsMid = {
			0xA000, 0xC000, 0xD000, 0xE000, 0xEA00, 0xEE00, 0xF000, 0xF200,
			0xF240, 0xFFFF };
	public static final int[] distanceBasesMid = {
			0x00, 0x00, 0x00, 0x00, 0x05, 0x07, 0x09, 0x0D,
			0x12, 0x16, 0x1A, 0x22, 0x24
	};
	public static final int[] lengthLimitsA = {
			0x8000, 0xC000, 0xE000, 0xF200, 0xF200, 0xF200, 0xF200, 0xF200, 0xFFFF
	};
	public static final int[] lengthBasesA = {
			0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x10, 0x18, 0x21, 0x21, 0x21, 0x21, 0x21 };
	public static final int[] lengthLimitsB = {
			0x2000, 0xC000, 0xE000, 0xF000, 0xF200, 0xF200, 0xF7E0, 0xFFFF
	};
	public static final int[] lengthBasesB = {
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x04, 0x2C, 0x3C, 0x4C, 0x50, 0x50, 0x7F
	};
	public static final int[] offsetLimitsA = {
			0x1000, 0x2400, 0x8000, 0xC000, 0xFA00, 0xFFFF, 0xFFFF, 0xFFFF
	};
	public static final int[] offsetBasesA = {
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x02, 0x07, 0x35, 0x75, 0xE9, 0x00, 0x00
	};
	public static final int[] offsetLimitsB = {
			0x0800, 0x2400, 0xEE00, 0xFE80, 0xFFFF, 0xFFFF, 0xFFFF
	};
	public static final int[] offsetBasesB = {
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x02, 0x10, 0xDA, 0xFB, 0x00, 0x00
	};
	public static final int[] lowBitLimits = {
			0xFF00, 0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF
	};
	public static final int[] lowBitBases = {
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0xFF, 0x00, 0x00, 0x00
	};
	public static final int[] symbolLengthsA = {
			0x01, 0x03, 0x04, 0x04, 0x05, 0x06, 0x07, 0x08,
			0x08, 0x04, 0x04, 0x05, 0x06, 0x06, 0x04, 0x00
	};
	public static final int[] symbolCodesA = {
			0x00, 0xA0, 0xD0, 0xE0, 0xF0, 0xF8, 0xFC, 0xFE,
			0xFF, 0xC0, 0x80, 0x90, 0x98, 0x9C, 0xB0
	};
	public static final int[] symbolLengthsB = {
			0x02, 0x03, 0x03, 0x03, 0x04, 0x04, 0x05, 0x06, 0x06, 0x04, 0x04, 0x05, 0x06,
			0x06, 0x04, 0x00
	};
	public static final int[] symbolCodesB = {
			0x00, 0x40, 0x60, 0xA0, 0xD0, 0xE0, 0xF0, 0xF8, 0xFC, 0xC0, 0x80, 0x90, 0x98,
			0x9C, 0xB0
	};
	public int lengthAverage;
	public int shortLengthAverage;
	public int offsetAverage;
	public int repeatCounter;
	public int bufferValue;
	public int zeroRunCount;
	public int runMode;
	public int literalCount;
	public int extraFlag;
	/**
	 * Each literal adds 0x10 to lengthTally and each match adds 0x10 to distanceTally. When a
	 * tally passes 0xFF it drops to 0x90 and the other tally is halved.
	 */
	public int lengthTally;
	public int distanceTally;
	/**
	 * Each match sets this to 0x7F00 or 0x2001, and a distance at or above it makes the next match
	 * one byte longer.
	 */
	public int matchLimit;
	public int lastDistance;
	public int lastLength;
	public int safeLimit;
	public ArchiveStream s;
	public int filled;
	/**
	 * A literal subtracts one and copyMatch subtracts its full length.
	 */
	public long remaining;
	/**
	 * Indexed through the 0x3FFFFF mask, so it must hold at least 0x400000 bytes. unpackPos is the
	 * next write index and flushed is the first byte not yet passed to s.
	 */
	public byte[] window;
	/**
	 * Four-entry ring of recent match distances; recentIndex is the next slot to fill.
	 */
	public int[] recentDistances;
	public int unpackPos;
	public int flushed;
	public int recentIndex;
	public int[] literalSymbols;
	public int[] shortSymbols;
	public int[] distanceSymbols;
	public int[] flagSymbols;
	public int[] placeTable;
	public int[] shortPlaces;
	public int[] longPlaces;
	public int[] extraPlaces;
	public int[] literalPlaces;
	public int[] distancePlaces;
	public int[] flagPlaces;
	public int lastValue;
	public int shortAverage;

	/**
	 * Refills 256 entries of l but keeps bits 8 and up: the groups of 32 get low bytes 7, 6 and so
	 * on down to 0. c[n] becomes the start of the group whose low byte is n, so c[6] = 32 and c[0]
	 * = 224, while c[7] stays 0.
	 */
	public static void initTables(int[] l, int []c) {
		int w = 0;
		for(int n = 7; n >= 0; n--) {
			for(int k = 0; k < 32; k++) {
				l[w] = l[w] & (~0xff) | n;
				w++;
			}
		}
		Arrays.fill(c,0);
		for(int n = 6; n >= 0; n--)
			c[n] = (7-n) * 32;
	}
	/**
	 * Decodes a value with the given limit and base tables and consumes its bits.
	 */
	public final int decodeSymbol(int prefetchedInput, int consumed, int[]theta, int[]phi) {
		// consumed starts at the shortest code length and grows by one for each limit at or below
		// the input's top 12 bits. The remainder above the previous limit, shifted down to
		// consumed bits, is then added to the base for that length. Example with lengthLimitsA and
		// consumed 4: input 0x9000 passes 0x8000, so consumed becomes 5 and x becomes 0x1000;
		// 0x1000 >>> 11 is 2, and adding lengthBasesA[5] = 8 gives 10.
		int buffer = prefetchedInput;
		int x = buffer & 0xFFF0;
		int i = 0;
		while(theta[i] <= x) { consumed++; i++; }
		advance(consumed);
		int thi = i != 0 ? theta[i-1] : 0;
		x -= thi;
		return (x >>> (16-consumed)) + phi[consumed];
	}
	/**
	 * Picks a flagSymbols entry, keeps its bits 8 and up in lastValue, and swaps the entry with
	 * the one at its group's next place. An index outside the table is ignored, and if the low
	 * byte wraps to zero the table is rebuilt and the swap is retried.
	 */
	public final void refreshOffsets() {
		int prefill = readBits();
		int o = decodeSymbol(prefill, 5, offsetLimitsA, offsetBasesA);
		if(o < 0 || o >= flagSymbols.length)
			return;
		for(;;) {
			int at = flagSymbols[o];
			lastValue = at >>> 8;
			at++;
			int bi = (at - 1) & 0xff;
			int i = flagPlaces[bi]++;
			if((at & 0xff) == 0) {
				initTables(flagSymbols, flagPlaces);
			} else {
				flagSymbols[o] = flagSymbols[i];
				flagSymbols[i] = at;
				return;
			}
		}
	}
	public final void decodeLiteral() {
		int prefill = readBits();
		int of = shortAverage;
		int n;
		// The higher shortAverage is, the longer the shortest code of the chosen pair: 8, 6, 5, 5
		// or 4 bits.
		if(of > 0x75FF) {
			n = decodeSymbol(prefill, 8, lowBitLimits, lowBitBases);
		} else if(of > 0x5DFF){
			n = decodeSymbol(prefill, 6, offsetLimitsB, offsetBasesB);
		} else if(of > 0x35FF){
			n = decodeSymbol(prefill, 5, offsetLimitsA, offsetBasesA);
		} else if(of > 0xDFF) {
			n = decodeSymbol(prefill, 5, lengthLimitsB, lengthBasesB);
		} else {
			n = decodeSymbol(prefill, 4, lengthLimitsA, lengthBasesA);
		}
		n &= 0xFF;
		// In run mode every value shifts down by one. A zero read from an input above 0xFFF
		// becomes 0x100 first, so only a real zero code reaches the escape at -1.
		if(runMode != 0) {
			if(n == 0 && prefill > 0xFFF)
				n = 0x100;
			n--;
			if(n == -1) {
				int selector = readBits();
				advance(1);
				// A set first bit ends run mode. Otherwise the second bit picks length 3 or 4, and
				// a table value plus 5 raw bits form the distance; value 2 with bits 7 gives (2 <<
				// 5) | 7 = 71.
				if((selector & 0x8000) != 0) {
					runMode = 0;
					zeroRunCount = 0;
				} else {
					int length = (selector & 0x4000) == 0 ? 3 : 4;
					advance(1);
					int prefill2 = readBits();
					int offset = decodeSymbol(prefill2, 5, offsetLimitsA, offsetBasesA);
					int extra = readBits() >>> 11;
					offset = (offset << 5) | extra;
					advance(5);
					copyMatch(offset, length);
				}
				return;
			}
		} else if(zeroRunCount++ >= 0x10 && extraFlag == 0) {
			runMode = 1;
		}
		// Decaying average: 0x1000 plus 0x20 is 0x1020, and subtracting 0x1020 >>> 8 = 0x10 leaves
		// 0x1010.
		shortAverage += n;
		shortAverage -= shortAverage >>> 8;
		lengthTally += 0x10;
		if(lengthTally > 0xff) { lengthTally = 0x90; distanceTally >>>= 1; }
		// Bits 8 and up of a symbol entry hold the output byte; the low byte is the entry's group
		// counter.
		window[unpackPos] = (byte)(literalSymbols[n] >>> 8);
		unpackPos = unpackPos + 1 & 0x3FFFFF;
		remaining--;
		// Swap the symbol with the one at its next place, rebuilding the tables on overflow
		int k;
		do {
			k = literalSymbols[n] + 1;
			int i = literalSymbols[n] & 0xFF;
			int j = literalPlaces[i]++;
			// This table is rebuilt as soon as the counter passes 0xA1, before it can wrap.
			if((k & 0xFF) > 0xA1) {
				initTables(literalSymbols, literalPlaces);
			} else {
				literalSymbols[n] = literalSymbols[j];
				literalSymbols[j] = k;
				break;
			}
		} while(true);
	}
	public final void decodeMatch() {
		zeroRunCount = 0;
		distanceTally += 0x10;
		if(distanceTally > 0xff) { distanceTally = 0x90; lengthTally >>>= 1; }
		int prevOffset = offsetAverage;
		int prefill = readBits();
		int mask = offsetAverage;
		int n;
		if( mask >= 0x7A) {
			n = decodeSymbol(prefill, 3, distanceLimitsMid, distanceBasesMid);
		} else if( mask >= 0x40) {
			n = decodeSymbol(prefill, 2, distanceLimitsShort, distanceBasesShort);
		} else {
			// Below 0x40, an input under 0x100 is used whole and 16 bits are consumed. Otherwise n
			// counts the leading zeros, which are consumed together with the one that ends them,
			// so 0x2000 gives n = 2 and consumes 3 bits.
			if(prefill < 0x100) {
				advance(0x10);
				n = prefill;
			} else {
				int i = 0;
				while((prefill << i & 0x8000) == 0) i++;
				advance(i + 1);
				n = i;
			}
		}
		offsetAverage += n;
		offsetAverage -= offsetAverage >>> 5;
		prefill = readBits();
		int place = lengthAverage > 0x28FF ? decodeSymbol(prefill, 5, offsetLimitsA, offsetBasesA) :
				lengthAverage > 0x6FF ? decodeSymbol(prefill, 5, lengthLimitsB, lengthBasesB) :
						decodeSymbol(prefill, 4, lengthLimitsA, lengthBasesA);
		lengthAverage += place;
		lengthAverage -= lengthAverage >> 8;
		place &= 0xFF;
		int k;
		do {
			k = distanceSymbols[place & 0xFF] + 1;
			int j = distanceSymbols[place & 0xFF] & 0xFF;
			int i = distancePlaces[j]++;
			if((k & 0xFF) == 0) {
				initTables(distanceSymbols, distancePlaces);
			} else {
				distanceSymbols[place] = distanceSymbols[i];
				distanceSymbols[i] = k;
				break;
			}
		} while(true);
		prefill = readBits();
		// The high byte comes from the distance table and the low eight bits from the next input
		// shifted down by 8, and the sum is then halved. k = 0x0301 with input 0x4A00 gives 0x034A
		// >>> 1 = 0x1A5.
		int distance = (k & 0xff00) | (prefill >>> 8);
		distance = distance >>> 1;
		advance(7);
		int i = repeatCounter;
		if(n != 1 && n != 4) {
			if(n == 0 && distance <= matchLimit) {
				repeatCounter = i + 1 - (i + 1 >> 8);
			} else if(i > 0) {
				repeatCounter = i - 1;
			}
		}
		// Example: n = 2 and distance 0x80 under a matchLimit of 0x2001 give 2 + 3 + 8 = 13.
		n += 3;
		if(distance >= matchLimit) {
			n++;
		}
		if(distance <= 0x100) {
			n += 8;
		}
		// Uses repeatCounter and offsetAverage as they were before this match.
		if(i > 0xB0 || shortAverage >= 0x2A00 && prevOffset < 0x40) {
			matchLimit = 0x7F00;
		} else {
			matchLimit = 0x2001;
		}
		int ri = recentIndex;
		recentDistances[ri] = distance;
		recentIndex = ri + 1 & 0x3;
		lastLength = n;
		lastDistance = distance;
		copyMatch(distance, n);
	}
	/**
	 * Copies one byte at a time, so an offset smaller than the length repeats recent output;
	 * offset 1 with length 4 writes the last byte four times. Both indices wrap at 0x400000.
	 */
	public final void copyMatch(int offset, int length) {
		remaining -= length;
		while (length-- != 0) {
			window[unpackPos] = window[unpackPos - offset & 0x3FFFFF];
			unpackPos = unpackPos + 1 & 0x3FFFFF;
		}
	}
	public final void flushWindow() throws IOException {
		// Once unpackPos has wrapped below flushed, the bytes go out in two parts. For example,
		// flushed 0x3FFFF0 and unpackPos 0x10 write 0x10 bytes at the end of the window and then
		// 0x10 bytes from index 0.
		if(unpackPos < flushed) {
			// first portion
			s.write(flushed, -flushed & 0x3FFFFF, window);
			// second portion
			s.write(0, unpackPos, window);
		} else {
			s.write(flushed, unpackPos - flushed, window);
		}
		flushed = unpackPos;
	}
	/**
	 * Returns false without reading once bytePosition has passed filled; otherwise it returns true
	 * unless s.read returned -1.
	 */
	public final boolean fillWindow() throws IOException, ArchiveException {
		int next = filled - bytePosition;
		if(next < 0) {
			return false;
		}
		byte[] buffer= (byte[])data;
		// After more than 0x4000 bytes have been consumed, the unread tail moves to the front so
		// the buffer can be topped up again.
		if(bytePosition > 0x4000) {
			if (next > 0)
				System.arraycopy(buffer, bytePosition, buffer, 0, next);
			bytePosition = 0;
			filled = next;
		}
		// Requests (0x8000 - filled) rounded down to a multiple of 16, e.g. 0x6FF0 when filled is
		// 0x1005. safeLimit is then set 30 bytes short of the filled end.
		int n = s.read(filled, 0x8000 - filled&~0xF, buffer);
		if(n > 0)
			filled += n;
		int pos = filled;
		safeLimit = pos - 16 - 14;
		boolean end = n == -1;
		return !end;
	}
}
