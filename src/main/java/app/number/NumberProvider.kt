/*
 * Exposes a single read-only integer through the number property.
 */
package app.number

interface NumberProvider {
    val number: Int
}
