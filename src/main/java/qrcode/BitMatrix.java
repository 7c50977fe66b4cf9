/*
 * Grid of byte cells stored row by row, so bits[y][x] holds column x of row y, with a text dump
 * for inspection.
 */
package qrcode;

public final class BitMatrix {
    public final byte[][] bits;
    public final int width;
    public final int height;

    public BitMatrix(int columns, int rows) {
        bits = new byte[rows][columns];
        width = columns;
        height = rows;
    }

    public final byte getBit(int x, int y) {
        return this.bits[y][x];
    }

    public final void setBit(int x, int y, int value) {
        // The value is narrowed to a byte, so only its low eight bits are stored.
        this.bits[y][x] = (byte) value;
    }

    public final void setFlag(int x, int y, boolean value) {
        this.bits[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        int w = this.width;
        int h = this.height;
        // Each cell prints as two characters: " 0", " 1", or two spaces for any other value. For
        // example, a 2x1 matrix holding 1 and 5 prints " 1  " followed by a newline.
        StringBuilder result = new StringBuilder(2 * w * h + 2);
        byte[][] buf = this.bits;
        for (int y = 0; y < h; y++) {
            byte[] row = buf[y];
            for (int x = 0; x < w; x++) {
                switch (row[x]) {
                    case 0 -> result.append(" 0");
                    case 1 -> result.append(" 1");
                    default -> result.append("  ");
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
