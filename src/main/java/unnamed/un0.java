package unnamed;

/** Settings of the report store: the most reports kept. */
public final class un0 {
    public final int a;
    public final boolean b;
    public ub i;

    public un0(int kept, boolean flag) {
        this.a = kept;
        this.b = flag;
    }
}
