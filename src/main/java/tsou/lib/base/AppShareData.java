/*
 * Static fields that any screen can read or write; they last for the process, and nothing here
 * resets them.
 */
package tsou.lib.base;

/**
 * State shared between the screens.
 */
public class AppShareData {

    public static boolean isMainSearch;
    public static String currentType;
    /** The type of the content page that was opened last. */
    public static String contentSign;
}
