package unnamed;

/** The billing client's pending-purchases setting. */
public final class ek0 {
    public final int a;

    public ek0(int i) {
        this.a = i;
    }
}
