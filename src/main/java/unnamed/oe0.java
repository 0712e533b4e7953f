/*
 * Keeps the app's log in two places: each message goes to logcat under the tag in a and, with a
 * timestamp, into every buffer registered in d. A buffer queues lines, and once enough are pending
 * it appends them to its saved text, drops the oldest lines beyond its size and commits the text
 * to its SharedPreferences. The runnable e writes all buffers on a fixed interval and once more
 * when interrupted. Every loop over the list holds the list's lock first, then each buffer's own
 * lock.
 */
package unnamed;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The app's log: logcat under the tag {@link #a} plus buffers kept in SharedPreferences. */
public final class oe0 {
    public static String a = "UNSPECIFIED";
    public static d b;
    public static final List<d> d = new ArrayList<>();
    public static int f;
    public static int g;
    public static int h;
    public static e m;

    /** Loads each registered buffer's saved text and adds a line with the versionCode. */
    public static void i() {
        Context context = ActivityThread.currentApplication();
        synchronized (d) {
            for (d buffer : d) {
                // currentApplication can be null, in which case the buffer keeps its current text
                // and only queues the version line.
                if (context != null) {
                    buffer.load(context);
                }
                buffer.add("versionCode " + h);
            }
        }
    }

    /** Writes the message to logcat and adds a timestamped line to each buffer. */
    public static void m(String message) {
        Log.i(a, message);
        // A formatter is made per call, so no SimpleDateFormat, which is not thread-safe, is
        // shared.
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + message;
        synchronized (d) {
            for (d buffer : d) {
                buffer.add(line);
            }
        }
    }

    /** One named buffer whose text lives in the SharedPreferences named prefsName. */
    public static final class d {
        private final int maxChars;
        /**
         * queued is how many pending lines trigger a write; maxChars caps the saved text and
         * maxLine each line.
         */
        private final int queued;
        private final int maxLine;
        private final String key;
        private final String prefsName;
        private final boolean enabled;
        private final List<String> pending = new ArrayList<>();
        private StringBuilder text = new StringBuilder();

        public d(int maxChars, int queued, int maxLine, String key, String prefsName, boolean enabled) {
            this.maxChars = maxChars;
            this.queued = queued;
            this.maxLine = maxLine;
            this.key = key;
            this.prefsName = prefsName;
            this.enabled = enabled;
        }

        synchronized void load(Context context) {
            text = new StringBuilder(prefs(context).getString(key, ""));
        }

        synchronized void add(String line) {
            if (!enabled) {
                return;
            }
            // A line longer than maxLine is cut to its first maxLine characters; a disabled buffer
            // drops lines entirely.
            pending.add(line.length() > maxLine ? line.substring(0, maxLine) : line);
            Context context = ActivityThread.currentApplication();
            if (pending.size() >= queued && context != null) {
                write(context);
            }
        }

        /** Appends the pending lines, drops the oldest lines past maxChars and saves the text. */
        synchronized void write(Context context) {
            for (String line : pending) {
                text.append(line).append('\n');
            }
            pending.clear();
            // Whole lines go from the front: with maxChars 60, timestamped lines of 38 and 39
            // characters total 77, so the first is dropped and 39 remain; text with no newline at
            // all is cleared.
            while (text.length() > maxChars) {
                int end = text.indexOf("\n");
                text.delete(0, end < 0 ? text.length() : end + 1);
            }
            // commit writes synchronously, so the text is saved when write returns.
            prefs(context).edit().putString(key, text.toString()).commit();
        }

        private SharedPreferences prefs(Context context) {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }

    /** The "Log-Flusher" thread's work: writes every buffer out each interval until interrupted. */
    public static final class e implements Runnable {
        private final Context context;
        private final int seconds;

        public e(Context context, int seconds) {
            this.context = context;
            this.seconds = seconds;
        }

        @Override
        public void run() {
            while (true) {
                try {
                    // Long arithmetic keeps large intervals from overflowing an int of
                    // milliseconds.
                    Thread.sleep(seconds * 1000L);
                } catch (InterruptedException ex) {
                    // Interrupting the thread is how it stops, and it still writes every buffer
                    // once before returning.
                    flush();
                    return;
                }
                flush();
            }
        }

        private void flush() {
            synchronized (d) {
                for (d buffer : d) {
                    buffer.write(context);
                }
            }
        }
    }
}
