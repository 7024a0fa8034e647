package storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies a file into a folder of external storage (before Android 10).
 */
public final class FileSaver {

    public static final Helper INSTANCE = new Helper();

    public static final class Helper {

        /** Makes the folders of path exist. */
        public boolean prepareFile(String path) {
            // Returns false when path has no parent folder or the folders cannot be made. An
            // existing folder counts as success.
            File parent = new File(path).getParentFile();
            return parent != null && (parent.isDirectory() || parent.mkdirs());
        }

        public boolean copy(File source, String dir, String name) {
            try {
                // REPLACE_EXISTING overwrites a file of the same name. Any IOException, such as a
                // missing dir, gives false.
                Files.copy(source.toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
