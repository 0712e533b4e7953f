package unnamed;

/** Work done once at start. */
public interface u60 {
    void a();
}
