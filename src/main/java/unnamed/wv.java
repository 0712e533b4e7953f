package unnamed;

/** The default uncaught exception handler: reports the crash, then hands on to the one it replaced. */
public final class wv implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler a = Thread.getDefaultUncaughtExceptionHandler();
    private final vv reporter;

    public wv(vv reporter) {
        this.reporter = reporter;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            vv.e.a(thread, throwable);
        } finally {
            if (a != null) {
                a.uncaughtException(thread, throwable);
            }
        }
    }
}
