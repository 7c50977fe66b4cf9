/*
 * Reads float and int attributes of a vector drawable element while accumulating, in config, the
 * changing-configuration bits of every TypedArray it touches. Each read first asks the XML parser
 * whether the named attribute is present and returns the default otherwise, so an absent attribute
 * never consults the array index. Because config is only ever OR-ed, it grows as parsing proceeds
 * and, afterwards, holds the union of all masks seen.
 */
package app.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/** A parser for vector drawable attributes that tracks their changing configurations. */
data class AndroidVectorParser(
    val xmlParser: XmlPullParser,
    var config: Int = 0,
) {
    fun readFloat(
        array: TypedArray,
        attrName: String,
        index: Int,
        defaultValue: Float,
    ): Float {
        // Presence is decided by attribute name on the parser, not by the array index.
        val value = if (TypedArrayUtils.hasAttribute(xmlParser, attrName)) {
            array.getFloat(index, defaultValue)
        } else {
            defaultValue
        }
        // The array's configuration bits are merged even when the default was returned.
        addConfigChanges(array.changingConfigurations)
        return value
    }

    fun readInt(
        array: TypedArray,
        attrName: String,
        index: Int,
        defaultValue: Int,
    ): Int {
        val value = if (TypedArrayUtils.hasAttribute(xmlParser, attrName)) {
            array.getInt(index, defaultValue)
        } else {
            defaultValue
        }
        addConfigChanges(array.changingConfigurations)
        return value
    }

    fun obtainAttributes2(
        res: Resources,
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray,
    ): TypedArray {
        // A null theme obtains the attributes from the resources instead.
        val obtainAttributes = theme?.obtainStyledAttributes(set, attrs, 0, 0)
            ?: res.obtainAttributes(set, attrs)
        // Arrays obtained here also contribute their configuration bits, so callers need not merge
        // them again.
        addConfigChanges(obtainAttributes.changingConfigurations)
        return obtainAttributes
    }

    fun addConfigChanges(changes: Int) {
        // OR-ing is idempotent: with config 0x1 and changes 0x4 the result is 0x5, and merging 0x4
        // again leaves 0x5.
        config = changes or config
    }
}
