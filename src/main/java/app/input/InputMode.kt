/*
 * Wraps an integer input mode; 1 prints Touch, 2 Keyboard, others Error.
 */
package app.input

data class InputMode(val value: Int) {
    override fun toString(): String = when (value) {
        1 -> "Touch"
        2 -> "Keyboard"
        else -> "Error"
    }
}
