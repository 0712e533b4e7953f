package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The app's billing state: the one client, and the purchases it was told of (its listener). */
public final class ia {
    public static final ia_holder f = new ia_holder();

    public Context a;
    public com.android.billingclient.api.a b_3;
    public final List<String> c = new ArrayList<>();

    /** Starts the client's connection; once connected, keeps the owned purchases. */
    public void j() {
        b_3.d(this);
    }

    /** Called by the client once its connection is set up. */
    public void b() {
        a(b_3.e());
    }

    /** Called by the client with purchases. */
    public synchronized void a(List<String> purchases) {
        c.addAll(purchases);
    }

    public static final class ia_holder {
        private ia instance;

        public synchronized ia a() {
            if (instance == null) {
                instance = new ia();
            }
            return instance;
        }
    }
}
