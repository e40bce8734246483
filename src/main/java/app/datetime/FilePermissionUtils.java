package app.datetime;

import java.io.File;

/**
 * File permission checks, used by the root check on the su binaries.
 */
public final class FilePermissionUtils {

    private FilePermissionUtils() {
    }

    public static boolean isExecutable(String path) {
        File file = new File(path);
        return file.exists() && file.canExecute();
    }
}
