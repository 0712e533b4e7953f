/*
 * Holds one static Integer that stays null until code assigns it.
 */
package unnamed;

public final class lv {
    public static Integer a;
}
