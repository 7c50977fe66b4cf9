/*
 * Gives rich input content (content URI, description, optional link URI) one interface across API
 * levels. On API 25 and up, the implementation wraps a platform InputContentInfo, so permission
 * requests and unwrap reach the real object. Below that level, a plain holder keeps the three
 * values, requestPermission does nothing and unwrap gives null. CommitContentConnection uses the
 * wrapping constructor to hand platform objects to its callback.
 */
package app.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {

	/**
	 * Wraps an implementation that already holds a platform object.
	 */
	public InputContentInfoCompat(InputContentInfoImplApi25 impl) {
		this.impl = impl;
	}


	public final InputContentInfoImpl impl;

	public interface InputContentInfoImpl {
		Uri getContentUri();

		void requestPermission();

		Uri getLinkUri();

		ClipDescription getDescription();

		/**
		 * Returns the platform InputContentInfo behind the wrapper, or null when there is none.
		 */
		Object unwrap();
	}
	public InputContentInfoCompat(
			Uri contentUri,
			ClipDescription description,
			Uri linkUri) {
		// The platform InputContentInfo class exists from API 25, so older devices get the plain
		// holder.
		if (Build.VERSION.SDK_INT >= 25) {
			impl = new InputContentInfoImplApi25(contentUri, description, linkUri);
		} else {
			impl = new InputContentInfoImplBase(contentUri, description, linkUri);
		}
	}

	public static final class InputContentInfoImplBase implements InputContentInfoImpl {
		public final Uri contentUri;
		public final ClipDescription description;
		public final Uri linkUri;

		public InputContentInfoImplBase(Uri contentUri, ClipDescription description, Uri linkUri) {
			this.contentUri = contentUri;
			this.description = description;
			this.linkUri = linkUri;
		}

		@Override
		public final Uri getContentUri() {
			return contentUri;
		}

		@Override
		public final void requestPermission() {
			// There is no concept of permission here so just do nothing.
		}

		@Override
		public final Uri getLinkUri() {
			return linkUri;
		}

		@Override
		public final ClipDescription getDescription() {
			return description;
		}

		@Override
		public final Object unwrap() {
			return null;
		}
	}

	public static final class InputContentInfoImplApi25 implements InputContentInfoImpl {
		public final InputContentInfo contentInfo;

		/**
		 * Takes Object so callers can pass the platform type without naming it; a value of any
		 * other type fails the cast with ClassCastException.
		 */
		public InputContentInfoImplApi25(Object inputContentInfo) {
			contentInfo = (InputContentInfo) inputContentInfo;
		}

		public InputContentInfoImplApi25(
				Uri contentUri,
				ClipDescription description,
				Uri linkUri) {
			contentInfo = new InputContentInfo(contentUri, description, linkUri);
		}

		@Override
		public final Uri getContentUri() {
			return contentInfo.getContentUri();
		}

		@Override
		public final void requestPermission() {
			// Delegates to the platform, which grants the app temporary read access to the content
			// URI.
			contentInfo.requestPermission();
		}

		@Override
		public final Uri getLinkUri() {
			return contentInfo.getLinkUri();
		}

		@Override
		public final ClipDescription getDescription() {
			return contentInfo.getDescription();
		}

		@Override
		public final Object unwrap() {
			return contentInfo;
		}
	}
}
