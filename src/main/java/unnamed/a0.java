package unnamed;

import android.util.Log;

public final class a0 {
    /** Logs an error of the billing client's builder as a warning. */
    public static void t(String message) {
        Log.w("BillingClient", message);
    }
}
