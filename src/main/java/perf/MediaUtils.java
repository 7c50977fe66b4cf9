/*
 * Holds unrelated static helpers and one object that implements several small factory, filter and
 * binding interfaces. The helpers copy arrays while inserting or removing elements, compute a
 * colour contrast ratio, check arguments, decode bytes, walk focus trees and fill media formats.
 * The performance logger's constructor creates the shared instance while holding a lock on this
 * class.
 */
package perf;

import app.compat.LinkOpener;

import kotlin.collections.ArraysKt;

import binding.ItemBinder;

import task.VideoTaskItem;

import color.ColorMath;
import color.ColorValues;

import describe.Describer;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import kotlin.NoWhenBranchMatchedException;

import entries.Entry;

import factory.InstanceFactory;

import filter.EntryFilter;

import focus.FocusElement;
import focus.FocusUpdates;

import android.media.MediaFormat;

import com.google.gson.internal.ObjectConstructor;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import registry.RegistryComponent;
import registry.RegistryDependency;

import util.CommonUtils;

import vector.ElementVector;

public class MediaUtils implements Describer , ComponentFactory , InstanceFactory , ObjectConstructor , ItemBinder, EntryFilter {

    public static MediaUtils instance;
    public static ArrayList sharedList;

    /**
     * Returns a new array two slots longer, with obj at i and obj2 at i+1; elements from i onward
     * move right by two. Example: [a,b,c] with i=1 gives [a,obj,obj2,b,c].
     */
    public static final Object[] insertPair(Object[] array, int i, Object obj, Object obj2) {
        Object[] arr2 = new Object[array.length + 2];
        ArraysKt.copyInto(array, arr2, 0, 0, i);
        ArraysKt.copyInto(array, arr2, i + 2, i, array.length);
        arr2[i] = obj;
        arr2[i + 1] = obj2;
        return arr2;
    }

    /**
     * Returns a copy two slots shorter that lacks the elements at i and i+1, leaving the input
     * unchanged; [a,b,c,d] with i=1 gives [a,d].
     */
    public static final Object[] removePair(int i, Object[] array) {
        Object[] arr2 = new Object[array.length - 2];
        ArraysKt.copyInto(array, arr2, 0, 0, i);
        ArraysKt.copyInto(array, arr2, i, i + 2, array.length);
        return arr2;
    }

    /**
     * Like removePair but drops one element; [a,b,c] with i=0 gives [b,c].
     */
    public static final Object[] removeAt(int i, Object[] array) {
        Object[] arr2 = new Object[array.length - 1];
        ArraysKt.copyInto(array, arr2, 0, 0, i);
        ArraysKt.copyInto(array, arr2, i, i + 1, array.length);
        return arr2;
    }

    /**
     * Gives vf the alpha f and composites it with vt, then composites vb with that result. Each
     * luminance gets 0.05 added and the larger is divided by the smaller, so the ratio is never
     * below 1. Example: luminances 1.0 and 0.0 give 1.05/0.05 = 21.
     */
    public static final float computeRatio(long vf, float f, long vb, long vt) {
        long vf2 = ColorMath.composite(ColorValues.withAlpha(vf, f), vt);
        float lf = ColorMath.luminance(ColorMath.composite(vb, vf2)) + 0.05f;
        float lf2 = ColorMath.luminance(vf2) + 0.05f;
        return Math.max(lf, lf2) / Math.min(lf, lf2);
    }

    /**
     * Needs exactly two non-null entries; otherwise the message names the argument. A null array
     * throws NullPointerException at the length check instead.
     */
    public static void requireTwoValues(BigInteger[] numArr, String name) {
        if (numArr.length != 2 || numArr[0] == null || numArr[1] == null) {
            throw new IllegalArgumentException(CommonUtils.concat3("'", name, "' must consist of exactly 2 (non-null) values"));
        }
    }

    /**
     * UTF-8 when utf is true, otherwise code page 437, and the platform default charset if the
     * runtime lacks code page 437.
     */
    public static String bytesToString(byte[] bArr, boolean utf) {
        if (utf) {
            return new String(bArr, StandardCharsets.UTF_8);
        }
        try {
            return new String(bArr, "Cp437");
        } catch (UnsupportedEncodingException unused) {
            return new String(bArr);
        }
    }

    // Returns the node itself or, for parent states, the active node below its child; null when inactive.
    public static final FocusElement findActiveNode(FocusElement node) {
        // The branches key on enum ordinals, so reordering the state constants changes the result.
        // Ordinals 0 and 2 return the node and 3 and 5 return null. Ordinals 1 and 4 take the
        // child's active node and throw IllegalStateException when there is none. Any other
        // ordinal throws NoWhenBranchMatchedException.
        int ordinal = node.state.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return node;
                }
                if (ordinal == 3) {
                    return null;
                }
                if (ordinal != 4) {
                    if (ordinal != 5) {
                        throw new NoWhenBranchMatchedException();
                    }
                    return null;
                }
            }
            // Recursion goes down one child per level and ends at the first node that returns
            // itself; a null result from below also leads to the throw.
            FocusElement child = node.child;
            if (child != null) {
                FocusElement active = findActiveNode(child);
                if (active != null) {
                    return active;
                }
            }
            throw new IllegalStateException("no child".toString());
        }
        return node;
    }

    // Extracts the 5-bit segment starting at the given shift.
    public static final int indexSegment(int value, int shift) {
        // Example: value 96 with shift 5 gives 96>>5 = 3, and 3&31 = 3; the mask keeps every
        // result within 0..31.
        return (value >> shift) & 31;
    }

    /**
     * A value of -1 means unset, so the key is skipped and the format keeps whatever it held
     * before.
     */
    public static void putIntegerIfSet(MediaFormat mediaFormat, String key, int value) {
        if (value != -1) {
            mediaFormat.setInteger(key, value);
        }
    }

    /**
     * Each byte array is stored under a key built from the prefix and its index, in list order; a
     * list element that is not a byte array throws ClassCastException.
     */
    public static void setCsdBuffers(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            mediaFormat.setByteBuffer(LinkOpener.appendIndex(i, "csd-"), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }

    /**
     * Refreshes a node before its children and walks them depth-first in order, reading only the
     * first size slots of the backing array.
     */
    public static final void refreshTree(FocusElement node) {
        FocusUpdates.refresh(node);
        ElementVector children = node.children;
        int size = children.size;
        if (size > 0) {
            Object[] objArr = children.items;
            int i = 0;
            do {
                refreshTree((FocusElement) objArr[i]);
                i++;
            } while (i < size);
        }
    }

    /**
     * Expects a Thread; any other object throws ClassCastException.
     */
    @Override
    public String describe(Object t) {
        return "Thread: " + ((Thread) t).getName();
    }

    @Override
    public Object create(ComponentContainer request) {
        return new RegistryComponent(request.get(RegistryDependency.class));
    }

    @Override
    public boolean accept(Entry entry) {
        return !entry.isExcluded();
    }

    @Override
    public Object construct() {
        return new ConcurrentHashMap();
    }
    public void bindItem(VideoTaskItem viewHolder, int position) {
        throw null;
    }

    public void unbindItem(VideoTaskItem viewHolder) {
        throw null;
    }


}
