/*
 * Static int fields that start at 0 until the app assigns them; ADLayout reads its point drawables
 * and flipper height from here, so those fields must be set before any ADLayout is built.
 */
package tsou.lib.config;

/**
 * Resource ids that the app hands the framework at start-up.
 */
public class TsouRescourse {

    public static class drawable {
        public static int MENU_BG;
        public static int NEEDS_RADIO_BUTTON_BG;
        public static int bg_body;
        public static int bg_inbody;
        public static int bg_roll;
        public static int bg_roll2;
        public static int LIST_VIEW_HEAD_BG;
    }

    public static class dimens {
        public static int adLayoutHeight;
    }
}
