/*
 * Provides a public static instance field, which starts null, and a public no-argument
 * constructor.
 */
package app.lifecycle;

import android.util.SparseArray;

import java.util.ArrayList;

public final class ResourcePool {
	public static ResourcePool instance;

	public ResourcePool() {
		new ArrayList<>();
		new SparseArray<>();
	}

}
