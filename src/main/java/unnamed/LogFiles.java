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
	/**
	 * Deletes access.log and error.log inside file's directory. A missing directory or file is
	 * skipped. Symbolic links are not followed.
	 */
	public static void deleteLogFiles(File file) throws IOException {
		Path path = file.toPath();
		path.getClass();

		BasicFileAttributes attr = null;
		try {
			LinkOption[] options = {LinkOption.NOFOLLOW_LINKS};
			attr = Files.readAttributes(path, BasicFileAttributes.class, options);
		} catch (NoSuchFileException e) {
		}
		if (attr != null) {
			// A path that is not a directory, including a link, fails before anything is deleted.
			if (!attr.isDirectory()) throw new IOException("Invalid runtime log directory: " + path);

			String[] names = {"access.log", "error.log"};
			Iterable names_lst = ArraysKt.asList(names);
			ArrayList targets = new ArrayList(CollectionsKt.collectionSizeOrDefault(names_lst, 10));
			for (Object i : names_lst) {
				String str = (String) i;
				targets.add(path.resolve(str));
			}

			// Check every existing log before deleting any of them
			ArrayList valid = new ArrayList();
			int it_idx = 0;
			int it_sz = targets.size();
			while (it_idx < it_sz) {
				Object e = targets.get(it_idx);
				it_idx++;
				Path path2 = (Path) e;
				path2.getClass();

				BasicFileAttributes attr2 = null;
				try {
					LinkOption[] options = {LinkOption.NOFOLLOW_LINKS};
					attr2 = Files.readAttributes(path2, BasicFileAttributes.class, options);
				} catch (NoSuchFileException e2) {
				}
				if (attr2 == null) continue;

				// Any entry that is not a regular file aborts the whole call, leaving every log in
				// place.
				if (!attr2.isRegularFile()) throw new IOException("Invalid runtime log file: " + path2);
				valid.add(e);
			}

			int it2_idx = 0;
			int it2_sz = valid.size();
			while (it2_idx < it2_sz) {
				Object e2 = valid.get(it2_idx);
				it2_idx++;
				Path path3 = (Path) e2;
				// Throws if a checked file disappears before its turn here.
				Files.delete(path3);
			}
		}
	}

}
