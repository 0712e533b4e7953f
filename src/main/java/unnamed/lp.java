/*
 * Cuts each crash report to its first lines with the settings' ub, then saves it through go,
 * logging instead of throwing if the write fails. Its start step prunes the folder to the newest
 * reports.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/** Saves crash reports through {@link go}; at start, deletes all but the newest ones. */
public final class lp implements u60 {
    private final Context context;
    private final Handler handler;
    private final go store;
    private final un0 settings;

    public lp(Context context, Handler handler, go store, un0 settings) {
        this.context = context;
        this.handler = handler;
        this.store = store;
        this.settings = settings;
    }

    public void a(String report) {
        try {
            store.a(settings.i.a(report));
        } catch (IOException ex) {
            Log.e("lp", "Could not save the crash report", ex);
        }
    }

    @Override
    public void a() {
        File[] reports = store.b();
        // b() returns oldest first, so ten files with a limit of eight delete indices 0 and 1;
        // fewer files than the limit make the bound negative and delete none.
        for (int i = 0; i < reports.length - settings.a; i++) {
            store.c(reports[i]);
        }
    }
}
