/*
 * Formats a crash as plain text: versionCode from oe0.h, the Android release and thread name, then
 * the throwable and its causes, each followed by its stack frames.
 */
package unnamed;

import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Builds the text of a crash report. */
public final class mp {
    public String a(Thread thread, Throwable throwable, int causes) {
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        writer.println("versionCode: " + oe0.h);
        writer.println("Android: " + Build.VERSION.RELEASE);
        writer.println("Thread: " + thread.getName());
        Throwable current = throwable;
        // causes caps the depth: with causes = 1 and a chain of three throwables, the top one and
        // one Caused by: section print; a null cause ends the loop early.
        for (int level = 0; current != null && level <= causes; level++) {
            writer.println((level == 0 ? "" : "Caused by: ") + current);
            for (StackTraceElement element : current.getStackTrace()) {
                writer.println("\tat " + element);
            }
            current = current.getCause();
        }
        writer.flush();
        return out.toString();
    }
}
