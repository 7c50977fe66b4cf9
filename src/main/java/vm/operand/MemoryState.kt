/*
 * Decodes virtual machine operands from a bitstream and accesses a byte-array memory, on top of a
 * BitReader. decodeOperand and readPackedInt read through peek16 and skip, filling an Operand's
 * kind, data, address and offset. loadOperand then turns that operand into a read from buffer.
 * readByte and writeInt use one flag to choose between a single byte and a four-byte value.
 */
package vm.operand

import java.util.Vector
import kotlin.jvm.internal.l0_2

public class MemoryState : BitReader() {
    @JvmField
    public var buffer: ByteArray? = null
    @JvmField
    public var words: IntArray? = null
    @JvmField
    public var limit: Int = 0
    /**
     * budget and threshold are read only by updateCursor, which lowers budget and moves cursor.
     */
    @JvmField
    public var budget: Int = 0
    @JvmField
    public var threshold: Int = 0
    @JvmField
    public var cursor: Int = 0

    /**
     * The branch order sizes each operand by its leading bits: bit 15 set goes first, so the
     * second branch sees only 00 and the last only 01. Word 0xB000 gives register (0xB000 ushr 12)
     * and 7 = 3 and consumes 4 bits.
     */
    public fun decodeOperand(operand: Operand, compact: Boolean) {
        val word = peek16()
        when {
            (word and 0x8000) != 0 -> {
                operand.kind = OperandKind.VM_OPREG
                val register = (word ushr 12) and 7
                operand.data = register
                operand.address = register
                skip(4)
            }

            (word and 0xC000) == 0 -> {
                operand.kind = OperandKind.VM_OPINT
                if (compact) {
                    operand.data = (word ushr 6) and 0xFF
                    skip(10)
                } else {
                    skip(2)
                    operand.data = readPackedInt(this)
                }
            }

            else -> {
                operand.kind = OperandKind.VM_OPREGMEM
                // With bit 13 clear the operand is a register with zero offset. With bit 13 set a
                // packed offset follows, and if bit 12 is also set only data is set, to 0.
                if ((word and 0x2000) == 0) {
                    val register = (word ushr 10) and 7
                    operand.data = register
                    operand.address = register
                    operand.offset = 0
                    skip(6)
                } else {
                    if ((word and 0x1000) == 0) {
                        val register = (word ushr 9) and 7
                        operand.data = register
                        operand.address = register
                        skip(7)
                    } else {
                        operand.data = 0
                        skip(4)
                    }
                    operand.offset = readPackedInt(this)
                }
            }
        }
    }

    /**
     * bits is a byte offset into buffer and bitStart a bit offset past it. Four bytes are joined
     * little-endian, shifted by bitStart and 7, and masked to bitCount bits, so bitStart 13 with
     * bitCount 5 reads from bits+1, shifts by 5 and masks with 0x1F. A bitCount of 0 keeps all 32
     * bits, because JVM shifts take the count mod 32.
     */
    public fun readBits(bits: Int, bitStart: Int, bitCount: Int): Int {
        val byteStart = bitStart / 8
        val buffer = this.buffer!!
        val b0 = buffer[bits + byteStart].toInt() and 0xFF
        val b1 = buffer[bits + byteStart + 1].toInt() and 0xFF
        val b2 = buffer[bits + byteStart + 2].toInt() and 0xFF
        val b3 = buffer[bits + byteStart + 3].toInt() and 0xFF
        val packed = (b3 shl 24) or (b2 shl 16) or (b1 shl 8) or b0
        val shift = bitStart and 7
        val mask = -1 ushr (32 - bitCount)
        return (packed ushr shift) and mask
    }

    public fun loadOperand(operand: Operand): Int {
        return if (operand.kind == OperandKind.VM_OPREGMEM) {
            // Masking address plus offset with 0x3FFFF keeps register-memory operands within
            // 262144 bytes; other kinds pass address unmasked.
            l0_2.a((operand.address + operand.offset) and 0x3FFFF, buffer)
        } else {
            l0_2.a(operand.address, buffer)
        }
    }

    /**
     * When increment is true one byte is read: signed if array is buffer, 0 to 255 otherwise. When
     * it is false, other arrays give a big-endian int built from b0 shl 24 down to b3.
     */
    public fun readByte(array: ByteArray, index: Int, increment: Boolean): Int {
        if (increment) {
            return if (buffer === array) array[index].toInt() else array[index].toInt() and 0xFF
        }
        return if (buffer === array) {
            l0_2.a(index, array)
        } else {
            val b0 = array[index].toInt() and 0xFF
            val b1 = array[index + 1].toInt() and 0xFF
            val b2 = array[index + 2].toInt() and 0xFF
            val b3 = array[index + 3].toInt() and 0xFF
            (((b0 shl 8) or b1 shl 8) or b2 shl 8) or b3
        }
    }

    /**
     * Only positions below threshold count. Each one lowers budget, and cursor moves only while
     * budget stays above zero afterwards, so budget 1 ends at 0 with cursor unchanged.
     */
    public fun updateCursor(position: Int) {
        if (position >= threshold) return
        budget--
        val remaining = budget
        if (remaining <= 0) return
        cursor = position
    }

    public fun copyBytes(memoryAddress: Int, arrayOffset: Int, count: Int, array: ByteArray) {
        // Start addresses at or past 262144 copy nothing, and the count is clamped to the bytes
        // left in array after arrayOffset.
        if (memoryAddress >= 262144) return
        val limit = minOf(array.size - arrayOffset, count)
        for (i in 0 until limit) {
            if (262144 - memoryAddress < i) break
            buffer!![memoryAddress + i] = array[arrayOffset + i]
        }
    }

    /**
     * Mirrors readByte: increment stores only the low byte, and otherwise four bytes go through
     * l0_2.c for buffer or big-endian for other arrays.
     */
    public fun writeInt(array: ByteArray, index: Int, value: Int, increment: Boolean) {
        if (increment) {
            if (buffer === array) {
                array[index] = value.toByte()
            } else {
                array[index] = (value and 0xFF).toByte()
            }
        } else if (buffer === array) {
            l0_2.c(index, value, array)
        } else {
            array[index] = ((value ushr 24) and 0xFF).toByte()
            array[index + 1] = ((value ushr 16) and 0xFF).toByte()
            array[index + 2] = ((value ushr 8) and 0xFF).toByte()
            array[index + 3] = (value and 0xFF).toByte()
        }
    }

    public companion object {
        // The top two bits of the peeked word select a 4-bit, 8-bit, 16-bit or 32-bit value.
        @JvmStatic
        public fun readPackedInt(input: BitReader): Int {
            val word = input.peek16()
            // Word 0x4004 has top bits 01 and zero bits 10 to 13, so 14 bits are consumed and
            // ((0x4004 ushr 2) and 0xFF) or -0x100 gives -255. Nonzero bits 10 to 13 give an
            // unsigned byte from bits 6 to 13 instead.
            return when (word and 0xC000) {
                0 -> {
                    input.skip(6)
                    (word ushr 10) and 0xF
                }

                0x4000 -> {
                    if ((word and 0x3C00) == 0) {
                        input.skip(14)
                        (word ushr 2) and 0xFF or -0x100
                    } else {
                        input.skip(10)
                        (word ushr 6) and 0xFF
                    }
                }

                0x8000 -> {
                    input.skip(2)
                    val value = input.peek16()
                    input.skip(16)
                    value
                }

                else -> {
                    input.skip(2)
                    val high = input.peek16() shl 16
                    input.skip(16)
                    val value = high or input.peek16()
                    input.skip(16)
                    value
                }
            }
        }

        @JvmStatic
        public fun writeIntLe(data: Vector<Byte>, index: Int, value: Int) {
            data[index] = (value and 0xFF).toByte()
            data[index + 1] = ((value ushr 8) and 0xFF).toByte()
            data[index + 2] = ((value ushr 16) and 0xFF).toByte()
            data[index + 3] = ((value ushr 24) and 0xFF).toByte()
        }
    }
}
