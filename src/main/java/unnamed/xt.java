/*
 * Opens a mail app with the report as body, a fixed subject and the recipients held in the b31
 * settings.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

/** Offers a crash report by mail. */
public final class xt {
    private final Context context;
    private final Handler handler;
    public final b31 b;

    public xt(Context context, Handler handler, b31 settings) {
        this.context = context;
        this.handler = handler;
        this.b = settings;
    }

    public void a(String report) {
        // ACTION_SENDTO with a bare mailto: URI narrows the choice to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, b.i);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Crash report");
        intent.putExtra(Intent.EXTRA_TEXT, report);
        // Starting an activity from a context that is not an Activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
