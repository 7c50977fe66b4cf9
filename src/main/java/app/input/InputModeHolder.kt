/*
 * Keeps the current InputMode as Compose state; an equal InputMode written again changes nothing.
 * getMode returns its integer.
 */
package app.input

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

import functions.BillingContext

class InputModeHolder(mode: Int) : InputModeSource {
    val state = mutableStateOf(InputMode(mode), structuralEqualityPolicy())

    lateinit var onChange: BillingContext<InputMode, Boolean>

    override fun getMode() = state.value.value
}
