/*
 * Provides one shared scale factor of 1 on both axes.
 */
package app.canvas

import units.ScaleFactors

public object UnitSizes {
    @JvmField
    public val UNIT_SIZE: ScaleFactors =
        ScaleFactors(1.0f, 1.0f)
}
