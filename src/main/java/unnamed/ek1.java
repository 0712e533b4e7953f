package unnamed;

import android.app.Application;

/** Holds the application for code that has no context of its own. */
public final class ek1 {
    public static final ek1 e = new ek1();

    public Application b;

    public void a(Application application) {
        b = application;
    }
}
