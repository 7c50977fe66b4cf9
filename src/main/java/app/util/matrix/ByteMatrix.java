/*
 * Stores a fixed grid of bytes, indexed by row then column. Callers pass (x, y) as (column, row).
 * Values are truncated to a byte on write, and toString prints 0 and 1 cells, leaving any other
 * value blank.
 */
package app.util.matrix;

/**
 * 幅×高さのバイト値を保持する2次元行列です。1要素につき1byteを使います。
 */
public final class ByteMatrix {
    public final byte[][] cells;

    public final int columns;

    public final int rows;

    public ByteMatrix(int width, int height) {
        // The first index is the row, so cells[y][x] holds column x of row y.
        this.cells = new byte[height][width];
        this.columns = width;
        this.rows = height;
    }

    /**
     * 指定の位置のバイトを取得します。
     */
    public final byte get(int x, int y) { return cells[y][x]; }

    /**
     * 指定の位置に値を設定します。
     */
    public final void set(int x, int y, int value) {
        // The int is narrowed to its low byte, so set(0, 0, 257) stores 1, which toString prints
        // as " 1".
        cells[y][x] = (byte)value;
    }

    /**
     * 指定の位置に値を設定します。
     */
    public final void setBit(int x, int y, boolean value) {
        cells[y][x] = (byte)(value ? 1 : 0);
    }

    /**
     * 各要素を文字列で表現して返します。
     */
    @Override
    public final String toString() {
        int rowSize = rows, columnSize = columns, pos = 0;
        // Two characters per cell plus two; the builder grows when newlines exceed that.
        var line = new StringBuilder(rowSize * columnSize * 2 + 2);

        // pos advances with y, so it always equals the current row index.
        for (int y = 0; y < rowSize; y++, pos++) {
            var rowArray = cells[pos];

            for (int x = 0; x < columnSize; x++) {
                switch (rowArray[x]) {
                    case 0 -> line.append(" 0");
                    case 1 -> line.append(" 1");
                    // For example, the row {0, 5, 1} prints as " 0   1".
                    default -> line.append("  ");
                }
            }

            line.append('\n');
        }

        return line.toString();
    }
}
