package unnamed;

import java.util.Arrays;

/** Cuts a stored report to its first lines. */
public final class ub {
    private final int lines;

    public ub(int lines) {
        this.lines = lines;
    }

    public String a(String report) {
        String[] all = report.split("\n", -1);
        return all.length <= lines ? report : String.join("\n", Arrays.copyOf(all, lines));
    }
}
