package app.codec;

import java.util.Map;

import app.codec2.Codec;
import app.codec3.CodecAdapter;
import app.codec3.CodecState;
import app.codec3.CodecTable;

/**
 * kind selects how data is used. 0 is a byte grid whose width is bytePosition and height is
 * bitOffset, 1 is a 32768-byte buffer read by bit position, and 2 holds a CodecState.
 */
public class BitStream {
    public final Object data;
    public int bytePosition, bitOffset;
    public final int kind;

    /**
     * Moves the read position forward, carrying whole bytes. At bitOffset 5, advancing 7 gives 12
     * bits, so bytePosition grows by 1 and bitOffset becomes 4.
     */
    public void advance(int numBits) {
        numBits += bitOffset;
        bytePosition += (numBits >> 3);
        bitOffset = numBits & 0x07;
    }

    /**
     * The grid is stored row-major as data[row][column].
     */
    public byte getByte(int columnIndex, int rowIndex) {
        return ((byte[][]) data)[rowIndex][columnIndex];
    }

    public int getLength() {
        return ((CodecState) data).adapter.length;
    }

    /**
     * Needs bytePosition + 2 inside the buffer. Returns the 16 bits starting bitOffset bits into
     * the current byte. At bitOffset 0 this is first << 8 | second.
     */
    public int readBits() {
        // We will need to generate consecutive bits from the bit array.
        final int start = bytePosition, offset = 8 - bitOffset;

        // We are always looking at 16 bits of this bit array, but those 16 bits bit do not always start at an
        // aligned boundary. We can end up using 3 bytes for the 16 bits of information. So we use an int to store
        // this temporary value and mask out the offset that is Calculated.
        final int first = ((int) ((byte[]) data)[start]) & 0xFF, second = ((int) ((byte[]) data)[start + 1]) & 0xFF,
                third = ((int) ((byte[]) data)[start + 2]) & 0xFF, bits = (first << 16) + (second << 8) + third;

        // Now bits contains a value that spans 24 bits, but we only need 16 bits of it.
        return (bits >>> offset) & 0xFFFF;
    }

    public void setByte(int columnIndex, int rowIndex, int value) {
        ((byte[][]) data)[rowIndex][columnIndex] = (byte) value;
    }

    /**
     * Stores only 1 or 0, the two values toString prints. Any other value prints blank.
     */
    public void setBit(int columnIndex, int rowIndex, boolean state) {
        ((byte[][]) data)[rowIndex][columnIndex] = (byte) (state ? 1 : 0);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0: {
                // grid of cells: 0, 1 or blank for any other value
                final int width = bytePosition, height = bitOffset;
                // Each cell takes two chars. The capacity is only an initial size.
                StringBuilder builder = new StringBuilder(width * 2 * height + 2);
                for (int y = 0; y < height; y++) {
                    byte[] row = ((byte[][]) data)[y];
                    for (int x = 0; x < width; x++) {
                        byte value = row[x];
                        if (value == 0) {
                            builder.append(" 0");
                        } else if (value == 1) {
                            builder.append(" 1");
                        } else {
                            builder.append("  ");
                        }
                    }
                    builder.append('\n');
                }
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    //init 0
    public BitStream(int columnIndex, int rowIndex) {
        // For grids, bytePosition and bitOffset hold width and height rather than a read position.
        kind = 0;
        data = new byte[rowIndex][columnIndex];
        bytePosition = columnIndex;
        bitOffset = rowIndex;}

    public BitStream(int columnIndex, Codec codec) {
        kind = 2;
        if (columnIndex < 2) {
            throw new IllegalArgumentException("height must be >= 2");
        }

        data = new CodecState(new CodecAdapter(codec));
        bytePosition = columnIndex;
        // Picks the smallest i ≥ 2 with the same parity as bytePosition, so 7 gives 3 and 8 gives
        // 2. With height ≥ 2 a match always exists.
        for (int i = 2; i <= bytePosition; i++) {
            if (((bytePosition - i) % 2) == 0) {
                // We found a valid boundary.
                bitOffset = i;
                final String algorithmName = ((CodecState) data).adapter.codec.getLabel();
                final int code = getLength();
                final CodecAdapter cState = ((CodecState) data).adapter;
                final int paramC = cState.paramC, paramD = cState.paramD;
                if (algorithmName == null) {
                    Map<String, CodecTable> tables = CodecTable.TABLES;
                    throw new NullPointerException("algorithmName == null");
                }
                CodecTable.TABLES.get(CodecTable.create(algorithmName, code, paramC, paramD, columnIndex));
                return;
            }
        }

        throw new IllegalStateException("should never happen...");
    }

    //init 1
    public BitStream() {
        // This is the buffer that readBits and advance operate on.
        kind = 1;
        data = new byte[32768];
    }}
