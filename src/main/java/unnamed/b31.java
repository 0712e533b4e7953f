package unnamed;

/** Mail settings of the crash report. */
public final class b31 {
    public final int a;
    public final boolean b;
    public String[] i;
    public mp j;

    public b31(int causes, boolean flag) {
        this.a = causes;
        this.b = flag;
    }
}
