package app.filebrowser.util;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/**
 * Directory listings, folders first and then by name ignoring case. A path that cannot be read
 * gives null.
 */
public class FileUtils {

	public static File[] listAll(String path) {
		return list(path, false, null);
	}

	public static File[] listDirectories(String path) {
		return list(path, true, null);
	}

	/**
	 * Folders and the files with one of the extensions (without the dot, any case).
	 */
	public static File[] listFiltered(String path, String[] extensions) {
		return list(path, false, extensions);
	}

	/**
	 * Folders only; the extensions apply to files, so none of them is shown.
	 */
	public static File[] listDirectoriesFiltered(String path, String[] extensions) {
		return list(path, true, extensions);
	}

	private static File[] list(String path, final boolean directoriesOnly, final String[] extensions) {
		File[] files = new File(path).listFiles(file -> {
			if (file.isDirectory()) {
				return true;
			}
			if (directoriesOnly) {
				return false;
			}
			if (extensions == null) {
				return true;
			}
			String name = file.getName().toLowerCase(Locale.ROOT);
			for (String ext : extensions) {
				if (name.endsWith("." + ext.toLowerCase(Locale.ROOT))) {
					return true;
				}
			}
			return false;
		});
		if (files != null) {
			Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
					? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
		}
		return files;
	}
}
