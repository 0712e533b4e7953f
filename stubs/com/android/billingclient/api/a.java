// Stand-in for the billing service's client, which is not rebuilt here: it connects at once and
// reports that nothing was bought, so the app stays unpaid.
package com.android.billingclient.api;

import android.content.Context;

import java.util.List;

import unnamed.ek0;
import unnamed.ia;

public abstract class a {
    private boolean connected;

    public boolean c() {
        return connected;
    }

    /** Starts the connection and tells the listener once it is set up. */
    public void d(ia listener) {
        connected = true;
        listener.b();
    }

    /** The owned purchases. */
    public abstract List<String> e();

    public static final class a_2 {
        public final Context b;
        public ek0 a;
        public ia c;
        public boolean d;

        public a_2(Context context) {
            this.b = context;
        }

        public boolean a() {
            return d;
        }
    }
}
