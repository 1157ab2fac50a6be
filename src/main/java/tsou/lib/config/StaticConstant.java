/*
 * Mutable statics; ListColumnAdapter.calc2 reads sWidth.
 */
package tsou.lib.config;

public class StaticConstant {

    /** The screen's width in px, set at start-up. */
    public static int sWidth;
}
