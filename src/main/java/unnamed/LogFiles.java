/*
 * Deletes access.log and error.log from a runtime log directory, checking every path first without
 * following symbolic links. A missing directory or a missing log is skipped. A directory path that
 * is not a directory, or a log that is not a regular file, throws IOException before any file is
 * deleted.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;

public abstract class LogFiles
{
	public static void deleteLogFiles(File file) throws IOException {
		Path path = file.toPath();
		path.getClass();

		BasicFileAttributes attr = null;
		try {
			LinkOption[] options = {LinkOption.NOFOLLOW_LINKS};
			// With NOFOLLOW_LINKS a symbolic link reports itself rather than its target, so a link
			// standing in place of the directory fails the isDirectory check.
			attr = Files.readAttributes(path, BasicFileAttributes.class, options);
		} catch (NoSuchFileException e) {
		}
		if (attr != null) {
			if (!attr.isDirectory()) throw new IOException("Invalid runtime log directory: " + path);

			String[] names = {"access.log", "error.log"};
			Iterable nameList = ArraysKt.asList(names);
			ArrayList targets = new ArrayList(CollectionsKt.collectionSizeOrDefault(nameList, 10));
			for (Object element : nameList) {
				String name = (String) element;
				targets.add(path.resolve(name));
			}

			// Check every existing log before deleting any of them
			ArrayList valid = new ArrayList();
			int targetIndex = 0;
			int targetCount = targets.size();
			while (targetIndex < targetCount) {
				Object target = targets.get(targetIndex);
				targetIndex++;
				Path targetPath = (Path) target;
				targetPath.getClass();

				BasicFileAttributes targetAttr = null;
				try {
					LinkOption[] options = {LinkOption.NOFOLLOW_LINKS};
					targetAttr = Files.readAttributes(targetPath, BasicFileAttributes.class, options);
				} catch (NoSuchFileException e2) {
				}
				// A log that does not exist is left out of the delete list instead of causing a
				// failure.
				if (targetAttr == null) continue;

				if (!targetAttr.isRegularFile()) throw new IOException("Invalid runtime log file: " + targetPath);
				valid.add(target);
			}

			// Deletion starts only after every target has passed its check; Files.delete throws if
			// a file disappears between the check and the delete.
			int validIndex = 0;
			int validCount = valid.size();
			while (validIndex < validCount) {
				Object entry = valid.get(validIndex);
				validIndex++;
				Path logPath = (Path) entry;
				Files.delete(logPath);
			}
		}
	}

}
