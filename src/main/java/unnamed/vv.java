/*
 * Holds the process-wide reporter in the static field e; a passes each uncaught crash to g4, which
 * stores the report and offers it by mail.
 */
package unnamed;

import android.content.Context;

/** The crash reporter of the process. */
public final class vv {
    public static vv e;
    public final Context c;
    public final g4 a_4;
    public wv b;

    public vv(Context context, g4 sender) {
        this.c = context;
        this.a_4 = sender;
    }

    public void a(Thread thread, Throwable throwable) {
        a_4.a(thread, throwable);
    }
}
