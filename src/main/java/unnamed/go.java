/*
 * Writes each report as a UTF-8 file named from the current time in milliseconds inside a crashes
 * folder under the files dir. It lists those files by last-modified time and deletes one on
 * request.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

/** Stores crash reports as files under the app's files dir. */
public final class go {
    private final File dir;

    public go(Context context) {
        this.dir = new File(context.getFilesDir(), "crashes");
    }

    public void a(String report) throws IOException {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "crash-" + System.currentTimeMillis() + ".txt"))) {
            out.write(report.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The stored reports, oldest first. */
    public File[] b() {
        // listFiles gives null when the folder does not exist yet, so callers get an empty array
        // instead.
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        return files;
    }

    public boolean c(File report) {
        return report.delete();
    }
}
