package app.file;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

import app.fileops.FileOperationException;
import app.storage.DocumentUriResolver;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Utils for file and directory operations which fall back to the document tree granted through
 * the Storage Access Framework for paths on an external SD card.
 *
 */
public abstract class SafFileUtils {
	/** Characters not allowed in file names, including the control characters \x01 to \x1f and \x7f. */
	public static final Pattern INVALID_NAME_PATTERN = Pattern.compile("[\\\\\\/:\\*\\?\"<>\\|\\x01-\\x1F\\x7F]",
			Pattern.CASE_INSENSITIVE);

	/**
	 * Tests whether the specified file or directory is writable.
	 *
	 * @param context the current Context.
	 * @param fSpec String; path of the file or directory. Remote and virtual storage paths count as writable.
	 * @return 1 if writable, 0 otherwise.
	 */
	public static int getWriteStatus(final Context context, final String fSpec) {
		if (fSpec == null)
			return 0;
		// These remote and virtual prefixes count as writable without any check.
		if (fSpec.startsWith("smb://")
				|| fSpec.startsWith("ssh://")
				|| fSpec.startsWith("otg:/")
				|| fSpec.startsWith("box:/")
				|| fSpec.startsWith("gdrive:/")
				|| fSpec.startsWith("dropbox:/")
				|| fSpec.startsWith("onedrive:/"))
			return 1;
		final File file = new File(fSpec);
		// On the SD card, only an existing directory that passes a probe write gives 1; a file
		// there always gives 0.
		if (isOnExternalStorage(context, file)) {
			if (file.exists() && file.isDirectory() && canWriteInDirectory(context, file)) {
				return 1;
			}
			return 0;
		}
		if (file.canWrite()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * A null file returns true.
	 */
	public static boolean deleteFile(final Context context, @NonNull File file) {
		if (file == null) {
			return true;
		}
		// The recursive delete runs first. Success is reported if either it or the plain delete
		// succeeds.
		final boolean recursivelyDeleted = deleteRecursively(context, file);
		if (file.delete() || recursivelyDeleted) {
			return true;
		}
		// The document tree is consulted only for SD card paths. Otherwise the result is whether
		// the file is gone.
		if (isOnExternalStorage(context, file)) {
			final DocumentFile documentFile = getDocumentFile(context, file, false);
			if (documentFile == null) {
				return false;
			}
			return documentFile.delete();
		}
		return !file.exists();
	}

	/**
	 * Gets the document of the granted document tree for the given {@link File} on external storage,
	 * creating missing path elements. If bDirectory is set to false, the last element is created as a
	 * file, otherwise as a directory. Returns null if the file is not on external storage or no tree
	 * URI is stored.
	 */
	public static DocumentFile getDocumentFile(final Context context, final File file, final boolean bDirectory) {

		// Null when the file lies under no SD card root.
		String baseFolder = getExternalRootPath(context, file);
		boolean originalDirectory = false;
		if (baseFolder == null) {
			return null;
		}

		String relativePath = null;
		try {
			// The relative path drops the root and the separator. For example, root /storage/X and
			// file /storage/X/DCIM/a.jpg give "DCIM/a.jpg".
			String fullPath = file.getCanonicalPath();
			if (!baseFolder.equals(fullPath))
				relativePath = fullPath.substring(baseFolder.length() + 1);
			else
				originalDirectory = true;
		} catch (IOException e) {
			return null;
		} catch (Exception f) {
			originalDirectory = true;
			// continue
		}
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The tree URI comes from the default preferences key "URI". Without it, null is returned.
		final String uriString = sharedPreferences.getString("URI", null);
		Uri treeUri = null;
		if (uriString != null)
			treeUri = Uri.parse(uriString);
		if (treeUri == null)
			return null;

		// start with root of SD card and then parse through document tree.
		final DocumentFile documentRoot = DocumentFile.fromTreeUri(context, treeUri);
		// A file that is the root itself maps to the tree root.
		if (originalDirectory)
			return documentRoot;

		final String[] firstPathElements = relativePath.split("\\/");
		final int firstPathElementsLength = firstPathElements.length;
		DocumentFile documentFile = documentRoot;
		// Existing elements are reused. A missing element is filled by c() when it is intermediate
		// or bDirectory is set; otherwise it is filled by d() with "image".
		for (int i = 0; i < firstPathElementsLength; i++) {
			DocumentFile nextDocument = documentFile.findFile(firstPathElements[i]);

			if (nextDocument == null) {
				if ((i < firstPathElementsLength - 1) || bDirectory)
					nextDocument = documentFile.createDirectory(firstPathElements[i]);
				else
					nextDocument = documentFile.createFile("image", firstPathElements[i]);
			}
			if (nextDocument == null) {
				return null;
			}
			documentFile = nextDocument;
		}
		return documentFile;
	}


	/**
	 * Gets the external SD card root which contains the given file.
	 * 
	 * @param context The context.
	 * @return the root path containing the file, or null.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String getExternalRootPath(Context context, File file) {
		List<String> roots = new ArrayList<>();

		final File[] files = context.getExternalFilesDirs("external");
		for (File dir : files) {
			if (dir == null)
				continue;
			// The primary volume's directory is skipped, so only secondary volumes become roots.
			if (dir.equals(context.getExternalFilesDir("external")))
				continue;
			int index = dir.getAbsolutePath().lastIndexOf("/Android/data");
			if (index < 0) {
				Log.w("EZFileUtils", "Unexpected external file dir: " + dir.getAbsolutePath());
			} else {
				// The root is the path before "/Android/data", e.g.
				// /storage/X/Android/data/pkg/files/external gives /storage/X.
				String path = dir.getAbsolutePath().substring(0, index);
				try {
					path = new File(path).getCanonicalPath();
				} catch (IOException e) {
					// Keep non-canonical path.
				}
				roots.add(path);
			}
		}

		if (roots.isEmpty()) {
			roots.add("/storage/sdcard1"); // Fallback SD card mount point.
		}

		final String[] externalRoots = roots.toArray(new String[0]);
		try {
			for (int i = 0; i < externalRoots.length; i++) {
				final String fullPath = file.getCanonicalPath();
				// The first root that is a string prefix of the canonical path wins.
				if (fullPath.startsWith(externalRoots[i])) {
					return externalRoots[i];
				}
			}
		} catch (IOException e) {
			return null;
		}
		return null;
	}

	/** Returns the root paths of all external storage volumes. */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String[] getExternalRoots(Context context) {
		List<String> roots = new ArrayList<>();

		// Unlike getExternalRootPath, this keeps the primary volume too.
		final File[] files = context.getExternalFilesDirs("external");
		for (File dir : files) {
			if (dir == null)
				continue;
			int index = dir.getAbsolutePath().lastIndexOf("/Android/data");
			if (index < 0) {
				Log.w("EZFileUtils", "Unexpected external file dir: " + dir.getAbsolutePath());
			} else {
				String path = dir.getAbsolutePath().substring(0, index);
				try {
					path = new File(path).getCanonicalPath();
				} catch (IOException e) {
					// Keep non-canonical path.
				}
				roots.add(path);
			}
		}

		if (roots.isEmpty()) {
			roots.add("/storage/sdcard1"); // Fallback SD card mount point.
		}

		return roots.toArray(new String[0]);
	}

	/**
	 * Opens an output stream for the file, directly if it is writable (see {@link #canWriteDirectly(File)}),
	 * otherwise through the document tree.
	 *
	 * @param file File; as {@link File}.
	 * @return an {@link OutputStream} for the specified file element, or null if no document was found
	 * @throws FileNotFoundException
	 */
	public static OutputStream openOutputStream2(Context context, File file) throws FileNotFoundException {
		OutputStream outStream = null;
		// Writes directly when possible, otherwise through the document tree. Returns null if no
		// document is found.
		if (canWriteDirectly(file)) {
			outStream = new FileOutputStream(file);
		} else {
			DocumentFile documentFile = getDocumentFile(context, file, false);
			if (documentFile == null) {
				return null;
			}
			outStream = context.getContentResolver().openOutputStream(documentFile.getUri());
		}
		return outStream;
	}

	/**
	 * Returns whether the file lies on an external SD card.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean isOnExternalStorage(Context context, File file) {
		return getExternalRootPath(context, file) == null ? false : true;
	}

	/** Returns true when the given name is of valid format and doesn't contain name separators. */
	public static boolean isValidFileName(String reference) {
		return !INVALID_NAME_PATTERN.matcher(reference).find() && !".".equals(reference) && !"..".equals(reference);
	}

	/**
	 * Checks writability by opening the file for appending and closing it again.
	 *
	 * @param file the file to be tested for its writability.
	 * @return whether this file can be opened to write and closed.
	 */
	public static boolean canWriteDirectly(File file) {
		final boolean existing = file.exists();
		final FileOutputStream out;
		try {
			// Append mode leaves existing content untouched. The open creates a missing file,
			// which is deleted again below.
			out = new FileOutputStream(file, true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		boolean canIt = file.canWrite();
		// Clean up the testing: if we had created the file, then we'll now delete it again.
		if (!existing) {
			file.delete();
		}
		return canIt;
	}

	/**
	 * Determine if it's possible to write files in the given directory on external storage.
	 * @param context the Context.
	 * @param dir Directory; as {@link File} which should be on external storage.
	 * @return true if a dummy file inside "dir" may be created.
	 */
	public static boolean canWriteInDirectory(Context context, File dir) {

		if (dir == null) {
			return false;
		}
		boolean result = false;

		if (dir.exists() && dir.isDirectory()) { // Requires an existing directory.
			// Picks the first unused name, e.g. AugendiagnoseDummyFile1, then
			// AugendiagnoseDummyFile2.
			int whichDummy = 0;
			File foo;
			do {
				String dummyName = "AugendiagnoseDummyFile" + (++whichDummy);
				foo = new File(dir, dummyName);
			} while (foo.exists());

			// canWriteDirectly removes its own probe file.
			if (canWriteDirectly(foo)) {
				return true;
			}

			// Direct writing failed, create the dummy file through the document tree.
			final DocumentFile documentFile = getDocumentFile(context, foo, false);
			if (documentFile == null)
				return false;

			// Success needs canWrite() to be true and the file to be visible through File. The probe is
			// removed either way.
			if (documentFile.canWrite() && foo.exists()) {
				result = true;
			}
			// Clean-up.
			SafFileUtils.deleteFile(context, foo);
		}

		return result;
	}

	/**
	 * Creates the directory, directly or through the document tree.
	 * @param dir the directory to create.
	 * @return whether the directory exists afterwards.
	 */
	@Deprecated
	public static boolean createDirectory(final Context context, final File dir) {

		if (dir == null) {
			return false;
		}
		// An existing path counts only if it is a directory.
		if (dir.exists()) {
			return dir.isDirectory();
		}

		// mkdirs is tried first. The document tree is used only on the SD card.
		if (dir.mkdirs()) {
			return true;
		}

		if (isOnExternalStorage(context, dir)) {
			DocumentFile documentFile = getDocumentFile(context, dir, true);
			return documentFile != null && documentFile.exists();
		} else {
			return false;
		}

	}

	public static void performOperation(final Context context, FileItem fileItem) {
		// Local folders go through createDirectory, "smb://" paths through the SMB library and OTG
		// paths through the drive's document tree; other places do nothing.
		if (fileItem.path.startsWith("smb://")) {
			try {
				new SmbFile(fileItem.path).mkdir();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (SmbException e) {
				e.printStackTrace();
			}
			return;
		}
		switch (fileItem.mode) {
		case FILE:
			createDirectory(context, new File(fileItem.path));
			break;
		case OTG:
			DocumentUriResolver.getDocumentFile(context, fileItem.path, true);
			break;
		default:
			break;
		}

	}

	/**
	 * Moves the specified {@code source} to the defined {@code target}. This could be performed as
	 * rename operation within the same folder, or by copying the contained files into the target
	 * directory and deleting them from the source.
	 *
	 * @param source File; the existing source file / directory (as file) which has to exist if the
	 *        move operation shall be successful.
	 * @param target File; the destination for the source file. If it already exists, the method
	 *        returns without moving.
	 */
	public static void moveFile(@NonNull File source, @NonNull File target, Context context)
			throws FileOperationException {
		final String newName = target.getName();
		// The rename goes straight to the target path, which may lie in another folder.
		final String newPathName = target.getAbsolutePath();
		// First thing: try simple rename.
		boolean successfulMove = false;
		if (source.getParentFile().canWrite())
			successfulMove = source.renameTo(new File(newPathName));
		if (successfulMove) {
			return;
		}
		// An existing target ends the move silently, with nothing moved.
		if (target.exists()) {
			return; // Must not overwrite a file
		}
		// Second thing: rename through the document tree within the same directory.
		if (source.getParent().equals(target.getParent())) {
			if (isOnExternalStorage(context, source)) {
				final DocumentFile documentFile = getDocumentFile(context, source, true);
				if (documentFile != null && documentFile.renameTo(target.getName())) {
					return;
				}
			}
		}

		// From here the source is treated as a directory: the target is created and the direct
		// children are copied.
		if (!createDirectory(context, target)) {
			return;
		}

		final File[] filesToCopy = source.listFiles();
		if (filesToCopy == null) {
			return;
		}
		for (File file : filesToCopy) {
			String filename = file.getName();
			File newFile = new File(target, filename);
			FileInputStream inStream = null;
			OutputStream outStream = null;
			FileChannel inChannel = null, outChannel = null;

			try {
				inStream = new FileInputStream(file);
				// Writable targets use a channel transfer. Others go through the document stream
				// in 16 KiB chunks.
				if (canWriteDirectly(newFile)) {
					final FileOutputStream fileOutStream = new FileOutputStream(newFile);
					outStream = fileOutStream;
					inChannel = inStream.getChannel();
					outChannel = fileOutStream.getChannel();
					inChannel.transferTo(0, inChannel.size(), outChannel);
				} else {
					DocumentFile targetDocument = getDocumentFile(context, newFile, false);
					outStream = context.getContentResolver().openOutputStream(targetDocument.getUri());
					if (outStream != null) {
						byte[] buffer = new byte[16384];
						int length;
						while ((length = inStream.read(buffer)) != -1) {
							outStream.write(buffer, 0, length);
						}
					}
				}

			} catch (Exception e) {
				Log.e("EZFileUtils", "Error when copying file from " + file.getAbsolutePath() + " to " +
						newFile.getAbsolutePath(), e);
				// The first copy error aborts the move before any source file is deleted.
				return;
			} finally {
				if (inStream != null) {
					try {
						inStream.close();
					} catch (Exception noop) {
					}
				}
				if (outStream != null) {
					try {
						outStream.close();
					} catch (Exception noop) {
					}
				}
				if (inChannel != null) {
					try {
						inChannel.close();
					} catch (Exception noop) {
					}
				}
				if (outChannel != null) {
					try {
						outChannel.close();
					} catch (Exception noop) {
					}
				}
			}
		}

		// Sources are deleted only after every copy succeeded. Deletion stops at the first
		// failure.
		for (File file : filesToCopy) {
			if (!deleteFile(context, file)) {
				break;
			}
		}
	}

	/**
	 * Recursively deletes files and folders.
	 *
	 * @param file the file or folder.
	 */
	public static boolean deleteRecursively(final Context context, @NonNull File file) {
		// A missing file counts as deleted.
		if (!file.exists()) {
			return true;
		}
		final File[] files = file.listFiles();
		if (files != null && files.length > 0) {
			for (File child : files) {
				// Children's results are ignored; the final check on this file decides.
				deleteRecursively(context, child);
			}
		}

		if (file.delete()) {
			return true;
		}

		// Falls back to the document tree, looked up as a directory.
		final DocumentFile documentFile = getDocumentFile(context, file, true);
		if (documentFile != null && documentFile.delete()) {
			return true;
		}
		return !file.exists();
	}
}
