package unnamed;

/** Sends a crash report to the store ({@link lp}) and then to the mail offer ({@link xt}). */
public final class g4 {
    public final lp i;
    public final xt j;

    public g4(lp saver, xt mailOffer) {
        this.i = saver;
        this.j = mailOffer;
    }

    public void a(Thread thread, Throwable throwable) {
        b31 settings = j.b;
        String report = settings.j.a(thread, throwable, settings.a);
        i.a(report);
        j.a(report);
    }
}
